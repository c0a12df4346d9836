package com.elritia.cc.phone.ui.fragment.home

import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.live.HomeLiveSingle
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.videoplay.SampleSingleCoverNewVideo
import com.elritia.cc.phone.viewmodel.MainViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class HomeHomeNewNewFragment : BaseStatisticFragment() {

    var mViewModel: MainViewModel? = null

    private var liveBeforeUrl: String?=null

    /**
     * Only the first item is shown. The list must not be empty, and its first item needs a
     * non-null id, or the forced unwraps throw.
     */
    private fun initSingleLive(data: MutableList<HomeLiveSingle>){
        Log.e("HomeHomeNewNewFragment","赋值了单个直播")

        liveBeforeUrl = data[0].id!!

        val builder = GSYVideoOptionBuilder()

        // The shared GSY player is paused before this view is rebound, so two streams never play
        // at once.
        GSYVideoManager.onPause();

        requireView().findViewById<ImageView>(R.id.img_zzzb).let {
            // The image background must be an AnimationDrawable, or the cast throws.
            val ad = it.background as AnimationDrawable
            ad.start()
        }

        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).clipToOutline = true
        if (TextUtils.isEmpty(data[0].liveUrl)){
            requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).startButton.visibility = View.GONE
        }else{
            requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).startButton.visibility = View.VISIBLE
        }

        // The watermark appears only when watermarkPlace is exactly "1"; null, empty or any other
        // value hides it.
        if (TextUtils.isEmpty(data[0].watermarkPlace) || !data[0].watermarkPlace.equals("1")){
            requireView().findViewById<ImageView>(R.id.show_live_wa).visibility = View.GONE
        }else{
            requireView().findViewById<ImageView>(R.id.show_live_wa).visibility = View.VISIBLE
        }

        // Example: an accessNum of 120 shows as "120人观看".
        requireView().findViewById<TextView>(R.id.show_live_gk_num).text = "${data[0].accessNum}人观看"
        requireView().findViewById<TextView>(R.id.show_live_title).text = data[0].resName

        // 直播
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).let{video ->
            video.loadCoverImage(data[0].poster, R.mipmap.icon_logo)

            val map = HashMap<String, String>()
            map["ee"] = "33"
            builder.setIsTouchWiget(false)
                .setUrl(data[0].liveUrl)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setPlayTag("RecyclerView2List")
                .setMapHeadData(map)
                .setShowFullAnimation(true)
                .setThumbPlay(true)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(false)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onPrepared(url: String, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        // Inline playback starts muted so the home page plays silently; fullscreen
                        // playback keeps its sound.
                        if (!requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).isIfCurrentIsFullscreen){
                            GSYVideoManager.instance().isNeedMute = true
                        }
                    }

                    override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                        super.onQuitFullscreen(url, *objects)
                        // Sound is restored on leaving fullscreen, and the bottom bar is hidden
                        // again to match the inline layout.
                        GSYVideoManager.instance().isNeedMute = false

                        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).apply {
                            findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.GONE
                        }
                    }

                    override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                        super.onEnterFullscreen(url, *objects)
                        GSYVideoManager.instance().isNeedMute = false

                        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).apply {
                            // This expects the first callback argument to be the title string; any
                            // other type makes the cast throw.
                            currentPlayer.titleTextView.text = objects[0] as String
                            findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.VISIBLE
                        }
                    }
                })
                .build(video)

            requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).loadResId(data[0].id!!)
        }

        // Comments are loaded only when the call succeeds and returnData is non-null; otherwise
        // the player keeps its current comment state.
        mViewModel?.livePinglun(data[0].id!!) {
            if (it.isSuccess){
                if(it.data?.returnData != null){
                    requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).loadPinglunData(it.data?.returnData)
                }
            }
        }

        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).clickFbpl(context?.resources!!.getColor(R.color.home_fbpl), context?.resources!!.getColor(R.color.home_no_bfpl))
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).clickQbpl(context?.resources!!.getColor(R.color.home_fbpl), context?.resources!!.getColor(R.color.home_no_bfpl))

        // 全部评论
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).setOnClickQbpl { }

        // 发表评论
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).setOnClickFbpl { }

        // 弹幕
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).setOnZdDmListener { _, _ -> }
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).setOnZdDmNewListener { }

        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).setOnClickSendDm { _, _, _ -> }
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).btn_pl_img.setOnClickListener { }

        // The overlay and the title open the same page, and nothing happens when the id is null.
        requireView().findViewById<View>(R.id.view_click).setOnClickListener {
            val resourceTypeDic = data[0].resourceTypeDic
            data[0].id?.let { id ->
                JumpUtil.startWebViewActivity(requireContext(), resourceTypeDic, id, categoryId = data[0].categoryId)
            }
        }

        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).fullscreenButton.setOnClickListener {
            // 横屏展示
            resolveFullBtn(requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video))
        }

        // The inline player hides its bottom bar, title and back button, and always shows the
        // start button at this point.
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).findViewById<LinearLayout>(R.id.layout_bottom).visibility = View.GONE
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).startButton.visibility = View.VISIBLE
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).titleTextView.visibility = View.GONE
        requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).backButton.visibility = View.GONE


        requireView().findViewById<TextView>(R.id.show_live_title).setOnClickListener {
            val resourceTypeDic = data[0].resourceTypeDic
            data[0].id?.let { id ->
                JumpUtil.startWebViewActivity(requireContext(), resourceTypeDic, id, categoryId = data[0].categoryId)
            }
        }

        // Playback starts 2000 ms after setup on the main thread, and the fragment view must still
        // exist then or requireView throws.
        Handler().postDelayed(Runnable {
            requireView().findViewById<SampleSingleCoverNewVideo>(R.id.home_single_video).startPlayLogic()
        }, 2000)
    }

    /**
     * 全屏按钮事件
     */
    private fun resolveFullBtn(standardGSYVideoPlayer: StandardGSYVideoPlayer) {
        // The two true flags ask GSY to hide the action bar and the status bar while in
        // fullscreen.
        standardGSYVideoPlayer.startWindowFullscreen(this.context, true, true)
    }
}
