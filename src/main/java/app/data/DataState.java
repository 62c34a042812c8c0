package app.data;

/**
 * The state GenericCallback kind 14 starts with, fresh for each callback.
 */
public final class DataState {
}
