/*
 * Shows related goods (ConnComsBean) in a RecyclerView, each row with a title, sales count, unit,
 * a price block and add and minus cart buttons. For each row the price block uses one of three
 * displays: a discount price against a higher sum price, a member price against a higher regular
 * price, or the plain price. The adapter does not handle add and minus taps itself. Both go to the
 * single AddAndMinusCarItemColic given to setAddAndMinusCarItemColic, along with the row position
 * and that row's count and minus views. ButterKnife fills the holder's views when each holder is
 * created.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.entity.GoodsDetailsBean;
import com.lorvatec.views.ConnerLayout;

import java.util.List;

public class AdapterGoodsDetailsMore extends RecyclerView.Adapter{

    private List<GoodsDetailsBean.ConnComsBean> connComsBeanList;

    private Context context;

    /**
     * One callback is shared by every row. Until it is set, add and minus taps do nothing.
     */
    private AddAndMinusCarItemColic addAndMinusCarItemColic;

    public AdapterGoodsDetailsMore(List<GoodsDetailsBean.ConnComsBean> connComsBeanList, Context context) {
        this.connComsBeanList = connComsBeanList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterGoodsDetailsMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_more, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only AdapterGoodsDetailsMoreHolder.
        bindAdapterGoodsDetailsMoreHolder((AdapterGoodsDetailsMoreHolder)holder, position);
    }

    /**
     * positon is final because both click listeners capture it, so they report the position from
     * this bind.
     */
    public void bindAdapterGoodsDetailsMoreHolder(final AdapterGoodsDetailsMoreHolder holder, final int positon){

        final GoodsDetailsBean.ConnComsBean bean = connComsBeanList.get(positon);

        holder.item_details_tvTitle.setText(bean.getName());
        holder.item_details_tvSold.setText("已售：" + bean.getSales());
        holder.item_details_tvSort.setText("/" + bean.getPerUnit());
        // The discount case is checked first, so it wins when both cases apply. For example,
        // sumPrice 12, price 10 and memPrice 8 shows ￥10 labelled 折扣价, with 原价：12 struck through.
        // If sumPrice is 0 or not above price, memPrice 8 with price 10 shows ￥8 labelled 会员价,
        // with 原价：10 struck through. Otherwise only ￥10 is shown.
        if(bean.getSumPrice() > 0 && bean.getSumPrice() > bean.getPrice()) {
            holder.item_details_label.setVisibility(View.VISIBLE);
            holder.item_details_tvOldPrice.setVisibility(View.VISIBLE);
            holder.item_details_tvlabel.setText("折扣价");
            holder.item_details_tvPrice.setText("￥" + bean.getPrice());
            holder.item_details_tvOldPrice.setText("原价：" + bean.getSumPrice());
            holder.item_details_tvOldPrice.getPaint().setFlags(holder.item_details_tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else if(bean.getMemPrice() > 0 && bean.getMemPrice() < bean.getPrice()) {
            holder.item_details_label.setVisibility(View.VISIBLE);
            holder.item_details_tvlabel.setText("会员价");
            holder.item_details_tvPrice.setText("￥" + bean.getMemPrice());
            holder.item_details_tvOldPrice.setVisibility(View.VISIBLE);
            holder.item_details_tvOldPrice.setText("原价：" + bean.getPrice());
            holder.item_details_tvOldPrice.getPaint().setFlags(holder.item_details_tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }else{
            // Both views are hidden here because holders are reused, and a previous row may have
            // made them visible.
            holder.item_details_label.setVisibility(View.GONE);
            holder.item_details_tvOldPrice.setVisibility(View.GONE);
            holder.item_details_tvPrice.setText("￥" + bean.getPrice());
        }
        // A null or empty label hides the tag view; any other value is shown as its text.
        if(bean.getLabel() == null || TextUtils.equals("", bean.getLabel())){
            holder.item_details_mansongNum.setVisibility(View.GONE);
        }else {
            holder.item_details_mansongNum.setVisibility(View.VISIBLE);
            holder.item_details_mansongNum.setText(bean.getLabel());
        }
        // The minus button and the count appear only when the count is positive. For example, a
        // count of 0 hides both and leaves only the add button, while a count of 2 shows both.
        holder.item_details_imgMinus.setVisibility(bean.getCount()>0?View.VISIBLE:View.GONE);
        holder.item_details_tvCount.setVisibility(bean.getCount()>0?View.VISIBLE:View.GONE);
        // The count text is set even when the count view is hidden, so the view always holds this
        // row's count.
        holder.item_details_tvCount.setText(String.valueOf(bean.getCount()));
        holder.item_details_imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addAndMinusCarItemColic != null){
                    // Add and minus taps share one callback; the caller tells them apart by the
                    // view v passed first.
                    addAndMinusCarItemColic.onAddAndMinusCarItemColic(v, positon, holder.item_details_tvCount, holder.item_details_imgMinus);
                }
            }
        });

        holder.item_details_imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addAndMinusCarItemColic != null){
                    addAndMinusCarItemColic.onAddAndMinusCarItemColic(v, positon, holder.item_details_tvCount, holder.item_details_imgMinus);
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return connComsBeanList==null?0:connComsBeanList.size();
    }

    /**
     * The callback can be set after rows are bound, because each tap reads this field when it
     * happens.
     */
    public void setAddAndMinusCarItemColic(AddAndMinusCarItemColic addAndMinusCarItemColic){
        this.addAndMinusCarItemColic = addAndMinusCarItemColic;
    }
    /**
     * 购物车加减按钮
     * **/
    public interface AddAndMinusCarItemColic{
        /**
         * tvCount and imgMinus are the row's own views, so the callback can change the shown count
         * and the minus visibility without rebinding the row.
         */
        void onAddAndMinusCarItemColic(View v, int postion, TextView tvCount, ImageView imgMinus);
    }

    class AdapterGoodsDetailsMoreHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_details_tvTitle)
        TextView item_details_tvTitle;
        @Bind(R.id.item_details_tvSold)
        TextView item_details_tvSold;
        @Bind(R.id.item_details_tvPrice)
        TextView item_details_tvPrice;
        @Bind(R.id.item_details_tvOldPrice)
        TextView item_details_tvOldPrice;
        @Bind(R.id.item_details_tvSort)
        TextView item_details_tvSort;
        @Bind(R.id.item_details_imgAdd)
        ImageView item_details_imgAdd;
        @Bind(R.id.item_details_imgMinus)
        ImageView item_details_imgMinus;
        @Bind(R.id.item_details_tvCount)
        TextView item_details_tvCount;
        @Bind(R.id.item_details_mansongNum)
        TextView item_details_mansongNum;
        /**
         * The visibility of this container is switched by the price case, while
         * item_details_tvlabel inside it holds the label text.
         */
        @Bind(R.id.item_details_label)
        ConnerLayout item_details_label;
        @Bind(R.id.item_details_tvlabel)
        TextView item_details_tvlabel;
        public AdapterGoodsDetailsMoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
