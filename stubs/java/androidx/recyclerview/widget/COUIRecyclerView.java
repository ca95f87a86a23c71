// Stand-in for the UI library's COUIRecyclerView: a RecyclerView whose items may say whether a divider is drawn under them, and whose over-scroll can be switched off.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;

public class COUIRecyclerView extends RecyclerView {
    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOverScrollEnable(boolean enable) {
        setOverScrollMode(enable ? OVER_SCROLL_ALWAYS : OVER_SCROLL_NEVER);
    }

    /** The deferred refresh the list posts once laid out: its item dividers are drawn again. */
    public static void a(COUIRecyclerView view) {
        view.invalidateItemDecorations();
    }

    public interface ICOUIDividerDecorationInterface {
        default boolean drawDivider() {
            return true;
        }
    }
}
