/*
 * Shows the cart lines of an order being submitted as a RecyclerView list. onCreateViewHolder
 * inflates one row layout and builds a holder whose constructor has ButterKnife fill its view
 * fields by id. onBindViewHolder casts the holder and hands it to bindGetCartListAdapterHolder,
 * which reads the entry at that position, loads its image with Glide and fills the name, price,
 * count and label views. The adapter keeps the list and context it was given and reads the list at
 * bind time, so later changes to that list appear after the list is refreshed.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.entity.BeanSubmitOrder;

import java.util.List;

public class GetCartListAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports zero rows, so nothing is bound.
     */
    private List<BeanSubmitOrder.CartListBean> cartListBeanList;
    private Context context;

    public GetCartListAdapter(List<BeanSubmitOrder.CartListBean> cartListBeanList, Context context) {
        this.cartListBeanList = cartListBeanList;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType is ignored because every row has the same layout; attachToRoot is false because
        // the RecyclerView attaches the row itself.
        holder = new GetCartListAdapter.GetCartListAdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_submit_order_activity_2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates GetCartListAdapterHolder.
        bindGetCartListAdapterHolder((GetCartListAdapterHolder) holder,position);
    }

    /**
     * Public, so it can also be called directly; position must be a valid index into the list.
     */
    public void bindGetCartListAdapterHolder(GetCartListAdapterHolder holder,int position) {
        BeanSubmitOrder.CartListBean cartListBean = cartListBeanList.get(position);
        // The image address is a fixed base path joined with the item's main picture file name.
        Glide.with(context).load("https://shop.example:1443/CommodityImage/" + cartListBean.getMainDiagram()).into(holder.iv_submit_icon);
        holder.tv_submit_goods_name.setText(cartListBean.getName());
        // The price is joined to a currency prefix, so a price of 12.5 shows as "¥ 12.5".
        holder.tv_submit_money.setText("¥ "+cartListBean.getPrice()+"");
        // A count of 3 shows as "x3".
        holder.tv_submit_sale_count.setText("x"+cartListBean.getCount());

        // The label is shown only when the item's label equals one specific marker string; the
        // else branch hides it so a recycled row does not keep the label of an earlier item.
        if (cartListBean.getLabel() != null && TextUtils.equals("赠品", cartListBean.getLabel())) {
            holder.tv_submit_label.setVisibility(View.VISIBLE);
        } else {
            holder.tv_submit_label.setVisibility(View.GONE);
        }
    }

    /**
     * Fills up to five text views from the list in order and hides the rest, so each view's
     * visibility always matches whether it has text.
     */
    private void setGoodsJoinActivity(List<String> list, TextView tv_activity_name1,TextView tv_activity_name2,
                                      TextView tv_activity_name3,TextView tv_activity_name4,TextView tv_activity_name5) {
        // A null list hides all five views.
        if (list == null) {
            tv_activity_name1.setVisibility(View.GONE);
            tv_activity_name2.setVisibility(View.GONE);
            tv_activity_name3.setVisibility(View.GONE);
            tv_activity_name4.setVisibility(View.GONE);
            tv_activity_name5.setVisibility(View.GONE);
        }

        if (list != null) {
            // The size picks how many views to show; for 3 entries the first three get list items
            // 0 to 2 and views four and five are hidden.
            switch (list.size()) {
                case 0:
                    tv_activity_name1.setVisibility(View.GONE);
                    tv_activity_name2.setVisibility(View.GONE);
                    tv_activity_name3.setVisibility(View.GONE);
                    tv_activity_name4.setVisibility(View.GONE);
                    tv_activity_name5.setVisibility(View.GONE);
                    break;
                case 1:
                    tv_activity_name1.setVisibility(View.VISIBLE);
                    tv_activity_name1.setText(list.get(0));
                    tv_activity_name2.setVisibility(View.GONE);
                    tv_activity_name3.setVisibility(View.GONE);
                    tv_activity_name4.setVisibility(View.GONE);
                    tv_activity_name5.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_activity_name1.setVisibility(View.VISIBLE);
                    tv_activity_name2.setVisibility(View.VISIBLE);
                    tv_activity_name1.setText(list.get(0));
                    tv_activity_name2.setText(list.get(1));
                    tv_activity_name3.setVisibility(View.GONE);
                    tv_activity_name4.setVisibility(View.GONE);
                    tv_activity_name5.setVisibility(View.GONE);
                    break;
                case 3:
                    tv_activity_name1.setVisibility(View.VISIBLE);
                    tv_activity_name2.setVisibility(View.VISIBLE);
                    tv_activity_name3.setVisibility(View.VISIBLE);
                    tv_activity_name1.setText(list.get(0));
                    tv_activity_name2.setText(list.get(1));
                    tv_activity_name3.setText(list.get(2));
                    tv_activity_name4.setVisibility(View.GONE);
                    tv_activity_name5.setVisibility(View.GONE);
                    break;
                case 4:
                    tv_activity_name1.setVisibility(View.VISIBLE);
                    tv_activity_name2.setVisibility(View.VISIBLE);
                    tv_activity_name3.setVisibility(View.VISIBLE);
                    tv_activity_name4.setVisibility(View.VISIBLE);
                    tv_activity_name1.setText(list.get(0));
                    tv_activity_name2.setText(list.get(1));
                    tv_activity_name3.setText(list.get(2));
                    tv_activity_name4.setText(list.get(3));
                    tv_activity_name5.setVisibility(View.GONE);
                    break;
                case 5:
                    tv_activity_name1.setVisibility(View.VISIBLE);
                    tv_activity_name2.setVisibility(View.VISIBLE);
                    tv_activity_name3.setVisibility(View.VISIBLE);
                    tv_activity_name4.setVisibility(View.VISIBLE);
                    tv_activity_name5.setVisibility(View.VISIBLE);
                    tv_activity_name1.setText(list.get(0));
                    tv_activity_name2.setText(list.get(1));
                    tv_activity_name3.setText(list.get(2));
                    tv_activity_name4.setText(list.get(3));
                    tv_activity_name5.setText(list.get(4));
                    break;
                // More than five entries still shows only the first five; the extra entries are
                // not displayed.
                default:
                    tv_activity_name1.setVisibility(View.VISIBLE);
                    tv_activity_name2.setVisibility(View.VISIBLE);
                    tv_activity_name3.setVisibility(View.VISIBLE);
                    tv_activity_name4.setVisibility(View.VISIBLE);
                    tv_activity_name5.setVisibility(View.VISIBLE);
                    tv_activity_name1.setText(list.get(0));
                    tv_activity_name2.setText(list.get(1));
                    tv_activity_name3.setText(list.get(2));
                    tv_activity_name4.setText(list.get(3));
                    tv_activity_name5.setText(list.get(4));
            }
        }
    }

    @Override
    public int getItemCount() {
        return cartListBeanList == null ? 0 : cartListBeanList.size();
    }

    /**
     * Fields are package-visible because the generated binder assigns them directly.
     */
    class GetCartListAdapterHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_submit_goods_name)
        TextView tv_submit_goods_name;
        @Bind(R.id.tv_submit_money)
        TextView tv_submit_money;
        @Bind(R.id.tv_submit_sale_count)
        TextView tv_submit_sale_count;
        @Bind(R.id.iv_submit_icon)
        ImageView iv_submit_icon;
        @Bind(R.id.tv_submit_label)
        TextView tv_submit_label;

        public GetCartListAdapterHolder(View itemView) {
            super(itemView);
            // Must run after super so the holder is set up before its fields are filled from the
            // row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
