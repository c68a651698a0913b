package com.qualeria.culturalPt.theThird.navi;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class Pots {

    /** Index of the first Pot at latLng, or -1 when none is there. */
    public static int findPotIndex(List<Pot> pots, LatLng latLng) {
        for (int i = 0; i < pots.size(); i++) {
            if (pots.get(i).getLatlng().equals(latLng)) return i;
        }
        return -1;
    }
}
