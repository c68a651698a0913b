package com.qualeria.culturalPt.theThird.navi.map;

import com.amap.api.location.AMapLocation;

/**
 * Receives the result of MapController.initDefaultLocation.
 */
public interface LocationCallback {
    /** A fix was had (error code 0). */
    void onLcationed(AMapLocation aMapLocation);

    /** No fix: the location carries the error code and info. */
    void onError(AMapLocation errLocation);
}
