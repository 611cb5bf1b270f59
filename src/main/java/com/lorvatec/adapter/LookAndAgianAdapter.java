/*
 * Lists recommended goods in a RecyclerView with one small-card layout per item, showing the name,
 * a comment prefixed by a dash, and an image loaded through GlideUtils. onCreateViewHolder returns
 * a SmallHoldr whatever the viewType, and onBindViewHolder casts to it. Each holder sends taps on
 * its rl_item_click area to the listener set through setmOnItemClickListener, along with the item
 * view and the adapter position.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.entity.LookBean;
import com.lorvatec.utils.GlideUtils;

import java.util.List;

public class LookAndAgianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LookBean> lookAndSeeAgainList;
    private Context context;
    private static final int LEFT_TYPE = 0;
    private static final int RIGHT_TYPE = 1;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Read at click time, not bind time, so a listener set after binding still receives taps;
     * while it is null, taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public LookAndAgianAdapter(List<LookBean> lookAndSeeAgainList, Context context) {
        this.lookAndSeeAgainList = lookAndSeeAgainList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast in onBindViewHolder depends on this always being a SmallHoldr.
        return new SmallHoldr(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_look_and_see_again_small, parent, false));
    }

    /**
     * Adding an empty string to the name and "—" to the comment turns a null value into the text
     * null rather than an empty view.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SmallHoldr) holder).tv_look_name_small.setText(""+lookAndSeeAgainList.get(position).getName());
        ((SmallHoldr) holder).tv_look_content_small.setText("—"+lookAndSeeAgainList.get(position).getComment());
        // Creates a new GlideUtils on each bind and appends the item's icon path directly to the
        // server's image base path.
        new GlideUtils().loadImg(context,  "https://api.shop.example:1443/CommodityImage/"+lookAndSeeAgainList.get(position).getIconUrl(),((SmallHoldr) holder).iv_look_icon_small);
    }

    @Override
    public int getItemCount() {
        return lookAndSeeAgainList.size();
    }

    /**
     * Finds the large-card views once by id and wires the click area in its constructor, the same
     * way SmallHoldr does.
     */
    class BigHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_look_name_big;
       TextView  tv_look_content_big;
        ImageView  iv_look_icon_big;
        RelativeLayout rl_item_click;


        public BigHolder(View itemView) {
            super(itemView);

            tv_look_name_big = (TextView) itemView.findViewById(R.id.tv_look_name_big);
            tv_look_content_big = (TextView) itemView.findViewById(R.id.tv_look_content_big);
            iv_look_icon_big = (ImageView) itemView.findViewById(R.id.iv_look_icon_big);
            rl_item_click = (RelativeLayout) itemView.findViewById(R.id.rl_item_click);

            // The holder is its own listener, so one handler per holder serves every item later
            // bound to it.
            rl_item_click.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is read when tapped; if the item was removed and layout has
                // not caught up, it is RecyclerView.NO_POSITION (-1), and that value is passed on
                // unchanged.
                mOnItemClickListener.onItemClick(itemView, this.getAdapterPosition());
            }
        }
    }

    /**
     * Finds its views once by id so that binding only sets content.
     */
    class SmallHoldr extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_look_name_small;
        TextView  tv_look_content_small;
        ImageView  iv_look_icon_small;
        RelativeLayout rl_item_click;

        public SmallHoldr(View itemView) {
            super(itemView);

            tv_look_name_small = (TextView) itemView.findViewById(R.id.tv_look_name_small);
            tv_look_content_small = (TextView) itemView.findViewById(R.id.tv_look_content_small);
            iv_look_icon_small = (ImageView) itemView.findViewById(R.id.iv_look_icon_small);
            rl_item_click = (RelativeLayout) itemView.findViewById(R.id.rl_item_click);

            rl_item_click.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(itemView, this.getAdapterPosition());
            }
        }
    }
}
