// Stand-in for the Epona SDK helper (helper.EponaHelper) the app hands to the Epona core at init; keeps its context.
package helper;

import android.content.Context;

public class EponaHelper {
    public final Context context;

    public EponaHelper(Context context) {
        this.context = context;
    }
}
