/*
 * Holds a shipping fee result: a total fee and weight, two descriptive strings, and a list of
 * per-goods fee lines. Both the bean and its nested line type are mutable and Serializable, and
 * setters store references as given, so a caller's later change to the list shows in the bean.
 */
package com.zenrotor.mall.module.order.entity;

import java.io.Serializable;
import java.util.List;

public class PostFeeBean implements Serializable {
    private String deliveryDesc;
    private List<PostFeeInstructions> postFeeInstructions;
    private String templateTitle;
    /**
     * Kept as double while each line's fee is float, so adding line fees into it widens them to
     * double.
     */
    private double postFee;     //邮费
    private float weight;

    public String getDeliveryDesc() {
        return deliveryDesc;
    }

    public void setDeliveryDesc(String deliveryDesc) {
        this.deliveryDesc = deliveryDesc;
    }

    public List<PostFeeInstructions> getPostFeeInstructions() {
        return postFeeInstructions;
    }

    public void setPostFeeInstructions(List<PostFeeInstructions> postFeeInstructions) {
        this.postFeeInstructions = postFeeInstructions;
    }

    public String getTemplateTitle() {
        return templateTitle;
    }

    public void setTemplateTitle(String templateTitle) {
        this.templateTitle = templateTitle;
    }

    public double getPostFee() {
        return postFee;
    }

    public void setPostFee(double postFee) {
        this.postFee = postFee;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * Must stay Serializable because the outer Serializable bean holds a list of these; a
     * non-serializable element would make serializing the outer bean fail.
     */
    public static class PostFeeInstructions implements Serializable{
        private String goodsDesc;
        /**
         * A float keeps about seven significant digits, fewer than the outer double total.
         */
        private float postFee;
        private String calculateDesc;

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public float getPostFee() {
            return postFee;
        }

        public void setPostFee(float postFee) {
            this.postFee = postFee;
        }

        public String getCalculateDesc() {
            return calculateDesc;
        }

        public void setCalculateDesc(String calculateDesc) {
            this.calculateDesc = calculateDesc;
        }
    }
}
