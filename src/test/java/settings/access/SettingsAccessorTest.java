/*
 * Tests that the Global, Secure and System accessors each read only their own Settings table. An
 * empty, missing or unparseable value must give the caller's default. A second test checks that
 * KeyedListRegistry.addEntry loses no entries while two threads add under the same key at the same
 * time.
 */
package settings.access;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.provider.Settings;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.registry.KeyedListRegistry;

@RunWith(RobolectricTestRunner.class)
public class SettingsAccessorTest {
    @Test
    public void eachAccessorReadsItsOwnTableAndFallsBackToTheDefault() {
        ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Global.putString(cr, "k", "global");
        Settings.Secure.putString(cr, "k", "secure");
        Settings.System.putString(cr, "k", "");
        assertEquals("global", GlobalSettingsAccessor.INSTANCE.getString(cr, "k", "def"));
        assertEquals("secure", SecureSettingsAccessor.INSTANCE.getString(cr, "k", "def"));
        assertEquals("def", SystemSettingsAccessor.INSTANCE.getString(cr, "k", "def")); // stored empty
        assertEquals("def", SystemSettingsAccessor.INSTANCE.getString(cr, "missing", "def"));

        Settings.System.putString(cr, "n", "x");
        // "n" holds "x" in System but 3 in Global, so only the Global read parses.
        Settings.Global.putInt(cr, "n", 3);
        assertEquals(7, SystemSettingsAccessor.INSTANCE.getInt(cr, "n", 7)); // not an integer
        assertEquals(3, GlobalSettingsAccessor.INSTANCE.getInt(cr, "n", 7));
        assertEquals(2.5f, SecureSettingsAccessor.INSTANCE.getFloat(cr, "missing", 2.5f), 0f);
    }

    @Test
    public void keyedListRegistryKeepsEveryEntryTwoThreadsAddTogether() throws Exception {
        KeyedListRegistry registry = new KeyedListRegistry();
        AtomicInteger arrived = new AtomicInteger();
        // In each of 100 rounds, each thread adds 1 to arrived and spins until both have arrived,
        // that is until arrived reaches 2 × (round + 1). It then adds 10 000 entries under that
        // round's key. Two threads therefore give 20 000 entries per key.
        Callable<Void> add = () -> {
            try {
                for (int i = 0; i < 100; i++) {
                    arrived.incrementAndGet();
                    while (arrived.get() < 2 * (i + 1)) {
                        Thread.onSpinWait(); // both threads start each new key at once
                    }
                    for (int j = 0; j < 10000; j++) {
                        registry.addEntry("e", "k" + i);
                    }
                }
            } finally {
                // If one thread throws, this lifts arrived past every round's target, so the other
                // thread stops spinning and can finish.
                arrived.set(1_000_000); // the other thread no longer waits
            }
            return null;
        };
        // One copy runs on a new thread and the other on the test thread. get waits for the new
        // thread and rethrows its exception, if any.
        FutureTask<Void> other = new FutureTask<>(add);
        new Thread(other).start();
        add.call();
        other.get();
        for (int i = 0; i < 100; i++) {
            // The value type of itemsByKey is not shown, so the entry is cast to a raw List to
            // read its size.
            assertEquals(20000, ((List) registry.itemsByKey.get("k" + i)).size());
        }
    }
}
