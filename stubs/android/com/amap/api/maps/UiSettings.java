// Stand-in for the AMap map's control settings (com.amap.api.maps.UiSettings).
package com.amap.api.maps;

public class UiSettings {
    private boolean compassEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
