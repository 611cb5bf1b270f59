/*
 * Stores counts, a text and two lists exactly as they are set, and returns them unchanged. Neither
 * this class nor BeanAmount implements Serializable, unlike the BeanHomeAllData tree, so they
 * cannot go through Java serialization as they stand.
 */
package com.lorvatec.entity;

import java.util.List;

public class BeanIntegralWithdrawDenomination {

    private int CurrentIntegral;
    private int TotalIntegral;
    private String CasOutContent;
    private List<Double> IntegralData;
    /**
     * amout holds BeanAmount entries while IntegralData holds plain Double values; the two lists
     * are separate and nothing keeps them the same length.
     */
    private List<BeanAmount> amout;

    public List<BeanAmount> getAmout() {
        return amout;
    }

    public void setAmout(List<BeanAmount> amout) {
        this.amout = amout;
    }

    public int getCurrentIntegral() {
        return CurrentIntegral;
    }

    public void setCurrentIntegral(int CurrentIntegral) {
        this.CurrentIntegral = CurrentIntegral;
    }

    public int getTotalIntegral() {
        return TotalIntegral;
    }

    public void setTotalIntegral(int TotalIntegral) {
        this.TotalIntegral = TotalIntegral;
    }

    public String getCasOutContent() {
        return CasOutContent;
    }

    public void setCasOutContent(String CasOutContent) {
        this.CasOutContent = CasOutContent;
    }

    public List<Double> getIntegralData() {
        return IntegralData;
    }

    public void setIntegralData(List<Double> IntegralData) {
        this.IntegralData = IntegralData;
    }

    public static class BeanAmount {
        private double amout;
        /**
         * The only constructor, so every BeanAmount needs both an amount and a flag; new
         * BeanAmount(50.0, false) starts unselected.
         */
        public BeanAmount(double amout, boolean isSelect) {
            this.amout = amout;
            this.isSelect = isSelect;
        }

        public double getAmout() {
            return amout;
        }

        public void setAmout(double amout) {
            this.amout = amout;
        }

        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

}
