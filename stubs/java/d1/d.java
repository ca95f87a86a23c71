// Stand-in for the vendor animation library's logger (d1.d).
package d1;

import android.util.Log;

public class d {
    public static void c(String msg, Throwable error) {
        Log.w("EffectiveAnimation", msg, error);
    }
}
