/*
 * Shows a special section's title image and its goods list, marking goods against the user's cart.
 * The goods list and image name come from the arguments set by newInstance, and the cart is
 * fetched from the server using a stored longitude and latitude. onCreateView registers with
 * EventBus and initView sets up the RecyclerView and requests the cart. Each cart response calls
 * bindData, which drops sold-out goods, loads the image and builds a fresh adapter. Refresh events
 * repeat the cart request, and onDestroy unregisters. The adapter and position are static, so
 * every instance shares them.
 */
package com.lorvatec.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.adapter.FeatureDetailAdapter;
import com.lorvatec.constant.TestEvent;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.entity.RefreshFeatureEntity1;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.GlideLoadUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/*
* 详情页面
* */
@Deprecated
public class FeatureDetailFragment extends BaseFragement {

    private static final String KEY = "title";
    private static final String KEY_LIST = "featureList";
    private static final String KEY_CART_LIST = "cartList";
    private View view;
    private ImageView iv_feature_title;
    private RecyclerView rv_feature_goods;
    /**
     * Static and replaced by every bindData call of any instance; setIndex refreshes whichever
     * adapter was built last.
     */
    private static FeatureDetailAdapter detailAdapter;
    /**
     * Filtered copy of the argument list; the item click handler indexes into it, so its positions
     * match the adapter rows.
     */
    private List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> comListBeans = new ArrayList<>();
    /**
     * Shared by all instances; newInstance and setIndex both overwrite it, so the last caller
     * wins.
     */
    private static int position;
    /**
     * Created in initView and refilled in place by getCartList; the same list object goes to the
     * adapter, so it sees the current cart.
     */
    private List<BeanCar.CartListBean> cartList;
    private MySharedPreferences mySharedPreferences;
    /**
     * newInstance sets this for the instance it creates. The layout manager and the details
     * Intent use the fragment's current host instead.
     */
    private Context context;
    /**
     * Scratch fields filled from the clicked item and copied into the details Intent's extras.
     */
    private String icon_url;
    private String name;
    private int sale;
    private double price;
    private String perUnit;
    private String goodsComment;
    private int goodId;

    @Override
    protected void loadData() {
        Log.d("FeatureDetailFragment", "loadData( )");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FeatureDetailFragment", "onResume( )");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; until then, refresh events keep triggering
        // cart requests.
        EventBus.getDefault().unregister(this);
    }

    private void getCartList() {
        mySharedPreferences = new MySharedPreferences(getContext());
        GetRequest<String> request = OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5").tag(this);
        // Falls back to fixed coordinates when no location has been saved under these keys.
        String jingdu = mySharedPreferences.getString("jingdu", "104.7496530");
        String weidu = mySharedPreferences.getString("weidu", "31.4684780");
        request.params("longitude", jingdu).
                params("latitude", weidu).execute(new OkGoListener(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // An empty cart clears cartList before the goods are bound.
                if (TextUtils.equals("[]", response.body())) {
                    cartList.clear();
                    bindData();
                } else {
                    // On an expired login the cart list is left as it was, and the goods are bound
                    // with the previous cart contents.
                    if (401 == response.code()) {//登录失效
                        bindData();
                    } else {
                        // Cleared before addAll so that repeated refreshes do not duplicate cart
                        // entries.
                        cartList.clear();
                        Gson gson2 = new Gson();
                        BeanCar buyCartBean2 = gson2.fromJson(response.body(), BeanCar.class);
                        cartList.addAll(buyCartBean2.getCartList());
                        bindData();
                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread, because the response path ends in view and adapter changes;
     * both event types just refetch the cart.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHomeCartEntityEventBus(RefreshFeatureEntity1 refreshFeatureEntity) {
        getCartList();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void testEvent(TestEvent testEvent) {
        getCartList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.item_fragment_feature_detail, null);
        // Guarded because EventBus throws if a subscriber registers twice, which would happen when
        // the view is created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        return view;
    }

    /**
     * Needs some instance to have run bindData first; otherwise detailAdapter is null and this
     * call throws.
     */
    public static void setIndex(int position) {
        FeatureDetailFragment.position = position;
        detailAdapter.notifyDataSetChanged();
    }

    private void initView(View view) {
        Log.d("FeatureDetailFragment", "initView(View view)");
        iv_feature_title = (ImageView) view.findViewById(R.id.iv_feature_title);
        rv_feature_goods = (RecyclerView) view.findViewById(R.id.rv_feature_goods);
        // Must exist before getCartList, whose callback clears and fills it.
        cartList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_feature_goods.setLayoutManager(manager);
        getCartList();

    }

    private void bindData() {
        // KEY holds the image file name that is appended to the picture URL below.
        String string = getArguments().getString(KEY);
        List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> comList = (List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean>) getArguments().getSerializable(KEY_LIST);
        if (comList != null) {
            comListBeans.clear();
            for (BeanHomeAllData.GetSpecialSectionsBean.ComListBean comListBean : comList) {
                // Goods named 卖完了 are skipped; a list of 5 with one such item gives 4 rows.
                if (!TextUtils.equals("卖完了", comListBean.getName())) {//去掉卖完了的商品
                    comListBeans.add(new BeanHomeAllData.GetSpecialSectionsBean.ComListBean(comListBean.getID(), comListBean.getCom_ID(), comListBean.getName(),
                            comListBean.getBrand(), comListBean.getMainDiagram(), comListBean.getSales(), comListBean.isOnMarket(), comListBean.getComment(), comListBean.getSupplierName(),
                            comListBean.getPrice(), comListBean.getMemPrice(), comListBean.getPerUnit()));
                }
            }
        }

        GlideLoadUtils.getInstance().glideLoad(this, "https://shop.example:1443/PicUrl/" + string, iv_feature_title, R.mipmap.ic_launcher);
        Log.d("FeatureDetailFragment", "" + (comList == null ? 0 : comList.size()) + comList);
        if (cartList != null) {
            // A new adapter is built on every cart response and assigned to the static field,
            // replacing any earlier one.
            detailAdapter = new FeatureDetailAdapter(getActivity(), R.layout.item_feature_detail_good_list_layou, comListBeans, this, cartList);
            rv_feature_goods.setAdapter(detailAdapter);
            detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Log.d("FeatureDetailFragment", "setOnItemClickListener() 您点击了" + position);
                    // 位置对应适配器中已过滤的列表
                    icon_url = comListBeans.get(position).getMainDiagram();
                    name = comListBeans.get(position).getName();
                    sale = comListBeans.get(position).getSales();
                    price = comListBeans.get(position).getPrice();
                    perUnit = comListBeans.get(position).getPerUnit();
                    goodsComment=comListBeans.get(position).getComment();
                    goodId=comListBeans.get(position).getID();
                    Bundle bundles = new Bundle();
                    bundles.putString("icon_url", icon_url);
                    bundles.putString("goodsname", name);
                    bundles.putInt("sale", sale);
                    bundles.putDouble("price", price);
                    bundles.putString("perunit", perUnit);
                    bundles.putString("goodsComment", goodsComment);
                    bundles.putInt("goodId", goodId);
                    bundles.putInt("flag", 5);
                    // Result code 520 comes back to onActivityResult, which only passes it to
                    // super; SINGLE_TOP reuses the details activity if it is already on top.
                    startActivityForResult(new Intent(getActivity(), ActivityGoodsDetails.class).putExtras(bundles).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 520);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void test() {

    }


    /**
     * Uses a different cart endpoint from getCartList and pushes the list into the current static
     * adapter. Empty arrays and 401 responses leave the adapter untouched.
     */
    private void getCartData() {
        GetRequest<String> request = OkGo.<String>get("https://shop.example:1443/api/Cart/GetList2").tag(this);
        request.execute(new OkGoListener(getActivity()) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (TextUtils.equals("[]", response.body().toString())) {

                } else {
                    if (401 == response.code()) {//登录失效

                    } else {
                        Gson gson = new Gson();
                        BeanCar buyCartBean2 = gson.fromJson(response.body(), BeanCar.class);
                        detailAdapter.setData(buyCartBean2.getCartList());
                    }
                }
            }
        });
    }

    /**
     * The lists must be Serializable at runtime, such as an ArrayList, or the casts throw
     * ClassCastException. Position goes into a static field, so the last call wins for every
     * instance.
     */
    public static FeatureDetailFragment newInstance(Context ctx, String str, List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> comListBeanList, int position, List<BeanCar.CartListBean> cartListBeanList) {
        FeatureDetailFragment featureDetailFragment = new FeatureDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, str);
        bundle.putSerializable(KEY_LIST, (Serializable) comListBeanList);
        bundle.putSerializable(KEY_CART_LIST, (Serializable) cartListBeanList);
        featureDetailFragment.setArguments(bundle);
        // Only this field takes ctx; the rest of the fragment uses its current host from
        // getActivity or getContext.
        featureDetailFragment.context = ctx;
        FeatureDetailFragment.position = position;
        return featureDetailFragment;
    }
}
