/*
 * Tests the wallet, points, withdrawal, pay-password and check-in screens against server, whose
 * user record for PHONE the tests both seed and inspect through user(). Each test sets fields on
 * that record and opens a screen, either through mine() or by starting it directly. It then clicks
 * and types its way through, and asserts on view texts, toasts, the latest dialog and the record
 * afterwards. The file's own click(View) and rows() helpers settle after a click and force a
 * RecyclerView layout so that its rows exist to count.
 */
package com.lorvatec.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityIntegral;
import com.lorvatec.activity.ActivityIntegralLog;
import com.lorvatec.activity.ActivityIntegralWithdraw;
import com.lorvatec.activity.ActivityPrivacyPolicy;
import com.lorvatec.activity.ActivityPunchClock;
import com.lorvatec.activity.ActivitySettingPsd;
import com.lorvatec.activity.ActivityWallet;
import com.lorvatec.activity.ActivityWalletDetails;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.mine.ActivitySetting;
import com.lorvatec.shopserver.ShopData;
import com.lorvatec.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Objects;

/** The wallet, points and their withdrawal, the pay password and the daily check-in. */
public class WalletJobTest extends AppTest {

    @Test
    public void walletRecordsByTab() {
        FragmentActivity main = mine();
        // The test sets none of these figures (78.5 here, 1260 points later), so they are the
        // record's starting values; the Mine tab prefixes ￥, while the wallet screen shows the
        // bare number.
        assertEquals("￥78.5", text(main, R.id.mine_tvWallet));
        click(main, R.id.ll_wallet);
        ActivityWallet wallet = opened(main, ActivityWallet.class);
        assertEquals("78.5", text(wallet, R.id.wallet_tvBalance));
        // rows() lays the list out first, because a RecyclerView that has not been laid out has no
        // children to count.
        assertEquals(4, rows(wallet, R.id.wallet_recycler));
        click(wallet, R.id.wallet_tvbalanceDetails);
        ActivityWalletDetails details = opened(wallet, ActivityWalletDetails.class);
        assertEquals(4, rows(details, R.id.walletDetails_recycler));
        assertEquals("-50.00", text(row(details, R.id.walletDetails_recycler, 0), R.id.walletDetails_tvPrice));
        ((TabLayout) details.findViewById(R.id.wallet_tabLayout)).getTabAt(1).select(); // 充值记录
        // Selecting a tab directly skips the click helper, which is the one that settles, so
        // settle() is called by hand before counting.
        settle();
        // The recharge tab shows 2 of the 4 records, and the first of them is an Alipay recharge.
        assertEquals(2, rows(details, R.id.walletDetails_recycler));
        assertEquals("支付宝充值", text(row(details, R.id.walletDetails_recycler, 0), R.id.walletDetails_tvTitle));
    }

    @Test
    public void unpaidRechargeKeepsTheBalance() {
        logIn();
        ActivityWallet wallet = start(ActivityWallet.class);
        click(wallet, R.id.wallet_layoutAlapay);
        // The second row of amounts is 100, which the commit button shows as "￥100.0", a tab and
        // the button text.
        click(row(wallet, R.id.wallet_recycler, 1));
        assertEquals("￥100.0\t立即充值", text(wallet, R.id.wallet_tvCommit));
        click(wallet, R.id.wallet_tvCommit);
        waitFor("the Alipay answer", () -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed recharge must leave the record's balance, its record count and the displayed
        // balance all unchanged.
        assertEquals(78.5, user().balance, 0);
        assertEquals(4, user().walletRecords.size());
        assertEquals("78.5", text(wallet, R.id.wallet_tvBalance));
    }

    @Test
    public void withdrawalChecksThePasswordAndIsRefusedBinding() {
        // The password is preset so that typing 135790 into the pay-password prompt passes the
        // check and the flow reaches the binding step.
        user().payPassword = "135790";
        FragmentActivity main = mine();
        assertEquals("1260", text(main, R.id.mine_tvIntegral));
        click(main, R.id.ll_integral);
        ActivityIntegral points = opened(main, ActivityIntegral.class);
        assertEquals(2, rows(points, R.id.integral_recycler)); // the header and the pending points
        assertEquals("1260", text(points, R.id.integral_Num));
        // Tapping the entry expands the list from 2 rows to 4.
        click(points, R.id.integral_layoutEnter);
        assertEquals(4, rows(points, R.id.integral_recycler));
        click(points, R.id.integral_tvRule);
        // The rule dialog shows the server's pointRule text word for word.
        assertEquals(server.data().pointRule, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.integral_rule));
        click(points, R.id.integral_tvWithdraw);
        ActivityIntegralWithdraw withdraw = opened(points, ActivityIntegralWithdraw.class);
        assertEquals("1260", text(withdraw, R.id.integral_w_tvFraction));
        assertEquals("已累计赚取1760分", text(withdraw, R.id.integral_w_totalIntegral));
        assertEquals(4, rows(withdraw, R.id.integral_w_recycler));

        // Both channels stop at account binding, WeChat with "not installed" and Alipay with an
        // authorisation error, so the points stay at 1260.
        click(withdraw, R.id.integral_btnWithdraw); // WeChat, the default
        payPassword(withdraw, "135790");
        waitFor("the WeChat binding", () -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        click(withdraw, R.id.integral_layoutAliPay);
        click(withdraw, R.id.integral_btnWithdraw);
        payPassword(withdraw, "135790");
        waitFor("the Alipay binding", () -> "系统异常,请重新尝试授权".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1260, user().points);

        click(withdraw, R.id.integral_w_tvDetails);
        ActivityIntegralLog log = opened(withdraw, ActivityIntegralLog.class);
        assertEquals(1, rows(log, R.id.integral_log_recycler));
    }

    @Test
    public void cashOutNeedsEnoughPoints() {
        user().points = 300;
        logIn();
        ActivityIntegralWithdraw withdraw = start(ActivityIntegralWithdraw.class);
        // The withdraw screen is already open; the faked WeChat answer alone triggers the
        // cash-out, and with 300 points the dialog says 500 are needed for 5.0.
        weChatAuthorises();
        assertTrue(dialogShows("积分不足，提现5.0元需要500积分"));
        assertEquals(300, user().points);

        // With 800 points, the 500-point cash-out succeeds and leaves 800 − 500 = 300; the entry
        // at index 1 is then checked for the WeChat type.
        user().points = 800;
        weChatAuthorises();
        assertTrue(ShadowToast.showedToast("提现操作成功"));
        assertTrue(withdraw.isFinishing());
        assertEquals(300, user().points);
        assertEquals("提现到微信", user().cashOuts.get(1).type);
    }

    @Test
    public void createThenChangePayPassword() {
        FragmentActivity main = mine();
        click(main, R.id.ll_setting);
        ActivitySetting setting = opened(main, ActivitySetting.class);
        click(setting, R.id.setting_psd);
        ActivitySettingPsd create = opened(setting, ActivitySettingPsd.class);
        // No pay password is set yet, so the form offers the phone and code fields and not the
        // old-password field; the later update form is the reverse.
        assertNull(create.findViewById(R.id.setPsd_etOldPsd));
        type(create, R.id.setPsd_etPhone, PHONE);
        // The code left from logIn is kept, so the wait below ends only when a new code is sent
        // for this screen's request, and that new code is the one typed.
        String loginCode = server.sms().lastCode(PHONE);
        click(create, R.id.setPsd_clSendCode);
        waitFor("the SMS code", () -> !Objects.equals(loginCode, server.sms().lastCode(PHONE)));
        type(create, R.id.setPsd_etCode, server.sms().lastCode(PHONE));
        type(create, R.id.setPsd_etPsd, "123456");
        type(create, R.id.setPsd_etInspectPsd, "123456");
        click(create, R.id.setPsd_clCommit);
        assertTrue(create.isFinishing());
        // The server record now holds the new password, which the update step below must give as
        // the old one.
        assertEquals("123456", user().payPassword);

        click(setting, R.id.setting_psd);
        ActivitySettingPsd update = opened(setting, ActivitySettingPsd.class);
        assertNull(update.findViewById(R.id.setPsd_etCode));
        changePayPassword(update, "123456", "654321");
        assertEquals("操作成功，已修改密码", ShadowToast.getTextOfLatestToast());
        assertTrue(update.isFinishing());
        assertEquals("654321", user().payPassword);
    }

    @Test
    public void wrongOldPayPasswordIsRefused() {
        user().payPassword = "123456";
        logIn();
        ActivitySettingPsd update = start(ActivitySettingPsd.class);
        // A wrong old password gets a toast, and the screen stays open with the stored password
        // unchanged.
        changePayPassword(update, "111111", "222222");
        assertEquals("原支付密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        assertEquals("123456", user().payPassword);
    }

    @Test
    public void checkInAndClaimAReward() {
        // Check-ins are stored as ISO date strings, and the two previous days give a streak of 2
        // before today's check-in.
        LocalDate today = LocalDate.now();
        user().checkIns.add(today.minusDays(2).toString());
        user().checkIns.add(today.minusDays(1).toString());
        FragmentActivity main = mine();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_sign).getVisibility());
        click(main, R.id.ll_sign);
        ActivityPunchClock clock = opened(main, ActivityPunchClock.class);
        assertEquals("签到领5积分", text(clock, R.id.btnTvSign));
        assertEquals("2", text(clock, R.id.punch_continuityDays));
        click(clock, R.id.btnSign);
        assertEquals("今日已签到", text(clock, R.id.btnTvSign));
        assertFalse(clock.findViewById(R.id.btnSign).isEnabled());
        assertEquals("3", text(clock, R.id.punch_continuityDays));
        // Checking in adds 5 points: 1260 + 5 = 1265, and the streak becomes 3.
        assertEquals(1265, user().points);

        click(row(clock, R.id.rewardRecycler, 0)); // 3 days in a row: 10 points
        click(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("领取成功，获得10积分", ShadowToast.getTextOfLatestToast());
        // The 3-day reward adds 10 more: 1265 + 10 = 1275, and the row then shows its received
        // mark.
        assertEquals(1275, user().points);
        assertEquals(View.VISIBLE, row(clock, R.id.rewardRecycler, 0).findViewById(R.id.ic_imgReceive).getVisibility());

        click(clock, R.id.tvRule);
        assertTrue(text(opened(clock, ActivityPrivacyPolicy.class), R.id.tv_content).startsWith("一、每日签到"));
    }

    @Test
    public void checkInOnceADayAndRewardsOnlyOnceReached() {
        logIn();
        ActivityPunchClock first = start(ActivityPunchClock.class);
        // Both screens load before either checks in, so the second screen's button is still
        // enabled, and the refusal has to come from the server's once-a-day rule.
        ActivityPunchClock second = start(ActivityPunchClock.class);
        click(first, R.id.btnSign);
        click(second, R.id.btnSign);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user().checkIns.size());
        assertEquals(1265, user().points);

        // With a streak of 1, claiming the 3-day reward is refused, and the points stay at 1265.
        click(row(second, R.id.rewardRecycler, 0));
        click(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("签到天数未达到领取条件", ShadowToast.getTextOfLatestToast());
        assertEquals(1265, user().points);
    }

    // ---- helpers ----

    private ShopData.User user() {
        // Looks the record up by PHONE on every call; tests write its fields to seed state and
        // read them to see what the screens changed.
        return server.data().userByPhone(PHONE);
    }

    /** Logs in and opens the Mine tab. */
    private FragmentActivity mine() {
        logIn();
        FragmentActivity main = start(FragmentActivity.class);
        click(main, R.id.personal_layout);
        return main;
    }

    /** WeChat's answer to the withdraw screen's authorisation request, as the WeChat app hands it to WXEntryActivity. */
    private static void weChatAuthorises() {
        // An errCode of 0 is the WeChat SDK's success code; state and code are the values
        // WXEntryActivity is handed with the answer.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.state = "TYPE_WITHDRAW";
        resp.code = "wx-code";
        start(WXEntryActivity.class).onResp(resp);
        settle();
    }

    /** Fills the update form (old, new, new again) and commits it. */
    private static void changePayPassword(Activity update, String old, String changed) {
        type(update, R.id.setPsd_etOldPsd, old);
        type(update, R.id.setPsd_etNewPsd, changed);
        type(update, R.id.setPsd_etAgainPsd, changed);
        click(update, R.id.setPsd_clCommit);
    }

    private static boolean dialogShows(String text) {
        return shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    private static void click(View view) {
        view.performClick();
        // Each click is followed by settle(), so the assertions after it see the click's effects.
        settle();
    }

    /** Lays a list out and counts its rows. */
    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // The list is measured at an exact 1080px width with no height limit, so the layout is not
        // cut off at a screen height and every row is laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getChildCount();
    }
}
