/*
 * Binds one short video card. setData writes the title, picks a playback URL from the bean's
 * resource type and live state, and configures the card's SampleCoverVideo through a per-holder
 * GSYVideoOptionBuilder. It then loads the cover poster and hides the player's title and back
 * button. The attached callback keeps inline playback muted and turns sound on only while the
 * player is full screen, through the library's shared GSYVideoManager. The adapter calls setData
 * on every bind and starts playback through the player property when the view is attached.
 */
package com.elritia.cc.phone.ui.adapter.video

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.RecommedLiveBean
import com.elritia.cc.phone.videoplay.SampleCoverVideo
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class ShortVideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        /**
         * Passed as the play tag to every player configured in setData.
         */
        const val TAG = "RecyclerView2List"
    }
    /*視頻布局*/
    private val gsyVideoPlayer: SampleCoverVideo = itemView.findViewById(R.id.videoView)


    fun setData(videoBean: RecommedLiveBean) {
        itemView.findViewById<TextView>(R.id.tvName).text =videoBean.resName
        var url:String?=null
         // URL selection works by resource type: type 1 uses vedioUrl, type 34 uses courseUrl,
         // type 8 depends on liveState, and any other type leaves url null, which takes the
         // empty-URL branch below.
         if (videoBean.resourceTypeDic.equals("DIC_RESOURCE_TYPE_1")){
            url = videoBean.vedioUrl
        }
        // 课程
        else if (videoBean.resourceTypeDic.equals("DIC_RESOURCE_TYPE_34")){
             url=videoBean.courseUrl
        }
        //        直播
        else if (videoBean.resourceTypeDic.equals("DIC_RESOURCE_TYPE_8")){
            // For liveState "0", a non-empty playBackUrl wins; a null or empty playBackUrl falls
            // back to liveUrl.
            if(videoBean.liveState=="0"){
                if (TextUtils.isEmpty(videoBean.playBackUrl)){
                    url=videoBean.liveUrl
                }else{
                    url=videoBean.playBackUrl
                }
            }
            // 预告
            else if (videoBean.liveState=="2"){
                // liveState "2" prefers beforeUrl and falls back to liveUrl in the same way. Every
                // other state uses liveUrl directly.
                if (TextUtils.isEmpty(videoBean.beforeUrl)){
                    url=videoBean.liveUrl
                }else{
                    url=videoBean.beforeUrl
                }
            }else{
                url=videoBean.liveUrl
            }
        }
 //        判断播放地址
                if (!TextUtils.isEmpty(url )){
                    // Full options are applied when a URL was found, otherwise the URL is cleared;
                    // cover, title and back button are set below regardless.
                    gsyVideoOptionBuilder!!
                        .setIsTouchWiget(false)
                        .setUrl(url)
                        .setCacheWithPlay(false)
                        .setRotateViewAuto(true)
                        .setLockLand(true)
                        .setPlayTag(TAG)
                        .setShowFullAnimation(true)
                        .setNeedLockFull(true)
                        .setPlayPosition(position)
                        .setVideoAllCallBack(object : GSYSampleCallBack() {
                            override fun onPrepared(url: String, vararg objects: Any?) {
                                super.onPrepared(url, *objects)
                                // Mutes on prepare only when the player is not already full
                                // screen, so a video prepared in full screen keeps its sound.
                                if (!gsyVideoPlayer.isIfCurrentIsFullscreen) {
                                    //静音
                                    GSYVideoManager.instance().setNeedMute(true)
                                }
                            }

                            override fun onQuitFullscreen(url: String, vararg objects: Any?) {
                                super.onQuitFullscreen(url, *objects)
                                //退出全屏静音
                                GSYVideoManager.instance().setNeedMute(true)
                            }

                            override fun onEnterFullscreen(url: String, vararg objects: Any?) {
                                super.onEnterFullscreen(url, *objects)
                                // Sound is on only while full screen, and leaving full screen
                                // mutes again. The setting lives on the shared GSYVideoManager
                                // instance, not on this holder's player.
                                GSYVideoManager.instance().setNeedMute(false)
                                // The first callback argument is cast to String and shown in the
                                // current player's title view.
                                gsyVideoPlayer.currentPlayer.titleTextView.text = objects[0] as String
                            }
                        }).build(gsyVideoPlayer as StandardGSYVideoPlayer)
                } else {
                    gsyVideoOptionBuilder!!
                        .setUrl("")
                        .setPlayPosition(position)
                        .build(gsyVideoPlayer as StandardGSYVideoPlayer)
                }

        gsyVideoPlayer.loadCoverImage(videoBean.appPoster, R.mipmap.icon_logo)
        gsyVideoPlayer.titleTextView.visibility = View.GONE
        gsyVideoPlayer.backButton.visibility = View.GONE
    }

    /**
     * Resolves the URL with the same rules as setData, but only prints it (when non-empty) along
     * with the holder's adapter position. It configures nothing.
     */
    private fun setVideo(videoBean: RecommedLiveBean) {
        var url:String?=null
        if (videoBean.resourceTypeDic.equals("DIC_RESOURCE_TYPE_1")){
            url = videoBean.vedioUrl
        }
        // 课程
        else if (videoBean.resourceTypeDic.equals("DIC_RESOURCE_TYPE_34")){
            url=videoBean.courseUrl
        }
//        直播
        else if (videoBean.resourceTypeDic.equals("DIC_RESOURCE_TYPE_8")){
            if(videoBean.liveState=="0"){
                if (TextUtils.isEmpty(videoBean.playBackUrl)){
                    url=videoBean.liveUrl
                }else{
                    url=videoBean.playBackUrl
                }
            }
           else if (videoBean.liveState=="2"){
                if (TextUtils.isEmpty(videoBean.beforeUrl)){
                    url=videoBean.liveUrl
                }else{
                    url=videoBean.beforeUrl
                }
            }else{
                url=videoBean.liveUrl
            }
        }
        if(url!=null){
            if (!TextUtils.isEmpty(url)){
                println("ShortVideo=>setData:$url")
            }
        }
        println("ShortVideo=>setData:$bindingAdapterPosition")
    }

    /**
     * Exposes the video view so the adapter can start playback when the view is attached.
     */
    val player: SampleCoverVideo? get() = gsyVideoPlayer
    /**
     * Created once per holder and reused on every setData call. setData dereferences it with !!,
     * so it must not be set to null.
     */
    var gsyVideoOptionBuilder: GSYVideoOptionBuilder? = GSYVideoOptionBuilder()


    /**
     * Clamps negatives to zero before formatting: -3 gives "0" and 12 gives "12".
     */
    private val format: (int: Int) -> String = { int ->
        (if (int >= 0) int else 0).toString()
    }

}
