/*
 * Adapts the channel SDK classes (Platform, Sdk, User, Payment) to the JyslSDK proxy through a
 * singleton that the host calls for init, login, payment, role reports and activity lifecycle
 * events. IninSDK checks two runtime permissions, then either registers the channel notifiers and
 * runs Sdk.init at once or leaves that to onRequestPermissionsResult. Channel login results go
 * through loginVerifyToken, which posts the channel uid and token to the server and stores the
 * returned user id and token in static PrileLorConfig fields. pay reads those fields and the
 * isInit flag before creating a server order and handing it to Payment. mActivity is set in
 * onCreate or IninSDK and is needed by login, pay, role reports and the exit dialog.
 */
package com.prilelor.feiyang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.dcproxy.framework.DcInit;
import com.dcproxy.framework.PrileLorConfig;
import com.dcproxy.framework.bean.DcPayParam;
import com.dcproxy.framework.bean.DcRoleParam;
import com.dcproxy.framework.funHttp.httputil.BaseJsonResponse;
import com.dcproxy.framework.funHttp.httputil.DcHttp;
import com.dcproxy.framework.funHttp.httputil.HttpContract;
import com.dcproxy.framework.httpcontroller.EventController;
import com.dcproxy.framework.httpcontroller.PartnerController;
import com.dcproxy.framework.plugin.DcPublicPlugin;
import com.dcproxy.framework.util.DcDeviceUtil;
import com.dcproxy.framework.util.DcLogUtil;
import com.dcproxy.framework.util.DcToast;
import com.dcproxy.framework.util.PlatformConfig;
import com.dcproxy.framework.util.StringUtil;
import com.dcproxy.openapi.JyslSDK;
import com.prilelor.feiyang.plugin.ProxyPayPlugin;
import com.prilelor.gameapi.view.floatview.widget.JKFloatView;
import com.ftzxiaomi.Payment;
import com.ftzxiaomi.Platform;
import com.ftzxiaomi.Sdk;
import com.ftzxiaomi.User;
import com.ftzxiaomi.entity.GameRoleInfo;
import com.ftzxiaomi.entity.OrderInfo;
import com.ftzxiaomi.entity.UserInfo;
import com.ftzxiaomi.notifier.ExitNotifier;
import com.ftzxiaomi.notifier.InitNotifier;
import com.ftzxiaomi.notifier.LoginNotifier;
import com.ftzxiaomi.notifier.LogoutNotifier;
import com.ftzxiaomi.notifier.PayNotifier;
import com.ftzxiaomi.notifier.SwitchAccountNotifier;

import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPluginSDK {

    /**
     * Host activity taken from JyslSDK; every channel call receives it, and the exit notifier
     * finishes it.
     */
    private Activity mActivity;
    private String TAG = "channelSdk";
    /**
     * Lazily created singleton; the static lock in getInstance guards the null check so concurrent
     * first calls cannot create two instances.
     */
    private static ProxyPluginSDK INSTANCE;
    private static final ReentrantLock lock = new ReentrantLock();
    private int initNum;

    /**
     * Never changed in this class, so IninSDK always passes false to Platform.setIsLandScape
     * before Sdk.init.
     */
    boolean isLandscape = false;

    private ProxyPluginSDK() {
    }

    /**
     * The lock is taken on every call, not only on first creation, and is released in finally so
     * an exception cannot leave it held.
     */
    public static ProxyPluginSDK getInstance() {
        try {
            lock.lock();
            if (INSTANCE == null) {
                INSTANCE = new ProxyPluginSDK();
            }
            return INSTANCE;
        } finally {
            lock.unlock();
        }
    }

    /**
     * application初始化接口
     *
     * @param paramContext Context
     */
    public void attachBaseContext(Context paramContext) {
    }

    /**
     * application初始化接口
     *
     * @param paramContext Context
     */
    public void applicationOnCreate(Context paramContext) {
    }

    public void initPushSDK(Context paramContext) {
    }

    /**
     * This registers every channel callback on Platform and maps each one onto a JyslSDK result
     * code or a flag in PrileLorConfig. It must run before Sdk.init.
     */
    private void initQkNotifiers() {
        Platform.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onSuccess() {
                        DcLogUtil.d(TAG, "初始化成功");
                        // Success is not reported to the game here; control passes to
                        // DcInit.beginInit instead.
                        DcInit.getInstance().beginInit();
                    }

                    @Override
                    public void onFailed(String code, String msg) {

                        DcLogUtil.d(TAG, "channel init fail: " + code);

                        // Sends a failure event tagged with the device GUID before the game is
                        // told.
                        EventController.sendEvent("channelSDK_init_reslut","event",DcDeviceUtil.getGUIDDeviceId(),"fail");

                        // Clearing isInit makes a later pay() call route to initChannelSDK instead
                        // of creating an order.
                        PrileLorConfig.getInstance().setIsInit(false);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("game_id", PrileLorConfig.JYSL_GAMEID);
                            jsonObject.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
                            jsonObject.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
                            jsonObject.put("game_pkg",PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));

                            // Result code 2 carries the same game, partner, channel and package
                            // fields that initChannelSDK sends with code 1, so the game gets the
                            // same payload shape on either outcome.
                            JyslSDK.getInstance().getResultCallback().onResult(2,  jsonObject );
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setLoginNotifier(new LoginNotifier() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // A null userInfo is ignored and no verification request is made.
                        if (userInfo != null) {
                            // TreeMap keeps the parameters ordered by key, matching the SortedMap
                            // that loginVerifyToken takes.
                            SortedMap<String, String> map = new TreeMap<String, String>();
                            map.put("partner_uid", userInfo.getUID());
                            map.put("partner_token", userInfo.getToken());
                            loginVerifyToken(map);
                        }
                    }

                    // Cancel and failure send nothing to the game callback.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                    }
                })
                .setLogoutNotifier(new LogoutNotifier() {
                    @Override
                    public void onSuccess() {
                        /**账号注销**/
                        DcLogUtil.d(TAG, "账号注销");
                        // Code 7 tells the game the session ended before the local session state
                        // is cleared.
                        JyslSDK.getInstance().getResultCallback().onResult(7, null);

                        // Game_Type defaults to h5 when unset, so unless configured otherwise the
                        // channel login reopens right after logout.
                        String gameType = PlatformConfig.getInstance().getData("Game_Type", "h5");

                        PrileLorConfig.getInstance().setIsLogin(false);
                        // Nulling uid and token makes pay() call login() instead of ordering until
                        // a new verification succeeds.
                        PrileLorConfig.sUid = PrileLorConfig.sToken = null;
                        if (gameType.equals("h5")) {
                            login();
                        }
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {
                    }
                })
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    @Override
                    public void onSuccess( final UserInfo userInfo) {
                        /**账号切换**/
                        DcLogUtil.d("切换账号");
                        // Same teardown as logout (code 7, login flag and uid/token cleared),
                        // after which the new account is verified directly rather than reopening
                        // login.
                        JyslSDK.getInstance().getResultCallback().onResult(7, null);
                        PrileLorConfig.getInstance().setIsLogin(false);
                        PrileLorConfig.sUid = PrileLorConfig.sToken = null;
                        // The Handler binds to the current thread's Looper and defers verification
                        // of the new account by 1500 ms; userInfo is final so the Runnable can
                        // capture it.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SortedMap<String, String> sortedMap = new TreeMap<>();
                                sortedMap.put("partner_uid", userInfo.getUID());
                                sortedMap.put("partner_token", userInfo.getToken());
                                loginVerifyToken(sortedMap);
                            }
                        }, 1500);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {

                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .setPayNotifier(new PayNotifier() {
                    @Override
                    public void onSuccess(String sdkOrderId, String cpTradeId, String extrasParams) {
                        // Pay outcomes map to result codes 9 for success, 13 for cancel and 11 for
                        // failure; the channel order ids, error codes and extras are not passed
                        // on.
                        JyslSDK.getInstance().getResultCallback().onResult(9, StringUtil.toJSON("{msg:'支付成功'}"));
                    }

                    @Override
                    public void onCancel(String cpTradeId) {
                        JyslSDK.getInstance().getResultCallback().onResult(13, StringUtil.toJSON("{msg:'支付取消'}"));
                    }

                    @Override
                    public void onFailed(String cpTradeId, String errorCode, String errorMsg) {
                        JyslSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
                    }
                })
                .setExitNotifier(new ExitNotifier() {
                    @Override
                    public void onSuccess() {
                        // A confirmed exit finishes the host activity and then ends the whole
                        // process.
                        mActivity.finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * 初始化SDK
     */
    public void IninSDK() {
        // Refreshes mActivity from JyslSDK so init has an activity even if onCreate has not yet
        // run.
        mActivity = JyslSDK.getInstance().getActivity();
        Platform.getInstance().setIsLandScape(isLandscape);

        try {
            // Both permissions are needed; if either is missing, both are requested with request
            // code 1 and init continues in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(mActivity, new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            } else {
                // Notifiers are registered before Sdk.init so the channel init result has a
                // receiver.
                initQkNotifiers();
                // Product code and key come from PlatformConfig, falling back to the literal
                // defaults shown when a key is absent.
                String productcode = PlatformConfig.getInstance().getData("productcode", "YOUR_PRODUCT_CODE");
                String productkey = PlatformConfig.getInstance().getData("productkey", "YOUR_PRODUCT_KEY");
                Sdk.getInstance().init(mActivity, productcode, productkey);
            }

        }catch (Exception e){
            // Any exception during the check or init leads to asking for both permissions again,
            // so init is retried through onRequestPermissionsResult.
            ActivityCompat.requestPermissions(mActivity, new String[]{android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Marks the proxy initialized and reports result code 1 with game, partner, channel and
     * package ids; pay() also calls it when isInit is false.
     */
    public void initChannelSDK() {
        PrileLorConfig.getInstance().setIsInit(true);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_id", PrileLorConfig.JYSL_GAMEID);
            jsonObject.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
            jsonObject.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
            jsonObject.put("game_pkg",PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
            JyslSDK.getInstance().getResultCallback().onResult(1,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void login() {
        DcLogUtil.d(TAG, "开始登录");
        // The outcome arrives later in the login notifier, which passes uid and token on to
        // loginVerifyToken.
        User.getInstance().login(mActivity);
    }

    public void logout() {
        DcLogUtil.d("开始退出");
        DcLogUtil.e(TAG, "logout start");
        // Completion comes back through the logout notifier, which reports code 7 and clears the
        // session.
        User.getInstance().logout(mActivity);

    }


    /**
     * 开始支付
     */
    public void pay(final DcPayParam param) {

        // Checks run in order: an uninitialized proxy reruns initChannelSDK, a null uid or empty
        // token opens login, and only a verified session creates an order. In the first two cases
        // the requested payment is dropped and no pay result code is sent.
        if (!PrileLorConfig.getInstance().isInit()) {
            initChannelSDK();
        } else if (PrileLorConfig.sUid == null || TextUtils.isEmpty(PrileLorConfig.sToken)) {
            login();
        } else {

            // ProxyPayPlugin.payOrderId creates the server order for the verified uid; its
            // callback decides whether the channel payment starts.
            ProxyPayPlugin.payOrderId(PrileLorConfig.sUid, param,
                    new PartnerController.SuccessCallback() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // The server order id becomes the CP order id that startPay hands to
                            // the channel.
                            param.setOrderID(jsonObject.optString("orderId"));
                            // payType defaults to 1 when absent; values 2 and 3 end here with
                            // neither a channel payment nor a result callback, while any other
                            // value, such as 1 or 4, starts the channel payment.
                            int payType = jsonObject.optInt("payType", 1);
                            DcLogUtil.d("payType = " + payType);

                            switch (payType) {
                                case 2:
                                case 3:
                                    break;
                                default:
                                    startPay(param);
                                    break;
                            }

                        }

                        @Override
                        public void onFaile(String msg) {
                            // Order creation failure reports result code 11, the same code as a
                            // channel payment failure.
                            JyslSDK.getInstance().getResultCallback().onResult(11, StringUtil.toJSON("{msg:'支付失败'}"));
                        }
                    });

        }

    }

    /**
     * Builds the channel role and order objects from the pay param and starts the channel payment;
     * the result arrives in the pay notifier registered in initQkNotifiers.
     */
    private void startPay(DcPayParam param) {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();        //角色信息
        gameRoleInfo.setServerID(param.getServerId());             //服务器ID
        gameRoleInfo.setServerName(param.getServerName());          //服务器名称
        gameRoleInfo.setGameRoleName(param.getRoleName());         //角色名称
        gameRoleInfo.setGameRoleID(param.getRoleId());             //角色ID
        // Concatenating an empty string passes the numeric level as text.
        gameRoleInfo.setGameUserLevel(param.getRoleLevel() + "");             //角色等级
        gameRoleInfo.setVipLevel("0");                    //VIP等级
        gameRoleInfo.setGameBalance("0");                 //游戏币余额
        gameRoleInfo.setPartyName("0");                   //帮派名称

        //订单信息
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(param.getOrderID());                          //CP订单号
        orderInfo.setGoodsName("钻石");    //商品名称
        // Count is the rounded price times ten: a price of 6 gives 60, 6.4 also gives 60, and 6.5
        // rounds to 7 and gives 70.
        orderInfo.setCount(Math.round(param.getPrice()) * 10);   //商品数量
        orderInfo.setAmount(param.getPrice());                      //总金额
        orderInfo.setGoodsID(param.getProductId());        //商品ID
        orderInfo.setGoodsDesc(param.getProductDesc());     //商品描述
        orderInfo.setPrice(param.getPrice());                       //商品单价
        orderInfo.setExtrasParams("");                        //订单的附加信息

        // The channel payment UI is shown on mActivity, so onCreate or IninSDK must have run
        // first.
        Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);
    }

    public void CheckUpdateStart() {
    }

    public void CheckUpdateFinish() {
    }

    public void ClickEnterGameButton() {
    }

    public void arriveRole() {
    }

    /**
     * 进入游戏
     */
    public void enterGame() {
        // When JYSL_ISSHOWSDKAGE is nonzero the floating view is destroyed before the role is
        // reported.
        if (PrileLorConfig.JYSL_ISSHOWSDKAGE != 0) {
            JKFloatView.getInstance(mActivity).onDestroy();
        }
        // Scene 3 marks entering the game; submitUserInfo only treats scene 1 differently.
        submitUserInfo(PrileLorConfig.onEnterRoleInfo, 3);

    }

    /**
     * 创建角色
     */
    public void createRole() {
        if (PrileLorConfig.JYSL_ISSHOWSDKAGE != 0) {
            JKFloatView.getInstance(mActivity).onDestroy();
        }
        // Scene 1 is the only scene reported to the channel as a new role.
        submitUserInfo(PrileLorConfig.onCreateRoleInfo, 1);

    }

    /**
     * 角色升级
     */
    public void roleUpLevel() {
        // Scene 2 reaches the channel with the same not-new flag as entering the game.
        submitUserInfo(PrileLorConfig.onLevelUpRoleInfo, 2);

    }

    /**
     * Copies the stored role param into a GameRoleInfo, filling fixed values for fields the proxy
     * does not track, and passes it to User.setGameRoleInfo. Any exception, including a null
     * dcRoleParam when the matching PrileLorConfig field was never filled, is printed and
     * swallowed, so the channel gets no report.
     */
    private void submitUserInfo(DcRoleParam dcRoleParam, int gameScene) {
        try{
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(dcRoleParam.getServerId());                    //服务器ID
            gameRoleInfo.setServerName(dcRoleParam.getServerName());                //服务器名称
            gameRoleInfo.setGameRoleName(dcRoleParam.getRoleName());                //角色名称
            gameRoleInfo.setGameRoleID(dcRoleParam.getRoleId());                    //角色ID
            gameRoleInfo.setGameBalance("5000");                                  //游戏币余额
            gameRoleInfo.setVipLevel("0");                                          //VIP等级
            // Role level is sent only when IS_REPORT_LEVEL is 1; otherwise the field is left
            // unset.
            if(PrileLorConfig.IS_REPORT_LEVEL == 1){
                gameRoleInfo.setGameUserLevel(dcRoleParam.getRoleLevel() + "");     //角色等级
            }

            gameRoleInfo.setPartyName("");                                          //帮派名称
            gameRoleInfo.setRoleCreateTime(dcRoleParam.getRoleCreateTime());               //角色创建时间
            gameRoleInfo.setPartyId("");                                            //帮派ID
            gameRoleInfo.setGameRoleGender("");                                     //角色性别
            gameRoleInfo.setGameRolePower("");                                      //角色战力
            gameRoleInfo.setPartyRoleId("");                                        //角色在帮派中的ID
            gameRoleInfo.setPartyRoleName("");                                      //角色在帮派中的名称
            gameRoleInfo.setProfessionId("");                                       //角色职业ID
            gameRoleInfo.setProfession("");                                         //角色职业名称

            gameRoleInfo.setFriendlist("无");                      //角色好友列表

            // 仅创建角色时标记为新角色
            if (gameScene == 1) {
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);
            } else {
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 打开实名认证界面
     */
    public void openIdCheck() {
    }

    public void showFloat() {

    }

    public void showTips(boolean isShowNikeName) {
    }


    public void closeFloat() {
    }

    /**
     * sdk app 申请完权限，回调调用
     *
     * @param requestCode  请求码
     * @param permissions  权限数组
     * @param grantResults 允许结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, the code used by IninSDK, is handled; an empty result array, which
        // Android delivers when the request is interrupted, is ignored.
        if (requestCode != 1 || grantResults.length == 0) {
            return;
        }
        // Only the first result is checked, which is READ_PHONE_STATE in IninSDK's request order;
        // a denied storage permission still lets init proceed.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Same init sequence as IninSDK: notifiers first, then Sdk.init with the configured
            // product code and key.
            initQkNotifiers();
            String productcode = PlatformConfig.getInstance().getData("productcode", "YOUR_PRODUCT_CODE");
            String productkey = PlatformConfig.getInstance().getData("productkey", "YOUR_PRODUCT_KEY");
            Sdk.getInstance().init(mActivity, productcode, productkey);
        } else {
            // Denial of the checked permission ends the process.
            System.exit(0);
            mActivity.finish();
        }

    }

    public void onCreate(Bundle paramBundle) {
        // Sets mActivity so later lifecycle forwards and channel calls have an activity.
        mActivity = JyslSDK.getInstance().getActivity();
        Sdk.getInstance().onCreate(mActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /**
     * onStart, onPause and onResume skip forwarding while mActivity is null; the other lifecycle
     * forwards pass it on as is.
     */
    public void onStart() {
        if (mActivity != null) {
            Sdk.getInstance().onStart(mActivity);
        }
    }

    public void onPause() {
        if (mActivity != null) {
            Sdk.getInstance().onPause(mActivity);
        }

    }

    public void onResume() {
        if (mActivity != null) {
            Sdk.getInstance().onResume(mActivity);
        }

    }

    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public void onStop() {
        Sdk.getInstance().onStop(mActivity);
    }


    public void onDestroy() {
        Sdk.getInstance().onDestroy(mActivity);

    }

    public void onRestart() {
        Sdk.getInstance().onRestart(mActivity);
    }

    /**
     * Returns true on both paths, so the caller treats the back press as handled.
     */
    public boolean onBackPressed() {

        // If the channel shows its own exit dialog, exit is delegated directly; otherwise a local
        // dialog calls exit only from the positive button, and the negative button just closes it.
        // In both cases the exit notifier ends the process.
        if (Platform.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(mActivity);
        } else {
            new AlertDialog.Builder(mActivity).setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(mActivity);
                        }
                    }).setNegativeButton("取消", null).show();
        }
        return true;
    }

    /**
     * 保存当前数据
     *
     * @param outState Bundle
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 初始化时一些配置的改变，比如屏幕方向
     *
     * @param newConfig Configuration
     */
    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void showMarqueeView(JSONObject data) {
    }

    /**
     * 渠道登录验证
     *
     * @param sortedMap 渠道登录参数
     */
    private void loginVerifyToken(SortedMap<String, String> sortedMap) {
        // Posts the sorted channel uid and token to SDK_AUTHLOGIN; the response decides the proxy
        // session state.
        DcHttp.url(HttpContract.SDK_AUTHLOGIN)
                .param(sortedMap)
                .post(new BaseJsonResponse() {
                    @Override
                    public void onSuccess(final JSONObject jsonObject) {
                        DcLogUtil.d("loginVerifyToken", "onSuccess");
                        // Session fields are written inside runOnUiThread, so they change on the
                        // UI thread of the host activity.
                        JyslSDK.getInstance().getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // loginSuccessData gets the raw response first; getString
                                    // throws on a missing user_id or token, which skips the
                                    // remaining assignments and leaves isLogin unchanged, while
                                    // username uses optString and may be empty.
                                    DcPublicPlugin.getInstance().loginSuccessData(jsonObject);

                                    PrileLorConfig.sUid = jsonObject.getString("user_id");
                                    PrileLorConfig.sAccount = jsonObject.getString("user_id");
                                    PrileLorConfig.sNewUid = jsonObject.getString("user_id");
                                    PrileLorConfig.sToken = jsonObject.getString("token");
                                    PrileLorConfig.sUserName = jsonObject.optString("username");
                                    PrileLorConfig.getInstance().setIsLogin(true);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                    }

                    @Override
                    public void onSuccess(JSONArray jsonArray) {
                    }

                    @Override
                    public void onFail(JSONObject jsonObject) {
                        // Logs the server msg when present and an empty string otherwise; a null
                        // response is handled by the null check.
                        DcLogUtil.e("loginVerifyToken",
                                "onFaile msg: " + (jsonObject != null ? jsonObject.has("msg") ? jsonObject.optString("msg") : "" : ""));
                        // For h5 games, the default, a failed verification reopens channel login.
                        String gameType = PlatformConfig.getInstance().getData("Game_Type", "h5");

                        if (gameType.equals("h5")) {
                            login();
                        }
                    }

                    @Override
                    public void onMessage(final String msg) {
                        // Server messages are shown as a toast on the host activity.
                        DcToast.showMessage(JyslSDK.getInstance().getActivity(), msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
