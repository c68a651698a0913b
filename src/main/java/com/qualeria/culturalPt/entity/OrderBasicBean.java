/*
 * Mutable base for order holders: the order number, order date, address and a second date, as
 * strings with plain getters and setters. None of the dates is parsed here.
 */
package com.qualeria.culturalPt.entity;

/**
 * Fields shared by activity and venue orders.
 */
public class OrderBasicBean {

    private String orderNo;
    private String orderDate;
    private String address;
    private String date;

    public String getOrderNo() { return orderNo; }

    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }

    public String getOrderDate() { return orderDate; }

    public void setOrderDate(String orderDate) { this.orderDate = orderDate; }

    public String getAddress() { return address; }

    public void setAddress(String address) { this.address = address; }

    public String getDate() { return date; }

    public void setDate(String date) { this.date = date; }
}
