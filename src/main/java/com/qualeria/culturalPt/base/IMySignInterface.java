/*
 * Single-method contract for types that register their listeners.
 */
package com.qualeria.culturalPt.base;

public interface IMySignInterface {
    void setListener();
}
