/*
 * Three-wheel year, month and day picker laid out horizontally, holding the selection in year,
 * month (1-based), day and toyearIndex, the position of year in the years list. initArray fills
 * the year range and the current month's days from a Calendar, initAdapter wraps each list in a
 * BaseWheelAdapter, and initLocation moves the wheels and records the selection. Styling setters
 * change fields that the adapters read at construction or while drawing, so most of them rebuild
 * the adapters and reposition the wheels afterwards. Wheel changes arrive in onChanged, which
 * updates the fields, rebuilds the day list when year or month moves, recolors item text and
 * notifies OnDateChangListener.
 */
package com.mivatec.commonview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivatec.commonview.wheel.OnWheelChangedListener;
import com.mivatec.commonview.wheel.OnWheelScrollListener;
import com.mivatec.commonview.wheel.WheelView;
import com.mivatec.commonview.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePicker extends LinearLayout implements OnWheelChangedListener, OnWheelScrollListener {
    private WheelView yearWheel, monthWheel, dayWheel;
    private ArrayList<Integer> years, months, days;
    /**
     * startYear is 1900 from both constructors; endYear starts as the current year.
     */
    private int startYear, endYear; //结束年份
    private int textSize = 16, margin = 0;
    private BaseWheelAdapter yearAdapter, monthAdapter, dayAdapter;
    /**
     * toyearIndex is an index into years, not a year; month and day are 1-based values.
     */
    private int year, month, day, toyearIndex;
    private Calendar calendar; //日历
    private int focusColor = 0xff333333;// 文字聚焦颜色
    private int unFocusColor = 0xff999999;// 文字非聚焦颜色

    private OnDateChangListener onDateChangListener;

    public DatePicker(Context context) {
        super(context);
        // Must be set before initView, because initArray reads it.
        startYear = 1900;
        initView(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        startYear = 1900;
        initView(context);
    }

    public void setOnDateChangListener(
            OnDateChangListener onDateChangListener) {
        this.onDateChangListener = onDateChangListener;
    }

    protected void initView(Context context) {
        setOrientation(HORIZONTAL);
        calendar = Calendar.getInstance();
        endYear = calendar.get(Calendar.YEAR);
        years = new ArrayList<Integer>();
        months = new ArrayList<Integer>();
        days = new ArrayList<Integer>();
        // The lists have to exist before initAdapter builds adapters from them, and the wheels
        // before initAdapter attaches those adapters.
        initArray();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        initAdapter();
        bindParmas(params, yearWheel, monthWheel, dayWheel);
        initWheelView(yearWheel, monthWheel, dayWheel);
        addViews(yearWheel, monthWheel, dayWheel);
        yearWheel.addChangingListener(this);
        yearWheel.addScrollingListener(this);
        monthWheel.addChangingListener(this);
        monthWheel.addScrollingListener(this);
        dayWheel.addChangingListener(this);
        dayWheel.addScrollingListener(this);
        // The arguments are the fields initArray set, so the picker opens on today's month and
        // day, with the year wheel at the current year's index.
        initLocation(toyearIndex, month, day);
    }

    /**
     * 初始化日期
     *
     * @param _year 日期
     * @param _month
     * @param _day
     */
    public void setDate(int _year, int _month, int _day) {

        // A year outside the range leaves toyearIndex at 0, so the wheel shows startYear and year
        // becomes startYear.
        toyearIndex = 0;
        for (int i = 0; i < years.size(); i++) {
            if ((years.get(i)).intValue() == _year) {
                toyearIndex = i;
                break;
            }
        }
        if (!years.isEmpty())
            year = years.get(toyearIndex);

        month = _month;
        day = _day;
        // initDays uses the new year and month, so it has to run after they are stored and before
        // initAdapter builds the day adapter.
        initDays();// 刷新天数
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    protected void initLocation(int toyearIndex, int month, int day) { // 聚焦在当前日期
        yearWheel.setCurrentItem(toyearIndex);
        // Wheel positions are 0-based, so month 3 selects item 2.
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(day - 1);
        this.toyearIndex = toyearIndex;
        this.month = month;
        this.day = day;
    }

    /**
     * 设置滚轮滚动文字的大小
     *
     * @param textSize 文字的大小
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // Adapters copy textSize when they are constructed, so they must be rebuilt for the new
        // size to show.
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    /**
     * 设置仅中间位及上下分割线颜色（hint）
     *
     * @param color 颜色
     */
    public void setColorHint(int color) {
        yearWheel.setColorHint(color);
        monthWheel.setColorHint(color);
        dayWheel.setColorHint(color);
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    /**
     * 设置仅中间位及上下分割线宽度（hint）
     *
     * @param margin 宽度
     */
    public void setRectMargin(int margin) {
        yearWheel.setRectMargin(margin);
        monthWheel.setRectMargin(margin);
        dayWheel.setRectMargin(margin);
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    /**
     * 设置文字上下内边距
     *
     * @param margin 距离
     */
    public void setTextMargin(int margin) {
        // Unlike the other styling setters this only redraws; margin is read each time
        // BaseWheelAdapter.getItem builds an item view.
        this.margin = margin;
        yearWheel.invalidate();
        monthWheel.invalidate();
        dayWheel.invalidate();
    }

    /**
     * 设置被选中颜色
     *
     * @param color
     */
    public void setFocusTextColor(int color) {
        focusColor = color;
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    /**
     * 设置没被选中颜色
     *
     * @param color
     */
    public void setUnFocusTextColor(int color) {
        unFocusColor = color;
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    /**
     * Colors each item view the adapter reports through getTestViews by comparing its text with
     * the selected item's text, for example "5月" against every month label.
     */
    protected void setTextViewColor(String curriteItemText, BaseWheelAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            if (curriteItemText.equals(textvew.getText().toString())) {
                textvew.setTextColor(focusColor);
            } else {
                textvew.setTextColor(unFocusColor);
            }
        }
    }

    protected void initArray() {
        years.clear();
        months.clear();
        days.clear();
        // -1 marks that the current year has not been seen; if the range leaves out the current
        // year, the last year's index is used instead.
        toyearIndex = -1;
        int index = 0;
        for (int i = startYear; i <= endYear; i++) {
            years.add(i);
            if (i == calendar.get(Calendar.YEAR))
                toyearIndex = index;
            index++;
        }
        if (toyearIndex == -1)
            toyearIndex = years.size() - 1;
        year = calendar.get(Calendar.YEAR);

        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
        month = calendar.get(Calendar.MONTH) + 1;
        for (int i = 1; i <= getMaxDay(year, month); i++) {
            days.add(i);
        }
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Rebuilds days as 1 to getMaxDay(year, month) from the current fields, so callers must set
     * year and month first.
     */
    private void initDays() {
        days.clear();
        for (int i = 1; i <= getMaxDay(year, month); i++) {
            days.add(i);
        }
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
        // initArray also resets year, month and day to today, so changing the range discards any
        // date set earlier.
        initArray(); // 重新初始化
        initAdapter();
        initLocation(toyearIndex, month, day);
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
        initArray(); // 重新初始化
        initAdapter();
        initLocation(toyearIndex, month, day);

    }

    /**
     * Appends the unit suffix to each number; for example [1, 2] with "月" gives "1月" and "2月".
     */
    protected String[] getStringArray(ArrayList<Integer> arrays, String des) {
        String[] strings = new String[arrays.size()];
        for (int i = 0; i < arrays.size(); i++) {
            strings[i] = arrays.get(i) + des;
        }
        return strings;
    }

    protected void initAdapter() {
        // The types 0, 1 and 2 tell BaseWheelAdapter which field (toyearIndex, month or day) marks
        // the focused item.
        yearAdapter = new BaseWheelAdapter(getContext(), getStringArray(years, "年"), 0);

        monthAdapter = new BaseWheelAdapter(getContext(), getStringArray(months, "月"), 1);
        dayAdapter = new BaseWheelAdapter(getContext(), getStringArray(days, "日"), 2);
        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
    }

    public int getMaxDay(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // Day 1 is set before year and month so a lenient Calendar cannot roll over; starting from
        // the 31st, setting February would otherwise move the date into March and report 31 days.
        // Month is 1-based here, so (year, 2) asks for February.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.YEAR, year); // 年
        cal.set(Calendar.MONTH, month - 1); // 由于月份是以1开始的，这个真正跳转到月份的时候是在当年的基础上减去1的。
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置布局参数
     *
     * @param params
     * @param views
     */
    protected void bindParmas(LinearLayout.LayoutParams params, View... views) {
        for (View view : views) {
            view.setLayoutParams(params);
        }
    }

    /**
     * 添加控件
     *
     * @param views
     */
    protected void addViews(View... views) {
        for (View view : views) {
            addView(view);
        }
    }

    /**
     * 初始化滚轮属性
     *
     * @param views
     */
    protected void initWheelView(WheelView... views) {
        for (WheelView view : views) {
            view.setVisibleItems(3);// 设置每页显示的条目数
            view.setDrawShadows(false);
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // After a fling settles, recolors the wheel's items so the one now selected gets
        // focusColor.
        if (wheel == yearWheel)
            setTextViewColor(yearAdapter.getItemText(wheel.getCurrentItem())
                    .toString(), yearAdapter);
        else if (wheel == monthWheel)
            setTextViewColor(monthAdapter.getItemText(wheel.getCurrentItem())
                    .toString(), monthAdapter);
        else if (wheel == dayWheel)
            setTextViewColor(dayAdapter.getItemText(wheel.getCurrentItem())
                    .toString(), dayAdapter);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == yearWheel) {
            setTextViewColor(
                    yearAdapter.getItemText(newValue).toString(), yearAdapter);
            // A new year resets month and day to the first entries; moving monthWheel to 0 and
            // setting monthAdapter again redraws the month items so the first one is focused.
            toyearIndex = newValue;
            year = years.get(newValue);
            monthWheel.setCurrentItem(0);
            month = months.get(0);
            initDays();// 刷新天数
            day = days.get(0);
            monthWheel.setViewAdapter(monthAdapter);
            // The day count may have changed, so a fresh adapter is built from the new days list
            // instead of reusing the old one.
            dayAdapter = new BaseWheelAdapter(getContext(), getStringArray(days, "日"), 2);
            dayWheel.setViewAdapter(dayAdapter);
            dayWheel.setCurrentItem(0);
        } else if (wheel == monthWheel) {
            setTextViewColor(
                    monthAdapter.getItemText(newValue).toString(), monthAdapter);
            // A month change keeps the year but resets day to 1 and rebuilds the day wheel for
            // that month's length.
            month = months.get(newValue);
            initDays();// 刷新天数
            day = days.get(0);
            dayAdapter = new BaseWheelAdapter(getContext(), getStringArray(days, "日"), 2);
            dayWheel.setViewAdapter(dayAdapter);
            dayWheel.setCurrentItem(0);
        } else if (wheel == dayWheel) {
            setTextViewColor(
                    dayAdapter.getItemText(newValue).toString(), dayAdapter);
            day = days.get(newValue);
        }
        // Fires after each wheel change with the full date, month from 1 to 12.
        if (onDateChangListener != null) {
            onDateChangListener.dateChanged(year, month, day);
        }
    }

    /**
     * Text adapter for one wheel: it copies colors and size from the picker at construction, while
     * the focused index and margin are read live in getItem.
     */
    protected class BaseWheelAdapter extends AbstractWheelTextAdapter {
        private String[] arrays;
        private int type;

        protected BaseWheelAdapter(Context context, String[] string, int type) {
            super(context);
            setTextColor(DatePicker.this.unFocusColor);
            setTextSize(DatePicker.this.textSize);
            arrays = string;
            this.type = type;
        }

        @Override
        public int getItemsCount() {
            return arrays.length;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            // The selected item is recolored to focusColor; month and day are compared with index
            // + 1 because they are 1-based.
            if (type == 0 && index == toyearIndex)
                ((TextView) view).setTextColor(focusColor);
            else if (type == 1 && index == month - 1)
                ((TextView) view).setTextColor(focusColor);
            else if (type == 2 && index == day - 1)
                ((TextView) view).setTextColor(focusColor);
            ((TextView) view).setPadding(0, margin, 0, margin);
            ((TextView) view).setGravity(Gravity.CENTER_HORIZONTAL);
            // When the view has layout params, its width is set to MATCH_PARENT so the horizontal
            // centering spans the whole wheel.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);
            }
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return arrays[index];
        }
    }

    /**
     * Receives the full date after each wheel change, with month from 1 to 12.
     */
    public interface OnDateChangListener {
        void dateChanged(int year, int month, int day);
    }
}
