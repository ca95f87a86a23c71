// Stand-in for the UI library's responsive style spec: kind 0 is padding (keys 0-3: left, top, right, bottom), kind 1 text (key 1 size in px, key 2 max lines) for one state.
package responsive;

import android.util.SparseArray;

public class StyleSpec {
    public final int state;
    public final SparseArray values;
    public final int kind;

    public StyleSpec(int state, SparseArray values, int kind) {
        this.state = state;
        this.values = values;
        this.kind = kind;
    }
}
