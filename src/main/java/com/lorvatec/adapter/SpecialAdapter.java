/*
 * Shows a list of SpecialBean products in a RecyclerView, and marks the ones already in the cart
 * with a count and a minus button. Its plus and minus buttons post add-one and minus-one requests
 * with the product ID and the stored longitude and latitude. The server's cart reply then replaces
 * the contents of buyCartList in place, and the hosting SpecialActivity is called to refresh. A
 * 401 reply triggers a background re-login with stored credentials, or opens LoginActivity if none
 * are stored. A successful add also plays a short icon animation on a transparent overlay attached
 * to the window's decor view.
 */
package com.lorvatec.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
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
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.SpecialActivity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.SpecialBean;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.ViewProductHolder> implements View.OnClickListener {
    /**
     * Points to the overlay made by the latest setAnim call; each call replaces it with a fresh
     * overlay that is added to the decor view and is not removed here.
     */
    private ViewGroup anim_mask_layout;//动画层
    private static final String TAG = "SearchAdapter";
    private SpecialActivity specialActivity;
    /**
     * Held by reference from the caller, never copied; server replies clear and refill this same
     * list, so anyone else holding it sees the new cart.
     */
    private List<BeanCar.CartListBean> buyCartList;
    /**
     * Drives both getItemCount and every row's content; rows are matched to cart entries by
     * comparing this list's getID with the cart's getCom_ID.
     */
    private List<SpecialBean> specialList;
    private MySharedPreferences sharedPreferences;
    private OnItemClickListener mOnItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public SpecialAdapter(SpecialActivity specialActivity, List<BeanCar.CartListBean> buyCartList, List<SpecialBean> specialList) {
        this.specialActivity = specialActivity;
        this.buyCartList = buyCartList;
        this.specialList = specialList;
        // Preferences are read on every cart click for coordinates and in login for stored
        // credentials.
        sharedPreferences = new MySharedPreferences(specialActivity);
    }
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
    // 创建一个动画层
    private ViewGroup createAnimLayout() {
        // The overlay is attached to the decor view, so it spans the whole window and draws above
        // the RecyclerView. Its margins then line up with window coordinates.
        ViewGroup rootView = (ViewGroup) specialActivity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(specialActivity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }
    // 设置商品在动画层中的起始位置,为实现动画效果准备
    private View addViewToAnimLayout(final ViewGroup parent, View view, int[] location) {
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

    //实现加入购物车的动画
    public void setAnim(final View v, int[] startLocation) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];
        Display My_Display = specialActivity.getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕
        int Max_X = 130;
        // The vertical target is 100 px above the bottom of the default display, measured in the
        // same window coordinates as startLocation.
        int Max_Y = My_Display.getHeight() - 100;

        endLocation[0] = Max_X;
        endLocation[1] = Max_Y;
        // The offsets are relative to the view's start, so the view always ends 20 px from the
        // left edge and at Max_Y. For example, start {600, 800} on a 1920 px display gives endX =
        // -580 and endY = 1820 - 800 = 1020, so it ends at about (20, 1820).
        int endX = 0 - startLocation[0] + 20;//动画移动到购物车的坐标
        int endY = endLocation[1] - startLocation[1];//动画移动到购物车的坐标
        System.out.println("=====x===" + endX);
        System.out.println("=====y===" + endY);
        //动画效果代码
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);//横坐标移动的位置
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        // X moves linearly while Y accelerates, so the combined path curves downward instead of
        // being a straight line.
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);//纵坐标移动的位置
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        // With false, each child keeps its own interpolator, which the curved path needs;
        // setDuration on the set gives both children the same 400 ms.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);// 动画的执行时间
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE hides the icon once it lands; the set does not fill after, so it would
                // otherwise snap back to its start position.
                v.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public ViewProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each child view is looked up once here and stored on the holder, so binding does not
        // repeat findViewById for every row.
        View view = LayoutInflater.from(specialActivity).inflate(R.layout.item_bean_list, null);
        ViewProductHolder hodler = new ViewProductHolder(view);
        hodler.tvSalecount = (TextView) view.findViewById(R.id.product_salecount_view);
        hodler.tvTitle = (TextView) view.findViewById(R.id.product_name_view);
        hodler.productImage = (ImageView) view.findViewById(R.id.product_imageView);
        hodler.countView = (TextView) view.findViewById(R.id.add_count_view);
        hodler.tvPrice = (TextView) view.findViewById(R.id.product_price_view);
        hodler.removeProductImage = (ImageView) view.findViewById(R.id.delete_product_view);
        hodler.addProductImage = (ImageView) view.findViewById(R.id.add_product_view);
        hodler.tv_PerUnit = (TextView) view.findViewById(R.id.tv_product_unit);
        hodler.ll_goods_item = (LinearLayout) view.findViewById(R.id.ll_goods_item);
        return hodler;
    }

    @Override
    public void onBindViewHolder(final ViewProductHolder holder, final int position) {
        holder.tvTitle.setText(specialList.get(position).getName());
        holder.tvPrice.setText("¥" + specialList.get(position).getPrice());
        holder.tvSalecount.setText("已售" + specialList.get(position).getSales());
        holder.tv_PerUnit.setText("/  " + specialList.get(position).getPerUnit());
        // Holders are recycled, so the count and minus button are first reset to hidden. Without
        // this, a row reused from an in-cart product would keep showing a stale count.
        holder.countView.setVisibility(View.GONE);
        holder.removeProductImage.setVisibility(View.GONE);
        // A linear scan of the cart for this row's product. If several cart entries share the
        // Com_ID, the last one's count is shown.
        for (int j = 0; j < buyCartList.size(); j++) {
            if (buyCartList.get(j).getCom_ID() == specialList.get(position).getID()) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.removeProductImage.setVisibility(View.VISIBLE);
                holder.countView.setText(buyCartList.get(j).getCount() + "");
            }
        }
        Glide.with(specialActivity).load("https://shop.example:1443/CommodityImage/" + specialList.get(position).getMainDiagram()).into(holder.productImage);
        holder.removeProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tag(this) tags the request with this click listener object, not the adapter.
                // position is the one captured at bind time.
                OkGo.<String>post("https://shop.example:1443/api/Cart/MinusOne4")
                        .tag(this)
                        .params("id", specialList.get(position).getID())
                        .params("longitude", sharedPreferences.getString("jingdu","104.7496530"))
                        .params("latitude", sharedPreferences.getString("weidu","31.4684780"))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                new LogUtils().v("Cart_MinusOne",response.body().toString());
                                // A 401 arrives here in onSuccess and is handled by re-login,
                                // which does not resend this minus request.
                                if (401==response.code()){
                                    login();
                                }else {
                                    // The shared cart list is emptied before the reply is parsed,
                                    // then refilled with the server's full cart list.
                                    buyCartList.clear();
                                    BeanCar buyCartBean=new Gson().fromJson(response.body(), BeanCar.class);
                                    buyCartList.addAll(buyCartBean.getCartList());
                                    for (int i = 0; i < buyCartList.size() && i < specialList.size(); i++) {
                                        if (specialList.get(i).getID() == buyCartList.get(i).getCom_ID()) {
                                            holder.countView.setText(buyCartList.get(i).getCount() + "");
                                        }
                                    }
                                    // The parsed cart goes to the activity first, and then
                                    // updataAdapter is called on it.
                                    specialActivity.showSeleted(buyCartBean);
                                    specialActivity.updataAdapter();
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // Only 500 and 404 produce a toast; any other error code ends
                                // silently apart from the onFinish log.
                                switch (response.code()) {
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", specialActivity);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", specialActivity);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                            }
                        });
            }
        });
        holder.addProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                OkGo.<String>post("https://shop.example:1443/api/Cart/AddOne4")
                        .tag(this)
                        .params("id", specialList.get(position).getID())
                        .params("longitude", sharedPreferences.getString("jingdu","104.7496530"))
                        .params("latitude", sharedPreferences.getString("weidu","31.4684780"))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401==response.code()){
                                    login();
                                }else {
                                    // After a 401 the body is not logged, unlike the minus path,
                                    // which logs before checking the code.
                                    new LogUtils().v("Cart_AddOne",response.body().toString());
                                    int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                                    // The clicked plus button's window position becomes the start
                                    // point, matching the window-based margins used by the
                                    // overlay.
                                    v.getLocationInWindow(startLocation);
                                    final ImageView ball = new ImageView(specialActivity);// 动画的图片
                                    ball.setImageResource(R.mipmap.icon_fansnum_like_on);// 设置动画图片
                                    // The animation starts before MessageStatus is checked, so it
                                    // also plays when the server rejects the add.
                                    setAnim(ball, startLocation);// 开始执行动画
                                    BeanCar buyCartBean = new Gson().fromJson(response.body(), BeanCar.class);
                                    // A MessageStatus of 0 is treated as success. Any other value
                                    // leaves the cart list unchanged and shows the server's
                                    // message instead.
                                    if (buyCartBean.getMessageStatus() == 0) {
                                        buyCartList.clear();
                                        buyCartList.addAll(buyCartBean.getCartList());
                                        // This row's count and minus button are shown at once,
                                        // without waiting for a rebind to compare cart IDs.
                                        holder.countView.setVisibility(View.VISIBLE);
                                        holder.removeProductImage.setVisibility(View.VISIBLE);
                                        // The scan walks every product against every cart entry
                                        // and writes into this holder's countView on each match.
                                        // The text therefore ends as the count of the last match
                                        // found in product order.
                                        for (int i = 0; i < specialList.size(); i++) {
                                            for (int j = 0; j < buyCartList.size(); j++) {
                                                if (buyCartList.get(j).getCom_ID() == specialList.get(i).getID()) {
                                                    holder.countView.setText(buyCartList.get(j).getCount() + "");
                                                }
                                            }
                                        }
                                        specialActivity.showSeleted(buyCartBean);
                                        specialActivity.updataAdapter();
                                        // The event of type "smartShopCar" is posted on the
                                        // default EventBus so any subscribers elsewhere can
                                        // refresh their cart views; the minus path does not post
                                        // it.
                                        EventBusRefreshKotlin eventBusRefreshKotlin = new EventBusRefreshKotlin();
                                        eventBusRefreshKotlin.setEventType("smartShopCar");
                                        EventBus.getDefault().post(eventBusRefreshKotlin);
                                    } else {
                                        ToastUtils.showToast(specialActivity, buyCartBean.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", specialActivity);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", specialActivity);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                            }
                        });

            }
        });
        // The row click listener is attached only if one was set before this row was bound. Rows
        // bound earlier keep having none.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            holder.ll_goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound, so
                    // items inserted or removed after binding do not yield a stale index.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.ll_goods_item, position);
                }
            });

        }
    }

    /**
     * Re-authenticates with the stored phone number and password. If either is empty it opens
     * LoginActivity without making a network call.
     */
    private void login() {
        String user_num = sharedPreferences.getString("user_number","");
        String user_name = sharedPreferences.getString("username","");
        String user_psw = sharedPreferences.getString("user_psw","");
        if(TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)){
            Log.i(TAG, "似乎登不了");
            specialActivity.startActivity(new Intent(specialActivity, LoginActivity.class));
        }else{
            // userType is sent as the fixed value 1 along with the stored phone and password.
            OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A reply body that is the literal text "null" is treated as a failed
                            // login and opens LoginActivity. Any other body counts as success and
                            // rebinds every row.
                            if (TextUtils.equals("null", response.body().toString())) {
                                specialActivity.startActivity(new Intent(specialActivity, LoginActivity.class));
                            } else {
                                notifyDataSetChanged();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Same error handling as the cart requests: only 500 and 404 show a
                            // toast.
                            switch (response.code()) {
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", specialActivity);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", specialActivity);
                                    break;
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            Log.i(TAG, "onStart");
                            // The toast tells the user a re-login is in progress before the
                            // request completes.
                            Toast.makeText(specialActivity, "正在重新登陆", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                            Toast.makeText(specialActivity, "登陆成功!", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows specialList only; cart entries for products not in this list are
        // never shown.
        return specialList.size();
    }

    /**
     * The fields are filled in by onCreateViewHolder, not by this constructor, so a holder built
     * elsewhere would have null views.
     */
    public class ViewProductHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public TextView tvPrice;
        public ImageView productImage;
        public ImageView removeProductImage;
        public ImageView addProductImage;
        public TextView countView;
        public TextView tvSalecount;
        public TextView tv_PerUnit;
        public LinearLayout ll_goods_item;


        public ViewProductHolder(View itemView) {
            super(itemView);
        }
    }
    //define interface
    public static interface OnItemClickListener {
        /**
         * The view passed is the holder's ll_goods_item, and position is the holder's layout
         * position at click time.
         */
        void onItemClick(View view, int position);
    }
}
