/*
 * Holds three constant arrays of attribute identifiers named position, size and margin; the
 * abstract class only serves as a holder for these static fields.
 */
package app.styleable;

public abstract class AttrIds {
    public static final int[] positionAttrs = new int[]{
            16843173, 16843551, 16844359, 2130968622, 2130969215
    };

    public static final int[] sizeAttrs = new int[]{
            2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
            2130969120, 2130969121
    };

    public static final int[] marginAttrs = new int[]{
            16844082, 16844083, 16844095, 16844143,
            16844144, 2130969113, 2130969122, 2130969123,
            2130969124, 2130969883
    };
}
