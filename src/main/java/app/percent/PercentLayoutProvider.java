/*
 * Exposes layout params' PercentLayoutInfo; MultiCallback skips children lacking it or returning
 * null.
 */
package app.percent;

public interface PercentLayoutProvider {
    PercentLayoutInfo getPercentLayoutInfo();
}
