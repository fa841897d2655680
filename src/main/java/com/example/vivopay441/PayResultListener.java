/*
 * Receives payment outcomes; result codes 0, -1, -2 and -3 each reach one method.
 */
package com.example.vivopay441;

/**
 * 支付结果回调，id 为商品编号
 */
public interface PayResultListener {
    void onPaySuccess(int id);

    void onPayCancel(int id);

    void onPayFail(int id);

    void onCanShuFail(int id);
}
