/*
 * Shows the user's invitation code and share link, lists invitation records page by page, and
 * sells purchase options paid through WeChat Pay or Alipay. initView wires up the clicks and
 * starts two requests: one fills beanWeChatShare with the code, link, title and image, and
 * getVipDate fills the options, counters, rule text and invitation list. Network callbacks set the
 * shared state (page, rechargePrice, beanWeChatShare) and the click handlers read it, so share and
 * QR actions do nothing, and payments send 0.00, until the matching response has arrived. A
 * successful Alipay result or a "smartRecommend" data-bus message resets page to 1 and reloads.
 */
package com.lorvatec.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivatec.mivatecUtil.convert.UrlUtf8Util;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterInvitationDetails;
import com.lorvatec.adapter.AdapterRecommendRecharge;
import com.lorvatec.entity.BeanVipData;
import com.lorvatec.entity.BeanWeChatShare;
import com.lorvatec.entity.OrderBeanPay;
import com.lorvatec.entity.WeChatBean;
import com.lorvatec.utils.PayResult;
import com.lorvatec.utils.Rom;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.utils.WXPayUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, data-bus receiver and purchase-option callback, so all three
 * kinds of event end up in methods of this activity.
 */
public class ActivityRecommendCode extends BaseActivity implements View.OnClickListener, DataBusReceiver, AdapterRecommendRecharge.OnRecommendRechargeClick {

    @Bind(R.id.recommend_ivBack)
    ImageView recommend_ivBack;
    @Bind(R.id.recommend_ivShare)
    ImageView recommend_ivShare;
    @Bind(R.id.recommend_tvMyCode)
    TextView recommend_tvMyCode;
    @Bind(R.id.layout_copy_code)
    LinearLayout layout_copy_code;
    @Bind(R.id.viewMyInvitation)
    View viewMyInvitation;
    @Bind(R.id.viewRule)
    View viewRule;
    @Bind(R.id.layoutMyInvitation)
    LinearLayout layoutMyInvitation;
    @Bind(R.id.layoutRule)
    LinearLayout layoutRule;
    @Bind(R.id.tvMyInvitation)
    TextView tvMyInvitation;
    @Bind(R.id.tvRule)
    TextView tvRule;
    @Bind(R.id.recommend_tvInvitationWeChat)
    TextView recommend_tvInvitationWeChat;
    @Bind(R.id.recommend_tvInvitationNearby)
    TextView recommend_tvInvitationNearby;
    @Bind(R.id.recommend_recycler)
    RecyclerView recommend_recycler;
    @Bind(R.id.recommend_tvTips)
    TextView recommend_tvTips;
    @Bind(R.id.tvInvitationNum)
    TextView tvInvitationNum;
    @Bind(R.id.tvInvitationIntegral)
    TextView tvInvitationIntegral;
    @Bind(R.id.recommend_LoadMore)
    TextView recommend_LoadMore;
    @Bind(R.id.layout_toMyInvitation)
    LinearLayout layout_toMyInvitation;
    @Bind(R.id.layout_toRule)
    TextView layout_toRule;
    @Bind(R.id.recommend_Recharge)
    RecyclerView recommend_Recharge;
    @Bind(R.id.recommend_tvOpenVip)
    TextView recommend_tvOpenVip;
    @Bind(R.id.recommend_Recharge_layout)
    ConstraintLayout recommend_Recharge_layout;
    private AdapterInvitationDetails adapterInvitationDetails;
    /**
     * Backing list of the invitation adapter. getVipDate clears it for page 1 and appends later
     * pages, so the adapter must keep this same list instance.
     */
    private List<BeanVipData.JFListBean> jfList = new ArrayList<>();
    /**
     * Purchase options. Each response replaces the whole list, and the selected flag on one entry
     * marks the current choice.
     */
    private List<BeanVipData.JFVipTypesBean> jfVipTypesList = new ArrayList<>();
    private AdapterRecommendRecharge adapterRecommendRecharge;

    /**
     * Stays null until the share-address request succeeds; showShare and the QR button check it
     * first.
     */
    private BeanWeChatShare beanWeChatShare;
    /**
     * Holds the QR-code dialog so its cancel button can dismiss it. showBottomDialog and
     * PaymentMethod use local variables of the same name instead.
     */
    private Dialog dialog;
    /**
     * 1-based page number for getVipDate. Load more increments it, and a failed request rolls it
     * back.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_recommend_code;
    }

    @Override
    protected void initView() {
        super.initView();
        // On API 21 and above, the content draws under a transparent status bar; older versions
        // keep the default bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        recommend_ivBack.setOnClickListener(this);
        recommend_ivShare.setOnClickListener(this);
        layoutMyInvitation.setOnClickListener(this);
        layoutRule.setOnClickListener(this);
        recommend_tvInvitationNearby.setOnClickListener(this);
        recommend_tvInvitationWeChat.setOnClickListener(this);
        recommend_LoadMore.setOnClickListener(this);
        recommend_tvOpenVip.setOnClickListener(this);

        layout_copy_code.setOnClickListener(this);

        // Both requests are asynchronous, and their callbacks use the adapters created below. This
        // relies on responses being delivered on the main thread after initView has returned.
        weCh0atShare();

        getVipDate();


        adapterInvitationDetails = new AdapterInvitationDetails(jfList, this);
        recommend_recycler.setAdapter(adapterInvitationDetails);

        adapterRecommendRecharge = new AdapterRecommendRecharge(jfVipTypesList, this);
        adapterRecommendRecharge.setOnRecommendRechargeClick(this);
        recommend_Recharge.setAdapter(adapterRecommendRecharge);

    }

    /**
     * Encodes content as a 300x300 QR code with a UTF-8 hint so non-ASCII text survives. It then
     * turns the bit matrix into an ARGB pixel array, black for set modules and white otherwise,
     * and shows it in imageView. The createQRCode(String) overload wraps this in a dialog.
     */
    public void createQRCode(String content, ImageView imageView) {
        QRCodeWriter qRCodeWriter = new QRCodeWriter();
        Map<EncodeHintType, String> hintType = new HashMap<>();
        hintType.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix bitMatrix = null;
        int widthPix = 300;
        int heightPix = 300;
        try {
            bitMatrix = qRCodeWriter.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hintType);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // The array is width squared because the image is square. Pixel (i, j) is stored at
        // i*300+j; for example, i=2 and j=5 lands at index 605.
        int[] pixels = new int[widthPix * widthPix];
        for (int i = 0; i < widthPix; i++) {
            for (int j = 0; j < heightPix; j++) {
                if (bitMatrix.get(i, j)) {
                    pixels[i * widthPix + j] = 0xff000000;
                } else {
                    pixels[i * widthPix + j] = 0xffffffff;
                }
            }
        }
        // RGB_565 drops the alpha channel, which a black-and-white image does not need.
        Bitmap bitmap = Bitmap.createBitmap(pixels, widthPix, widthPix,
                Bitmap.Config.RGB_565);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View view) {
        // Single dispatcher for every view registered in initView, chosen by view id.
        switch (view.getId()) {
            case R.id.recommend_ivBack:
                finish();
                break;
            case R.id.recommend_ivShare:
                showBottomDialog();
                break;
            case R.id.layout_copy_code:
                // Copies whatever recommend_tvMyCode shows, which is set from the server's code
                // only once weCh0atShare's response arrives. cm is checked because
                // getSystemService can return null.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setText(recommend_tvMyCode.getText());
                    ToastUtils.showToast(ActivityRecommendCode.this, "复制成功");
                }
                break;
            case R.id.recommend_tvOpenVip:
                // Opens the payment chooser. The amount sent is the current rechargePrice, which
                // stays 0.00 until getVipDate selects the first option.
                PaymentMethod();
                break;
            case R.id.recommend_tvInvitationWeChat:
                showShare(TYPE_WECHAT);
                break;
            case R.id.recommend_tvInvitationNearby:
                // Does nothing until the share-address request has succeeded.
                if (beanWeChatShare != null)
                    createQRCode(beanWeChatShare.getUrl());
                break;
            // The two tabs toggle each other. The chosen tab's content and underline become
            // visible and its label takes the highlight color. The other tab's content becomes
            // GONE and its underline INVISIBLE, so the tab row keeps its size.
            case R.id.layoutMyInvitation:
                layout_toMyInvitation.setVisibility(View.VISIBLE);
                layout_toRule.setVisibility(View.GONE);
                tvMyInvitation.setTextColor(Color.parseColor("#F49727"));
                tvRule.setTextColor(Color.parseColor("#978578"));
                viewMyInvitation.setVisibility(View.VISIBLE);
                viewRule.setVisibility(View.INVISIBLE);
                break;
            case R.id.layoutRule:
                layout_toRule.setVisibility(View.VISIBLE);
                layout_toMyInvitation.setVisibility(View.GONE);
                tvMyInvitation.setTextColor(Color.parseColor("#978578"));
                tvRule.setTextColor(Color.parseColor("#F49727"));
                viewRule.setVisibility(View.VISIBLE);
                viewMyInvitation.setVisibility(View.INVISIBLE);
                break;
            case R.id.recommend_LoadMore:
                // Asks for the next page. getVipDate appends it because page is no longer 1, and
                // its onError steps page back if the request fails.
                page++;
                getVipDate();
                break;
            default:
                break;
        }
    }

    /*微信分享*/
    public void weCh0atShare() {
        OkGo.<String>get("https://shop.example:1443/api/Shopper/SpreadAddress")    // 请求方式和请求url
                .tag(this)                      // 请求的 tag, 主要用于取消对应的请求
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // If the body parses to null, beanWeChatShare stays null and the actions
                        // that depend on it are skipped. The code is passed through
                        // UrlUtf8Util.toUtf8String before it is displayed.
                        beanWeChatShare = new Gson().fromJson(response.body(), BeanWeChatShare.class);
                        if (beanWeChatShare != null)
                            recommend_tvMyCode.setText(UrlUtf8Util.toUtf8String(beanWeChatShare.getCode()));
                    }
                });
    }

    /**
     * Message codes: SDK_PAY_FLAG carries the Alipay result to mHandler, and OPPO_MSG_WHAT is the
     * delayed success message posted to oppoHandler.
     */
    private static final int SDK_PAY_FLAG = 1001;
    private static final int OPPO_MSG_WHAT = 800;

    /**
     * Shared with the share thread. It holds the downloaded or fallback image only until the
     * thumbnail is made.
     */
    private Bitmap bitmap;

    /**
     * Share targets for showShare: TYPE_WECHAT sends to a chat session and TYPE_WECHAT_MOMENT to
     * the timeline.
     */
    public static final int TYPE_WECHAT = 0;
    public static final int TYPE_WECHAT_MOMENT = 1;

    /**
     * Builds a webpage message from beanWeChatShare's link, title and comment. The image is
     * fetched on a new thread because GetLocalOrNetBitmap does blocking network I/O, and sendReq
     * is called from that thread once the thumbnail is ready. If WeChat is not installed, a toast
     * is shown instead.
     */
    private void showShare(int type) {
        if (beanWeChatShare == null) {
            return;
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        if (iwxapi.isWXAppInstalled()) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = beanWeChatShare.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = beanWeChatShare.getTitle();
            msg.description = beanWeChatShare.getComment();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    bitmap = GetLocalOrNetBitmap(beanWeChatShare.getImge());
                    if (bitmap == null) {
                        // Falls back to the bundled logo when the download or decode fails, so the
                        // message always gets a thumbnail.
                        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo);
                    }
                    // Scales to 150x150 so that only a small thumbnail, never the full image, goes
                    // into the message.
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    if (bitmap != null)
                        if (!bitmap.isRecycled()) {
                            bitmap = null;
                        }
                    msg.setThumbImage(thumb);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // Any type other than the two constants leaves scene at its default value.
                    switch (type) {
                        case TYPE_WECHAT:
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                            break;
                        case TYPE_WECHAT_MOMENT:
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            break;
                    }
                    iwxapi.sendReq(req);
                }
            }).start();

        } else {
            ToastUtils.showToast(this, "未安装微信");
        }
    }

    /**
     * Fetches page `page` with 20 records per page, together with the purchase options, membership
     * counters and rule text, and redraws all of them. This runs on every page load, so loading
     * more records also resets the chosen option to the first one.
     */
    public void getVipDate() {
        OkGo.<String>post("https://shop.example:1443/api/JFVipByShopper/FindByPage?pageNum=" + page + "&pageSize=20")    // 请求方式和请求url
                .tag(this)                      // 请求的 tag, 主要用于取消对应的请求
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("vipDate:", response.body());
                        BeanVipData beanVipData = new Gson().fromJson(response.body(), BeanVipData.class);
                        if (beanVipData != null) {
                            // Each response replaces the options and preselects the first. Its
                            // price is copied into rechargePrice and the button label; for
                            // example, if the first option costs 30, both payment calls then send
                            // 30.
                            if (beanVipData.getJFVipTypes() != null) {
                                jfVipTypesList.clear();
                                jfVipTypesList.addAll(beanVipData.getJFVipTypes());
                                if (jfVipTypesList.size() > 0) {
                                    jfVipTypesList.get(0).setSelected(true);
                                    rechargePrice = jfVipTypesList.get(0).getPayMoney();
                                    recommend_tvOpenVip.setText(String.format("立即购买 ¥%s", rechargePrice));
                                }
                                adapterRecommendRecharge.notifyDataSetChanged();
                            }

                            if (beanVipData.getVipState() != null) {
                                recommend_tvTips.setText(String.format("您当前返利权益剩余%s天，点击按钮购买或续费", beanVipData.getVipState().getDays()));
                                tvInvitationNum.setText(String.format("%s次", beanVipData.getSuccessCount()));
                                tvInvitationIntegral.setText(String.format("%s积分", beanVipData.getTotalIntegral()));
                            }

                            // When the server hides the button, the purchase area and the tip all
                            // become GONE. Otherwise the tip shows only while getVipState reports
                            // isIsHaving.
                            if (!beanVipData.isButtonIsHidden()) {
                                recommend_tvOpenVip.setVisibility(View.VISIBLE);
                                recommend_Recharge_layout.setVisibility(View.VISIBLE);
                                recommend_tvTips.setVisibility(beanVipData.getVipState() != null && beanVipData.getVipState().isIsHaving() ? View.VISIBLE : View.GONE);
                            } else {
                                recommend_tvOpenVip.setVisibility(View.GONE);
                                recommend_Recharge_layout.setVisibility(View.GONE);
                                recommend_tvTips.setVisibility(View.GONE);
                            }
                            layout_toRule.setText(beanVipData.getRuleText());
                            // Page 1 replaces the list; any later page is appended to it.
                            if (page == 1)
                                jfList.clear();

                            if (beanVipData.getLists() != null)
                                jfList.addAll(beanVipData.getLists());
                            // A page shorter than 20 is taken as the last one, so Load more is
                            // hidden. Exactly 20 records keep it visible, even if the next page
                            // turns out empty.
                            if (beanVipData.getLists() == null || beanVipData.getLists().size() == 0 || beanVipData.getLists().size() < 20) {
                                recommend_LoadMore.setVisibility(View.GONE);
                            } else {
                                recommend_LoadMore.setVisibility(View.VISIBLE);
                            }
                            adapterInvitationDetails.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Undoes the increment from Load more so the same page is requested next
                        // time; page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Prefixes type to the current time in milliseconds, e.g. "webpage" followed by the
     * millisecond count; a null type yields the time alone.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }

    /**
     * Reads the whole stream at url into memory in 1 KB chunks and decodes it. Any IOException,
     * including MalformedURLException, returns null, and decodeByteArray also returns null for
     * data it cannot decode. The read blocks on the network, so this must run off the main thread.
     */
    public static Bitmap GetLocalOrNetBitmap(String url) {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new URL(url).openStream(), 1024);
            final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            out = new BufferedOutputStream(dataStream, 1024);
            copy(in, out);
            // The flush pushes bytes still held in the buffered wrapper into dataStream before
            // toByteArray reads it.
            out.flush();
            byte[] data = dataStream.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Copies until read returns -1 at end of stream. It closes neither stream.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    /**
     * Receives the Alipay result on the main thread, because payV2 runs on a worker thread while
     * toasts and the reload need the UI thread. Status "9000" counts as success; any other status
     * shows the failure toast.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On OPPO devices the success path is deferred 500 ms through oppoHandler;
                        // on others it runs at once. Both paths reset page to 1 and reload from
                        // the first page.
                        if (Rom.isOppo()) {
                            Message message = new Message();
                            message.what = OPPO_MSG_WHAT;
                            oppoHandler.sendMessageDelayed(message, 500);
                        } else {
                            ToastUtils.showToast(ActivityRecommendCode.this, "支付成功");
                            page = 1;
                            getVipDate();
                        }

                    } else {
                        ToastUtils.showToast(ActivityRecommendCode.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Ignores msg.what and runs the success toast and reload for any message it receives.
     */
    private Handler oppoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showToast(ActivityRecommendCode.this, "支付成功");
            page = 1;
            getVipDate();
        }
    };

    /**
     * Bottom sheet, full width with wrap-content height, holding two share buttons. Each button
     * calls showShare with its own target and then dismisses the sheet. The local dialog shadows
     * the field, so the QR dialog reference is left untouched.
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.dialog_share_buttom, null);
        dialog.setContentView(inflate);
        TextView share_wechat = (TextView) inflate.findViewById(R.id.share_wechat);
        TextView share_moment = (TextView) inflate.findViewById(R.id.share_moment);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
//设置弹出的动画效果
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        //文字左上右下
        Drawable drawableTop = getResources().getDrawable(R.mipmap.ic_share_friend);
        /// 这一步必须要做,否则不会显示.
        drawableTop.setBounds(0, 0, 50, 50);
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the bounds set
        // above, so the icon appears at 50x50 above the text.
        share_wechat.setCompoundDrawables(null, drawableTop, null, null);
        share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(TYPE_WECHAT);
                dialog.dismiss();
            }
        });

        //文字左上右下
        Drawable drawableTop2 = getResources().getDrawable(R.mipmap.ic_share_moment);
        /// 这一步必须要做,否则不会显示.
        drawableTop2.setBounds(0, 0, 50, 50);
        share_moment.setCompoundDrawables(null, drawableTop2, null, null);
        share_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(TYPE_WECHAT_MOMENT);
                dialog.dismiss();
            }
        });
    }

    /*生成二维码*/
    public void createQRCode(String url) {
        // Shows the QR code for url in a dialog stored in the dialog field. The cancel listener
        // reads that field only when clicked, by which time create has assigned it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DialogTheme);   //加入style
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_invitation_qr_code, null);
        builder.setView(view);   //设置布局
        ImageView recommend_imgCode = (ImageView) view.findViewById(R.id.recommend_imgCode);
        createQRCode(url, recommend_imgCode);
        view.findViewById(R.id.recommend_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        dialog.show();
    }

    /*支付方式*/
    private void PaymentMethod() {
        // Bottom sheet offering WeChat Pay or Alipay. Either choice starts its request with the
        // current rechargePrice and closes the sheet.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.dialog_payment_method, null);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
//设置弹出的动画效果
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();

        inflate.findViewById(R.id.payment_weChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWeCHat();
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.payment_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAlipay();
                dialog.dismiss();
            }
        });
    }



    /********************************* 微信 / 支付宝支付  *****************************************************/
    private String info;
    /**
     * The amount sent as PayMoney by both payment calls. It is set from the selected option by
     * getVipDate and onRecommendRechargeClick.
     */
    private double rechargePrice = 0.00;

    /**
     * Posts the amount and receives an order that WXPayUtils hands to the WeChat app, tagged with
     * this screen's name through setExtData. A progress dialog spans onStart to onFinish, and
     * errors are routed to isError.
     */
    public void payWeCHat() {
        OkGo.<String>post("https://shop.example:1443/api/JFVipByShopper/VXPayPurchaseVip")    // 请求方式和请求url
                .tag(this)                      // 请求的 tag, 主要用于取消对应的请求
                .params("PayMoney", rechargePrice)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("购买权益-微信支付", response.body());
                        WeChatBean wechat = new Gson().fromJson(response.body(), WeChatBean.class);
                        new WXPayUtils.WXPayBuilder()
                                .setAppId(wechat.getAppId())
                                .setPartnerId(wechat.getPartnerId())
                                .setPrepayId(wechat.getPrepayId())
                                .setPackageValue(wechat.getPackageX())
                                .setNonceStr(wechat.getNonceStr())
                                .setTimeStamp(wechat.getTimeStamp())
                                .setSign(wechat.getSign())
                                .setExtData("ActivityRecommendCode")
                                .build().toWXPayNotSign(ActivityRecommendCode.this, wechat.getAppId());

                    }


                    @Override
                    public void onError(Response<String> response) {
                        isError(response);
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(ActivityRecommendCode.this, "");
                    }
                });
    }

    /**
     * Posts the amount and takes the order string from the response. payV2 runs on a new thread
     * because it blocks until the Alipay flow ends, and its result map goes to mHandler as
     * SDK_PAY_FLAG. The order string is kept in the info field so the runnable can read it.
     */
    public void payAlipay() {
        OkGo.<String>post("https://shop.example:1443/api/JFVipByShopper/AliPayPurchaseVip")    // 请求方式和请求url
                .tag(this)                      // 请求的 tag, 主要用于取消对应的请求
                .params("PayMoney", rechargePrice)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("购买权益-支付宝支付", response.body());
                        Gson gson = new Gson();
                        OrderBeanPay orderBeanPay = new Gson().fromJson(response.body(), OrderBeanPay.class);
                        info = orderBeanPay.getOrderInfo();
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // PayTask needs the activity. payV2's second argument asks Alipay
                                // to show its own loading UI.
                                PayTask alipay = new PayTask(ActivityRecommendCode.this);
                                Map<String, String> result = alipay.payV2(info, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        isError(response);
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(ActivityRecommendCode.this, "");
                    }
                });
    }

    /**
     * Maps the response code to a toast. The code treats -1 as no response from the network, gives
     * 404 and 500 their own messages, and shows a generic message for anything else.
     */
    public void isError(Response<String> response) {
        switch (response.code()) {
            case -1:
                Utils.showToast("似乎网络开小差～", ActivityRecommendCode.this);
                break;
            case 404:
                Utils.showToast("系统维护，请稍后再试", ActivityRecommendCode.this);
                break;
            case 500:
                Utils.showToast("系统故障，请稍后再试", ActivityRecommendCode.this);
                break;
            default:
                Utils.showToast("出现了未知异常～", ActivityRecommendCode.this);
                break;
        }
    }

    @Override
    public void receiveData(String action, Intent data) {
        if (TextUtils.equals("smartRecommend", action)) {
            page = 1;
            getVipDate();
        }
    }

    @Override
    public void onRecommendRechargeClick(View itemView, int position) {
        for (BeanVipData.JFVipTypesBean jfVipTypesBean : jfVipTypesList) {
            jfVipTypesBean.setSelected(false);
        }
        BeanVipData.JFVipTypesBean jfVipTypesBean = jfVipTypesList.get(position);
        jfVipTypesBean.setSelected(true);
        rechargePrice = jfVipTypesBean.getPayMoney();
        recommend_tvOpenVip.setText(String.format("立即购买 ¥%s", jfVipTypesBean.getPayMoney()));
        adapterRecommendRecharge.notifyDataSetChanged();
    }
}
