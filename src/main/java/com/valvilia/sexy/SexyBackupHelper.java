package com.valvilia.sexy;

import android.app.backup.BackupDataInputStream;
import android.app.backup.FileBackupHelper;
import android.content.Context;

class SexyBackupHelper extends FileBackupHelper {
    String[] keys;

    SexyBackupHelper(Context context, String... files) {
        super(context, files);

        this.keys = files;
    }

    // stores the key of the restored entity in the first slot before restoring it
    @Override
    public void restoreEntity(BackupDataInputStream dataInputStream) {
        keys[0] = dataInputStream.getKey();

        super.restoreEntity(dataInputStream);
    }
}
