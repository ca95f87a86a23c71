// Stand-in for the backup SDK's plugin service (the backup engine binds it); records that it was created and bound.
package com.oplus.backup.sdk.component;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class BRPluginService extends Service {
    public boolean created;
    public Intent boundWith;

    @Override
    public void onCreate() {
        super.onCreate();
        created = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        boundWith = intent;
        return new Binder();
    }
}
