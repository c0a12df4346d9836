/*
 * Reports page open and close events for a fragment to StatisticManager, driven by visibility
 * changes. onResume sends the first open event, then onHiddenChanged sends a close event when the
 * page is hidden and an open event when it is shown again. Both events write into the one shared
 * mParams map and give it a fresh requestId each time.
 */
package com.elritia.cc.phone.base

import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.welberel.library_base.base.BaseLazyFragment
import com.elritia.cc.phone.statistic.StatisticManager
import java.util.UUID

abstract class BaseStatisticLazyFragment<VM : AndroidViewModel> : BaseLazyFragment<VM>() {
    var mParams: HashMap<String, String> = HashMap()
    var pageTitle: String = ""
        /**
         * The JvmName rename keeps the generated setter from clashing with the explicit
         * setPageName method on the JVM.
         */
        @JvmName("assignPageTitle") set
    var pageName: String= ""
        @JvmName("assignPageName") set

    fun setPageName(name: String) {
        pageName = name
    }

    fun setPageTitle(title: String) {
        pageTitle = title
    }

    var openTime: Long = 0
    var closeTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams["requestId"]= UUID.randomUUID().toString() //请求id
    }
    override fun onResume() {
        super.onResume()
        // Once this flag is set, here or in onHiddenChanged, onResume sends nothing until
        // setRunningHiddenChanged(false) clears it.
        if(!isRunningHiddenChanged) {
            isRunningHiddenChanged = true
            isUserVisible = true
            onUserVisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            if(isUserVisible) {
                isUserVisible = false
                onUserInvisible()
            }
        } else {
            // Showing the page always submits an open event, even if it already counted as
            // visible.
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
        // Earlier keys stay in mParams, so an open event also carries the previous end_timestamp.
        mParams["requestId"]= UUID.randomUUID().toString()
        StatisticManager.instance.openSubmit(mParams)
    }

    /**
     *  当页面不可见时，调用这个方法
     */
    fun onUserInvisible() {
        closeTime = System.currentTimeMillis()
        mParams["access_url"] = pageName
        mParams["url_title"] = pageTitle
        mParams["end_timestamp"] = "$closeTime"
        mParams["requestId"]= UUID.randomUUID().toString()
        mParams["eventCode"] = "onbeforeunload"
        StatisticManager.instance.closeSubmit(mParams)
    }

    var isRunningHiddenChanged = false
        @JvmName("assignRunningHiddenChanged") set

    fun setRunningHiddenChanged(changed: Boolean) {
        isRunningHiddenChanged = changed
    }
    private var isUserVisible = false
}
