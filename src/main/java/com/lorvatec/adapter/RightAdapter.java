/*
 * Binds a list of goods to RecyclerView rows and lets the user add or remove one unit of each good
 * in a server-side shopping cart. Each bind shows the good's texts and picture, and shows the
 * count and minus button only when the cart list holds an entry whose Com_ID equals the good's ID.
 * Plus and minus clicks post the good's ID with stored coordinates. A reply refills the cart list
 * in place and calls back into the owning GoodsListActivity, while a 401 code triggers login(),
 * which signs in again with stored credentials or opens LoginActivity. A successful add also flies
 * a small image toward the lower left of the window and posts a refresh event on the default
 * EventBus.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.GoodsListActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.GoodsTwoGradeForList;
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

/**
 * Acts as the click listener for every row's minus button, telling it apart by view id and finding
 * its good through the position stored in the view's tag.
 */
public class RightAdapter extends RecyclerView.Adapter<RightAdapter.ViewProductHolder> implements View.OnClickListener {
    public static final String TAG = "RightAdapter";

    /**
     * The constructor stores only the item view; onCreateViewHolder fills every field by id right
     * after creating the holder, so all fields are set before any bind reads them.
     */
    public class ViewProductHolder extends RecyclerView.ViewHolder {
        public TextView tvSalecount;
        public TextView tvTitle;
        public ImageView productImage;
        public EditText countView;
        public TextView tvPrice;
        public ImageView removeProductImage, addProductImage;
        public TextView tv_PerUnit;
        public LinearLayout ll_goods_item;



        public ViewProductHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * One row per element: getItemCount returns its size and bind positions index it directly.
     */
    private List<GoodsTwoGradeForList> goods;
    /**
     * Cart entries matched against goods by Com_ID; the network callbacks clear and refill this
     * same list object rather than replacing it, so whoever passed it to the constructor sees the
     * new cart.
     */
    private List<BeanCar.CartListBean> buyCartBeanList;
    /**
     * Typed as GoodsListActivity rather than a plain Context because replies call its showSeleted
     * and updataAdapter, and the animation reads its window.
     */
    private GoodsListActivity context;
    /**
     * Holds the stored coordinates and login credentials; only the three-argument constructor
     * creates it.
     */
    private MySharedPreferences sharedPreferences;

    /**
     * Overlay most recently created by setAnim; each call points this at a newly created layout.
     */
    private ViewGroup anim_mask_layout;




    /**
     * Receives a row tap with the row's container view and its layout position at tap time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view,int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view,int position);
    }

    /**mOnItemClickListener 不为空时，点击商品条目就会执行回调*/
    private  OnItemClickListener mOnItemClickListener;



    /**
     * Builds a transparent LinearLayout that fills the window and appends it to the decor view, so
     * a view placed in it is drawn above the list and can move across row boundaries; its id is
     * fixed at Integer.MAX_VALUE - 1.
     */
    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) context.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    // 将要执行动画的view 添加到动画层
    private View addViewToAnimLayout(final ViewGroup vg, final View view,
                                     int[] location) {
        // The location holds window coordinates; using them as left and top margins places the
        // view at that point because the full-window layout's origin is the window's top-left
        // corner.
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
     * Adds v to a fresh overlay at startLocation and runs a 400 ms move whose horizontal part is
     * linear and whose vertical part accelerates, which draws a falling curve; v is visible while
     * it runs and hidden when it ends.
     */
    public void setAnim(final View v, int[] startLocation) {
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        // The ball joins the overlay first, so the margins set next take effect on its next layout
        // pass.
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v,
                startLocation);
        int[] endLocation = new int[2];// 存储动画结束位置的X，Y坐标
        Display My_Display = context.getWindow().getWindowManager().getDefaultDisplay();
        int Max_X, Max_Y;

        Max_X = 130;
        Max_Y = My_Display.getHeight() - 100;
        endLocation[0] = Max_X;// 动画结束的X坐标
        endLocation[1] = Max_Y;// 动画结束的y坐标

        // The ball ends 20 px right of the window's left edge and 100 px above the display's
        // bottom. Example: start (300, 800) on a 1920 px high display gives x = -300 + 20 = -280
        // and y = 1820 - 800 = 1020.
        int x = 0 - startLocation[0] + 20;
        int y = endLocation[1] - startLocation[1];// 动画位移的y坐标
        System.out.println("=====x===" + x);
        System.out.println("=====y===" + y);
        TranslateAnimation translateAnimationX = new TranslateAnimation(0,
                x, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0,
                0, y);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Passing false lets each child keep its own interpolator, so X stays linear while Y
        // accelerates; the duration set on the set is applied to both children.
        AnimationSet set = new AnimationSet(false);

        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);// 动画的执行时间
        // The listener is attached right after startAnimation in the same UI-thread call, before
        // any frame runs the animation, so onAnimationStart is still delivered.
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
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    /**
     * Use this constructor for rows with cart buttons: bind and both click paths read the cart
     * list and preferences it sets.
     */
    public RightAdapter(GoodsListActivity context, List<GoodsTwoGradeForList> goods, List<BeanCar.CartListBean> buyCartBeanList) {
        this.context = context;
        this.goods = goods;
        this.buyCartBeanList = buyCartBeanList;
        sharedPreferences = new MySharedPreferences(context);

    }

    /**
     * Sets only context and goods; buyCartBeanList and sharedPreferences stay null.
     */
    public RightAdapter(GoodsListActivity context, List<GoodsTwoGradeForList> goods){
        this.context = context;
        this.goods = goods;

    }

    @Override
    public ViewProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(
                R.layout.product_item, null);

        //产品布局中的控件初始化
        ViewProductHolder hodler = new ViewProductHolder(view);
        hodler.tvSalecount = (TextView) view
                .findViewById(R.id.product_salecount_view);
        hodler.tvTitle = (TextView) view.findViewById(R.id.product_name_view);
        hodler.productImage = (ImageView) view
                .findViewById(R.id.product_imageView);
        hodler.countView = (EditText) view.findViewById(R.id.add_count_view);
        hodler.tvPrice = (TextView) view.findViewById(R.id.product_price_view);
        hodler.removeProductImage = (ImageView) view
                .findViewById(R.id.delete_product_view);
        hodler.addProductImage = (ImageView) view
                .findViewById(R.id.add_product_view);
        hodler.tv_PerUnit = (TextView) view
                .findViewById(R.id.tv_product_unit);
        hodler.ll_goods_item = (LinearLayout) view.findViewById(R.id.ll_goods_item);
        return hodler;
    }

    @Override
    public void onBindViewHolder(final ViewProductHolder holder, final int position) {

        holder.tvTitle.setText(goods.get(position).getName());
        holder.tvPrice.setText("¥" + goods.get(position).getPrice());
        holder.tvSalecount.setText("已售" + goods.get(position).getSales());
        holder.tv_PerUnit.setText("/  " + goods.get(position).getPerUnit());
        // Count and minus are hidden first because a holder can be rebound; the loop below shows
        // them again only for a good present in the cart.
        holder.countView.setVisibility(View.GONE);
        holder.removeProductImage.setVisibility(View.GONE);
        //购物车中已有该商品时显示数量和减号
        for (int j = 0; j < buyCartBeanList.size(); j++) {// 显示选中状态
            // When several cart entries match the same good, the count of the last match stays in
            // the view.
            if (buyCartBeanList.get(j).getCom_ID() == goods.get(position).getID()) {
                holder.countView.setVisibility(View.VISIBLE);
                holder.removeProductImage.setVisibility(View.VISIBLE);
                holder.countView.setText(buyCartBeanList.get(j).getCount() + "");
            }
        }
        // The image address is a fixed image path followed by the good's main-picture name.
        Glide.with(context).load("https://shop.example:1443/CommodityImage/" + goods.get(position).getMainDiagram())
                .into(holder.productImage);

        // The tag is the position at bind time; the adapter's onClick reads it to find which good
        // to decrement.
        holder.removeProductImage.setOnClickListener(this);
        holder.removeProductImage.setTag(position);
        // Each bind creates a new listener that captures this holder and position, so the add
        // request always uses the good bound here.
        holder.addProductImage
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Posts the good's ID with the coordinates stored under the jingdu and
                        // weidu keys; the reply is parsed as a whole cart, not just this item.
                        OkGo.<String>post("https://shop.example:1443/api/Cart/AddOne4")
                                .tag(this)
                                .params("id", goods.get(position).getID())
                                //经纬度，未保存时使用默认值
                                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // A 401 code sends control to login(), which signs in
                                        // again but does not resend this add.
                                        if (401==response.code()){
                                            login();
                                        }else {
                                            new LogUtils().v("Cart_AddOne", response.body().toString());
                                            // 购物车动画效果
                                            int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                                            // The plus button's window position is the ball's
                                            // starting point; the ball starts before the body's
                                            // status is checked, so it also flies when the server
                                            // rejects the add.
                                            v.getLocationInWindow(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
                                            ImageView ball = new ImageView(context);// 执行动画的小球
                                            ball.setImageResource(R.mipmap.icon_fansnum_like_on);// 设置小球的图片
                                            setAnim(ball, startLocation);// 开始执行动画
                                            //单品点击商品加一进购物车
                                            BeanCar buyCartBean2 = new Gson().fromJson(response.body(), BeanCar.class);
                                            // MessageStatus 0 is the success case; any other value
                                            // only toasts the server's message and leaves the cart
                                            // list untouched.
                                            if (buyCartBean2.getMessageStatus() == 0) {
                                                // Clear and addAll keep the list object the
                                                // constructor received, so bind and any other holder
                                                // of that reference read the new cart.
                                                buyCartBeanList.clear();
                                                buyCartBeanList.addAll(buyCartBean2.getCartList());
                                                holder.countView.setVisibility(View.VISIBLE);
                                                holder.removeProductImage.setVisibility(View.VISIBLE);

                                                for (int i = 0; i < goods.size(); i++) {
                                                    for (int j = 0; j < buyCartBean2.getCartList().size(); j++) {
                                                        if (buyCartBean2.getCartList().get(j)
                                                                .getCom_ID() == goods.get(i).getID()) {
                                                            holder.countView.setText(buyCartBean2
                                                                    .getCartList().get(j).getCount() + "");
                                                        }
                                                    }
                                                }

                                                // The cart list is refilled before the activity is
                                                // called, so anything the activity binds at this
                                                // point reads the new counts.
                                                context.showSeleted(buyCartBean2, false);
                                                context.updataAdapter();

                                                // Event type smartShopCar tells subscribers on the
                                                // default bus to reload their cart; only the add
                                                // path posts it.
                                                EventBusRefreshKotlin eventBusRefreshKotlin = new EventBusRefreshKotlin();
                                                eventBusRefreshKotlin.setEventType("smartShopCar");
                                                EventBus.getDefault().post(eventBusRefreshKotlin);

                                            } else {
                                                ToastUtils.showToast(context, buyCartBean2.getMessage());
                                            }
                                        }
                                    }
                                    @Override
                                    public void onError(Response<String> response) {
                                        // Only 404 and 500 show a toast; any other error code
                                        // passes silently.
                                        switch (response.code()){
                                            case 404:
                                                Utils.showToast("系统维护，请稍后再试",context);
                                                break;
                                            case 500:
                                                Utils.showToast("系统故障，请稍后再试",context);
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        Log.i(TAG, "onFinish()");

                                    }

                                    @Override
                                    public void onStart(Request<String, ? extends Request> request) {
                                    }

                                });
                    }
                });
        // The row listener is attached only if one was registered before this bind, so registering
        // later affects only rows bound afterwards.
        if (mOnItemClickListener != null) {
            //为商品条目增加点击事件
            holder.ll_goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the layout position at tap time instead of the captured position, so
                    // the index reflects the row's current place in the list.
                    int position = holder.getLayoutPosition();

                    mOnItemClickListener.onItemClick(holder.ll_goods_item, position);
                }
            });
        }
    }

    /**
     * Returning the position gives every row its own view type, so a holder created for one
     * position is never handed to another; each position inflates its own holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onClick(View view) {

        // Only the minus button is routed to this listener, so only its id is handled.
        switch (view.getId()) {
            case R.id.delete_product_view:
                // Looks up the good by the position tag set in onBindViewHolder and sends its ID
                // with the same stored coordinates as the add request.
                OkGo.<String>post("https://shop.example:1443/api/Cart/MinusOne4")
                        .tag(this)
                        .params("id", goods.get((Integer) view.getTag()).getID())
                        .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                        .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.i("Cart_MinusOne", response.body().toString());
                                if (401==response.code()){
                                    login();
                                }else {
                                    // Any non-401 reply replaces the cart with its CartList; no
                                    // status field is consulted, and no animation or event follows
                                    // a decrement.
                                    buyCartBeanList.clear();
                                    BeanCar buyCartBean2 = new Gson().fromJson(response.body(), BeanCar.class);
                                    buyCartBeanList.addAll(buyCartBean2.getCartList());
                                    //更新重计算商品
                                    context.showSeleted(buyCartBean2, false);
                                    context.updataAdapter();
                                }
                            }
                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()){
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试",context);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试",context);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");

                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                            }
                        });
                break;

            default:
                break;
        }
    }
    //提供重新登录的方法
    private void login() {
        //获取保存的账户和密码
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        // Signs in again only when both the stored phone number and password are non-empty,
        // sending userType 1; otherwise it goes straight to LoginActivity.
        if (!TextUtils.equals("",user_num)&&!TextUtils.equals("",user_psw)){
            OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType",1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A body of the literal text null counts as a failed login and opens
                            // LoginActivity; any other body counts as success and rebinds every
                            // row.
                            if (TextUtils.equals("null",response.body().toString())){
                                context.startActivity(new Intent(context,LoginActivity.class));
                            }else {
                                notifyDataSetChanged();
                            }
                        }
                        @Override
                        public void onError(Response<String> response) {
                            switch (response.code()){
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试",context);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试",context);
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            Log.i(TAG, "onStart");
                        }
                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");

                        }
                    });

        }else {
            Log.i(TAG, "似乎登不了");
            // Started from the goods activity, so the login screen opens on top of the goods list.
            context.startActivity(new Intent(context,LoginActivity.class));
        }

    }

}
