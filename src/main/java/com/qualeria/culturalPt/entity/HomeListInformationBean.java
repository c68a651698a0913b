/*
 * Marks a home-list item as information, which getType reports as 1.
 */
package com.qualeria.culturalPt.entity;

public class HomeListInformationBean extends HomeListBean {


    // item type: information
    @Override
    public int getType() {
        return 1;
    }
}
