/*
 * Shows level-one goods categories as cells in a RecyclerView grid, each cell a fifth of the
 * screen wide with an icon and a name. onCreateViewHolder inflates a cell and ButterKnife fills
 * the holder's view fields. onBindViewHolder passes the work to BindViewHodler, which picks a
 * bundled drawable for ids 0 to 3 and otherwise loads the category image from the server with
 * Picasso. If a click listener is set when a cell is bound, that cell reports taps with its
 * current position, except a cell named 敬请期待, which shows a centered toast instead.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;
import com.lorvatec.entity.GoodsOneGrade;
import com.lorvatec.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * RecyclerView 的适配器
 */
public class LevelOneMenuAdapter extends RecyclerView.Adapter {

    /**
     * The list is read directly at bind time and for the item count, so changes show only after
     * the adapter is notified.
     */
    private List<GoodsOneGrade> goodsOneList;

    private Context context;

    public LevelOneMenuAdapter(List<GoodsOneGrade> goodsOneList, Context context) {
        this.goodsOneList = goodsOneList;
        this.context = context;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the view itself while parent still
        // supplies the GridLayoutManager.LayoutParams that BindViewHodler casts to.
        return new ViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sort_one, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        BindViewHodler((ViewHodler) holder, position);
    }

    /**
     * 绑定热荐视图并对每一个条目进行点击事件
     *
     * @param holder   holder
     * @param position 位置
     */
    public void BindViewHodler(final ViewHodler holder, final int position) {
        final GoodsOneGrade goodsOneGrade = goodsOneList.get(position);

        // Requires the RecyclerView to use a GridLayoutManager; any other manager hands back a
        // different params class and this cast fails.
        GridLayoutManager.LayoutParams linearParams = (GridLayoutManager.LayoutParams) holder.ll_sort.getLayoutParams();
        linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Uses integer division: a 1080 px screen gives 216 px per cell, and any remainder pixels
        // are dropped.
        linearParams.width = Utils.getScreenWidth(context) / 5;// 每行五个条目

        holder.ll_sort.setLayoutParams(linearParams);

        // Ids 0 to 3 use bundled icons with no network call. Any other id, for example 7, falls to
        // default and builds the image address from getIconUrl().
        switch (goodsOneGrade.getID()) {
            case 0:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_other);
                break;
            case 1:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_fruit);
                break;
            case 2:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_fish);
                break;
            case 3:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_wait);
                break;
            default:
                // fit() waits until the ImageView is measured and scales the image to its size;
                // centerCrop then fills the view and crops the overflow.
                Picasso.with(context).load("https://api.shop.example:1443/CommodityCategoryImage/" + goodsOneGrade.getIconUrl())
                        .fit()
                        .centerCrop()
                        .into(holder.iv_sort_icon);
                break;
        }
        holder.tv_sort_txt.setText(goodsOneGrade.getName());

        // The listener is read only at bind time, so setting it after cells are bound leaves those
        // cells without this handler until they are rebound.
        if (mOnItemClickListener != null) {
            holder.ll_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at click time and shadows the bound position, so
                    // an item that moved since binding reports where it is now.
                    int position = holder.getLayoutPosition();
                    // Only an exact match with the placeholder name blocks the callback.
                    if (!"敬请期待".equals(goodsOneGrade.getName())) {
                        mOnItemClickListener.onItemRecommendClick(holder.ll_sort, position);
                    } else {
                        Utils.toastCenter(context, "让我们一起期待吧!");
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return goodsOneList.size();
    }

    /**
     * The fields are package-private so the generated ViewBinder can assign them.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_sort)
        LinearLayout ll_sort;
        @Bind(R.id.iv_sort_icon)
        RoundedImageView iv_sort_icon;
        @Bind(R.id.tv_sort_txt)
        TextView tv_sort_txt;


        public ViewHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped ll_sort container and its layout position.
     */
    public interface OnItemClickListener {
        void onItemRecommendClick(View view, int postion);
    }

    private LevelOneMenuAdapter.OnItemClickListener mOnItemClickListener;

    public LevelOneMenuAdapter.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
