package com.elritia.cc.phone.base

import android.os.Bundle
import com.welberel.library_base.base.BaseKTActivity
import com.elritia.cc.phone.statistic.StatisticManager
import java.util.UUID

/**
 * An activity whose visits are reported: an onload event when it comes to the front (onResume)
 * and an onbeforeunload event when it leaves it (onPause), under pageName/pageTitle. With
 * isStasticPageLoad a page that sets no name is reported under its class name.
 */
open class BaseStatisticActivity @JvmOverloads constructor(
    fullScreen: Boolean = false,
    isShowImmersionBar: Boolean = true,
    statusBarColor: Int? = -1,
    private val isStasticPageLoad: Boolean = false
) : BaseKTActivity(fullScreen, isShowImmersionBar, statusBarColor) {
    var mParams: HashMap<String, String> = HashMap()
    var pageTitle: String = ""
        @JvmName("assignPageTitle") set
    var pageName: String = ""
        @JvmName("assignPageName") set

    var openTime: Long = 0
    var closeTime: Long = 0

    fun setPageName(name: String) {
        pageName = name
    }

    fun setPageTitle(title: String) {
        pageTitle = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams["requestId"] = UUID.randomUUID().toString() //请求id
    }

    override fun onResume() {
        super.onResume()
        onUserVisible()
    }

    override fun onPause() {
        onUserInvisible()
        super.onPause()
    }

    private fun accessUrl() = if (pageName.isEmpty() && isStasticPageLoad) javaClass.simpleName else pageName

    /**
     *  当页面可见时，调用这个方法
     */
    fun onUserVisible() {
        openTime = System.currentTimeMillis()
        mParams["access_url"] = accessUrl()
        mParams["url_title"] = pageTitle
        mParams["begin_timestamp"] = "$openTime"
        mParams["eventCode"] = "onload"
        mParams["requestId"] = UUID.randomUUID().toString()
        StatisticManager.instance.openSubmit(HashMap(mParams))
    }

    /**
     *  当页面不可见时，调用这个方法
     */
    fun onUserInvisible() {
        closeTime = System.currentTimeMillis()
        mParams["access_url"] = accessUrl()
        mParams["url_title"] = pageTitle
        mParams["end_timestamp"] = "$closeTime"
        mParams["requestId"] = UUID.randomUUID().toString()
        mParams["eventCode"] = "onbeforeunload"
        StatisticManager.instance.closeSubmit(HashMap(mParams))
    }
}
