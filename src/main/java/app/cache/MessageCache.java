package app.cache;

/**
 * The message cache MessageBoxPresenter creates with itself. Nothing in the app stores in it or
 * reads from it; the merged message list goes to the database and to MainActivity instead.
 */
public final class MessageCache {
}
