/*
 * Labels search results and search suggestions for display by mapping each item's resource-type
 * code to a Chinese tag and writing it into the item's tagText. Result lists, including the
 * ResultList variant, use resultTagText. Suggestions use recommendTagText, whose table covers
 * fewer codes and words some of them differently. Each list method changes the items in place and
 * returns the same list it received.
 */
package com.elritia.cc.phone.util

import com.elritia.cc.phone.search.bean.ResultList
import com.elritia.cc.phone.search.bean.SearchRecommendBean
import com.elritia.cc.phone.search.bean.SearchResultBean
import com.elritia.cc.phone.search.bean.SearchResultNewBean

object SearchTypeUtil {

    /**
     * 给结果列表UI补充展示标签字段
     */
    fun resultList(list: List<SearchResultBean>): List<SearchResultBean> {
        for (item in list) {
            // Only dicType decides the label, because resultTagText never reads its id argument,
            // so collectionId has no effect here.
            item.tagText = resultTagText(item.dicType, item.collectionId)
        }
        return list
    }

    fun resultYuYiList(list: List<ResultList>): List<ResultList> {
        for (item in list) {
            // The empty id is ignored, like collectionId above, and only resource_type_dic is
            // matched.
            item.tagText = resultTagText(item.resource_type_dic, "")
        }
        return list
    }

    fun resultNewList(list: List<SearchResultNewBean>): List<SearchResultNewBean> {
        for (item in list) {
            item.tagText = resultTagText(item.dicType, item.collectionId)
        }
        return list
    }

    /**
     * 给搜索联想UC补充展示标签字段
     */
    fun recommendList(list: List<SearchRecommendBean>): List<SearchRecommendBean> {
        for (item in list) {
            item.tagText = recommendTagText(item.resourceTypeDic)
        }
        return list
    }

    /**
     * Codes are matched by exact string equality, so "DIC_RESOURCE_TYPE_10" gives "活动室" and is
     * never caught by the "DIC_RESOURCE_TYPE_1" branch. A null or unlisted code gives "其他".
     */
    fun resultTagText(type: String?, id: String = "0"): String {
        return when (type) {
            "DIC_RESOURCE_TYPE_10" -> "活动室"
            "DIC_RESOURCE_TYPE_18" -> "特色应用"
            "DIC_RESOURCE_TYPE_22" -> "文化点单"
            "DIC_RESOURCE_TYPE_24" -> "乡村"
            "DIC_RESOURCE_TYPE_25" -> "景点"
            "DIC_RESOURCE_TYPE_26" -> "专题"
            "DIC_RESOURCE_TYPE_28" -> "花絮"
            "DIC_RESOURCE_TYPE_34" -> "课程"
            "DIC_RESOURCE_TYPE_36" -> "教师"
            "DIC_RESOURCE_TYPE_1" -> "点播"
            "DIC_RESOURCE_TYPE_2" -> "音频"
            "DIC_RESOURCE_TYPE_3" -> "电子书"
            "DIC_RESOURCE_TYPE_4" -> "网上展厅"
            "DIC_RESOURCE_TYPE_5" -> "活动动态"
            "DIC_RESOURCE_TYPE_7" -> "文化活动"
            "DIC_RESOURCE_TYPE_8" -> "直播"
            "DIC_RESOURCE_TYPE_9" -> "场馆"
            "DIC_RESOURCE_TYPE_SERVICE" -> {
                // This early return yields the same value the branch expression would.
                return "交易平台-产品"
            }
            "DIC_RESOURCE_TYPE_100" -> "全部"
            "DIC_RESOURCE_TYPE_DEMAND" -> {
                return "交易平台-需求"
            }
            else -> "其他"
        }
    }

    /**
     * 推荐接口 返回tag字段命名不同
     */
    fun recommendTagText(type: String?): String {
        // Codes missing from this table fall to "其他" even when resultTagText labels them. For
        // example, type 25 gives "景点" there but "其他" here.
        return when (type) {
            "DIC_RESOURCE_TYPE_10" -> "活动室"
            "DIC_RESOURCE_TYPE_22" -> "服务点单"
            "DIC_RESOURCE_TYPE_26" -> "专题"
            "DIC_RESOURCE_TYPE_34" -> "课程"
            "DIC_RESOURCE_TYPE_36" -> "师资库"
            "DIC_RESOURCE_TYPE_1" -> "点播"
            "DIC_RESOURCE_TYPE_2" -> "音频"
            "DIC_RESOURCE_TYPE_3" -> "书刊"
            "DIC_RESOURCE_TYPE_5" -> "新闻"
            "DIC_RESOURCE_TYPE_7" -> "活动"
            "DIC_RESOURCE_TYPE_8" -> "直播"
            "DIC_RESOURCE_TYPE_9" -> "场馆"
            else -> "其他"
        }
    }
}
