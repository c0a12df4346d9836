package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ActivityEntity
import com.elritia.cc.phone.bean.VenueDetail
import com.elritia.cc.phone.bean.VenueDetailResponse
import com.elritia.cc.phone.bean.VenueLive
import com.elritia.cc.phone.bean.VenueMedia
import com.elritia.cc.phone.bean.VenueRoom
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.util.CommonUtils
import com.elritia.cc.phone.viewmodel.VenueDetailVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.network.BaseResponse

/** The venue's detail reply: fills the screen and records the visit; a failed reply shows its message. */
internal class VenueDetailObserver(
    private val vm: VenueDetailVM,
    private val activity: VenueDetailActivity
) : Observer<BaseResponse<VenueDetailResponse>> {
    override fun onChanged(value: BaseResponse<VenueDetailResponse>) {
        activity.dismissProgress()
        activity.findViewById<SmartRefreshLayout>(R.id.layout_refresh)?.finishRefresh()
        val info = value.data?.returnData
        if (value.isSuccess && info != null) {
            activity.setVenueDetail(info)
            vm.saveUserBehavior(info.id.toString())
        } else {
            ToastUtils.showShort(value.msg)
        }
    }
}

/** Collect / uncollect the venue of the intent's "venue_id"; guests are sent to login. */
internal class LikeClickListener(
    private val activity: VenueDetailActivity,
    private val intent: Intent
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!InfoBiz.isLogin()) {
            ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
            return
        }
        val id = intent.getStringExtra("venue_id") ?: return
        val like = activity.findViewById<ImageView>(R.id.iv_like)
        val collect = !like.isSelected
        activity.viewModel?.userVenueCollect(id, collect) {
            if (it.isSuccess) {
                like.isSelected = collect
                like.setImageResource(if (collect) R.mipmap.icon_like else R.mipmap.icon_like_un)
                ToastUtils.showShort(if (collect) "收藏成功！" else "取消收藏成功！")
            } else {
                ToastUtils.showShort(if (collect) "收藏失败！" else "取消收藏失败！")
            }
        }
    }
}

/** Even gaps between the cards of a horizontal list. */
internal class VenueItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space
        outRect.right = space
    }
}

/** Opens the venue's VR tour. */
internal class VenueVrClickListener(private val info: VenueDetail) : View.OnClickListener {
    override fun onClick(v: View) {
        WebViewActivity.startWebViewActivity(v.context, info.vrUrl, info.name)
    }
}

/** Opens the route to the venue on the map page. */
internal class VenueAddressClickListener(
    private val info: VenueDetail,
    private val activity: VenueDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        WebViewActivity.startWebViewActivity(
            activity,
            HttpUrls.getH5Page("venues-map.html?longitude=${info.longitude}&latitude=${info.latitude}"),
            info.address
        )
    }
}

/** A room card: book it on the room's page. */
internal object VenueRoomItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val room = adapter.getItem(position) as? VenueRoom ?: return
        WebViewActivity.startWebViewActivity(
            view.context,
            HttpUrls.getH5Page("web2.1/activity-room.html?resId=${room.id}&venueId=${room.venueId}"),
            room.roomName
        )
    }
}

/** An event card: the activity's detail. */
internal object VenueActivityItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as? ActivityEntity ?: return
        CommonUtils.jumpPage(view.context, "DIC_RESOURCE_TYPE_7", item.id.toString())
    }
}

/** A video card: the video's detail. */
internal object VenueVodItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val media = adapter.getItem(position) as? VenueMedia ?: return
        VodDetailActivity.startVodDetailActivity(view.context, media.resId.toString())
    }
}

/** 共有N个直播: the venue's lives. */
internal class VenueLiveClickListener(private val info: VenueDetail) : View.OnClickListener {
    override fun onClick(v: View) {
        LiveListActivity.startLiveListActivity(v.context, "888", "直播", info.id.toString())
    }
}

/** A live card: the live's detail page. */
internal object VenueLiveItemClickListener : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val live = adapter.getItem(position) as? VenueLive ?: return
        CommonUtils.jumpPage(view.context, "DIC_RESOURCE_TYPE_8", live.resId.toString())
    }
}
