/*
 * Binds a list of cart entries to cart_item rows showing name, price and count, with a minus and a
 * plus button on each row. A tap goes to the OnItemClickListener when one is set. Otherwise it
 * posts the entry's id and the stored coordinates to a cart endpoint, and an accepted reply
 * replaces the shared list with the server's cart before the host screen is told to refresh. The
 * host comes from flag: each constructor stores one activity, and every later branch reads the
 * field that flag names. A 401 reply sends control to login(), which signs in again from stored
 * credentials or opens LoginActivity.
 */
package com.lorvatec.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.FeatureDetailActivity;
import com.lorvatec.activity.GoodsDetailsActivity;
import com.lorvatec.activity.GoodsListActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.SearchResultActivity;
import com.lorvatec.activity.SpecialActivity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.RefreshFeatureEntity1;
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

public class CartAdapter extends BaseAdapter {

    /**
     * Log tag for the request callbacks below.
     */
    public static final String TAG = "CartAdapter";


    /**
     * Kept by reference, not copied, and changed in place with clear and addAll after a server
     * reply, so a caller holding the same list sees the updated cart.
     */
    private List<BeanCar.CartListBean> list = null; // 数据列表
    /**
     * Set only by the GoodsListActivity constructor and read only in branches where flag is 1.
     */
    private GoodsListActivity mContext;
    /**
     * Built from whichever activity the constructor received; it supplies the coordinates sent
     * with each cart request and the credentials that login() reads, and login() clears it when
     * the server answers "null".
     */
    private MySharedPreferences sharedPreferences;
    /**
     * Set only by the GoodsDetailsActivity constructor and read only when flag is 2.
     */
    private GoodsDetailsActivity activity;
    /**
     * Set only by the SearchResultActivity constructor and read only when flag is 3.
     */
    private SearchResultActivity searchResultActivity;
    /**
     * Set only by the FeatureDetailActivity constructor and read only when flag is 4.
     */
    private FeatureDetailActivity featureDetailActivity;
    /**
     * Set only by the SpecialActivity constructor and read only when flag is 5.
     */
    private SpecialActivity specialActivity;
    /**
     * The constructors take flag from the caller and do not check it against the activity passed,
     * so the caller must send the number that matches the host it hands in; every flag branch
     * reads only that host's field.
     */
    private int flag = 0; // 宿主页面：1 GoodsListActivity，2 GoodsDetailsActivity，3 SearchResultActivity，4 FeatureDetailActivity，5 SpecialActivity
    // flag 0: the (list, host) constructor; the host's listener handles the + and - taps
    private Activity host;
    /**
     * When non-null, both row buttons hand their taps here and no cart request is sent.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Receives the tapped button itself, so a listener can tell minus from plus by the view's id,
     * along with the row position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Leaves flag at 0, so this host is used for inflation and toasts, and taps are expected to
     * reach a listener set through setmOnItemClickListener.
     */
    public CartAdapter(List<BeanCar.CartListBean> list, Activity host) {
        this.host = host;
        this.list = list;
        sharedPreferences = new MySharedPreferences(host);
    }

    /**
     * The listener is checked inside each onClick, not when the row is bound, so setting it after
     * rows are shown still affects those rows.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }



    /**
     * Used with flag 4, which refreshes through EventBus and notifyDataSetChanged rather than a
     * host adapter method.
     */
    public CartAdapter(FeatureDetailActivity featureDetailActivity, List<BeanCar.CartListBean> list, int flag) {
        this.featureDetailActivity = featureDetailActivity;
        this.list = list;
        this.flag = flag;
        sharedPreferences = new MySharedPreferences(featureDetailActivity);
    }

    /**
     * Used with flag 2, whose refresh also calls formCartAddGoods on the host.
     */
    public CartAdapter(GoodsDetailsActivity activity, List<BeanCar.CartListBean> list, int flag) {
        this.activity = activity;
        this.list = list;
        this.flag = flag;
        sharedPreferences = new MySharedPreferences(activity);
    }

    /**
     * Used with flag 1, whose refresh also calls showSeleted with false.
     */
    public CartAdapter(GoodsListActivity mContext, List<BeanCar.CartListBean> list, int flag) {
        this.mContext = mContext;
        this.list = list;
        this.flag = flag;
        sharedPreferences = new MySharedPreferences(mContext);
    }

    /**
     * Used with flag 3.
     */
    public CartAdapter(SearchResultActivity searchResultActivity, List<BeanCar.CartListBean> list, int flag) {
        this.searchResultActivity = searchResultActivity;
        this.list = list;
        this.flag = flag;
        sharedPreferences = new MySharedPreferences(searchResultActivity);
    }

    /**
     * Used with flag 5.
     */
    public CartAdapter(SpecialActivity specialActivity, List<BeanCar.CartListBean> list, int flag) {
        this.specialActivity = specialActivity;
        this.list = list;
        this.flag = flag;
        sharedPreferences = new MySharedPreferences(specialActivity);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id points at whatever entry holds that slot after
        // the list is refilled from the server.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int id;
        ViewHolder viewHolder;
        // Read at bind time and captured by both click listeners, so a tap sends the Com_ID that
        // the row showed when it was last bound.
        id = list.get(position).getCom_ID();
        // A new row is inflated and its views looked up once; recycled rows reuse the ViewHolder
        // kept in the tag.
        if (convertView == null) {
            if (flag == 0) {
                // Inflating with a null parent means the layout_ attributes on the root of
                // cart_item are not applied against the list's parent.
                convertView = LayoutInflater.from(host).inflate(R.layout.cart_item, null);
            }
            if (flag == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.cart_item, null);
            }
            if (flag == 2) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.cart_item, null);
            }
            if (flag == 3) {
                convertView = LayoutInflater.from(searchResultActivity).inflate(R.layout.cart_item, null);
            }
            if (flag == 4) {
                convertView = LayoutInflater.from(featureDetailActivity).inflate(R.layout.cart_item, null);
            }
            if (flag == 5){
                convertView = LayoutInflater.from(specialActivity).inflate(R.layout.cart_item,null);
            }
            // These lookups run only for a freshly inflated view, and their results are then read
            // back through the tag.
            TextView tvname = (TextView) convertView.findViewById(R.id.product_name_view);
            TextView countView = (TextView) convertView.findViewById(R.id.add_count_view);
            TextView totalPrice = (TextView) convertView.findViewById(R.id.product_totle_price_view);
            ImageView removeProductImage = (ImageView) convertView.findViewById(R.id.remove_product_view);
            ImageView addProductImage = (ImageView) convertView.findViewById(R.id.add_product_view);
            viewHolder = new ViewHolder(tvname, countView, totalPrice, removeProductImage, addProductImage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind rewrites the text, because a recycled view still shows the previous row's
        // data.
        viewHolder.tvname.setText(list.get(position).getName());
        viewHolder.totalPrice.setText("¥" + list.get(position).getPrice());
        // Both views are set visible on every bind, whatever state a recycled view carried.
        viewHolder.removeProductImage.setVisibility(View.VISIBLE);
        viewHolder.countView.setVisibility(View.VISIBLE);
        // The count is joined to an empty string so that text is passed to setText.
        viewHolder.countView.setText(list.get(position).getCount() + "");
        // 减一件餐品
        viewHolder.removeProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A set listener takes the tap in place of the network call; the return stops the
                // request below.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                    return;
                }
                // The coordinates are read from preferences at tap time, and the given defaults
                // are sent when none are stored.
                OkGo.<String>post("https://api.shop.example:1443/api/Cart/MinusOne4")
                        .tag(this)
                        .params("id", id)
                        .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                        .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // A 401 sends control to login() and leaves the list as it was.
                                if (401 == response.code()) {
                                    login();
                                } else {
                                    // The list is emptied before the reply is parsed, and the
                                    // server's cart list then becomes the whole content; this path
                                    // does not check getMessageStatus.
                                    list.clear();
                                    BeanCar buyCartBean = new Gson().fromJson(response.body(), BeanCar.class);
                                    list.addAll(buyCartBean.getCartList());
                                    // Each host is told in its own way; flag 0 matches no branch
                                    // here.
                                    if (flag == 1) {
                                        mContext.updataAdapter();
                                        mContext.showSeleted(buyCartBean, false);
                                        mContext.setActivityOfferTxt(buyCartBean);
                                    }
                                    if (flag == 2) {
                                        activity.showSeleted(buyCartBean, "cartAdd");
                                        activity.updataAdapter();
                                        activity.formCartAddGoods(buyCartBean);
                                    }
                                    if (flag == 3) {
                                        searchResultActivity.showSeleted(buyCartBean);
                                        searchResultActivity.updataAdapter();
                                        searchResultActivity.setActivityOfferTxt(buyCartBean);
                                    }
                                    if (flag == 4) {
                                        featureDetailActivity.showSeleted(buyCartBean);
                                        // Flag 4 has no host adapter call, so it posts
                                        // RefreshFeatureEntity1(0) for subscribers and redraws
                                        // this adapter itself.
                                        EventBus.getDefault().post(new RefreshFeatureEntity1(0));
                                        notifyDataSetChanged();
                                    }
                                    if (flag == 5){
                                        specialActivity.showSeleted(buyCartBean);
                                        specialActivity.updataAdapter();
                                        specialActivity.setActivityOfferTxt(buyCartBean);
                                    }
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case 404:
                                        if (flag == 1) {
                                            Utils.showToast("系统维护，请稍后再试", mContext);
                                        }
                                        if (flag == 2) {
                                            Utils.showToast("系统维护，请稍后再试", activity);
                                        }
                                        if (flag == 3) {
                                            Utils.showToast("系统维护，请稍后再试", searchResultActivity);
                                        }
                                        if (flag == 4) {
                                            Utils.showToast("系统维护，请稍后再试", featureDetailActivity);
                                        }
                                        if (flag == 5) {
                                            Utils.showToast("系统维护，请稍后再试", specialActivity);
                                        }
                                        break;
                                    case 500:
                                        if (flag == 1) {
                                            Utils.showToast("系统故障，请稍后再试", mContext);
                                        }
                                        if (flag == 2) {
                                            Utils.showToast("系统故障，请稍后再试", activity);
                                        }
                                        if (flag == 3) {
                                            Utils.showToast("系统故障，请稍后再试", searchResultActivity);
                                        }
                                        if (flag == 4) {
                                            Utils.showToast("系统故障，请稍后再试", featureDetailActivity);
                                        }
                                        if (flag == 5) {
                                            Utils.showToast("系统故障，请稍后再试", specialActivity);
                                        }
                                        break;
                                }
                            }
                        });
            }
        });
        // 增加餐品
        viewHolder.addProductImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                    return;
                }
                // Sends the same parameters as the minus request: the entry id and the stored or
                // default coordinates.
                OkGo.<String>post("https://api.shop.example:1443/api/Cart/AddOne4")
                        .tag(this)
                        .params("id", id)
                        .params("longitude", sharedPreferences.getString("jingdu", "104.7496530"))
                        .params("latitude", sharedPreferences.getString("weidu", "31.4684780"))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 == response.code()) {
                                    login();
                                } else {
                                    BeanCar buyCartBean = new Gson().fromJson(response.body(), BeanCar.class);
                                    // A status of 0 means the add was accepted; any other status
                                    // leaves the list untouched and shows the server's message.
                                    if (buyCartBean.getMessageStatus() == 0) {
                                        // Here the list is cleared only after the reply has been
                                        // parsed and accepted.
                                        list.clear();
                                        list.addAll(buyCartBean.getCartList());
                                        // Flags 1 and 2 call the host's updataAdapter but not
                                        // notifyDataSetChanged, while flags 3, 4 and 5 also redraw
                                        // this adapter directly.
                                        if (flag == 1) {
                                            mContext.updataAdapter();
                                            mContext.showSeleted(buyCartBean, false);
                                            mContext.setActivityOfferTxt(buyCartBean);
                                        }
                                        if (flag == 2) {
                                            activity.showSeleted(buyCartBean, "cartAdd");
                                            activity.updataAdapter();
                                            activity.formCartAddGoods(buyCartBean);
                                        }
                                        if (flag == 3) {
                                            searchResultActivity.showSeleted(buyCartBean);
                                            searchResultActivity.updataAdapter();
                                            searchResultActivity.setActivityOfferTxt(buyCartBean);
                                            notifyDataSetChanged();
                                        }
                                        if (flag == 4) {
                                            featureDetailActivity.showSeleted(buyCartBean);
                                            EventBus.getDefault().post(new RefreshFeatureEntity1(0));
                                            notifyDataSetChanged();

                                        }
                                        if (flag == 5){
                                            specialActivity.showSeleted(buyCartBean);
                                            specialActivity.updataAdapter();
                                            specialActivity.setActivityOfferTxt(buyCartBean);
                                            notifyDataSetChanged();
                                        }
                                        // Posted after every accepted add, whatever the flag, so
                                        // subscribers for "smartShopCar" refresh; the minus path
                                        // does not post it.
                                        EventBusRefreshKotlin eventBusRefreshKotlin = new EventBusRefreshKotlin();
                                        eventBusRefreshKotlin.setEventType("smartShopCar");
                                        EventBus.getDefault().post(eventBusRefreshKotlin);
                                    } else {
                                        // hostActivity() gives the toast a context for any flag,
                                        // including 0.
                                        ToastUtils.showToast(hostActivity(), buyCartBean.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case 404:
                                        if (flag == 1) {
                                            Utils.showToast("系统维护，请稍后再试", mContext);
                                        }
                                        if (flag == 2) {
                                            Utils.showToast("系统维护，请稍后再试", activity);
                                        }
                                        if (flag == 3) {
                                            Utils.showToast("系统维护，请稍后再试", searchResultActivity);
                                        }
                                        if (flag == 4) {
                                            Utils.showToast("系统维护，请稍后再试", featureDetailActivity);
                                        }
                                        if (flag == 5) {
                                            Utils.showToast("系统维护，请稍后再试", specialActivity);
                                        }
                                        break;
                                    case 500:
                                        if (flag == 1) {
                                            Utils.showToast("系统故障，请稍后再试", mContext);
                                        }
                                        if (flag == 2) {
                                            Utils.showToast("系统故障，请稍后再试", activity);
                                        }
                                        if (flag == 3) {
                                            Utils.showToast("系统故障，请稍后再试", searchResultActivity);
                                        }
                                        if (flag == 4) {
                                            Utils.showToast("系统故障，请稍后再试", featureDetailActivity);
                                        }
                                        if (flag == 5) {
                                            Utils.showToast("系统故障，请稍后再试", specialActivity);
                                        }
                                        break;
                                }
                            }
                        });

            }
        });
        return convertView;
    }

    /**
     * Maps flag to the stored activity; 0 and any number outside 1 to 5 fall to host, which only
     * the (list, host) constructor sets.
     */
    private Activity hostActivity() {
        switch (flag) {
            case 1: return mContext;
            case 2: return activity;
            case 3: return searchResultActivity;
            case 4: return featureDetailActivity;
            case 5: return specialActivity;
            default: return host;
        }
    }

    // 登录
    private void login() {
        String user_num = sharedPreferences.getString("user_number", "");
        String username = sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");

        // Both the number and the password must be non-empty to retry; when either is missing the
        // else branch opens LoginActivity instead.
        if (!TextUtils.equals("", user_num) && !TextUtils.equals("", user_psw)) {
            // Sends the stored phone number and password with userType 1 to the login endpoint.
            OkGo.<String>post("https://api.shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A body that is the text "null" counts as a refused login.
                            // Preferences are cleared and LoginActivity opens; after the clear
                            // both keys read as "", so the next 401 goes straight to the else
                            // branch.
                            if (TextUtils.equals("null", response.body().toString())) {
                                sharedPreferences.clear();
                                if (flag == 1) {
                                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                }
                                if (flag == 2) {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                }
                                if (flag == 3) {
                                    searchResultActivity.startActivity(new Intent(searchResultActivity, LoginActivity.class));
                                }
                                if (flag == 4) {
                                    featureDetailActivity.startActivity(new Intent(featureDetailActivity, LoginActivity.class));
                                }
                                if (flag == 5){
                                    specialActivity.startActivity(new Intent(specialActivity, LoginActivity.class));
                                }
                            } else {
                                // On any other body the reply is logged and the list redrawn; the
                                // cart request that got the 401 is not sent again here, so the
                                // user has to tap once more.
                                LogUtils log = new LogUtils();
                                log.v("??", response.body().toString());
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            // Only logs that the login request has started.
                            Log.i(TAG, "onStart");

                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");

                        }

                        @Override
                        public void onError(Response<String> response) {
                            switch (response.code()) {
                                case 404:
                                    if (flag == 1) {
                                        Utils.showToast("系统维护，请稍后再试", mContext);
                                    }
                                    if (flag == 2) {
                                        Utils.showToast("系统维护，请稍后再试", activity);
                                    }
                                    if (flag == 3) {
                                        Utils.showToast("系统维护，请稍后再试", searchResultActivity);
                                    }
                                    if (flag == 4) {
                                        Utils.showToast("系统维护，请稍后再试", featureDetailActivity);
                                    }
                                    if (flag == 5) {
                                        Utils.showToast("系统维护，请稍后再试", specialActivity);
                                    }
                                    break;
                                case 500:
                                    if (flag == 1) {
                                        Utils.showToast("系统故障，请稍后再试", mContext);
                                    }
                                    if (flag == 2) {
                                        Utils.showToast("系统故障，请稍后再试", activity);
                                    }
                                    if (flag == 3) {
                                        Utils.showToast("系统故障，请稍后再试", searchResultActivity);
                                    }
                                    if (flag == 4) {
                                        Utils.showToast("系统故障，请稍后再试", featureDetailActivity);
                                    }
                                    if (flag == 5) {
                                        Utils.showToast("系统故障，请稍后再试", specialActivity);
                                    }
                                    break;
                            }
                        }
                    });
        } else {
            // Reached when either credential is empty; the user is sent to the login screen of the
            // host that flag names.
            Log.i(TAG, "似乎登不了");
            if (flag == 1) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
            if (flag == 2) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
            if (flag == 3) {
                searchResultActivity.startActivity(new Intent(searchResultActivity, LoginActivity.class));
            }
            if (flag == 4) {
                featureDetailActivity.startActivity(new Intent(featureDetailActivity, LoginActivity.class));
            }
            if (flag == 5){
                specialActivity.startActivity(new Intent(specialActivity, LoginActivity.class));
            }
        }
    }


    /**
     * Holds the five views found when a row is inflated, so recycled rows skip the findViewById
     * calls; getView stores it as the row's tag.
     */
    private class ViewHolder {
        TextView tvname;
        private final TextView countView;
        private final TextView totalPrice;
        private final ImageView removeProductImage;
        private final ImageView addProductImage;

        private ViewHolder(TextView tvname, TextView countView, TextView totalPrice, ImageView removeProductImage, ImageView addProductImage) {
            this.tvname = tvname;
            this.countView = countView;
            this.totalPrice = totalPrice;
            this.removeProductImage = removeProductImage;
            this.addProductImage = addProductImage;
        }
    }

}
