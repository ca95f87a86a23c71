/*
 * Groups attribute ids into fixed arrays. Code that reads values by position depends on the order
 * of each array, so reordering or removing entries changes which attribute each index refers to.
 */
package app.styleable;

public final class StyleableAttrs {
    public static final int[] barAttrs = {2130969553, 2130969976, 2130970232, 2130970254};
    public static final int[] tintAttrs = {2130969699};
    public static final int[] sizeAttrs = {2130969489, 2130969490, 2130969495, 2130969496, 2130969664};
    public static final int[] allAttrs = {16842927, 2130969966, 2130970265, 2130970266, 2130970267, 2130970268, 2130970269,
            2130970270, 2130970271, 2130970272, 2130970273, 2130970274, 2130970275, 2130970276, 2130970277, 2130970279,
            2130970280, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286, 2130970287, 2130970288,
            2130970289, 2130970290, 2130970291, 2130970426, 2130970440};
}
