package com.valvilia.sexy;

import android.os.Build;

public class DeviceInfo {
    public static String deviceId = "";

    public static int count;
    public static boolean isTablet;

    public static final int sdkInt = Build.VERSION.SDK_INT;
}
