/*
 * Shows one clip's detail page: a player sized to the screen width at 16:9, a title, play count
 * and expandable description, and a two-column grid of recommended clips. The clip id arrives as
 * the "id" string extra. loadData registers observers on the view model's detail and
 * recommendation LiveData once, then requests both. onNewIntent repeats only the requests, so the
 * same observers redraw the page. Tapping a recommended clip opens this activity again with that
 * clip's id, and the lifecycle callbacks pause, resume and release the shared Jzvd player.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.library_videoplayer.AGVideo
import com.elritia.cc.library_videoplayer.JZMediaExo
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.ClipSelectDetail
import com.elritia.cc.phone.bean.RecClipSelect
import com.elritia.cc.phone.ui.adapter.RecClipSelectAdapter
import com.elritia.cc.phone.viewmodel.ClipSelectDetailVM
import com.ms.square.android.expandabletextview.ExpandableTextView

class ClipSelectDetailActivity : BaseStatisticLazyActivity<ClipSelectDetailVM>() {

    /**
     * Created in initVodRecRV and filled by the recommendation observer registered in loadData.
     */
    private lateinit var recAdapter: RecClipSelectAdapter

    override fun getLayoutId(): Int = R.layout.activity_clip_select_detail

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initAGVideo()
        initVodRecRV()
    }

    override fun loadData() {
        getViewModel()?.apply {
            //获取详情数据
            detailData.observe(this@ClipSelectDetailActivity, object : Observer<BaseResponse<BaseBean<ClipSelectDetail>>> {
                override fun onChanged(t: BaseResponse<BaseBean<ClipSelectDetail>>) {
                    // The progress dialog shown before the requests closes on every detail result,
                    // whether it succeeded or not; the recommendation result never closes it.
                    dismissProgress()
                    // There are two layers of failure: a failed response toasts msg, and a
                    // successful response whose returnCode is not 1 toasts returnMsg. A null data
                    // or returnData leaves the page unchanged.
                    if (t.isSuccess()) {
                        t.data.let { baseBean ->
                            baseBean?.let {
                                if (it.returnCode == 1){
                                    it.returnData?.let { returnData ->
                                        // 视频赋值
                                        Jzvd.releaseAllVideos()
                                        findViewById<AGVideo>(R.id.ag_video).setUp(
                                            JZDataSource(
                                                returnData.path,
                                                ""
                                            ), Jzvd.SCREEN_NORMAL, JZMediaExo::class.java
                                        )
                                        // 封面赋值
                                        val coverUrl = if (returnData.posterpath?.let { p -> p.startsWith("http://") || p.startsWith("https://") } != false) {
                                            returnData.posterpath
                                        } else {
                                            "http://media-bucket.oss.example/" + returnData.posterpath
                                        }
                                        // The poster loads into the player's own poster image, and
                                        // the placeholder drawable shows until it arrives.
                                        Glide.with(findViewById<AGVideo>(R.id.ag_video))
                                                .load(coverUrl)
                                                .placeholder(R.drawable.place_holder)
                                                .centerCrop()
                                                .into(findViewById<AGVideo>(R.id.ag_video).posterImageView)
                                        // 标题赋值
                                        findViewById<TextView>(R.id.vod_title).text = returnData.name
                                        // 播放量赋值
                                        findViewById<TextView>(R.id.bofangliang).text =
                                            "播放${returnData.people}"
                                        // 简介赋值
                                        if (TextUtils.isEmpty(returnData.desc)){
                                            findViewById<ExpandableTextView>(R.id.expand_text_view).text =
                                                Html.fromHtml("<font color=\"#b54c4c\">简介：</font>暂无")
                                        }else{
                                            findViewById<ExpandableTextView>(R.id.expand_text_view).text =
                                                    Html.fromHtml("<font color=\"#b54c4c\">简介：</font>${returnData.desc}")
                                        }
                                    }
                                }else{
                                    ToastUtils.showShort(it.returnMsg)
                                }
                            }
                        }
                    } else {
                        ToastUtils.showShort(t.msg)
                    }
                }
            })
            // 获取推荐数据
            recommendData.observe(this@ClipSelectDetailActivity, object : Observer<BaseResponse<BaseBean<List<RecClipSelect>>>> {
                override fun onChanged(t: BaseResponse<BaseBean<List<RecClipSelect>>>) {
                    // Only a successful response with returnCode 1 replaces the grid; any other
                    // result is ignored without a toast, and the old list stays.
                    if (t.isSuccess()){
                        t.data?.let {
                            if (it.returnCode == 1) {
                                recAdapter.setList(it.returnData)
                            }
                        }
                    }
                }
            })
            //获取传入id
            val id = intent.getStringExtra("id")!!
            showProgress("加载中...")
            //获取详情接口
            getClipSelectDetail(id)
            //获取推荐接口
            getClipSelectList(id)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the clip now shown, so later
        // reads of intent see the new id.
        setIntent(intent)
        // The observers were registered once in loadData, so only the two requests are repeated
        // here, and their results redraw the page.
        getViewModel()?.apply {
            //获取传入id
            val id = intent.getStringExtra("id")!!
            showProgress("加载中...")
            //获取详情接口
            getClipSelectDetail(id)
            //获取推荐接口
            getClipSelectList(id)
        }
    }

    override fun onResume() {
        // Resumes the shared player before the base class runs its own resume work.
        Jzvd.goOnPlayOnResume()
        super.onResume()
        // If the current player is in state 5 but its media is not playing, the media is started
        // again directly. A player without a media interface is left alone.
        Jzvd.CURRENT_JZVD?.apply {
            if (this.mediaInterface == null) return@apply
            if (this.state == 5 && !this.mediaInterface.isPlaying) {
                this.mediaInterface.start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Called after the base class, so the current video pauses while the page is hidden.
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees every player once the page is destroyed.
        Jzvd.releaseAllVideos()
    }

    /**
     * 捕获物理返回键，全屏播放时先退出全屏
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) return
        super.onBackPressed()
    }


    private fun initAGVideo() {
        // The height is 9/16 of the screen width using integer division; for example, a width of
        // 1080 gives 9720 / 16 = 607.
        val screenWidth = ScreenUtils.getScreenWidth()
        findViewById<AGVideo>(R.id.ag_video).layoutParams.width = screenWidth
        findViewById<AGVideo>(R.id.ag_video).layoutParams.height =
            screenWidth * 9 / 16
        findViewById<AGVideo>(R.id.ag_video).requestLayout()
        // The player's back button goes through onBackPressed, so it also leaves full screen
        // first. Debouncing ignores repeated quick taps.
        ClickUtils.applySingleDebouncing(findViewById<AGVideo>(R.id.ag_video).backButton) {
            onBackPressed()
        }
    }

    private fun initVodRecRV() {
        // Sets up two columns and turns off the grid's own vertical scrolling.
        findViewById<RecyclerView>(R.id.commend_rv).layoutManager = object : GridLayoutManager(this@ClipSelectDetailActivity, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        findViewById<RecyclerView>(R.id.commend_rv).setHasFixedSize(true)
        recAdapter = RecClipSelectAdapter()
        findViewById<RecyclerView>(R.id.commend_rv).adapter = recAdapter
        // Opens this activity again with the tapped clip's id, so the recommendation becomes the
        // new detail page.
        recAdapter.setOnItemClickListener { adapter, view, position ->
            val data = recAdapter.getItem(position) as RecClipSelect
            startClipSelectDetail(view.context, data.id.toString())
        }
    }

    companion object{

        /**
         * 跳转详情界面
         */
        fun startClipSelectDetail(context: Context, id: String) {
            val intent = Intent(context, ClipSelectDetailActivity::class.java)
            intent.putExtra("id", id)
            ActivityUtils.startActivity(intent)
        }
    }
}
