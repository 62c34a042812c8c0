/*
 * Memberless annotation retained at runtime, visible through reflection.
 */
package view.pager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
