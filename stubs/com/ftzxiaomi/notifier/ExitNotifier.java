/* Stand-in for the channel SDK's exit callback. */
package com.ftzxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String msg);
}
