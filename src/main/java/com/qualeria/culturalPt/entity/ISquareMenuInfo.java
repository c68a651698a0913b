package com.qualeria.culturalPt.entity;

/**
 * One entry of the home menu grid: shown name, a short code and the icon resource.
 */
public class ISquareMenuInfo {

    private String name;
    private String desc;
    private int resId;

    public ISquareMenuInfo(String name, String desc, int resId) {
        this.name = name;
        this.desc = desc;
        this.resId = resId;
    }

    public String getName() { return name; }

    public String getDesc() { return desc; }

    public int getResId() { return resId; }
}
