package com.lorvatec.entity;

import java.util.List;

/**
 * A page of today's flash sale, Commodity/FindPageTodaySeckill: {"data":[{"ID":..,"Name":..,
 * "MainDiagram":..,"Price":..,"OriginalPrice":..,"SeckillStatus":..,"CountDown":..,
 * "SurplusSeckillRatio":..}]}. SeckillStatus 0 is not started (CountDown is the start time),
 * 1 is running (CountDown is the time left, "HH:mm:ss"). TotalTime is the client's count-down
 * in milliseconds.
 */
public class BeanSeckillMore {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int ID;
        private String Name;
        private String MainDiagram;
        private double Price;
        private double OriginalPrice;
        private int SeckillStatus;
        private String CountDown;
        private int SurplusSeckillRatio;
        private long TotalTime;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getMainDiagram() {
            return MainDiagram;
        }

        public double getPrice() {
            return Price;
        }

        public double getOriginalPrice() {
            return OriginalPrice;
        }

        public int getSeckillStatus() {
            return SeckillStatus;
        }

        public String getCountDown() {
            return CountDown;
        }

        public void setCountDown(String countDown) {
            CountDown = countDown;
        }

        public int getSurplusSeckillRatio() {
            return SurplusSeckillRatio;
        }

        public long getTotalTime() {
            return TotalTime;
        }

        public void setTotalTime(long totalTime) {
            TotalTime = totalTime;
        }
    }
}
