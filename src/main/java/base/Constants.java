package base;

import value.ValueBox;

/**
 * Holds one shared ValueBox, constructed with 1, for static access.
 */
public abstract class Constants {
    public static final ValueBox valueBox = new ValueBox(1);
}
