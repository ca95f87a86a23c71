/*
 * Reads single values from the context's theme or resources. Each theme method requests one
 * attribute, reads index 0 with a zero default, and recycles the TypedArray. resolveAlphaColor
 * combines two theme colors for three specific attribute ids, taking the alpha from the requested
 * attribute and the RGB from a base attribute.
 */
package app.theme;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

public final class ThemeColorUtil {

    public static int resolveAlphaColor(int attrId, Context context) {
        // these attributes only supply an alpha that is applied to a base theme color
        if (attrId == 2130969064 || attrId == 2130969057) {
            int resultColor = getThemeColor(context, attrId, 0);
            int alpha = Color.alpha(resultColor);
            int baseColor = getThemeColor(context, 2130969050, 0);
            // For example, if the requested color is 0x80FF0000 and the base is 0xFF00FF00, the
            // alpha 0x80 replaces the base alpha, giving 0x8000FF00.
            return ColorUtils.setAlphaComponent(baseColor, alpha);
        } else if (attrId == 2130969065) {
            int resultColor = getThemeColor(context, attrId, 0);
            int alpha = Color.alpha(resultColor);
            int baseColor = getThemeColor(context, 2130969076, 0);
            return ColorUtils.setAlphaComponent(baseColor, alpha);
        } else {
            // Any other attribute is returned as its plain theme color, or 0 when it is absent.
            return getThemeColor(context, attrId, 0);
        }
    }

    public static int getThemeColor(
            Context context,
            int attrId,
            int defaultValue) {
        // The one-element array puts the requested attribute at index 0, which is the only index
        // read.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[]{attrId});
        int color = a.getColor(0, defaultValue);
        // Recycling must come after the read, because the array's values are not valid once it is
        // recycled.
        a.recycle();
        return color;
    }

    public static int getThemeDimensionPixelSize(
            int attrId, Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[] { attrId });
        // The dimension is converted to whole pixels for the current display metrics, and the
        // result is 0 when the attribute is undefined.
        int dimension = a.getDimensionPixelSize(0, 0);
        a.recycle();

        return dimension;
    }

    public static float getThemeFloat(int attrId, Context context) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                new int[] { attrId });
        float floatValue = a.getFloat(0, 0.0f);
        a.recycle();
        return floatValue;
    }

    /**
     * References are resolved before the float is read. When the id is not found, the error is
     * logged and 0 is returned.
     */
    public static float getResourceFloat(int resId, Context context) {
        float floatValue = 0;
        TypedValue value = new TypedValue();
        try {
            context.getResources().getValue(resId, value, true);
            floatValue = value.getFloat();
        } catch (NumberFormatException | Resources.NotFoundException e) {
            Log.e("COUIContextUtil", "getFloat: failed error=" + e);
        }
        return floatValue;
    }
}
