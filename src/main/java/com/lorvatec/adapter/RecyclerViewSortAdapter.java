/*
 * Binds GoodsOneGrade categories into item_home_sort_one cells: an icon picked from bundled
 * drawables by category ID 0 to 3, the category name, and a tap handler on the cell container. A
 * tap goes to OnItemClickListener unless the name is the placeholder "敬请期待", in which case a
 * message is shown through Utils.toastCenter. getItemViewType returns the position, so every
 * position is its own view type and holders are never shared between positions. Two helpers run
 * translationX shake animations through a shared animator field.
 */
package com.lorvatec.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;
import com.lorvatec.entity.GoodsOneGrade;
import com.lorvatec.utils.Utils;

import java.util.List;

/**
 * item_home_sort_one
 * 首页分类 适配器
 */

public class RecyclerViewSortAdapter extends RecyclerView.Adapter<RecyclerViewSortAdapter.ViewHodler> {
    private List<GoodsOneGrade> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Shared by both animation helpers; each call replaces it with a new animator.
     */
    private ObjectAnimator animator;
    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public RecyclerViewSortAdapter(Context context, List<GoodsOneGrade> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sort_one, parent, false);
        ViewHodler hodler = new ViewHodler(view);
        hodler.iv_sort_icon = (RoundedImageView) view.findViewById(R.id.iv_sort_icon);
        hodler.tv_sort_txt = (TextView) view.findViewById(R.id.tv_sort_txt);
        hodler.ll_sort = (LinearLayout) view.findViewById(R.id.ll_sort);
        return hodler;
    }

    /**
     * Starts true and is set to false when an animatorStart animation ends.
     */
    private boolean flag = true;
    /**
     * When f is true, moves the view through translationX values 0, -200, 0, 0 over 800 ms, played
     * once; the four values split the time into three parts of about 267 ms, and the last part
     * holds still. When f is false nothing happens.
     */
    private void animatorStart(View view, final boolean f){
        if (f) {
            animator = ObjectAnimator.ofFloat(view, "translationX",
                    0f, -200f, 0f,0f);//抖动效果
            animator.setDuration(800);
            animator.setRepeatCount(0);
            animator.setStartDelay(0);//时间间隔
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    flag=false;
                }
                    });
        }
    }
    /**
     * Runs once over 800 ms through 0, -100, 0, 100 px; since the final value is 100, the view is
     * left shifted 100 px to the right.
     */
    private void animatorEnd(View view){
            animator = ObjectAnimator.ofFloat(view, "translationX",
                    0f, -100f, 0f,100f);//抖动效果
            animator.setDuration(800);
            animator.setRepeatCount(0);
            animator.setStartDelay(0);//时间间隔
            animator.start();
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
    }
    @Override
    public void onBindViewHolder(final ViewHodler holder, int position) {
        // IDs 0 to 3 pick a bundled icon, and any other ID leaves the icon as it was.
        switch (list.get(position).getID()){
            case 0:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_wait);
                break;
            case 1:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_fruit);
                break;
            case 2:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_fish);
                break;
            case 3:
                holder.iv_sort_icon.setImageResource(R.drawable.icon_home_sort_one_other);

                break;
        }
        holder.tv_sort_txt.setText(list.get(position).getName());
        //设置监听
        if (mOnItemClickListener != null) {
            // Attached only if a listener was set before this bind.
            holder.ll_sort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getLayoutPosition();
                    // With the literal on the left of equals, a null name does not throw and is
                    // passed to the listener like any other name.
                    if(!"敬请期待".equals(list.get(position).getName())) {
                        mOnItemClickListener.onItemClick(holder.ll_sort, position);
                    }else{
                        Utils.toastCenter(context,"让我们一起期待吧!");
                    }
                }
            });
        }
        // On the first bind the row has not been laid out yet, so the logged width can be 0.
        Log.d("rv_home_sort_one","recycleview item 宽度:"+holder.ll_sort.getWidth());
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void loadIntoUseFitWidth(Context context, String imageUrl, final ImageView imageView) {
    }
    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read unchecked.
        return list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        public LinearLayout ll_sort;
        public RoundedImageView iv_sort_icon;
        public TextView tv_sort_txt;

        public ViewHodler(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Same shape as OnItemClickListener, but for long presses.
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int postion);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position
        // and a row's icon cannot carry over to another category.
        return position;
    }
}
