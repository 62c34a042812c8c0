package base;

import app.subscription.UncheckedFailure;

/**
 * UncheckedFailure subtype that passes the given name string to its superclass.
 */
public final class NamedItem extends UncheckedFailure {
    public NamedItem(String name) {
        super(name);
    }
}
