/*
 * Holds delivered-order history: a list of orders, each with a customer, times, a fee and
 * products. Neither nested type implements Serializable, so these records cannot be passed as
 * Serializable Intent extras.
 */
package com.st.guotan.bean;

import java.util.List;

/**
 * 配送记录
 */
public class DeliveryRecordInfo {
    private List<OrdersInfo> orders;

    public List<OrdersInfo> getOrders() {
        return orders;
    }

    /**
     * 已送达的订单
     */
    public static class OrdersInfo {
        private String name;
        private String avatar;
        /**
         * Order and arrival times are Strings, to be shown or parsed as given.
         */
        private String orderTime;
        private String arriveTime;
        private int mothed;
        /**
         * The fee is a double and is 0.0 when not set.
         */
        private double deliverFee;
        private List<ProductsInfo> products;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public int getMothed() {
            return mothed;
        }

        public double getDeliverFee() {
            return deliverFee;
        }

        public List<ProductsInfo> getProducts() {
            return products;
        }
    }

    /**
     * 订单中的商品
     */
    public static class ProductsInfo {
        private String name;
        private int quantity;
        /**
         * The line total is stored beside quantity, not computed here from quantity and a price.
         */
        private double total;

        public String getName() {
            return name;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getTotal() {
            return total;
        }
    }
}
