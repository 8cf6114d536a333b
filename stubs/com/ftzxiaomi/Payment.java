/* Billing stand-in for the channel SDK: answers unpaid, unless a test's own setAnswer says otherwise. */
package com.ftzxiaomi;

import android.app.Activity;

import com.ftzxiaomi.entity.GameRoleInfo;
import com.ftzxiaomi.entity.OrderInfo;
import com.ftzxiaomi.notifier.PayNotifier;

import java.util.UUID;

public class Payment {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int CANCELLED = 2;
    private static final Payment INSTANCE = new Payment();
    private int answer = UNPAID;
    private OrderInfo orderInfo;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo role) {
        this.orderInfo = orderInfo;
        Sdk.log("pay " + orderInfo.values + " role " + role.values);
        PayNotifier notifier = Platform.getInstance().getPayNotifier();
        String cpOrderId = (String) orderInfo.values.get("cpOrderID");
        if (answer == PAID) {
            notifier.onSuccess(UUID.randomUUID().toString(), cpOrderId, "");
        } else if (answer == CANCELLED) {
            notifier.onCancel(cpOrderId);
        } else {
            notifier.onFailed(cpOrderId, "-1", "unpaid");
        }
    }
}
