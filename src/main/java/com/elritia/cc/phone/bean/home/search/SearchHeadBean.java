package com.elritia.cc.phone.bean.home.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A search category/filter chip (name shown, value or category_id sent).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchHeadBean {
    private String id;
    private String name;
    private String value;
    private String label;
    private String category_id;
    private String category_name;
    private String resource_type_dic;
    private String resNum;
    private String updateYear;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getResource_type_dic() {
        return resource_type_dic;
    }

    public void setResource_type_dic(String resource_type_dic) {
        this.resource_type_dic = resource_type_dic;
    }

    public String getResNum() {
        return resNum;
    }

    public void setResNum(String resNum) {
        this.resNum = resNum;
    }

    public String getUpdateYear() {
        return updateYear;
    }

    public void setUpdateYear(String updateYear) {
        this.updateYear = updateYear;
    }
}
