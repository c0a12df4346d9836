/*
 * Holds one category id and name pair, with extra accessor functions for callers that use
 * setCategory_id-style names.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class resOtherTypes {
    var category_id: String? = null
    var category_name: String? = null

    // Java-style setters, as the search screen calls them.
    @JvmName("javaSetCategoryId") fun setCategory_id(value: String?) { category_id = value }
    @JvmName("javaSetCategoryName") fun setCategory_name(value: String?) { category_name = value }
    /**
     * The JvmName renames avoid a JVM signature clash with the property's own accessors. Java
     * therefore sees these methods as javaSetCategoryId and so on, and Jackson skips them because
     * their names lack a get or set prefix.
     */
    @JvmName("javaGetCategoryId") fun getCategory_id(): String? = category_id
}
