// Stand-in for the vendor wrapper of android.os.ServiceManager (com.oplus.wrapper.os.ServiceManager).
package com.oplus.wrapper.os;

import android.os.IBinder;

public class ServiceManager {
    public static IBinder getService(String name) {
        return android.os.ServiceManager.getService(name);
    }
}
