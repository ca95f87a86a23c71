// Stand-in for the UI library's responsive controller: holds size and style specs per state and applies the current state's specs when its widget's text is set.
package responsive;

import android.content.res.Configuration;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberex.appcompat.button.COUIButton;

import java.util.ArrayList;

public class ResponsiveController implements COUIButton.OnTextChangeListener {
    private ArrayList specs = new ArrayList();
    private int state = 1;

    public void setSpecs(ArrayList specs) {
        this.specs = specs;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /** A new configuration starts again from the one-line state. */
    public void refreshMode() {
        state = 1;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onTextChanged(TextView view) {
        for (Object spec : specs) {
            if (spec instanceof SizeSpec && ((SizeSpec) spec).state == state) {
                SparseArray v = ((SizeSpec) spec).values;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp != null) {
                    lp.width = ((Number) v.get(0, lp.width)).intValue();
                    lp.height = ((Number) v.get(1, lp.height)).intValue();
                    if (lp instanceof LinearLayout.LayoutParams && v.get(2) != null) {
                        ((LinearLayout.LayoutParams) lp).weight = ((Number) v.get(2)).floatValue();
                    }
                    view.setLayoutParams(lp);
                }
            } else if (spec instanceof StyleSpec && ((StyleSpec) spec).state == state) {
                StyleSpec style = (StyleSpec) spec;
                SparseArray v = style.values;
                if (style.kind == 0) {
                    view.setPadding(((Number) v.get(0)).intValue(), ((Number) v.get(1)).intValue(),
                            ((Number) v.get(2)).intValue(), ((Number) v.get(3)).intValue());
                } else {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Number) v.get(1)).floatValue());
                    view.setMaxLines(((Number) v.get(2)).intValue());
                }
            }
        }
    }
}
