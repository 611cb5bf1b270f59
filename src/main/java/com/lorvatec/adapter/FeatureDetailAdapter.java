/*
 * Binds goods from a special section into BaseQuickAdapter rows, each showing a regular price or a
 * struck-through regular price beside a member price, plus an add-to-cart button. A tap posts the
 * item ID and stored longitude and latitude to the cart endpoint. A 401 reply starts a re-login
 * with saved credentials. Any other reply plays a small icon animation from the tapped button,
 * parses the body into BeanCar, and on status 0 refills the shared cart list, redraws and posts
 * two EventBus refresh events. The animation runs in a transparent full-window layout that each
 * animation adds to the activity's decor view.
 */
package com.lorvatec.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.RefreshFeatureEntity;
import com.lorvatec.fragment.FeatureDetailFragment;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class FeatureDetailAdapter extends BaseQuickAdapter<BeanHomeAllData.GetSpecialSectionsBean.ComListBean, BaseViewHolder> {
    private Activity activity;
    private FeatureDetailFragment fragment;
    private MySharedPreferences sharedPreferences;
    /**
     * This is the caller's list object: a successful add clears and refills it in place, so anyone
     * holding the same list sees the new cart contents.
     */
    private List<BeanCar.CartListBean> cartList;

    public FeatureDetailAdapter(Activity activity, int layoutResId, @Nullable List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> data,
                                FeatureDetailFragment fragment, List<BeanCar.CartListBean> cartList) {
        super(layoutResId, data);
        this.activity = activity;
        this.fragment = fragment;
        this.cartList = cartList;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeanHomeAllData.GetSpecialSectionsBean.ComListBean item) {
        ImageView iv_feature_detail_good_img = helper.getView(R.id.iv_feature_detail_good_img);
        Glide.with(fragment).load("https://shop.example:1443/CommodityImage/" + item.getMainDiagram()).into(iv_feature_detail_good_img);

        TextView tv_feature_detail_old_price = helper.getView(R.id.tv_feature_detail_old_price);
        TextView tv_feature_detail_good_price = helper.getView(R.id.tv_feature_detail_good_price);
        // The doubles are compared exactly. With price 12.5 and member price 10.0, the row shows a
        // struck "¥ 12.5" and a main "¥ 10.0". With member price 0.0, or equal prices, only "¥
        // 12.5" appears and the old-price view is hidden.
        if (item.getPrice() == item.getMemPrice() || item.getMemPrice() == 0.0) {
            tv_feature_detail_old_price.setVisibility(View.GONE);
            tv_feature_detail_good_price.setText("¥ " + item.getPrice());
        } else {
            tv_feature_detail_old_price.setVisibility(View.VISIBLE);
            tv_feature_detail_old_price.setText("¥ " + item.getPrice());
            tv_feature_detail_good_price.setText("¥ " + item.getMemPrice());
            //设置中间横线
            tv_feature_detail_old_price.getPaint().setFlags(tv_feature_detail_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // The whole detail layout is hidden when the item's name equals the sold-out marker text,
        // and shown for every other name.
        helper.setText(R.id.tv_feature_detail_good_name, "" + item.getName())
                .setText(R.id.tv_feature_detail_good_sale, "已售 " + item.getSales())
                .setText(R.id.tv_feature_detail_good_unit, " / " + item.getPerUnit())
                .setVisible(R.id.layout_feature_detail, !TextUtils.equals("卖完了", item.getName()))
                .setOnClickListener(R.id.add_feature_detail_good, new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // 添加进购物车
                        OkGo.<String>post("https://shop.example:1443/api/Cart/AddOne4")
                                .tag(this)
                                .params("id", item.getID())
                                .params("longitude", new MySharedPreferences( fragment.getContext()).getString("jingdu", "104.7496530"))
                                .params("latitude", new MySharedPreferences( fragment.getContext()).getString("weidu", "31.4684780"))
                                .execute(new OkGoListener(fragment.getActivity()) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        super.onSuccess(response);
                                        // A 401 status here triggers login() only: no animation
                                        // and no parsing, and the item is not re-added after the
                                        // login.
                                        if (401 == response.code()) {
                                            login();
                                        } else {
                                            int[] startLocation = new int[2];
                                            // The tapped button's top-left corner in window
                                            // coordinates becomes the start point of the
                                            // animation.
                                            v.getLocationInWindow(startLocation);
                                            ImageView ball = new ImageView(activity);
                                            ball.setImageResource(R.mipmap.icon_fansnum_like_on);
                                            setAnim(ball, startLocation);
                                            // The body must be BeanCar JSON. Status 0 means
                                            // success, and any other status shows the server's
                                            // message instead.
                                            BeanCar buyCartBean2 = new Gson().fromJson(response.body(), BeanCar.class);
                                            if (buyCartBean2.getMessageStatus() == 0) {
                                                Toast.makeText(mContext, "添加购物车成功", Toast.LENGTH_SHORT).show();
                                                // Clearing and adding into the same list object,
                                                // rather than assigning a new one, keeps callers
                                                // that share this list in sync.
                                                cartList.clear();
                                                cartList.addAll(buyCartBean2.getCartList());
                                                // This redraws this adapter's goods rows, not the
                                                // cart list itself.
                                                notifyDataSetChanged();
                                                // Two separate events are posted: a
                                                // RefreshFeatureEntity with 0, and an
                                                // EventBusRefreshKotlin typed "smartShopCar" for
                                                // subscribers that listen for that type.
                                                EventBus.getDefault().post(new RefreshFeatureEntity(0));
                                                EventBusRefreshKotlin eventBusRefreshKotlin = new EventBusRefreshKotlin();
                                                eventBusRefreshKotlin.setEventType("smartShopCar");
                                                EventBus.getDefault().post(eventBusRefreshKotlin);
                                            } else {
                                                Toast.makeText(mContext, buyCartBean2.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                    }
                                });

                    }
                });
    }

    /**
     * Builds a new MySharedPreferences on each call and stores it in the field before reading the
     * saved credentials.
     */
    private void login() {
        sharedPreferences = new MySharedPreferences(activity);
        final String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        final String user_psw = sharedPreferences.getString("user_psw", "");
        // If either the number or the password is empty, no request is made and LoginActivity
        // opens.
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            Log.i(TAG, "似乎登不了");
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            Log.i(TAG, "onStart");
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // A literal "null" body means the login was refused; any other body is
                            // logged and all rows are redrawn.
                            if (TextUtils.equals("null", response.body().toString())) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                            } else {
                                new LogUtils().v(TAG, response.body().toString());
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Only 404 and 500 produce a toast; other error codes pass silently.
                            switch (response.code()) {
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", activity);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", activity);
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                        }
                    });
        }
    }

    /**
     * Replaces the reference instead of copying, so later add-to-cart replies clear and refill
     * this new list.
     */
    public void setData(List<BeanCar.CartListBean> data) {
        this.cartList = data;
        notifyDataSetChanged();
    }

    // 创造购物添加动画的容器布局
    private ViewGroup anim_mask_layout;

    /**
     * Each call adds another transparent full-window LinearLayout to the decor view, with id
     * Integer.MAX_VALUE - 1, to hold the flying icon above all other content.
     */
    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places the view by turning the window location into left and top margins. This needs
     * LinearLayout params, which is why setAnim first adds the view to the LinearLayout overlay.
     * It returns the same view it was given.
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Moves the icon from the tapped button toward the lower-left of the screen. X moves linearly
     * and Y accelerates, which makes a falling curve. For a start of (600, 400) on a
     * 1920-pixel-high display, endX = -600 + 20 = -580 and endY = (1920 - 100) - 400 = 1420, both
     * relative to the start.
     */
    @SuppressLint("NewApi")
    public void setAnim(final View v, int[] startLocation) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画根布局
        View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
        Display My_Display = activity.getWindow().getWindowManager().getDefaultDisplay();
        int Max_X = 130;
        int Max_Y = My_Display.getHeight() - 100;
        endLocation[0] = Max_X;  //动画位移的X坐标
        endLocation[1] = Max_Y;  //动画位移的y坐标
        // endX depends only on the start X, so the icon always lands 20 pixels from the window's
        // left edge, wherever the tap was.
        int endX = 0 - startLocation[0] + 20;// 动画位移的相对坐标
        int endY = endLocation[1] - startLocation[1];// 动画位移的相对坐标
        System.out.println("=====x===" + endX);
        System.out.println("=====y===" + endY);
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        // Passing false lets each child keep its own interpolator, while setDuration on the set
        // gives both children 400 ms.
        AnimationSet set = new AnimationSet(false);
        // With fill-after off for the set, the icon does not stay at the end point; the end
        // callback hides it instead.
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the icon leaves it and its overlay layout attached to the decor view.
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
