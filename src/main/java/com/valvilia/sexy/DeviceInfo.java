package com.valvilia.sexy;

import android.os.Build;

public class DeviceInfo {
    public static String text = "";

    public static int count;
    public static boolean flag;

    public static final int sdkInt = Build.VERSION.SDK_INT;
}
