package app.stream2;

import java.util.Iterator;

public final class ReadOnlyIterable
	implements Iterable, s7.a_2
	{
	public ReadOnlyIterable(BaseUrlProbeTask source)
		{
		this.source = source;
		}

	@Override
	public Iterator iterator()
		{
		// Each call builds a new y7.b_2 over source, so passes are independent.
		return new y7.b_2( this.source );
		}

	public final BaseUrlProbeTask source;
	}
