package app.stream2;

import java.util.Iterator;

import y7.j_2;

public final class TransformingIterator
	implements Iterator, s7.a_2
	{
	public TransformingIterator(BaseUrlProbeTask source)
		{
		this.source = source;
		// Iterates the nested source.source, not the given source.
		this.iterator = new y7.b_2( (BaseUrlProbeTask)this.source.source );
		}

	@Override
	public boolean hasNext()
		{
		return this.iterator.hasNext();
		}

	@Override
	public Object next()
		{
		// Applies source.transform lazily, one element per next call.
		return ( (j_2)this.source.transform ).invoke( this.iterator.next() );
		}

	@Override
	public void remove()
		{
		throw new UnsupportedOperationException( "Operation is not supported for read-only collection" );
		}

	public final BaseUrlProbeTask source;
	public final Iterator iterator;
	}
