/*
 * Countdown timer that locks a TextView used as a send-code button, showing the remaining seconds
 * on each tick and restoring its label, clickability and color when time runs out; start() must be
 * called to begin.
 */
package com.lorvatec.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {
        private TextView btnSend;
        public TimeCount(long millisInFuture, long countDownInterval,TextView btnSend){
            super(millisInFuture,countDownInterval);
            this.btnSend = btnSend;

        }
        //计时过程
        @Override
        public void onTick(long millisUntilFinished) {
            btnSend.setClickable(false);
            // Integer division floors, so 59,999 ms left shows 59.
            btnSend.setText("剩余" + millisUntilFinished / 1000 + "秒");
            btnSend.setTextColor(Color.parseColor("#8A000000"));
        }
        //计时完毕的方法
        @Override
        public void onFinish() {
            btnSend.setText("获取验证码");
            btnSend.setClickable(true);
            btnSend.setTextColor(Color.parseColor("#f97836"));
        }
    }
