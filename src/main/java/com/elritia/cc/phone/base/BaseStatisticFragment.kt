/*
 * Reports visits of a fragment switched by show/hide. The first onResume, and every
 * onHiddenChanged(false), call onUserVisible, which submits an onload event. onHiddenChanged(true)
 * calls onUserInvisible only while isUserVisible is set, so a repeated hide sends a single
 * onbeforeunload. Both events write into the shared mParams and submit a copy of it through
 * StatisticManager.
 */
package com.elritia.cc.phone.base

import android.os.Bundle
import com.welberel.library_base.base.BaseKTFragment
import com.elritia.cc.phone.statistic.StatisticManager
import java.util.UUID

/**
 * The non-lazy twin of BaseStatisticLazyFragment: reports an onload event when the page becomes
 * visible and an onbeforeunload event when it is hidden.
 */
abstract class BaseStatisticFragment : BaseKTFragment() {
    /**
     * Keys are overwritten and never removed. Shown at 1000 and hidden at 5000, the onbeforeunload
     * copy holds begin_timestamp 1000 as well as end_timestamp 5000.
     */
    var mParams: HashMap<String, String> = HashMap()
    var pageTitle: String = ""
        /**
         * Renamed, as is pageName's setter, so the property setter does not clash on the JVM with
         * setPageTitle(String).
         */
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
        // onUserVisible and onUserInvisible each replace requestId before submitting, so no event
        // from this class carries this value.
        mParams["requestId"] = UUID.randomUUID().toString() //请求id
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume reports visibility; afterwards onHiddenChanged drives it.
        if (!isRunningHiddenChanged) {
            isRunningHiddenChanged = true
            isUserVisible = true
            onUserVisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if (isUserVisible) {
                isUserVisible = false
                onUserInvisible()
            }
        } else {
            onUserVisible()
            isUserVisible = true
        }
        isRunningHiddenChanged = true
    }

    /**
     *  当页面可见时，调用这个方法
     */
    fun onUserVisible() {
        openTime = System.currentTimeMillis()
        mParams["access_url"] = pageName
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
        mParams["access_url"] = pageName
        mParams["url_title"] = pageTitle
        mParams["end_timestamp"] = "$closeTime"
        mParams["requestId"] = UUID.randomUUID().toString()
        mParams["eventCode"] = "onbeforeunload"
        StatisticManager.instance.closeSubmit(HashMap(mParams))
    }

    var isRunningHiddenChanged = false
        /**
         * The setter of an is-prefixed property would compile to setRunningHiddenChanged, which
         * would clash with the function below.
         */
        @JvmName("assignRunningHiddenChanged") set

    fun setRunningHiddenChanged(changed: Boolean) {
        isRunningHiddenChanged = changed
    }

    private var isUserVisible = false
}
