package app.stream2;

import h7.m_2;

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
		// from m_2.a and t1.a_2.s.
		switch( buffer.size() )
			{
			case 0:  return m_2.a;
			case 1:  return t1.a_2.s(buffer.get(0));

			default: return buffer;
			}
		}
	}

//##########################################################################
