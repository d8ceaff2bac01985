/*
 * Holds one response for the deliverer's order screens: a banner list, an order list and a count
 * of unfinished orders. Every field is read through a getter and none has a setter, so values stay
 * as they were when the object was built. OrdersBean and every object type it holds (RewardBean,
 * AgentBean, ProductsBean) implement Serializable, which Java serialization needs before a whole
 * order can be written into an Intent. BannersBean does not, so banners cannot be passed that way.
 */
package com.st.dispatch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 配送员的抢单和我的订单：轮播图、订单与未完成数
 */
public class MainOrderInfo {
    private List<BannersBean> banners;
    private List<OrdersBean> orders;
    /**
     * A plain int, so it reads 0 when it was never set, never null.
     */
    private int unFinishCount;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public int getUnFinishCount() {
        return unFinishCount;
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
     * 订单，在 Intent 中传递
     */
    public static class OrdersBean implements Serializable {
        private String orderSn;
        /**
         * The status is an int here, while the store-side MainInfo.OrdersBean keeps orderStatus as
         * a String, so code shared between the two must convert.
         */
        private int orderStatus;
        private String name;
        private String phone;
        private String address;
        /**
         * Both coordinates travel together in this one String, unlike LngLat, which keeps two
         * Doubles.
         */
        private String lnglat;
        private String estReceiveDate;
        /**
         * distance and orderDistance are two separate doubles, and each defaults to 0.0 when not
         * set.
         */
        private double distance;
        private double orderDistance;
        private RewardBean reward;
        private AgentBean agent;
        /**
         * The field is declared as List, so the list object actually stored must itself be
         * serializable (ArrayList is) for the order to go into an Intent.
         */
        private List<ProductsBean> products;

        public String getOrderSn() {
            return orderSn;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getLnglat() {
            return lnglat;
        }

        public String getEstReceiveDate() {
            return estReceiveDate;
        }

        public double getDistance() {
            return distance;
        }

        public double getOrderDistance() {
            return orderDistance;
        }

        public RewardBean getReward() {
            return reward;
        }

        public AgentBean getAgent() {
            return agent;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * 赏金
         */
        public static class RewardBean implements Serializable {
            /**
             * Bounty amount as a double; MainInfo.RewardBean keeps brokerage as a String, so the
             * two cannot be assigned to each other directly.
             */
            private double brokerage;
            private String remark;

            public double getBrokerage() {
                return brokerage;
            }

            public String getRemark() {
                return remark;
            }
        }

        /**
         * 取货的店家
         */
        public static class AgentBean implements Serializable {
            private String fullname;
            private String telephone;
            private String address;

            public String getFullname() {
                return fullname;
            }

            public String getTelephone() {
                return telephone;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * 订单中的商品
         */
        public static class ProductsBean implements Serializable {
            private String name;
            private String image;
            private int quantity;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }
}
