/* Stand-in for the host's float view over the game's window: one an activity, and only its lifetime. */
package com.prilelor.gameapi.view.floatview.widget;

import android.content.Context;

public class JKFloatView {
    private static JKFloatView instance;
    private final Context context;
    private boolean destroyed;

    private JKFloatView(Context context) {
        this.context = context;
    }

    public static JKFloatView getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new JKFloatView(context);
        }
        return instance;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
