/*
 * Shows one product's details from values passed in the starting Intent. onCreate binds the views
 * and tints the status bar, then getData copies the extras into fields and builds the image
 * banner. After that, bindData writes those fields into the image and text views, and initListener
 * wires up the back arrow. getData must run before bindData because bindData only reads fields
 * that getData fills.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.utils.GlideImageLoader;
import com.lorvatec.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailItemActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Same value as the platform's light-status-bar flag, which draws dark status icons over the
     * white bar set in onCreate.
     */
    private static final int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 0x00002000;
    @Bind(R.id.iv_goods_details)
    ImageView ivGoodsDetails;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_sales_number)
    TextView tvGoodsSalesNumber;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_goods_unit)
    TextView tvGoodsUnit;
    @Bind(R.id.tv_goods_introduction)
    TextView tvGoodsIntroduction;
    @Bind(R.id.banner_good_item_details)
    Banner banner_good_item_details;
    private Intent intent;
    private String itemGoodUrl;
    private String itemGoodName;
    private int itemGoodSales;
    private String itemGoodPrice;
    private String itemGoodUnit;
    private String itemGoodComment;
    private List<String> images;
    private List<String> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail_item);
        ButterKnife.bind(this);

        // The white status bar and light-status-bar flag are applied only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.white));
            this.getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getData();
        bindData();
        initListener();
    }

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

    private void initListener() {
        ivBack.setOnClickListener(this);
    }

    private void bindData() {
        // The image name from the extras is appended to the server's CommodityImage path, the same
        // prefix showBanner uses for banner pictures.
        Glide.with(this).load("https://api.shop.example:1443/CommodityImage/" + itemGoodUrl)
                .into(ivGoodsDetails);
        tvGoodsName.setText("" + itemGoodName);
        tvGoodsSalesNumber.setText("已售  " + itemGoodSales);
        tvGoodsPrice.setText("¥ " + itemGoodPrice);
        tvGoodsUnit.setText(" / " + itemGoodUnit);
        tvGoodsIntroduction.setText("" + itemGoodComment);
    }

    public void getData() {
        intent = getIntent();
        itemGoodUrl = intent.getStringExtra("itemGoodUrl");
        itemGoodName = intent.getStringExtra("itemGoodName");
        // Sales defaults to 1 when the extra is absent.
        itemGoodSales = intent.getIntExtra("itemGoodSales", 1);
        itemGoodPrice = intent.getStringExtra("itemGoodPrice");
        itemGoodUnit = intent.getStringExtra("itemGoodUnit");
        itemGoodComment = intent.getStringExtra("itemGoodComment");
        pics = intent.getStringArrayListExtra("banner");
        showBanner();
    }

    private void showBanner() {
        //banner
        images = new ArrayList<>();
        // Skips null entries and the literal text "null", and prefixes the rest with the image
        // path; for example, ["a.jpg", "null"] yields one banner image.
        for (String img : pics) {
            if (img != null && !"null".equals(img)) {
                images.add("https://api.shop.example:1443/CommodityImage/" + img);
            }
        }

        // Width and height are both the screen width, so the banner is square.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(Utils.getScreenWidth(this), Utils.getScreenWidth(this));

        banner_good_item_details.setLayoutParams(params);

        //加载图
        banner_good_item_details.setImageLoader(new GlideImageLoader());
        banner_good_item_details.setImages(images);
        banner_good_item_details.start();
        // Banner pages change every 3000 ms.
        banner_good_item_details.setDelayTime(3000);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered as a listener, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
