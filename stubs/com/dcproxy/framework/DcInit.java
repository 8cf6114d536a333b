/* Stand-in for the host's init: after the channel's init it ends in the plug-in's initChannelSDK. */
package com.dcproxy.framework;

import com.prilelor.feiyang.ProxyPluginSDK;

public class DcInit {
    private static final DcInit INSTANCE = new DcInit();

    public static DcInit getInstance() {
        return INSTANCE;
    }

    public void beginInit() {
        ProxyPluginSDK.getInstance().initChannelSDK();
    }
}
