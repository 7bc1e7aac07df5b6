/*
 * One list of goods rows, each with an id, name, picture and price, all set during parsing with no
 * setters; rows is null when the key is absent.
 */
package com.zenrotor.mall.module.main.entity;

import java.util.List;

/**
 * Goods shown under an audio diary (GET /diary/goods/list).
 */
public class MediaGoodsBannerBean {
    private List<MediaBannerGoodsBean> rows;

    public List<MediaBannerGoodsBean> getRows() {
        return rows;
    }

    public static class MediaBannerGoodsBean {
        private String goodsId;
        private String name;
        private String pic;
        /**
         * Needs formatting for display, since a double such as 9.9 prints as 9.9, not 9.90.
         */
        private double price;

        public String getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public double getPrice() {
            return price;
        }
    }
}
