// Stand-in for the SwipeToLoadLayout library's load-more callback (com.aspsine.swipetoloadlayout).
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
