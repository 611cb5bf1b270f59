/*
 * Shows one promotion: it reads an id from the launching intent, posts it to the server, parses
 * the JSON reply into a BannerDetailBean, and fills a title, a banner image and two product lists.
 * initView runs the steps in order: status bar colour, then initUI (click listeners, styled link
 * text, colour helper), then getData, which starts the request. The reply arrives in the OkGo
 * callback, which calls bindData. The loaded banner bitmap goes to ColorCaptureUtil, whose result
 * comes back through mHandler and sets the grid's background colour.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.BannerDetailAdapter;
import com.lorvatec.adapter.BannerOtherGoodsAdapter;
import com.lorvatec.entity.BannerDetailBean;
import com.lorvatec.utils.ColorCaptureUtil;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.BannerItemDecoration;
import com.lorvatec.views.SpacesItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class BannerDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_activity_title_name)
    TextView tv_activity_title_name;
    @Bind(R.id.iv_activity_details)
    ImageView iv_activity_details;
    @Bind(R.id.rv_join_activity_goods)
    RecyclerView rv_join_activity_goods;
    @Bind(R.id.nsv_set_bg)
    NestedScrollView nsv_set_bg;
    @Bind(R.id.rv_activity_good_list)
    RecyclerView rv_activity_good_list;
    @Bind(R.id.tv_goto_home)
    TextView tv_goto_home;

    /**
     * Built in initUI with mHandler, so colour results for the banner bitmap arrive as messages on
     * that handler.
     */
    private ColorCaptureUtil colorCaptureUtil;

    /**
     * Promotion id from the intent extra "id", or 0 when the extra is absent.
     */
    private int id;
    private Intent intent;

    /**
     * Characters 20 and 21 of this text, the word for home page, are the ones initUI styles as a
     * link. Changing the wording means moving those span offsets.
     */
    private String text = "该活动为全场活动(个别商品除外)，请前往首页参与!";
    private SpannableString spannable = null;

    private static final int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x00002000;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_banner_details;
    }

    @Override
    protected void initView() {
        super.initView();
        // setStatusBarColor exists only from API 21 on, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        // initUI must run before getData, because the reply reaches bindData, which uses the
        // colorCaptureUtil created in initUI.
        initUI();
        getData();
    }

    private void initUI() {
        colorCaptureUtil = new ColorCaptureUtil(mHandler);
        iv_back.setOnClickListener(this);

        spannable = new SpannableString(text);
        // The span range 20 to 22 is end-exclusive and covers two characters. The three spans give
        // them blue text, a white background and an underline.
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), 20, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new BackgroundColorSpan(Color.WHITE), 20, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), 20, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_goto_home.setText(spannable);
        tv_goto_home.setMovementMethod(LinkMovementMethod.getInstance());

        // The listener is on the whole view, not only the styled characters, so a tap anywhere on
        // the text closes the screen.
        tv_goto_home.setOnClickListener(this);
    }

    public void getData() {
        intent = getIntent();
        id = intent.getIntExtra("id", 0);
        getBannerDetails(id);
    }

    private void getBannerDetails(int id) {
        OkGo.<String>post("https://api.shop.example:1443/api/Promotion/Detail2")
                .tag(this)
                .params("", id)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed straight into BannerDetailBean and handed to
                        // bindData. A body that is not valid JSON for that class makes Gson throw
                        // here.
                        Log.v("bannerDetails", response.body().toString());
                        Gson gson = new Gson();
                        BannerDetailBean detailBean = gson.fromJson(response.body().toString(), BannerDetailBean.class);
                        bindData(detailBean);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Code -1 gets the network message, and 404 and 500 get their own
                        // messages. Every other code, including other HTTP errors, falls to the
                        // generic message.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", BannerDetailActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", BannerDetailActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", BannerDetailActivity.this);
                                break;
                            default:
                                Utils.showToast("程序出现未知异常～", BannerDetailActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i("BannerDetailActivity", "onFinish()");
                    }
                });

    }

    private void bindData(final BannerDetailBean detailBean) {
        // String concatenation converts the name, so a null name shows as the text null.
        tv_activity_title_name.setText("" + detailBean.getName());
        // The go-home link appears only when both lists are empty (0 rows and 0 categories). One
        // item in either list hides it.
        if (detailBean.getRows().size() == 0 && detailBean.getComCatList().size() == 0) {
            tv_goto_home.setVisibility(View.VISIBLE);
        } else {
            tv_goto_home.setVisibility(View.GONE);
        }
        // The URL is the fixed image path plus getPicUrl. The placeholder and the error image use
        // the same drawable.
        Glide.with(this)
                .load("https://api.shop.example:1443/PromotionImage/" + detailBean.getPicUrl())
                .asBitmap()
                .placeholder(R.drawable.icon_banner_placeholder)
                .error(R.drawable.icon_banner_placeholder)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        iv_activity_details.setImageBitmap(resource);
                        // Passes the decoded bitmap on for colour extraction; the result arrives
                        // later as a message to mHandler.
                        colorCaptureUtil.getBitmapColors(resource);
                    }
                });
        /** 商品列表 **/
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rv_join_activity_goods.setLayoutManager(manager);
        BannerDetailAdapter adapter = new BannerDetailAdapter(R.layout.item_banner_good_layout, detailBean.getRows(), this);
        rv_join_activity_goods.addItemDecoration(new BannerItemDecoration(1));
        rv_join_activity_goods.setAdapter(adapter);
        rv_join_activity_goods.setHasFixedSize(true);
        rv_join_activity_goods.setNestedScrollingEnabled(false);
        /** 其他商品 **/
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_activity_good_list.setLayoutManager(linearManager);
        BannerOtherGoodsAdapter otherGoodsAdapter =
                new BannerOtherGoodsAdapter(R.layout.item_banner_other_good_layout, detailBean.getComCatList(), this);
        rv_activity_good_list.addItemDecoration(new SpacesItemDecoration(5));
        rv_activity_good_list.setAdapter(otherGoodsAdapter);

        // Position indexes getRows(), the same list given to the adapter, so the tapped cell's ID
        // is passed as goodId to ActivityGoodsDetails.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent detailIntent = new Intent();
                Bundle bundle = new Bundle();
                detailIntent.setClass(BannerDetailActivity.this, ActivityGoodsDetails.class);
                bundle.putInt("goodId", detailBean.getRows().get(position).getID());
                detailIntent.putExtras(bundle);
                startActivity(detailIntent);
            }
        });
    }

    /**
     * Created as a field initializer, so it exists before initUI passes it to ColorCaptureUtil.
     * With no Looper argument it uses the Looper of the thread that constructs the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled. The payload is a colour list and its last entry becomes
            // the grid's background, so an empty list would throw on get(-1).
            if (msg.what == 1) {
                ArrayList<Integer> colors = (ArrayList<Integer>) msg.obj;
                rv_join_activity_goods.setBackgroundColor(colors.get(colors.size() - 1));
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Both views call finish, so the link text returns to whichever screen opened this one
        // rather than starting a home screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_goto_home:
                finish();
                break;
        }
    }

}
