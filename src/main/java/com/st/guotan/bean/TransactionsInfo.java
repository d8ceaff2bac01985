/*
 * Carries a list of balance transactions, each with an amount, a process type code and the time it
 * was added. All of these values are read only through getters.
 */
package com.st.guotan.bean;

import java.util.List;

/**
 * 余额明细
 */
public class TransactionsInfo {
    /**
     * Nothing in this class assigns the list, so it stays null until the fields are filled from
     * outside.
     */
    private List<TransactionsBean> transactions;

    public List<TransactionsBean> getTransactions() {
        return transactions;
    }

    /**
     * 一笔交易
     */
    public static class TransactionsBean {
        private double amount;
        private int processType;
        private long dateAdded;

        public double getAmount() {
            return amount;
        }

        public int getProcessType() {
            return processType;
        }

        public long getDateAdded() {
            return dateAdded;
        }
    }
}
