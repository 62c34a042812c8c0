/*
 * Abstract UncheckedFailure subtype whose constructor passes null to the superclass.
 */
package base;

import app.subscription.UncheckedFailure;

public abstract class AbstractNamedItem extends UncheckedFailure {
    protected AbstractNamedItem() {
        super(null);
    }
}
