/*
 * Checks the recommend-code screens of the Mine tab while logged in. These cover the user's code,
 * its invitations and QR code, sharing and paying for VIP, and entering another user's code. They
 * also cover what the paid dialog's image opens for a non-VIP and for a VIP. Results are read from
 * the screen, the latest toast and dialog, and the server's user record.
 */
package com.lorvatec.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityRecommendCode;
import com.lorvatec.activity.FragmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class RecommendCodeTest extends AppTest {

    @Test
    public void theCodeItsQrAndInvitationsShowAndPaymentsStayUnpaid() throws Exception {
        logIn();
        FragmentActivity main = tab(3);
        click(main, R.id.ll_my_recommend_code);
        ActivityRecommendCode code = opened(main, ActivityRecommendCode.class);
        assertEquals("R10001", text(code, R.id.recommend_tvMyCode));
        assertEquals("1次", text(code, R.id.tvInvitationNum));
        // The invited user's phone shows masked in the list.
        assertEquals("138****0003", text(((RecyclerView) code.findViewById(R.id.recommend_recycler)).getChildAt(0), R.id.item_recommend_user));

        click(code, R.id.recommend_tvInvitationNearby);
        ImageView qr = ShadowDialog.getLatestDialog().findViewById(R.id.recommend_imgCode);
        // The QR bitmap's ARGB pixels feed ZXing: RGBLuminanceSource turns them to luminance,
        // HybridBinarizer to black and white, and QRCodeReader decodes the spread link, which
        // carries the code.
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)));
        assertEquals("https://shop.example:1443/Spread?code=R10001", new QRCodeReader().decode(image).getText());

        // With no WeChat app on the device, sharing ends in a toast.
        click(code, R.id.recommend_tvInvitationWeChat);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        click(code, R.id.recommend_tvOpenVip);
        ShadowDialog.getLatestDialog().findViewById(R.id.payment_alipay).performClick();
        // The Alipay attempt ends in a failure toast, polled for, and vipUntil stays null.
        waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.data().users.get(0).vipUntil);
    }

    @Test
    public void aReferralCodeIsSetOnlyOnce() {
        logIn();
        FragmentActivity main = tab(3);
        assertEquals("推荐码输入成功", enterCode(main, "R10002"));
        // A second code is refused; the referrer stays 2, the first code's user, and the dialog
        // stays open.
        assertEquals("您已填写过推荐码", enterCode(main, "R10003"));
        assertEquals(2, server.data().users.get(0).referrer);
        assertTrue("the dialog stays", ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Opens the code dialog, enters the code, commits, and after settle returns the latest toast.
     */
    private static String enterCode(FragmentActivity main, String code) {
        click(main, R.id.ll_RecommendCode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_etCode)).setText(code);
        dialog.findViewById(R.id.dialog_tvCommit).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void afterPayingANonVipGetsTheCodeScreenAndAVipTheWeChatShare() {
        logIn();
        // tab(2, "showDialog") starts the tab screen showing the dialog whose image is tapped.
        FragmentActivity main = tab(2, "showDialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.img).performClick();
        settle();
        opened(main, ActivityRecommendCode.class);

        // A VIP for 30 more days turns the same tap into the WeChat share, which ends in the toast
        // and starts no activity.
        server.data().users.get(0).vipUntil = LocalDate.now().plusDays(30).toString();
        main = tab(2, "showDialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.img).performClick();
        settle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
