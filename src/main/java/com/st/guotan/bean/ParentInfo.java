/*
 * Holds the restock catalog: categories, each with a product list. A product can sit in several
 * categories, and its equals and hashCode let copies found in different categories, or returned
 * through an Intent, be matched as one item.
 */
package com.st.guotan.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 进货商品目录
 */
public class ParentInfo {
    private List<CatalogsBean> catalogs;

    public List<CatalogsBean> getCatalogs() {
        return catalogs;
    }

    /**
     * 商品分类
     */
    public static class CatalogsBean {
        private int id;
        private String name;
        private List<ProductsBean> products;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        /**
         * 商品，buyNum 为购物车中的数量；在 Intent 中以列表传递
         */
        public static class ProductsBean implements Serializable {
            private int productId;
            private String spec_id;
            private String option_id;
            private String categoryId;
            private String categoryName;
            private String name;
            private String image;
            private double price;
            private int sale;
            private List<String> label;
            /**
             * buyNum is the only field with a setter and is left out of equals and hashCode, so
             * changing it does not move the item inside a HashSet or HashMap.
             */
            private int buyNum;

            public int getProductId() {
                return productId;
            }

            public String getSpec_id() {
                return spec_id;
            }

            public String getOption_id() {
                return option_id;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public double getPrice() {
                return price;
            }

            public int getSale() {
                return sale;
            }

            public List<String> getLabel() {
                return label;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            /**
             * 同一商品同一规格（productId 与 spec_id）即为同一件，列在几个分类下或经 Intent 传回时也是
             */
            @Override
            public boolean equals(Object o) {
                // Example: productId 7 with spec_id "a" in two catalogs gives equal objects even
                // if price or buyNum differ. productId 7 with spec_id null on both sides is also
                // equal, because Objects.equals treats two nulls as equal, while 7/"a" against
                // 7/"b" is not. Because of instanceof, a subclass instance can also compare equal.
                return o instanceof ProductsBean && productId == ((ProductsBean) o).productId
                        && Objects.equals(spec_id, ((ProductsBean) o).spec_id);
            }

            @Override
            public int hashCode() {
                // Built from the same two fields as equals, so equal items always share a hash;
                // Objects.hash boxes productId.
                return Objects.hash(productId, spec_id);
            }
        }
    }
}
