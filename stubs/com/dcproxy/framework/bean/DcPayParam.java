/* Stand-in for the host's pay bean, which the game fills: the role that pays and the goods. */
package com.dcproxy.framework.bean;

public class DcPayParam extends DcRoleParam {
    private String orderID;
    private float price;
    private String productId;
    private String productDesc;

    public String getOrderID() { return orderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public float getPrice() { return price; }
    public void setPrice(float price) { this.price = price; }
    public String getProductId() { return productId; }
    public String getProductDesc() { return productDesc; }
}
