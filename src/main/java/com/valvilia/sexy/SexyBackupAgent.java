/*
 * Backs up and restores the app's user files through Android's backup helpers, holding
 * UserDataMgr.lock for each whole operation so that it can't overlap other code holding that lock.
 * Before each backup it builds the file list: registry.bin plus every plain file directly inside
 * the users directory, as paths relative to the internal files directory. It then registers one
 * helper under the key userfiles. Restore registers the same key with a one-entry list.
 */
package com.valvilia.sexy;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import proguard.annotation.Keep;

@Keep
public class SexyBackupAgent extends BackupAgentHelper {

    /**
     * Adds paths relative to getFilesDir, e.g. <files>/users/save1.dat becomes users/save1.dat;
     * the +1 in baseOffset skips the separator. Subdirectories are skipped, not searched, and a
     * missing or unreadable directory adds nothing.
     */
    public static void collectFiles(Context c, String path, Vector<String> result) {
        File files = c.getFilesDir();
        if (files == null) {
            return;
        }
        String base = files.getAbsolutePath();

        int baseOffset = base.length() + 1;
        File targetDir = new File(base, path);
        File[] f = targetDir.listFiles();
        if (f == null) {
            return;
        }
        for (File file : f) {
            if (file.isDirectory()) // Only file
            {
                continue;
            }
            String path2 = file.getAbsolutePath();

            if (path2.length() > baseOffset) {
                result.add(path2.substring(baseOffset));
            }
        }
    }

    public void addUserFilesHelper(String[] inFileList) {
        SexyBackupHelper userFilesHelper = new SexyBackupHelper(this, inFileList);
        addHelper("userfiles", userFilesHelper);
    }

    public String[] getBackupFiles() {
        Vector<String> outFileList = new Vector<String>();
        outFileList.add("registry.bin");
        collectFiles(this, "users", outFileList);
        return outFileList.toArray(new String[outFileList.size()]);
    }

    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
                         ParcelFileDescriptor newState) throws IOException {
        synchronized (UserDataMgr.lock) {
            addUserFilesHelper(getBackupFiles());
            super.onBackup(oldState, data, newState);
        }
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode,
                          ParcelFileDescriptor newState) throws IOException {
        synchronized (UserDataMgr.lock) {
            String[] inFileList = {"filename"};
            addUserFilesHelper(inFileList);
            super.onRestore(data, appVersionCode, newState);
        }
    }
}
