package app.solver;

/**
 * A variable of a goal row, with its strength at each of the nine priority levels, printed by
 * GenericCallback kind 4.
 */
public final class RowVariable {
    public final float[] strengths = new float[9];
}
