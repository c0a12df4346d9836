/*
 * Holds no state, so this single instance serves every RecommendLoader; it just asks SearchBiz for
 * recommendation data.
 */
package com.elritia.cc.phone.search.activity

import com.elritia.cc.phone.search.bean.SearchRecommendListBean
import com.elritia.cc.phone.search.biz.SearchBiz

object RecommendTask : () -> SearchRecommendListBean {
    override fun invoke(): SearchRecommendListBean {
        return SearchBiz.getRecommendData()
    }
}
