/*
 * Creates a server-side order for a pay request. The player and the game's pay fields become a
 * form posted to the order path. The host's response handler is adapted to the plug-in's
 * SuccessCallback, so the caller gets either the server's data or its refusal message.
 */
package com.prilelor.feiyang.plugin;

import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.funHttp.httputil.BaseJsonResponse;
import com.dcproxy.framework.funHttp.httputil.DcHttp;
import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.dcproxy.framework.httpcontroller.PartnerController;

import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class ProxyPayPlugin {

    /**
     * 服务器下单: the user and the pay fields go to the server's order path. The server's data
     * object (orderId, payType) goes to onSuccess, a refusal's message to onFaile.
     */
    public static void payOrderId(String uid, DcPayParam param, final PartnerController.SuccessCallback callback) {
        // The sorted map holds the fields in key order, from cp_order_id to user_id.
        SortedMap<String, String> map = new TreeMap<>();
        map.put("user_id", uid);
        map.put("cp_order_id", param.getOrderID());
        // String concatenation turns the float price into text, so 6 is sent as "6.0" and 6.5 as
        // "6.5".
        map.put("price", param.getPrice() + "");
        map.put("product_id", param.getProductId());
        map.put("product_desc", param.getProductDesc());
        map.put("role_id", param.getRoleId());
        map.put("server_id", param.getServerId());
        DcHttp.url(HttpContract.SDK_PAYORDER)
                .param(map)
                .post(new BaseJsonResponse() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        callback.onSuccess(jsonObject);
                    }

                    @Override
                    public void onFail(JSONObject jsonObject) {
                        // Only the reply's msg reaches the caller, and optString gives an empty
                        // string when the reply has none.
                        callback.onFaile(jsonObject.optString("msg"));
                    }
                });
    }
}
