package com.elritia.cc.phone.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.getTAG
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.home.AdBean
import com.elritia.cc.phone.bean.home.home.HomeAdListBean
import com.elritia.cc.phone.bean.home.home.RecommedLiveBean
import com.elritia.cc.phone.ui.adapter.home_reader.VideoRecyclerViewAdapter
import com.elritia.cc.phone.ui.widget.HomeAdPopWindow
import com.elritia.cc.phone.ui.widget.HomeCjzPopWindow
import com.elritia.cc.phone.videoplay.SampleSingleCoverNewVideo
import com.elritia.cc.phone.viewmodel.MainViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.stx.xhb.xbanner.XBanner
import com.yc.video.player.SimpleStateListener
import com.yc.video.player.VideoPlayer
import com.yc.video.player.VideoViewManager
import com.yc.video.tool.PlayerUtils
import com.yc.video.ui.view.BasisVideoController
import com.yc.video.ui.view.InterControlView

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

class HomeHomeNewNewFragment : BaseStatisticFragment() {

    internal var mViewModel: MainViewModel? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mVideoView: VideoPlayer<*>? = null
    private var mController: BasisVideoController? = null
    private var mVideos: ArrayList<RecommedLiveBean> = arrayListOf()
    private var timerService: ScheduledExecutorService? = null
    private var currentPage = 1
    private var mCurPos = -1
    protected var mLastPos = -1
    private var isFirsrtShowBanner = false
    private var isFirsrtNoShowBanner = false
    private var checkIsVisible = false
    private var isShowAd = false

    private val appPackageName: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_home_new_new
    }

    override fun onResume() {
        super.onResume()
        val timerData = SPUtils.getInstance().getInt("timer", 600)
        val timerDbData = SPUtils.getInstance().getLong("timerBd", System.currentTimeMillis() + 1000 * 60L)
        // The stored stamp is when the page was last paused or resumed, and "timer" is an interval
        // in seconds (default 600). With a stamp of 10:00:00 and 600, the list refreshes only
        // after 10:10:00. With no stored stamp, the default lies 60 s in the future, so the first
        // resume never refreshes.
        if (System.currentTimeMillis() > timerDbData + timerData * 1000L) {
            currentPage = 1
            refreshData()

            Log.e("shuxindata","11111111111111111111")

        }
        // Restamp only after the comparison, so the check above measures the time away since the
        // last pause or resume.
        SPUtils.getInstance().put("timerBd",System.currentTimeMillis())
        Log.i("tag1", "推荐里面onResume")
        GSYVideoManager.onResume()

        // This restarts the periodic task on every resume; onPause shuts it down again.
        liveBrowsePeople {
            singleData()
        }

        if (isShowAd) {

            // onResume2Task fills this holder, and it is read only once the observable has
            // delivered.
            val adListBean = Ref.ObjectRef<HomeAdListBean?>(null)
            val task = onResume2Task(adListBean)
            task.createObservable().bind(this) {
                val follow2 = adListBean.element?.returnData?.follow2
                if (!follow2.isNullOrEmpty()) {
                    adDialog(follow2[0])
                }
            }
            // Clear the flag so the ad popup appears once each time isShowAd is set, not on every
            // resume.
            isShowAd = false
        }




    }




    override fun onPause() {
        super.onPause()
        SPUtils.getInstance().put("timerBd",System.currentTimeMillis())
        GSYVideoManager.onPause()
        if (timerService?.isShutdown == false) {
            timerService?.shutdownNow()
        }

        // Banner autoplay stops only when checkIsVisible is false and isFirsrtNoShowBanner is set;
        // the two banner flags then swap.
        if (!checkIsVisible && isFirsrtNoShowBanner) {
            isFirsrtShowBanner = true
            isFirsrtNoShowBanner = false
            requireView().findViewById<XBanner>(R.id.banner).stopAutoPlay()
        }


    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The single video's timer stops whether the page is hidden or shown.
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).stopTimer()
        if (hidden){
            GSYVideoManager.releaseAllVideos()
            GSYVideoManager.onPause()
        }else{
            GSYVideoManager.onResume()
        }
    }

    /**
     * 开始播放
     * @param position 列表位置
     */
    private fun startPlay(position: Int) {
        // Asking for the item already playing does nothing.
        if (mCurPos == position) return
        if (mCurPos != -1) {
            releaseVideoView()
        }
        if (mVideos.size <= 0) return

        val url = when {
            // Matching is case-sensitive. Type 1 plays vedioUrl and type 34 plays courseUrl.
            mVideos[position].resourceTypeDic.equals("DIC_RESOURCE_TYPE_1", ignoreCase = false) -> {
                mVideos[position].vedioUrl

            }
            mVideos[position].resourceTypeDic.equals("DIC_RESOURCE_TYPE_34", ignoreCase = false) -> {
                mVideos[position].courseUrl

            }
            mVideos[position].resourceTypeDic.equals("DIC_RESOURCE_TYPE_8", ignoreCase = false) -> {
                // For type 8, liveState "0" prefers playBackUrl and "2" prefers beforeUrl. Both
                // fall back to liveUrl, as does any other state.
                if (mVideos[position].liveState.equals("0", ignoreCase = false)) {
                    if (TextUtils.isEmpty(mVideos[position].playBackUrl)) {
                        mVideos[position].liveUrl
                    } else {
                        mVideos[position].playBackUrl
                    }

                } else if (mVideos[position].liveState.equals("2", ignoreCase = false)) {
                    if (TextUtils.isEmpty(mVideos[position].beforeUrl)) {
                        mVideos[position].liveUrl
                    } else {
                        (mVideos[position].beforeUrl)
                    }
                } else {
                    (mVideos[position].liveUrl)
                }

            }
            else -> {
                ""
            }
        }

        // Unknown types give an empty url, so nothing starts.
        if (TextUtils.isEmpty(url)) return

        mVideoView!!.setUrl(url)


        // If the item is not laid out, this returns with the url set but not started, and mCurPos
        // stays -1.
        val itemView = mLinearLayoutManager!!.findViewByPosition(position)
                ?: return

        // The item view's tag must be a VideoHolder.
        val viewHolder = itemView.tag as VideoRecyclerViewAdapter.VideoHolder
        mController!!.addControlComponent(viewHolder.mPrepareView as InterControlView, true)
        mController!!.setEnableOrientation(false)
        // A view can have only one parent, so the player is detached from the previous item first.
        PlayerUtils.removeViewFormParent(mVideoView)
        viewHolder.mPlayerContainer.addView(mVideoView, 0)
        VideoViewManager.instance().add(mVideoView, "list")
        mVideoView!!.start()

        // mCurPos is recorded only after playback has actually started.
        mCurPos = position
    }

    /**
     * 释放VideoView
     */
    private fun releaseVideoView() {
        // Leave full screen before releasing, then force portrait back.
        if (mVideoView!!.isFullScreen) {
            mVideoView!!.stopFullScreen()
        }
        mVideoView!!.release()

        if (requireActivity().requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mCurPos = -1
    }

    /**
     * 暂停VideoView
     */
    private fun pauseBf() {
        mVideoView!!.pause()
    }

    /**
     * 重新播放
     */
    private fun reuseBf() {
        mVideoView!!.resume()
    }

    /**
     * 释放资源
     */
    private fun pause() {
        releaseVideoView()
    }

    /**
     * 恢复上次位置的播放
     */
    private fun resume() {
        // -1 means there is no earlier position to restore.
        if (mLastPos == -1) return
        startPlay(mLastPos)
    }

    /**
     * 初始化VideoView
     */
    private fun initVideoView() {
        mVideoView = VideoPlayer(requireContext())
        mVideoView!!.setOnStateChangeListener(
            object : SimpleStateListener() {
                override fun onPlayStateChanged(playState: Int) {
                    // 0：空闲状态
                    if (playState == 0) {
                        PlayerUtils.removeViewFormParent(mVideoView)
                        mLastPos = mCurPos
                        mCurPos = -1
                    }
                }
            }
        )
        mController = BasisVideoController(requireContext())
        mVideoView!!.setController(mController)
    }



    fun isInstalledApp(myContext: Context): Boolean {
        var checkit = false
        val localPackageManager = myContext.packageManager
        try {
            localPackageManager.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES)
            checkit = true
        } catch (localNameNotFoundException: PackageManager.NameNotFoundException) {
            checkit = false
            println(getTAG(this) + "没有安装 app: " + appPackageName)
        }
        return checkit
    }

    /**
     * 跳转到对应应用市场
     * @param myContext
     */
    fun goToMarket(myContext: Context) {
        println(getTAG(this) + "没有安装 app  市场下载")
        val uri: Uri = Uri.parse("market://details?id=" + appPackageName)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A new task is required when the context is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        myContext.startActivity(intent)
    }




    private fun adDialog(advBean: AdBean) {

        val myPopupWindow =
            HomeAdPopWindow(requireActivity())
        myPopupWindow.setData(advBean)
        // The popup is shown only if the scroll view exists.
        requireView().findViewById<NestedScrollView>(R.id.scroll_view)?.let { it1 -> myPopupWindow.showWindow(it1) }
    }

    private fun CjzDialog() {

        val myPopupWindow =
            HomeCjzPopWindow(requireActivity())
        requireView().findViewById<NestedScrollView>(R.id.scroll_view)?.let { it1 -> myPopupWindow.showWindow(it1) }
    }




    override fun onBackPressed(): Boolean {
        // When GSY leaves full-window playback, return false without consulting the base class.
        return if (GSYVideoManager.backFromWindowFull(requireContext())) {
            false
        } else super.onBackPressed()

    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        if (timerService?.isShutdown == false) {
            timerService?.shutdownNow()
        }
    }

    private fun liveBrowsePeople(timerTask : () -> Unit = {}) {
        if (timerService?.isShutdown == false) {
            timerService?.shutdownNow()
        }
        // A pool stopped with shutdownNow cannot be reused, so each start builds a new one.
        timerService = Executors.newScheduledThreadPool(10)

        // The first run comes 1 s after start, then 30 s after each previous run finishes.
        timerService ?.scheduleWithFixedDelay({ timerTask() },
            1, 30, TimeUnit.SECONDS
        )
    }

    internal fun loadUserInfo(liveId:String) {
        showProgress("加载中...")

        mViewModel?.getUserInfo(loadUserInfoCallback1(this, liveId))
    }

    fun isViewVisibleOnScreen(view: View): Boolean {
        // True when any part of the view is visible on screen.
        return view.getLocalVisibleRect(Rect())
    }
}
