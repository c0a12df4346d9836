/*
 * Renders an activity's HTML description in a WebView that is built anew on every setDetailInfo
 * call and added to the layout_web container. Existing WebViews are removed and destroyed before
 * each new one is added and again in onDestroyView, so each update leaves one in the container.
 * The lifecycle hooks do nothing, so content arrives only through setDetailInfo, which needs the
 * fragment view to exist.
 */
package com.elritia.cc.phone.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.welberel.library_base.base.BaseLazyFragment
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ActivityDetail
import com.elritia.cc.phone.util.CommonUtils
import com.tencent.smtt.sdk.WebView

/*
* @description: 活动详情
*/
class ActivityDetailFragment : BaseLazyFragment<NoViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_activity_detail

    override fun lazyLoad() {
    }

    override fun loadData() {
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }

    fun setDetailInfo(data: ActivityDetail) {
        val layoutWeb = requireView().findViewById<LinearLayout>(R.id.layout_web)
        // Posting defers the swap to the container's message queue, where it runs on the UI
        // thread.
        layoutWeb?.post(object : Runnable {
            override fun run() {
                clearWebViews(requireView().findViewById(R.id.layout_web))
                val webView = WebView(context)
                // A null description becomes an empty string, so an empty page is still loaded
                // rather than failing.
                webView.loadDataWithBaseURL(null, CommonUtils.getHtmlData(data.activityDesc ?: ""), "text/html", "utf-8", null)
                requireView().findViewById<LinearLayout>(R.id.layout_web).addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        })
    }

    override fun onDestroyView() {
        // Runs before super while the view is still reachable; view? makes this a no-op if none
        // exists.
        clearWebViews(view?.findViewById(R.id.layout_web))
        super.onDestroyView()
    }

    private fun clearWebViews(layout: LinearLayout?) {
        if (layout == null) return
        // WebViews are collected before removeAllViews empties the container; other children are
        // removed but not destroyed.
        val webViews = (0 until layout.childCount).mapNotNull { layout.getChildAt(it) as? WebView }
        layout.removeAllViews()
        webViews.forEach { it.destroy() }
    }
}
