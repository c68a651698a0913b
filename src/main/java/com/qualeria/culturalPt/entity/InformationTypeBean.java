package com.qualeria.culturalPt.entity;

/**
 * One information tab: the title and the type number passed to its page.
 */
public class InformationTypeBean {

    private String name;
    private int type;

    public InformationTypeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() { return name; }

    public int getType() { return type; }
}
