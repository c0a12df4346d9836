/*
 * Shows a video-on-demand detail screen: it requests the detail list for the "vod_id" intent extra
 * through VodDetailVM, plays the selected entry in an AGVideo player, and lists episodes and
 * recommendations in two grids that do not scroll on their own. loadData registers observers for
 * vodData and recData before it starts the request. setVodDetail then fills the episode grid, and
 * setVodDetailInfo loads one entry into the player and the text views. The shared resId field
 * holds the selected entry's MDetailId and is read whenever the websocket is opened, either when
 * playback starts or when a websocket event arrives. Like and share buttons are added to the
 * player's title menu, and the lifecycle callbacks forward to Jzvd's static pause, resume and
 * release helpers.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import cn.sharesdk.onekeyshare.OnekeyShare

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.library_videoplayer.AGVideo
import com.elritia.cc.library_videoplayer.JZMediaExo
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.RecVod
import com.elritia.cc.phone.bean.VodDetail
import com.elritia.cc.phone.bean.VodDetailResponse
import com.elritia.cc.phone.bean.VodRecResponse
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.adapter.VodPlayAdapter
import com.elritia.cc.phone.ui.adapter.VodRecAdapter
import com.elritia.cc.phone.util.CommonUtils
import com.elritia.cc.phone.viewmodel.VodDetailVM
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_vod_detail.*

class VodDetailActivity : BaseActivity<VodDetailVM>(true) {

    // Episode grid adapter, assigned in initVodRV; it must exist before setVodDetail or an episode
    // click uses it.
    private lateinit var vodAdapter: VodPlayAdapter
    private lateinit var recAdapter: VodRecAdapter
    // MDetailId of the entry currently loaded, empty until the first setVodDetailInfo; it is sent
    // with vod_id to saveUserData and initWebSocket.
    private var resId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_vod_detail
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initAGVideo()
        initVodRV()
        initVodRecRV()
    }

    override fun loadData() {
        handleEvent()

        viewModel?.apply {
            // Every result hides the progress dialog. A successful response is only applied when
            // returnCode is 1; other codes are dropped without a message.
            vodData.observe(this@VodDetailActivity, object : Observer<BaseResponse<VodDetailResponse>> {
                override fun onChanged(response: BaseResponse<VodDetailResponse>) {
                    dismissProgress()
                    if (response.isSuccess()) {
                        val data = response.data
                        if (data != null && data.returnCode == 1) {
                            setVodDetail(data.returnData)
                        }
                    } else {
                        ToastUtils.showShort(response.msg)
                    }
                }
            })
            recData.observe(this@VodDetailActivity, object : Observer<BaseResponse<VodRecResponse>> {
                override fun onChanged(response: BaseResponse<VodRecResponse>) {
                    if (response.isSuccess()) {
                        val data = response.data
                        if (data != null) {
                            if (data.returnCode == 1) {
                                recAdapter.setList(data.returnData)
                            }
                        }
                    } else {
                        ToastUtils.showShort(response.msg)
                    }
                }

            })

            showProgress("加载中...")
            // The !! throws if the activity was opened without a vod_id extra;
            // startVodDetailActivity always supplies one.
            val vodId = intent.getStringExtra("vod_id")!!
            getVodDetail(vodId)

            addMediaScore()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of "vod_id" by the like click, share and
        // saveUserData see the new id.
        setIntent(intent)

        viewModel?.apply {
            showProgress("加载中...")
            val vodId = this@VodDetailActivity.intent.getStringExtra("vod_id")!!
            getVodDetail(vodId)

            addMediaScore()
        }
    }

    private fun initAGVideo() {
        val screenWidth = ScreenUtils.getScreenWidth()
        ag_video.layoutParams.width = screenWidth
        // Keeps a 16:9 frame from the screen width with integer division, e.g. 1080 wide gives
        // 1080 * 9 / 16 = 607 high.
        ag_video.layoutParams.height = screenWidth * 9 / 16
        ag_video.requestLayout()

        val defaultColor = Color.WHITE
        val filterColor = Color.parseColor("#333333")
        val tintColor = CommonUtils.interpolateColor(defaultColor, filterColor, 0, 255)

        val likeView = ImageView(this)
        likeView.setImageResource(R.mipmap.icon_like_un)
        likeView.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        // The like view must stay child 0 of layoutTitleMenu, because setVodDetailInfo finds it by
        // that index.
        ag_video.layoutTitleMenu.addView(likeView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        // 切换收藏状态和图标
        ClickUtils.applySingleDebouncing(likeView) {
            // A logged-out user is sent to login and the like state is left unchanged.
            if (!InfoBiz.isLogin()) {
                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                return@applySingleDebouncing
            }
            // The icon toggles at once and the collect request is sent with the new state; nothing
            // here waits for or checks the server's reply.
            likeView.isSelected = !likeView.isSelected
            viewModel?.userVodCollect(intent.getStringExtra("vod_id")!!, likeView.isSelected)
            likeView.setImageResource(if (likeView.isSelected) R.mipmap.icon_like else R.mipmap.icon_like_un)
            if (likeView.isSelected) {
                likeView.clearColorFilter()
            } else {
                likeView.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
            }
        }

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.leftMargin = SizeUtils.dp2px(15f)
        val shareView = ImageView(this)
        shareView.setImageResource(R.mipmap.icon_share)
        shareView.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        ag_video.layoutTitleMenu.addView(shareView, layoutParams)

        ClickUtils.applySingleDebouncing(shareView) {
            viewModel?.apply {
                // Shares the first entry of the latest detail response, not the selected episode;
                // it does nothing when there is no data or the list is empty.
                val vodData = vodData.value?.data?.returnData?.takeIf { it.isNotEmpty() }
                vodData?.apply {
                    get(0)?.let {
                        showShare(it)
                    }
                }
            }
        }

        ClickUtils.applySingleDebouncing(ag_video.backButton) {
            onBackPressed()
        }

        val vodId = intent.getStringExtra("vod_id")
        ag_video.setJzVideoListener(object : AGVideo.JzVideoListener {
            override fun onStartPlay() {
                // vodId was captured when initAGVideo ran, while resId is read at play time, so it
                // names the entry loaded last.
                viewModel?.initWebSocket(vodId!!, resId)
            }

            override fun onPlayState(state: Int) {
                when (state) {
                    6-> {
                        val nowTimeMill = ag_video.currentPositionWhenPlaying  / 1000
                    }

                    5 -> {
                        val nowTimeMill = ag_video.currentPositionWhenPlaying  / 1000
                    }
                }
            }

            override fun onSeekPlayPosition() {
                val nowTimeMill = ag_video.currentPositionWhenPlaying  / 1000
            }

        })
    }

    //初始化更多视频rv
    private fun initVodRV() {
        // Two columns with vertical scrolling turned off, so the grid scrolls only as part of
        // scroll_view.
        more_rv.layoutManager = object : GridLayoutManager(this@VodDetailActivity, 2) {
            override fun canScrollVertically(): Boolean {
                // 禁止滚动
                return false
            }
        }
        more_rv.setHasFixedSize(true)
        more_rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val space = SizeUtils.dp2px(5f)
                // 5dp on every side of each item, so neighbouring items end up 10dp apart.
                outRect.set(space, space, space, space)
            }
        })
        vodAdapter = VodPlayAdapter()
        more_rv.adapter = vodAdapter
        // Picking an episode switches the player and the text locally without a new request, then
        // moves the highlight.
        vodAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.getItem(position)?.let {
                if (it is VodDetail) {
                    setVodDetailInfo(it)
                    vodAdapter.setSelectedItem(position)
                }
            }
        }
    }

    //初始化推荐视频rv
    private fun initVodRecRV() {
        commend_rv.layoutManager = object : GridLayoutManager(this@VodDetailActivity, 2) {
            override fun canScrollVertically(): Boolean {
                // 禁止滚动
                return false
            }
        }
        commend_rv.setHasFixedSize(true)
        recAdapter = VodRecAdapter()
        commend_rv.adapter = recAdapter
        recAdapter.setOnItemClickListener { adapter, view, position ->
            val data = recAdapter.getItem(position) as RecVod
            startVodDetailActivity(view.context, data.ResID.toString())
        }
    }

    internal fun setVodDetail(vodList: List<VodDetail>?) {
        // Every new detail response scrolls the page back to the top.
        scroll_view.fullScroll(View.FOCUS_UP)
        // A null or empty list leaves the previous content and episode grid untouched.
        vodList?.apply {
            if (this.isNotEmpty()) {
                setVodDetailInfo(get(0))
                vodAdapter.setList(this)
                vodAdapter.setSelectedItem(0)
            }
        }
    }

    private fun setVodDetailInfo(vodData: VodDetail) {
        resId = vodData.MDetailId.toString()
        // Called on every selection, with an empty string when the extra is missing.
        viewModel?.saveUserData(resId, intent.getStringExtra("vod_id") ?: "")

        vod_title.text = vodData.subtitle
        bofangliang.text = "播放" + vodData.visitNumN
        tv_labelName.text = vodData.labelName

        if (TextUtils.isEmpty(vodData.info)) {
            // info is joined into the HTML as is, so any markup it carries is rendered; the label
            // is always shown in red.
            expand_text_view.text = Html.fromHtml("<font color=\"#b54c4c\">简介：</font>暂无")
        } else {
            expand_text_view.text =
                Html.fromHtml("<font color=\"#b54c4c\">简介：</font>" + vodData.info)
        }

        // All players are released before the new mp4 source is set up, so the previous entry
        // stops.
        Jzvd.releaseAllVideos()
        val source = JZDataSource(vodData.mp4Url, "")
        ag_video.setUp(source, 0, JZMediaExo::class.java)
        Glide.with(ag_video)
            .load(vodData.poster)
            .placeholder(R.drawable.place_holder)
            .centerCrop()
            .into(ag_video.posterImageView)

        val likeView = ag_video.layoutTitleMenu.getChildAt(0) as? ImageView
        likeView?.apply {
            if (!isSelected) {
                // The collected flag is only applied when the icon is not already selected, so a
                // selected like stays selected across entries. The color filter is only cleared
                // here, never reapplied.
                isSelected = if (vodData.isCollected == 0) false else true
            }
            setImageResource(if (likeView.isSelected) R.mipmap.icon_like else R.mipmap.icon_like_un)
            if (likeView.isSelected) this.clearColorFilter()
        }

    }

    override fun onResume() {
        // Resumes Jzvd first. If the current player is in state 5 but its media interface is not
        // playing, playback is started directly.
        Jzvd.goOnPlayOnResume()
        super.onResume()
        val videoPlayer = Jzvd.CURRENT_JZVD
        if (videoPlayer != null) {
            val state = videoPlayer.state
            if (videoPlayer.mediaInterface != null) {
                if (state == 5 && !videoPlayer.mediaInterface.isPlaying) {
                    videoPlayer.mediaInterface.start()
                }
            }
        }
    }

    override fun onBackPressed() {
        // When Jzvd consumes the press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every Jzvd player, so nothing keeps playing after the screen is gone.
        Jzvd.releaseAllVideos()
    }

    private fun showShare(info: VodDetail) {
        val oks = OnekeyShare()
        //关闭sso授权
        oks.disableSSOWhenAuthorize()

        // title标题
        oks.setTitle(info.res_name)
        // Appends an OSS image-processing query that asks for a thumbnail 100px wide.
        oks.setImageUrl(info.poster + "?x-oss-process=image/resize,w_100")
        // titleUrl跳转链接
        val shareVodDetail = HttpUrls.getShareVodDetail(info.ResID)
        oks.setTitleUrl(shareVodDetail)
        // text是分享文本
        oks.setText(if (TextUtils.isEmpty(info.info)) "暂无" else info.info)
        // comment是对这条分享的评论
        oks.setComment(info.info)
        // url是分享的网页地址
        oks.setUrl(shareVodDetail)
        // site是分享此内容的网站名称
        oks.setSite(AppUtils.getAppName())
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(shareVodDetail)
        // 启动分享GUI
        oks.show(this)
    }

    private fun handleEvent() {
        // vodId is read once here. Each event reconnects with that id and with the resId that is
        // current when the event arrives.
        val vodId = intent.getStringExtra("vod_id")
        LiveEventBus.get("web_socket_vod_event", Message::class.java)
            .observe(this, Observer<Message> {
                // 收到点播socket事件后重新连接
                if (vodId != null) {
                    viewModel?.initWebSocket(vodId, resId)
                }
            })
    }

    companion object {
        /**
         * The launcher puts the id under "vod_id", the key every read in this class uses.
         */
        fun startVodDetailActivity(context: Context, vodId: String) {
            val intent= Intent(context, VodDetailActivity::class.java)
            intent.putExtra("vod_id", vodId)
            ActivityUtils.startActivity(intent)
        }
    }
}
