/* Stand-in for the host's state: the ids and flags that the host sets, the session and the role params. */
package com.dcproxy.framework;

import com.dcproxy.framework.bean.DcRoleParam;

public class PrileLorConfig {
    public static String JYSL_GAMEID = "", JYSL_PARTNERID = "", JYSL_CHANNEL_ID = "";
    public static int JYSL_ISSHOWSDKAGE, IS_REPORT_LEVEL;
    public static String sUid, sAccount, sNewUid, sToken, sUserName;
    public static DcRoleParam onCreateRoleInfo, onEnterRoleInfo, onLevelUpRoleInfo;
    private static final PrileLorConfig INSTANCE = new PrileLorConfig();
    private boolean isInit;
    private boolean isLogin;

    public static PrileLorConfig getInstance() {
        return INSTANCE;
    }

    public boolean isInit() { return isInit; }
    public void setIsInit(boolean isInit) { this.isInit = isInit; }
    public boolean isLogin() { return isLogin; }
    public void setIsLogin(boolean isLogin) { this.isLogin = isLogin; }
}
