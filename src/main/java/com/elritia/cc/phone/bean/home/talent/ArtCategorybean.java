/*
 * Java bean that Jackson binds through its public get/set pairs, naming the properties id,
 * dicName, dicValue and dicId after the accessors. Unknown keys are skipped, and any missing key
 * leaves its field null.
 */
package com.elritia.cc.phone.bean.home.talent;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An art category (dictionary entry).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArtCategorybean {
    private String id;
    private String dicName;
    private String dicValue;
    private String dicId;

    public String getDicId() {
        return dicId;
    }

    public void setDicId(String dicId) {
        this.dicId = dicId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDicName() {
        return dicName;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    public String getDicValue() {
        return dicValue;
    }

    public void setDicValue(String dicValue) {
        this.dicValue = dicValue;
    }
}
