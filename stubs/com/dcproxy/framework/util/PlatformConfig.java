/* Stand-in for the host's settings, which the host (here the example or a test) sets. */
package com.dcproxy.framework.util;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final PlatformConfig INSTANCE = new PlatformConfig();
    private final Map<String, String> data = new HashMap<>();

    public static PlatformConfig getInstance() {
        return INSTANCE;
    }

    public String getData(String key, String defaultValue) {
        return data.getOrDefault(key, defaultValue);
    }

    public void setData(String key, String value) {
        data.put(key, value);
    }
}
