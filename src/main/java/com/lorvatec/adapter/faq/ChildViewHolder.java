package com.lorvatec.adapter.faq;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.entity.FAQBean;

public class ChildViewHolder extends BaseViewHolder {

    private Context mContext;
    private View view;
    private TextView tv_child_answer;
    public ChildViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        view = itemView;
    }

    /**
     * Shows the answer, which FAQAdapter's child beans carry in their Q field; a null value
     * displays as "null".
     */
    public void bindView(FAQBean dataBean, int pos) {
        tv_child_answer = (TextView) view.findViewById(R.id.tv_child_answer);
        tv_child_answer.setText("" + dataBean.getQ());
    }

}
