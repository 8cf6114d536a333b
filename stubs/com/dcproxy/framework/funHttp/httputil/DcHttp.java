/* Stand-in for the host's HTTP client: a form POST to the server at the setting JYSL_SDK_URL; reply {code, msg, data}. */
package com.dcproxy.framework.funHttp.httputil;

import com.dcproxy.framework.util.PlatformConfig;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class DcHttp {
    private final String path;
    private Map<String, String> params = Map.of();

    private DcHttp(String path) {
        this.path = path;
    }

    public static DcHttp url(String path) {
        return new DcHttp(path);
    }

    public DcHttp param(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public void post(BaseJsonResponse response) {
        JSONObject reply;
        try {
            reply = new JSONObject(send());
        } catch (Exception e) {
            reply = new JSONObject(Map.of("code", -1, "msg", String.valueOf(e)));
        }
        if (reply.optInt("code", -1) != 0) {
            response.onMessage(reply.optString("msg"));
            response.onFail(reply);
        } else {
            response.onSuccess(reply.optJSONObject("data"));
        }
        response.onComplete();
    }

    private String send() throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                body.append(body.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        URL url = new URL(PlatformConfig.getInstance().getData("JYSL_SDK_URL", "") + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
