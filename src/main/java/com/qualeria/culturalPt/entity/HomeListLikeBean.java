package com.qualeria.culturalPt.entity;

public class HomeListLikeBean extends HomeListBean {
    // item type: guess you like
    @Override
    public int getType() {
        // Type code 3 marks guess-you-like items. It must stay distinct from the information
        // items' code 1.
        return 3;
    }
}
