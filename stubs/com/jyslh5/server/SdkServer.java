/* Stand-in for the game's SDK server on 127.0.0.1: checks channel logins and makes orders for its users. */
package com.jyslh5.server;

import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SdkServer {
    private final HttpServer server;
    private final Map<String, String> userIds = new HashMap<>();
    private int orders;
    private volatile int payType = 1;

    public SdkServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(HttpContract.SDK_AUTHLOGIN, exchange -> reply(exchange, login(form(exchange))));
        server.createContext(HttpContract.SDK_PAYORDER, exchange -> reply(exchange, order(form(exchange))));
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject login(Map<String, String> form) {
        String uid = form.getOrDefault("partner_uid", "");
        if (uid.isEmpty() || form.getOrDefault("partner_token", "").isEmpty()) {
            return answer(1, "partner_uid and partner_token are required", null);
        }
        String userId = userIds.computeIfAbsent(uid, k -> String.valueOf(10001 + userIds.size()));
        return answer(0, "ok", Map.of("user_id", userId, "token", UUID.randomUUID().toString(), "username", "player_" + uid));
    }

    private JSONObject order(Map<String, String> form) {
        if (!userIds.containsValue(form.get("user_id"))) {
            return answer(2, "unknown user_id", null);
        }
        return answer(0, "ok", Map.of("orderId", "SO" + (++orders), "payType", payType));
    }

    private static JSONObject answer(int code, String msg, Map<String, Object> data) {
        return new JSONObject(data == null ? Map.of("code", code, "msg", msg)
                : Map.of("code", code, "msg", msg, "data", new JSONObject(data)));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
