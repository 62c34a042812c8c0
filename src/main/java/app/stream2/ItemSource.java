/*
 * Supplies an iterator over items, which ResultCollector.collect drains into a list.
 */
package app.stream2;

import java.util.Iterator;

public interface ItemSource
{
	Iterator iterator();
}
