/* Stand-in for the host's public plug-in: hands a login to the game's callback as result 5. */
package com.dcproxy.framework.plugin;

import com.dcproxy.openapi.JyslSDK;

import org.json.JSONObject;

public class DcPublicPlugin {
    private static final DcPublicPlugin INSTANCE = new DcPublicPlugin();

    public static DcPublicPlugin getInstance() {
        return INSTANCE;
    }

    public void loginSuccessData(JSONObject data) {
        JyslSDK.getInstance().getResultCallback().onResult(5, data);
    }
}
