// Stand-in for the SwipeToLoadLayout library's refresh callback (com.aspsine.swipetoloadlayout).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
