/*
 * Tests Overflow's per-key rate limit on trace records keyed by span name. SdkConfig first loads a
 * stored policy from TracePreferences: a 500 ms window, which is raised to 1000 ms, at most 2
 * records, and the pattern list ["db"]. Within one window, "load(db)" and "save(db)" use up the
 * shared budget for "db", so a third "db" record is refused. "load(net)" passes because no rule
 * matches it, and the next window starts a fresh count.
 */
package com.oplus.utrace.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.oplus.utrace.lib.UTraceRecordV2;
import com.oplus.utrace.sdk.UTraceApp;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.TracePreferences;

@RunWith(RobolectricTestRunner.class)
public class OverflowTest {
    private final Overflow overflow = new Overflow();

    private boolean pass(String spanName) {
        // Only the span name varies; every other field of the record is fixed.
        UTraceRecordV2 record = new UTraceRecordV2("t", "s", null, spanName, 0L, 0L, 0, "", 1, 1, 0, 0,
                Collections.emptyMap());
        return overflow.checkOverflow(record, Overflow.FlowKeyFrom.SPAN_NAME);
    }

    private static void waitForNextWindow() throws InterruptedException {
        // Sleeps until 20 ms past the next whole second, so the checks that follow fall inside one
        // window, which the test assumes is aligned to wall-clock seconds. For example, at 12 345
        // ms it sleeps 675 ms and wakes at 13 020.
        Thread.sleep(1000 - System.currentTimeMillis() % 1000 + 20);
    }

    @Test
    public void passesAtMostMaxRecordsPerKeyInEachWindow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        UTraceApp.setContext(context);
        SharedPreferences prefs = TracePreferences.prefs(context);
        // overflow_pt holds a JSON array encoded as a string, and expire_time 0 marks the stored
        // config as already expired.
        prefs.edit().putString("key_sdk_config_data", "{\"overflow_window\":500,\"overflow_max\":2,"
                + "\"overflow_pt\":\"[\\\"db\\\"]\",\"expire_time\":0}").commit();

        // The saved config has expired and no trace provider answers here: the stored policy stays
        // (window clamped to 1000 ms) and is saved again with a new expiry.
        SdkConfig.INSTANCE.refreshIfExpired();
        assertFalse(SdkConfig.INSTANCE.getCoreEnabled());
        JSONObject saved = new JSONObject(prefs.getString("key_sdk_config_data", ""));
        assertEquals(1000L, saved.getLong("overflow_window"));
        assertTrue(saved.getLong("expire_time") > System.currentTimeMillis());

        waitForNextWindow();
        assertTrue(pass("load(db)"));
        assertTrue(pass("save(db)"));
        assertFalse(pass("load(db)"));
        assertTrue(pass("load(net)")); // no rule for this key
        waitForNextWindow();
        assertTrue(pass("load(db)"));
    }
}
