/*
 * Mutable check flag and position for one guest group, stored in GuestSelector's states map.
 */
package app.fenradex;

public final class GuestCheckState {
    public boolean checked;
    public int position;
}
