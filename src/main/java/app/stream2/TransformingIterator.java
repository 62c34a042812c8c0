/*
 * Walks the Sequence held in source.source and returns each element after passing it through
 * source.transform. The mapping happens lazily, one item per next call, and removal is refused.
 */
package app.stream2;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformingIterator
	implements Iterator, KMappedMarker
	{
	public TransformingIterator(BaseUrlProbeTask source)
		{
		this.source = source;
		// The iterator is taken once, at construction, so each TransformingIterator makes a single
		// pass.
		this.iterator = ( (Sequence)this.source.source ).iterator();
		}

	@Override
	public boolean hasNext()
		{
		return this.iterator.hasNext();
		}

	@Override
	public Object next()
		{
		return ( (Function1)this.source.transform ).invoke( this.iterator.next() );
		}

	@Override
	public void remove()
		{
		throw new UnsupportedOperationException( "Operation is not supported for read-only collection" );
		}

	public final BaseUrlProbeTask source;
	public final Iterator iterator;
	}
