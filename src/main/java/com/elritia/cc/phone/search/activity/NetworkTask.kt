/*
 * Combines the loader's fixed paging and filter values with bigAllCate, categoryIds, orderType,
 * orderModel and searchType. These are taken from the activity when the task runs, so category or
 * sort changes made on the activity before then apply to this request.
 */
package com.elritia.cc.phone.search.activity

import com.elritia.cc.phone.search.bean.SearchResultListNewBean
import com.elritia.cc.phone.search.biz.SearchBiz

class NetworkTask(private val loader: NetworkLoader) : () -> SearchResultListNewBean {
    override fun invoke(): SearchResultListNewBean {
        return SearchBiz.getSearchResultNewData(
            loader.keyword,
            loader.pageNumber,
            loader.keywordKey,
            loader.year,
            loader.activity.bigAllCate,
            loader.activity.categoryIds,
            loader.activity.orderType,
            loader.activity.orderModel,
            loader.activity.searchType
        )
    }
}
