/*
 * Channel splash screen with a white background; when the splash ends it starts an activity class
 * looked up by name and finishes itself, and a missing class only prints the stack trace.
 */
package com.prilelor.feiyang;

import android.content.Intent;
import android.graphics.Color;

import com.ftzxiaomi.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {

    /**
     * 设置 SplashActivity 背景色
     *
     * @return 颜色值
     */
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }


    /**
     * Splash 结束
     */
    @Override
    public void onSplashStop() {
        try {
            Intent intent = new Intent(this, Class.forName("com.jyslh5.web.jyslsdkactivityweb"));
            startActivity(intent);
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
