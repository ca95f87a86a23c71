/*
 * Runs one chosen activity under Robolectric with native graphics and reports what it shows. start
 * builds the intent from system properties and stops early if the manifest does not resolve it or
 * the class is missing. It then sets up the activity and idles the main looper. print walks the
 * visible view tree depth-first with growing indent. A showing dialog is printed as well and
 * becomes the view drawn to the image.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test; surefire runs it only when named): starts the Application from the manifest,
 * then the activity given by -Dactivity (with -Daction and -Dextras=k=v,k:int=1), idles the main looper, prints the
 * view tree and any dialog, and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // When -Dactivity is unset, SimpleModeActivity is started.
        String name = System.getProperty("activity", "com.coloros.scenemode.simplemode.SimpleModeActivity");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        if (!System.getProperty("action", "").isEmpty()) intent.setAction(System.getProperty("action"));
        // Extras are split on commas, so a value cannot contain one. Entries without '=' are
        // skipped. Each entry is split at its first '=', so "count:int=3,mode=a=b" gives an int
        // extra count = 3 and a string extra mode = "a=b". A non-numeric :int value makes parseInt
        // throw, which fails the run.
        for (String kv : System.getProperty("extras", "").split(",")) {
            if (!kv.contains("=")) continue;
            String key = kv.substring(0, kv.indexOf('=')), value = kv.substring(kv.indexOf('=') + 1);
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        // A null resolution means the manifest declares no matching activity, so nothing is built.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        // This check comes before the class is loaded, so a missing manifest entry and a missing
        // class are reported separately.
        if (info == null) { System.out.println(name + " is not declared in the manifest"); return; }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println(name + " is not built yet"); return;
        }
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Activity " + name + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        print(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
            // Once a dialog is showing, the image shows the dialog's window instead of the
            // activity's.
            root = dialog.getWindow().getDecorView();
        }
        // A view with zero width or height is not drawn, because Bitmap.createBitmap rejects a
        // size of zero.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            // The path is relative to the working directory, and the target folder must already
            // exist or FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/start.png");
        }
    }

    private static void print(View v, String indent) {
        // Views that are INVISIBLE or GONE are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        // The lookup throws for an id that is not a resource entry; the id is then left out of the
        // line.
        try { if (v.getId() != View.NO_ID) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception ignored) { }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // For example, a disabled, checked switch prints " checked=true disabled" after its text.
        String state = (v instanceof Checkable ? " checked=" + ((Checkable) v).isChecked() : "") + (v.isEnabled() ? "" : " disabled");
        System.out.println(indent + v.getClass().getSimpleName() + id + text + state);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
