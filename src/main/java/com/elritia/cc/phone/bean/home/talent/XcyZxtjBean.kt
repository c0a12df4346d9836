/*
 * Holds one record that Jackson parses from JSON. Every field is a nullable String that stays null
 * when its key is missing from the input. Implementing Serializable lets a whole record go
 * wherever java.io.Serializable is required.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Unknown JSON keys are skipped instead of failing the parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class XcyZxtjBean : Serializable {
     var isCollect: String? = null
     var id: String? = null
     var orderNo: String? = null
     var courseType: String? = null
     var subTitle: String? = null
     var courseLiveTime: String? = null
     var bookAuthor: String? = null
     var classNum: String? = null
     var totalPraise: String? = null
     var teacherUnitPro: String? = null
     var courseTeacherPro: String? = null
     var courseRate: String? = null
     var artCategory: String? = null
     var categoryId: String? = null
     /**
      * Snake-case names here and in venue_id and res_poster_id bind only to JSON keys spelled the
      * same way, since nothing renames them.
      */
     var area_id: String? = null
     var labelNames: String? = null
     var formType: String? = null
     var categoryName: String? = null
     var areaName: String? = null
     var courseTeacherName: String? = null
     /**
      * Separate from accessNumStr below; each is read from its own key, and neither is derived
      * from the other.
      */
     var accessNum: String? = null
     var teacherUnit: String? = null
     var bookMemo: String? = null
     var courseLiveState: String? = null
     var pubCreateTime: String? = null
     var pubStatusDic: String? = null
     var resName: String? = null
     var resourceTypeDic: String? = null
     var poster: String? = null
     var venue_id: String? = null
     var venueName: String? = null
     var res_poster_id: String? = null
     var showLabelFlag: String? = null
     var courseCategoryName: String? = null
     var resDesc: String? = null

    //讲座展示播放数
    var accessNumStr: String? = null

}
