package ui.custom.widget;

/**
 * Attribute arrays of the input widgets, with the index of each attribute. The attribute ids are
 * not known: no layout sets them, so the widgets read their defaults.
 */
public final class StyleableRes {
    public static final int[] userEditAttrs = {2130970130, 2130970131, 2130970132};
    public static final int userEditAttrs_maxLength = 0;
    public static final int userEditAttrs_textType = 1;
    public static final int userEditAttrs_userHint = 2;

    public static final int[] pwdEditAttrs = {2130970133, 2130970134};
    public static final int pwdEditAttrs_pwdHint = 0;
    public static final int pwdEditAttrs_pwdIconShow = 1;

    private StyleableRes() {
    }
}
