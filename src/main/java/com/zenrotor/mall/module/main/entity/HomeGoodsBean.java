/*
 * One page of goods rows plus optional egg data. Every field is read-only and set during parsing,
 * so an absent key leaves null, 0 or false. GoodsBean carries several overlapping name keys (name,
 * goodsName, title) and id keys (goodsId, mainGoodsId). The class never falls back from one to
 * another, so a reader must pick the key that its list fills.
 */
package com.zenrotor.mall.module.main.entity;

import java.util.List;

/**
 * A page of goods (search, filtered lists, smart recommend). eggsMap is only sent by the search.
 */
public class HomeGoodsBean {
    private List<GoodsBean> rows;
    /**
     * PreSaleBean holds the same type under a different key name, so this field stays null for
     * that response shape.
     */
    private EggsMapBean eggsMap;

    public List<GoodsBean> getRows() {
        return rows;
    }

    public EggsMapBean getEggsMap() {
        return eggsMap;
    }

    /**
     * One goods of a list. Times are epoch milliseconds; dateTime is the server's now, compared
     * with shiftedOn and unshiftedOn (0 = none).
     */
    public static class GoodsBean {
        private String goodsId;
        private String mainGoodsId;
        private String name;
        private String goodsName;
        private String title;
        private String pic;
        private double price;
        private double marketPrice;
        private int payedCount;
        /**
         * Followers, shown in the followed-goods list.
         */
        private int count;
        /**
         * inventoryAmount and stockFlag are separate keys, and nothing here keeps them consistent
         * with each other.
         */
        private int inventoryAmount;
        private boolean stockFlag;
        private boolean arrivalNoticeFlag;
        private String goodsStatus;
        private String goodsType;
        /**
         * Compare against dateTime, not the device clock. For example, with dateTime 10000 and
         * shiftedOn 70000, listing is 60000 ms (one minute) away. Test for 0 first: it is smaller
         * than any dateTime and would otherwise read as already passed.
         */
        private long shiftedOn;
        private long unshiftedOn;
        /**
         * Because this is the server's time, the comparison stays correct when the device clock is
         * wrong.
         */
        private long dateTime;

        public String getGoodsId() {
            return goodsId;
        }

        public String getMainGoodsId() {
            return mainGoodsId;
        }

        public String getName() {
            return name;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public double getPrice() {
            return price;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        public int getPayedCount() {
            return payedCount;
        }

        public int getCount() {
            return count;
        }

        public int getInventoryAmount() {
            return inventoryAmount;
        }

        public boolean isStockFlag() {
            return stockFlag;
        }

        public boolean isArrivalNoticeFlag() {
            return arrivalNoticeFlag;
        }

        public String getGoodsStatus() {
            return goodsStatus;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public long getShiftedOn() {
            return shiftedOn;
        }

        public long getUnshiftedOn() {
            return unshiftedOn;
        }

        public long getDateTime() {
            return dateTime;
        }
    }
}
