/*
 * Holds store-side home and order-list data: banners plus delivery orders. OrdersBean, its
 * RewardBean and its ProductsBean all implement Serializable, so an order list can travel in an
 * Intent; BannersBean does not. Compared with the deliverer's MainOrderInfo.OrdersBean,
 * orderStatus and brokerage are Strings here. The reward also carries the accepting deliverer's
 * name, phone and avatar, so code that reads both kinds of order must convert.
 */
package com.st.guotan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店家首页和我的订单：轮播图与订单
 */
public class MainInfo {
    private List<BannersBean> banners;
    private List<OrdersBean> orders;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    /**
     * 轮播图
     */
    public static class BannersBean {
        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * 配送订单，在 Intent 中以列表传递
     */
    public static class OrdersBean implements Serializable {
        private String orderSn;
        private String orderStatus;
        private int method;
        private String name;
        private String phone;
        private String avatar;
        private String address;
        private String lnglat;
        /**
         * The order time and expected receive date are Strings, used as given.
         */
        private String orderTime;
        private String estReceiveDate;
        /**
         * A double that is 0.0 when not set.
         */
        private double deliverTotal;
        /**
         * Object fields such as reward and products stay null when not set, so read them with a
         * null check.
         */
        private RewardBean reward;
        private List<ProductsBean> products;

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public int getMethod() {
            return method;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAddress() {
            return address;
        }

        public String getLnglat() {
            return lnglat;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getEstReceiveDate() {
            return estReceiveDate;
        }

        public double getDeliverTotal() {
            return deliverTotal;
        }

        public RewardBean getReward() {
            return reward;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * 赏金与接单的配送员
         */
        public static class RewardBean implements Serializable {
            /**
             * Kept as a String, not a number; parse it before doing arithmetic.
             */
            private String brokerage;
            private String remark;
            /**
             * push_time and receiveTime follow different naming styles, and both names must be
             * used as they stand.
             */
            private String push_time;
            private String receiveTime;
            private String avatar;
            private String delivererName;
            private String delivererPhone;

            public String getBrokerage() {
                return brokerage;
            }

            /**
             * The only setter in the whole order tree, so brokerage is the one order value that
             * can change after the object is built.
             */
            public void setBrokerage(String brokerage) {
                this.brokerage = brokerage;
            }

            public String getRemark() {
                return remark;
            }

            public String getPush_time() {
                return push_time;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getDelivererName() {
                return delivererName;
            }

            public String getDelivererPhone() {
                return delivererPhone;
            }
        }

        /**
         * 订单中的商品
         */
        public static class ProductsBean implements Serializable {
            private String name;
            private String image;
            private String specification;
            /**
             * The price is a String and quantity is an int.
             */
            private String price;
            private int quantity;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getSpecification() {
                return specification;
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
