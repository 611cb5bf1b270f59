/*
 * Holds a read-only page of a user's points. The balance and the rule text sit on the page, and
 * each UserIntegralsBean row describes one change with its remark, two times and an amount.
 */
package com.lorvatec.entity;

import java.util.List;

/**
 * A page of JFChangeRecord/PageUserIntegralRecord: the current points, the rule text (Comment)
 * and the point records.
 */
public class BeanIntegralData {

    /**
     * A long, so the balance is a whole number, unlike Number on each record, which is text.
     */
    private long CurrentIntegral;
    private String Comment;
    private List<UserIntegralsBean> UserIntegrals;

    public long getCurrentIntegral() {
        return CurrentIntegral;
    }

    public String getComment() {
        return Comment;
    }

    public List<UserIntegralsBean> getUserIntegrals() {
        return UserIntegrals;
    }

    public static class UserIntegralsBean {

        private String Remark;
        private String CreateTime;
        private String EstimatedTime;
        /**
         * Kept as a String, so it is shown as received and must be parsed before any arithmetic.
         */
        private String Number;

        public String getRemark() {
            return Remark;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getEstimatedTime() {
            return EstimatedTime;
        }

        public String getNumber() {
            return Number;
        }
    }
}
