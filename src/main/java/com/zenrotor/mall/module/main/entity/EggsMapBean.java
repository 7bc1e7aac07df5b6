package com.zenrotor.mall.module.main.entity;

/**
 * Search Easter egg attached to a search result. eggsActType 1 opens the egg popup with the two
 * ids, 2 the "eggs gone" popup.
 */
public class EggsMapBean {
    private int eggsActType;
    private String eggsReceiveId;
    private String eggsActivityId;

    /**
     * Used when Flutter asks for the egg popup; eggsActType stays 0.
     */
    public EggsMapBean(String eggsReceiveId, String eggsActivityId) {
        this.eggsReceiveId = eggsReceiveId;
        this.eggsActivityId = eggsActivityId;
    }

    public int getEggsActType() {
        return eggsActType;
    }

    public String getEggsReceiveId() {
        return eggsReceiveId;
    }

    public String getEggsActivityId() {
        return eggsActivityId;
    }
}
