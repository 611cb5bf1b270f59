/*
 * Binds flash-sale goods into item_qiang_goods rows by supplying getLayout, newHolder and bindView
 * to RecyclerHolderBaseAdapter. Each bind loads the goods picture through GlideUtils, sets the
 * title, the stock-ratio progress, the old and current price pair, and one of three states chosen
 * by getSeckillStatus: 0 not started, 1 running, anything else ended. Taps on the whole row and on
 * the buy area both go to the single JumpGoodsDetailsClick listener with the holder's position at
 * tap time. The list can be swapped through setList, and a null list counts as empty.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.lorvatec.R;
import com.lorvatec.entity.BeanSeckillMore;
import com.lorvatec.utils.DateUtils;
import com.lorvatec.utils.GlideUtils;
import com.lorvatec.views.UpdataAppProgressBar;

import java.util.List;

public class QiangAdapter extends RecyclerHolderBaseAdapter{
    private List<BeanSeckillMore.DataBean> list;


    public QiangAdapter(Context context, List<BeanSeckillMore.DataBean> list) {
        super(context);
        this.list = list;
    }

    /**
     * Replaces the list without notifying; the caller must call a notify method for the change to
     * appear, and null is accepted here.
     */
    public void setList(List<BeanSeckillMore.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        // Every view type uses this one row layout.
        return R.layout.item_qiang_goods;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View item) {
        return new QiangAdapterHolder(item);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder baseViewHolder, int position) {
        QiangAdapterHolder holder = (QiangAdapterHolder) baseViewHolder;
        BeanSeckillMore.DataBean bean = list.get(position);
        GlideUtils glideUtils = new GlideUtils();
        // The image address is a fixed image-host base path with getMainDiagram appended, and a
        // new GlideUtils is created on each bind.
        glideUtils.loadImg(getContext(), "https://images.example:1443/CommodityImage/" + bean.getMainDiagram(), holder.img_goods);
        holder.tv_title.setText(bean.getName());
        // The progress bar and percentage text are visible only while the status is 1, yet their
        // values are set on every bind.
        holder.progressBar.setVisibility(bean.getSeckillStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.progressBar.setProgress(bean.getSurplusSeckillRatio());
        holder.tv_proportion.setVisibility(bean.getSeckillStatus() == 1 ? View.VISIBLE : View.GONE);
        // %% is a literal percent sign, so a ratio of 40 reads "40%".
        holder.tv_proportion.setText(String.format("%s%%", bean.getSurplusSeckillRatio()));
        // Two prices appear only when the sale price differs from the original and is non-zero:
        // original 20 with price 15 gives a struck "¥20" beside "15", while price 0 or price 20
        // shows only "20" as the current price.
        if (bean.getOriginalPrice() != bean.getPrice() && bean.getPrice() != 0) {
            holder.item_goods_tvOldPrice.setVisibility(View.VISIBLE);
            holder.item_goods_tvOldPrice.setText(String.format("¥%s", bean.getOriginalPrice()));
            holder.item_goods_tvNowPrice.setText(String.valueOf(bean.getPrice()));
            // Strike-through is added to the paint flags. The else branch hides the
            // view rather than clearing this flag.
            holder.item_goods_tvOldPrice.getPaint().setFlags(holder.item_goods_tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.item_goods_tvOldPrice.setVisibility(View.GONE);
            holder.item_goods_tvNowPrice.setText(String.valueOf(bean.getOriginalPrice()));
        }
        // Status 0 shows the not-started text with getCountDown as the sale time, status 1 shows
        // the buy text with the remaining time, and any other value shows the sold-out text on a
        // flat grey background.
        if (bean.getSeckillStatus() == 0){
            holder.tv_rush_buy_tip.setText("即将开始");
            holder.tv_time.setText(String.format("秒杀时间：%s", bean.getCountDown()));
            holder.layout_buy.setBackgroundResource(R.drawable.shape_gradient_seckill_1);
        }else if (bean.getSeckillStatus() == 1){
            holder.tv_rush_buy_tip.setText("去抢购");
            holder.tv_time.setText(String.format("距离秒杀结束还有：%s", DateUtils.getHours(bean.getTotalTime())));
            holder.layout_buy.setBackgroundResource(R.drawable.shape_gradient_seckill);
        }else {
            holder.tv_rush_buy_tip.setText("已抢完");
            holder.tv_time.setText("秒杀已结束");
            holder.layout_buy.setBackgroundColor(getContext().getResources().getColor(R.color.color_a9));
        }

        // Listeners are attached only when a JumpGoodsDetailsClick was set before this bind, so
        // rows bound earlier get none.
        if (jumpGoodsDetailsClick != null){
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder when tapped rather than captured at
                    // bind time, so it matches the row's current place in the layout.
                    int position = holder.getLayoutPosition();
                    jumpGoodsDetailsClick.onJumpGoodsDetails(holder.layout, position);
                }
            });
            holder.layout_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    jumpGoodsDetailsClick.onJumpGoodsDetails(holder.layout_buy, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list, possible after setList(null), counts as zero rows.
        return list == null ? 0 : list.size();
    }

    class QiangAdapterHolder extends RecyclerView.ViewHolder{
        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.img_goods)
        ImageView img_goods;
        @Find(R.id.tv_title)
        TextView tv_title;
        @Find(R.id.tv_proportion)
        TextView tv_proportion;
        @Find(R.id.progressBar)
        UpdataAppProgressBar progressBar;
        @Find(R.id.item_goods_tvNowPrice)
        TextView item_goods_tvNowPrice;
        @Find(R.id.item_goods_tvOldPrice)
        TextView item_goods_tvOldPrice;
        @Find(R.id.layout_buy)
        LinearLayout layout_buy;
        @Find(R.id.tv_rush_buy_tip)
        TextView tv_rush_buy_tip;
        @Find(R.id.tv_time)
        TextView tv_time;

        QiangAdapterHolder(View itemView) {
            super(itemView);
            // The @Find fields are assigned nowhere else, so bindView depends on ViewUtil.find
            // filling them from itemView here.
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * Null until setJumpGoodsDetailsClick is called, and checked on each bind.
     */
    private JumpGoodsDetailsClick jumpGoodsDetailsClick;

    public void setJumpGoodsDetailsClick(JumpGoodsDetailsClick jumpGoodsDetailsClick) {
        this.jumpGoodsDetailsClick = jumpGoodsDetailsClick;
    }

    /**
     * The view argument is either the whole row or the buy area, which lets the receiver tell the
     * two taps apart.
     */
    public interface JumpGoodsDetailsClick {
        void onJumpGoodsDetails(View view, int position);
    }

}
