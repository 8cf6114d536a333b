/*
 * Checks ProxyPluginSDK against a local SdkServer and the channel SDK classes, which record their
 * calls in Sdk.calls. setUp resets shared static state, and startGame and loggedIn bring the game
 * activity to a known point. Each test then drives the plug-in and reads three things:
 * game.results (entries of the form "code json"), the recorded channel calls, and PrileLorConfig.
 */
package com.prilelor.feiyang;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.util.PlatformConfig;
import com.dcproxy.openapi.JyslSDK;
import com.ftzxiaomi.Payment;
import com.ftzxiaomi.Platform;
import com.ftzxiaomi.Sdk;
import com.ftzxiaomi.User;
import com.jyslh5.server.SdkServer;
import com.jyslh5.web.jyslsdkactivityweb;
import com.prilelor.gameapi.view.floatview.widget.JKFloatView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProxyPluginSDKTest {
    /**
     * These are the two permissions the game asks for, in request order, with request code 1.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final ProxyPluginSDK sdk = ProxyPluginSDK.getInstance();
    private final List<String> calls = Sdk.calls;
    private final PrileLorConfig config = PrileLorConfig.getInstance();
    private SdkServer server;
    private jyslsdkactivityweb game;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer(0);
        setting("JYSL_SDK_URL", server.getUrl());
        setting("Game_Type", "h5");
        setting("productcode", "code");
        PrileLorConfig.JYSL_GAMEID = "7";
        config.setIsInit(false);
        config.setIsLogin(false);
        PrileLorConfig.sUid = PrileLorConfig.sToken = null;
        PrileLorConfig.IS_REPORT_LEVEL = PrileLorConfig.JYSL_ISSHOWSDKAGE = 0;
        User.getInstance().setAccount(null);
        Payment.getInstance().setAnswer(Payment.UNPAID);
        Platform.getInstance().setShowExitDialog(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void setting(String key, String value) {
        PlatformConfig.getInstance().setData(key, value);
    }

    private void startGame(boolean granted) {
        // Permissions are granted before the activity is built because init runs during setup and
        // asks for any permission that is still missing.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        calls.clear();
        game = Robolectric.buildActivity(jyslsdkactivityweb.class).setup().get();
    }

    private void loggedIn() {
        startGame(true);
        User.getInstance().setAccount("p1");
        sdk.login();
        // The login finishes in tasks posted to the main looper, so they must run before the calls
        // list is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();
    }

    /**
     * Each entry is the code, a space and the JSON text, such as "5 {...}". The code prefix is
     * asserted and the rest is parsed, so an entry like "7 null" fails here.
     */
    private JSONObject lastResult(int code) throws Exception {
        String last = game.results.get(game.results.size() - 1);
        assertTrue(last, last.startsWith(code + " "));
        return new JSONObject(last.substring(last.indexOf(' ') + 1));
    }

    /**
     * A type of its own lets assertThrows match only a trapped exit, not any other
     * SecurityException.
     */
    private static class ExitTrapped extends SecurityException {
    }

    /**
     * The empty checkPermission allows every other check, including restoring the old manager,
     * while checkExit turns System.exit into ExitTrapped. The finally block puts the old manager
     * back even when the assertion fails.
     */
    private static void assertExits(ThrowingRunnable action) {
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }
        });
        try {
            assertThrows(ExitTrapped.class, action);
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void initReportsResult1OrTheChannelFailureAndAsksForMissingPermissions() throws Exception {
        startGame(true);
        assertTrue(config.isInit());
        JSONObject payload = lastResult(1);
        assertEquals("7", payload.getString("game_id"));
        assertTrue(payload.has("partner_id") && payload.has("channel_id") && payload.has("game_pkg"));

        // An empty productcode makes init fail: the same payload comes back as result 2, and
        // isInit turns false.
        setting("productcode", "");
        sdk.IninSDK();
        assertEquals(payload.toString(), lastResult(2).toString());
        assertFalse(config.isInit());

        // With one permission denied, init asks again for both under code 1. A grant reports
        // result 1. An empty result array or a request code other than 1 passes without an exit,
        // but a refusal under code 1 exits.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setting("productcode", "code");
        calls.clear();
        sdk.IninSDK();
        assertEquals(1, shadowOf(game).getLastRequestedPermission().requestCode);
        assertEquals(List.of(PERMISSIONS), List.of(shadowOf(game).getLastRequestedPermission().requestedPermissions));
        game.onRequestPermissionsResult(1, PERMISSIONS, new int[] {0, 0});
        lastResult(1);
        game.onRequestPermissionsResult(1, PERMISSIONS, new int[0]);
        game.onRequestPermissionsResult(2, PERMISSIONS, new int[] {-1, -1});
        assertExits(() -> game.onRequestPermissionsResult(1, PERMISSIONS, new int[] {-1, -1}));
    }

    @Test
    public void loginIsVerifiedByTheServer() throws Exception {
        loggedIn();
        assertTrue(config.isLogin());
        JSONObject login = lastResult(5);
        String uid = login.getString("user_id");
        assertEquals(List.of(uid, uid, uid, login.getString("token"), "player_p1"), List.of(PrileLorConfig.sUid,
                PrileLorConfig.sAccount, PrileLorConfig.sNewUid, PrileLorConfig.sToken, PrileLorConfig.sUserName));
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndOnlyH5LogsInAgain() {
        startGame(true);
        // The server refuses an empty account, and its msg is shown as a toast.
        User.getInstance().setAccount("");
        sdk.login();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("partner_uid and partner_token are required", ShadowToast.getTextOfLatestToast());
        assertFalse(config.isLogin());
        // Under h5 the refusal leads to one more login, two in all. After Game_Type becomes
        // native, the next posted task adds no login.
        assertEquals(2, Collections.frequency(calls, "login"));

        setting("Game_Type", "native");
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(2, Collections.frequency(calls, "login"));
    }

    @Test
    public void logoutReports7AndH5LogsInAgain() {
        loggedIn();
        // Logout clears the uid and reports result 7 with no data, and under h5 a new login
        // follows at once.
        sdk.logout();
        assertNull(PrileLorConfig.sUid);
        assertTrue(game.results.contains("7 null"));
        assertFalse(config.isLogin());
        assertTrue(calls.contains("login"));
    }

    @Test
    public void switchedAccountIsVerifiedAfterAPause() {
        loggedIn();
        String firstUid = PrileLorConfig.sUid;
        User.getInstance().switchAccount("p2");
        // The switch reports 7 at once and clears the session. The new account is verified only
        // after the 1500 ms pause and gets another uid.
        assertEquals("7 null", game.results.get(game.results.size() - 1));
        assertFalse(config.isLogin());
        assertNull(PrileLorConfig.sUid);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(config.isLogin());
        assertNotEquals(firstUid, PrileLorConfig.sUid);
    }

    private static DcPayParam payParam(float price) {
        DcPayParam param = new DcPayParam();
        param.setOrderID("game-1");
        param.setPrice(price);
        return param;
    }

    @Test
    public void payBeforeInitOrLoginTakesThatStepInstead() throws Exception {
        // Without permissions, init has not completed. The first pay therefore runs init (result
        // 1) with no channel call. The second pay, with init done but no login, logs in instead.
        startGame(false);
        calls.clear();
        sdk.pay(payParam(6));
        lastResult(1);
        assertTrue(calls.isEmpty());
        sdk.pay(payParam(6));
        assertEquals(List.of("login"), calls);
    }

    @Test
    public void payUsesTheServerOrderAndReportsTheChannelAnswer() throws Exception {
        loggedIn();
        DcPayParam param = payParam(6.5f);
        sdk.pay(param);
        // The server's order id replaces the game's "game-1" in the param and reaches the channel
        // as cpOrderID.
        assertNotEquals("game-1", param.getOrderID());
        assertEquals(param.getOrderID(), Payment.getInstance().getOrderInfo().values.get("cpOrderID"));
        assertEquals(70, Payment.getInstance().getOrderInfo().values.get("count"));
        // Each channel answer maps to a result: unpaid gives 11, paid gives 9 and cancelled gives
        // 13.
        lastResult(11);

        Payment.getInstance().setAnswer(Payment.PAID);
        sdk.pay(payParam(6));
        lastResult(9);
        Payment.getInstance().setAnswer(Payment.CANCELLED);
        sdk.pay(payParam(6));
        lastResult(13);
    }

    @Test
    public void payType2OrARefusedOrderOpensNoChannelPayment() throws Exception {
        loggedIn();
        // A payType of 2 opens no channel payment, and for an unknown uid the server refuses the
        // order with result 11. Neither case adds a channel call.
        server.setPayType(2);
        sdk.pay(payParam(6));
        PrileLorConfig.sUid = "unknown";
        server.setPayType(1);
        sdk.pay(payParam(6));
        lastResult(11);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void roleReportsFlagOnlyCreateAndLevelOnlyWhenAsked() {
        startGame(true);
        DcRoleParam role = new DcRoleParam();
        role.setRoleLevel(12);
        PrileLorConfig.onCreateRoleInfo = PrileLorConfig.onEnterRoleInfo = PrileLorConfig.onLevelUpRoleInfo = role;
        User user = User.getInstance();

        // createRole sets the channel's create flag but sends no level, and the float view stays.
        sdk.createRole();
        assertTrue(user.isCreateRole());
        assertNull(user.getGameRoleInfo().values.get("gameUserLevel"));
        assertFalse(JKFloatView.getInstance(game).isDestroyed());

        // With IS_REPORT_LEVEL at 1, roleUpLevel clears the create flag and sends the level as the
        // text "12".
        PrileLorConfig.IS_REPORT_LEVEL = 1;
        sdk.roleUpLevel();
        assertFalse(user.isCreateRole());
        assertEquals("12", user.getGameRoleInfo().values.get("gameUserLevel"));

        // With JYSL_ISSHOWSDKAGE at 1, enterGame destroys the float view.
        PrileLorConfig.JYSL_ISSHOWSDKAGE = 1;
        sdk.enterGame();
        assertFalse(user.isCreateRole());
        assertTrue(JKFloatView.getInstance(game).isDestroyed());

        // A null level-up role makes roleUpLevel skip the channel entirely.
        PrileLorConfig.onLevelUpRoleInfo = null;
        calls.clear();
        sdk.roleUpLevel();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void backPressExitsThroughTheConfirmDialogOrTheChannel() {
        startGame(true);
        // When the channel shows no exit dialog, the plug-in shows its own. Confirming it finishes
        // the activity and exits.
        game.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        assertExits(() -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertTrue(game.isFinishing());

        // When the channel shows its exit dialog, a back press goes straight to the channel's
        // exit, and the process exits.
        Platform.getInstance().setShowExitDialog(true);
        calls.clear();
        assertExits(game::onBackPressed);
        assertEquals(List.of("exit"), calls);
    }

    @Test
    public void lifecycleReachesTheChannelOnlyWithAnActivity() {
        calls.clear();
        ActivityController<jyslsdkactivityweb> controller = Robolectric.buildActivity(jyslsdkactivityweb.class).setup();
        // Each lifecycle step reaches the channel, with onActivityResult recorded as its request
        // code and result code.
        shadowOf(controller.get()).callOnActivityResult(3, 0, null);
        controller.pause().stop().restart().newIntent(new Intent()).destroy();
        assertTrue(calls.containsAll(List.of("onCreate", "onStart", "onResume", "onActivityResult 3 0", "onPause",
                "onStop", "onRestart", "onNewIntent", "onDestroy")));

        // With the host's activity cleared, the plug-in's lifecycle calls make no channel call.
        JyslSDK.getInstance().setActivity(null);
        sdk.onCreate(null);
        calls.clear();
        sdk.onStart();
        sdk.onResume();
        sdk.onPause();
        assertTrue(calls.isEmpty());
    }
}
