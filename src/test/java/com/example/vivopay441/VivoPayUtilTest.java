/*
 * Drives VivoPayUtil against the logging VivoUnionSDK stub under Robolectric. It checks outcomes
 * in three places: the stub's log, the listener calls recorded in results, and the set of
 * unchecked order numbers kept in VivoPayUtil.sp. The stub answers payV2 and queryOrderResult
 * synchronously from static codes, so each test sets a code just before the call it should drive,
 * and the @After method puts them back.
 */
package com.example.vivopay441;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VivoPayUtilTest {
    /**
     * Built and brought to the resumed state by setup(); the stub keys account callbacks by
     * Activity instance.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A shared singleton, so values it keeps, such as the open id from login, outlive the call
     * that set them.
     */
    private final VivoPayUtil util = VivoPayUtil.getInstance();
    private final List<String> results = new ArrayList<>();

    private final PayResultListener payListener = new PayResultListener() {
        public void onPaySuccess(int id) { results.add("success " + id); }
        public void onPayCancel(int id) { results.add("cancel " + id); }
        public void onPayFail(int id) { results.add("fail " + id); }
        public void onCanShuFail(int id) { results.add("canshu " + id); }
    };

    /**
     * Restores the stub's defaults, pay failing with -2 and the query answering unpaid, because
     * they are static and would otherwise leak into the next test.
     */
    @After
    public void answerUnpaid() {
        VivoUnionSDK.payResultCode = -2;
        VivoUnionSDK.queryResultCode = 1;
    }

    /**
     * Returns the messages the stub logged under its tag that start with prefix, e.g. "payV2"
     * gives one entry per payV2 call.
     */
    private static List<String> sdkLog(String prefix) {
        return ShadowLog.getLogsForTag("VivoUnionSDK").stream()
                .map(item -> item.msg).filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    /**
     * Reads the stored set straight from the preferences; it is null if nothing has been stored
     * yet.
     */
    private Set<String> uncheckedOrders() {
        return VivoPayUtil.sp.getStringSet(VivoPayUtil.UNCHECKPAYREQUESTID, null);
    }

    @Test
    public void loginFuWuReportsRoleOnceAndKeepsOpenId() {
        util.loginFuWu(activity, "r1", "5", "Hero", "s1", "Server 1");
        util.loginFuWu(activity, "r2", "6", "Other", "s2", "Server 2");
        util.login(activity);

        // Only the first loginFuWu may report role info, and the SDK login must run just once in
        // all.
        assertEquals(1, sdkLog("login").size());
        assertEquals(Arrays.asList("reportRoleInfo roleId=r1, roleLevel=5, roleName=Hero, serverId=s1, serverName=Server 1"),
                sdkLog("reportRoleInfo"));
        // A null listener and empty ext and notify values must not stop pay, whose payV2 request
        // must carry the open id the stub's login handed back.
        util.pay(activity, 1, "1.00", "", "", null);
        assertTrue(sdkLog("payV2").get(0).contains("extUid=local-open-id"));
    }

    @Test
    public void payKeepsOrderNumbersAndReachesListenerByResultCode() {
        // With the default -2 answer both payments fail, but their order numbers must still be
        // kept.
        util.pay(activity, 3, "1.00", "ext", "http://notify", payListener);
        util.pay(activity, 12, "6.00", "ext", "http://notify", payListener);
        Set<String> orders = uncheckedOrders();
        assertEquals(2, orders.size());
        // Each order number is 22 digits and ends with the product id in two digits: 3 becomes 03,
        // and 12 stays 12.
        assertTrue(orders.stream().allMatch(order -> order.matches("\\d{22}")));
        assertTrue(orders.stream().anyMatch(order -> order.endsWith("03")));
        assertTrue(orders.stream().anyMatch(order -> order.endsWith("12")));
        // The signature passed to payV2 must be a 32-character lowercase hex MD5, the form
        // VivoSignUtils produces.
        assertTrue(sdkLog("payV2").get(0).matches(".*signature=[0-9a-f]{32}.*"));

        // Each code is set right before the pay it should decide, since the stub answers before
        // payV2 returns.
        VivoUnionSDK.payResultCode = 0;
        util.pay(activity, 5, "1.00", "", "", payListener);
        VivoUnionSDK.payResultCode = -1;
        util.pay(activity, 6, "1.00", "", "", payListener);
        VivoUnionSDK.payResultCode = -3;
        util.pay(activity, 7, "1.00", "", "", payListener);
        // In call order, -2 maps to fail, 0 to success, -1 to cancel and -3 to onCanShuFail.
        assertEquals(Arrays.asList("fail 3", "fail 12", "success 5", "cancel 6", "canshu 7"), results);
        // Only the one successful pay, product 5, is acknowledged to the SDK.
        assertEquals(1, sdkLog("sendCompleteOrderNotification").size());

        VivoUnionSDK.payResultCode = 0;
        util.pay(activity, 8, "1.00", "", "", null);
        // A successful pay with a null listener adds no result, and the count staying at 1 shows
        // it sends no completion notification either.
        assertEquals(5, results.size());
        assertEquals(1, sdkLog("sendCompleteOrderNotification").size());

        // after a restart the earlier unchecked orders are still kept
        util.onApplication(RuntimeEnvironment.getApplication(), false);
        util.pay(activity, 9, "1.00", "", "", null);
        // The count of 7 covers every pay in this test (3, 12, 5, 6, 7, 8 and 9), so even the paid
        // orders 5 and 8 stay recorded.
        assertEquals(7, uncheckedOrders().size());
    }

    @Test
    public void queryOrderResultCallsBackProductIdOnlyWhenPaid() {
        List<Integer> ids = new ArrayList<>();
        VivoUnionSDK.queryResultCode = 0;
        // The product id comes from the order number's last two digits, so ...07 must call back
        // with 7.
        VivoPayUtil.queryOrderResult("2026121610000012345607", "vivo-1", "1.00", ids::add);
        VivoPayUtil.queryOrderResult("2026121610000012345608", "vivo-2", "1.00", null);
        // Both paid queries are acknowledged, including the one with no callback.
        assertEquals(2, sdkLog("sendCompleteOrderNotification").size());
        VivoUnionSDK.queryResultCode = 1;
        VivoPayUtil.queryOrderResult("2026121610000012345609", "vivo-3", "1.00", ids::add);

        // Only the paid query that has a callback reports; the unpaid ...09 neither calls back nor
        // sends a notification.
        assertEquals(Arrays.asList(7), ids);
        assertEquals(2, sdkLog("sendCompleteOrderNotification").size());
    }

    @Test
    public void exitDialogButtonsReachListener() {
        VivoExitGameListener exitListener = new VivoExitGameListener() {
            public void onExitCancel() { results.add("cancel"); }
            public void onExitConfirm() { results.add("confirm"); }
        };
        // Positive maps to confirm and negative to cancel; with a null listener the click must be
        // ignored without error.
        util.ExitGame(activity, exitListener);
        click(DialogInterface.BUTTON_POSITIVE);
        util.ExitGame(activity, exitListener);
        click(DialogInterface.BUTTON_NEGATIVE);
        util.ExitGame(activity, null);
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("confirm", "cancel"), results);
    }

    /**
     * Clicks a button on the most recently shown dialog, then drains the main looper so the click
     * handler has run before the asserts.
     */
    private static void click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
