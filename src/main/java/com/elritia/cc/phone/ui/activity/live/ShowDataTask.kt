/*
 * Refreshes the live room's viewer count and play address. It fetches browse data for the
 * activity's live id. On success it writes the current viewer count into tv_scan, and it restarts
 * playback only when the server reports a new stream URL.
 */
package com.elritia.cc.phone.ui.activity.live

import android.util.Log
import android.widget.TextView
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BrowsePeopleBean
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import java.util.concurrent.FutureTask
import kotlin.jvm.internal.Ref

// 更新直播间人气
class ShowDataTask( private val activity: LiveDetailActivity ) : () -> Unit {
override  fun invoke(){
    val browseBean = Ref.ObjectRef<BrowsePeopleBean?>()
    browseBean.element = null
    createObservable {
        val liveBrowseTask: FutureTask<BrowsePeopleBean> = createFutureTask { LiveListBiz.liveBrowse(activity.liveId) }
        browseBean.element = liveBrowseTask.get()
        true
    }.bind(activity,
        {
            Log.e(activity.TAG, "showData: 成功")
            val data = browseBean.element
            // A null response or missing returnData skips every update; an empty nowPeople keeps
            // the old count, but the URL is still checked.
            if (data != null) {
                data.returnData?.let { browseData ->
                    if (!browseData.nowPeople.isNullOrEmpty()) {
                        activity.findViewById<TextView>(R.id.tv_scan).text =
                            browseData.nowPeople
                    }
                    researchLiveUrl(browseData.liveUrl)
                }
            }
        })

}
private fun researchLiveUrl(liveUrl: String?) {
    // Empty or literal "null" URLs are ignored. For example, with playUrl "a", a liveUrl of "a"
    // does nothing, while a liveUrl of "b" sets playUrl to "b" and restarts playback.
    if (!liveUrl.isNullOrEmpty() && liveUrl.length > 0 && liveUrl != "null" && liveUrl != activity.playUrl) {
        activity.playUrl = liveUrl
        activity.initPlay(activity.playUrl)
    }
}
}
