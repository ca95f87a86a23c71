// Stand-in for the vendor wrapper of android.os.UserHandle (com.oplus.wrapper.os.UserHandle).
package com.oplus.wrapper.os;

public class UserHandle {
    public static int myUserId() {
        return android.os.UserHandle.myUserId();
    }
}
