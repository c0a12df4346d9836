/*
 * Queues statistic events on a background HandlerThread and sends them through
 * StatisticBiz.submitDetail. submit posts the caller's map as a message, and StatisticHandler runs
 * upload on that thread. upload merges in the common fields, user id and network type, caches the
 * result, persists the cache text through SPUtils, then takes the first cached entry out and
 * submits it.
 */
package com.elritia.cc.phone.statistic

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log

import com.blankj.utilcode.util.SPUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.util.NetworkUtil
import com.elritia.cc.phone.util.NetworkUtil.NetType

import java.io.Serializable
import java.util.Collections
import java.util.Vector
import java.util.concurrent.CopyOnWriteArrayList

class StatisticDetailManager private constructor() : Serializable {
    private val mCommonParams = HashMap<String, String>()
    /**
     * Pending events: each upload adds one entry at the end and removes the first, so the size
     * ends where it began.
     */
    private var mMemoryCacheParams = CopyOnWriteArrayList<HashMap<String, String>>()
    private var mGroupDataParams = Vector<HashMap<String, String>>(1)
    private var mHandler: Handler
    private val WHAT_SUBMIT: Int

    private fun readResolve(): Any? {
        // keeps the singleton on deserialization
        return instance
    }

    fun submit(params: HashMap<String, String>) {
        val message = mHandler.obtainMessage(WHAT_SUBMIT)
        message.obj = params
        mHandler.sendMessage(message)
    }

    /**
     * Caller keys are copied first, so common fields and the user id overwrite any caller value
     * under the same key; the caller's map is not changed.
     */
    private fun appendCommonParams(params: HashMap<String, String>): HashMap<String, String> {
        val param = HashMap<String, String>()
        param.putAll(params)
        param.putAll(mCommonParams)
        param[StatisticConstant.VISIT_TYPE_DIC] = InfoBiz.getUserId()
        param[StatisticConstant.CLIENT_USER_ID] = InfoBiz.getUserId()
        val netType: NetType = NetworkUtil.getNetworkType(MyApp.appContext)
        // Other network types leave NETWORK_TYPE_DIC unset.
        when (netType) {
            NetType.TYPE_WIFI -> param[StatisticConstant.NETWORK_TYPE_DIC] = "NETWORK_TYPE_1"

            NetType.TYPE_MOBILE -> param[StatisticConstant.NETWORK_TYPE_DIC] = "NETWORK_TYPE_2"

            NetType.TYPE_NONE -> param[StatisticConstant.NETWORK_TYPE_DIC] = "NETWORK_TYPE_NONE"

            else -> {}
        }
        return param
    }

    private fun addParamsCache(params: HashMap<String, String>) {
        mMemoryCacheParams.add(params)
        updateLocalCache()
    }


    private fun updateLocalCache() {
        if (!mMemoryCacheParams.isEmpty()) {//为空则不操作
            // Stores the list's toString text, not JSON, under one fixed key, replacing the
            // earlier value.
            SPUtils.getInstance().put("StatisticManagerCatch", mMemoryCacheParams.toString())
        }
    }


    fun upload(params: HashMap<String, String>) {
        addParamsCache(appendCommonParams(params))
        if (mMemoryCacheParams.size > 0) {
            mGroupDataParams.clear()
            // subList(0, 1) is a view of the first entry; clearing the wrapper after the copy
            // removes that entry from mMemoryCacheParams itself.
            val temp = Collections.synchronizedList(mMemoryCacheParams.subList(0, 1))
            mGroupDataParams.addAll(temp)
            temp.clear()
            updateLocalCache()
            // A copy is passed, so a later clear of mGroupDataParams cannot empty the list the
            // async work reads.
            submitMulti(Vector(mGroupDataParams))
        }
    }


    private fun submitMulti(list: Vector<HashMap<String, String>>) {
        if (list.isNotEmpty()) {
            // Only list[0] is sent; the first callback just logs the value it receives.
            createObservable { StatisticBiz.submitDetail(list[0]) }.bind({
                Log.e("TAG", "submitMulti: " + it)
            }) {

            }
        }
    }

    inner class StatisticHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            try {
                if (msg.what == WHAT_SUBMIT) {
                    // An unchecked cast: a non-map obj throws here, and the catch below logs it so
                    // the looper keeps running.
                    val map = msg.obj as HashMap<String, String>
                    upload(map)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("TAG", "handleMessage: " + Unit)
            }
        }
    }

    companion object {

        @JvmStatic
        val instance: StatisticDetailManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            StatisticDetailManager()
        }
    }

    init {
        mMemoryCacheParams.clear()
        mCommonParams[StatisticConstant.API_KEY] = "api_post_saveUserBehavior"
        mCommonParams[StatisticConstant.DEVICETYPE] = "DIC_DEVICE_TYPE_2"
        mCommonParams[StatisticConstant.LABEL_FROM_TYPE] = ""
        mCommonParams[StatisticConstant.DEVICE_IDENTITY_DIC] = "DIC_VISIT_TYPE_1 "
        // The user id is read when the singleton is built and read again for each event.
        mCommonParams[StatisticConstant.VISIT_TYPE_DIC] =
            InfoBiz.getUserId()
        mCommonParams[StatisticConstant.CLIENT_USER_ID] =
            InfoBiz.getUserId()
        // The thread must be started before looper is read, because getLooper waits for the
        // started thread to prepare its looper.
        val thread = HandlerThread("StatisticDetailManager")
        thread.start()
        mHandler = StatisticHandler(thread.looper)
        WHAT_SUBMIT = 101
    }
}
