// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which no registry
// serves: changes an item's look by how far it is from the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /**
     * position is the item's distance from the centre in item sizes, from -1 (one item before
     * the centre or further) through 0 (centred) to 1 (one item after or further).
     */
    void transformItem(View item, float position);
}
