/* Stand-in for the channel SDK's accounts: the player's account is the one set with setAccount. */
package com.ftzxiaomi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ftzxiaomi.entity.GameRoleInfo;
import com.ftzxiaomi.entity.UserInfo;
import com.ftzxiaomi.notifier.LoginNotifier;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    private String account;
    private GameRoleInfo gameRoleInfo;
    private boolean isCreateRole;

    public static User getInstance() {
        return INSTANCE;
    }

    /** null: the player closes the login screen. */
    public void setAccount(String uid) {
        account = uid;
    }

    /** The login screen answers later, on the main thread. */
    public void login(Activity activity) {
        Sdk.log("login");
        new Handler(Looper.getMainLooper()).post(() -> {
            LoginNotifier notifier = Platform.getInstance().getLoginNotifier();
            if (account == null) {
                notifier.onCancel();
            } else {
                notifier.onSuccess(new UserInfo(account, UUID.randomUUID().toString()));
            }
        });
    }

    public void logout(Activity activity) {
        Sdk.log("logout");
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    /** The player switches account in the channel's own screen. */
    public void switchAccount(String uid) {
        account = uid;
        Sdk.log("switchAccount " + uid);
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo(uid, UUID.randomUUID().toString()));
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
        gameRoleInfo = info;
        this.isCreateRole = isCreateRole;
        Sdk.log("setGameRoleInfo " + info.values + " isCreateRole=" + isCreateRole);
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return isCreateRole;
    }
}
