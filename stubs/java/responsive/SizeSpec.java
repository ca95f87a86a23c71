// Stand-in for the UI library's responsive size spec: width (key 0), height (key 1) and weight (key 2) of a view in one state.
package responsive;

import android.util.SparseArray;

public class SizeSpec {
    public final SparseArray values;
    public final int state;

    public SizeSpec(SparseArray values, int state) {
        this.values = values;
        this.state = state;
    }
}
