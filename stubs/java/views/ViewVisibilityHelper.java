// Stand-in for the COUI view visibility helper (views.ViewVisibilityHelper): a text view shows only with text.
package views;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class ViewVisibilityHelper {
    public static void update(TextView view) {
        if (view != null) {
            view.setVisibility(TextUtils.isEmpty(view.getText()) ? View.GONE : View.VISIBLE);
        }
    }
}
