/* Stand-in for the host's paths on the game's SDK server. */
package com.dcproxy.framework.funHttp.httputil;

public class HttpContract {
    public static final String SDK_AUTHLOGIN = "/sdk/login";
    public static final String SDK_PAYORDER = "/sdk/order";
}
