/*
 * Supplies the value the loader's future produces by asking SearchBiz for categories matching the
 * keyword held by the loader's activity.
 */
package com.elritia.cc.phone.search.activity

import com.elritia.cc.phone.search.bean.GdjFlListBean
import com.elritia.cc.phone.search.biz.SearchBiz

class AllCategoryGdjTask(private val loader: AllCategoryGdjLoader) : () -> GdjFlListBean {
    override fun invoke(): GdjFlListBean {
        return SearchBiz.getSearchGdjCategory(loader.activity.keyword)
    }

}
