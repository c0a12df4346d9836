/*
 * Runs once the visitor-count fetch reports back: it ignores its Boolean argument, reads the
 * BrowsePeopleBean that BrowseTask stored in the shared Ref, and shows its nowPeople text in
 * show_gk_people; a null or empty value leaves the view's text unchanged.
 */
package com.elritia.cc.phone.ui.activity.live

import android.util.Log
import android.widget.TextView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BrowsePeopleBean
import kotlin.jvm.internal.Ref

internal class BrowseResultCallback(
    private val callback: ShowDataCallback4,
    private val browseBean: Ref.ObjectRef<BrowsePeopleBean?>
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        Log.e(callback.activity.TAG, "showData: 成功")
        browseBean.element?.returnData?.nowPeople?.apply {
            if (isNotEmpty()) {
                callback.activity.findViewById<TextView>(R.id.show_gk_people).text = this
            }
        }
    }

}
