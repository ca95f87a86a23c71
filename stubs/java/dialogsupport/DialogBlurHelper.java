// Stand-in for the UI library's dialog blur helper: whether the dialog may blur, at which level, and its cross-window blur listener.
package dialogsupport;

import android.content.Context;
import android.view.WindowManager;

import java.util.function.Consumer;

public class DialogBlurHelper {
    public final Context context;
    public final WindowManager windowManager;
    public boolean blurEnabled;
    public StyleLevel level;
    public Consumer<Boolean> blurEnabledListener;

    public DialogBlurHelper(Context context) {
        this.context = context;
        this.windowManager = context.getSystemService(WindowManager.class);
    }

    public void configure(boolean blurEnabled, StyleLevel level) {
        this.blurEnabled = blurEnabled;
        this.level = level;
    }
}
