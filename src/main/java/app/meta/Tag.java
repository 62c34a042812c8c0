/*
 * Declares an annotation, readable through reflection at runtime, holding one optional string.
 */
package app.meta;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
    /**
     * Omitting the value yields an empty string.
     */
    String value() default "";
}
