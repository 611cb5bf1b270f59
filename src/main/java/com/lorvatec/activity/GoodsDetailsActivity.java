/*
 * Shows one product's details and lets the user change its quantity in the shopping cart from the
 * same screen. onCreate reads the product fields and a caller flag from the Intent, then loads the
 * details and the current cart over HTTP. Each cart response is parsed with Gson into buyCartBean2
 * and buyCartBeanList2, the list handed to the popup's CartAdapter. showSeleted and
 * showAddOrRemove then redraw the bottom bar and the +/- stepper. The add, remove and clear
 * requests follow the same path and call login() on a 401, while combo products list their parts
 * in an expandable layout and leaving the screen maps flag to a result code for the caller.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chaychan.library.ExpandableLinearLayout;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.AdapterGoodsDetailsMore;
import com.lorvatec.adapter.CartAdapter;
import com.lorvatec.constant.RefreshHomeCartEntity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.GoodsDetailsBean;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.GlideImageLoader;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*商品详情界面*/
@Deprecated
@SuppressWarnings("all")
public class GoodsDetailsActivity extends AppCompatActivity implements View.OnClickListener, ExpandableLinearLayout.OnStateChangeListener, ExpandableLinearLayout.OnItemClickListener,PopupWindow.OnDismissListener {
    /**
     * These are the target alphas for the discount banner: setHideAnimation fades toward
     * ALPHA_START and setShowAnimation toward ALPHA_END.
     */
    private static final float ALPHA_START = 0.0f;
    private static final float ALPHA_END = 1.0f;
    private static final String TAG = "GoodsDetailsActivity";

    private LinearLayout ll_add_buy_goods_views;
    private ImageView delete_product_view;
    private TextView add_count_view;
    private ImageView add_product_view;
    /**
     * Shows the rounded cart sum when the cart has items, or the empty-cart text otherwise.
     */
    private TextView price_sum_view; //购物车
    private TextView tv_count_price;
    private AppManager appManager;
    private Banner banner_goods_details;
    private TextView tv_goods_name;
    private ImageView iv_back;
    private TextView tv_goods_sales_number;
    private TextView tv_goods_price;
    private TextView tv_goods_unit;
    private Button btn_join_car;
    private ImageView iv_add_cart;
    private TextView tv_selected_view;
    private TextView tv_goods_introduction;
    private ImageView iv_goods_details;

    /**
     * Banner image URLs; each detail response appends one URL per picture name from getPics().
     */
    private List<String> images = new ArrayList<>();
    private AdapterGoodsDetailsMore adapterGoodsDetailsMore;
    private GoodsListActivity goodsListActivity = new GoodsListActivity();
    /**
     * Cart rows handed to cartAdapter at construction; the handlers refill this same list object
     * and call notifyDataSetChanged instead of building a new list.
     */
    private List<BeanCar.CartListBean> buyCartBeanList2 = new ArrayList<>();
    /**
     * True between onResume and onPause; the detail callback sets up the banner only while it is
     * true.
     */
    private Boolean isAtyActive = false;
    private RecyclerView recycler_moreGoods;
    private double price;
    /**
     * flag comes from the Intent and picks the result code sent back on leaving, e.g. 1 returns
     * RESULT_CODE_FOR_CART_LIST and 5 returns RESULT_CODE_FOR_FEATURE; any value outside 1 to 5
     * sets no result.
     */
    private int sale, buy_count, goodId, flag;
    private String goodsComment, icon_url, name, perUnit;
    private ListView popuListView;
    private CartAdapter cartAdapter;
    private GoodsDetailsBean goodsDetails;
    /**
     * Related products shown in recycler_moreGoods; the adapter receives this list once in initUI,
     * so responses clear and refill it rather than replace it.
     */
    private List<GoodsDetailsBean.ConnComsBean> connComsList = new ArrayList<>();
    /**
     * These are the result codes for the caller, chosen by flag in the back-icon handler and in
     * onKeyDown; flag 2 sends FDA_RESULT_CODE (10000) and flag 3 sends RESULT_CODE_FOR_HOME (2).
     */
    public static final int FDA_RESULT_CODE = 10000;
    public static final int RESULT_CODE_FOR_CART_LIST = 1;
    public static final int RESULT_CODE_FOR_HOME = 2;
    public static final int RESULT_CODE_FOR_SEARCH = 3;
    public static final int RESULT_CODE_FOR_FEATURE = 520;
    private LinearLayout ll_details_list;
    private ExpandableLinearLayout ell_product;
    private TextView tv_tip;
    private ImageView iv_arrow;
    private RelativeLayout rl_bottom;
    /**
     * Scratch holder reused by bindDetailsGoodsList; each loop pass overwrites it, while each
     * ViewHolder keeps its own reference to the bean it was given.
     */
    private GoodsDetailsBean.ComboDetailsBean comboDetails;
    /**
     * Passed to setSystemUiVisibility on API 23 and above, together with a white status bar color.
     */
    private static final int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = 8192;
    /**
     * Sent under the extra "clear" in every result built when the screen is left.
     */
    private static int CLEAR = 100;
    /**
     * Holds the most recent overlay created by setAnim; each call replaces the reference with a
     * new layout added to the decor view.
     */
    private ViewGroup anim_mask_layout;
    /**
     * Last started fade animations; starting a new fade cancels the previous one of the same kind
     * first.
     */
    private Animation mHideAnimation;
    private Animation mShowAnimation;

    private View view_temp_line;//购物车没货物时虚线
    private TextView tv_activity_details_offer_main, tv_activity_offer1, tv_save_money_view;
    /**
     * Latest parsed cart response, set by getCart and by the add and remove callbacks; onDismiss
     * and initPopupWindowPreferential read its discount.
     */
    private BeanCar buyCartBean2;
    private BeanCar buyCartBean;
    /**
     * Screen height; the popup gets half of it, e.g. 1920 px gives a 960 px tall popup.
     */
    private int height;
    /**
     * Popup layout, inflated once in initUI and reused on every initPopWindow call.
     */
    private View contentView;
    /**
     * Refreshed from the stored "login_flag" on each cart-icon or checkout tap.
     */
    private boolean is_login=false;
    private MySharedPreferences sharedPreferences;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // initUI must run first: getData and getCart read sharedPreferences, and initListener
        // registers on views that initUI looks up.
        initUI();
        getData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart each time the screen returns, so counts changed on other screens show
        // up here.
        getCart(true);
        //友盟
        MobclickAgent.onResume(this);
        isAtyActive = true;
        banner_goods_details.startAutoPlay();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Auto-play stops while the screen is hidden and restarts in onResume.
        banner_goods_details.stopAutoPlay();
    }

    //购物车增加商品，更新优惠显示
    public void formCartAddGoods(BeanCar newBuyCartBean) {
        // This public method is the entry point for other cart code. It updates the popup's
        // discount line and, when the new cart has no rows, closes the popup and resets the bottom
        // bar to its empty state.
        if (tv_activity_offer1 != null) {
            tv_activity_offer1.setText("已优惠 ¥ " + newBuyCartBean.getTotalDiscount());
        }
        // popupWindow is created in initUI, so it is non-null here even if it is not showing.
        if (newBuyCartBean.getCartList().size() == 0) {
            popupWindow.dismiss();
            cartRemoveAll(true);
        }
    }

    //初始化popupwindow中的优惠显示
    private void initPopupWindowPreferential(BeanCar buyCartBean2) {
        // Both checks let this run before the first cart response arrives, while buyCartBean2 is
        // still null.
        if (tv_activity_offer1 != null && buyCartBean2 != null) {
            tv_activity_offer1.setText("已优惠 ¥ " + buyCartBean2.getTotalDiscount());
        }
    }

    private void initUI() {
        sharedPreferences=new MySharedPreferences(this);
        // Status bar coloring is limited to API 23 and above, where the light-status-bar flag
        // keeps the icons visible on white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态显示为淡显
        }
        appManager = AppManager.getAppManager();
        // Registered with AppManager here and removed again in onDestroy.
        appManager.addActivity(this);
        banner_goods_details = findViewById(R.id.banner_goods_details);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        iv_back = findViewById(R.id.iv_back);
        tv_goods_sales_number = findViewById(R.id.tv_goods_sales_number);
        tv_goods_price = findViewById(R.id.tv_goods_price);
        tv_goods_unit = findViewById(R.id.tv_goods_unit);
        btn_join_car = findViewById(R.id.btn_join_car);

        ll_add_buy_goods_views = findViewById(R.id.ll_add_buy_goods_views);
        delete_product_view = findViewById(R.id.delete_product_view);
        add_count_view = findViewById(R.id.add_count_view);
        iv_add_cart = findViewById(R.id.iv_add_cart);
        tv_count_price = findViewById(R.id.tv_count_price);
        price_sum_view = findViewById(R.id.price_sum_view);
        tv_selected_view = findViewById(R.id.tv_selected_view);
        tv_goods_introduction = findViewById(R.id.tv_goods_introduction);
        iv_goods_details = findViewById(R.id.iv_goods_details);
        add_product_view = findViewById(R.id.add_product_view);
        ell_product = findViewById(R.id.ell_product);
        tv_tip = findViewById(R.id.tv_tip);
        iv_arrow = findViewById(R.id.iv_arrow);
        rl_bottom = findViewById(R.id.rl_bottom);
        ll_details_list = findViewById(R.id.ll_details_list);
        view_temp_line = findViewById(R.id.view_temp_line);
        tv_activity_details_offer_main = findViewById(R.id.tv_activity_details_offer_main);
        tv_save_money_view = findViewById(R.id.tv_save_money_view);
        recycler_moreGoods = findViewById(R.id.recycler_moreGoods);
        // The discount banner starts fully transparent, and both fade animations start from this
        // alpha property.
        tv_activity_details_offer_main.setAlpha(0.0f);
        // Inflated without a parent; the popup created below uses it as content, and its offer
        // text view is cached in tv_activity_offer1.
        contentView = LayoutInflater.from(this).inflate(R.layout.popu_cart, null);

        height = Utils.getScreenHeight(GoodsDetailsActivity.this);
        popupWindow = new PopupWindow(contentView, Utils.getScreenWidth(GoodsDetailsActivity.this), height / 2);
        popupWindow.setContentView(contentView);
        tv_activity_offer1 = contentView.findViewById(R.id.tv_activity_offer);
        // The adapter holds connComsList, which getDetailsNetData clears and refills.
        adapterGoodsDetailsMore = new AdapterGoodsDetailsMore(connComsList, GoodsDetailsActivity.this);
        recycler_moreGoods.setAdapter(adapterGoodsDetailsMore);
    }

    private void getData() {
        // Missing extras fall back to defaults: sale, buyCount, goodId and flag become 0, price
        // becomes 0.0 and the string fields become null.
        Intent intent = getIntent();
        icon_url = intent.getStringExtra("icon_url");
        name = intent.getStringExtra("goodsname");
        sale = intent.getIntExtra("sale", 0);
        price = intent.getDoubleExtra("price", 0.0d);
        perUnit = intent.getStringExtra("perunit");
        goodsComment = intent.getStringExtra("goodsComment");
        buy_count = intent.getIntExtra("buyCount", 0);
        goodId = intent.getIntExtra("goodId", 0);
        flag = intent.getIntExtra("flag", 0);

        // getCart only enqueues the request; the cartAdapter that its callback notifies is created
        // on the next line.
        getCart(true);

        cartAdapter = new CartAdapter(GoodsDetailsActivity.this, buyCartBeanList2, 2);
        Log.e("商品详情ID", "initView: " + goodId);
        // When the "goodId" extra is missing, the id 0 is still sent in the detail request.
        getDetailsNetData(goodId);
    }

    private void getDetailsNetData(int id) {
        // Coordinates come from the stored "jingdu" and "weidu" preferences, with fixed defaults
        // when unset; the request is tagged with the activity.
        PostRequest postRequest = (PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://shop.example:1443/api/Commodity/Detail6")
                .tag(this))
                .params("id", id))
                .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "数据为" + response.body().toString());
                // A literal body of "null" means there is no product: only the toast is shown, and
                // nothing is bound.
                if (TextUtils.equals("null", response.body())) {
                    ToastUtils.showToast(GoodsDetailsActivity.this, "无商品详情");
                } else {
                    Gson gson = new Gson();
                    GoodsDetailsBean goodsDetailsBean = gson.fromJson(response.body(), GoodsDetailsBean.class);
                    goodsDetails = goodsDetailsBean;
                    // The list is cleared and refilled in place because the adapter holds it; a
                    // null getConnComs leaves it empty, which hides the recycler below.
                    connComsList.clear();
                    if (goodsDetails.getConnComs() != null) {
                        connComsList.addAll(goodsDetails.getConnComs());
                    }

                    if (connComsList == null || connComsList.size() == 0) {
                        recycler_moreGoods.setVisibility(View.GONE);
                    } else {
                        recycler_moreGoods.setVisibility(View.VISIBLE);
                        adapterGoodsDetailsMore.notifyDataSetChanged();
                    }
                    bindData(goodsDetails);
                    // The combo part list and the banner are built from the same parsed bean; the
                    // for-each below needs getPics() to be non-null.
                    displayGoodsList(goodsDetails.getIsCombo(), goodsDetails);
                    // Each picture name becomes one banner URL built from the image base path.
                    for (String img : goodsDetails.getPics()) {
                        images.add("https://shop.example:1443/CommodityImage/" + img);
                    }

                    // 页面处于前台时才设置图片并开启轮播
                    if (isAtyActive) {
                        // The banner is made square, with both sides set to the screen width, e.g.
                        // 1080 by 1080. A response that arrives while the screen is paused skips
                        // this block, and onResume only restarts auto-play.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner_goods_details.getLayoutParams();
                        params.width = Utils.getScreenWidth(GoodsDetailsActivity.this);
                        params.height = Utils.getScreenWidth(GoodsDetailsActivity.this);
                        banner_goods_details.setLayoutParams(params);
                        banner_goods_details.setImageLoader(new GlideImageLoader());//图片加载器
                        banner_goods_details.setImages(images);
                        banner_goods_details.start();
                        //轮播时间
                        banner_goods_details.setDelayTime(3000);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The failure code is mapped to a toast. -1 means no HTTP response was received
                // and is shown as network trouble; 500 and 404 each get their own message, and
                // every other code gets a generic one. The same mapping is repeated in each
                // request callback below.
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", GoodsDetailsActivity.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", GoodsDetailsActivity.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", GoodsDetailsActivity.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", GoodsDetailsActivity.this);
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
    /**
     * The part list is shown only for combos. The expand bar rl_bottom appears only when there are
     * at least four parts: 3 parts hide it and 4 show it. getComboDetails() is read for non-combos
     * too, so it must not be null.
     */
    private void displayGoodsList(boolean isCombo, GoodsDetailsBean goodsDetails) {
        if (isCombo == true) {
            ll_details_list.setVisibility(View.VISIBLE);
            bindDetailsGoodsList(goodsDetails);
        } else {
            ll_details_list.setVisibility(View.GONE);
        }

        if (goodsDetails.getComboDetails().size() < 4) {
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
        }
    }

    private void bindDetailsGoodsList(GoodsDetailsBean submitBean) {
        // Clearing first keeps repeated loads from stacking rows. Rows are added in list order, so
        // a click position equals the index in getComboDetails(), which onItemClick relies on.
        ell_product.removeAllViews();
        for (int i = 0; i < submitBean.getComboDetails().size(); i++) {
            View view = View.inflate(GoodsDetailsActivity.this, R.layout.item_submit_order, null);
            // Six fields of each part are copied into a new bean that is handed to the row's
            // holder.
            comboDetails = new GoodsDetailsBean.ComboDetailsBean(submitBean.getComboDetails().get(i).getName(),
                    submitBean.getComboDetails().get(i).getSmallDiagram(),
                    submitBean.getComboDetails().get(i).getCount(),
                    submitBean.getComboDetails().get(i).getPrice(),
                    submitBean.getComboDetails().get(i).getPricePerUnit(),
                    submitBean.getComboDetails().get(i).getCountWithUnit()
            );
            ViewHolder viewHolder = new ViewHolder(view, comboDetails);
            viewHolder.refreshUI();
            ell_product.addItem(view);
        }
        // The listener is set once, after all rows exist.
        ell_product.setOnItemClickListener(this);
    }

    class ViewHolder {
        @Bind(R.id.iv_submit_icon)
        ImageView iv_submit_icon;
        @Bind(R.id.tv_submit_foodname)
        TextView tv_submit_foodname;
        @Bind(R.id.tv_submit_money)
        TextView tv_submit_money;
        @Bind(R.id.tv_submit_sale_count)
        TextView tv_submit_sale_count;
        GoodsDetailsBean.ComboDetailsBean comboDetails;

        public ViewHolder(View view, GoodsDetailsBean.ComboDetailsBean comboDetails) {
            // Binding must come before refreshUI, which writes into the bound views.
            ButterKnife.bind(this, view);
            this.comboDetails = comboDetails;
        }

        private void refreshUI() {
            // The image URL is the image base path followed by getMainDiagram() of the copied
            // bean.
            Glide.with(GoodsDetailsActivity.this)
                    .load("https://shop.example:1443/CommodityImage/" + comboDetails.getMainDiagram())
                    .into(iv_submit_icon);
            tv_submit_money.setText("¥" + comboDetails.getPricePerUnit());
            tv_submit_sale_count.setText("x" + comboDetails.getCountWithUnit());
            tv_submit_foodname.setText("" + comboDetails.getName());
        }
    }

    /**
     * Expanding rotates the arrow from 0 to 180 degrees. Collapsing runs from -180 to 0, which
     * starts at the same visual angle as 180, so the arrow turns back without a jump.
     */
    private void doArrowAnim(boolean isExpand) {
        if (isExpand) {
            ObjectAnimator.ofFloat(iv_arrow, "rotation", 0f, 180f).start();
        } else {
            ObjectAnimator.ofFloat(iv_arrow, "rotation", -180f, 0f).start();
        }
    }

    /**
     * The header is filled from the detail response, not the Intent extras. The price is rounded
     * by convert, e.g. 9.899 becomes 989.9 cents, rounds to 990 and shows as "¥ 9.9".
     */
    private void bindData(GoodsDetailsBean goodsDetails) {
        tv_goods_name.setText("" + goodsDetails.getName());
        tv_goods_sales_number.setText("已售 " + goodsDetails.getSales());
        tv_goods_price.setText("¥ " + convert(goodsDetails.getPrice()));
        tv_goods_unit.setText(" / " + goodsDetails.getPerUnit());
        tv_goods_introduction.setText("" + goodsDetails.getComment());
    }

    //登录
    private void login() {
        // Uses the stored credentials; an empty phone or password skips the request and opens
        // LoginActivity directly.
        String user_num = sharedPreferences.getString("user_number", "");
        String username = sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            Log.i(TAG, "似乎登不了");
            startActivity(new Intent(GoodsDetailsActivity.this, LoginActivity.class));
        } else {
            PostRequest postRequest = (PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://shop.example:1443/api/Base/Login")
                    .tag(this))
                    .params("phone", user_num))
                    .params("psw", user_psw)
                    .params("userType", 1);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A successful call whose body is "null" is treated as a failed login and
                    // opens the login screen; any other body leaves the current screen as it is.
                    if (TextUtils.equals("null", response.body().toString())) {
                        startActivity(new Intent(GoodsDetailsActivity.this, LoginActivity.class));
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    switch (response.code()) {
                        case -1:
                            Utils.showToast("似乎网络开小差～", GoodsDetailsActivity.this);
                            break;
                        case 500:
                            Utils.showToast("系统故障，请稍后再试", GoodsDetailsActivity.this);
                            break;
                        case 404:
                            Utils.showToast("系统维护，请稍后再试", GoodsDetailsActivity.this);
                            break;
                        default:
                            Utils.showToast("出现了未知异常～", GoodsDetailsActivity.this);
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
        }
    }

    private ViewGroup createAnimLayout() {
        // Adds a transparent, full-size LinearLayout on top of the window's decor view, so the
        // ball can move over all content; each call adds one more layout.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Sets left and top margins equal to the start location, so the view appears where the tapped
     * view sits in the window.
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view,
                                     int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    public void setAnim(final View v, int[] startLocation) {
        // Drops a ball image from the tapped view toward the lower left. The ball is added to a
        // fresh overlay and placed by margins, then two translations move it over 400 ms.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);

        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标

        Display My_Display = this.getWindow().getWindowManager().getDefaultDisplay();

        int Max_X = 100;

        int Max_Y = (My_Display.getHeight() - 100);// 屏幕高度减去100

        endLocation[0] = Max_X;
        endLocation[1] = Max_Y;

        //创建第一个动画

        int endX = 0 - startLocation[0] + 20;// 动画位移的X坐标
        // Worked example: a start of (600, 1500) on a 1920 px display gives endX = -600 + 20 =
        // -580, so the ball ends 20 px from the left edge. It also gives endY = 1820 - 1500 = 320.
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        System.out.println("=====x===" + endX);
        System.out.println("=====y===" + endY);
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        //创建第二个动画
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        // Passing false lets each translation keep its own interpolator. X moves linearly while Y
        // accelerates, so the ball follows a falling curve, and the 400 ms duration applies to
        // both.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(400);// 动画的执行时间
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // The set does not fill after, so the ball would snap back to its start; hiding it
                // at the end keeps that jump from showing.
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void initListener() {
        // Every tap goes through onClick(View) and is routed by id, while ell_product reports its
        // expand state to onStateChanged.
        iv_back.setOnClickListener(this);
        iv_add_cart.setOnClickListener(this);
        add_product_view.setOnClickListener(this);
        delete_product_view.setOnClickListener(this);
        btn_join_car.setOnClickListener(this);
        tv_selected_view.setOnClickListener(this);
        ell_product.setOnStateChangeListener(this);
        rl_bottom.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Builds the caller's result, with "clear" always and buyCartBean under
                // "new_buycart". flag picks the code: flag 4, for example, returns
                // RESULT_CODE_FOR_SEARCH (3), while flags outside 1 to 5 set no result before
                // finish().
                Intent intent = new Intent();
                intent.putExtra("clear", CLEAR);
                intent.putExtra("new_buycart", buyCartBean);
                if (1 == flag) {
                    setResult(RESULT_CODE_FOR_CART_LIST, intent);
                }
                if (2 == flag) {
                    setResult(FDA_RESULT_CODE, intent);
                }
                if (3 == flag) {
                    setResult(RESULT_CODE_FOR_HOME, intent);
                }
                if (4 == flag) {
                    setResult(RESULT_CODE_FOR_SEARCH, intent);
                }
                if (5 == flag) {
                    setResult(RESULT_CODE_FOR_FEATURE, intent);
                }
                finish();
                break;
            case R.id.btn_join_car:
                // Adds one unit of goodId; the id is sent under an empty parameter name.
                PostRequest postRequest = (PostRequest) ((PostRequest) OkGo.post("https://shop.example:1443/api/Cart/AddOne2")
                        .tag(this))
                        .params("",goodId);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils logUtils = new LogUtils();
                        logUtils.v("AddOne2", response.body().toString());
                        // A 401 that reaches onSuccess calls login() and skips all UI changes.
                        if (401 == response.code()) {
                            login();
                        } else {
                            //动画效果
                            int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                            view.getLocationInWindow(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
                            ImageView ball = new ImageView(GoodsDetailsActivity.this);// 动画用的小球图片
                            ball.setImageResource(R.mipmap.icon_fansnum_like_on);
                            setAnim(ball, startLocation);// 开始执行动画

                            Gson gson = new Gson();
                             buyCartBean2 = gson.fromJson(response.body(), BeanCar.class);
                            buyCartBeanList2.addAll(buyCartBean2.getCartList());
                            // Finds this product's row to show its count; the join button is
                            // swapped for the stepper only when that count is above zero.
                            for (int i = 0; i < buyCartBeanList2.size(); i++) {
                                if (goodId == buyCartBeanList2.get(i).getCom_ID()) {
                                    add_count_view.setText("" + buyCartBeanList2.get(i).getCount());
                                    if (buyCartBeanList2.get(i).getCount() > 0) {
                                        ll_add_buy_goods_views.setVisibility(View.VISIBLE);
                                        add_count_view.setVisibility(View.VISIBLE);
                                        delete_product_view.setVisibility(View.VISIBLE);
                                        btn_join_car.setVisibility(View.GONE);
                                    }
                                }
                            }
                            // The bottom bar and the popup list are then redrawn from the same
                            // response.
                            showSeleted(buyCartBean2);
                            cartAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodsDetailsActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodsDetailsActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodsDetailsActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodsDetailsActivity.this);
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
            case R.id.delete_product_view://-1
                // The count view must hold a number here, since Integer.parseInt throws on empty
                // text. At a count of 1 this tap removes the last unit, so the stepper is hidden
                // and the join button shown before the request is even sent.
                int count = Integer.parseInt(add_count_view.getText().toString());
                if (count == 1) {
                    ll_add_buy_goods_views.setVisibility(View.GONE);
                    btn_join_car.setVisibility(View.VISIBLE);
                }
                postRequest = (PostRequest) ((PostRequest) OkGo.post("https://shop.example:1443/api/Cart/MinusOne2")
                        .tag(this))
                        .params("",goodId);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()) {
                            login();
                        } else {
                            // The list is refilled in place from the response. If the product is
                            // no longer in the cart, the loop finds no row and the count text
                            // keeps its old value.
                            buyCartBeanList2.clear();
                            Gson gson = new Gson();
                            buyCartBean2 = gson.fromJson(response.body(), BeanCar.class);
                            buyCartBeanList2.addAll(buyCartBean2.getCartList());
                            for (int i = 0; i < buyCartBeanList2.size(); i++) {
                                if (goodId == buyCartBeanList2.get(i).getCom_ID()) {
                                    add_count_view.setText("" + buyCartBeanList2.get(i).getCount());
                                }
                            }
                            showSeleted(buyCartBean2);
                            cartAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodsDetailsActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodsDetailsActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodsDetailsActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodsDetailsActivity.this);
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
            case R.id.add_product_view://+1
                // Same request as the join button. This path clears the list before refilling it,
                // and it always makes the count and minus views visible.
                postRequest = (PostRequest) ((PostRequest) OkGo.post("https://shop.example:1443/api/Cart/AddOne2")
                        .tag(this))
                        .params("",goodId);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()) {
                            login();
                        } else {
                            int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                            view.getLocationInWindow(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
                            ImageView ball = new ImageView(GoodsDetailsActivity.this);// 动画用的小球图片
                            ball.setImageResource(R.mipmap.icon_fansnum_like_on);// 设置小球的图片
                            setAnim(ball, startLocation);// 开始执行动画

                            //购物车集合刷新
                            buyCartBeanList2.clear();
                            Gson gson = new Gson();
                           buyCartBean2 = gson.fromJson(response.body().toString(), BeanCar.class);
                            buyCartBeanList2.addAll(buyCartBean2.getCartList());
                            add_count_view.setVisibility(View.VISIBLE);
                            delete_product_view.setVisibility(View.VISIBLE);
                            for (int i = 0; i < buyCartBeanList2.size(); i++) {
                                if (goodId == buyCartBeanList2.get(i).getCom_ID()) {
                                    add_count_view.setText("" + buyCartBeanList2.get(i).getCount());
                                }
                            }
                            showSeleted(buyCartBean2);
                            cartAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodsDetailsActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodsDetailsActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodsDetailsActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodsDetailsActivity.this);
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
            case R.id.rl_bottom:
                // Expands or collapses the combo part list; onStateChanged then turns the arrow
                // and swaps the tip text.
                ell_product.toggle();
                break;
            case R.id.iv_add_cart:
                // Opens the cart popup only when the stored login flag is set, fading out the
                // discount banner first; onDismiss fades it back in.
                is_login =sharedPreferences.getBoolean("login_flag",false);
                if (is_login){
                    setHideAnimation(true);
                    initPopWindow();
                }
                break;
            case R.id.tv_selected_view:
                // The popup is closed before leaving. A user without the login flag goes through
                // login() instead of the cart screen.
                is_login =sharedPreferences.getBoolean("login_flag",false);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (is_login){
                    startActivity(new Intent(this, ActivityShopCar.class));
                }else {
                    login();
                }
                break;
            default:
                break;
        }
    }

    /**
     * This public refresh hook reloads the cart and, if the shown count is 1, brings back the join
     * button. getCart is asynchronous, so the count read here is the one shown before the reload;
     * an empty count text skips the parse.
     */
    public void updataAdapter() {
        getCart(true);
        if (!"".equals(add_count_view.getText().toString())) {
            int count = Integer.parseInt(add_count_view.getText().toString());
            if (count == 1) {
                ll_add_buy_goods_views.setVisibility(View.GONE);
                btn_join_car.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only a true argument does anything. It fades tv_activity_details_offer_main from its current
     * alpha property to 1 over 500 ms and keeps the end state, cancelling any earlier fade-in
     * first.
     */
    public void setShowAnimation(boolean str) {
        if (str && tv_activity_details_offer_main != null) {
            if (mShowAnimation != null) {
                mShowAnimation.cancel();
            }
            Log.d(TAG, "Alpha：" + tv_activity_details_offer_main.getAlpha());
            mShowAnimation = new AlphaAnimation(
                    tv_activity_details_offer_main.getAlpha(), ALPHA_END);
            // 持续时间
            mShowAnimation.setDuration(500);
            // 保持动画执行完成后的状态
            mShowAnimation.setFillAfter(true);
            mShowAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }
                @Override
                public void onAnimationRepeat(Animation arg0) {}
                @Override
                public void onAnimationEnd(Animation arg0) {}
            });
            tv_activity_details_offer_main.startAnimation(mShowAnimation);
        }
    }
    /**
     * Mirrors setShowAnimation, fading toward alpha 0; a false argument again does nothing.
     */
    public void setHideAnimation(boolean str) {
        if (str && tv_activity_details_offer_main != null) {
            if (mHideAnimation != null) {
                mHideAnimation.cancel();
            }
            Log.d(TAG, "Alpha end："+ tv_activity_details_offer_main.getAlpha());
            mHideAnimation = new AlphaAnimation(
                    tv_activity_details_offer_main.getAlpha(), ALPHA_START);
            mHideAnimation.setDuration(500);
            mHideAnimation.setFillAfter(true);
            mHideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {
                }
                @Override
                public void onAnimationRepeat(Animation arg0) {}
                @Override
                public void onAnimationEnd(Animation arg0) {}
            });
            tv_activity_details_offer_main.startAnimation(mHideAnimation);
        }
    }
    //获取购物车
    private void getCart(final boolean str) {
        // Fetches the cart for the stored coordinates, with the same fixed defaults as the detail
        // request when they are unset.
        GetRequest getRequest = (GetRequest) ((GetRequest) ((GetRequest) OkGo.get("https://shop.example:1443/api/Cart/GetList5")
                .tag(this))
                .params("longitude",sharedPreferences.getString("jingdu", "104.7496530")))
                .params("latitude", sharedPreferences.getString("weidu", "31.4684780"));
        getRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body of "null" or a 401 leaves the list and the views unchanged. Otherwise the
                // list, bottom bar, stepper and popup adapter are all redrawn from one parsed
                // response.
                if (!"null".equals(response.body()) && 401 != response.code()) {
                    buyCartBeanList2.clear();
                    Gson gson = new Gson();
                    buyCartBean2 = gson.fromJson(response.body(), BeanCar.class);
                    buyCartBeanList2.addAll(buyCartBean2.getCartList());
                    showSeleted(buyCartBean2);
                    showAddOrRemove(buyCartBean2);
                    cartAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", GoodsDetailsActivity.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", GoodsDetailsActivity.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", GoodsDetailsActivity.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", GoodsDetailsActivity.this);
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

    /**
     * Switches to the stepper with the server's count when the cart holds goodId. When it doesn't,
     * the views keep their current state, so dropping to zero is handled by the minus tap itself.
     */
    private void showAddOrRemove(BeanCar cartList) {
        for (int i = 0; i < cartList.getCartList().size(); i++) {
            if (goodId == cartList.getCartList().get(i).getCom_ID()) {
                btn_join_car.setVisibility(View.GONE);
                ll_add_buy_goods_views.setVisibility(View.VISIBLE);
                delete_product_view.setVisibility(View.VISIBLE);
                add_count_view.setVisibility(View.VISIBLE);
                add_count_view.setText("" + cartList.getCartList().get(i).getCount());
            }
        }
    }

    /**
     * Gives the bottom bar its empty-cart look: badge hidden, cart icon and checkout button
     * disabled, and the empty text in the normal color.
     */
    private void cartRemoveAll(boolean isClear) {
        tv_count_price.setVisibility(View.GONE);

        iv_add_cart.setImageResource(R.mipmap.cart);
        iv_add_cart.setEnabled(false);

        price_sum_view.setText("购物车空空如也～");
        price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));

        tv_selected_view.setText("选好了");
        tv_selected_view.setBackgroundResource(R.drawable.bg_choice_round);
        tv_selected_view.setEnabled(false);

    }

    private void cartSizeIsZero() {
    }

    /**
     * Resets the bar to its disabled look, then enables it when the row counts add up to more than
     * zero. For example, rows with counts 2 and 3 show badge 5, the response's sum in red and an
     * enabled checkout button.
     */
    public void showSeleted(BeanCar cartList) {
        // null stands for a cleared cart; the clear handler in initPopWindow passes it.
        if (cartList == null) {
            tv_count_price.setVisibility(View.GONE);
            iv_add_cart.setImageResource(R.mipmap.cart);
            iv_add_cart.setEnabled(false);

            price_sum_view.setText("购物车空空如也～");
            price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));

            tv_selected_view.setText("选好了");
            tv_selected_view.setBackgroundResource(R.drawable.bg_choice_round);
            tv_selected_view.setEnabled(false);
            tv_save_money_view.setVisibility(View.GONE);
        } else {
            int count = 0;
            tv_count_price.setVisibility(View.GONE);

            iv_add_cart.setImageResource(R.mipmap.cart);
            iv_add_cart.setEnabled(false);

            tv_selected_view.setText("选好了");
            tv_selected_view.setBackgroundResource(R.drawable.bg_choice_round);
            tv_selected_view.setEnabled(false);

            // Until the count is known, the text shows the Intent's price field, rounded; a
            // positive count replaces it with the cart sum.
            price_sum_view.setText("共¥:" + convert(price));
            price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));

            for (int i = 0; i < cartList.getCartList().size(); i++) {
                count += cartList.getCartList().get(i).getCount();
            }
            //显示优惠
            if (cartList.getTotalDiscount() > 0.00) {
                // The discount label appears only for a positive total discount, e.g. 1.5 is shown
                // after the label as "¥ 1.5".
                tv_save_money_view.setVisibility(View.VISIBLE);
                tv_save_money_view.setText(" | 已优惠 ¥ " + convert(cartList.getTotalDiscount()));
            } else {
                tv_save_money_view.setVisibility(View.GONE);
            }

            //显示购物车总计
            if (count > 0) {
                // Any positive total turns on the badge, the red sum and both the cart icon and
                // the checkout button.
                tv_count_price.setVisibility(View.VISIBLE);
                tv_count_price.setText("" + count);
                price_sum_view.setText("共¥:" + convert(cartList.getSum()));
                price_sum_view.setTextColor(getResources().getColor(R.color.big_red));
                tv_selected_view.setEnabled(true);
                tv_selected_view.setBackgroundResource(R.drawable.bg_choice_press_round);
                iv_add_cart.setImageResource(R.mipmap.cart_1);
                iv_add_cart.setEnabled(true);
            } else if (count == 0) {
                // A total of zero resets the bar to the empty look and closes the popup. A
                // negative total matches neither branch and keeps the reset state from above.
                cartRemoveAll(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    /*商品刷新*/
    public void showSeleted(BeanCar cartList, String flag) {
        // This variant counts rows and draws the bar like showSeleted(BeanCar), but writes the
        // discount into the banner text tv_activity_details_offer_main instead of
        // tv_save_money_view. flag must not be null, since equals is called on it.
        if (cartList == null) {
            tv_count_price.setVisibility(View.GONE);
            iv_add_cart.setImageResource(R.mipmap.cart);
            iv_add_cart.setEnabled(false);

            price_sum_view.setText("购物车空空如也～");
            price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));

            tv_selected_view.setText("选好了");
            tv_selected_view.setBackgroundResource(R.drawable.bg_choice_round);
            tv_selected_view.setEnabled(false);
            setHideAnimation(false);
        } else {

            // The local price shadows the field, so the placeholder total shown here is always
            // 0.0.
            double price = 0.0;
            int count = 0;
            tv_count_price.setVisibility(View.GONE);
            iv_add_cart.setImageResource(R.mipmap.cart);
            iv_add_cart.setEnabled(false);

            tv_selected_view.setText("选好了");
            tv_selected_view.setBackgroundResource(R.drawable.bg_choice_round);
            tv_selected_view.setEnabled(false);

            price_sum_view.setText("共¥:" + convert(price));
            price_sum_view.setTextColor(getResources().getColor(R.color.text_color_context));

            for (int i = 0; i < cartList.getCartList().size(); i++) {
                count += cartList.getCartList().get(i).getCount();
            }
            //显示优惠
            if (cartList.getTotalDiscount() > 0.00) {
                // With false, setShowAnimation and setHideAnimation return without changes, so
                // this branch only updates the banner text.
                setShowAnimation(false);
                tv_activity_details_offer_main.setText("已优惠 ¥ " + convert(cartList.getTotalDiscount()));
            } else {
                setHideAnimation(false);
            }
            if (flag.equals("cartAdd")){
                setHideAnimation(false);
            }
            //显示购物车总计
            if (count > 0) {
                tv_count_price.setVisibility(View.VISIBLE);
                tv_count_price.setText("" + count);
                price_sum_view.setText("共¥:" + convert(cartList.getSum()));
                price_sum_view.setTextColor(getResources().getColor(R.color.big_red));
                tv_selected_view.setEnabled(true);
                tv_selected_view.setBackgroundResource(R.drawable.bg_choice_press_round);
                iv_add_cart.setImageResource(R.mipmap.cart_1);
                iv_add_cart.setEnabled(true);
            } else if (count == 0) {
                cartRemoveAll(true);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    private void removeAllCartGoods() {
    }


    //显示PopupWindow
    public PopupWindow popupWindow;

    /**
     * Wires up the popup each time it opens: the clear button, the list adapter, the outside area,
     * the background and the anchor. setOnClickListener replaces the previous listener, so opening
     * it again does not stack handlers.
     */
    public void initPopWindow() {
        View clearView = contentView.findViewById(R.id.cart_clear_view);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostRequest postRequest = (PostRequest) OkGo.post("https://shop.example:1443/api/Cart/RemoveAll")
                        .tag(this);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a body of exactly "true" counts as cleared. The list is emptied in
                        // place, the bar goes to its empty state, the popup closes and
                        // RefreshHomeCartEntity(0) is posted on the default EventBus; a 401 is
                        // checked only after a body other than "true".
                        if (TextUtils.equals("true", response.body().toString())) {
                            buyCartBeanList2.clear();
                            cartAdapter.notifyDataSetChanged();
                            showSeleted(null);
                            goodsListActivity.updataAdapter();
                            popupWindow.dismiss();
                            EventBus.getDefault().post(new RefreshHomeCartEntity(0));
                        } else if (401 == response.code()) {
                            login();
                        } else {
                            Toast.makeText(GoodsDetailsActivity.this, "清空失败!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", GoodsDetailsActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", GoodsDetailsActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", GoodsDetailsActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", GoodsDetailsActivity.this);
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
        // The list view is looked up on each opening and given the shared cartAdapter.
        popuListView = contentView.findViewById(R.id.cart_list);
        // The cart is reloaded as the popup opens, so the list first shows the rows already held
        // and updates when the response notifies the adapter.
        getCart(false);
        popuListView.setAdapter(cartAdapter);
        popupWindow.setFocusable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's normal handling.
                return false;
            }
        });

        View empView = contentView.findViewById(R.id.content_view);
        // A tap on content_view closes the popup.
        empView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ColorDrawable dw = new ColorDrawable(getResources().getColor(R.color.ban_tou));
        popupWindow.setBackgroundDrawable(dw);
        // Setting the alpha to 0 keeps the background drawable invisible while the popup still has
        // a background set.
        popupWindow.getBackground().setAlpha(0);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The popup is anchored below the cart icon, and this activity's onDismiss runs when it
        // closes.
        popupWindow.showAsDropDown(iv_add_cart);
        popupWindow.setOnDismissListener(this);

        // Uses the last cart response known before the reload sent above returns.
        initPopupWindowPreferential(buyCartBean2);
    }


    /**
     * Rounds to two decimals by rounding whole cents with Math.round. For example, 3.14159 becomes
     * 314.159, rounds to 314 and returns 3.14, and 1.006 becomes 100.6, rounds to 101 and returns
     * 1.01. Exact halves round up, so -0.125 becomes -12.5, rounds to -12 and returns -0.12; NaN
     * becomes 0.0.
     */
    static double convert(double value) {
        long l1 = Math.round(value * 100); //四舍五入
        double ret = l1 / 100.0; //注意:使用 100.0 而不是 100
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key builds the same flag-based result as the back icon but without the
        // "new_buycart" extra, then finish() ends the screen; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            Intent intent = new Intent();
            intent.putExtra("clear", CLEAR);
            if (1 == flag) {
                setResult(RESULT_CODE_FOR_CART_LIST, intent);
            }
            if (2 == flag) {
                setResult(FDA_RESULT_CODE, intent);
            }
            if (3 == flag) {
                setResult(RESULT_CODE_FOR_HOME, intent);
            }
            if (4 == flag) {
                setResult(RESULT_CODE_FOR_SEARCH, intent);
            }
            if (5 == flag) {
                setResult(RESULT_CODE_FOR_FEATURE, intent);
            }
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the AppManager entry added in initUI.
        appManager.finishActivity(this);
    }

    @Override
    public void onStateChanged(boolean isExpanded) {
        // Turns the arrow and swaps the tip text between the collapse and expand prompts.
        doArrowAnim(isExpanded);
        if (isExpanded) {
            tv_tip.setText("点击收起");
        } else {
            tv_tip.setText("点击展开");
        }
    }

    /**
     * Opens GoodDetailItemActivity for the combo part at position, passing its fields as extras.
     * The cast of the banner list holds when Gson built it, because Gson fills List fields with
     * ArrayList.
     */
    @Override
    public void onItemClick(View view, int position) {
        Log.i(TAG, "onItemClick:" + position);
        Intent intent = new Intent();
        intent.setClass(this, GoodDetailItemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("itemGoodUrl", goodsDetails.getComboDetails().get(position).getMainDiagram());
        bundle.putString("itemGoodName", goodsDetails.getComboDetails().get(position).getName());
        bundle.putInt("itemGoodSales", goodsDetails.getComboDetails().get(position).getSales());
        bundle.putString("itemGoodPrice", goodsDetails.getComboDetails().get(position).getPricePerUnit());
        bundle.putString("itemGoodUnit", goodsDetails.getComboDetails().get(position).getPerUnit());
        bundle.putString("itemGoodComment", goodsDetails.getComboDetails().get(position).getComment());
        bundle.putStringArrayList("banner", (ArrayList<String>) goodsDetails.getComboDetails().get(position).getPics());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void getItemDetailsGoods(GoodsDetailsBean goodsDetailsBean, int position) {
        Intent intent = new Intent();
        intent.setClass(this, GoodDetailItemActivity.class);
        Bundle bundle = new Bundle();
        // Passes the whole part as one Serializable extra; the cast throws ClassCastException
        // unless ComboDetailsBean implements Serializable.
        bundle.putSerializable("detailsBean1", (Serializable) goodsDetailsBean.getComboDetails().get(position));

        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDismiss() {
        // buyCartBean2 is set before the popup can open, because only showSeleted enables the cart
        // icon, after parsing a cart with items. A nonzero discount fades the banner back in.
        if (buyCartBean2.getTotalDiscount() != 0) {
            setShowAnimation(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // With the flag cleared, a detail response that arrives later skips the banner setup.
        isAtyActive = false;
    }
}
