/*
 * Holds one venue of the focus ranking, read by Jackson through its fields and accessors, with
 * unknown keys skipped; the follow state is text rather than a boolean.
 */
package com.elritia.cc.phone.bean.home.venue;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A venue of the focus ranking; isGuanZhu is "0" when not followed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VenueFocusBean {
    private String id;
    private String name;
    private String poster;
    private String accessNum;
    /**
     * Primitive int, so it reads 0 when the reply has no follow count.
     */
    private int totalFollowCount;
    /**
     * Pins the JSON key of this field to exactly isGuanZhu, whatever names the accessors below
     * would suggest.
     */
    @JsonProperty("isGuanZhu")
    private String isGuanZhu;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(String accessNum) {
        this.accessNum = accessNum;
    }

    public int getTotalFollowCount() {
        return totalFollowCount;
    }

    public void setTotalFollowCount(int totalFollowCount) {
        this.totalFollowCount = totalFollowCount;
    }

    /**
     * Returns the follow-state string ("1" or "0"), not a boolean, despite the is prefix.
     */
    public String isGuanZhu() {
        return isGuanZhu;
    }

    /**
     * Writes the same field as setGuanZhu below, so either setter changes what isGuanZhu()
     * returns.
     */
    public void setIsGuanZhu(String isGuanZhu) {
        this.isGuanZhu = isGuanZhu;
    }

    /** The follow state as the focus list sets it ("1" followed, "0" not). */
    public void setGuanZhu(String isGuanZhu) {
        this.isGuanZhu = isGuanZhu;
    }
}
