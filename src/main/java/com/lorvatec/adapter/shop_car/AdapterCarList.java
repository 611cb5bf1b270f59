/*
 * Renders the shopping cart as a RecyclerView of item_car rows, each showing a cart entry's name,
 * image, price, count, selection state, promotion label and an optional gift block. Binding reads
 * one CartListBean per position and sets visibility from its data; user actions are forwarded
 * outward rather than changing the list here. Taps on the reduce, plus, select and row areas go to
 * a CarItemClickListener. Taps on the gift block go to a CarGiftItemSelectClickListener along with
 * the gift views, so the caller can update them in place. Both listeners are read during binding,
 * so they must be set before rows are bound.
 */
package com.lorvatec.adapter.shop_car;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvatec.R;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.EventBusAddEditCount;

import java.lang.reflect.Field;
import java.util.List;

public class AdapterCarList extends RecyclerView.Adapter {

    private Context context;
    private Activity activity;
    /**
     * The caller's list; a null list shows as empty, and adapter positions index straight into it.
     */
    private List<BeanCar.CartListBean> list;
    private CarItemClickListener carItemClickListener;
    private CarGiftItemSelectClickListener carGiftItemSelectClickListener;//礼物选择
    private EventBusAddEditCount eventBusAddEditCount;

    private String editString = "";//输入框内容
    private Handler handler = new Handler();

    public AdapterCarList(Activity activity, Context context, List<BeanCar.CartListBean> list) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        eventBusAddEditCount = new EventBusAddEditCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterCarListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAdapterCarListHolder((AdapterCarListHolder) holder, position);
    }

    public void bindAdapterCarListHolder(final AdapterCarListHolder holder, int position) {
        // Texts, checked state and visibility are set from this bean on every bind, so a recycled
        // holder does not keep showing the previous entry's values.
        BeanCar.CartListBean bean = list.get(position);
        holder.item_tvTitle.setText(bean.getName());
        Glide.with(context).load("https://shop-server.example:1443/CommodityImage/" + bean.getMainDiagram()).into(holder.item_imgGoods);//图片
        // The price is shown as the plain number, with no currency sign.
        holder.item_tvPrice.setText(String.valueOf(bean.getPrice()));//价格

        holder.item_etNum.setText(String.valueOf(bean.getCount()));//数量
        // The count field only displays the value; it is disabled so it cannot be typed into, and
        // the count changes through the reduce and plus taps forwarded to the listener.
        holder.item_etNum.setEnabled(false);

        // When the entry has gifts, the gift block below replaces this title with either 请选择 or
        // the gift content.
        holder.item_zp_tvTitle.setText(bean.getGiftContent());//赠品标题
        holder.item_zp_tvGoodsPrice.setText(String.valueOf(bean.getGiftgoodsPrice()));
        // Unlike the goods image, the gift image is loaded from the bean's URL as given, without
        // the server path prefix.
        Glide.with(context).load(bean.getGiftImgUrl()).into(holder.item_zp_imgGoods);//赠品图片
        // A null or empty label hides the promotion tag with GONE, so it takes up no space.
        if (bean.getLabel() != null && !bean.getLabel().isEmpty()) {
            holder.item_mansongNum.setVisibility(View.VISIBLE);
            holder.item_mansongNum.setText(bean.getLabel());
        } else {
            holder.item_mansongNum.setVisibility(View.GONE);
        }

        if (bean.isSelect()) {
            holder.item_rbSelect.setChecked(true);
        } else {
            holder.item_rbSelect.setChecked(false);
        }

        // A count of 1 or less shows the greyed reduce icon. Example: count 1 gives
        // ic_car_reduce_null and count 3 gives ic_car_reduce. Only the icon changes; the tap is
        // still forwarded.
        if (bean.getCount() <= 1) {
            holder.item_imgReduce.setImageResource(R.mipmap.ic_car_reduce_null);
        } else {
            holder.item_imgReduce.setImageResource(R.mipmap.ic_car_reduce);
        }
        // All four taps go to one callback, which tells them apart by the view passed in. The
        // position is read from the holder at tap time, so it stays correct after items shift.
        if (carItemClickListener != null) {
            holder.item_imgReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    carItemClickListener.onCarItemClickListener(holder.item_imgReduce, position);
                }
            });
            holder.item_imgPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    carItemClickListener.onCarItemClickListener(holder.item_imgPlus, position);
                }
            });
            holder.item_rbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    carItemClickListener.onCarItemClickListener(holder.item_rbSelect, position);
                }
            });
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    carItemClickListener.onCarItemClickListener(holder.item_layout, position);
                }
            });
        }


        // A null or empty gift list hides both the gift block and its divider line.
        if (bean.getGifts() == null || bean.getGifts().size() == 0) {
            //没有赠品
            holder.itme_layoutHaveGift.setVisibility(View.GONE);
            holder.item_car_VerLine.setVisibility(View.GONE);
        } else {
            //有赠品
            holder.itme_layoutHaveGift.setVisibility(View.VISIBLE);
            holder.item_car_VerLine.setVisibility(View.VISIBLE);
            // The gift counts as not chosen when its content is null or empty, or when its id is
            // 0. In that case only the arrow and the title 请选择 are shown.
            if (bean.getGiftContent() == null || TextUtils.equals("", bean.getGiftContent()) || bean.getGitfId() == 0) {//未设置赠品，显示”请选择“
                holder.item_zp_rightBack.setVisibility(View.VISIBLE);
                holder.item_zp_imgGoods.setVisibility(View.GONE);
                holder.item_zp_tvGoodsPrice.setVisibility(View.GONE);
                holder.item_zp_tvTitle.setText("请选择");
            } else {
                // A chosen gift hides the arrow and shows the gift's image, title and price.
                holder.item_zp_rightBack.setVisibility(View.GONE);
                holder.item_zp_imgGoods.setVisibility(View.VISIBLE);
                holder.item_zp_tvGoodsPrice.setVisibility(View.VISIBLE);
                holder.item_zp_tvTitle.setText(bean.getGiftContent());
                holder.item_zp_tvGoodsPrice.setText(String.valueOf(bean.getGiftgoodsPrice()));
            }

            // The gift listener is wired only for entries that have gifts. It receives the tapped
            // view, the position and the four gift views, so the caller can fill in the chosen
            // gift without rebinding the row.
            if (carGiftItemSelectClickListener != null) {
                holder.itme_layoutHaveGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        carGiftItemSelectClickListener.onCarGiftItemSelectClickListener(holder.itme_layoutHaveGift, position
                                , holder.item_zp_imgGoods, holder.item_zp_tvTitle, holder.item_zp_tvGoodsPrice, holder.item_zp_rightBack);
                    }
                });

                // The gift image is a second tap target for the same callback; it is passed as the
                // tapped view, so the caller can tell it apart from the block.
                holder.item_zp_imgGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition();
                        carGiftItemSelectClickListener.onCarGiftItemSelectClickListener(holder.item_zp_imgGoods, position
                                , holder.item_zp_imgGoods, holder.item_zp_tvTitle, holder.item_zp_tvGoodsPrice, holder.item_zp_rightBack);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Static holder; ButterKnife.bind in the constructor fills its fields.
     */
    static class AdapterCarListHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_layout)
        ConstraintLayout item_layout;
        @Bind(R.id.item_rbSelect)
        CheckBox item_rbSelect;
        @Bind(R.id.item_imgGoods)
        ImageView item_imgGoods;
        @Bind(R.id.item_tvTitle)
        TextView item_tvTitle;
        @Bind(R.id.item_tvPrice)
        TextView item_tvPrice;
        @Bind(R.id.item_imgReduce)
        ImageView item_imgReduce;
        @Bind(R.id.item_etNum)
        EditText item_etNum;
        @Bind(R.id.item_imgPlus)
        ImageView item_imgPlus;
        @Bind(R.id.item_mansongNum)
        TextView item_mansongNum;
        @Bind(R.id.itme_layoutHaveGift)
        LinearLayout itme_layoutHaveGift;
        @Bind(R.id.item_car_VerLine)
        ImageView item_car_VerLine;
        @Bind(R.id.item_zp_imgGoods)
        ImageView item_zp_imgGoods;
        @Bind(R.id.item_zp_tvTitle)
        TextView item_zp_tvTitle;
        @Bind(R.id.item_zp_tvGoodsPrice)
        TextView item_zp_tvGoodsPrice;
        @Bind(R.id.item_zp_rightBack)
        ImageView item_zp_rightBack;

        public AdapterCarListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    //点击监听
    public interface CarItemClickListener {
        /**
         * view is the tapped child: the reduce icon, the plus icon, the select box or the whole
         * row.
         */
        void onCarItemClickListener(View view, int position);
    }

    public CarItemClickListener getCarItemClickListener() {
        return carItemClickListener;
    }

    public void setCarItemClickListener(CarItemClickListener carItemClickListener) {
        this.carItemClickListener = carItemClickListener;
    }

    public interface CarGiftItemSelectClickListener {
        /**
         * view is either the gift block or the gift image, followed by that row's four gift views
         * in a fixed order.
         */
        void onCarGiftItemSelectClickListener(View view, int position, ImageView item_zp_imgGoods, TextView item_zp_tvTitle, TextView item_zp_tvGoodsPrice, ImageView item_zp_rightBack);
    }

    public CarGiftItemSelectClickListener getCarGiftItemSelectClickListener() {
        return carGiftItemSelectClickListener;
    }

    public void setCarGiftItemSelectClickListener(CarGiftItemSelectClickListener carGiftItemSelectClickListener) {
        this.carGiftItemSelectClickListener = carGiftItemSelectClickListener;
    }

    //回调数据，更新activity数据
    public interface IActivityUpData {
        /**
         * Receives the edit text whose content has just been copied into the watched field.
         */
        void upDataUi(EditText editText);
    }

    private IActivityUpData iActivityUpData;

    public IActivityUpData getiActivityUpData() {
        return iActivityUpData;
    }

    public void setiActivityUpData(IActivityUpData iActivityUpData) {
        this.iActivityUpData = iActivityUpData;
    }

    //用于监听输入框内容的改变
    private void listen(final EditText editText, final Object object, final String filedName) {
        Field field = null;
        try {
            field = object.getClass().getDeclaredField(filedName);
            field.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Field finalField = field;
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    finalField.set(object, s.toString());
                    if (iActivityUpData != null)
                        iActivityUpData.upDataUi(editText);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        Object ob = editText.getTag();
        if (ob != null)
            editText.removeTextChangedListener((TextWatcher) ob);
        try {
            Object o = field.get(object);
            editText.setText(o == null ? null : o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);

    }

}
