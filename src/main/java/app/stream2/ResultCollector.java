package app.stream2;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//-------------------------------------------------------------------------

/**
 * Collector API
 */
public abstract /*not-final*/ class ResultCollector
	extends CollectorBase
	{
//--Operations-----------------------------------------------------------

	public static List collect( ItemSource itemSource )
		{
		ArrayList buffer = new ArrayList();
		for( Iterator items = itemSource.iterator(); items.hasNext(); )
			buffer.add( items.next() );

		// Only two or more items return the filled buffer itself; empty and single results come
		// from emptyList() and listOf().
		switch( buffer.size() )
			{
			case 0:  return CollectionsKt.emptyList();
			case 1:  return CollectionsKt.listOf(buffer.get(0));

			default: return buffer;
			}
		}
	}

//##########################################################################
