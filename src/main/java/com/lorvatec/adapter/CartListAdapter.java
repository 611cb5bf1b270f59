/*
 * Binds a list of cart entries to RecyclerView rows that show each entry's name, price, sales
 * count, unit and image, and show the quantity and remove button only when the entry's count is
 * above zero. Row taps, add taps and remove taps all go to one registered OnItemClickListener with
 * the row's layout position at click time, and the caller tells them apart by the view it
 * receives. The adapter keeps the caller's list object rather than a copy, so the owner edits that
 * list and calls the notify methods to refresh rows. A private login routine reads saved
 * credentials and either opens LoginActivity or posts them to the login endpoint, redrawing every
 * row when the reply body is not the literal "null".
 */
package com.lorvatec.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.activity.CartListActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter<CartListAdapter.ViewProductHolder> {
    public static final String TAG = "RightAdapter";
    private ViewGroup anim_mask_layout;
    private CartListActivity context;
    private List<BeanCar.CartListBean> buyCartBeanList;


    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    /**
     * Set the listener before rows are bound, because onBindViewHolder attaches click handlers
     * only when a listener is present, and rows bound earlier get none until they are bound again.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;


    public CartListAdapter(CartListActivity context, List<BeanCar.CartListBean> buyCartBeanList) {
        this.context = context;
        this.buyCartBeanList = buyCartBeanList;
    }

    @Override
    public ViewProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the root's layout_ attributes from the XML, so
        // RecyclerView supplies its default layout params when it adds the row.
        View view = LayoutInflater.from(context).inflate(R.layout.iten_cart_list, null);
        ViewProductHolder hodler = new ViewProductHolder(view);
        // Each child view is looked up once per holder here, so binding never repeats
        // findViewById.
        hodler.tvSalecount = ((TextView) view.findViewById(R.id.product_salecount_view));
        hodler.tvTitle = ((TextView) view.findViewById(R.id.product_name_view));
        hodler.productImage = ((ImageView) view.findViewById(R.id.product_imageView));
        hodler.countView = ((TextView) view.findViewById(R.id.add_count_view));
        hodler.tvPrice = ((TextView) view.findViewById(R.id.product_price_view));
        hodler.removeProductImage = ((ImageView) view.findViewById(R.id.delete_product_view));
        hodler.addProductImage = (ImageView) view.findViewById(R.id.add_product_view);
        hodler.tv_PerUnit = (TextView) view.findViewById(R.id.tv_product_unit);
        hodler.ll_goods_item = (LinearLayout) view.findViewById(R.id.ll_goods_item);
        return hodler;
    }

    @Override
    public void onBindViewHolder(ViewProductHolder holder, int position) {
        BeanCar.CartListBean bean = buyCartBeanList.get(position);
        holder.tvTitle.setText(bean.getName());
        holder.tvPrice.setText("¥" + bean.getPrice());
        holder.tvSalecount.setText("已售" + bean.getSales());
        holder.tv_PerUnit.setText("/  " + bean.getPerUnit());
        // Both views are reset to GONE before the count check so that a rebind after the count
        // drops hides them: with count 2 the row shows "2" and the remove icon, and after the
        // count becomes 0 and the row is rebound both disappear.
        holder.countView.setVisibility(View.GONE);
        holder.removeProductImage.setVisibility(View.GONE);
        if (bean.getCount() > 0) {
            //如果商品的数量大于0，则显示数量，和删除按钮
            holder.countView.setVisibility(View.VISIBLE);
            holder.removeProductImage.setVisibility(View.VISIBLE);
            holder.countView.setText(bean.getCount() + "");
        }
        // The image URL is a fixed image base path with the entry's main diagram name appended.
        Glide.with(context).load("https://shop.example:1443/CommodityImage/" + bean.getMainDiagram()).into(holder.productImage);
        if (mOnItemClickListener != null) {
            // New listener objects are created on every bind and replace the previous ones on the
            // same holder.
            holder.ll_goods_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local shadows the bound position and reads the layout position at click
                    // time, so a row that has moved since binding reports where it is now.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.ll_goods_item, position);
                }
            });
            holder.addProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.addProductImage, position);
                }
            });
            holder.removeProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.removeProductImage, position);
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position and never across positions.
        return position;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return buyCartBeanList.size();
    }

    public class ViewProductHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_goods_item;
        // 加 、  减
        public ImageView productImage, addProductImage, removeProductImage;
        public TextView tvTitle, tvSalecount, tvPrice, tv_PerUnit, countView;

        public ViewProductHolder(View itemView) {
            super(itemView);
        }
    }

    private MySharedPreferences sharedPreferences;

    /**
     * Re-authenticates with credentials saved in preferences, without user input.
     */
    private void login() {
        final String user_num = sharedPreferences.getString( "user_number", "");
        sharedPreferences.getString( "username", "");
        final String user_psw = sharedPreferences.getString( "user_psw", "");
        // If either the saved number or the saved password is empty, it opens LoginActivity and
        // sends no request.
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            // Posts phone, psw and userType 1 as form parameters; tag(this) lets OkGo cancel the
            // request later by this adapter's tag.
            OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {

                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // A reply body equal to the text "null" counts as a failed login and
                            // sends the user to LoginActivity; any other body redraws all rows.
                            if (TextUtils.equals("null", response.body().toString())) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Only 404 and 500 show a toast; every other error code is ignored
                            // without any message.
                            switch (response.code()) {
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

                        }
                    });
        }
    }
}
