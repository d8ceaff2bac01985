/*
 * Holds store account data read through getters only: profile, balances, linked payment accounts
 * and bound bank cards.
 */
package com.st.guotan.bean;

import java.util.List;

/**
 * 店家（代理）信息，以 JSON 存在 agentInfo 中
 */
public class AgentInfo {
    private String fullname;
    private String avatar;
    private String phone;
    private String address;
    private String officalTelephone;
    private int orderDeliveryCount;
    /**
     * userMoney and frozenMoney are separate doubles, and both are 0.0 when not set.
     */
    private double userMoney;
    private double frozenMoney;
    private String bindWeixin;
    private String bindAlipay;
    /**
     * BankCardAdapter shows these cards; each CardEntity pairs an int id with the bankNo that the
     * adapter displays.
     */
    private List<CardEntity> cards;

    public String getFullname() {
        return fullname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getOfficalTelephone() {
        return officalTelephone;
    }

    public int getOrderDeliveryCount() {
        return orderDeliveryCount;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public double getFrozenMoney() {
        return frozenMoney;
    }

    public String getBindWeixin() {
        return bindWeixin;
    }

    public String getBindAlipay() {
        return bindAlipay;
    }

    public List<CardEntity> getCards() {
        return cards;
    }

    /**
     * 银行卡
     */
    public static class CardEntity {
        /**
         * This card type has an id, while DelivererInfo.CardEntity holds only bankNo, so the two
         * cannot stand in for each other.
         */
        private int id;
        private String bankNo;

        public int getId() {
            return id;
        }

        public String getBankNo() {
            return bankNo;
        }
    }
}
