/* Stand-in for the channel SDK's login callback. */
package com.ftzxiaomi.notifier;

import com.ftzxiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
