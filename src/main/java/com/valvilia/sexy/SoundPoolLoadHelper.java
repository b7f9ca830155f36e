/*
 * Installs the load-complete listener on a manager's sound pool through
 * SoundPoolLoadListener.attach.
 */
package com.valvilia.sexy;

class SoundPoolLoadHelper 
{
	public static void attachLoadListener(SoundPoolMgr mgr)
	{
		SoundPoolLoadListener.attach(mgr);
	}	
}
