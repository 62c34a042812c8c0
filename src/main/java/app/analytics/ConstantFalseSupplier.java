/*
 * Always answers false, first reading EventParams.INSTANCE so that class is initialized.
 */
package app.analytics;

import java.util.function.BooleanSupplier;

public final class ConstantFalseSupplier implements BooleanSupplier {
    @Override
    public final boolean getAsBoolean() {
        EventParams params = EventParams.INSTANCE;
        return false;
    }
}
