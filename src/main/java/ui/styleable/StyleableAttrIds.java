/*
 * Holds two fixed attribute id arrays. The first has sixteen entries and the second has nine.
 */
package ui.styleable;

/**
 * Styleable attribute ids.
 */

public final class StyleableAttrIds {

    /**
     * Entries are in ascending order, so a new id should be inserted in place rather than
     * appended.
     */
    public static final int firstAttrIds[] = new int[]{
            2130969116,
            2130969124,
            2130969140,
            2130969151,
            2130969156,
            2130969159,
            2130969160,
            2130969161,
            2130969162,
            2130969163,
            2130969164,
            2130969197,
            2130969198,
            2130969226,
            2130969300,
            2130969301
    };

    /**
     * Also ascending, and each id's position here is its index in a TypedArray obtained with this
     * array.
     */
    public static final int secondAttrIds[] = new int[]{
            2130969029,
            2130969354,
            2130969355,
            2130969356,
            2130969357,
            2130969360,
            2130969361,
            2130969362,
            2130969363
    };
}
