/*
 * Mutable bean pairing a nullable resource type with an id that defaults to 0.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ContainBean {



    /**
     * 资源类型
     */
    var resourceTypeDic: String? = null

    var id = 0

}
