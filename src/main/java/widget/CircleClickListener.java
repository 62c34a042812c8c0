package widget;

/**
 * Told which indicator of a ProductCircleNavigator was tapped.
 */
public interface CircleClickListener {
    void onClick(int index);
}
