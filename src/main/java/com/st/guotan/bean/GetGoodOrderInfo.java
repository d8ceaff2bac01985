/*
 * Holds the restock-order list. OrdersBean and its ProductsBean both implement Serializable, so a
 * list of orders can go into an Intent as long as the list object itself is serializable.
 */
package com.st.guotan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 进货订单列表
 */
public class GetGoodOrderInfo {
    private List<OrdersBean> orders;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * 进货订单，在 Intent 中以列表传递
     */
    public static class OrdersBean implements Serializable {
        private String order_sn;
        /**
         * The status is kept as an int id.
         */
        private int order_status_id;
        /**
         * The order total here and each product's price are Strings, so parse them before any
         * arithmetic; quantity is an int.
         */
        private String total;
        private List<ProductsBean> products;

        public String getOrder_sn() {
            return order_sn;
        }

        public int getOrder_status_id() {
            return order_status_id;
        }

        public String getTotal() {
            return total;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * 进货订单中的商品
         */
        public static class ProductsBean implements Serializable {
            private String name;
            private String image;
            private String price;
            private int quantity;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getPrice() {
                return price;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
