/*
 * Reports activity visits by submitting an onload event on every onResume and an onbeforeunload
 * event on every onPause, so each visible spell yields one pair. Both events fill the shared
 * mParams with pageName and pageTitle and hand StatisticManager a copy. Keys are never removed, so
 * the closing event still carries the opening begin_timestamp.
 */
package com.elritia.cc.phone.base

import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.statistic.StatisticManager
import java.util.UUID

/**
 * A BaseActivity (layout, ViewModel, initView, loadData) whose visits are reported like
 * BaseStatisticActivity's: onload on resume, onbeforeunload on pause, under pageName/pageTitle.
 */
abstract class BaseStatisticLazyActivity<VM : AndroidViewModel> @JvmOverloads constructor(fullScreen: Boolean = false) :
    BaseActivity<VM>(fullScreen) {
    var mParams: HashMap<String, String> = HashMap()
    var pageTitle: String = ""
        /**
         * Both setters are renamed so they do not clash on the JVM with the explicit setPageTitle
         * and setPageName functions.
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
        // Placed before super.onCreate so the key already exists while it runs; each event
        // replaces it before submitting.
        mParams["requestId"] = UUID.randomUUID().toString() //请求id
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        onUserVisible()
    }

    override fun onPause() {
        // Sent before super.onPause. For example, a resume at 1000 and a pause at 5000 give
        // begin_timestamp 1000 and end_timestamp 5000 in the same event.
        onUserInvisible()
        super.onPause()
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
}
