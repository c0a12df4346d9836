package com.elritia.cc.phone.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.bean.PubDanceVod
import com.elritia.cc.phone.bean.RecVod
import com.elritia.cc.phone.bean.RecommendVod
import com.elritia.cc.phone.bean.ResVod
import com.elritia.cc.phone.ui.activity.VodDetailActivity
import com.elritia.cc.phone.util.CommonUtils
import kotlin.jvm.internal.Ref

/** The gap between the cards of the horizontal recommendation row. */
internal class VodItemDecoration(private val gap: Ref.IntRef) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = gap.element
        outRect.right = gap.element
    }
}

/** A recommended item opens by its resource type. */
internal class RecommendVodClickListener(private val vod: RecommendVod) : View.OnClickListener {
    override fun onClick(v: View) = CommonUtils.jumpPage(v.context, vod.resType, vod.resId.toString())
}

/** A square-dance video opens its video detail. */
internal class PubDanceVodClickListener(private val vod: PubDanceVod) : View.OnClickListener {
    override fun onClick(v: View) = VodDetailActivity.startVodDetailActivity(v.context, vod.resourceId.toString())
}

/** A resource video opens its video detail. */
internal class ResVodClickListener(private val vod: ResVod) : View.OnClickListener {
    override fun onClick(v: View) = VodDetailActivity.startVodDetailActivity(v.context, vod.resourceId.toString())
}

/** A recommended video opens its video detail. */
internal class RecVodClickListener(private val vod: RecVod) : View.OnClickListener {
    override fun onClick(v: View) = VodDetailActivity.startVodDetailActivity(v.context, vod.ResID.toString())
}
