/*
 * Java bean bound by Jackson through its public get/set pairs, with each JSON key matching the
 * accessor's property name. Unknown keys are skipped. Every field is a reference type, so any key
 * missing from the JSON leaves null.
 */
package com.elritia.cc.phone.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A followed user or a user search hit; followState 0 = followed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyFollowBean {
    private String id;
    private String userId;
    /**
     * userName and username are separate properties: getUserName maps to the key userName and
     * getUsername to the key username. Only the one the JSON carries is filled.
     */
    private String userName;
    private String username;
    private String userIcon;
    /**
     * header and userIcon are held apart, and each is filled only from its own key.
     */
    private String header;
    /**
     * mobile and user_mobile are likewise two keys, the second matched through getUser_mobile.
     */
    private String mobile;
    private String user_mobile;
    private String isGuanz;
    private String fansCount;
    private String guanzCount;
    private String praiseCount;
    /**
     * An Integer rather than int, so an absent followState stays null and cannot be mistaken for
     * 0.
     */
    private Integer followState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getIsGuanz() {
        return isGuanz;
    }

    public void setIsGuanz(String isGuanz) {
        this.isGuanz = isGuanz;
    }

    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getGuanzCount() {
        return guanzCount;
    }

    public void setGuanzCount(String guanzCount) {
        this.guanzCount = guanzCount;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Integer getFollowState() {
        return followState;
    }

    public void setFollowState(Integer followState) {
        this.followState = followState;
    }
}
