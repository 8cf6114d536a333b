/* Stand-in for the channel SDK's order entity: keeps each value it is given, under its name. */
package com.ftzxiaomi.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
    public final Map<String, Object> values = new LinkedHashMap<>();

    public void setCpOrderID(String v) { values.put("cpOrderID", v); }
    public void setGoodsName(String v) { values.put("goodsName", v); }
    public void setCount(int v) { values.put("count", v); }
    public void setAmount(double v) { values.put("amount", v); }
    public void setGoodsID(String v) { values.put("goodsID", v); }
    public void setGoodsDesc(String v) { values.put("goodsDesc", v); }
    public void setPrice(double v) { values.put("price", v); }
    public void setExtrasParams(String v) { values.put("extrasParams", v); }
}
