/* Stand-in for the host's string helpers: parses JSON text, null when it is not JSON. */
package com.dcproxy.framework.util;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
    public static JSONObject toJSON(String text) {
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
