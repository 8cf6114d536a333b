/* Stand-in for the channel SDK's settings: keeps the notifiers and flags that the plug-in hands it. */
package com.ftzxiaomi;

import com.ftzxiaomi.notifier.ExitNotifier;
import com.ftzxiaomi.notifier.InitNotifier;
import com.ftzxiaomi.notifier.LoginNotifier;
import com.ftzxiaomi.notifier.LogoutNotifier;
import com.ftzxiaomi.notifier.PayNotifier;
import com.ftzxiaomi.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform INSTANCE = new Platform();
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;
    private boolean showExitDialog;

    public static Platform getInstance() {
        return INSTANCE;
    }

    public Platform setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
    public Platform setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
    public Platform setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
    public Platform setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
    public Platform setPayNotifier(PayNotifier n) { payNotifier = n; return this; }
    public Platform setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }

    public void setIsLandScape(boolean isLandScape) {
    }

    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    public void setShowExitDialog(boolean showExitDialog) {
        this.showExitDialog = showExitDialog;
    }
}
