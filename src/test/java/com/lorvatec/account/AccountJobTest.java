/*
 * Drives the account screens under Robolectric against the shop server held by the AppTest base
 * class, checking what the screens show and also what the server's data and the shared preferences
 * hold afterwards. Where one screen starts another, a test takes the next started intent from the
 * shadow, builds that activity itself, and hands its result back with receiveResult, doing the
 * system's part by hand. Verification codes are read back from the server's sms record, and a
 * wrong code is always picked as one that differs from the code actually sent. The tests cover
 * registering, the login checks, WeChat binding, avatar upload, profile edits, the silent re-login
 * and the Mine tab's entries.
 */
package com.lorvatec.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityIntegral;
import com.lorvatec.activity.ActivityPrivacyPolicy;
import com.lorvatec.activity.ActivityPunchClock;
import com.lorvatec.activity.ActivityRecommendCode;
import com.lorvatec.activity.ActivityWallet;
import com.lorvatec.activity.ClipImageActivity;
import com.lorvatec.activity.FAQActivity;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.ModifyPswActivity;
import com.lorvatec.activity.ModifyTelePhoneActivity;
import com.lorvatec.activity.ModifyUserNameActivity;
import com.lorvatec.activity.MyAccountActivity;
import com.lorvatec.activity.OpinionAndFeedBackActivity;
import com.lorvatec.activity.PreOrderActivity;
import com.lorvatec.activity.PreferentialActivity;
import com.lorvatec.activity.address.AddressActivity;
import com.lorvatec.activity.mine.ActivityContactService;
import com.lorvatec.activity.mine.ActivitySetting;
import com.lorvatec.activity.set_psd.ActivityBindPhone;
import com.lorvatec.shopserver.ShopData;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.time.LocalDate;

/** Log in, register, log out, and the account profile. */
public class AccountJobTest extends AppTest {
    /**
     * A second phone, used for registering and for a phone change;
     * registerRefusesARegisteredPhoneAndAnExpiredOrWrongCode expects the server to hold no user
     * for it after failed attempts, while PHONE is one it already knows.
     */
    private static final String NEW_PHONE = "13900000002";

    @Test
    public void registerFromTheMineTabLogOutAndLogInWithTheCode() {
        // Fragment index 3 opens the main screen on the Mine tab; nobody is logged in yet, so the
        // name field shows the logged-out label.
        ActivityController<FragmentActivity> tabs = mineTab();
        FragmentActivity main = start(tabs);
        assertEquals("登录/注册", text(main, R.id.tv_user_name));
        click(main, R.id.rl_login);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginActivity login = start(Robolectric.buildActivity(LoginActivity.class, toLogin));
        // WeChat is not installed in the test device, so the screen hides the WeChat login row.
        assertEquals("no WeChat login without WeChat", View.GONE, login.findViewById(R.id.layoutWechat).getVisibility());

        Dialog register = registerDialog(login, NEW_PHONE);
        // The tap asks the server for a code; settle lets the reply arrive before the code is read
        // from the server's sms record.
        register.findViewById(R.id.tv_register_code).performClick();
        settle();
        ((EditText) register.findViewById(R.id.ed_register_vc_code)).setText(server.sms().lastCode(NEW_PHONE));
        ((CheckBox) register.findViewById(R.id.cb_register_agree)).setChecked(true);
        register.findViewById(R.id.btn_do_register).performClick();
        settle();
        // A successful registration finishes the login screen and stores the server's password for
        // the new user under user_psw.
        assertTrue(login.isFinishing());
        ShopData.User user = server.data().userByPhone(NEW_PHONE);
        assertEquals(user.psw, prefs().getString("user_psw", ""));
        // These changes land on the server's user after login, so the Mine tab only shows them if
        // it fetches again when the login result comes back.
        user.vouchers.add(voucher());
        user.points = 120;
        user.balance = 35.5;

        // Hands the login screen's result to the main screen as the system would; the tab then
        // shows 120 points, a balance of 35.5 as "￥35.5", and the voucher badge for the one held
        // voucher.
        shadowOf(main).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        settle();
        assertEquals(user.name, text(main, R.id.tv_user_name));
        assertEquals("会员等级：普通会员", text(main, R.id.tv_user_vip_lever));
        assertEquals("120", text(main, R.id.mine_tvIntegral));
        assertEquals("￥35.5", text(main, R.id.mine_tvWallet));
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_vouchers).getVisibility());

        ActivitySetting setting = tapOpens(main, R.id.ll_setting, ActivitySetting.class);
        // Logging out finishes the settings screen and clears login_flag and user_psw.
        click(setting, R.id.setting_Cancellation);
        assertTrue(setting.isFinishing());
        assertFalse(prefs().getBoolean("login_flag", false));
        assertEquals("", prefs().getString("user_psw", ""));
        // Pausing and resuming makes the tab read the logged-out state again.
        tabs.pause().resume();
        settle();
        assertEquals("登录/注册", text(main, R.id.tv_user_name));
        // The cart tab needs a login, so while logged out it opens the login screen.
        LoginActivity again = tapOpens(main, R.id.car_layout, LoginActivity.class);
        type(again, R.id.ed_user_account, NEW_PHONE);
        click(again, R.id.tv_send_code);
        type(again, R.id.ed_user_vc_code, server.sms().lastCode(NEW_PHONE));
        ((CheckBox) again.findViewById(R.id.cb_sign_agree)).setChecked(true);
        click(again, R.id.btn_do_login);
        assertTrue(again.isFinishing());
        assertTrue(prefs().getBoolean("login_flag", false));
        assertEquals(user.psw, prefs().getString("user_psw", ""));
    }

    @Test
    public void loginChecksPhoneAgreementAndCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_send_code);
        assertEquals("手机号格式不正确!", ShadowToast.getTextOfLatestToast());
        click(login, R.id.btn_do_login);
        assertEquals("请先同意相关条款隐私政策和用户协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_sign_agree)).setChecked(true);
        click(login, R.id.btn_do_login);
        assertEquals("手机号有误！", ShadowToast.getTextOfLatestToast());

        type(login, R.id.ed_user_account, PHONE);
        TextView send = login.findViewById(R.id.tv_send_code);
        click(login, R.id.tv_send_code);
        // Sending a code starts a 60-second countdown that disables the button; idling the main
        // looper for 60 seconds below brings the label and clickability back.
        assertEquals("剩余60秒", send.getText().toString());
        assertFalse(send.isClickable());
        type(login, R.id.ed_user_vc_code, "12345");
        click(login, R.id.btn_do_login);
        assertEquals("请输入6位数验证码！", ShadowToast.getTextOfLatestToast());
        // Whichever of the two codes differs from the one sent is typed, so the login must fail.
        type(login, R.id.ed_user_vc_code, "000000".equals(server.sms().lastCode(PHONE)) ? "111111" : "000000");
        click(login, R.id.btn_do_login);
        assertEquals("验证码错误或已过期!", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("login_flag", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());

        // The agreement link opens the privacy screen with type 1 and the policy link with type 0.
        assertEquals(1, tapOpens(login, R.id.login_tvAgreement, ActivityPrivacyPolicy.class).getIntent().getIntExtra("type", -1));
        assertEquals(0, tapOpens(login, R.id.login_tvPolicy, ActivityPrivacyPolicy.class).getIntent().getIntExtra("type", -1));
    }

    @Test
    public void registerRefusesARegisteredPhoneAndAnExpiredOrWrongCode() {
        LoginActivity login = start(LoginActivity.class);
        Dialog register = registerDialog(login, PHONE);
        register.findViewById(R.id.tv_register_code).performClick();
        settle();
        // contains is used because the toast may carry more text around the message.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("此号码已注册！"));

        ((EditText) register.findViewById(R.id.ed_register_account)).setText(NEW_PHONE);
        ((EditText) register.findViewById(R.id.ed_register_vc_code)).setText("123456");
        ((CheckBox) register.findViewById(R.id.cb_register_agree)).setChecked(true);
        register.findViewById(R.id.btn_do_register).performClick();
        settle();
        assertEquals("验证码已失效！", ShadowToast.getTextOfLatestToast());
        // Only after a code is really sent does a wrong code get the wrong-code message instead of
        // the expired one.
        register.findViewById(R.id.tv_register_code).performClick();
        settle();
        ((EditText) register.findViewById(R.id.ed_register_vc_code))
                .setText("123456".equals(server.sms().lastCode(NEW_PHONE)) ? "654321" : "123456");
        register.findViewById(R.id.btn_do_register).performClick();
        settle();
        assertEquals("验证码有误！", ShadowToast.getTextOfLatestToast());
        assertNull(server.data().userByPhone(NEW_PHONE));
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAccountWithoutPhoneIsBoundThenLogsInAtOnce() {
        LoginActivity login = start(LoginActivity.class);
        // what WXEntryActivity hands on when WeChat authorises (WeChat itself is a device app, not installed here)
        login.receiveData("TYPE_LOGING", new Intent().putExtra("code", "auth-1"));
        settle();
        // The server knows no phone for this WeChat account, so the login screen opens the bind
        // screen instead of logging in.
        ActivityBindPhone bind = opened(login, ActivityBindPhone.class);
        type(bind, R.id.bind_etPhone, PHONE);
        click(bind, R.id.bind_clSendCode);
        type(bind, R.id.bind_etCode, server.sms().lastCode(PHONE));
        click(bind, R.id.bind_clBind);
        assertTrue(bind.isFinishing());
        assertTrue(prefs().getBoolean("login_flag", false));
        // Binding stores the WeChat unionid passed in the bind screen's intent on the user with
        // that phone.
        assertEquals(bind.getIntent().getStringExtra("unionid"), server.data().userByPhone(PHONE).unionid);

        // With the stored login cleared, the same authorisation now finds a bound user and logs in
        // at once, storing that user's password.
        prefs().clear();
        LoginActivity again = start(LoginActivity.class);
        again.receiveData("TYPE_LOGING", new Intent().putExtra("code", "auth-1"));
        settle();
        assertTrue(again.isFinishing());
        assertEquals("123456", prefs().getString("user_psw", ""));
    }

    @Test
    public void avatarFromCameraOrGalleryIsClippedUploadedAndShown() throws Exception {
        logIn();
        // Both permissions are granted up front so the camera and gallery choices go straight to
        // their intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyAccountActivity account = start(MyAccountActivity.class);
        ImageView avatar = account.findViewById(R.id.civ_user_icon);
        // Camera pictures are 40 by 20 and gallery pictures 30 by 50, so the clipped square on the
        // server is 20 and 30 pixels on a side.
        for (String source : new String[] {"打开相机", "从相册中选择"}) {
            Drawable before = avatar.getDrawable();
            click(account, R.id.rl_account_user_icon);
            shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source).performClick();
            Intent asked = shadowOf(account).getNextStartedActivity();
            Intent answer = null;
            int width = source.equals("打开相机") ? 40 : 30;
            int height = source.equals("打开相机") ? 20 : 50;
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
                // the camera writes the photo to the file behind the FileProvider Uri it was given
                Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                // Dropping the leading "/external/" segment leaves the path relative to external
                // storage, where the picture is written before the result comes back.
                picture(new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", "")), width, height);
            } else {
                File file = new File(account.getCacheDir(), "gallery.png");
                picture(file, width, height);
                // A gallery pick answers with the file's Uri; a camera answer stays null because
                // the photo is already in the file.
                answer = new Intent().setData(Uri.fromFile(file));
            }
            shadowOf(account).receiveResult(asked, Activity.RESULT_OK, answer);
            // The result from the source makes the account screen start the clipping screen, whose
            // save result is handed back in turn.
            Intent toClip = shadowOf(account).getNextStartedActivity();
            ClipImageActivity clip = start(Robolectric.buildActivity(ClipImageActivity.class, toClip));
            click(clip, R.id.tv_save);
            shadowOf(account).receiveResult(toClip, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
            settle();

            String photo = server.data().userByPhone(PHONE).photo;
            assertEquals(photo, prefs().getString("user_photo", ""));
            // Fetches the uploaded photo with the app's own OkHttp client to check the server
            // keeps a square of min(width, height).
            okhttp3.Response served = OkGo.getInstance().getOkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url("https://app-server.example:1443/UserPhoto/" + photo).build()).execute();
            byte[] bytes = served.body().bytes();
            Bitmap square = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            assertEquals(Math.min(width, height), square.getWidth());
            assertEquals(Math.min(width, height), square.getHeight());
            // Glide loads the avatar off the main thread, so the test waits until a new Glide
            // drawable replaces the one from before.
            waitFor("the new avatar", () -> avatar.getDrawable() != null && avatar.getDrawable() != before
                    && avatar.getDrawable().getClass().getName().startsWith("com.bumptech.glide"));
        }
    }

    @Test
    public void nameAndPhoneAndPasswordAreSavedOnTheServer() {
        logIn();
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class);
        MyAccountActivity account = start(controller);
        // The account screen shows the phone with its middle four digits masked.
        assertEquals("138****0001", text(account, R.id.tv_user_telephone));
        ShopData.User user = server.data().userByPhone(PHONE);

        ModifyUserNameActivity name = tapOpens(account, R.id.rl_modify_username, ModifyUserNameActivity.class);
        // A name of only spaces counts as empty and is refused.
        type(name, R.id.ed_input_username, "  ");
        click(name, R.id.btn_confirm_modify);
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        type(name, R.id.ed_input_username, "小林");
        click(name, R.id.btn_confirm_modify);
        assertEquals("小林", user.name);

        ModifyTelePhoneActivity phone = tapOpens(account, R.id.rl_modify_telephone, ModifyTelePhoneActivity.class);
        type(phone, R.id.ed_input_new_phone, NEW_PHONE);
        click(phone, R.id.btn_verification_code);
        String code = server.sms().lastCode(NEW_PHONE);
        // A wrong code leaves the server's phone unchanged; the right code then changes both the
        // server and user_number.
        type(phone, R.id.ed_input_verification, "000000".equals(code) ? "111111" : "000000");
        click(phone, R.id.btn_post_commit_new_phone);
        assertEquals("验证码验证失败", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, user.phone);
        type(phone, R.id.ed_input_verification, code);
        click(phone, R.id.btn_post_commit_new_phone);
        assertEquals(NEW_PHONE, user.phone);
        assertEquals(NEW_PHONE, prefs().getString("user_number", ""));

        // Resuming the account screen makes it show the new name and the masked new phone.
        controller.pause().resume();
        settle();
        assertEquals("小林", text(account, R.id.tv_user_name));
        assertEquals("139****0002", text(account, R.id.tv_user_telephone));

        ModifyPswActivity psw = tapOpens(account, R.id.rl_account_and_password, ModifyPswActivity.class);
        // A wrong old password fails and leaves the server's password as 123456.
        type(psw, R.id.ed_input_old_psw, "654321");
        type(psw, R.id.ed_input_news_psw, "abc12345");
        type(psw, R.id.ed_reinput_news_psw, "abc12345");
        click(psw, R.id.btn_confirm_modify);
        assertEquals("失败!", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", user.psw);
        type(psw, R.id.ed_input_old_psw, "123456");
        click(psw, R.id.btn_confirm_modify);
        assertEquals("abc12345", user.psw);
        assertEquals("the silent re-login sends the new one", "abc12345", prefs().getString("user_psw", ""));
        assertTrue(psw.isFinishing());
    }

    @Test
    public void theMineTabLogsInAgainWhenTheSessionEnded() {
        logIn();
        ActivityController<FragmentActivity> tabs = mineTab();
        FragmentActivity main = start(tabs);
        assertEquals(View.GONE, main.findViewById(R.id.view_vouchers).getVisibility());

        // The stored password still matches, so the tab logs in again and the voucher count
        // appears.
        server.reset(); // the server forgot every session
        server.data().userByPhone(PHONE).vouchers.add(voucher());
        tabs.pause().resume();
        settle();
        assertEquals("the voucher count needs a session", View.VISIBLE, main.findViewById(R.id.view_vouchers).getVisibility());

        server.reset();
        // With the password changed on the server, the re-login fails and the badge stays hidden.
        server.data().userByPhone(PHONE).psw = "changed elsewhere";
        server.data().userByPhone(PHONE).vouchers.add(voucher());
        tabs.pause().resume();
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.view_vouchers).getVisibility());
    }

    @Test
    public void mineTabEntriesOpenTheirScreensOrLogin() {
        // entries and screens are parallel arrays, so entry i must open screens[i] once logged in.
        int[] entries = {R.id.ll_my_vouchers, R.id.ll_integral, R.id.ll_address_manager, R.id.ll_my_recommend_code, R.id.ll_sign,
                R.id.ll_opinion_and_feedback, R.id.ll_expect_goods, R.id.ll_common_question, R.id.ll_wallet, R.id.ll_setting, R.id.rl_login};
        Class<?>[] screens = {PreferentialActivity.class, ActivityIntegral.class, AddressActivity.class, ActivityRecommendCode.class,
                ActivityPunchClock.class, OpinionAndFeedBackActivity.class, PreOrderActivity.class, FAQActivity.class, ActivityWallet.class,
                ActivitySetting.class, MyAccountActivity.class};
        FragmentActivity main = start(mineTab());
        for (int entry : entries) {
            // While logged out every entry, the profile row included, opens the login screen.
            click(main, entry);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // Contact service opens without a login.
        click(main, R.id.ll_ContactService);
        assertEquals(ActivityContactService.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        logIn();
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static ActivityController<FragmentActivity> mineTab() {
        // Builds, without starting, the main screen on fragment index 3, so a test can pause and
        // resume the controller.
        return Robolectric.buildActivity(FragmentActivity.class, new Intent().putExtra("fragment_index", 3));
    }

    private static Dialog registerDialog(LoginActivity login, String phone) {
        // The register form is a dialog, so it is taken as the latest dialog shown rather than
        // from a started intent.
        click(login, R.id.tv_goto_register);
        Dialog register = ShadowDialog.getLatestDialog();
        ((EditText) register.findViewById(R.id.ed_register_account)).setText(phone);
        return register;
    }

    private static ShopData.HeldVoucher voucher() {
        ShopData.HeldVoucher v = new ShopData.HeldVoucher();
        v.voucher = 1;
        // Ends seven days from today, so the voucher is still valid whenever the test runs.
        v.end = LocalDate.now().plusDays(7).toString();
        return v;
    }

    /** Taps the view and starts the screen that the tap asked for, as the system would. */
    private static <T extends Activity> T tapOpens(Activity from, int id, Class<T> type) {
        click(from, id);
        return opened(from, type);
    }

    private static void picture(File file, int width, int height) throws Exception {
        // The camera's target path may sit in folders that do not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

}
