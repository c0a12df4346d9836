/*
 * Java bean bound by Jackson through its get/set pairs, with each private field reached by the
 * accessor's property name; unknown keys are skipped and absent ones leave null. It shares its
 * simple name with the Kotlin com.elritia.cc.phone.bean.CategoryBean, which has more fields, so
 * the import decides which shape a caller gets.
 */
package com.elritia.cc.phone.bean.home.talent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A teacher category.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryBean {
    private String id;
    private String categoryId;
    private String categoryName;
    private String appImg;
    private String pcImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAppImg() {
        return appImg;
    }

    public void setAppImg(String appImg) {
        this.appImg = appImg;
    }

    public String getPcImg() {
        return pcImg;
    }

    public void setPcImg(String pcImg) {
        this.pcImg = pcImg;
    }
}
