/* Stand-in for the host's handler of a DcHttp reply. */
package com.dcproxy.framework.funHttp.httputil;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseJsonResponse {
    public abstract void onSuccess(JSONObject data);

    public void onSuccess(JSONArray data) {
    }

    public abstract void onFail(JSONObject reply);

    public void onMessage(String msg) {
    }

    public void onComplete() {
    }
}
