package ui.attrs;

// Attribute resource id arrays for styled attributes
public final class AttrIds {
    /**
     * Each array is used as given, and each id's position in it is the index used to read that
     * attribute back.
     */
    public static final int[] attrsAlt = {2130969275};
    public static final int[] attrsExtra = {2130969275};
    public static final int[] attrsMain = {2130970160, 2130970161};
}
