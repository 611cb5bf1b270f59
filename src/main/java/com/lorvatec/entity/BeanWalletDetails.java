/*
 * Holds one read-only page of wallet entries, each ListBean being one line of name, amount and
 * time.
 */
package com.lorvatec.entity;

import java.util.List;

/**
 * A page of Wallet/GetWalletList: {"List":[{"Name":..,"Amount":..,"Time":..}]}.
 */
public class BeanWalletDetails {

    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public static class ListBean {

        private String Name;
        /**
         * A String, not a number, so it is displayed as received and must be parsed before any
         * arithmetic.
         */
        private String Amount;
        private String Time;

        public String getName() {
            return Name;
        }

        public String getAmount() {
            return Amount;
        }

        public String getTime() {
            return Time;
        }
    }
}
