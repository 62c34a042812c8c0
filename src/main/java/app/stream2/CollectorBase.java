package app.stream2;

/**
 * Represents a basic collector
 */
public abstract /*not-final*/ class CollectorBase
	{}
