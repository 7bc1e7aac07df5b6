/*
 * Holds one reviews response in two parts that are read separately: brandComment gives the count
 * and rating text for the header, and commentPage gives the current page's rows and whether
 * another page follows. No type here has a setter or a constructor, so each field is set only by
 * reflection while the response is parsed. Any key the response lacks leaves null, 0 or false.
 */
package com.zenrotor.mall.module.main.entity;

import java.util.List;

/**
 * Goods reviews (GET /comments/summary, /comments/{mainGoodsId}/query): a header and one page of
 * reviews.
 */
public class GoodsEvaluateBean {
    /**
     * Null when the response has no header object, because nothing here supplies a default.
     */
    private BrandCommentBean brandComment;
    private CommentPageBean commentPage;

    public BrandCommentBean getBrandComment() {
        return brandComment;
    }

    public CommentPageBean getCommentPage() {
        return commentPage;
    }

    /**
     * Review header. Its keys are not known from the code; these are a guess.
     */
    public static class BrandCommentBean {
        private int total;
        private String goodRate;

        public int getTotal() {
            return total;
        }

        public String getGoodRate() {
            return goodRate;
        }
    }

    public static class CommentPageBean {
        private List<RowsBean> rows;
        /**
         * A missing key also reads as false, which cannot be told apart from the last page.
         */
        private boolean hasNextPage;

        public List<RowsBean> getRows() {
            return rows;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class RowsBean {
            private String nickName;
            private String avatarImgUrl;
            /**
             * An empty content shows "此用户赞了这个商品".
             */
            private String content;
            /**
             * Shown as sent.
             */
            private String commentDate;
            private String specTitle;
            /**
             * Null when a review has no pictures key, because nothing here turns null into an
             * empty list.
             */
            private List<String> images;

            public String getNickName() {
                return nickName;
            }

            public String getAvatarImgUrl() {
                return avatarImgUrl;
            }

            public String getContent() {
                return content;
            }

            public String getCommentDate() {
                return commentDate;
            }

            public String getSpecTitle() {
                return specTitle;
            }

            public List<String> getImages() {
                return images;
            }
        }
    }
}
