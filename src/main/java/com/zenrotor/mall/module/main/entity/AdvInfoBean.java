package com.zenrotor.mall.module.main.entity;

import java.util.List;

/**
 * Splash advert (GET /optimized/home/start). resourceType 1 is a picture and 0 a video; a non-empty
 * promotionResources makes the advert clickable. Also parsed from the start_video.json asset.
 */
public class AdvInfoBean {
    private int resourceType;
    private ResourceUrlBean resourceUrl;
    /**
     * Echoes the first-launch marker sent as the status query parameter.
     */
    private int status;
    /**
     * Only the size is read, so the elements are kept as parsed.
     */
    private List<Object> promotionResources;

    public int getResourceType() {
        return resourceType;
    }

    public ResourceUrlBean getResourceUrl() {
        return resourceUrl;
    }

    public int getStatus() {
        return status;
    }

    public List<Object> getPromotionResources() {
        return promotionResources;
    }

    public static class ResourceUrlBean {
        private String url;
        /**
         * Video length handed to the splash as its duration.
         */
        private int videoTime;

        public String getUrl() {
            return url;
        }

        public int getVideoTime() {
            return videoTime;
        }
    }
}
