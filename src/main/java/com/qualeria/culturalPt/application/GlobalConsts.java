/*
 * Intent action strings; sender and receiver must use the same constant for a broadcast to match.
 */
package com.qualeria.culturalPt.application;

/**
 * Broadcast actions shared by the screens.
 */
public class GlobalConsts {
    public static final String BRODCAST_SIGN_STATUS = "com.qualeria.culturalPt.sign_status";
    public static final String BRODCAST_MENU = "com.qualeria.culturalPt.menu";
    public static final String REFRESH_SIGN = "com.qualeria.culturalPt.refresh_sign";
}
