package com.example.webrtccloudgame;

import com.zalverio.telribex.bean.RechargeInfo;

/**
 * Callback for a chosen recharge option, payment way and price.
 */
public interface RechargeListener {
    void onRecharge(RechargeInfo rechargeInfo, String payway, int price);

    /**
     * No-op by default, so implementers override it only when needed.
     */
    default void onRechargeMessage(RechargeInfo rechargeInfo, String payway, String orderNo) {

    }
}
