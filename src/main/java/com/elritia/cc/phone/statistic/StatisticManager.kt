/*
 * Collects statistic events, adds fixed device and site parameters, and submits them from a
 * dedicated background thread. Callers post a map through openSubmit or closeSubmit, and
 * StatisticHandler receives it on the HandlerThread looper and calls upload. upload stamps the
 * common parameters, queues the map in mMemoryCacheParams and saves the queue as a string. It then
 * moves the oldest entry into mGroupDataParams for submitMulti, and because one looper handles
 * every message, uploads run one at a time in posting order.
 */
package com.elritia.cc.phone.statistic

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.network.HttpUrls
import java.io.Serializable
import java.util.Collections
import java.util.Vector
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmStatic

class StatisticManager private constructor() : Serializable {
    private val WHAT_SUBMIT = 101
    private val mCommonParams: HashMap<String, String> = HashMap<String, String>()
    private var mMemoryCacheParams: java.util.concurrent.CopyOnWriteArrayList<HashMap<String, String>> =
            CopyOnWriteArrayList<HashMap<String, String>>()
    private var mGroupDataParams: Vector<HashMap<String, String>> = Vector<HashMap<String, String>>(1)
    private var mHandler: Handler
    /**
     * Deserialization returns the shared lazy instance, so no second copy appears.
     */
    private fun readResolve(): Any {
        return instance
    }

    private fun setBrand() {
        val brand: String = Build.BRAND
        mCommonParams["browser"] = brand
    }

    private fun setMobileVersion() {
        mCommonParams["browser_core"] = "Android " + Build.VERSION.RELEASE
    }

    /**
     * Height comes first, for example 2340*1080 for a screen 2340 high and 1080 wide.
     */
    private fun setResolution() {
        val resolution: String = String.format("%d*%d",
                MyApp.Companion.getScreenHeight(), MyApp.Companion.getScreenWidth())
        if (resolution.isEmpty()) {
            mCommonParams.remove("resolution")
        } else {
            mCommonParams["resolution"] = resolution
        }
    }

    /**
     * Hands the map to the background handler, so upload never runs on the caller's thread.
     */
    fun openSubmit(params: HashMap<String, String>) {
        val msg: Message = mHandler.obtainMessage(WHAT_SUBMIT)
        msg.obj = params
        mHandler.sendMessage(msg)
    }

    /**
     * Posts the same WHAT_SUBMIT message as openSubmit, so both go through the same path.
     */
    fun closeSubmit(params: HashMap<String, String>) {
        val msg: Message = mHandler.obtainMessage(WHAT_SUBMIT)
        msg.obj = params
        mHandler.sendMessage(msg)
    }

    /**
     * Common parameters are copied after the caller's map, so they win on shared keys: a caller
     * value for language becomes zh-CN. cookie_id is reread so it reflects the current
     * InfoBiz.userId, not the value read at init.
     */
    private fun appendCommonParams(params: HashMap<String, String>): HashMap<String, String> {
        val commonMap = HashMap<String, String>()
        commonMap.putAll(params)
        commonMap.putAll(mCommonParams)
        commonMap["cookie_id"] = InfoBiz.userId
        return commonMap
    }

    private fun addParamsCache(params: HashMap<String, String>) {
        mMemoryCacheParams.add(params)
        updateLocalCache()
    }

    /**
     * An empty list skips the write, so the stored preference keeps its last content.
     */
    private fun updateLocalCache() {
        if (!mMemoryCacheParams.isEmpty()) {
            SPUtils.getInstance().put("StatisticManagerCatch", mMemoryCacheParams.toString())
        }
    }

    /**
     * Trace with an empty queue: upload(P) queues P plus the common keys, copies that one entry
     * into mGroupDataParams, removes it from the queue and submits it. Any older queued entry
     * would go first, since index 0 is taken.
     */
    fun upload(params: HashMap<String, String>) {
        addParamsCache(appendCommonParams(params))
        if (mMemoryCacheParams.size > 0) {
            mGroupDataParams.clear()
            val list: MutableList<HashMap<String, String>> = Collections.synchronizedList(mMemoryCacheParams.subList(0, 1))
            mGroupDataParams.addAll(list)
            // Clearing the sublist view removes the first element from mMemoryCacheParams itself.
            list.clear()
            updateLocalCache()
            submitMulti(mGroupDataParams)
        }
    }

    /**
     * Only the first map is sent, through createObservable, and the result is only logged.
     */
    private fun submitMulti(mList: Vector<HashMap<String, String>>) {
        if (mList.isNotEmpty()) {
            val first = mList[0]
            createObservable {
                StatisticBiz.submit(first)
            }.bind({
                Log.e("TAG", "submitMulti: $it")
            }) {

            }
        }
    }

    inner class StatisticHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            try {
                if (msg.what == WHAT_SUBMIT) {
                    // Anything thrown here is caught below, so the looper keeps handling later
                    // messages.
                    val params = msg.obj as HashMap<String, String>
                    upload(params)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("TAG", "handleMessage: $e")
            }
        }
    }

    companion object {
        @JvmStatic
        val instance: StatisticManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StatisticManager()
        }
    }

    /**
     * The common parameters are filled before the HandlerThread starts, and mHandler has no
     * initializer, so it must be assigned here.
     */
    init {
        mMemoryCacheParams.clear()
        val ua = System.getProperty("http.agent")
        mCommonParams["device_type"] = "2"
        mCommonParams["site_id"] = "20210104"
        mCommonParams["access_domain"] = HttpUrls.getBaseH5Url()
        mCommonParams["language"] = "zh-CN"
        mCommonParams["user_agent"] = ua!!
        mCommonParams["cookie_id"] = InfoBiz.userId
        setBrand()
        setMobileVersion()
        setResolution()
        val thread = HandlerThread("StatisticManager")
        thread.start()
        val looper = thread.looper
        mHandler = StatisticHandler(looper)
    }
}
