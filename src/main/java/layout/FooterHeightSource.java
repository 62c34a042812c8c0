/*
 * Supplies a footer height as an int for layout code.
 */
package layout;

public interface FooterHeightSource {
    int getFooterHeight();
}
