/*
 * Holds the goods details reply as nested read-only beans: the outer class carries page-wide data
 * such as cart count, address, activity texts, recommendations and matching goods, while
 * GoodsDetailResultBean carries the goods itself with its banner, first comment and description
 * entries. Nearly all classes have getters only, so values come from parsing and any field the
 * reply omits keeps its Java default of 0, false or null. BannerBean alone has a constructor, so
 * banner code can add entries of its own, and GoodsDescListBean implements MultiItemEntity so a
 * multi-type list picks each row's layout from its type.
 */
package com.zenrotor.mall.module.main.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenrotor.mall.module.inside.entity.GoodsRecommendBean;
import com.zenrotor.mall.module.order.entity.AddressBean;
import java.util.List;

/**
 * Goods details page data (GET /optimized/goods/detail/{goodsId}).
 */
public class GoodsDetailsBean {
    private int drdType;
    private int cartCount;
    /**
     * Shows the customer-service button.
     */
    private boolean contactFlag;
    /**
     * Non-null when the member can join someone's super team.
     */
    private MemberWithSuperTeamBean memberWithSuperTeam;
    /**
     * These three lists are null when the reply leaves them out, so callers check before
     * iterating.
     */
    private List<ActivityListBean> activityList;
    private List<GoodsRecommendBean> recommendList;
    private List<HomeGoodsBean.GoodsBean> matchGoodsList;
    /**
     * Preferred over the device location when present.
     */
    private AddressBean addressResult;
    /**
     * Null if the reply has no goods block, which leaves every goods-level value on the page
     * unavailable.
     */
    private GoodsDetailResultBean goodsDetailResult;

    public int getDrdType() {
        return drdType;
    }

    public int getCartCount() {
        return cartCount;
    }

    public boolean isContactFlag() {
        return contactFlag;
    }

    public MemberWithSuperTeamBean getMemberWithSuperTeam() {
        return memberWithSuperTeam;
    }

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public List<GoodsRecommendBean> getRecommendList() {
        return recommendList;
    }

    public List<HomeGoodsBean.GoodsBean> getMatchGoodsList() {
        return matchGoodsList;
    }

    public AddressBean getAddressResult() {
        return addressResult;
    }

    public GoodsDetailResultBean getGoodsDetailResult() {
        return goodsDetailResult;
    }

    public static class ActivityListBean {
        private String content;

        public String getContent() {
            return content;
        }
    }

    /**
     * A nick name, the super-team count and the discounted price, read together as one set.
     */
    public static class MemberWithSuperTeamBean {
        private String nickName;
        private int superTeamCount;
        private double superTeamDiscountPrice;

        public String getNickName() {
            return nickName;
        }

        public int getSuperTeamCount() {
            return superTeamCount;
        }

        public double getSuperTeamDiscountPrice() {
            return superTeamDiscountPrice;
        }
    }

    /**
     * One super-team size the member can open and its discount.
     */
    public static class SuperTeamInfoBean {
        private int count;
        private double amount;

        public int getCount() {
            return count;
        }

        public double getAmount() {
            return amount;
        }
    }

    /**
     * The goods itself. countdown is the time in milliseconds until the sale opens; compensateType
     * 1 refunds, 2 gives an equal coupon, 3 nothing.
     */
    public static class GoodsDetailResultBean {
        private String goodsId;
        private String name;
        /**
         * Share title when not empty.
         */
        private String shortName;
        /**
         * Prices are plain doubles, so an absent price reads as 0.0, the same as a free item, and
         * display code must format them, e.g. 12.5 as 12.50.
         */
        private double price;
        private double minPrice;
        private double maxPrice;
        /**
         * Price on other platforms.
         */
        private double mkPrice;
        private double couponUsedPrice;
        /**
         * Printed after "快递:" as sent.
         */
        private String postFee;
        /**
         * Several stock figures are sent side by side; nothing here ties stockFlag to inventory or
         * the two city-named counts to the total, so each is read as the reply gives it.
         */
        private int soldOut;
        private int inventory;
        private boolean stockFlag;
        private int guangzhouInventory;
        private int zhengzhouInventory;
        /**
         * These three codes are strings that are null when absent, so compare them with the
         * literal first, as in "model".equals(type).
         */
        private String goodsType;
        private String goodsStatus;
        private String showStatus;
        /**
         * Held as a long because milliseconds soon pass the int range: 30 days is 2,592,000,000
         * ms, above Integer.MAX_VALUE of 2,147,483,647.
         */
        private long countdown;
        private String videoUrl;
        private List<BannerBean> banner;
        private List<GoodsDescListBean> detailList;
        private List<String> goodsLabel;
        private CommentResult commentResult;
        /**
         * Number of comments.
         */
        private int ctotal;
        private boolean focusGoods;
        private boolean arrivalNoticeFlag;
        /**
         * superTeamFlag, maxSuperTeamPrice and superTeamInfo describe the super-team offer;
         * superTeamInfo holds one entry per team size, so its length is the number of sizes
         * offered.
         */
        private boolean superTeamFlag;
        private double maxSuperTeamPrice;
        private List<SuperTeamInfoBean> superTeamInfo;
        /**
         * Non-empty for the one-yuan group buy.
         */
        private String oneTeamActivityId;
        /**
         * These oneTeam values belong to the group buy named by oneTeamActivityId; the bean does
         * not clear them when that id is empty.
         */
        private double oneTeamPrice;
        private int oneTeamInventory;
        private int oneTeamSoldOut;
        private int oneTeamTeamCount;
        private boolean oneTeamIdentityFlag;
        private int compensateType;
        /**
         * shareUrlBrowse and shareUrlWx are separate links taken as sent; the bean builds neither.
         */
        private String shareUrlBrowse;
        private String shareUrlWx;

        public String getGoodsId() {
            return goodsId;
        }

        public String getName() {
            return name;
        }

        public String getShortName() {
            return shortName;
        }

        public double getPrice() {
            return price;
        }

        public double getMinPrice() {
            return minPrice;
        }

        public double getMaxPrice() {
            return maxPrice;
        }

        public double getMkPrice() {
            return mkPrice;
        }

        public double getCouponUsedPrice() {
            return couponUsedPrice;
        }

        public String getPostFee() {
            return postFee;
        }

        public int getSoldOut() {
            return soldOut;
        }

        public int getInventory() {
            return inventory;
        }

        public boolean isStockFlag() {
            return stockFlag;
        }

        public int getGuangzhouInventory() {
            return guangzhouInventory;
        }

        public int getZhengzhouInventory() {
            return zhengzhouInventory;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsStatus() {
            return goodsStatus;
        }

        public String getShowStatus() {
            return showStatus;
        }

        public long getCountdown() {
            return countdown;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<GoodsDescListBean> getDetailList() {
            return detailList;
        }

        public List<String> getGoodsLabel() {
            return goodsLabel;
        }

        public CommentResult getCommentResult() {
            return commentResult;
        }

        public int getCtotal() {
            return ctotal;
        }

        public boolean isFocusGoods() {
            return focusGoods;
        }

        public boolean isArrivalNoticeFlag() {
            return arrivalNoticeFlag;
        }

        public boolean isSuperTeamFlag() {
            return superTeamFlag;
        }

        public double getMaxSuperTeamPrice() {
            return maxSuperTeamPrice;
        }

        public List<SuperTeamInfoBean> getSuperTeamInfo() {
            return superTeamInfo;
        }

        public String getOneTeamActivityId() {
            return oneTeamActivityId;
        }

        public double getOneTeamPrice() {
            return oneTeamPrice;
        }

        public int getOneTeamInventory() {
            return oneTeamInventory;
        }

        public int getOneTeamSoldOut() {
            return oneTeamSoldOut;
        }

        public int getOneTeamTeamCount() {
            return oneTeamTeamCount;
        }

        public boolean isOneTeamIdentityFlag() {
            return oneTeamIdentityFlag;
        }

        public int getCompensateType() {
            return compensateType;
        }

        public String getShareUrlBrowse() {
            return shareUrlBrowse;
        }

        public String getShareUrlWx() {
            return shareUrlWx;
        }

        /**
         * A banner picture. viewType is not sent: the banner sets 1 for a picture and 2 for the
         * video page it adds.
         */
        public static class BannerBean {
            /**
             * Three sizes of the same picture; any of them may be null if the reply omits that
             * size.
             */
            private String imagePath;
            private String imagePathSmall;
            private String imagePathMiddle;
            /**
             * Has no setter, so entries parsed from the reply keep 0 and only the constructor can
             * give an entry 1 or 2.
             */
            private int viewType;

            /**
             * Takes the three picture sizes and the view type in one call; with no setters, an
             * entry cannot be changed after construction.
             */
            public BannerBean(String imagePath, String imagePathSmall, String imagePathMiddle, int viewType) {
                this.imagePath = imagePath;
                this.imagePathSmall = imagePathSmall;
                this.imagePathMiddle = imagePathMiddle;
                this.viewType = viewType;
            }

            public String getImagePath() {
                return imagePath;
            }

            public String getImagePathSmall() {
                return imagePathSmall;
            }

            public String getImagePathMiddle() {
                return imagePathMiddle;
            }

            public int getViewType() {
                return viewType;
            }
        }

        /**
         * The one comment shown on the page; the total count lives in ctotal.
         */
        public static class CommentResult {
            private String avatarImgUrl;
            private String nickName;
            private String content;

            public String getAvatarImgUrl() {
                return avatarImgUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public String getContent() {
                return content;
            }
        }

        /**
         * A description entry: type 0 text (desc, HTML), 1 video (url, imgUrl as cover), 2 photo
         * (imgUrl). width and height are 0 when unknown.
         */
        public static class GoodsDescListBean implements MultiItemEntity {
            /**
             * type is exposed only through getItemType, so callers reach it through
             * MultiItemEntity.
             */
            private int type;
            private String desc;
            private String imgUrl;
            private String url;
            /**
             * With width or height 0 the entry's aspect ratio is unknown, so code that sizes a
             * view from their ratio must guard against dividing by zero.
             */
            private int width;
            private int height;

            public String getDesc() {
                return desc;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            /**
             * Returns type unchanged, so a value other than 0, 1 or 2 reaches the list as is, with
             * no layout unless the adapter registers one for it.
             */
            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
