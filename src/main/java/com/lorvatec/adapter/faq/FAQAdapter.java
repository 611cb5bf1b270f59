/*
 * Drives an expandable FAQ list in a RecyclerView, where tapping a question row reveals its answer
 * in a new row directly beneath it. All rows live in one mutable list whose beans report type 0
 * (question) or 1 (answer). A tap makes ParentViewHolder call the private listener, which finds
 * the question by ID, then inserts or removes the answer row at the next index and notifies the
 * RecyclerView of that single change. An optional scroll callback lets the host bring the affected
 * row into view.
 */
package com.lorvatec.adapter.faq;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvatec.R;
import com.lorvatec.entity.FAQBean;

import java.util.List;

public class FAQAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The caller's list, edited in place by add and remove, so inserted answer rows show up in it
     * too.
     */
    private List<FAQBean> dataBeanList;
    private LayoutInflater mInflater;

    private Context context;

    public FAQAdapter(Context context, List<FAQBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
        mInflater = LayoutInflater.from(context);
    }

    public interface OnScrollListener{
        void scrollTo(int position);
    }

    private OnScrollListener mOnScrollListener;

    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onExpandChildren(FAQBean bean) {

            int position = getCurrentPosition((bean.getID()) + "");
            FAQBean children = getChildDataBean(bean);
            if (children != null) {
                add(children, position + 1);
                // The insert has already grown the list by one, so position equal to size - 2
                // means the question was the last row; e.g. 5 rows, expanding index 4 gives size 6
                // and scrolls to the new last row at 5.
                if (position == dataBeanList.size() - 2 && mOnScrollListener != null){
                    mOnScrollListener.scrollTo(position + 1);
                }
            }
        }

        @Override
        public void onHideChildren(FAQBean bean) {

            int position = getCurrentPosition(String.valueOf(bean.getID()));
            FAQBean children = getChildDataBean(bean);

            if (children != null) {
                // Relies on the answer row sitting directly after its question, where
                // onExpandChildren puts it.
                remove(position + 1);
                if (mOnScrollListener != null){
                    mOnScrollListener.scrollTo(position);
                }
            }
        }
    };

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder baseViewHolder;
        View view;
        // View types other than 0 and 1 get the question layout.
        switch (viewType) {

            case 0:
                view = mInflater.inflate(R.layout.item_recycleview_faq_parent, parent, false);
                baseViewHolder = new ParentViewHolder(context, view);
                break;
            case 1:
                view = mInflater.inflate(R.layout.item_recycleview_faq_child, parent, false);
                baseViewHolder = new ChildViewHolder(context, view);
                break;
            default:
                view = mInflater.inflate(R.layout.item_recycleview_faq_parent, parent, false);
                baseViewHolder = new ParentViewHolder(context, view);
                break;
        }

        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Holders of any other type are left unbound.
        switch (getItemViewType(position)) {
            case 0:
                ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
                parentViewHolder.bindView(dataBeanList.get(position), position, itemClickListener);
                break;
            case 1:
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                childViewHolder.bindView(dataBeanList.get(position), position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataBeanList.get(position).getType();
    }

    public void add(FAQBean bean, int position) {
        dataBeanList.add(position, bean);
        notifyItemInserted(position);
    }

    protected void remove(int position) {
        dataBeanList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Linear scan comparing IDs as strings, case-insensitively; returns the first matching index,
     * or -1 when no row matches.
     */
    protected int getCurrentPosition(String uuid) {
        int position = -1;
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (uuid.equalsIgnoreCase(String.valueOf(dataBeanList.get(i).getID()))) {
                position = i;
                break;
            }
        }
        return position;
    }

    private FAQBean getChildDataBean(FAQBean bean) {
        // The child row carries the parent's answer text (in the one field a child bean shows).
        FAQBean children = new FAQBean();
        // Type 1 makes getItemViewType route this bean to ChildViewHolder.
        children.setType(1);
        children.setQ(bean.getA());
        return children;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener){
        mOnScrollListener = onScrollListener;
    }
}
