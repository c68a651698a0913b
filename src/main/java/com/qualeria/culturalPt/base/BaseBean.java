/*
 * Empty serializable base type, generic in K, for data beans to extend.
 */
package com.qualeria.culturalPt.base;

import java.io.Serializable;

public class BaseBean<K> implements Serializable {
}
