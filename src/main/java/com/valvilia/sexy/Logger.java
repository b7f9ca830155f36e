package com.valvilia.sexy;

import android.util.Log;

public class Logger
	
{
    public static void info(String str) {
		Log.i("com.valvilia", str);
	}
	
	public static void logError(Throwable error) {
		Log.e("com.valvilia", String.valueOf(error), error);
	}

	public static void debug(String str)
	{
		Log.d("com.valvilia", str);
	}
}
