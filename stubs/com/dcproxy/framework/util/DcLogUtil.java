/* Stand-in for the host's log: prints each line. */
package com.dcproxy.framework.util;

public class DcLogUtil {
    public static void d(String msg) {
        d("DcLog", msg);
    }

    public static void d(String tag, String msg) {
        System.out.println("[" + tag + "] " + msg);
    }

    public static void e(String tag, String msg) {
        System.out.println("[" + tag + "] E " + msg);
    }
}
