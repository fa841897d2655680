/*
 * Immutable holder for one order's text fields plus the player's role details, set once by the
 * constructor and read back through getters. Every value, the amount included, is a string stored
 * exactly as given, with no checks for null, emptiness or number format.
 */
package com.example.vivopay441.bean;

public class OrderBean {
    private String cpOrderNumber;
    private String productDesc;
    private String productName;
    private String orderAmount;
    private String extInfo;
    private String notifyUrl;
    /**
     * The reference is shared, not copied; RoleInfoBean has only getters, so sharing it cannot
     * change this order afterwards.
     */
    private RoleInfoBean roleInfoBean;

    public OrderBean(String cpOrderNumber, String productDesc, String productName, String orderAmount,
                     String extInfo, String notifyUrl, RoleInfoBean roleInfoBean) {
        this.cpOrderNumber = cpOrderNumber;
        this.productDesc = productDesc;
        this.productName = productName;
        this.orderAmount = orderAmount;
        this.extInfo = extInfo;
        this.notifyUrl = notifyUrl;
        this.roleInfoBean = roleInfoBean;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public RoleInfoBean getRoleInfoBean() {
        return roleInfoBean;
    }
}
