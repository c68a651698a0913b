/*
 * Callback a dialog calls when its cancel or close control is tapped.
 */
package com.qualeria.culturalPt.customView.dialog;

public interface CancelInterface {
    void cancelSeleted();
}
