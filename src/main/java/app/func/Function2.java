/*
 * RxJava Function narrowed to Object input and output, with apply declared without a checked
 * exception.
 */
package app.func;

import io.reactivex.rxjava3.functions.Function;

public interface Function2 extends Function {
    Object apply(Object value);
}
