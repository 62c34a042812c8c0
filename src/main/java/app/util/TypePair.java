package app.util;

/**
 * One registry entry of a bucket in GenericCallback's type registry: the data class it takes and
 * the resource class it gives.
 */
public final class TypePair {
    public final Class dataClass;
    public final Class resourceClass;

    public TypePair(Class dataClass, Class resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}
