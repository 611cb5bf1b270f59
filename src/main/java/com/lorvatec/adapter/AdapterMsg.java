/*
 * Shows message entries in a RecyclerView, one item_message_new row per entry. Binding writes the
 * publish time, title and content into the row's text views and loads the message image with Glide
 * from a fixed server path followed by the entry's image name. It also makes the whole row layout
 * clickable. A tap reports the row's current layout position through the JumpMsgDetails callback
 * supplied with setJumpMsgDetails.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.entity.MessageBean;
import com.lorvatec.views.CustomRoundAngleImageView;

import java.util.List;

public class AdapterMsg extends RecyclerView.Adapter {
    private Context context;
    private List<MessageBean.ListBean> listBeans;

    public AdapterMsg(Context context, List<MessageBean.ListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterMsgHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterMsgHolder((AdapterMsgHolder) holder, position);
    }

    public void bindAdapterMsgHolder(final AdapterMsgHolder holder, int position) {
        MessageBean.ListBean bean = listBeans.get(position);
        holder.msg_tvTime.setText(bean.getPublishTime());
        holder.msg_tvTitle.setText(bean.getTittle());
        holder.msg_tvContent.setText(bean.getContent());
        // Glide is tied to the adapter's context, so the load follows that context's lifecycle.
        // The bean's image name is appended to the base path as it is.
        Glide.with(context).load("https://app-server.example:1443/MessageImage/" + bean.getImageUrl()).into(holder.msg_img);
        // The handler is attached on every bind and reads jumpMsgDetails only when a row is
        // tapped, so a listener set after binding is still used.
        holder.msg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                jumpMsgDetails.onJumpMsgDetails(holder.msg_layout, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listBeans == null ? 0 : listBeans.size();
    }

    class AdapterMsgHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.msg_tvTime)
        TextView msg_tvTime;
        @Bind(R.id.msg_img)
        CustomRoundAngleImageView msg_img;
        @Bind(R.id.msg_tvTitle)
        TextView msg_tvTitle;
        @Bind(R.id.msg_tvContent)
        TextView msg_tvContent;
        @Bind(R.id.msg_layout)
        LinearLayout msg_layout;

        public AdapterMsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private JumpMsgDetails jumpMsgDetails;

    public JumpMsgDetails getJumpMsgDetails() {
        return jumpMsgDetails;
    }

    public void setJumpMsgDetails(JumpMsgDetails jumpMsgDetails) {
        this.jumpMsgDetails = jumpMsgDetails;
    }

    public interface JumpMsgDetails {
        void onJumpMsgDetails(View v, int position);
    }
}
