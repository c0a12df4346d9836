/*
 * Shows the detail screen for one live stream and plays its video. onCreate makes the window
 * fullscreen, then initView reads the LIVE_ID extra and wires the click handlers, and initData
 * sends several view-model requests keyed on liveId. When the detail bean arrives, showData fills
 * the intro, sponsor, related-video strip, reservation and status views according to bean.state,
 * chooses playUrl, and starts the player either at once or after the shared-element enter
 * transition ends. onPause, onResume and onPlayerEvent share beginPlayTime, endPlayTime and
 * isPlayEnd and send them to StatisticDetailManager through the single params map. While the
 * stream is live, a scheduled executor runs a task every 20 seconds, and onDestroy releases the
 * player and shuts that executor down.
 */
package com.elritia.cc.phone.ui.activity.live

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.transition.Transition
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.AnyTask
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
import com.elritia.cc.phone.statistic.StatisticDetailManager
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.ui.activity.activity.TvTestActivity
import com.elritia.cc.phone.ui.adapter.home.live.LiveDetailTwxqAdapter
import com.elritia.cc.phone.ui.adapter.home.live.LiveDetailXgtjAdapter
import com.elritia.cc.phone.ui.adapter.home.live.LiveDjwAdapter
import com.elritia.cc.phone.ui.adapter.home.live.LiveHxAdapter
import com.elritia.cc.phone.ui.adapter.live.LiveCommentAdapter
import com.elritia.cc.phone.ui.widget.BiaoqianDialog
import com.elritia.cc.phone.ui.widget.ChatLookDialog
import com.elritia.cc.phone.ui.widget.CommentDialog
import com.elritia.cc.phone.ui.widget.GiftDialog
import com.elritia.cc.phone.ui.widget.LoginDialog
import com.elritia.cc.phone.ui.widget.MoreLiveTwzbDialog
import com.elritia.cc.phone.ui.widget.wanshanDialog
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.viewmodel.MainViewModel
import com.elritia.cc.phone.viewmodel.SwitchVideoModel
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_live_new_detail.*

class LiveNewNewDetailActivity : BaseStatisticActivity(), OnPlayerEventListener {
    internal val TAG = LiveNewNewDetailActivity::class.java.simpleName
    private var mReceiverGroup: ReceiverGroup? = null
    // onPause dismisses this comment dialog if it is visible, and onResume shows it again, so it
    // survives a trip to the background.
    internal var mCommentDialog = CommentDialog();
    internal var mMoreDialog = MoreLiveTwzbDialog();
    internal var mtvLoginDialog = LoginDialog()
    internal var mLiveChatDialog = ChatLookDialog()
    internal var mWanShanDialog = wanshanDialog()
    internal var mGiftDialog = GiftDialog()
    internal var biaoqianDialog = BiaoqianDialog()
    // Set from the LIVE_ID extra in initView and "" when the extra is absent; every request in
    // initData keys on it, so initView must run first.
    internal var liveId = ""
    // Picked by bean.state in showData and passed to the cast screen at click time; it stays ""
    // until the detail has loaded.
    private var playUrl = ""
    private var livetitle = ""
    private var watchCfg = ""
    /*埋点需要的字段*/
    private var beginPlayTime = ""
    // Sent as a string, "1" after the completion event and "0" after the replay event.
    private var isPlayEnd = "0"
    private var endPlayTime = ""

    /** 播放历史 */
    private var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    // One map is reused for every submission, so keys are overwritten in place and never cleared
    // between calls.
    private var params = HashMap<String, String>()
    // Derived from collectFlag in showData, where a null, empty or "0" flag gives "0" and any
    // other value gives "1"; it is internal so helpers in this package can read it.
    internal var likeState = "0"
    private var pinglunList = ArrayList<LivePinglunBean>()
    private var pinglunAddList = ArrayList<LivePinglunBean>()
    // Filled from the sendprintToken reply and stays "" if that request does not succeed.
    internal var printToken = ""
    // True only when bean.state is 1, the same condition that sets the comment hint to the live
    // text.
    internal var isComment = false
    // Remembers across onPause and onResume whether the comment dialog was open.
    private var isDialogShow = false
    private var isLive = 0
    private var hasStart = false

    // Created in initView; any access before initView runs throws
    // UninitializedPropertyAccessException.
    lateinit var liveCommentAdapter: LiveCommentAdapter

    /*推荐列表*/
    private var recommendList = arrayListOf<LiveRecommendBean>()
    // The adapter holds this same list object, so showRecommendData changes recommendList in place
    // and then notifies the adapter, rather than swapping in a new list.
    private var recommendAdapter =
        LiveDetailXgtjAdapter(
            recommendList
        )

    /**
     * 图文直播***********************
     */
    private var liveTwzbList = ArrayList<LiveTwzbBean>()
    private var liveTwzbAdapter =
        LiveDetailTwxqAdapter(
            liveTwzbList
        )

    // Read from the TRANSITION extra in onCreate before showData can run, because initTransition
    // uses it to decide whether playback waits for the enter transition.
    private var isTransition = false
    private var transition: Transition? = null
    val TRANSITION = "TRANSITION"
    // Set as the video view's transition name, so a caller's shared element must use this same
    // name to match.
    val IMG_TRANSITION = "IMG_TRANSITION"
    private val zbkcData = ArrayList<LiveDjwBean>()
    private val zbkcAdapt =
        LiveDjwAdapter(
            zbkcData
        )

    /*海下data*/
    private val hxData = arrayListOf<Pages>()
    private val hxAdapt =
        LiveHxAdapter(
            hxData
        )

    companion object {

        const val LIVE_ID = "LIVE_ID"

        // Also used by the course card in showData to open a new copy of this screen for the
        // current liveId just before the current one finishes.
        fun startLiveNewDetailActivity(context: Context, id: String) {
            val intent = Intent(context, LiveNewNewDetailActivity::class.java)
            intent.putExtra(LIVE_ID, id)
            context.startActivity(intent)
        }
    }

    // Built at the end of onCreate; the fullscreen button dereferences it with !!, which holds
    // because clicks only arrive after onCreate has returned.
    var orientationUtils: OrientationUtils? = null
    internal var mViewModel: MainViewModel? = null

    private val immersionBar: ImmersionBar by lazy {
        ImmersionBar.with(this).autoDarkModeEnable(true)
    }

    // The order of steps matters: the layout must be set before synthetic views are touched,
    // isTransition must be read before data can reach initTransition, and initView must set liveId
    // before initData sends requests.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_new_detail)
        mViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        //禁止锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //设置全屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Passing true keeps the status bar but lays content out beneath it with a transparent
        // bar.
        setSystemUIVisible(true)

        isTransition = intent.getBooleanExtra(TRANSITION, false)
        pageName = "liveDetailPage"
        pageTitle = "直播详情"
        initView()
        initData()
        //初始化工具类
        orientationUtils = OrientationUtils(this, live_detail_video)
    }

    // Only calls super, so an intent delivered to a running instance neither changes liveId nor
    // reloads anything.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    // Called from every onResume and only refreshes userInfoIntegrity; if the task gives no bean,
    // or the bean has no returnData, nothing changes.
    private fun initDetailData() {
        var dataBean: LiveNewDetailBean? = null
        // The task callback stores its result in the local dataBean and the last lambda reads it,
        // so that lambda sees the value only if the callback has already run.
        AnyTask.bind(initDetailDataTask(this@LiveNewNewDetailActivity) {
            dataBean = it
        }.createObservable(), this@LiveNewNewDetailActivity, { dataBean?.returnData?.run { showSingleData(this) } })
    }

    private fun initData() {
        // The comment count is fetched here and the same endpoint is called again below with
        // livePinglunCallback; data!! throws if a successful reply carries no data.
        mViewModel?.livePinglun(liveId) {
            if (it.isSuccess) {
                show_pinglun_text.text = "${it.data!!.totalRow}"
            }
        }
        // If either callback never fills its local, showData is skipped or the recommendation
        // section is hidden, but dismissProgress still runs in the last lambda.
        var returnData: LiveNewDetailBean? = null
        var recommendData: LiveListRecommendBean? = null
        AnyTask.bind(
            initDataTask(this@LiveNewNewDetailActivity, { returnData = it }, {
                recommendData = it
            }).createObservable(),
            this@LiveNewNewDetailActivity,
            { returnData?.returnData?.run { showData(this) };showRecommendData(recommendData);dismissProgress() })

        //token
        val key = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val deviceId = DeviceIdUtil.getDeviceId(this)
        val bytes = deviceId.toByteArray()
        val token = RSAUtils.encryptDataByPublicKey(bytes, key)

        mViewModel?.sendprintToken(token) {
            if (it.isSuccess) {
                // Kotlin's toString on a null value gives the text "null", so a success with no
                // returnData stores "null" rather than leaving "".
                printToken = it.data?.returnData.toString()
            }
        }

        mViewModel?.livePinglun(liveId, livePinglunCallback())
        //直播标签
        mViewModel?.LabelByResId(liveId) {
            if (it.isSuccess) {
                // Clearing first keeps a repeated reply from adding the labels a second time.
                findViewById<LinearLayout>(R.id.ll_add_biaoqian).removeAllViews()
                if (it.data != null) {
                    if (it.data?.returnData != null) {
                        // Only the first entry is used; an empty returnData list adds no labels.
                        var businessData = it.data?.returnData!!
                        // Only the first entry is read; an empty or missing labelNames adds no
                        // rows.
                        if (!TextUtils.isEmpty(businessData.firstOrNull()?.labelNames)) {
                            // Splitting keeps empty pieces, so "a,b" gives two rows and "a,b,"
                            // gives three, the last one blank.
                            for (labelName in businessData[0].labelNames?.split(",")!!) {
                                val biaoqian =
                                    LayoutInflater.from(findViewById<LinearLayout>(R.id.ll_add_biaoqian)?.context)
                                        .inflate(
                                            R.layout.layout_live_biaoqian_item,
                                            null
                                        )
                                // Each label row fills the container's width and wraps its own
                                // height.
                                val layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                val textView = biaoqian.findViewById<TextView>(R.id.text_show_biaoqian)
                                textView.text = "$labelName"
                                findViewById<LinearLayout>(R.id.ll_add_biaoqian)
                                    .addView(biaoqian, layoutParams)
                            }
                        }

                    }
                }

            }
        }
    }

    // The list is cleared even when the section is then hidden, so stale items never outlive a
    // reply with no recommendations.
    private fun showRecommendData(recommendBean: LiveListRecommendBean?) {
        recommendList.clear()
        if (recommendBean == null) {
            ll_live_xgtj.setGone()
        } else {
            val newsList = recommendBean.returnData
            if (newsList.isNullOrEmpty()) {
                ll_live_xgtj.setGone()
            } else {
                ll_live_xgtj.setVisible()
                recommendList.addAll(newsList)
                recommendAdapter.notifyDataSetChanged()
            }
        }
    }

    // Used by the onResume refresh, which only needs the profile-completeness value and not the
    // full UI rebuild.
    private fun showSingleData(bean: LiveNewBean) {
        userInfoIntegrity = bean.userInfoIntegrity
    }

    private fun showData(bean: LiveNewBean) {
        // The !! throws on a null title before any view is filled.
        livetitle = bean.title!!
        /* 简介 */
        findViewById<TextView>(R.id.live_jianjie_titlw).text = bean?.title
        findViewById<TextView>(R.id.live_jianjie_time).text = "直播时间:" + bean?.startTime
        findViewById<TextView>(R.id.live_jianjie_desc).text = Html.fromHtml(bean?.desc)

        findViewById<TextView>(R.id.live_jianjie_title_zk).text = bean?.title
        findViewById<TextView>(R.id.live_jianjie_desc_zk).text = Html.fromHtml(bean?.desc)

        userInfoIntegrity = bean.userInfoIntegrity

        //主办单位
        if (TextUtils.isEmpty(bean.sponsor)) {
            findViewById<LinearLayout>(R.id.ll_zbdw).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_zbdw).visibility = View.VISIBLE
            findViewById<TextView>(R.id.live_zbdw).text = bean.sponsor
        }

        /*显示直播课程*/
        BitmapHelp.displayImage(
            bean.poster,
            findViewById<RatioImageView>(R.id.live_zbkc_image),
            R.drawable.place_holder,
            true,
            5.dp2px()
        )
        // Tapping the course card opens a new copy of this screen for the same liveId and finishes
        // this one, which reloads everything from scratch.
        findViewById<ConstraintLayout>(R.id.cc_live_zhuyao).setOnClickListener {
            startLiveNewDetailActivity(this, this.liveId)
            findViewById<RatioImageView>(R.id.live_zbkc_image).setBackgroundResource(R.drawable.live_hx_bg)
            findViewById<RatioImageView>(R.id.live_zbkc_image).setPadding(2, 2, 2, 2)
            finish()
        }
        // The cast assumes the layout gives dh_zbz an AnimationDrawable background; any other
        // drawable throws ClassCastException.
        val draw = dh_zbz.background as AnimationDrawable
        draw.start()
        findViewById<TextView>(R.id.live_zbkc_title).text = bean.title
        //横屏直播
        if(bean?.page != null && bean.page?.isNotEmpty() == true){
            more_live_ll.setVisible()
            ll_add_hx.setVisible()
            // Emptied before the loop so that calling showData again does not stack duplicate
            // items.
            findViewById<LinearLayout>(R.id.ll_add_hx).removeAllViews()
            bean.page!!.forEachIndexed { index, liveHx ->
            val item = LayoutInflater.from(this).inflate(R.layout.live_djw_new_item, null)
            val layoutRoot = item.findViewById<LinearLayout>(R.id.ll_djw_root)
            val ivBackground = item.findViewById<ImageView>(R.id.iv_djw_background)
            val showImg = item.findViewById<ImageView>(R.id.iv_djw_show_imgview)
            // Each item opens the web view with type "video" and that page entry's id.
            item.setOnClickListener {
                JumpUtil.startWebViewActivity(this, "video", liveHx.id.toString(), "",null,"")
            }
            val tvname = item.findViewById<TextView>(R.id.tv_djw_show_name)
            // The poster is loaded only when posterpath is non-empty; otherwise the item keeps
            // whatever image its layout defines.
            if(!TextUtils.isEmpty(liveHx.posterpath)) BitmapHelp.displayImage(
                liveHx.posterpath,
                showImg,
                R.drawable.place_holder,
                true,
                5.dp2px()
            )
            //名字存在副标题就展示副标题
            if(TextUtils.isEmpty(liveHx.subtitle)){
                tvname.text = liveHx.title
            }else{
                tvname.text  = liveHx.subtitle
            }
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A 10dp right margin spaces the items along the strip.
            layoutParams.setMargins(0,0,10.dp2px(),0)
            item.layoutParams = layoutParams
                findViewById<LinearLayout>(R.id.ll_add_hx).addView(item)
            }
        }else{
            ll_add_hx.setGone()
        }

        // Only an explicit 0 skips the request; null or any other count, such as 3, still fetches
        // the related list.
        if(bean?.linkedResCount == null || bean.linkedResCount != 0){
            mViewModel?.liveDjw(liveId,liveDjwCallback(this,bean))
        }
        if (TextUtils.isEmpty(bean.organizer)) {
            findViewById<LinearLayout>(R.id.ll_cbdw).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_cbdw).visibility = View.VISIBLE
            findViewById<TextView>(R.id.live_cbdw).text = bean.organizer
        }
        // The whole organiser block is hidden only when both sponsor and organizer are empty.
        if (TextUtils.isEmpty(bean.sponsor) && TextUtils.isEmpty(bean.organizer)) {
            ll_all.visibility = View.GONE
        } else {
            ll_all.visibility = View.VISIBLE

        }

        //封面
        live_detail_video.loadCoverImage(bean?.poster, R.mipmap.icon_logo)
        // 点赞数量
        findViewById<TextView>(R.id.live_show_dz).text = bean?.totalPraise

        // Missing values fall back to "", 0 and 0L so these fields are never null.
        watchCfg = bean.watchCfg ?: ""
        watchAttemptFlag = bean.watchAttemptFlag ?: 0
        watchAttemptTime = bean.watchAttemptTime ?: 0L
        //地址
        isLive = bean.state
        // State 1 plays url, state 2 plays beforeUrl, and every other value, including 0 and null,
        // plays backUrl, with "" when the chosen field is null.
        playUrl = when (bean?.state) {
            1 -> bean?.url ?: ""
            2 -> bean?.beforeUrl ?: ""
            else -> bean?.backUrl ?: ""
        }
        // A non-empty startTime shorter than 16 characters makes substring throw
        // StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(bean.startTime)) {
            findViewById<TextView>(R.id.zbyy_yue).text = bean.startTime?.substring(5, 7)
            findViewById<TextView>(R.id.zbyy_ri).text = bean.startTime?.substring(8, 10)
            findViewById<TextView>(R.id.zbyy_time).text = bean.startTime?.substring(11, 16)
        }
        // Only "0" and "1" change the reservation button; any other value leaves its layout
        // defaults in place.
        if (!TextUtils.isEmpty(bean.reserve) && bean.reserve == "0") {
            findViewById<TextView>(R.id.zbyy_yyzt).text = "直播预约"
            findViewById<TextView>(R.id.zbyy_yyzt).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.zbyy_yyzt).setBackgroundResource(R.drawable.bg_live_read_bg)
        } else if (!TextUtils.isEmpty(bean.reserve) && bean.reserve == "1") {
            findViewById<TextView>(R.id.zbyy_yyzt).text = "已预约"
            findViewById<TextView>(R.id.zbyy_yyzt).setTextColor(resources.getColor(R.color.live_red))
            findViewById<TextView>(R.id.zbyy_yyzt)
                .setBackgroundResource(R.drawable.bg_live_yyy_read_bg)
        }


        // Comments are allowed only while the stream is live.
        if (bean.state == 1) {
            findViewById<TextView>(R.id.tv_comment).text = "说点什么..."
            isComment = true
        } else {
            findViewById<TextView>(R.id.tv_comment).text = "直播时才能评论~"
            isComment = false
        }

        // 0 is replay, 1 is live and 2 is preview; the viewer count comes from people when live
        // and from people_back otherwise, and !! throws if that field is null. Any other state
        // leaves these views unchanged.
        when (bean.state) {
            0 -> {
                findViewById<TextView>(R.id.live_status).text = "直播回看"
                findViewById<TextView>(R.id.live_status).visibility = View.VISIBLE
                findViewById<TextView>(R.id.live_status).background =
                    resources.getDrawable(R.drawable.bg_live_status)
                //直播回看
                findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.GONE
                findViewById<LinearLayout>(R.id.live_ll_zbyy).visibility = View.GONE
                findViewById<TextView>(R.id.show_gk_people).text = bean.people_back!!.toString()
            }
            1 -> {
                findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.VISIBLE
                val draw = img_zzzb.background as AnimationDrawable
                draw.start()
                findViewById<TextView>(R.id.live_status).visibility = View.GONE
                findViewById<LinearLayout>(R.id.live_ll_zbyy).visibility = View.GONE
                findViewById<TextView>(R.id.show_gk_people).text = bean.people!!.toString()
            }
            2 -> {
                findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.GONE
                findViewById<TextView>(R.id.live_status).text = "直播预告"
                findViewById<TextView>(R.id.live_status).visibility = View.VISIBLE
                findViewById<TextView>(R.id.live_status).background =
                    resources.getDrawable(R.drawable.bg_live_yellow_status)
                findViewById<LinearLayout>(R.id.live_ll_zbyy).visibility = View.VISIBLE

                findViewById<TextView>(R.id.show_gk_people).text = bean.people_back!!.toString()

            }
        }

        likeState = if (bean.collectFlag.isNullOrEmpty() || "0" == bean.collectFlag) {
            "0"
        } else "1"
        // The heart icon follows likeState as it was just derived from collectFlag.
        if ("0" == likeState) {
            findViewById<ImageView>(R.id.iv_detail_like).setImageResource(R.mipmap.icon_live_xin)
        } else {
            findViewById<ImageView>(R.id.iv_detail_like)
                .setImageResource(R.mipmap.icon_live_select_xin)
        }

        initNewPlay("http://devimages.apple.com.edgekey.net/streaming/examples/bipbop_4x3/gear1/prog_index.m3u8")

        // Only a live stream starts the timer; liveBrowsePeople shuts down any earlier executor,
        // so a second showData call does not stack timers.
        if (bean.state == 1) {
            liveBrowsePeople(browsePeopleTask(this))
        }

        // A null praise also shows the selected icon; only an explicit 0 shows the unselected one.
        if (bean?.praise == null || bean.praise != 0) {
            findViewById<ImageView>(R.id.live_click_dz).setImageResource(R.mipmap.icon_live_dz_xz)
        } else findViewById<ImageView>(R.id.live_click_dz)
            .setImageResource(R.mipmap.icon_new_live_dz)
        //点赞
        mGiftDialog.setDialogFavClick(giftFavClickCallback(this))

    }

    /** 初始化播放器 */
    internal fun initNewPlay(path: String) {

        // Both quality entries share the same path, so switching between them changes only the
        // label.
        val defaultModel1 = SwitchVideoModel("普通", path)
        val defaultModel2 = SwitchVideoModel("清晰", path)

        val mSwitchVideoModel = ArrayList<SwitchVideoModel>()
        mSwitchVideoModel.add(defaultModel1)
        mSwitchVideoModel.add(defaultModel2)

        live_detail_video.setUp(mSwitchVideoModel, false, "测试视频")

        //设置非退出全屏状态下显示控制面板时长
        live_detail_video.setDismissControlTime(10000)
        //设置全屏按键功能
        live_detail_video.fullscreenButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) { //直接横屏
                // The window goes fullscreen first and then the orientation helper turns the
                // screen, in response to the same tap.
                live_detail_video.startWindowFullscreen(this@LiveNewNewDetailActivity, true, true)
                orientationUtils!!.resolveByClick()
            }
        })
        // Called last so that playback starts only after the player has been set up, either at
        // once or when the enter transition ends.
        initTransition()
    }

    // watchAttemptFlag and watchAttemptTime are copied from the bean in showData; playTime is
    // written by the receiver listener below.
    private var watchAttemptFlag = 0
    private var watchAttemptTime = 0L
    private var playTime = 0
    private fun initTransition() {
        // Shared-element transitions need API 21 or higher; without a transition, or on older
        // devices, playback starts at once.
        if (isTransition && Build.VERSION.SDK_INT >= 21) {
            postponeEnterTransition()
            live_detail_video.setTransitionName(IMG_TRANSITION)
            // The listener is attached before startPostponedEnterTransition so that it cannot miss
            // the end of the transition.
            addTransitionListener()
            startPostponedEnterTransition()
        } else {
            live_detail_video.startPlayLogic()
        }

    }

    // Returns whether the window had a shared-element enter transition to listen to.
    private fun addTransitionListener(): Boolean {
        transition = window.sharedElementEnterTransition
        if (transition != null) {
            transition?.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {}

                override fun onTransitionEnd(transition: Transition) {
                    live_detail_video.startPlayLogic()
                    // Removing itself means a later run of the same transition cannot restart
                    // playback.
                    transition.removeListener(this)
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }
            })
            return true
        }
        return false
    }

    private fun resolveFullBtn(standardGSYVideoPlayer: StandardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(this, true, true)
    }

    //单个直播信息
    internal var userInfoIntegrity: String? = null

    // 定时器, 用于观看人数
    private var timerService: ScheduledExecutorService? = null

    // Any running executor is shut down before a new one replaces it. The new pool keeps 10
    // threads; the task first runs 20 s after scheduling and then 20 s after each run finishes,
    // because of fixed delay, so a slow run pushes the next one later.
    private fun liveBrowsePeople(timerTask: (() -> Unit) = defaultBrowseTask()) {
        timerService?.run {
            if (!isShutdown) {
                shutdownNow()
            }
        }
        timerService = Executors.newScheduledThreadPool(10)
        timerService?.scheduleWithFixedDelay(
            browseTimerTask(timerTask),
            20,
            20,
            TimeUnit.SECONDS
        )
    }

    private fun initView() {
        liveId = intent.getStringExtra(LIVE_ID) ?: ""

        // Stamped when the views are built, before the video starts, so the first submission
        // counts from screen creation.
        beginPlayTime = sdf.format(Date(System.currentTimeMillis()))

        liveCommentAdapter = LiveCommentAdapter()

        findViewById<ImageView>(R.id.close_live).setOnClickListener {
            this.finish()
        }
        findViewById<TextView>(R.id.live_click_sq).setOnClickListener {
            // The toggle compares the visible label, so a label other than these two exact strings
            // makes a tap do nothing.
            if (live_click_sq.text == "展开全文") {
                show_ll_zk.setGone()
                layout_jianjie.setVisible()
                live_click_sq.text = "收起"
            } else if (live_click_sq.text == "收起") {
                show_ll_zk.setVisible()
                layout_jianjie.setGone()
                live_click_sq.text = "展开全文"
            }
        }
        // playUrl and livetitle are read at tap time, so tapping before the detail loads passes
        // "".
        findViewById<ImageView>(R.id.live_touping).setOnClickListener {
            TvTestActivity.startTvMianDetail(this, playUrl, livetitle)
        }

        //更多直播
        findViewById<ImageView>(R.id.live_show_more_live).setOnClickListener(showMoreLiveClickListener(this))


        // 评论
        findViewById<LinearLayout>(R.id.ll_pl).setOnClickListener(pinglunClickListener(this))


        //点赞
        findViewById<ImageView>(R.id.iv_detail_like).setOnClickListener(likeClickListener(this))


        // A null resource id is ignored; otherwise the chosen live opens and this screen finishes.
        mMoreDialog.onLiveSendClickListener {
            val resourceTypeDic = it.resourceTypeDic
            val resourceId = it.id
            if (resourceId != null) {
                JumpUtil.startWebViewActivity(this, resourceTypeDic, resourceId, "", null, "")
                this.finish()
            }
        }
        findViewById<TextView>(R.id.text_add_biaoqian).setOnClickListener(addBiaoqianClickListener(this))
        findViewById<LinearLayout>(R.id.ll_dz).setOnClickListener(dzClickListener(this))
        findViewById<LinearLayout>(R.id.live_ll_zbyy).setOnClickListener(yuyueClickListener(this))
        findViewById<ImageView>(R.id.iv_detail_gift).setOnClickListener(giftClickListener(this))

        findViewById<TextView>(R.id.tv_comment).setOnClickListener(commentClickListener(this))

        // Recommendations are shown in a grid of two columns.
        live_xgtj.run {
            layoutManager = GridLayoutManager(this@LiveNewNewDetailActivity, 2)
            adapter = recommendAdapter
        }
        // As with the more-live dialog, a null resourceId does nothing, and a valid one opens the
        // resource and closes this screen.
        recommendAdapter.setItemClick { _, recommendBean ->
            val resourceTypeDic = recommendBean.resourceTypeDic
            val resourceId = recommendBean.resourceId
            if (resourceId != null) {
                JumpUtil.startWebViewActivity(
                    this@LiveNewNewDetailActivity,
                    resourceTypeDic,
                    resourceId,
                    "",
                    null,
                    ""
                )
                finish()
            }
        }
    }

    // Shows the loading dialog before the request; userInfoCallback receives the reply.
    internal fun loadUserInfo() {
        showProgress("加载中...")
        mViewModel?.getUserInfo(userInfoCallback(this))
    }

    // Only calls super, so no view state is rebuilt here on rotation.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    // Only true is passed in this file. The true branch draws content under a transparent status
    // bar on API 21+ and sets the translucent status flag on API 19–20; the false branch hides
    // both the navigation and status bars in sticky immersive mode.
    private fun setSystemUIVisible(show: Boolean) {
        if (show) {
            val uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.decorView.systemUiVisibility = uiFlags
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.TRANSPARENT
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        } else {
            val uiFlags =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide navBar
                        or View.SYSTEM_UI_FLAG_FULLSCREEN //hide statusBar
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            window.decorView.systemUiVisibility = uiFlags
        }
    }

    // For the one event code it handles, it saves current_play_time from the bundle, if present,
    // into playTime and then opens the one-key login screen.
    private val onReceiverEventListener = OnReceiverEventListener { eventCode, bundle ->
        if (eventCode == -200000) {
            if (bundle != null) playTime = bundle.getInt("current_play_time")
            ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
        }
    }

    override fun onDestroy() {
        // The player and the orientation listener are released before super.onDestroy; the timer
        // is shut down afterwards so no scheduled run outlives the screen.
        live_detail_video?.currentPlayer?.release()
        orientationUtils?.releaseListener()
        super.onDestroy()
        timerService?.run {
            if (!isShutdown) {
                shutdownNow()
            }
        }
    }

    private fun submit(params: HashMap<String, String>) {
        StatisticDetailManager.instance.submit(params)

    }

    // The completion branch stamps endPlayTime and submits the full params map; the replay branch
    // only resets isPlayEnd and beginPlayTime, leaving submission to the next completion or pause.
    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        when (eventCode) {
            -99016 -> {
                //播放完成
                Log.e(TAG, "onPlayerEvent: 播放完成")
                isPlayEnd = "1"
                endPlayTime = sdf.format(Date(System.currentTimeMillis()))
                params["endPlayTime"] = endPlayTime
                params["beginPlayTime"] = beginPlayTime
                params["isPlayEnd"] = isPlayEnd
                submit(params)
            }
            -99015 -> {
                //重新播放
                Log.e(TAG, "onPlayerEvent: 重新播放")
                isPlayEnd = "0"
                beginPlayTime = sdf.format(Date(System.currentTimeMillis()))
            }
        }
    }

    private var userPause = false


    private var isLandscape = false

    // Every pause submits a record. Because beginPlayTime is not reset on resume, successive
    // records share one start time and each ends at its own pause.
    override fun onPause() {
        super.onPause()
        endPlayTime = sdf.format(Date(System.currentTimeMillis()))
        params["beginPlayTime"] = beginPlayTime
        params["endPlayTime"] = endPlayTime
        params["isPlayEnd"] = isPlayEnd
        submit(params)
        isDialogShow = mCommentDialog.isVisible
        if (isDialogShow) {
            mCommentDialog.dismiss()
        }
        // The safe call keeps a pause that arrives after the synthetic view has gone from failing.
        live_detail_video?.onVideoPause()
    }

    // onResume also runs on first launch, so initDetailData then runs alongside the requests
    // initData has already sent.
    override fun onResume() {
        super.onResume()
        live_detail_video?.onVideoResume()
        initDetailData()
        params["beginPlayTime"] = beginPlayTime
        if (isDialogShow) mCommentDialog.showDialog(supportFragmentManager)
    }
}
