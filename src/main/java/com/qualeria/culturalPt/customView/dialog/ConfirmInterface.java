/*
 * Callback with no arguments that a dialog calls when its confirm button is tapped.
 */
package com.qualeria.culturalPt.customView.dialog;

public interface ConfirmInterface {
    void confirmSeleted();
}
