/* Stand-in for the channel SDK's entry point: each call is printed and kept in calls. */
package com.ftzxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Sdk {
    public static final List<String> calls = new ArrayList<>();
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    static void log(String call) {
        calls.add(call);
        System.out.println("[channel] " + call);
    }

    public void init(Activity activity, String productCode, String productKey) {
        log("init");
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            Platform.getInstance().getInitNotifier().onFailed("-1", "product code or key is empty");
        } else {
            Platform.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void exit(Activity activity) {
        log("exit");
        Platform.getInstance().getExitNotifier().onSuccess();
    }

    public void onCreate(Activity activity) { log("onCreate"); }
    public void onStart(Activity activity) { log("onStart"); }
    public void onResume(Activity activity) { log("onResume"); }
    public void onPause(Activity activity) { log("onPause"); }
    public void onStop(Activity activity) { log("onStop"); }
    public void onRestart(Activity activity) { log("onRestart"); }
    public void onDestroy(Activity activity) { log("onDestroy"); }
    public void onNewIntent(Intent intent) { log("onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult " + requestCode + " " + resultCode);
    }
}
