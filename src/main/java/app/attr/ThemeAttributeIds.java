/*
 * Holds four fixed integer arrays as public static fields for other code to read. The class
 * declares no methods, and each array lists its values in ascending order.
 */
package app.attr;

public final class ThemeAttributeIds {

    /**
     * Each value's position in its array is its index, so inserting or reordering entries changes
     * which index refers to which value.
     */
    public static final int[] attrsGroupOne = {
        2130968957,
        2130969204,
        2130969213,
        2130969214,
        2130969215,
        2130969217,
        2130969251,
        2130969298,
        2130969299,
        2130969400,
        2130969899
    };

    public static final int[] attrsGroupTwo = {
        2130969166,
        2130969167,
        2130969169
    };

    public static final int[] attrsGroupThree = {
        2130968738,
        2130969180,
        2130969181,
        2130969186,
        2130969187,
        2130969188,
        2130969189,
        2130969190,
        2130969313,
        2130969406,
        2130969407,
        2130969409,
        2130969484
    };

    public static final int[] attrsGroupFour = {
        2130969118,
        2130969202,
        2130969222,
        2130969243,
        2130969304,
        2130969433,
        2130969434,
        2130969435,
        2130969437,
        2130969896
    };
}
