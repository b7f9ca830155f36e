package com.valvilia.sexy;

import android.app.backup.BackupManager;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;

import proguard.annotation.Keep;

public class UserDataMgr extends AppHost {
    private static class BackupHelper {
        static BackupManager backupManager;

        static void notifyDataChanged(Context context) {
            if (backupManager == null) {
                backupManager = new BackupManager(context);
            }
            backupManager.dataChanged();
        }
    }

    private static class MediaScanHelper {
        static void scanFile(Context context, String path) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    static final Object lock = new Object();

    @Override
    public void AppInit(SexyActivity activity) {
        super.AppInit(activity);

        NativeInitJNI(UserDataMgr.lock);
    }

    @Keep
    public void NotifyDataChanged(String path, boolean hasBackup) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            return;
        }

        if (path.length() > 0) {
            MediaScanHelper.scanFile(mActivity, path);
        }

        if (hasBackup) {
            BackupHelper.notifyDataChanged(mActivity);
        }
    }

    private native void NativeInitJNI(Object object);
}
