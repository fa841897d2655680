// Stand-in for the vivo union SDK (billing and sign-in), which no registry serves: only the members this project calls.
// It logs what it is given and answers on this device: login with a local account, pay and order query unpaid.
// Only test code changes the answers, through payResultCode and queryResultCode.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    /** payV2's answer: 0 paid, -1 cancelled, -2 failed (unpaid), -3 wrong parameters. */
    public static int payResultCode = -2;
    /** queryOrderResult's answer: 0 paid, 1 unpaid. */
    public static int queryResultCode = 1;

    private static final Map<Activity, VivoAccountCallback> accountCallbacks = new WeakHashMap<>();

    public static void initSdk(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "initSdk appId=" + appId + " debug=" + isDebug);
    }

    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        Log.i(TAG, "registerOrderResultEventHandler " + handler);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallbacks.put(activity, callback);
    }

    public static void login(Activity activity) {
        Log.i(TAG, "login " + activity);
        VivoAccountCallback callback = accountCallbacks.get(activity);
        if (callback != null) {
            callback.onVivoAccountLogin("local", "local-open-id", "local-token");
        }
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    /**
     * Calls back at once, before returning, with the static payResultCode and shows nothing; the
     * vivo SDK instead opens its payment screen and calls back only after the player leaves it.
     */
    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        Log.i(TAG, "payV2 " + payInfo);
        callback.onVivoPayResult(payResultCode, new OrderResultInfo(payInfo.params.get("cpOrderNumber")));
    }

    public static void queryOrderResult(VivoQueryOrderInfo queryInfo, QueryOrderCallback callback) {
        Log.i(TAG, "queryOrderResult " + queryInfo);
        callback.onResult(queryResultCode, new OrderResultInfo(queryInfo.params.get("cpOrderNumber")));
    }

    public static void sendCompleteOrderNotification(OrderResultInfo info) {
        Log.i(TAG, "sendCompleteOrderNotification " + info.getCpOrderNumber());
    }

    public static void exit(Activity activity, final VivoExitCallback callback) {
        Log.i(TAG, "exit " + activity);
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
