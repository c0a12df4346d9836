/*
 * Shows one broadcast's detail page, with a video player and three tabs (intro, comments, and a
 * text-and-image feed), all filled from ViewModel requests keyed by the liveId taken from the
 * start Intent. onCreate calls initView first, which reads the id and wires the player, lists and
 * tab clicks, and then initData, which loads detail, recommendations, comments, labels and the
 * feed. showData then picks the play URL from the broadcast state and starts playback. Start and
 * end times gathered in one shared params map are sent to StatisticDetailManager when playback
 * completes and on every pause. Orientation changes resize the player and are copied into the
 * receiver group, and a scheduled executor refreshes viewer data every 20 seconds while the
 * broadcast is live.
 */
package com.elritia.cc.phone.ui.activity.live

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.bean.LiveDjwBean
import com.elritia.cc.phone.bean.LiveListRecommendBean
import com.elritia.cc.phone.bean.LiveNewBean
import com.elritia.cc.phone.bean.LiveNewDetailBean
import com.elritia.cc.phone.bean.LivePinglunBean
import com.elritia.cc.phone.bean.LiveRecommendBean
import com.elritia.cc.phone.bean.LiveTwzbBean
import com.elritia.cc.phone.bean.Pages
import com.elritia.cc.phone.bean.PinglEntity
import com.elritia.cc.phone.bean.TwzbEntity
import com.elritia.cc.phone.statistic.StatisticDetailManager
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.ui.activity.activity.TvTestActivity
import com.elritia.cc.phone.ui.adapter.home.live.LiveDetailTwxqAdapter
import com.elritia.cc.phone.ui.adapter.home.live.LiveDetailXgtjAdapter
import com.elritia.cc.phone.ui.adapter.home.live.LiveDjwAdapter
import com.elritia.cc.phone.ui.adapter.home.live.LiveHxAdapter
import com.elritia.cc.phone.ui.adapter.live.LiveCommentAdapter
import com.elritia.cc.phone.ui.widget.BiaoqianDialog
import com.elritia.cc.phone.ui.widget.CommentDialog
import com.elritia.cc.phone.ui.widget.FlowLikeView
import com.elritia.cc.phone.ui.widget.GiftDialog
import com.elritia.cc.phone.ui.widget.LoginDialog
import com.elritia.cc.phone.ui.widget.MoreLiveDialog
import com.elritia.cc.phone.ui.widget.wanshanDialog
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.viewmodel.MainViewModel
import com.elritia.cc.play.bean.VideoDataSource
import com.elritia.cc.play.play.ReceiverGroupManager
import com.elritia.cc.play.utils.PUtil
import com.kk.taurus.playerbase.assist.InterEvent
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.widget.BaseVideoView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Implements OnPlayerEventListener so the video view set up in initVideo reports player events
 * straight to onPlayerEvent; opened through startLiveNewDetailActivity with the LIVE_ID extra.
 */
class LiveNewDetailActivity : BaseStatisticActivity(false, false), OnPlayerEventListener {

    internal val TAG = LiveNewDetailActivity::class.java.simpleName
    /**
     * Dialogs are created once per activity instance and reused; the comment dialog's visibility
     * is saved in onPause and restored in onResume through isDialogShow.
     */
    internal var mCommentDialog = CommentDialog()
    internal var mMoreDialog = MoreLiveDialog()
    internal var mtvLoginDialog = LoginDialog()
    internal var mWanShanDialog = wanshanDialog()
    internal var mGiftDialog = GiftDialog()
    internal var biaoqianDialog = BiaoqianDialog()

    /**
     * Set from the LIVE_ID extra in initView, or empty when the extra is missing, and passed
     * unchanged to every ViewModel request, the relaunch click and liveDjw.
     */
    internal var liveId: String = ""
    /**
     * Copied from bean.state in showData; initPlay marks the data source as live only when this
     * equals 1.
     */
    private var isLive: Int = 0 //直播状态
    /**
     * Chosen from the broadcast state in showData and also handed to the cast screen, so a cast
     * click before detail data arrives passes the empty string.
     */
    private var playUrl: String = ""
    private var livetitle: String = ""
    private lateinit var mReceiverGroup: ReceiverGroup
    /**
     * The three watch fields are copied from the detail bean in showData, falling back to "", 0
     * and 0 when the bean values are null, and are forwarded to each VideoDataSource in initPlay.
     */
    private var watchCfg: String = ""
    private var watchAttemptFlag: Int = 0
    private var watchAttemptTime: Long = 0
    /**
     * Reset in initView, in initPlay and on player event -99015, so each report measures from the
     * latest of these.
     */
    private var beginPlayTime = ""
    private var isPlayEnd = "0" // （0 播放未完成  1 播放完成）
    private var endPlayTime = ""
    /**
     * Formats in the default locale and time zone; every begin and end stamp in params uses this
     * pattern.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * One map is reused for every statistics submit; beginPlayTime, endPlayTime and isPlayEnd are
     * overwritten in place instead of a fresh map being built per report.
     */
    private val params = HashMap<String, String>()
    /**
     * Holds only "0" or "1", as derived from collectFlag in showData, and selects the heart icon.
     */
    internal var likeState = "0"
    /**
     * Holds the comments in the reverse of the server order; see the loop in initData.
     */
    internal var pinglunList = ArrayList<LivePinglunBean>()
    internal var pinglunAddList = ArrayList<LivePinglunBean>()
    lateinit var liveCommentAdapter: LiveCommentAdapter
    /**
     * Stores the string form of sendprintToken's returnData; when that data is null, Kotlin's
     * toString on a null reference gives the text "null".
     */
    internal var printToken = ""

    //相关推荐adapter
    private val recommendList = ArrayList<LiveRecommendBean>()
    /**
     * The adapter is bound to this list instance; showRecommendData mutates it in place and then
     * notifies, so the list must never be reassigned.
     */
    private val recommendAdapter = LiveDetailXgtjAdapter(recommendList)
    /**
     * Appended to by the liveTwzb callback in initData; the adapter shares this instance.
     */
    internal var liveTwzbList = ArrayList<LiveTwzbBean>()
    internal var liveTwzbAdapter = LiveDetailTwxqAdapter(liveTwzbList)

    /**
     * Nullable so liveBrowsePeople and onDestroy can tell "no timer yet" apart from a timer that
     * is already shut down.
     */
    private var timerService: ScheduledExecutorService? = null
    /**
     * True after the video view reports event -66001 and false after CODE_REQUEST_RESUME; onResume
     * resumes automatically only while this is false.
     */
    private var userPause = false
    private var isDialogShow = false
    /**
     * Becomes true after the first initPlay, so a later initPlay stops the running stream before
     * setting a new source.
     */
    private var hasStart = false
    /**
     * Tracks the last configuration orientation; the event handler reads it to decide whether
     * rotate and back events flip orientation or close the page.
     */
    private var isLandscape = false
    /**
     * Filled from the "current_play_time" bundle entry when the receiver raises event -200000.
     */
    private var playTime = 0

    private val zbkcData = ArrayList<LiveDjwBean>()
    private val zbkcAdapt = LiveDjwAdapter(zbkcData)

    private val hxData = ArrayList<Pages>()
    private val hxAdapt = LiveHxAdapter(hxData)

    /**
     * Written by both showData and showSingleData, so whichever response arrives last decides the
     * value.
     */
    internal var userInfoIntegrity: String? = null
    internal var mViewModel: MainViewModel? = null
    /**
     * True only when the broadcast state is 1, matching the hint text set on tv_comment.
     */
    internal var isComment: Boolean = false

    /**
     * Built on first access with automatic dark mode enabled.
     */
    private val immersionBar: ImmersionBar by lazy {
        ImmersionBar.with(this)
                .autoDarkModeEnable(true)
    }

    /**
     * Turns the video view's assist events into pause bookkeeping, stopping, rotating and leaving;
     * other event codes only get the default handling from super.
     */
    private val onVideoViewEventHandler = object : OnVideoViewEventHandler() {
        override fun onAssistHandle(assist: BaseVideoView, eventCode: Int, bundle: Bundle?) {
            super.onAssistHandle(assist, eventCode, bundle)
            when (eventCode) {
                -66001 -> {
                    userPause = true
                }
                InterEvent.CODE_REQUEST_RESUME -> {
                    userPause = false
                }
                -111 -> {
                    // On -111 the player is stopped outright rather than paused.
                    findViewById<BaseVideoView>(R.id.play_video).stop()
                }
                -104 -> {
                    // On -104 the orientation is flipped from the current isLandscape; the
                    // configuration change that follows updates isLandscape and the player size.
                    requestedOrientation = if (isLandscape) {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
                -100 -> {
                    // On -100, landscape first returns to portrait and the page stays open; only
                    // from portrait does it finish.
                    if (isLandscape) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        finish()
                    }
                }
            }
        }

        override fun requestRetry(videoView: BaseVideoView, bundle: Bundle?) {
            // A retry goes ahead only while this activity is on top, so retry requests made while
            // another screen covers it are ignored.
            if (PUtil.isTopActivity(this@LiveNewDetailActivity)) {
                super.requestRetry(videoView, bundle)
            }
        }
    }

    private val onReceiverEventListener = OnReceiverEventListener { eventCode, bundle ->
        if (eventCode == -200000) {
            if (bundle != null) {
                playTime = bundle.getInt("current_play_time")
            }
            (ActivityUtils.startActivity(OneKeyLoginActivity::class.java))
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99016 -> {
                Log.e(TAG, "onPlayerEvent: 播放完成")
                isPlayEnd = "1"
                endPlayTime = sdf.format(Date(System.currentTimeMillis()))
                params["endPlayTime"] = endPlayTime
                params["beginPlayTime"] = beginPlayTime
                params["isPlayEnd"] = isPlayEnd
                submit(params)
            }
            -99015 -> {
                Log.e(TAG, "onPlayerEvent: 重新播放")
                isPlayEnd = "0"
                beginPlayTime = sdf.format(Date(System.currentTimeMillis()))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_live_detail)
        mViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // initView below runs updateVideo(false), which clears FLAG_FULLSCREEN again for portrait;
        // the system UI flags set next remain.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置当前Activity为全屏
        setSystemUIVisible(true)
        setPageName("liveDetailPage")
        setPageTitle("直播详情")
        // initView must run before initData: it sets liveId and creates liveCommentAdapter, and
        // initData's requests and callbacks use both, the lateinit adapter throwing if it is still
        // unset.
        initView()
        initData()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * 更新有用数据
     */
    private fun initDetailData() {
        // Called from each onResume, including the first one after onCreate, so it runs alongside
        // initData; the loader fills singleBean, and after the observable completes only
        // userInfoIntegrity is refreshed.
        var singleBean: LiveNewDetailBean? = null
        val observable = createObservable(detailDataLoader(this, {
            singleBean = it
        }))
        observable.bind(this, {
            singleBean?.returnData?.let {
                showSingleData(it)
            }
        })
    }


    /**
     * 初始化数据
     */
    private fun initData() {
        // Starts five requests with no fixed arrival order: detail plus recommendations through
        // one observable, then the print token, comments, labels and the text feed through
        // ViewModel callbacks.
        var bean: LiveNewDetailBean? = null
        var recommendBean: LiveListRecommendBean? = null
        val observable = createObservable(listDataLoader(this, {
            bean = it
        }, {
            recommendBean = it
        }))
        // Runs after the loader completes: shows detail only when returnData is present, always
        // calls showRecommendData (which hides the block for null), then dismisses the progress
        // indicator.
        observable.bind(this, {
            bean?.returnData?.let {
                showData(it)
            }

            showRecommendData(recommendBean)
            dismissProgress()
        })
        // The device id is passed through RSAUtils with a key built from InfoBiz.zwData, and the
        // result is sent by sendprintToken; printToken changes only on success.
        val key = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val str = DeviceIdUtil.getDeviceId(this)
        val encryptDataByPublicKey_str = RSAUtils.encryptDataByPublicKey(str.toByteArray(), key)
        mViewModel?.sendprintToken(encryptDataByPublicKey_str) {
            if (it.isSuccess) {
                printToken = it.data?.returnData.toString()
            }
        }

        mViewModel?.livePinglun(liveId) {
            if (it.isSuccess) {
                // A totalRow of 12 shows as "(12)"; the !! assumes data is never null on a
                // successful result.
                findViewById<TextView>(R.id.text_pl_num).text = "(" + it.data!!.totalRow + ")"
                pinglunList.clear()
                if (it.data?.returnData != null) {
                    findViewById<LinearLayout>(R.id.show_ll_show).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.show_pinglun_recyler).visibility = View.VISIBLE
                    var tempData = (it.data as PinglEntity).returnData as List<LivePinglunBean>
                    // Copies the server list backwards: [A, B, C] becomes [C, B, A], so the item
                    // the server sent first ends up at the bottom.
                    for (item in tempData.indices.reversed()) {
                        pinglunList.add(tempData[item])
                    }
                    liveCommentAdapter.updateData(pinglunList)
                    // Jumps to the last row, which after the reversal is the server's first
                    // comment.
                    initPunglunPostion()
                } else {
                    findViewById<LinearLayout>(R.id.show_ll_show).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.show_pinglun_recyler).visibility = View.GONE
                }
            }
        }

        mViewModel?.LabelByResId(liveId) {
            if (it.isSuccess) {
                // Old label rows are removed first, so a repeated response does not duplicate
                // them.
                findViewById<LinearLayout>(R.id.ll_add_biaoqian).removeAllViews()   // 数据清空
                if (it.data != null) {
                    it.data?.let {
                        if (it.returnData != null) {
                            // Only the first record's labelNames is used. An empty returnData list
                            // adds no labels.
                            val labelNames = it.returnData!!.firstOrNull()?.labelNames
                            if (!TextUtils.isEmpty(labelNames)) {
                                // Each comma-separated part becomes one full-width row: "a,b"
                                // gives two rows, and parts are not trimmed, so "a, b" gives "a"
                                // and " b".
                                val splitList = labelNames?.split(",")
                                splitList?.forEach {
                                    val width = LinearLayout.LayoutParams.MATCH_PARENT
                                    val height = LinearLayout.LayoutParams.WRAP_CONTENT
                                    val layoutParams = LinearLayout.LayoutParams(width, height)
                                    val layoutView = View.inflate(findViewById<LinearLayout>(R.id.ll_add_biaoqian).context, R.layout.layout_live_biaoqian_item, null)
                                    val text_show_biaoqian = layoutView.findViewById<TextView>(R.id.text_show_biaoqian)
                                    text_show_biaoqian.text = it.toString()
                                    findViewById<LinearLayout>(R.id.ll_add_biaoqian).addView(layoutView, layoutParams)
                                }
                            }
                        }
                    }

                }
            }
        }
//拉取图文直播
        mViewModel?.liveTwzb(liveId) {
            // Items are appended without clearing, so each successful response adds to what is
            // already shown; a null returnData shows the empty-state layout instead.
            if (it.isSuccess && it.data != null) {

                if ((it.data as TwzbEntity).returnData != null) {
                    findViewById<LinearLayout>(R.id.show_tw_show).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.show_tw_recyler).visibility = View.VISIBLE
                    liveTwzbList.addAll(it.data!!.returnData as List<LiveTwzbBean>)
                    liveTwzbAdapter.notifyDataSetChanged()
                } else {
                    findViewById<LinearLayout>(R.id.show_tw_show).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.show_tw_recyler).visibility = View.GONE
                }
            }

        }
    }

    internal fun initPunglunPostion(){
        // Targets the last adapter position, for example position 2 for three comments.
        findViewById<RecyclerView>(R.id.show_pinglun_recyler).scrollToPosition(liveCommentAdapter.itemCount - 1)
    }


    private fun showRecommendData(recommendBean: LiveListRecommendBean?) {
        // The list is cleared before any check, so a null bean or an empty list both leave the
        // adapter's list empty and hide the block.
        recommendList.clear()
        if (recommendBean == null) {
            findViewById<LinearLayout>(R.id.ll_live_xgtj).setGone()
            return
        }
        val list = recommendBean.returnData
        if (list.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll_live_xgtj).setGone()
            return
        }
        findViewById<LinearLayout>(R.id.ll_live_xgtj).setVisible()
        recommendList.addAll(list)
        recommendAdapter.notifyDataSetChanged()
    }


    private fun showSingleData(bean: LiveNewBean) {
        // The refresh on each resume updates only this field; nothing on screen changes.
        userInfoIntegrity = bean.userInfoIntegrity
    }


    /**
     * Fills the intro tab from the detail bean, selects and starts the stream, sets the like
     * icons, and starts the viewer timer when the broadcast is live.
     */
    private fun showData(bean: LiveNewBean) {
        // The !! needs a non-null title; a null title throws before anything is shown.
        livetitle = bean.title!!
        findViewById<TextView>(R.id.live_jianjie_titlw).text = bean.title
        findViewById<TextView>(R.id.live_jianjie_time).text = "直播时间:" + bean.startTime
        findViewById<TextView>(R.id.live_jianjie_desc).text = Html.fromHtml(bean.desc)
        userInfoIntegrity = bean.userInfoIntegrity
        if (TextUtils.isEmpty(bean.sponsor)) {
            findViewById<LinearLayout>(R.id.ll_zbdw).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_zbdw).visibility = View.VISIBLE
            findViewById<TextView>(R.id.live_zbdw).text = bean.sponsor
        }
        BitmapHelp.displayImage(bean.poster, findViewById<RatioImageView>(R.id.live_zbkc_image), R.drawable.place_holder, true, dp2px(5))
        // Tapping the main card starts a new instance for the same liveId and finishes this one,
        // which reloads every request.
        findViewById<ConstraintLayout>(R.id.cc_live_zhuyao).setOnClickListener {
            startLiveNewDetailActivity(this, liveId)
            finish()
        }
        (findViewById<ImageView>(R.id.dh_zbz).background as AnimationDrawable).start()
        findViewById<TextView>(R.id.live_zbkc_title).text = bean.title

        //图文直播
        val pages = bean.page
        // Builds one horizontal item per page, after first clearing ll_add_hx; a null or empty
        // list hides ll_add_hx only, and more_live_ll keeps its current visibility.
        if (pages != null && pages.isNotEmpty()) {
            findViewById<LinearLayout>(R.id.more_live_ll).setVisible()
            findViewById<LinearLayout>(R.id.ll_add_hx).setVisible()
            findViewById<LinearLayout>(R.id.ll_add_hx).removeAllViews()

            pages.forEachIndexed { index, page ->
                val layoutView = LayoutInflater.from(this).inflate(R.layout.live_djw_item, null)
                val logoZh = layoutView.findViewById<LinearLayout>(R.id.item_live_logo_zh)
                val item_djw_zh_ll = layoutView.findViewById<LinearLayout>(R.id.item_djw_zh_ll)
                val item_live_logo = layoutView.findViewById<ImageView>(R.id.item_djw_check_img)
                // The click listener gets the item's own logo, check image and container views, so
                // it can change that single item's look.
                layoutView.setOnClickListener(pageClickListener(page, logoZh, item_live_logo, item_djw_zh_ll, this))
                val djw_poster = layoutView.findViewById<TextView>(R.id.item_djw_zh_title)
                val djw_text = layoutView.findViewById<ImageView>(R.id.item_djw_zh_image)
                if (!TextUtils.isEmpty(page.posterpath)) {
                    BitmapHelp.displayImage(page.posterpath, djw_text, R.drawable.place_holder, true, dp2px(5))
                }
                if (!TextUtils.isEmpty(page.subtitle)) {
                    // Shows the subtitle when it is non-empty and otherwise falls back to the
                    // title; each item then gets a 10 dp right margin.
                    djw_poster.text = page.subtitle
                } else {
                    djw_poster.text = page.title
                }
                val width = LinearLayout.LayoutParams.WRAP_CONTENT
                val height = LinearLayout.LayoutParams.WRAP_CONTENT
                val layoutParams = LinearLayout.LayoutParams(width, height)
                layoutParams.setMargins(0, 0, dp2px(10), 0)
                layoutView.layoutParams = layoutParams
                findViewById<LinearLayout>(R.id.ll_add_hx).addView(layoutView)
            }
        } else {
            findViewById<LinearLayout>(R.id.ll_add_hx).setGone()
        }

        //拉取相关直播
        if (bean.linkedResCount != 0) {
            findViewById<TextView>(R.id.show_more_zb).setVisible()
            mViewModel?.liveDjw(liveId, liveDjwCallback(this, bean))
        } else {
            findViewById<TextView>(R.id.show_more_zb).setGone()
        }

        if (TextUtils.isEmpty(bean.organizer)) {
            findViewById<LinearLayout>(R.id.ll_cbdw).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_cbdw).visibility = View.VISIBLE
            findViewById<TextView>(R.id.live_cbdw).text = bean.organizer
        }
        // The wrapper row is hidden only when both sponsor and organizer are empty; otherwise the
        // row for whichever one is empty is hidden on its own.
        if (TextUtils.isEmpty(bean.sponsor) && TextUtils.isEmpty(bean.organizer)) {
            findViewById<LinearLayout>(R.id.ll_all).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_all).visibility = View.VISIBLE
        }
        Glide.with(this).load(bean.poster).placeholder(R.drawable.place_holder).centerCrop().into(findViewById<RatioImageView>(R.id.iv_poster))
        findViewById<TextView>(R.id.tv_comment_text).text = bean.totalPraise
        //视频信息
        watchCfg = bean.watchCfg ?: ""
        watchAttemptFlag = bean.watchAttemptFlag ?: 0
        watchAttemptTime = bean.watchAttemptTime ?: 0

        this.isLive = bean.state
        //准备正式播放


        this.playUrl = when (bean.state) {
            0 -> bean.backUrl ?: ""
            1 -> bean.url ?: ""
            2 -> bean.beforeUrl ?: ""
            else -> bean.backUrl ?: ""
        }
        //预约直播
        if (!TextUtils.isEmpty(bean.startTime)) {
            // Takes characters 5-6, 8-9 and 11-15, which for text shaped like yyyy-MM-dd HH:mm are
            // the month, the day and HH:mm; a string shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            findViewById<TextView>(R.id.zbyy_yue).text = bean.startTime?.substring(5, 7)
            findViewById<TextView>(R.id.zbyy_ri).text = bean.startTime?.substring(8, 10)
            findViewById<TextView>(R.id.zbyy_time).text = bean.startTime?.substring(11, 16)
        }
        // Only reserve values "0" and "1" restyle the booking button; any other value leaves the
        // layout's default text and style.
        if (!TextUtils.isEmpty(bean.reserve) && bean.reserve == "0") {
            findViewById<TextView>(R.id.zbyy_yyzt).text = "直播预约"
            findViewById<TextView>(R.id.zbyy_yyzt).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.zbyy_yyzt).setBackgroundResource(R.drawable.bg_live_read_bg)
        } else if (!TextUtils.isEmpty(bean.reserve) && bean.reserve == "1") {
            findViewById<TextView>(R.id.zbyy_yyzt).text = "已预约"
            findViewById<TextView>(R.id.zbyy_yyzt).setTextColor(resources.getColor(R.color.live_red))
            findViewById<TextView>(R.id.zbyy_yyzt).setBackgroundResource(R.drawable.bg_live_yyy_read_bg)
        }

        // Commenting is offered only for state 1; every other state shows the "only during live"
        // hint and clears isComment.
        if (bean.state == 1) {
            findViewById<TextView>(R.id.tv_comment).text = "说点什么..."
            isComment = true
        } else {
            findViewById<TextView>(R.id.tv_comment).text = "直播时才能评论~"
            isComment = false
        }
        when (bean.state) {
            // The viewer count comes from people_back for states 0 and 2 and from people for state
            // 1, each with !! requiring a value; other states leave these views as laid out.
            0 -> {
                findViewById<TextView>(R.id.live_status).text = "直播回看"
                findViewById<TextView>(R.id.live_status).visibility = View.VISIBLE
                findViewById<TextView>(R.id.live_status).background = resources.getDrawable(R.drawable.bg_live_status)
                findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.GONE
                findViewById<LinearLayout>(R.id.live_ll_zbyy).visibility = View.GONE
                findViewById<TextView>(R.id.show_gk_people).text = bean.people_back!!.toString()
            }
            1 -> {
                findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.VISIBLE
                (findViewById<ImageView>(R.id.img_zzzb).background as AnimationDrawable).start()
                findViewById<TextView>(R.id.live_status).visibility = View.GONE
                findViewById<LinearLayout>(R.id.live_ll_zbyy).visibility = View.GONE
                findViewById<TextView>(R.id.show_gk_people).text = bean.people!!.toString()
            }
            2 -> {
                findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.GONE
                findViewById<TextView>(R.id.live_status).text = "直播预告"
                findViewById<TextView>(R.id.live_status).visibility = View.VISIBLE
                findViewById<TextView>(R.id.live_status).background = resources.getDrawable(R.drawable.bg_live_yellow_status)
                findViewById<LinearLayout>(R.id.live_ll_zbyy).visibility = View.VISIBLE
                findViewById<TextView>(R.id.show_gk_people).text = bean.people_back!!.toString()
            }
        }
        // An empty, null or "0" collectFlag maps to "0", and any other value maps to "1".
        this.likeState = if (bean.collectFlag.isNullOrEmpty() || bean.collectFlag == "0") {
            "0"
        } else {
            "1"
        }
        if (likeState == "0") {
            findViewById<ImageView>(R.id.iv_detail_like).setImageResource(R.mipmap.icon_live_xin)
        } else {
            findViewById<ImageView>(R.id.iv_detail_like).setImageResource(R.mipmap.icon_live_select_xin)
        }
        if (!TextUtils.isEmpty(playUrl)) {
            initPlay(playUrl)
        }
        // The viewer-refresh timer starts only for state 1; for other states no executor is
        // created.
        if (bean.state == 1) {
            liveBrowsePeople(browsePeopleTask(this))
        }
        // Only an explicit praise of 0 shows the unselected icon; null and every non-zero value
        // show the selected one.
        if (bean.praise == null || bean.praise != 0) {
            findViewById<ImageView>(R.id.like_text).setImageResource(R.mipmap.icon_live_select_dz)
        } else {
            findViewById<ImageView>(R.id.like_text).setImageResource(R.mipmap.icon_live_dz)
        }

        /*点赞回调*/
        mGiftDialog.setDialogFavClick(ShowDataGiftAction(this))
    }

    /**
     * 浏览人数定时刷新
     */
    private fun liveBrowsePeople(timerTask: () -> Unit = {}) {
        // A shut-down executor is dropped and a running one is stopped with shutdownNow, so at
        // most one refresh schedule exists when the new one starts.
        if (timerService?.isShutdown == true) timerService = null
        timerService?.shutdownNow()

        // The first run comes 20 seconds after scheduling, and each later run starts 20 seconds
        // after the previous one ends, so slow runs stretch the interval.
        timerService = Executors.newScheduledThreadPool(10)
        timerService?.scheduleWithFixedDelay(browsePeopleRunnable(timerTask), 20, 20, TimeUnit.SECONDS)
    }

    private fun initView() {
        // A missing extra yields an empty id, which is still passed to every request.
        liveId = intent.getStringExtra(LIVE_ID) ?: ""
        // The first begin stamp is the moment the page is built, before any stream is chosen.
        beginPlayTime = sdf.format(Date(System.currentTimeMillis()))
        initVideo()
        // Created here so it exists before initData's comment callback calls updateData on it.
        liveCommentAdapter = LiveCommentAdapter()
        findViewById<ImageView>(R.id.close_live).setOnClickListener {
            finish()
        }
        // Each of the three tab rows highlights itself, greys the other two and shows only its own
        // panel; the bottom comment bar and the flow view appear only on the comments tab.
        findViewById<LinearLayout>(R.id.ll_jj).setOnClickListener {
            findViewById<TextView>(R.id.text_jj).setTextColor(resources.getColor(R.color.white))
            findViewById<View>(R.id.view_jj_line).background = resources.getDrawable(R.color.white)
            findViewById<View>(R.id.view_jj_line).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_pl).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<TextView>(R.id.text_pl_num).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<View>(R.id.view_pl_line).visibility = View.GONE
            findViewById<TextView>(R.id.text_twzb).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<View>(R.id.view_twzb_line).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.layout_scroll).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_pinglun).visibility = View.GONE
            findViewById<View>(R.id.layout_twzb).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_bottom_comment).visibility = View.GONE
            findViewById<FlowLikeView>(R.id.flow_live_view).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.live_touping).setOnClickListener {
            // Passes the current playUrl and title, which stay empty until showData has run.
            TvTestActivity.startTvMianDetail(this, playUrl, livetitle)
        }
        findViewById<ImageView>(R.id.live_show_more_live).setOnClickListener(showMoreLiveListener(this))
        findViewById<ImageView>(R.id.iv_detail_like).setOnClickListener(likeClick(this))

        // Choosing another broadcast opens it and closes this page; an item whose id is null is
        // ignored.
        mMoreDialog.onLiveSendClickListener {
            it.id?.let { it2 ->
                JumpUtil.startWebViewActivity(this, it.resourceTypeDic, it2, "", null, "")
                finish()
            }
        }
        findViewById<LinearLayout>(R.id.ll_pl).setOnClickListener {
            findViewById<TextView>(R.id.text_pl).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.text_pl_num).setTextColor(resources.getColor(R.color.white))
            findViewById<View>(R.id.view_pl_line).background = resources.getDrawable(R.color.white)
            findViewById<View>(R.id.view_pl_line).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_jj).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<View>(R.id.view_jj_line).visibility = View.GONE
            findViewById<TextView>(R.id.text_twzb).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<View>(R.id.view_twzb_line).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.layout_scroll).visibility = View.GONE
            findViewById<View>(R.id.layout_pinglun).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_twzb).visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_bottom_comment).visibility = View.VISIBLE
            findViewById<FlowLikeView>(R.id.flow_live_view).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.text_add_biaoqian).setOnClickListener(addBiaoqianClick(this))
        findViewById<LinearLayout>(R.id.ll_twzb).setOnClickListener {
            findViewById<TextView>(R.id.text_twzb).setTextColor(resources.getColor(R.color.white))
            findViewById<View>(R.id.view_twzb_line).background = resources.getDrawable(R.color.white)
            findViewById<View>(R.id.view_twzb_line).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_jj).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<View>(R.id.view_jj_line).visibility = View.GONE
            findViewById<TextView>(R.id.text_pl).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<TextView>(R.id.text_pl_num).setTextColor(resources.getColor(R.color.color_999999))
            findViewById<View>(R.id.view_pl_line).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.layout_scroll).visibility = View.GONE
            findViewById<View>(R.id.layout_pinglun).visibility = View.GONE
            findViewById<View>(R.id.layout_twzb).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_bottom_comment).visibility = View.GONE
            findViewById<FlowLikeView>(R.id.flow_live_view).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.like_text).setOnClickListener(likeTextClick(this))
        findViewById<LinearLayout>(R.id.live_ll_zbyy).setOnClickListener(zbyyClick(this))
        findViewById<ImageView>(R.id.iv_detail_gift).setOnClickListener(giftClick(this))

        findViewById<TextView>(R.id.tv_comment).setOnClickListener(commentClick(this))
        //相关推荐adapt
        val xgtjRecycler = findViewById<RecyclerView>(R.id.live_xgtj)
        // Recommendations use two columns; tapping one with a non-null resourceId opens it and
        // finishes this page.
        xgtjRecycler.layoutManager = GridLayoutManager(this, 2)
        xgtjRecycler.adapter = recommendAdapter
        recommendAdapter.setItemClick { _, itemBean ->
            itemBean.resourceId?.let { it2 ->
                JumpUtil.startWebViewActivity(this, itemBean.resourceTypeDic, it2, "", null, "")
                finish()
            }
        }

        val pinglunRecycler = findViewById<RecyclerView>(R.id.show_pinglun_recyler)
        pinglunRecycler.layoutManager = LinearLayoutManager(this)
        pinglunRecycler.adapter = liveCommentAdapter

        //图文直播adapt
        val twRecycler = findViewById<RecyclerView>(R.id.show_tw_recyler)
        twRecycler.layoutManager = LinearLayoutManager(this)
        twRecycler.adapter = liveTwzbAdapter
    }

    internal fun loadUserInfo() {
        // Shows the loading indicator before the request; the callback built by
        // loadUserInfoCallback receives the result.
        showProgress("加载中...")
        mViewModel?.getUserInfo(loadUserInfoCallback(this))
    }

    private fun initVideo() {
        // The portrait size is applied before anything plays; mReceiverGroup is assigned here and
        // must exist before onConfigurationChanged reads it.
        updateVideo(false)
        mReceiverGroup = ReceiverGroupManager.get().getReceiverGroup(this)
        findViewById<BaseVideoView>(R.id.play_video).setReceiverGroup(mReceiverGroup)
        findViewById<BaseVideoView>(R.id.play_video).setEventHandler(onVideoViewEventHandler)
        // Links the video view to this activity's handler, player listener and receiver listener,
        // so the events handled above reach this class.
        findViewById<BaseVideoView>(R.id.play_video).setOnPlayerEventListener(this@LiveNewDetailActivity)
        findViewById<BaseVideoView>(R.id.play_video).setOnReceiverEventListener(onReceiverEventListener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any orientation other than landscape is treated as portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true
            updateVideo(true)
        } else {
            isLandscape = false
            updateVideo(false)
        }
        // Stores the flag in the receiver group's shared values so the player's receivers can read
        // the current orientation.
        mReceiverGroup.groupValue.putBoolean("isLandscape", isLandscape)
    }


    /**
     * Landscape fills the parent and hides the top bar and ll_view; portrait uses the full screen
     * width and a 16:9 height and shows them again.
     */
    private fun updateVideo(isLandscape: Boolean) {
        val layoutParams = findViewById<BaseVideoView>(R.id.play_video).layoutParams as FrameLayout.LayoutParams
        if (isLandscape) {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT

            findViewById<LinearLayout>(R.id.live_top).visibility = View.GONE
            findViewById<View>(R.id.ll_view).visibility = View.GONE

            this@LiveNewDetailActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置当前Activity为全屏
            setSystemUIVisible(true)
        } else {
            layoutParams.width = ScreenUtils.getScreenWidth()
            // Integer division rounds down before scaling: a 1080 px width gives 1080 / 16 = 67,
            // then 67 * 9 = 603 px rather than 607.5.
            layoutParams.height = (ScreenUtils.getScreenWidth() / 16) * 9

            findViewById<LinearLayout>(R.id.live_top).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_view).visibility = View.VISIBLE
            this@LiveNewDetailActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        findViewById<BaseVideoView>(R.id.play_video).layoutParams = layoutParams
    }

    /**
     * Both calls in this class pass true: the layout may extend under the status bar with sticky
     * immersive mode, and the status bar is transparent from API 21 or translucent on API 19 and
     * 20.
     */
    private fun setSystemUIVisible(show: Boolean) {
        if (show) {
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.decorView.systemUiVisibility = uiOptions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.TRANSPARENT
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        } else {
            // The false branch also hides the navigation and status bars and keeps the layout
            // stable.
            val uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    .or(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    .or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                    .or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    .or(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                    .or(View.SYSTEM_UI_FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility = uiOptions
        }
    }


    /**
     * Hides the play button and the poster, builds a data source from the current watch fields and
     * login state, then starts playback and stamps a new begin time.
     */
    internal fun initPlay(playUrl: String) {
        if (hasStart) {
            findViewById<BaseVideoView>(R.id.play_video).stop()
        }
        findViewById<ImageView>(R.id.iv_play).setGone()
        findViewById<RatioImageView>(R.id.iv_poster).setGone()
        val dataSource = VideoDataSource(playUrl)
        dataSource.watchAttemptFlag = watchAttemptFlag
        dataSource.watchAttemptTime = watchAttemptTime
        dataSource.watchCfg = watchCfg
        dataSource.isLogin = InfoBiz.isLogin()
        // Only state 1 counts as live for the player; replay and preview states are passed as not
        // live.
        dataSource.isLive = isLive == 1
        dataSource.title = ""

        findViewById<BaseVideoView>(R.id.play_video).setDataSource(dataSource)
        findViewById<BaseVideoView>(R.id.play_video).start()
        beginPlayTime = sdf.format(Date(System.currentTimeMillis()))
        hasStart = true
    }


    override fun onDestroy() {
        super.onDestroy()
        // Playback is released after super.onDestroy; the timer is then shut down so refresh runs
        // do not outlive the page.
        findViewById<BaseVideoView>(R.id.play_video).stopPlayback()
        if (timerService?.isShutdown == true) timerService = null
        timerService?.shutdownNow()
    }

    private fun submit(params: HashMap<String, String>) {
        // The shared map is passed by reference, so later writes to params change the same map
        // object that was handed over.
        StatisticDetailManager.instance.submit(params)
    }

    override fun onPause() {
        super.onPause()
        // Each pause reports the interval from the current begin stamp to now, together with the
        // current finished flag, before the player is touched.
        endPlayTime = sdf.format(Date(System.currentTimeMillis()))
        params["beginPlayTime"] = beginPlayTime
        params["endPlayTime"] = endPlayTime
        params["isPlayEnd"] = isPlayEnd
        this.submit(params)
        // In state 6 the method returns here, so the player is neither paused nor stopped and the
        // comment dialog is not saved or dismissed.
        if (findViewById<BaseVideoView>(R.id.play_video).getState() == 6) {
            return
        }
        // A player in a playback state is paused so it can resume; otherwise it is stopped, and
        // onResume then replays it from the start.
        if (findViewById<BaseVideoView>(R.id.play_video).isInPlaybackState()) {
            findViewById<BaseVideoView>(R.id.play_video).pause()
        } else {
            findViewById<BaseVideoView>(R.id.play_video).stop()
        }
        // Remembers whether the comment dialog was open and dismisses it, so onResume can show it
        // again.
        isDialogShow = mCommentDialog.isVisible
        if (isDialogShow) {
            mCommentDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes userInfoIntegrity on every return to the page, including the first start.
        initDetailData()
        // The stored begin stamp is reused, not renewed, so time spent paused falls inside the
        // next reported interval.
        params["beginPlayTime"] = beginPlayTime
        // State 6 skips resuming and restoring the comment dialog, mirroring the early return in
        // onPause.
        if (findViewById<BaseVideoView>(R.id.play_video).getState() == 6) {
            return
        }
        if (findViewById<BaseVideoView>(R.id.play_video).isInPlaybackState()) {
            // A pause the user made is kept; only system pauses are resumed automatically.
            if (!userPause) {
                findViewById<BaseVideoView>(R.id.play_video).resume()
            }
        } else {
            // A player that was stopped in onPause, or never started, is replayed from position 0.
            findViewById<BaseVideoView>(R.id.play_video).rePlay(0)
        }
        if (isDialogShow) {
            mCommentDialog.showDialog(supportFragmentManager)
        }
    }


    companion object {
        const val LIVE_ID = "LIVE_ID"

        /**
         * Starts the page for the given broadcast id under LIVE_ID, the key initView reads back.
         */
        fun startLiveNewDetailActivity(context: Context, id: String) {
            val intent = Intent(context, LiveNewDetailActivity::class.java)
            intent.putExtra(LIVE_ID, id)
            context.startActivity(intent)
        }
    }

}
