// Stand-in for the backup SDK's restore plugin base: the engine calls the steps; files under the restore root are opened in the given mode.
package com.oplus.backup.sdk.component.plugin;

import android.content.Context;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.oplus.backup.sdk.common.host.BREngineConfig;
import com.oplus.backup.sdk.component.BRPluginHandler;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;

public abstract class RestorePlugin {
    private ParcelFileDescriptor openFile;

    public void onCreate(Context context, BRPluginHandler handler, BREngineConfig config) {
    }

    public abstract Bundle onPreview(Bundle bundle);

    public abstract Bundle onPrepare(Bundle bundle);

    public abstract void onRestore(Bundle bundle);

    public abstract void onPause(Bundle bundle);

    public abstract void onContinue(Bundle bundle);

    public abstract void onCancel(Bundle bundle);

    public abstract Bundle onDestroy(Bundle bundle);

    protected FileDescriptor getFileDescriptor(String path, int mode) throws FileNotFoundException {
        openFile = ParcelFileDescriptor.open(new File(path), mode);
        return openFile.getFileDescriptor();
    }
}
