// Stand-in for the SwipeToLoadLayout library's header/footer hooks (com.aspsine.swipetoloadlayout).
package com.aspsine.swipetoloadlayout;

/** Told by SwipeToLoadLayout how the header or footer view that implements it is being pulled. */
public interface SwipeTrigger {
    /** A pull starts from rest. */
    void onPrepare();

    /** The view is shown y pixels; complete is true while it goes back after the work ended; automatic when no finger drives it. */
    void onMove(int y, boolean complete, boolean automatic);

    /** Let go past the trigger offset. */
    void onRelease();

    /** The refresh or load ended. */
    void onComplete();

    /** Back at rest, hidden. */
    void onReset();
}
