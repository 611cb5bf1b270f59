/*
 * Binds a question row and toggles it between collapsed and expanded on tap. The bean's expand
 * flag holds the state: binding sets the arrow to 0 or 90 degrees and shows the dashed divider
 * only while collapsed. A tap calls the adapter's listener, flips the flag, sets the divider to
 * match and animates the arrow between the two angles.
 */
package com.lorvatec.adapter.faq;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.entity.FAQBean;

public class ParentViewHolder extends BaseViewHolder {

    private RelativeLayout containerLayout;
    private ImageView expand;
    private TextView tv_parent_question;
    private View parentDashedView;
    private Context mContext;
    private View view;

    public ParentViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        view = itemView;
    }

    /**
     * Looks its views up on every bind, because one holder is rebound to different beans as rows
     * are recycled.
     */
    public void bindView(final FAQBean dataBean, final int pos, final ItemClickListener listener) {

        containerLayout = (RelativeLayout) view.findViewById(R.id.container);
        tv_parent_question = (TextView) view.findViewById(R.id.tv_parent_question);
        expand = (ImageView) view.findViewById(R.id.expend);
        parentDashedView = view.findViewById(R.id.parent_dashed_view);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) expand.getLayoutParams();

        expand.setLayoutParams(lp);

        tv_parent_question.setText(""+dataBean.getQ());

        if (dataBean.isExpand()) {
            expand.setRotation(90);
            parentDashedView.setVisibility(View.INVISIBLE);
        } else {
            expand.setRotation(0);
            parentDashedView.setVisibility(View.VISIBLE);
        }

        containerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Without a listener a tap changes nothing, neither the flag nor the arrow.
                if (listener != null) {

                    // The listener runs before the flag flips; keeping the flag on the bean lets a
                    // recycled holder restore the right arrow angle at its next bind.
                    if (dataBean.isExpand()) {
                        listener.onHideChildren(dataBean);
                        parentDashedView.setVisibility(View.VISIBLE);
                        dataBean.setExpand(false);
                        rotationExpandIcon(90, 0);
                    } else {
                        listener.onExpandChildren(dataBean);
                        parentDashedView.setVisibility(View.INVISIBLE);
                        dataBean.setExpand(true);
                        rotationExpandIcon(0, 90);
                    }
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void rotationExpandIcon(float from, float to) {
        // Below API 11 no animation runs on a tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Android 3.0 or later
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            // A half-second turn that slows toward its end; each frame sets the arrow to the
            // current animated angle.
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    expand.setRotation((Float) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }
}
