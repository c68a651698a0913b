// Stand-in for the SwipeToLoadLayout library's refresh hook for headers (com.aspsine.swipetoloadlayout).
package com.aspsine.swipetoloadlayout;

/** A header that is told when the refresh starts. */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
