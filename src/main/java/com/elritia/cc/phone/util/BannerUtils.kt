/*
 * Banner helpers. They convert dp using the system density and log only while isDebugMode is set.
 * They map a position in a long looping page range back to a page index, and they keep a weak
 * reference to one shared video player for other code to set and fetch.
 */
package com.elritia.cc.phone.util

import android.content.res.Resources
import android.util.Log
import java.lang.ref.WeakReference
import com.elritia.cc.phone.videoplay.SampleCoverVideo

object BannerUtils {
    var isDebugMode = false
    private const val TAG = "BVP"
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun log(tag: String?, msg: String?) {
        if (isDebugMode) {
            Log.e(tag, msg!!)
        }
    }

    fun log(msg: String?) {
        if (isDebugMode) {
            log(TAG, msg)
        }
    }

    /**
     * 传回实际位置的方法
     */
    fun getRealPosition(position: Int, pageSize: Int): Int {
        // For example, position 7 with pageSize 3 gives 10 % 3 = 1. A pageSize of 0 returns 0
        // instead of dividing.
        return if (pageSize == 0) {
            0
        } else (position + pageSize) % pageSize
    }

    /**
     * 因为需要复用的view在滑动过程中的变化范围为 0 -499 或 500 - 999....所以每次需要重新计算闲置的view需要显示的数据的起始值
     */
    fun getOriginalPosition(pageSize: Int): Int {
        // With pageSize 3, 500 % 3 = 2 gives 498. This is a multiple of pageSize near the middle
        // of the range, so getRealPosition maps it to page 0. pageSize must be non-zero.
        return 500 - 500 % pageSize
    }

    /**
     * Held weakly, so storing the player here does not keep it alive. getPlayer returns null once
     * it has been collected or if none was set.
     */
    private var gsyVideoPlayer: WeakReference<SampleCoverVideo>? = null

    fun getPlayer(): SampleCoverVideo? {
        return gsyVideoPlayer?.get()
    }

    fun setPlayer(sampleCoverVideo: SampleCoverVideo) {
        gsyVideoPlayer = WeakReference(sampleCoverVideo)
    }

}
