package app.data;

/**
 * The source GenericCallback kind 14 is built on; it keeps a {@link DataState} beside it.
 */
public class DataSource {
}
