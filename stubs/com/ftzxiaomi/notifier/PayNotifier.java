/* Stand-in for the channel SDK's payment callback. */
package com.ftzxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);

    void onCancel(String cpOrderId);

    void onFailed(String cpOrderId, String code, String msg);
}
