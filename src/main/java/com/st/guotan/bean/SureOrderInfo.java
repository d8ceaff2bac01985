/*
 * Request body for creating a restock order: the constructor fixes the token, and each product is
 * filled in through setters.
 */
package com.st.guotan.bean;

import java.util.List;

/**
 * 生成进货订单的请求
 */
public class SureOrderInfo {
    private String token;
    private List<ProductsBean> products;

    public SureOrderInfo(String token, List<ProductsBean> products) {
        this.token = token;
        // The list is stored as given, not copied.
        this.products = products;
    }

    /**
     * 下单的商品
     */
    public static class ProductsBean {
        private int product_id;
        private String option_id;
        private String spec_id;
        private int quantity;
        /**
         * is_gift defaults to false and quantity to 0, while option_id and spec_id stay null until
         * set.
         */
        private boolean is_gift;

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public void setOption_id(String option_id) {
            this.option_id = option_id;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public void setIs_gift(boolean is_gift) {
            this.is_gift = is_gift;
        }
    }
}
