// Stand-in for the UI library's text-size helper: caps a TextView's font scaling at a level.
package textsupport;

import android.util.TypedValue;
import android.widget.TextView;

import text.FontScaleUtils;

public class TextSizeHelper {
    public static void adjustTextSize(TextView view, int level) {
        float fontScale = view.getResources().getConfiguration().fontScale;
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                FontScaleUtils.getScaledSize(Math.round(view.getTextSize()), fontScale, level));
    }
}
