/*
 * Holds a fixed array of four theme attribute ids.
 */
package ui.colorattr;

/**
 * Theme attribute ids.
 */

public final class ThemeAttrIds {
    public static final int[] attrIds = new int[]{2130969250, 2130969277, 2130969278, 2130969279};
}
