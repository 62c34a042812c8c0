// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), which no registry
// serves: the direction the items scroll in.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL,
    VERTICAL
}
