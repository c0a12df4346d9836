/*
 * Asks SearchBiz for the list matching the activity's keyword and keywordKey, both read from the
 * activity when invoke runs.
 */
package com.elritia.cc.phone.search.activity

import com.elritia.cc.phone.search.bean.MoHuListSearch
import com.elritia.cc.phone.search.biz.SearchBiz

class MohuTask(private val loader: MohuLoader) : () -> MoHuListSearch {
    override fun invoke(): MoHuListSearch {
        return SearchBiz.getSearchMohuList(loader.activity.keyword, loader.activity.keywordKey)
    }
}
