package com.qualeria.culturalPt.entity;

import com.qualeria.culturalPt.base.BaseBean;

/**
 * Culture brand reply. Nothing reads it yet, so it holds no fields.
 */
public class HomeBrandBean extends BaseBean {
}
