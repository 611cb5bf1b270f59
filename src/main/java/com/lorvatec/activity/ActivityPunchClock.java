/*
 * Shows a check-in screen with a month calendar, a streak reward list and a cumulative reward
 * list, all filled from one server query. initView wires the click handlers and computes the
 * month's first weekday and last day. It then calls getPuchClockData, whose callback refills the
 * shared lists and sets the sign button's state. A successful sign-in (toSign) or reward claim
 * (getReceiveAwards) shows the server message and calls getPuchClockData again, so the screen is
 * rebuilt from fresh server data rather than patched locally. Every request reads the shopper id,
 * node id and position values from the same MySharedPreferences instance.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterCalendar;
import com.lorvatec.adapter.AdapterCalendarContinuity;
import com.lorvatec.adapter.AdapterCalendarCumulative;
import com.lorvatec.entity.BeanPunchClock;
import com.lorvatec.entity.BeanPunchClockSuccess;
import com.lorvatec.utils.DateUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements the two adapter click interfaces so a tap on a reward row in either list comes back
 * here as a list position.
 */
public class ActivityPunchClock extends BaseActivity implements View.OnClickListener, AdapterCalendarContinuity.CalendarContinuityOnClick, AdapterCalendarCumulative.CalendarCumulativeOnClick {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.punch_sumDays)
    TextView punch_sumDays;
    @Bind(R.id.punch_continuityDays)
    TextView punch_continuityDays;
    @Bind(R.id.rewardRecycler)
    RecyclerView rewardRecycler;
    @Bind(R.id.showRecycler)
    RecyclerView showRecycler;
    @Bind(R.id.cumulativeRecycler)
    RecyclerView cumulativeRecycler;
    @Bind(R.id.btnSign)
    ConnerLayout btnSign;
    @Bind(R.id.btnTvSign)
    TextView btnTvSign;
    @Bind(R.id.titleTime)
    TextView titleTime;
    @Bind(R.id.titleEnglishTime)
    TextView titleEnglishTime;
    @Bind(R.id.tvRule)
    TextView tvRule;

    private String time = "";
    /**
     * Pattern passed to DateUtils to format the StartTime and EndTime of the monthly query.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";

    private int year, month;
    /**
     * begin is the weekday offset of the month's 1st, counted from Sunday as 0, and end is the
     * number of days in the month. Both are passed to AdapterCalendar on every reload.
     */
    private int begin, end;
    private MySharedPreferences sp;

//    日历布局

    private List<BeanPunchClock.DataBean.QueryMyChecksBean> queryMyChecksList = new ArrayList<>();


    //    连续签到布局
    private List<BeanPunchClock.DataBean.QueryMyContinuousBean.ItemDtosBean> itemDtosList = new ArrayList<>();
    // 累计签到布局
    private List<BeanPunchClock.DataBean.QueryMyCumulativeBean.MyCumulativeAttendanceItemDtosBean> attendList = new ArrayList<>();

    /**
     * Both adapters are built once around itemDtosList and attendList. Later loads change those
     * same list objects in place, so the lists must never be reassigned.
     */
    private AdapterCalendarContinuity adapterCalendarContinuity;
    private AdapterCalendarCumulative adapterCalendarCumulative;

    @Override
    protected int getLayout() {
        return R.layout.activity_punch_clock;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must be set before any request runs, because toSign, getReceiveAwards and
        // getPuchClockData all read ids and values sent as Longitude/Latitude from it.
        sp = new MySharedPreferences(this);
        //        透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, which is why this block is guarded by the
            // LOLLIPOP check.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        back.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        tvRule.setOnClickListener(this);

//        连续签到
        adapterCalendarContinuity = new AdapterCalendarContinuity(this, itemDtosList);
        // The adapters start out showing empty lists; rows appear only after getPuchClockData's
        // success callback fills the lists and notifies.
        adapterCalendarContinuity.setCalendarContinuityOnClick(this);
        rewardRecycler.setAdapter(adapterCalendarContinuity);
//        累计签到
        adapterCalendarCumulative = new AdapterCalendarCumulative(this, attendList);
        adapterCalendarCumulative.setCalendarCumulativeOnClick(this);
        cumulativeRecycler.setAdapter(adapterCalendarCumulative);
        // The title uses the device's current time at creation. It is not refreshed if the screen
        // stays open across a month change.
        titleTime.setText(getTime("yyyy年MM月"));
        titleEnglishTime.setText(DateUtils.getEnglisthTime());

//        计算日历
        time = getTime("yyyy-MM-dd HH:mm:ss");
        // Calendar fields are read from the current moment. DAY_OF_WEEK runs from 1 for Sunday to
        // 7 for Saturday, hence the minus 1 for begin.
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        // Example: if the 1st is a Wednesday, DAY_OF_WEEK is 4 and begin becomes 3. Rolling DATE
        // by -1 from day 1 wraps within the same month without changing the month, so a 30-day
        // month gives end 30.
        c.set(Calendar.DATE, 1);//设置当前时间月份为第一天
        begin = c.get(Calendar.DAY_OF_WEEK) - 1;//获取每月第一天是星期几
        c.roll(Calendar.DATE, -1);//对月份进行向后滚动一天，变成了最后一天
        end = c.get(Calendar.DATE);//获取当前月最后一天

//        获取日历
        getPuchClockData();

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only back, tvRule and btnSign have this listener set, so no other
        // ids arrive here.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvRule:
                startActivity(new Intent(this, ActivityPrivacyPolicy.class).putExtra("type", 2));
                break;
            case R.id.btnSign:

                // btnSign is disabled after a check-in is confirmed by the server, so this runs
                // only while today is not yet checked in.
                toSign();

                break;
        }
    }

    /**
     * Posts today's check-in for the stored shopper and node. If no value was stored, a 0 id and
     * fixed default coordinates are sent.
     */
    private void toSign() {
        OkGo.<String>post("https://checkin.example:1443/api/CheckIn/CheckInNowDay")
                .tag(this)
                .params("ShopperId", sp.getInt("shopperId", 0))
                .params("Longitude", sp.getString("jingdu", "104.7496530"))
                .params("Latitude", sp.getString("weidu", "31.4684780"))
                .params("nodeId", sp.getInt("nodeId", 0))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BeanPunchClockSuccess beanPunchClockSuccess = new Gson().fromJson(response.body(), BeanPunchClockSuccess.class);
                        // The HTTP call can succeed while the body's status is not 200. In that
                        // case only the server message is shown and the screen keeps its current
                        // state.
                        if (beanPunchClockSuccess.getStatus() != 200) {
                            ToastUtils.showToast(ActivityPunchClock.this, beanPunchClockSuccess.getMsg());
                        } else {
                            ToastUtils.showToast(ActivityPunchClock.this, beanPunchClockSuccess.getMsg());
                            // Reloading is the only way the counters, calendar and button state
                            // reflect the new check-in.
                            getPuchClockData();
                            Log.e("签到", "onSuccess: " + response.body());
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only transport-level failures reach here. -1, 404 and 500 get specific
                        // toasts, and every other code falls to the default message.
                        switch (response.code()) {
                            case -1://网络异常
                                Utils.showToast("似乎网络开小差～", ActivityPunchClock.this);
                                break;
                            case 404://页面未找到
                                Utils.showToast("系统维护，请稍后再试", ActivityPunchClock.this);
                                break;
                            case 500://服务器内部错误
                                Utils.showToast("系统故障，请稍后再试", ActivityPunchClock.this);
                                break;
                            default://其他未知错误
                                Utils.showToast("出现了未知异常～", ActivityPunchClock.this);
                                break;
                        }
                    }

                });
    }

    /**
     * Asks for confirmation, then claims the reward with the given configuration id. The id comes
     * from the row tapped in either reward list.
     */
    private void getReceiveAwards(final int CheckInRewardConfigurationId) {
        new AlertView("领取奖励提示", "是否要领取签到奖励？", null, new String[]{"取消", "确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The buttons array holds two entries, so position 1 is the second button. Any
                // other choice closes the dialog without a request.
                if (position == 1) {
                    OkGo.<String>post("https://checkin.example:1443/api/CheckIn/ReceiveMyAwards")
                            .tag(this)
                            .params("CheckInRewardConfigurationId", CheckInRewardConfigurationId)
                            .params("ShopperId", sp.getInt("shopperId", 0))
                            .params("Longitude", sp.getString("jingdu", "104.7496530"))
                            .params("Latitude", sp.getString("weidu", "31.4684780"))
                            .params("nodeId", sp.getInt("nodeId", 0))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    BeanPunchClockSuccess beanPunchClockSuccess = new Gson().fromJson(response.body(), BeanPunchClockSuccess.class);
                                    if (beanPunchClockSuccess.getStatus() != 200) {
                                        ToastUtils.showToast(ActivityPunchClock.this, beanPunchClockSuccess.getMsg());
                                    } else {
                                        ToastUtils.showToast(ActivityPunchClock.this, beanPunchClockSuccess.getMsg());
                                        // As with toSign, a reload is what updates the reward rows
                                        // after a successful claim.
                                        getPuchClockData();
                                        Log.e("领取签到奖励", "onSuccess: " + response.body());
                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    switch (response.code()) {
                                        case -1://网络异常
                                            Utils.showToast("似乎网络开小差～", ActivityPunchClock.this);
                                            break;
                                        case 404://页面未找到
                                            Utils.showToast("系统维护，请稍后再试", ActivityPunchClock.this);
                                            break;
                                        case 500://服务器内部错误
                                            Utils.showToast("系统故障，请稍后再试", ActivityPunchClock.this);
                                            break;
                                        default://其他未知错误
                                            Utils.showToast("出现了未知异常～", ActivityPunchClock.this);
                                            break;
                                    }
                                }
                            });
                }

            }
        }).show();
    }

    /**
     * Loads the month's check-in data and refreshes every part of the screen from it. StartTime
     * and EndTime bound the current month, both formatted with the format pattern.
     */
    private void getPuchClockData() {
        OkGo.<String>post("https://checkin.example:1443/api/CheckIn/queryMyCheckInInfo")
                .tag(this)
                .params("StartTime", DateUtils.getTimesMonthmorning(format))
                .params("EndTime", DateUtils.getTimesMonthnight(format))
                .params("ShopperId", sp.getInt("shopperId", 0))
                .params("Longitude", sp.getString("jingdu", "104.7496530"))
                .params("Latitude", sp.getString("weidu", "31.4684780"))
                .params("NodeId", sp.getInt("nodeId", 0))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("签到data", "onSuccess: " + response.body());
                        BeanPunchClock beanPunchClock = new Gson().fromJson(response.body(), BeanPunchClock.class);
                        // On a non-200 status nothing is cleared, so the previously loaded data
                        // stays on screen.
                        if (beanPunchClock.getStatus() != 200) {
                            ToastUtils.showToast(ActivityPunchClock.this, beanPunchClock.getMsg());
                        } else {
//                            添加日历
                            queryMyChecksList.clear();
                            // Clearing before addAll keeps repeated reloads from duplicating days
                            // in the calendar list.
                            queryMyChecksList.addAll(beanPunchClock.getData().getQueryMyChecks());
                            // Unlike the two reward lists, the calendar gets a new adapter on each
                            // load, built with begin and end from initView.
                            showRecycler.setAdapter(new AdapterCalendar(ActivityPunchClock.this, queryMyChecksList, begin, end));
//                          签到按钮状态更改
                            if (beanPunchClock.getData().isNowDayIsCheckIn() == true) {
                                // Checked in today: the button is greyed and disabled so a second
                                // sign-in cannot be sent. In both branches the label text comes
                                // from the server.
                                btnSign.setFillColor(getResources().getColor(R.color.color_999));
                                btnSign.setBorderColor(getResources().getColor(R.color.color_999));
                                btnSign.setEnabled(false);
                                btnTvSign.setText(beanPunchClock.getData().getNowDayMessage());
                            } else {
                                // Not yet checked in: the button is restored to the app color and
                                // re-enabled, which matters when a reload follows a state change.
                                btnSign.setFillColor(getResources().getColor(R.color.app_color));
                                btnSign.setBorderColor(getResources().getColor(R.color.app_color));
                                btnSign.setEnabled(true);
                                btnTvSign.setText(beanPunchClock.getData().getNowDayMessage());
                            }
//                            累计签到赋值
                            if (beanPunchClock.getData().getQueryMyCumulative() != null) {
                                // When the cumulative part is null, the day count and its list are
                                // left as they were from the last load.
                                punch_sumDays.setText(String.valueOf(beanPunchClock.getData().getQueryMyCumulative().getMyCumulativeAttendanceDays()));
                            }
//                            连续签到赋值
                            if (beanPunchClock.getData().getQueryMyContinuous() != null) {
                                punch_continuityDays.setText(String.valueOf(beanPunchClock.getData().getQueryMyContinuous().getNodeDays()));
//                                 添加连续签到数据
                                itemDtosList.clear();
                                // Refilling in place, then calling notifyDataSetChanged, keeps the
                                // adapter's list reference valid. It also keeps click positions
                                // matching itemDtosList.
                                itemDtosList.addAll(beanPunchClock.getData().getQueryMyContinuous().getItemDtos());
                                adapterCalendarContinuity.notifyDataSetChanged();
                            }
//                             添加累计签到数据
                            if (beanPunchClock.getData().getQueryMyCumulative() != null) {
                                // Same in-place refill for the cumulative list, guarded by the
                                // same null check as the day count above.
                                attendList.clear();
                                attendList.addAll(beanPunchClock.getData().getQueryMyCumulative().getMyCumulativeAttendanceItemDtos());
                                adapterCalendarCumulative.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Same error-to-toast mapping as in toSign and getReceiveAwards.
                        switch (response.code()) {
                            case -1://网络异常
                                Utils.showToast("似乎网络开小差～", ActivityPunchClock.this);
                                break;
                            case 404://页面未找到
                                Utils.showToast("系统维护，请稍后再试", ActivityPunchClock.this);
                                break;
                            case 500://服务器内部错误
                                Utils.showToast("系统故障，请稍后再试", ActivityPunchClock.this);
                                break;
                            default://其他未知错误
                                Utils.showToast("出现了未知异常～", ActivityPunchClock.this);
                                break;
                        }
                    }

                });
    }


    /**
     * Formats the current time with the given pattern, using the device's default time zone and
     * locale.
     */
    private String getTime(String type) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(type);
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String date = sDateFormat.format(curDate);
        return date;
    }

    @Override
    public void onCalendarContinuityOnClick(View view, int position) {
        // position is an index into itemDtosList, which is the list this adapter displays, so the
        // reward id belongs to the tapped row.
        BeanPunchClock.DataBean.QueryMyContinuousBean.ItemDtosBean itemDtoBean = itemDtosList.get(position);
        getReceiveAwards(itemDtoBean.getCheckInRewardConfigurationId());
    }

    @Override
    public void onCalendarCumulativeOnClick(View view, int position) {
        // Same lookup against attendList for the cumulative adapter.
        BeanPunchClock.DataBean.QueryMyCumulativeBean.MyCumulativeAttendanceItemDtosBean beanCumulative = attendList.get(position);
        getReceiveAwards(beanCumulative.getCheckInRewardConfigurationId());
        Log.e("??", "onCalendarCumulativeOnClick: " + beanCumulative.getRewardName());
    }

}
