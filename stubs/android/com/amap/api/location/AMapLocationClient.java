// Stand-in for the AMap location client (com.amap.api.location.AMapLocationClient). There is no
// location device here: the position is the one the system property culturalPt.location gives.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** System property holding this machine's position as "latitude,longitude" in degrees. */
    public static final String LOCATION_PROPERTY = "culturalPt.location";
    /** Error code of a fix that could not be had (the property is unset or unreadable). */
    public static final int ERROR_LOCATE_FAILED = 12;

    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Reports one fix, or an error with code 12, to the listener on the main thread. */
    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) listener.onLocationChanged(locate());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private static AMapLocation locate() {
        String value = System.getProperty(LOCATION_PROPERTY);
        String[] parts = value == null ? new String[0] : value.split(",");
        try {
            if (parts.length == 2) {
                return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 0, "");
            }
        } catch (NumberFormatException ignored) {
        }
        return new AMapLocation(0, 0, ERROR_LOCATE_FAILED, "定位失败");
    }
}
