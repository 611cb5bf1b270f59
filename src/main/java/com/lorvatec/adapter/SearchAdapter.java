/*
 * Shows search results as a RecyclerView list where each row holds a product's name, price, sales
 * count, unit and image, plus buttons to add or remove one unit in the shopping cart. Rows read
 * from the search list and the cart list passed in by the activity, and a row shows its cart count
 * and minus button when a cart entry's commodity ID matches the product ID. Add and minus clicks
 * post to the cart API, and a good reply refills the cart list with the returned cart and hands it
 * to the activity to refresh. A 401 reply starts a quiet re-login from saved credentials or opens
 * the login screen, and a successful add also plays a flying-icon animation and posts a refresh
 * event.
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
import com.lorvatec.activity.SearchResultActivity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.GoodsSearchBean;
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

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewProductHolder> implements View.OnClickListener {
    private static final String TAG = "SearchAdapter";
    /**
     * Backing list for the rows, held by reference rather than copied; getItemCount returns its
     * size, so the rows follow whatever the caller puts in it.
     */
    private List<GoodsSearchBean> goodsSearchBeanList;
    private SearchResultActivity searchResultActivity;
    private MySharedPreferences sharedPreferences;
    /**
     * Cart entries passed in by the caller and held by reference; both cart callbacks clear and
     * refill this same list in place, so anyone holding the reference sees the new cart without
     * reassignment.
     */
    private List<BeanCar.CartListBean> buyCartList;
    /**
     * Overlay that carries the flying icon; a fresh one is created on each setAnim call.
     */
    private ViewGroup anim_mask_layout;//动画层
    /**
     * Optional row tap callback; it is only wired up during binding, so rows bound before it is
     * set get no click listener until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    public SearchAdapter.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(SearchAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    public SearchAdapter(SearchResultActivity searchResultActivity, List<BeanCar.CartListBean> buyCartList, List<GoodsSearchBean> goodsSearchBeanList) {
        this.searchResultActivity = searchResultActivity;
        this.buyCartList = buyCartList;
        this.goodsSearchBeanList = goodsSearchBeanList;
        // The preferences helper supplies the saved location sent with cart requests and the saved
        // credentials used by login.
        sharedPreferences = new MySharedPreferences(searchResultActivity);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * @Description:创建动画层
     */
    private ViewGroup createAnimLayout() {
        // The decor view is the window's top-level container, so a layer added here sits above the
        // whole activity and lets the icon move across the screen instead of being clipped to its
        // row.
        ViewGroup rootView = (ViewGroup) searchResultActivity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(searchResultActivity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * @param vg
     * @param view
     * @param location
     * @Description:将执行动画的view添加到动画层
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        // location[0] is x and location[1] is y, in the form getLocationInWindow fills; they
        // become the left and top margins that place the view inside the overlay.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * @param v 动画元素
     * @param startLocation 点击坐标
     * @Description:设置动画
     */

    public void setAnim(final View v, int[] startLocation) {
        anim_mask_layout = null;
        // Order matters: the overlay is created and the icon added before its margins are set, and
        // the animation starts only after the icon has been placed at its start point.
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];//存储动画结束位置的X，Y坐标

        //购物车目标坐标
        Display My_Display = searchResultActivity.getWindow().getWindowManager().getDefaultDisplay();
        // The target is a fixed x of 130 and a y 100 pixels above the display height.
        int Max_X = 130;
        int Max_Y = My_Display.getHeight() - 100;
        endLocation[0] = Max_X;
        endLocation[1] = Max_Y;
        // The horizontal shift takes the icon to 20 pixels from the left edge, whatever Max_X
        // holds; a button at x=600 gives endX = 0 - 600 + 20 = -580.
        int endX = 0 - startLocation[0] + 20;// 动画位移的X坐标
        // Vertical shift is the gap from the start y to the target y; on a display 1920 high with
        // the button at y=800, endY = 1820 - 800 = 1020.
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标

        System.out.println("=====x===" + endX);
        System.out.println("=====y===" + endY);
        // Horizontal motion is linear while vertical motion accelerates, so together the icon
        // follows a curved, falling path.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());//修改动画的插值器
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Passing false lets each child keep its own interpolator instead of sharing one from the
        // set.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // Duration set on the set applies to both children, so both moves end together after 400
        // ms.
        set.setDuration(400);//设置动画执行时间
        view.startAnimation(set);//动画的执行
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {//动画开始
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {//动画结束
                // The set does not keep its end state, so hiding the icon here stops it from
                // jumping back to where it started.
                v.setVisibility(View.GONE);

            }
        });
    }


    @Override
    public SearchAdapter.ViewProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's own layout_ attributes are not
        // applied; the RecyclerView then supplies default layout params.
        View view = LayoutInflater.from(searchResultActivity).inflate(R.layout.item_bean_list, null);
        ViewProductHolder hodler = new ViewProductHolder(view);
        // Child views are looked up once here and kept on the holder, so binding does no further
        // lookups.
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
    public void onBindViewHolder(final SearchAdapter.ViewProductHolder holder, final int position) {
        holder.tvTitle.setText(goodsSearchBeanList.get(position).getName());
        holder.tvPrice.setText("¥" + goodsSearchBeanList.get(position).getPrice());
        holder.tvSalecount.setText("已售" + goodsSearchBeanList.get(position).getSales());
        holder.tv_PerUnit.setText("/  " + goodsSearchBeanList.get(position).getPerUnit());
        // Holders are recycled and may still show another product's cart state, so the count and
        // minus button are hidden first and shown again only on a match below.
        holder.countView.setVisibility(View.GONE);
        holder.removeProductImage.setVisibility(View.GONE);
        // Linear scan of the cart; when an entry's commodity ID equals this product's ID, the
        // count and minus button appear with that entry's quantity, and with duplicate entries the
        // last match wins.
        for (int k = 0; k < buyCartList.size(); k++) {
            if (buyCartList.get(k).getCom_ID() == goodsSearchBeanList.get(position).getID()) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.removeProductImage.setVisibility(View.VISIBLE);
                holder.countView.setText("" + buyCartList.get(k).getCount());
            }
        }
        // The image path is the product's main diagram name appended to a fixed image base path.
        Glide.with(searchResultActivity).load("https://api.shop.example:1443/CommodityImage/" + goodsSearchBeanList.get(position).getMainDiagram()).into(holder.productImage);
        holder.removeProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server to remove one unit of this product, sending the stored location
                // or the fixed fallback coordinates; position is captured at bind time, so it
                // names the product that sat in that slot when bound.
                OkGo.<String>post("https://api.shop.example:1443/api/Cart/MinusOne4")
                        .tag(this)
                        .params("id", goodsSearchBeanList.get(position).getID())
                        .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                        .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                LogUtils logUtils = new LogUtils();
                                logUtils.v("Cart_MinusOne", response.body().toString());
                                // A 401 that arrives as success triggers login(); any other code
                                // is parsed as the full cart.
                                if (401 == response.code()) {
                                    login();
                                } else {
                                    // Cleared and refilled in place so every holder of this list
                                    // reference sees the returned cart.
                                    buyCartList.clear();
                                    BeanCar buyCartBean2 = new Gson().fromJson(response.body().toString(), BeanCar.class);
                                    Log.e("Cart_MinusOne", "buyCartBean2.getCartList():" + buyCartBean2.getCartList().size());
                                    buyCartList.addAll(buyCartBean2.getCartList());
                                    for (int j = 0; j < buyCartList.size(); j++) {
                                        // This pass pairs cart and search entries by index,
                                        // updating this row's count only where both lists have an
                                        // entry at the same index with equal IDs.
                                        if (j < goodsSearchBeanList.size() && goodsSearchBeanList.get(j).getID() == buyCartList.get(j).getCom_ID()) {
                                            holder.countView.setText("" + buyCartList.get(j).getCount());
                                        }
                                    }

                                    // The parsed cart goes to the activity first, then
                                    // updataAdapter is called.
                                    searchResultActivity.showSeleted(buyCartBean2);

                                    searchResultActivity.updataAdapter();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // Only 404 and 500 get a toast; other failure codes show nothing.
                                switch (response.code()) {
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", searchResultActivity);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", searchResultActivity);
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
        // 购物车添加
        holder.addProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Same request shape as the minus button, sent to the add endpoint.
                OkGo.<String>post("https://api.shop.example:1443/api/Cart/AddOne4")
                        .tag(this)
                        .params("id", goodsSearchBeanList.get(position).getID())
                        .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                        .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                            }

                            @Override

                            public void onSuccess(Response<String> response) {
                                // Unlike the minus path, the 401 check comes before any logging,
                                // animation or parsing.
                                if (401 == response.code()) {
                                    login();
                                } else {
                                    LogUtils logUtils = new LogUtils();
                                    logUtils.v("Cart_AddOne", response.body().toString());
                                    // The tapped button's window position becomes the icon's start
                                    // point, so the icon flies from the button toward the
                                    // lower-left target.
                                    int[] startLocation = new int[2];
                                    v.getLocationInWindow(startLocation);
                                    ImageView ball = new ImageView(searchResultActivity);
                                    ball.setImageResource(R.mipmap.icon_fansnum_like_on);
                                    setAnim(ball, startLocation);
                                    // The animation has already started by the time the reply's
                                    // status is read, so it also plays when the server turns down
                                    // the add.
                                    BeanCar buyCartBean2 = new Gson().fromJson(response.body(), BeanCar.class);

                                    // Status 0 counts as success; any other status shows the
                                    // server's message and leaves the cart list as it was.
                                    if (buyCartBean2.getMessageStatus() == 0) {
                                        buyCartList.clear();
                                        buyCartList.addAll(buyCartBean2.getCartList());
                                        holder.countView.setVisibility(View.VISIBLE);
                                        holder.removeProductImage.setVisibility(View.VISIBLE);
                                        // Every search product is checked against every cart
                                        // entry, and each match sets this row's count text, so the
                                        // last matching pair decides the number shown.
                                        for (int j = 0; j < goodsSearchBeanList.size(); j++) {
                                            for (int k = 0; k < buyCartList.size(); k++) {
                                                if (buyCartList.get(k).getCom_ID() == goodsSearchBeanList.get(j).getID()) {
                                                    holder.countView.setText("" + buyCartList.get(k).getCount());
                                                }
                                            }
                                        }

                                        searchResultActivity.showSeleted(buyCartBean2);

                                        searchResultActivity.updataAdapter();

                                        // An event tagged "smartShopCar" goes out on the default
                                        // EventBus so other subscribers can refresh their cart
                                        // views.
                                        EventBusRefreshKotlin event = new EventBusRefreshKotlin();
                                        event.setEventType("smartShopCar");
                                        EventBus.getDefault().post(event);
                                    } else {
                                        ToastUtils.showToast(searchResultActivity, buyCartBean2.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", searchResultActivity);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", searchResultActivity);
                                        break;
                                }
                            }
                        });
            }
        });
        if (mOnItemClickListener != null) {
            holder.ll_goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current layout position rather than the bound position,
                    // so the reported index matches where the row now sits even if items moved
                    // without a rebind.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.ll_goods_item, pos);
                }
            });
        }
    }

    private void login() {
        // Re-authenticates with the saved phone number and password; if either is empty no request
        // is sent and the login screen opens instead.
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");

        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            Log.i(TAG, "似乎登不了");
            searchResultActivity.startActivity(new Intent(searchResultActivity, LoginActivity.class));
        } else {
            OkGo.<String>post("https://api.shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            Log.i(TAG, "onStart");
                            Toast.makeText(searchResultActivity, "正在重新登陆", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // A body of the literal text "null" is handled as a failed login and
                            // opens the login screen; any other body is taken as success and all
                            // rows are bound again.
                            if (TextUtils.equals("null", response.body().toString())) {
                                searchResultActivity.startActivity(new Intent(searchResultActivity, LoginActivity.class));
                            } else {
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                            Toast.makeText(searchResultActivity, "登陆成功!", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Same error handling as the cart calls: only 404 and 500 show a
                            // toast.
                            switch (response.code()) {
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", searchResultActivity);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", searchResultActivity);
                                    break;
                            }
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the search list only; cart entries with no matching product add no
        // rows.
        return goodsSearchBeanList.size();
    }

    /**
     * Plain view cache whose fields are filled in onCreateViewHolder and stay null until then.
     */
    public class ViewProductHolder extends RecyclerView.ViewHolder {
        public TextView tvSalecount;
        public TextView tvTitle;
        public TextView tvPrice;
        public ImageView productImage;
        public TextView countView;
        public TextView tv_PerUnit;
        public ImageView addProductImage;
        public ImageView removeProductImage;
        public LinearLayout ll_goods_item;

        public ViewProductHolder(View itemView) {
            super(itemView);
        }
    }


    // 定义一个接口，以供调用者重写
    public interface OnItemClickListener {
        /**
         * Receives the row's container view and the row's layout position at the time of the tap.
         */
        void onItemClick(View view, int position);
    }
}
