/*
 * Mixes values fixed when the loader is built (keyword, catId, pageNumber) with searchType,
 * orderType and orderModel. Those three are read from the activity at the moment the task runs, so
 * sort changes made before then are picked up.
 */
package com.elritia.cc.phone.search.activity

import com.elritia.cc.phone.search.bean.GdjSearchListBean
import com.elritia.cc.phone.search.biz.SearchBiz

class GdjListTask(private val loader: GdjListLoader) : () -> GdjSearchListBean {
    override fun invoke(): GdjSearchListBean {
        return SearchBiz.getSearchGdjList(
            loader.keyword,
            loader.catId,
            loader.pageNumber,
            loader.activity.searchType,
            loader.activity.orderType,
            loader.activity.orderModel
        )
    }
}
