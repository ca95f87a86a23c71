/*
 * A single array of theme attribute ids, whose order fixes each one's index.
 */
package app.theme;

public final class StyleableIds {
    public static final int[] themeAttrs = {2130969117, 2130969225, 2130969229, 2130969306, 2130969307, 2130969309, 2130969421};
}
