/*
 * Binds message entries into a swipe-to-delete list built on CommonAdapter; each row shows a
 * category icon, title, content, publish time and an unread marker. Tapping the swipe menu's
 * delete button closes the menu. If the adapter was built with a MessageFragement, the tap also
 * posts the message id with OkGo. On the response, a toast depends on whether the body is the text
 * false, and then the fragment reloads page 1. The row click listener is attached only to rows
 * bound after it is set.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorvatec.R;
import com.lorvatec.entity.MessageBean;
import com.lorvatec.fragment.MessageFragement;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class MessageListAdapter extends CommonAdapter<MessageBean.ListBean> {
    /**
     * Set only by the Context constructor; the fragment constructor leaves it null.
     */
    private Context activity;
    private List<MessageBean.ListBean> messageList;
    /**
     * The page handed to the fragment's reload after a delete. Nothing here changes it, so a
     * delete always reloads page 1.
     */
    private static int PAGE = 1;
    /**
     * Set only by the fragment constructor; when it is null, a delete tap just closes the swipe
     * menu and makes no network call.
     */
    private MessageFragement fragment;

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Passes fragment.getActivity() to super, so the fragment should already be attached to an
     * activity when this adapter is built.
     */
    public MessageListAdapter(MessageFragement fragment, List<MessageBean.ListBean> messageList, int layoutId) {
        super(fragment.getActivity(), messageList, layoutId);
        this.fragment = fragment;
        this.messageList = messageList;
    }

    public MessageListAdapter(Context context, List<MessageBean.ListBean> messageList, int layoutId) {
        super(context, messageList, layoutId);
        this.activity = context;
        this.messageList = messageList;
    }

    @Override
    public void convert(final ViewHolder holder, final MessageBean.ListBean listBean, final int position) {
        // The text fields read messageList.get(position), while the delete handler uses listBean.
        ImageView iv_message_category = (ImageView) holder.getView(R.id.iv_message_category);
        ImageView iv_is_read = (ImageView) holder.getView(R.id.iv_is_read);
        /**
         * 类型  category: 1 活动, 2 公告, 3 版本更新
         */
        showImgClass(iv_message_category, messageList.get(position).getCategory());
        // Adding an empty string turns a null title, content or time into the text null.
        holder.setText(R.id.tv_msg_title, "" + messageList.get(position).getTittle());
        holder.setText(R.id.tv_msg_content, "" + messageList.get(position).getContent());
        holder.setText(R.id.tv_message_date, "" + messageList.get(position).getPublishTime());
        isReadMsg(iv_is_read, messageList.get(position).getIsRead());

        // Registered on every bind, so a recycled row's delete button always targets its current
        // listBean. The cast after the request needs the row's root view to be a SwipeMenuLayout
        // so it can be snapped shut.
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    // The reload starts once the delete response arrives.
                    deleteMsg(listBean.getID());
                }
                ((SwipeMenuLayout) holder.getConvertView()).quickClose();
            }
        });

        // Only attached while a listener is set; with no listener, this bind adds no handler.
        if (mOnItemClickListener != null) {
            holder.setOnClickListener(R.id.ll_item_click, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position from this bind; that position fits the row because the
                    // handler is replaced each time the row is bound.
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }

    }

    /**
     * 显示类型
     *
     * @param iv_message_category
     * @param id                  类型  category: 1 活动, 2 公告, 3 版本更新
     */
    private void showImgClass(ImageView iv_message_category, int id) {
        // Any other category, for example 0 or 4, sets nothing, so the ImageView keeps the image
        // it showed before.
        switch (id) {
            case 1:
                iv_message_category.setImageResource(R.mipmap.icon_activity);
                break;
            case 2:
                iv_message_category.setImageResource(R.mipmap.icon_announcement);
                break;
            case 3:
                iv_message_category.setImageResource(R.mipmap.icon_version);
                break;
        }
    }

    /**
     * 是否已读
     *
     * @param iv_is_read
     * @param flag
     */
    private void isReadMsg(ImageView iv_is_read, boolean flag) {
        // true means read, so the marker is GONE and takes no space; false makes it VISIBLE.
        if (flag) {
            iv_is_read.setVisibility(View.GONE);
        } else {
            iv_is_read.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 需要传msgid 才能删除指定的项。这里删除一个项
     *
     * @param msgId
     */
    private void deleteMsg(int msgId) {
        // The request is tagged with this adapter so OkGo can cancel it by tag, and the callback
        // is built with the fragment's activity.
        OkGo.<String>post("https://api.shop.example:1443/api/Message/MessDelete")
                .tag(this)
                .params("", msgId)
                .execute(new OkGoListener(fragment.getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        new LogUtils().v("MessageListAdapter", "msg:" + response.body().toString());
                        // The server reports a refused delete with the body text false; any other
                        // body, such as true, shows the success toast.
                        if ("false".equals(response.body().toString())) {
                            Utils.toastCenter(fragment.getActivity(), "未读消息不能删除!");
                        } else {
                            Utils.toastCenter(fragment.getActivity(), "消息删除成功!!");
                        }
                        // Runs after either toast, so the list reloads whatever the outcome.
                        fragment.getNetDatas(PAGE, false);
                    }
                });
    }
}
