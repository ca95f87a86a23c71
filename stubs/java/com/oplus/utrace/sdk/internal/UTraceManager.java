// Stand-in for the trace SDK's manager (com.oplus.utrace.sdk.internal.UTraceManager): the trace upload host; it keeps what it is given.
package com.oplus.utrace.sdk.internal;

import android.os.Handler;
import android.os.Looper;

import com.oplus.utrace.lib.UTraceRecordV2;
import com.oplus.utrace.lib.a_2;
import com.oplus.utrace.sdk.UTraceContextV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UTraceManager {
    /** Records handed to the trace service. */
    public static final List<UTraceRecordV2> records = Collections.synchronizedList(new ArrayList<>());
    public static final List<UTraceRecordV2> mPendingRecords = Collections.synchronizedList(new ArrayList<>());
    public static final List<UTraceRecordV2> e = mPendingRecords;
    public static final ExecutorService utraceExecutor = Executors.newSingleThreadExecutor();
    public static a_2 b_3;
    public static int c;
    public static boolean d;
    private static Handler handler;

    public static String resolveName(UTraceContextV2 context, UTraceRecordV2.Status status, String spanName) {
        return spanName != null ? spanName : String.valueOf(context.getCurrent());
    }

    public static void addRecord(UTraceRecordV2 record) {
        records.add(record);
    }

    /** Hands the pending records to the trace service; returns how many. */
    public static Object tryProxyAddTrace2() {
        synchronized (mPendingRecords) {
            records.addAll(mPendingRecords);
            return mPendingRecords.size();
        }
    }

    public static synchronized Handler e() {
        if (handler == null) {
            handler = new TraceMessageHandler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Connection steps of the SDK; no trace service runs on this host. */
    public static void f() {
    }

    public static void h() {
    }
}
