/*
 * Builds the category request from loader state. typetype is read through its Ref when invoke
 * runs, so a caller that changes element beforehand changes the query.
 */
package com.elritia.cc.phone.search.activity

import com.elritia.cc.phone.search.bean.datesAndResBeanTypes
import com.elritia.cc.phone.search.biz.SearchBiz

class AllCategoryTask(private val loader: AllCategoryLoader) : () -> datesAndResBeanTypes {
    override fun invoke(): datesAndResBeanTypes {
        return SearchBiz.getSearchCategory(
            loader.activity.keyword,
            loader.typetype.element,
            loader.type,
            loader.activity.bigAllCate
        )
    }
}
