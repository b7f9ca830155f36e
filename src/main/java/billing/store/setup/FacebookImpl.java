package billing.store.setup;

import android.net.Uri;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.valvilia.sexy.FacebookBridge;

import java.util.Collections;

/**
 * Facebook through the Facebook SDK.
 */
public class FacebookImpl extends FacebookBridge {
	@Override
	public boolean FacebookInit(String appID, String link, int what) {
		FacebookSdk.setApplicationId(appID);
		FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
		return true;
	}

	@Override
	public void FacebookLogin() {
		LoginManager.getInstance().logInWithReadPermissions(mActivity, Collections.singletonList("public_profile"));
	}

	@Override
	public void FacebookLogout() {
		LoginManager.getInstance().logOut();
	}

	@Override
	public void FacebookPost(String name, String caption, String description, String link, String picture) {
		ShareLinkContent content = new ShareLinkContent.Builder()
			.setContentTitle(name)
			.setQuote(caption)
			.setContentDescription(description)
			.setContentUrl(Uri.parse(link))
			.setImageUrl(Uri.parse(picture))
			.build();
		ShareDialog.show(mActivity, content);
	}
}
