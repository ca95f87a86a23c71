package settings.access;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Settings.Global.putInt(cr, "n", 3);
        assertEquals(7, SystemSettingsAccessor.INSTANCE.getInt(cr, "n", 7)); // not an integer
        assertEquals(3, GlobalSettingsAccessor.INSTANCE.getInt(cr, "n", 7));
        assertEquals(2.5f, SecureSettingsAccessor.INSTANCE.getFloat(cr, "missing", 2.5f), 0f);
    }
}
