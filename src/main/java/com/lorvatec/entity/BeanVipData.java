/*
 * Groups VIP-related data: a state object, three integer counters, a rule text, a flag for hiding
 * a button, and two lists of nested beans for pay options and point records. Every method is a
 * plain getter, setter or constructor with no derived values, and neither this class nor its
 * nested classes implement Serializable. Object and List fields stay null until set, and the
 * setters keep the references they are given.
 */
package com.lorvatec.entity;

import java.util.List;

public class BeanVipData {

    private VipStateBean vipState;
    private int Total;
    /**
     * Total, SuccessCount and TotalIntegral are independent ints; nothing keeps SuccessCount at or
     * below Total.
     */
    private int SuccessCount;
    private int TotalIntegral;
    private String RuleText;
    /**
     * JavaBeans introspection derives the property buttonIsHidden from the getter
     * isButtonIsHidden.
     */
    private boolean buttonIsHidden;
    /**
     * Each JFVipTypesBean carries its own isSelected flag; nothing here keeps exactly one element
     * selected.
     */
    private List<JFVipTypesBean> JFVipTypes;
    private List<JFListBean> lists;

    public VipStateBean getVipState() {
        return vipState;
    }

    public void setVipState(VipStateBean vipState) {
        this.vipState = vipState;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int Total) {
        this.Total = Total;
    }

    public int getSuccessCount() {
        return SuccessCount;
    }

    public void setSuccessCount(int SuccessCount) {
        this.SuccessCount = SuccessCount;
    }

    public int getTotalIntegral() {
        return TotalIntegral;
    }

    public void setTotalIntegral(int TotalIntegral) {
        this.TotalIntegral = TotalIntegral;
    }

    public String getRuleText() {
        return RuleText;
    }

    public void setRuleText(String RuleText) {
        this.RuleText = RuleText;
    }

    public boolean isButtonIsHidden() {
        return buttonIsHidden;
    }

    public void setButtonIsHidden(boolean buttonIsHidden) {
        this.buttonIsHidden = buttonIsHidden;
    }

    public List<JFListBean> getLists() {
        return lists;
    }

    public void setLists(List<JFListBean> lists) {
        this.lists = lists;
    }

    public List<JFVipTypesBean> getJFVipTypes() {
        return JFVipTypes;
    }

    public void setJFVipTypes(List<JFVipTypesBean> JFVipTypes) {
        this.JFVipTypes = JFVipTypes;
    }

    /**
     * time is text and days is an int, stored separately; neither is computed from the other.
     */
    public static class VipStateBean {

        private boolean IsHaving;
        private String time;
        private int days;

        public boolean isIsHaving() {
            return IsHaving;
        }

        public void setIsHaving(boolean IsHaving) {
            this.IsHaving = IsHaving;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }
    }

    public static class JFVipTypesBean {

        /**
         * PayMoney and OldMoney are separate doubles with no comparison between them.
         */
        private double PayMoney;
        private double OldMoney;
        private String day;
        private int PayType;
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public double getPayMoney() {
            return PayMoney;
        }

        public void setPayMoney(double PayMoney) {
            this.PayMoney = PayMoney;
        }

        public double getOldMoney() {
            return OldMoney;
        }

        public void setOldMoney(double OldMoney) {
            this.OldMoney = OldMoney;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getPayType() {
            return PayType;
        }

        public void setPayType(int PayType) {
            this.PayType = PayType;
        }
    }

    public static class JFListBean {

        private String Time;
        /**
         * Held as a String here, unlike the int Integral of BeanSubmitOrder, so no numeric parsing
         * or arithmetic happens on it.
         */
        private String Integral;
        private String Phone;

        /**
         * Arguments go phone, time, integral, unlike the field order: new JFListBean("a", "b",
         * "c") sets Phone "a", Time "b" and Integral "c".
         */
        public JFListBean(String phone, String time, String integral) {
            Phone = phone;
            Time = time;
            Integral = integral;
        }

        /**
         * Leaves all three fields null so an instance can be filled through the setters instead.
         */
        public JFListBean() {
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getTime() {
            return Time;
        }

        public void setTime(String time) {
            Time = time;
        }

        public String getIntegral() {
            return Integral;
        }

        public void setIntegral(String integral) {
            Integral = integral;
        }
    }

}
