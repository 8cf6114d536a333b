/*
 * Runs the whole game flow once under Robolectric and prints each step: launch, game activity,
 * permissions, login, role events, pay, account switch, logout and the exit dialog. The steps
 * share static host state in PlatformConfig, PrileLorConfig and the channel's User. They must run
 * in this order, because later steps rely on the session and activity that earlier ones set up.
 */
package com.prilelor.feiyang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.util.PlatformConfig;
import com.ftzxiaomi.User;
import com.jyslh5.server.SdkServer;
import com.jyslh5.web.jyslsdkactivityweb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The start: the host's and the player's part, from the launcher to the exit that ends the process. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private final ProxyPluginSDK sdk = ProxyPluginSDK.getInstance();

    @Test
    public void run() throws Exception {
        // Every DcHttp request goes to JYSL_SDK_URL plus its path, so this points all of the
        // plug-in's server calls at a local SdkServer.
        PlatformConfig.getInstance().setData("JYSL_SDK_URL", new SdkServer(0).getUrl());

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launch intent, so this starts whichever activity the
        // app opens first.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // A splash built on GameSplashActivity posts its stop 1000 ms after onCreate, so idling
        // that long lets it start the next activity.
        idle(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        step("splash opened " + next.getComponent().getClassName() + ", finished: " + splash.isFinishing());

        jyslsdkactivityweb game = Robolectric.buildActivity(jyslsdkactivityweb.class, next).setup().get();
        String[] permissions = shadowOf(game).getLastRequestedPermission().requestedPermissions;
        step("permission request " + String.join(", ", permissions)
                + ", code " + shadowOf(game).getLastRequestedPermission().requestCode + "; the player grants both");
        shadowOf(app).grantPermissions(permissions);
        // Request code 1 with two results of 0 (PERMISSION_GRANTED) reports both permissions as
        // granted.
        game.onRequestPermissionsResult(1, permissions, new int[] {0, 0});

        User.getInstance().setAccount("player-1");
        sdk.login();
        idle(0);
        step("player-1 logged in: " + PrileLorConfig.getInstance().isLogin() + ", user id " + PrileLorConfig.sUid);

        DcRoleParam role = new DcRoleParam();
        role.setRoleLevel(12);
        // With IS_REPORT_LEVEL at 1, roleUpLevel passes the role's level to the channel.
        PrileLorConfig.IS_REPORT_LEVEL = 1;
        PrileLorConfig.onCreateRoleInfo = PrileLorConfig.onEnterRoleInfo = PrileLorConfig.onLevelUpRoleInfo = role;
        sdk.createRole();
        sdk.enterGame();
        sdk.roleUpLevel();

        DcPayParam pay = new DcPayParam();
        pay.setOrderID("game-order-1");
        pay.setPrice(6);
        sdk.pay(pay);
        step("pay 6: server order " + pay.getOrderID());

        User.getInstance().switchAccount("player-2");
        // The switched account is verified only after a pause, which 1500 ms covers.
        idle(1500);
        step("switched to player-2, user id " + PrileLorConfig.sUid);

        sdk.logout();
        idle(0);
        step("logged out and in again: " + PrileLorConfig.getInstance().isLogin() + ", user id " + PrileLorConfig.sUid);

        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        step("back press, dialog " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " -> 确定");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // Confirming the exit is meant to end the process, so this line is reached only when it
        // did not.
        throw new AssertionError("the exit did not end the process");
    }

    /**
     * Runs the main looper's tasks that fall due within millis; with 0 it runs only the tasks
     * already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void step(String text) {
        System.out.println("== " + text);
    }
}
