/*
 * Holds deliverer account data read through getters: profile, balances, linked accounts and bank
 * cards.
 */
package com.st.guotan.bean;

import java.util.List;

/**
 * 配送员信息，以 JSON 存在 personalInfo 中
 */
public class DelivererInfo {
    /**
     * The fields match AgentInfo's except that there is no address, and this CardEntity has no id.
     */
    private String fullname;
    private String avatar;
    private String phone;
    private String officalTelephone;
    private int orderDeliveryCount;
    private double userMoney;
    private double frozenMoney;
    private String bindWeixin;
    private String bindAlipay;
    /**
     * A list of this class's own CardEntity, which holds only the card number.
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
        private String bankNo;

        public String getBankNo() {
            return bankNo;
        }
    }
}
