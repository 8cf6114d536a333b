/* Stand-in for the host's event report: the event is logged, not sent. */
package com.dcproxy.framework.httpcontroller;

import com.dcproxy.framework.util.DcLogUtil;

import java.util.Arrays;

public class EventController {
    public static void sendEvent(String... fields) {
        DcLogUtil.d("event", Arrays.toString(fields));
    }
}
