package app.popup;

/**
 * One labelled point on ArcView's arc. offset is its place along the arc in percent of the arc's
 * length; values outside 0..100 are off the arc.
 */
public final class ArcPoint {
    public float offset;
    public String text;
}
