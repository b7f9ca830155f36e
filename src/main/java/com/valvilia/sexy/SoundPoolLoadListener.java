/*
 * Passes sound pool load events on to the manager: attach binds a new listener to the manager and
 * installs it on its pool.
 */
package com.valvilia.sexy;

import android.media.SoundPool;

class SoundPoolLoadListener implements SoundPool.OnLoadCompleteListener
{
	SoundPoolMgr manager;
	
	SoundPoolLoadListener(SoundPoolMgr mgr)
	{
		manager = mgr;
	}
	
	public static void attach(SoundPoolMgr mgr)
	{
		SoundPoolLoadListener listener = new SoundPoolLoadListener(mgr);
		mgr.soundPool.setOnLoadCompleteListener(listener);		
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
	{
		// sampleId and status are ignored, so waiters wake after each load, failed ones included.
		manager.wakeWaiters();
	}
}
