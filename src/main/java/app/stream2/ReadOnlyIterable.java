package app.stream2;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class ReadOnlyIterable
	implements Iterable, KMappedMarker
	{
	public ReadOnlyIterable(Sequence source)
		{
		this.source = source;
		}

	@Override
	public Iterator iterator()
		{
		// Each call asks source for a new iterator, so passes are independent.
		return ( (Sequence)this.source ).iterator();
		}

	public final Sequence source;
	}
