/*
 * Every section request goes through the one lazily built manager and its homeNewService. Each
 * banner-style method hands its section code to one shared when-table, column, which picks the
 * publish column and whether the short-list loader is used. The hot-news method takes a different
 * path. The result depends only on the code passed, so the same code gives the same load whichever
 * of these methods is called.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.RdzxNewListBean
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz

/**
 * The home page's sections by section code ("11".."20"): blocking loads (call them off the main
 * thread) of the recommended-list columns and the hot news, null when a load fails.
 */
class RetrofitManager private constructor() {

    /**
     * Built together with the manager, so every caller of instance shares this single service
     * object, which holds no state of its own.
     */
    val homeNewService = HomeNewService()

    class HomeNewService {
        // homenewsf("11") loads exactly what homenewnewbanner("11") loads, because both only
        // forward the code to column.
        fun homenewnewbanner(code: String): BannerNewListBean? = column(code)
        fun homenewneticon(code: String): BannerNewListBean? = column(code)
        fun homenewbxdwt(code: String): BannerNewListBean? = column(code)
        fun homenewsf(code: String): BannerNewListBean? = column(code)
        fun homenewdfzc(code: String): BannerNewListBean? = column(code)
        // The code argument is not used; the result is whatever the hot-news loader returns.
        fun homenewrdzx(code: String): RdzxNewListBean? = HomeNewHomeBiz.getHomeRdzcData()
        fun homenewdfy(code: String): BannerNewListBean? = column(code)
        fun homenewfzdfz(code: String): BannerNewListBean? = column(code)
        fun homenewfzzz(code: String): BannerNewListBean? = column(code)
        // A code with no branch in column, such as "16" or "21", falls to else and returns null
        // without any request, the same result a failed load gives.
        fun homenewhzzz(code: String): BannerNewListBean? = column(code)

        // Section code -> the publish column it shows; the short sections (13, 15) load 4 items.
        private fun column(code: String): BannerNewListBean? = when (code) {
            "11" -> HomeNewHomeBiz.getHomeNewBannerList("PUBLISH_COLUMN_DIC_125")
            "12" -> HomeNewHomeBiz.getHomeNewBannerList("PUBLISH_COLUMN_DIC_148")
            "13" -> HomeNewHomeBiz.getHomeBxdwtorBannerList("PUBLISH_COLUMN_DIC_121")
            "14" -> HomeNewHomeBiz.getHomeNewBannerList("PUBLISH_COLUMN_DIC_123")
            "15" -> HomeNewHomeBiz.getHomeBxdwtorBannerList("PUBLISH_COLUMN_DIC_124")
            "17" -> HomeNewHomeBiz.getHomeNewBannerList("PUBLISH_COLUMN_DIC_127")
            "18" -> HomeNewHomeBiz.getHomeNewBannerList("PUBLISH_COLUMN_DIC_130")
            "19" -> HomeNewHomeBiz.getHomeNewBannerList("PUBLISH_COLUMN_DIC_128")
            "20" -> HomeNewHomeBiz.getHomeNewBannerList("PUBLISH_COLUMN_DIC_129")
            else -> null
        }
    }

    companion object {
        /**
         * by lazy uses Kotlin's default synchronized mode, so the first access from any thread
         * builds the manager once and later accesses return that same object. The private
         * constructor leaves this as the only way to get one.
         */
        val instance: RetrofitManager by lazy { RetrofitManager() }
    }
}
