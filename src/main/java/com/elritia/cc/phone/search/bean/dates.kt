package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class dates {
    /**
     * The year arrives as nullable text. Parse it before any numeric use.
     */
    var updateYear: String? =null

    // Java-style setter, as the search screen calls it.
    @JvmName("javaSetUpdateYear") fun setUpdateYear(value: String?) { updateYear = value }
    @JvmName("javaGetUpdateYear") fun getUpdateYear(): String? = updateYear
}
