/*
 * Holds an agent application's personal data as a plain mutable bean. Every field but applyId has
 * a getter and a setter. applyId has only a setter, so it can be put on the bean but not read back
 * through these methods.
 */
package com.zenrotor.mall.module.inside.entity;

import java.util.List;

/**
 * The personal data of an agent application, as read back and as sent when it is changed or
 * cancelled. gender is "male" or "female"; idCardPic holds the front and back photo URLs.
 */
public class ApplyAgentSubmitInfoBean {

    private String applyId;
    private String realName;
    private String gender;
    private String idCard;
    private String mobile;
    /**
     * A primitive boolean, so an unset value is false rather than null, and a missing answer
     * cannot be told apart from an explicit false.
     */
    private boolean marry;
    private String education;
    private String job;
    private String location;
    /**
     * The setter stores the given list and the getter returns that same list without copying, so
     * changes through either reference are shared.
     */
    private List<String> idCardPic;

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getGender() {
        return gender;
    }

    /**
     * No check is made, so any string, including null, is stored; the male or female rule is not
     * enforced here.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean isMarry() {
        return marry;
    }

    public void setMarry(boolean marry) {
        this.marry = marry;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public List<String> getIdCardPic() {
        return idCardPic;
    }

    public void setIdCardPic(List<String> idCardPic) {
        this.idCardPic = idCardPic;
    }
}
