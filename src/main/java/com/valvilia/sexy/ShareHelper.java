package com.valvilia.sexy;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ShareHelper extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Reports result 1 with the class name of the app the user picked in the chooser.
		String componentClassName = ((ComponentName) intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)).getClassName();
		SexyActivity.engine.mActivity.notifyShareResult(1, componentClassName);
	}

	static final void startChooser(SexyActivity context, Intent sendIntent, String chooserTitle) {

		// listen to a callback so we can see which app got selected for the share intent, and report this back to the game
		Intent receiverIntent = new Intent(context, ShareHelper.class);
		// pending intent that receives the chosen component
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1234, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// This createChooser overload needs API 22 or later. It sends the chosen component to
		// ShareHelper as a broadcast.
		context.startActivity(Intent.createChooser(sendIntent, chooserTitle, pendingIntent.getIntentSender()));
	}

}
