/*
 * Holds a resource type with its resNum count as text, plus explicit accessor functions for
 * callers using setResNum-style names.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class resTypes {
    var resNum: String?=null
    var resource_type_dic: String?=null

    // Java-style setters, as the search screen calls them.
    @JvmName("javaSetResNum") fun setResNum(value: String?) { resNum = value }
    @JvmName("javaSetResourceTypeDic") fun setResource_type_dic(value: String?) { resource_type_dic = value }
    /**
     * Without these JvmName renames, the functions would clash with the JVM accessors the
     * properties already generate. Java sees them as javaSetResNum and so on, and Jackson does not
     * treat them as properties.
     */
    @JvmName("javaGetResourceTypeDic") fun getResource_type_dic(): String? = resource_type_dic
}
