package com.elritia.cc.phone.ui.adapter.home

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ActivityBean
import com.elritia.cc.phone.bean.CategoryBean
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.ui.activity.ActivityListActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.youth.banner.listener.OnBannerListener

// The item spacing and click handlers of HomeActivityAdapter's sections.

/** Puts [space] px between the items of a list (none before the first). */
class SpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = space
    }
}

/** An activity (or work) opens its app page, as the notice lists do. */
class RankListener(private val data: ActivityBean) : View.OnClickListener {
    override fun onClick(v: View) {
        WebViewActivity.startWebViewActivity(v.context, data.special_app_url, "活动")
    }
}

fun ActivityBean.activityListener(view: View) = RankListener(this).onClick(view)

fun HomeActivityAdapter.HomeActivityViewHolder.noticeItemListener(position: Int) {
    (noticeAdapter.getItem(position) as? ActivityBean)?.let { RankListener(it).onClick(itemView) }
}

/** 查看全部: the activity list. */
fun lookAllListener(view: View) = startActivityList(view.context, null, null)

/** The rank's 查看全部: the activity list. */
fun allTagListener(view: View) = startActivityList(view.context, null, null)

/** A group's 更多: the activity list under the group's title. */
class GroupMoreListener(
    private val title: String,
    adapter: HomeActivityAdapter,
    private val holder: HomeActivityAdapter.HomeActivityViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) = startActivityList(holder.itemView.context, title, null)
}

/** A category: the activity list of that category. */
class CategoryListener(private val category: CategoryBean) : View.OnClickListener {
    override fun onClick(v: View) =
        startActivityList(v.context, category.name ?: category.categoryName, category.id ?: category.categoryId)
}

private fun startActivityList(context: Context, title: String?, categoryId: String?) {
    context.startActivity(
        Intent(context, ActivityListActivity::class.java)
            .putExtra("title", title)
            .putExtra("categoryId", categoryId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/** A recommended item opens its detail. */
class RecommendListener(private val data: Recommend) : View.OnClickListener {
    override fun onClick(v: View) = openRecommend(v.context, data)
}

/** A banner page opens its item's detail. */
class BannerListener(private val holder: HomeActivityAdapter.HomeActivityViewHolder) : OnBannerListener<Recommend> {
    override fun OnBannerClick(data: Recommend?, position: Int) {
        data?.let { openRecommend(holder.itemView.context, it) }
    }
}

private fun openRecommend(context: Context, data: Recommend) {
    JumpUtil.startWebViewActivity(
        context, data.resType, data.logicSourceId, data.detailId, null, data.topicAppUrl, data.publishAppUrl
    )
}

/** A banner page shows its item's poster. */
fun bannerLoader(data: Recommend, view: ImageView) {
    BitmapHelp.displayImage(data.poster, view, R.drawable.place_holder)
}
