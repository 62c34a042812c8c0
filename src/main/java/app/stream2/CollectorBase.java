package app.stream2;

/**
 * Represents a basic collector
 */
public abstract /*not-final*/ class CollectorBase
	extends android.support.v4.media.session.a_2
	{}
