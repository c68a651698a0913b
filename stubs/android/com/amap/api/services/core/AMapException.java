// Stand-in for the AMap search error type (com.amap.api.services.core.AMapException); only its success code is used.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The result code a search reports when it succeeded. */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
