/*
 * Mutable record of one resource item that Jackson fills in. Every property has a default, so the
 * class has a no-argument constructor and Jackson can set each field by name.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * JSON keys with no matching property are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class GDJBean {
    var accessNum: String? = null

     /**
      * A JSON key spelled either way listed here fills this property, which is separate from
      * kouling.
      */
     @JsonAlias("isKouling", "akouling")
    var akouling: String? = null

    var appLink: String? = null

     var appPosterId: String? = null

     var appPosterUrl: String? = null

     var author: String? = null

     var catsName: String? = null

     var collectNum = 0

     var commentNum = 0

     var createBy: String? = null

     var createTime: String? = null

     var createTimeStr: String? = null

     var description: String? = null

     var followNum = 0

     var id = 0

     var isDelete = 0

     var kouling: String? = null

     var lableStr: String? = null

     var lastUpdateBy: String? = null

     var orderNo = 0

     var orgName: String? = null

     var pcLink: String? = null

     var pcPosterId: String? = null

     var pcPosterUrl: String? = null

     /**
      * Held as text, unlike the integer counts around it.
      */
     var praiseNum: String? = null

     var priceType: String? = null

     var priceXyj: String? = null

     var priceYkj: String? = null

     var priceYkjShow: String? = null

     var priceZhj: String? = null

     var rType: String? = null

     var recommendColumn: String? = null

     var resDesc: String? = null

     /**
      * Declared Long, unlike the Int id, so it can hold wider values.
      */
     var resId: Long = 0

     var resType: String? = null

     var resUpdateTime: String? = null

     var sales = 0

     var stock = 0

     var title: String? = null

     var type = 0

     var updateTime: String? = null

     var userId: Long = 0

     var userType: String? = null

     var videoTime: String? = null

     var zhjPrice = 0
}
