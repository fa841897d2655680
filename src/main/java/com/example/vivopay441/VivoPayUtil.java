/*
 * Wraps the vivo union SDK behind a lazily created singleton. onApplication must run first: it
 * initialises the SDK and opens the preferences store that pay writes to when it records each
 * order number. login or loginFuWu stores the account openId in mUid, and pay later passes it as
 * extUid. pay builds an order number that ends in a two-digit product id, and queryOrderResult
 * reads that id back from the last two characters. Both send the SDK a completion notice on
 * success.
 */
package com.example.vivopay441;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.example.vivopay441.bean.OrderBean;
import com.example.vivopay441.bean.RoleInfoBean;
import com.example.vivopay441.util.VivoSignUtils;
import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoQueryOrderInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class VivoPayUtil {

    /**
     * Null until onApplication runs, so addRequestIdToCache fails before that.
     */
    public static SharedPreferences sp;

    private VivoPayUtil() {
    }

    private static VivoPayUtil vivoPayUtil;

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static VivoPayUtil getInstance() {
        if (vivoPayUtil == null) {
            vivoPayUtil = new VivoPayUtil();
        }
        return vivoPayUtil;
    }

    public void onApplication(Context context, boolean isDebug) {
        VivoUnionSDK.initSdk(context, Config.APP_ID, isDebug);
        sp = context.getSharedPreferences("vivopay", Context.MODE_PRIVATE);
        // Copies the stored set, because the set returned by getStringSet must not be modified in
        // place.
        unCheckPayRequestId = new HashSet<>(sp.getStringSet(UNCHECKPAYREQUESTID, new HashSet<String>()));
    }

    static String UNCHECKPAYREQUESTID = "UN_CHECK_PAY_REQUEST_IDS";

    public static void registerOrderResultEventHandler(OrderResultEventHandler handler) {
        VivoUnionSDK.registerOrderResultEventHandler(handler);
    }

    /**
     * Order numbers recorded by pay. The shown code only ever adds to this set.
     */
    static Set<String> unCheckPayRequestId;

    /**
     * 集成支付后才可以使用该功能
     *
     * @param cpOrderNumber 支付时的订单号
     * @param orderNumber   vivo 订单号，支付成功后返回
     * @param orderAmount   支付金额，支付时的金额
     * @param vivoQueryOrderResult 查询结果
     */
    public static void queryOrderResult(String cpOrderNumber, String orderNumber, String orderAmount, final VivoQueryOrderResult vivoQueryOrderResult) {
        // The signed map also includes version 1.0.0, which is not set on the builder.
        final HashMap<String, String> params = new HashMap<>();
        params.put("appId", Config.APP_ID);
        params.put("cpId", Config.CP_ID);
        params.put("cpOrderNumber", cpOrderNumber);
        params.put("orderNumber", orderNumber);
        params.put("orderAmount", orderAmount);
        params.put("version", "1.0.0");
        String signature = VivoSignUtils.getVivoSign(params, Config.APP_KEY);
        VivoQueryOrderInfo vivoQueryOrderInfo = new VivoQueryOrderInfo.Builder(signature)
                .appId(Config.APP_ID)
                .cpId(Config.CP_ID)
                .cpOrderNumber(cpOrderNumber)
                .orderNumber(orderNumber)
                .orderAmount(orderAmount).build();
        VivoUnionSDK.queryOrderResult(vivoQueryOrderInfo, new QueryOrderCallback() {
            @Override
            public void onResult(int resultCode, OrderResultInfo info) {
                switch (resultCode) {
                    case 0:// 补单成功
                        Log.d("qygad", "补单成功" + info.getCpOrderNumber());
                        // 订单号最后两位是商品编号
                        String cpOrderNo = info.getCpOrderNumber();
                        // Takes the last two characters as the product id, so an order number
                        // ending in 07 yields 7. parseInt throws on non-digits, and substring
                        // throws if the number is shorter than two characters.
                        int productId = Integer.parseInt(cpOrderNo.substring(cpOrderNo.length() - 2, info.getCpOrderNumber().length()));
                        Log.e("ryw", "补单id" + productId);
                        if (vivoQueryOrderResult != null) {
                            vivoQueryOrderResult.onResult(productId);
                        }
                        // The completion notice is sent after the caller's callback, whether or
                        // not a callback was given.
                        sendCompleteOrderNotification(info);
                        break;
                    case 1:
                        Log.d("qygad", "补单1");

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 用于游戏内上传游戏角色信息。
     *
     * @param vivoRoleInfo
     */
    public void reportRoleInfo(VivoRoleInfo vivoRoleInfo) {
        //上报角色信息
        VivoUnionSDK.reportRoleInfo(vivoRoleInfo);
    }

    public Activity activity;


    /**
     * An empty value means no login has succeeded yet. Once the openId is stored, login and
     * loginFuWu return early.
     */
    private String mUid = "";

    public void login(final Activity activity) {
        if (!TextUtils.isEmpty(mUid)) {
            return;
        }
        // The callback is registered before VivoUnionSDK.login so that the login result reaches it
        // and sets mUid.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                mUid = openId;
            }

            @Override
            public void onVivoAccountLogout(int code) {

            }

            @Override
            public void onVivoAccountLoginCancel() {

            }
        });
        VivoUnionSDK.login(activity);
    }

    public void loginFuWu(final Activity activity,
                          final String roleId,
                          final String roleLevel,
                          final String roleName,
                          final String serverId,
                          final String serverName) {
        if (!TextUtils.isEmpty(mUid)) {
            return;
        }
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                mUid = openId;
                // Role info is reported only after a successful login, using the values captured
                // when loginFuWu was called.
                VivoRoleInfo vivoRoleInfo = new VivoRoleInfo(roleId, roleLevel, roleName, serverId, serverName);
                reportRoleInfo(vivoRoleInfo);
            }

            @Override
            public void onVivoAccountLogout(int code) {

            }

            @Override
            public void onVivoAccountLoginCancel() {

            }
        });
        VivoUnionSDK.login(activity);
    }

    public static void sendCompleteOrderNotification(OrderResultInfo info) {
        VivoUnionSDK.sendCompleteOrderNotification(info);
    }

    /**
     * Hold the order number and amount from the most recent pay call.
     */
    private String cpPayOrderNumber;
    private String cpOrderAmount;

    /**
     * vivo渠道 发起支付
     *
     * @param activity
     * @param id            商品编号，支付结果回调时返回
     * @param orderAmount   总金额
     * @param extInfo
     * @param notifyUrl
     */
    public void pay(final Activity activity, final int id, String orderAmount, String extInfo,
                    String notifyUrl, final PayResultListener payResultListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // Produces 17 digits, running from the year through the milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        String timeStr = simpleDateFormat.format(new Date(currentTimeMillis));
        final SecureRandom rnd = new SecureRandom();

        // The remainder falls in -999..999 and is flipped to 0..999, so %03d always gives three
        // digits.
        int rndInt = rnd.nextInt() % 1000;
        if (rndInt < 0) {
            rndInt = -rndInt;
        }
        // 时间 + 三位随机数 + 两位商品编号
        String timeStrFormat = "%s%03d%02d";
        // For example, a time string, rndInt 42 and id 7 give the time followed by 04207. An id
        // above 99 prints three digits and breaks the two-digit suffix that queryOrderResult
        // reads, so ids must stay within 0..99.
        String requestId = String.format(timeStrFormat, timeStr, rndInt, id);
        Log.d("qygad", "requestId11111" + requestId);
        cpPayOrderNumber = requestId;
        cpOrderAmount = orderAmount;

        String productDesc = "扩展参数";
        String productName = "http://urlurlurl";
        // The role info is a set of fixed strings from getRoleInfoBean, and all of them are signed
        // along with the order.
        OrderBean orderBean = new OrderBean(cpPayOrderNumber, productDesc, productName, orderAmount, extInfo, notifyUrl, getRoleInfoBean());
        // createPayInfo writes the passed value back into VivoSign.PAYID, so this call leaves
        // PAYID unchanged.
        VivoPayInfo vivoPayInfo = VivoSign.createPayInfo(
                mUid,
                VivoSign.PAYID,
                orderBean);
        // The order number is saved before payment starts, so it stays recorded whatever the
        // result.
        addRequestIdToCache(requestId);
        VivoUnionSDK.payV2(activity, vivoPayInfo, new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int retCode, OrderResultInfo orderResultInfo) {
                // Runs before the null check, so it logs even when there is no listener.
                Log.e("qygad", "orderNumber:" + orderResultInfo.getCpOrderNumber());
                if (payResultListener == null) {
                    return;
                }
                if (payResultListener != null) {
                    // Code 0 reports success and then notifies the SDK that the order is complete.
                    // Codes -1, -2 and -3 map to cancel, fail and parameter error. Any other code
                    // is ignored.
                    if (retCode == 0) {
                        payResultListener.onPaySuccess(id);
                        //通知SDK完单
                        sendCompleteOrderNotification(orderResultInfo);
                    }
                    if (retCode == -1) {
                        //支付取消
                        payResultListener.onPayCancel(id);
                    }
                    if (retCode == -2) {
                        // 支付失败
                        payResultListener.onPayFail(id);
                    }
                    if (retCode == -3) {
                        //参数错误
                        payResultListener.onCanShuFail(id);
                    }
                }
            }
        });
    }

    /**
     * Returns fixed strings. VivoSign signs them and places them into the pay info.
     */
    public RoleInfoBean getRoleInfoBean() {
        String balance = "用户余额";
        String vip = "用户vip等级";
        String level = "用户角色等级";
        String party = "工会";
        String roleId = "角色ID";
        String roleName = "角色名";
        String serverName = "区服信息";
        RoleInfoBean roleInfoBean = new RoleInfoBean(balance, vip, level, party, roleId, roleName, serverName);
        return roleInfoBean;
    }

    private void addRequestIdToCache(String reqId) {
        unCheckPayRequestId.add(reqId);
        // Stores a fresh copy of the set. apply writes it to disk asynchronously.
        sp.edit().putStringSet(UNCHECKPAYREQUESTID, new HashSet<>(unCheckPayRequestId)).apply();
    }

    /**
     * Passes the outcome of the SDK exit dialog to the listener. A null listener means both
     * outcomes are ignored.
     */
    public void ExitGame(final Activity activity, final VivoExitGameListener vivoExitGameListener) {
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                //当用户关闭退出SDK弹出框时被调用
                if (vivoExitGameListener != null) {
                    vivoExitGameListener.onExitCancel();
                }
            }

            @Override
            public void onExitConfirm() {
                //当用户确认退出时被调用
                if (vivoExitGameListener != null) {
                    vivoExitGameListener.onExitConfirm();
                }

            }
        });
    }
}
