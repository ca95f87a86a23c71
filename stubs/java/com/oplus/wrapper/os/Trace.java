// Stand-in for the vendor framework's Trace wrapper: forwards async trace sections to android.os.Trace.
package com.oplus.wrapper.os;

public class Trace {
    public static final long TRACE_TAG_VIEW = 8L;

    public static void asyncTraceEnd(long tag, String name, int cookie) {
        // The tag is ignored, and the section ends under the app tag.
        // android.os.Trace.asyncTraceEnd uses the given tag.
        android.os.Trace.endAsyncSection(name, cookie);
    }
}
