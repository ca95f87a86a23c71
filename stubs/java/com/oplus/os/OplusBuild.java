// Stand-in for the vendor ROM build info (com.oplus.os.OplusBuild): the OS and SDK versions of the ROM.
package com.oplus.os;

public class OplusBuild {
    public static class VERSION {
        public static int SDK_VERSION = 34;
        public static int SDK_SUB_VERSION = 0;
    }

    public static int OS_VERSION = 34;

    public static int getOplusOSVERSION() {
        return OS_VERSION;
    }
}
