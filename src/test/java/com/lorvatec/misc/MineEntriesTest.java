/*
 * Opens each entry of the Mine tab while logged in and checks the screen it leads to. The entries
 * are the voucher list, settings with cache clearing, the account-cancellation guide and the about
 * screen, the FAQ, feedback and the goods-wanted form. entry logs in, starts tab 3, clicks the
 * given id and returns the activity that opened. Forms are filled through their EditTexts, and the
 * server's lists show what was sent.
 */
package com.lorvatec.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.AboutUsActivity;
import com.lorvatec.activity.FAQActivity;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.OpinionAndFeedBackActivity;
import com.lorvatec.activity.PreOrderActivity;
import com.lorvatec.activity.PreferentialActivity;
import com.lorvatec.activity.mine.ActivitySetting;
import com.lorvatec.shopserver.ShopData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The Mine tab's entries: vouchers, settings and about us, FAQ, feedback, goods asked for. */
public class MineEntriesTest extends AppTest {

    /** Logged in, the screen that the Mine tab's entry opens. */
    private <T extends Activity> T entry(int id, Class<T> type) {
        logIn();
        FragmentActivity main = tab(3);
        click(main, id);
        return opened(main, type);
    }

    @Test
    public void theVouchersListTheUsersVouchers() {
        // Held vouchers of kinds 1 to 3 are added before the screen opens; the third ends long
        // past, the others far ahead.
        for (int kind = 1; kind <= 3; kind++) {
            ShopData.HeldVoucher held = new ShopData.HeldVoucher();
            held.voucher = kind;
            held.end = kind == 3 ? "2020-01-31" : "2099-12-31";
            server.data().userByPhone(PHONE).vouchers.add(held);
        }
        PreferentialActivity vouchers = entry(R.id.ll_my_vouchers, PreferentialActivity.class);
        RecyclerView rows = vouchers.findViewById(R.id.preferential_recycler);
        // Only the two still valid are listed, and the empty-state view is hidden.
        assertEquals("the expired one left out", 2, rows.getAdapter().getItemCount());
        assertEquals("过期时间：2099-12-31", text(rows.getChildAt(0), R.id.tv_time));
        assertEquals(View.GONE, vouchers.findViewById(R.id.coupon_not).getVisibility());
    }

    @Test
    public void settingsClearTheCacheShowTheCancelGuideAndAboutUsDials() throws Exception {
        ActivitySetting setting = entry(R.id.ll_setting, ActivitySetting.class);
        // An empty file makes the cache non-empty before clearing; afterwards the label reads 0KB
        // and the directory holds nothing.
        new FileOutputStream(new File(setting.getCacheDir(), "page.cache")).close();
        click(setting, R.id.setting_clearCache);
        assertEquals("0KB", text(setting, R.id.setting_tvCache));
        assertEquals(0, setting.getCacheDir().list().length);
        // The cancellation entry shows a dialog, read as the latest one.
        click(setting, R.id.setting_account_cancellation);
        assertEquals("账号注销指引", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));

        click(setting, R.id.setting_about);
        AboutUsActivity about = opened(setting, AboutUsActivity.class);
        assertEquals("版本号：V1.0", text(about, R.id.tv_version));
        RecyclerView phones = about.findViewById(R.id.rv_tel_phone_list);
        assertEquals("TEL（客服热线）", text(phones.getChildAt(2), R.id.about_city));
        // The third phone row opens the dialer with the hot line; ACTION_DIAL only fills in the
        // number, so no call permission is involved.
        phones.getChildAt(2).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }

    @Test
    public void theFaqOpensAnAnswerUnderItsQuestion() {
        FAQActivity faq = entry(R.id.ll_common_question, FAQActivity.class);
        RecyclerView rows = faq.findViewById(R.id.rv_faq);
        assertEquals("配送范围是多少？", text(rows.getChildAt(0), R.id.tv_parent_question));
        // Tapping a question's container opens its answer as the next row, at index 1; settle lets
        // the list redraw first.
        rows.getChildAt(0).findViewById(R.id.container).performClick();
        settle();
        assertEquals("以门店为中心的配送范围内均可下单，首页可切换门店。", text(rows.getChildAt(1), R.id.tv_child_answer));
    }

    @Test
    public void feedbackIsSentWithItsContact() {
        OpinionAndFeedBackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.ed_input_opinion)).setText("希望增加夜间配送时段");
        ((EditText) feedback.findViewById(R.id.ed_input_telephone)).setText("13912345678");
        // The text and the contact both reach the server's feedback list, and the screen closes.
        click(feedback, R.id.btn_commit_opinion);
        assertTrue(feedback.isFinishing());
        ShopData.Note note = server.data().feedback.get(0);
        assertEquals("希望增加夜间配送时段", note.text);
        assertEquals("13912345678", note.contact);
    }

    @Test
    public void emptyFeedbackIsRefused() {
        OpinionAndFeedBackActivity feedback = openFeedback();
        ((EditText) feedback.findViewById(R.id.ed_input_telephone)).setText("13912345678");
        click(feedback, R.id.btn_commit_opinion);
        assertEquals("意见不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(server.data().feedback.isEmpty());
    }

    private OpinionAndFeedBackActivity openFeedback() {
        return entry(R.id.ll_opinion_and_feedback, OpinionAndFeedBackActivity.class);
    }

    @Test
    public void goodsNotYetSoldAreAskedFor() {
        PreOrderActivity ask = entry(R.id.ll_expect_goods, PreOrderActivity.class);
        // The screen opens with a notice dialog, which is dismissed by its button before the form
        // is filled.
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "朕知道了！").performClick();
        ((EditText) ask.findViewById(R.id.ed_input_goods_name)).setText("车厘子");
        ((EditText) ask.findViewById(R.id.ed_input_goods_content)).setText("智利进口 JJ级");
        ((EditText) ask.findViewById(R.id.ed_input_telephone)).setText("13912345678");
        // Submitting closes the screen and adds the wanted good to the server's list.
        click(ask, R.id.btn_commit_suggest);
        assertTrue(ask.isFinishing());
        assertEquals("车厘子", server.data().expectedGoods.get(0).name);
    }
}
