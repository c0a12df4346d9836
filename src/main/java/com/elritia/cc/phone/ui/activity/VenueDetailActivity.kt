/*
 * Shows one venue's details in a screen built from many optional sections. initView sizes the
 * header image to a 16:9 box, sets up four horizontal lists and wires pull-to-refresh, like and
 * share. loadData registers VenueDetailObserver on the view model's detailData and requests the
 * venue named by the "venue_id" intent extra; setVenueDetail then fills every section from a
 * VenueDetail. Share and the booking popup read the current detailData value when tapped, so they
 * do nothing until a response holding returnData has arrived.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import cn.sharesdk.onekeyshare.OnekeyShare

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.library_videoplayer.JZMediaExo
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.VenueDetail
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.adapter.VenueActivityAdapter
import com.elritia.cc.phone.ui.adapter.VenueLiveAdapter
import com.elritia.cc.phone.ui.adapter.VenueRoomAdapter
import com.elritia.cc.phone.ui.adapter.VenueVodAdapter
import com.elritia.cc.phone.ui.dialog.DateSelectPopupView
import com.elritia.cc.phone.viewmodel.VenueDetailVM
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_venue_detail.*

class VenueDetailActivity : BaseActivity<VenueDetailVM>() {
    companion object {
        /**
         * Does not start this activity: it opens WebViewActivity on the H5 venue page, passing the
         * id as the resId query parameter, with a fixed title and false as the last argument.
         */
        fun startVenueDetail(context: Context, id:String){
            WebViewActivity.startWebViewActivity(context,
                HttpUrls.getH5Page("venue-detail.html?resId=$id"),
                "场馆详情",
                false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_venue_detail
    }
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // Width is the full screen width and height is 9/16 of it with integer division, e.g. 1080
        // px wide gives 9720 / 16 = 607 px; requestLayout makes the changed params take effect.
        venue_image_container.layoutParams.width = ScreenUtils.getScreenWidth()
        venue_image_container.layoutParams.height = ScreenUtils.getScreenWidth() * 9 / 16
        venue_image_container.requestLayout()
        initRV()
        layout_header.setColorSchemeResources(R.color.baseColor)
        layout_refresh.setOnRefreshListener {
            // Refresh repeats the request with the same id, and the result comes back through the
            // observer added in loadData; the non-null assertion throws if the extra is absent.
            viewModel?.getVenueDetail(intent.getStringExtra("venue_id")!!)
        }
        title_bar.rightCustomView.run {
            // Single debouncing drops repeated taps that come within the library's debounce
            // interval, so one burst of taps runs the listener once.
            ClickUtils.applySingleDebouncing(findViewById<ImageView>(R.id.iv_like), LikeClickListener(this@VenueDetailActivity, intent))
            ClickUtils.applySingleDebouncing(findViewById<ImageView>(R.id.iv_share)) {
                // The chain yields null until a loaded returnData exists, so a tap before loading
                // does nothing.
                viewModel?.detailData?.value?.data?.returnData?.let {
                    showShare(it)
                }
            }
        }
    }

    override fun loadData() {
        viewModel?.let {
            // The observer is tied to this activity's lifecycle and receives both the view model
            // and the activity, which is how results reach setVenueDetail; the progress dialog is
            // shown before the request starts.
            it.detailData.observe(this, VenueDetailObserver(it, this@VenueDetailActivity))
            showProgress("加载中...")
            it.getVenueDetail(intent.getStringExtra("venue_id")!!)
        }
    }

    private fun initRV() {
        // One decoration instance with a 3 dp value is shared by all four lists.
        val spaceSizeFirst = SizeUtils.dp2px(3F)
        val itemDecoration = VenueItemDecoration(spaceSizeFirst)
        rv_activity_room.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // setHasFixedSize tells the RecyclerView that adapter content changes do not alter its own
        // size, so it can skip relayout of the parent.
        rv_activity_room.setHasFixedSize(true)
        rv_activity_room.addItemDecoration(itemDecoration)

        rv_rec_activity.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_rec_activity.setHasFixedSize(true)
        rv_rec_activity.addItemDecoration(itemDecoration)

        rv_venue_video.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_venue_video.setHasFixedSize(true)
        rv_venue_video.addItemDecoration(itemDecoration)

        rv_venue_live.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_venue_live.setHasFixedSize(true)
        rv_venue_live.addItemDecoration(itemDecoration)
    }

    // Every section sets its visibility in both branches, so calling this again after a refresh
    // leaves no section shown or hidden from the previous data.
    internal fun setVenueDetail(info: VenueDetail) {
        // The header uses the first venue image when the list has any; otherwise it falls back to
        // the poster URL.
        if (!info.venueImgs.isNullOrEmpty()) {
            Glide.with(this)
                .load(info.venueImgs!![0].file_root)
                .placeholder(R.drawable.place_holder)
                .into(venue_image)
        } else {
            Glide.with(this)
                .load(info.poster)
                .placeholder(R.drawable.place_holder)
                .into(venue_image)
        }
        // The VR row appears only when vrUrl is non-empty, and its link gets a listener built from
        // this detail.
        if (!TextUtils.isEmpty(info.vrUrl)) {
            ll_vr_container.visibility = View.VISIBLE
            ClickUtils.applySingleDebouncing(tv_vr_href, VenueVrClickListener(info))
        } else {
            ll_vr_container.visibility = View.GONE
        }
        venue_title.text = info.name
        val labelList = if (!TextUtils.isEmpty(info.lableNames)) info.lableNames?.split(",") else null

        // 场馆开放时间
        if (TextUtils.isEmpty(info.openTime)) {
            venue_openTime.visibility = View.GONE
        } else {
            venue_openTime.text = "开馆时间：" + info.openTime
            venue_openTime.visibility = View.VISIBLE
        }

        // 场馆联系电话
        if (TextUtils.isEmpty(info.phone)) {
            venue_phone.visibility = View.GONE
        } else {
            venue_phone.visibility = View.VISIBLE
            venue_phone.text = "联系电话：" + info.phone
        }

        // 场馆地址
        if (TextUtils.isEmpty(info.address)) {
            venue_address.visibility = View.GONE
        } else {
            venue_address.visibility = View.VISIBLE
            venue_address.text = "地址：" + info.address
            // Only a non-empty address gets a click listener, which receives the detail and this
            // activity.
            ClickUtils.applySingleDebouncing(venue_address, VenueAddressClickListener(info, this@VenueDetailActivity))
        }

        // 场馆占地面积
        if (TextUtils.isEmpty(info.area)) {
            venue_area.visibility = View.GONE
        } else {
            venue_area.visibility = View.VISIBLE
            venue_area.text = "面积：" + info.area
        }

        // 场馆容纳人数
        if (TextUtils.isEmpty(info.capacity)) {
            venue_capacity.visibility = View.GONE
        } else {
            venue_capacity.text = "容纳人数：" + info.capacity
            venue_capacity.visibility = View.VISIBLE
        }

        // 场馆服务用途
        if (TextUtils.isEmpty(info.venueUse)) {
            venue_use.visibility = View.GONE
        } else {
            venue_use.text = "可提供服务用途：" + info.venueUse
            venue_use.visibility = View.VISIBLE
        }

        // 场馆简介
        expand_text_view.text =
            if (TextUtils.isEmpty(info.venueDesc)) "\t\t" else "\t\t${info.venueDesc}"


        // Without firstMedia the player is hidden; with it, the player is set up in normal screen
        // mode using the JZMediaExo engine, and its poster follows the same image-or-poster
        // fallback as the header.
        if (TextUtils.isEmpty(info.firstMedia)) {
            // 场馆视频 空的时候则隐藏视频
            video_player.visibility = View.GONE
        } else {
            // 场馆视频 有数据则展示视频
            video_player.visibility = View.VISIBLE
            val dataSource = JZDataSource(info.firstMedia, "")
            video_player.setUp(dataSource, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
            if (!info.venueImgs.isNullOrEmpty()) {
                Glide.with(this)
                    .load(info.venueImgs!![0].file_root)
                    .placeholder(R.drawable.place_holder)
                    .into(video_player.posterImageView)
            } else {
                Glide.with(this)
                    .load(info.poster)
                    .placeholder(R.drawable.place_holder)
                    .into(video_player.posterImageView)
            }
        }

        // The stacked gallery is built only for two or more images; with zero or one image the
        // expand/collapse view is shown instead.
        if ((info.venueImgs?.size ?: 0) > 1) {
            layout_images.visibility = View.VISIBLE
            expand_collapse.visibility = View.GONE
            val containView = layout_images
            // Clearing first keeps a refresh from appending a second copy of the gallery.
            containView.removeAllViews()
            val layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // The same params object is mutated on each pass and then copied when added, so each
            // image keeps its own margin: 10 dp above the first, 5 dp above the rest.
            info.venueImgs!!.forEachIndexed { index, picImg ->
                if (index == 0) {
                    layoutParams.topMargin = SizeUtils.dp2px(10f)
                } else {
                    layoutParams.topMargin = SizeUtils.dp2px(5f)
                }
                val image = ImageView(this)
                Glide.with(this)
                    .load(picImg.file_root)
                    .placeholder(R.drawable.place_holder)
                    .centerCrop()
                    .into(image)
                containView.addView(image, LinearLayout.LayoutParams(layoutParams))
            }

        } else {
            expand_collapse.visibility = View.VISIBLE
            layout_images.visibility = View.GONE
        }

        // 场馆预订须知
        venue_hint.text = if (TextUtils.isEmpty(info.tip)) "\t\t暂无" else "\t\t${info.tip}"

        if (!info.venueRoomList.isNullOrEmpty()) {
            activity_room.visibility = View.VISIBLE
            rv_activity_room.visibility = View.VISIBLE
            // toMutableList hands the adapter a new list rather than the detail's own list.
            val roomAdapter = VenueRoomAdapter(info.venueRoomList!!.toMutableList())
            rv_activity_room.adapter = roomAdapter
            roomAdapter.setOnItemClickListener(VenueRoomItemClickListener)
        } else {
            activity_room.visibility = View.GONE
            rv_activity_room.visibility = View.GONE
        }

        // activityList is used without a null check, unlike the other lists. The count text shows
        // activitySize from the response, not the list's size.
        if (info.activityList.isNotEmpty()) {
            activity_line.visibility = View.VISIBLE
            layout_activity_title.visibility = View.VISIBLE
            rv_rec_activity.visibility = View.VISIBLE
            activitys_num.text = "共有${info.activitySize}个活动"
            ClickUtils.applySingleDebouncing(activitys_num) {
                // The events screen gets the venue id under the key "venueId", read from this
                // activity's launch intent.
                val intent = Intent(it.context, VenueEventActivity::class.java)
                intent.putExtra("venueId", getIntent().getStringExtra("venue_id"))
                ActivityUtils.startActivity(intent)

            }
            val actAdapter = VenueActivityAdapter(info.activityList.toMutableList())
            actAdapter.setOnItemClickListener(VenueActivityItemClickListener)
            rv_rec_activity.adapter = actAdapter
        } else {
            activity_line.visibility = View.GONE
            layout_activity_title.visibility = View.GONE
            rv_rec_activity.visibility = View.GONE
        }

        if (!info.mediaList.isNullOrEmpty()) {
            // activity_line is also set by the activity section above; this branch runs later, so
            // its result is the final visibility.
            activity_line.visibility = View.VISIBLE
            layout_vod_title.visibility = View.VISIBLE
            rv_venue_video.visibility = View.VISIBLE
            tv_activity_media_num.text = "共有${info.mediaSize}个点播"
            ClickUtils.applySingleDebouncing(tv_activity_media_num) {
                // Here intent is the activity's launch intent, read at tap time.
                VenueVodActivity.startVenueVod(it.context, intent.getStringExtra("venue_id")!!)
            }
            val videoAdapter = VenueVodAdapter(info.mediaList!!.toMutableList())
            rv_venue_video.adapter = videoAdapter
            videoAdapter.setOnItemClickListener(VenueVodItemClickListener)
        } else {
            activity_line.visibility = View.GONE
            layout_vod_title.visibility = View.GONE
            rv_venue_video.visibility = View.GONE
        }

        if (!info.liveList.isNullOrEmpty()) {
            media_line.visibility = View.VISIBLE
            layout_live_title.visibility = View.VISIBLE
            rv_venue_live.visibility = View.VISIBLE
            tv_activity_live_num.text = "共有${info.liveSize}个直播"
            // The live count label gets a listener built from this detail; the list size is logged
            // before the adapter is filled.
            ClickUtils.applySingleDebouncing(tv_activity_live_num, VenueLiveClickListener(info))
            LogUtils.i("liveList_size：${info.liveList!!.size}")
            val videoAdapter = VenueLiveAdapter(info.liveList!!.toMutableList())
            rv_venue_live.adapter = videoAdapter
            videoAdapter.setOnItemClickListener(VenueLiveItemClickListener)
        } else {
            media_line.visibility = View.GONE
            layout_live_title.visibility = View.GONE
            rv_venue_live.visibility = View.GONE
        }

        // Each QR code block is shown only when its URL is non-empty, loaded without a
        // placeholder.
        if (!TextUtils.isEmpty(info.qrCodeUrl)) {
            ll_wechat_qr_code.visibility = View.VISIBLE
            Glide.with(this)
                .load(info.qrCodeUrl)
                .into(iv_qr_wechat)
        } else {
            ll_wechat_qr_code.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(info.appQrCodeUrl)) {
            ll_app_qr_code.visibility = View.VISIBLE
            Glide.with(this)
                .load(info.appQrCodeUrl)
                .into(iv_qr_app)
        } else {
            ll_app_qr_code.visibility = View.GONE
        }

        // 设置底部预约按钮
        if (info.canOrder == 1) {
            venue_detail_bt.isEnabled = false
            venue_detail_bt.text = "请直接前往场馆地址"
        } else {
            venue_detail_bt.isEnabled = true
            ClickUtils.applySingleDebouncing(venue_detail_bt) {
                if (InfoBiz.isLogin()) {
                    showDateSelect()
                } else {
                    ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                }
            }
        }

        // The like icon's selected state and image both follow isCollect, so after a refresh they
        // match the server's value.
        title_bar.rightCustomView.run {
            findViewById<ImageView>(R.id.iv_like).isSelected = info.isCollect
            findViewById<ImageView>(R.id.iv_like).setImageResource(if (info.isCollect) R.mipmap.icon_like else R.mipmap.icon_like_un)
        }
    }

    private fun showDateSelect() {
        // The popup gets this activity and 0, plus a callback taking the chosen date; the callback
        // rereads detailData at selection time and passes name, open time, poster, id as a string
        // and the date to VenueOrderActivity.
        val dateSelectPopupView = DateSelectPopupView(this, 0) {
            viewModel?.detailData?.value?.data?.returnData?.let { data ->
                val intent = Intent(this, VenueOrderActivity::class.java)
                intent.putExtra("venueName", data.name)
                intent.putExtra("venueOpenTime", data.openTime)
                intent.putExtra("venuePoster", data.poster)
                intent.putExtra("venueId", data.id.toString())
                intent.putExtra("date", it)
                ActivityUtils.startActivity(intent)

            }
        }
        // XPopup wraps the custom view and shows it over this activity.
        XPopup.Builder(this)
            .asCustom(dateSelectPopupView)
            .show()
    }

    private fun showShare(detailBean: VenueDetail) {
        val oks = OnekeyShare()
        //关闭sso授权
        oks.disableSSOWhenAuthorize()

        oks.setTitle(detailBean.name)
        // The thumbnail is the poster URL with an image-resize query requesting a width of 100
        // appended.
        oks.setImageUrl("${detailBean.poster}?x-oss-process=image/resize,w_100")
        // One H5 link, built from a map carrying resId, is reused as the title URL, the content
        // URL and the site URL.
        val webPageLink = HttpUrls.getH5Page("venue-detail.html", hashMapOf(
            "resId" to detailBean.id.toString()
            ))
        oks.titleUrl = webPageLink
        oks.setText(detailBean.venueDesc)
        oks.url = webPageLink
        oks.setComment(detailBean.name)
        // The site field carries the app's display name.
        oks.site = AppUtils.getAppName()
        oks.setSiteUrl(webPageLink)
        // 启动分享GUI
        oks.show(this)
    }
}
