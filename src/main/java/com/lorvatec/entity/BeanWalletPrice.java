package com.lorvatec.entity;

import java.util.List;

/**
 * Reply of Wallet/GetRechargeParameter: the balance, a tip text and the recharge amounts with
 * their gifts: {"BalanceAmount":..,"Comment":..,"Recs":[{"Pay":..,"Gift":..}]}.
 */
public class BeanWalletPrice {

    private double BalanceAmount;
    private String Comment;
    private List<RecsBean> Recs;

    public double getBalanceAmount() {
        return BalanceAmount;
    }

    public String getComment() {
        return Comment;
    }

    public List<RecsBean> getRecs() {
        return Recs;
    }

    public static class RecsBean {

        private double Pay;
        private double Gift;
        /**
         * The amount chosen on screen.
         */
        private boolean isSelect;

        public double getPay() {
            return Pay;
        }

        public double getGift() {
            return Gift;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
