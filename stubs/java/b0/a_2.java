// Stand-in for the UI library's async sound helper (b0.a_2): debug flag d, the shared instance e, its SoundPool c, Context b and loaded sound ids a.
package b0;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class a_2 {
    public static boolean d;
    public static final a_2 e = new a_2();
    public final SparseIntArray a = new SparseIntArray();
    public Context b;
    public SoundPool c;
}
