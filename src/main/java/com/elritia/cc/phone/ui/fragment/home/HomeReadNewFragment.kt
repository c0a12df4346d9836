/*
 * Builds a reading home page: several lists of reading items, a banner, an entry grid and a
 * floating audio player. refreshData starts five independent background loads through IHomeReader
 * using createObservable and bind. Each load copies its result into a backing list and notifies
 * that list's adapter. When an item's resource type is DIC_RESOURCE_TYPE_2, loadMusicData fetches
 * a playlist and initBfData shows the floating player. changeMusic then prepares the shared
 * MediaPlayer, onPrepared starts it, and onCompletion moves on to the next track. The player,
 * bfqMusicList, mCurrentPosition and the floating player's views are shared by all of these
 * methods, and the floating player's views only exist after initFloat has run.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.app.Service
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.example.zhouwei.library.CustomPopWindow
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.ReadEnterBean
import com.elritia.cc.phone.bean.ReadEnterListBean
import com.elritia.cc.phone.bean.ReadJdbtBean
import com.elritia.cc.phone.bean.ReadMusicDetail
import com.elritia.cc.phone.bean.ReadMusicListBean
import com.elritia.cc.phone.bean.ZbxpBean
import com.elritia.cc.phone.bean.ZbxpListBean
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.biz.IHomeReader
import com.elritia.cc.phone.ui.adapter.home.read.JdbdListAdapter
import com.elritia.cc.phone.ui.adapter.home.read.ReadEnterAdapter
import com.elritia.cc.phone.ui.adapter.home.read.ReadLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.read.ReadLabelJdbtAdapter
import com.elritia.cc.phone.ui.adapter.home.read.RmTopListAdapter
import com.elritia.cc.phone.ui.adapter.home.read.RmTopOneListAdapter
import com.elritia.cc.phone.ui.adapter.home.read.ZbxpListAdapter
import com.elritia.cc.phone.ui.widget.home.HomeReadPageView
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.kk.taurus.playerbase.config.AppContextAttach
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.mx.welronia.manager.AutoHeightLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.IOException

/**
 * The fragment is itself the completion and prepared listener of its one MediaPlayer, so playback
 * events call back into onCompletion and onPrepared below.
 */
class HomeReadNewFragment : BaseStatisticFragment(), MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    /**
     * These three views are assigned only inside the floating layout's invoke callback. Code that
     * can run before that callback checks isInitialized first.
     */
    lateinit var readPaly: ImageView
    lateinit var showReadImage: ImageView
    lateinit var findViewById: ImageView
    /**
     * Each adapter is built on the same list instance kept beside it, so sections update by
     * clearing and refilling that list and then calling notifyDataSetChanged.
     */
    private val listData = ArrayList<ReadEnterBean>()
    private val listAdapt = ReadEnterAdapter(listData)

    private val labelList = ArrayList<ReadEnterBean>()
    private val labelAdapt = ReadLabelAdapter(labelList)

    private val rmList = ArrayList<ReadEnterBean>()
    private val rmAdapt = ReadLabelAdapter(labelList)

    private val zbxpList = ArrayList<BannerNewBean>()
    private val zbxpAdapt = ZbxpListAdapter(zbxpList)

    private val rmTopList = ArrayList<ZbxpBean>()
    private val rmTopAdapt = RmTopListAdapter(rmTopList)

    private val rmTopOneList = ArrayList<ZbxpBean>()
    private val rmTopOneAdapt = RmTopOneListAdapter(rmTopOneList)

    /**
     * The playlist of the floating player. initBfData replaces its contents, and mCurrentPosition
     * indexes into it.
     */
    internal val bfqMusicList = ArrayList<ReadMusicDetail>()

    override fun getLayoutId(): Int = R.layout.fragment_home_read_new

    private val jdbtLabelList = ArrayList<ReadJdbtBean>()
    private val jdbtLabelAdapt = ReadLabelJdbtAdapter(jdbtLabelList)

    private val jdbtRecylerList = ArrayList<BannerNewBean>()
    private val jdbtRecylerAdapt = JdbdListAdapter(jdbtRecylerList)

    /**
     * Index of the current track in bfqMusicList. The next and previous buttons stop at the ends,
     * and changeMusic wraps values that fall outside the list.
     */
    var mCurrentPosition = 0
    /**
     * Created lazily by changeMusic, reused for every track, and released and set to null in
     * onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Tag under which the floating player is shown, so the same tag can later dismiss it.
     */
    private val TAG_2 = "TAG_2"

    /**
     * Leaving the screen pauses playback but keeps the player, and removes the floating controls.
     * They appear again only when a new audio item is opened.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.let {
            if (it.isPlaying) it.pause()
        }
        EasyFloat.dismiss(TAG_2)
    }

    /**
     * Setting the field to null after release makes the next changeMusic call build a fresh player
     * instead of using a released one.
     */
    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Showing the fragment again reloads every section. Hiding it pauses audio and removes the
     * floating player, the same as onPause.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshData()
        }
        if (hidden) {
            mediaPlayer?.let {
                if (it.isPlaying) it.pause()
            }
            EasyFloat.dismiss(TAG_2)
        }
    }

    /**
     * The page title and name are set before any data is requested. Pull-to-refresh calls the same
     * refreshData as the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageTitle("读好书")
        setPageName("web2.1/index.html?herf=book-index")
        initView()
        refreshData()
        requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout).setOnRefreshListener { refreshData() }
    }

    /**
     * Attaches layout managers, adapters and click handlers. The classic-list RecyclerView is
     * attached later, in initJdbdList, when its data arrives.
     */
    fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyler_read_fl).layoutManager = GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.recyler_read_fl).adapter = listAdapt
        listAdapt.setItemClick { _, record -> JumpUtil.startWebViewDhsEnterActivity(requireContext(), record.categoryId) }

        // Child clicks on a classic-list item choose between playback and navigation. An
        // audio-type item with a non-empty logicSourceId loads its playlist. Any other item opens
        // publishAppUrl if it has one, and otherwise opens the web detail for logicSourceId.
        jdbtRecylerAdapt.setOnItemLLChildClickListener(object : JdbdListAdapter.OnItemLLChildClickListener {
            override fun onItemChildClick(position: Int, record: BannerNewBean?) {
                // resType must be non-empty and equal DIC_RESOURCE_TYPE_2. An audio item with an
                // empty logicSourceId does nothing.
                if (!record?.resType.isNullOrEmpty() && record?.resType.equals("DIC_RESOURCE_TYPE_2")) {
                    if (!record?.logicSourceId.isNullOrEmpty()) {
                        loadMusicData(record!!.logicSourceId)
                    }
                } else {
                    val typeContent = record!!.resType
                    if (!record.publishAppUrl.isNullOrEmpty()) {
                        JumpUtil.srartResTypeEmptyDetail(requireContext(), record.publishAppUrl)
                        return
                    }

                    val detailId = record.logicSourceId
                    detailId?.let { JumpUtil.startWebViewActivity(requireContext(), typeContent, it, record.detailId, publishAppUrl = record.publishAppUrl) }
                }
            }
        })

        // Same routing as the classic-list child click, applied to new-product items.
        zbxpAdapt.setOnItemLLChildClickListener(object : ZbxpListAdapter.OnItemLLChildClickListener {
            override fun onItemChildClick(position: Int, record: BannerNewBean?) {
                if (!record?.resType.isNullOrEmpty() && record?.resType.equals("DIC_RESOURCE_TYPE_2")) {
                    if (!record?.logicSourceId.isNullOrEmpty()) {
                        loadMusicData(record!!.logicSourceId)
                    }
                } else {
                    val typeContent = record!!.resType
                    if (!record.publishAppUrl.isNullOrEmpty()) {
                        JumpUtil.srartResTypeEmptyDetail(requireContext(), record.publishAppUrl)
                        return
                    }

                    val detailId = record.logicSourceId
                    detailId?.let { JumpUtil.startWebViewActivity(requireContext(), typeContent, it, record.detailId, publishAppUrl = record.publishAppUrl) }
                }
            }
        })

        // Ranking items carry id and resourceTypeDic instead of logicSourceId and resType. They
        // have no publishAppUrl path and pass null as the detail id.
        rmTopAdapt.setOnItemLLChildClickListener(object : RmTopListAdapter.OnItemLLChildClickListener {
            override fun onItemChildClick(position: Int, recommedLiveBean: ZbxpBean?) {
                recommedLiveBean!!
                if (!recommedLiveBean.resourceTypeDic.isNullOrEmpty() && recommedLiveBean.resourceTypeDic.equals("DIC_RESOURCE_TYPE_2")) {
                    loadMusicData(recommedLiveBean.id)
                } else {
                    val typeContent = recommedLiveBean.resourceTypeDic
                    val detailId = recommedLiveBean.id
                    detailId?.let { JumpUtil.startWebViewActivity(requireContext(), typeContent, it, null, publishAppUrl = null) }
                }
            }
        })
        // Same routing as the ranking list, applied to the single top-ranked item.
        rmTopOneAdapt.setOnItemLLChildClickListener(object : RmTopOneListAdapter.OnItemLLChildClickListener {
            override fun onItemChildClick(position: Int, recommedLiveBean: ZbxpBean?) {
                recommedLiveBean!!
                if (!recommedLiveBean.resourceTypeDic.isNullOrEmpty() && recommedLiveBean.resourceTypeDic.equals("DIC_RESOURCE_TYPE_2")) {
                    loadMusicData(recommedLiveBean.id)
                } else {
                    val typeContent = recommedLiveBean.resourceTypeDic
                    val detailId = recommedLiveBean.id
                    detailId?.let { JumpUtil.startWebViewActivity(requireContext(), typeContent, it, null, publishAppUrl = null) }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recyler_read_zbxp_list).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyler_read_zbxp_list).adapter = zbxpAdapt
        // A whole-row click on a new-product item never starts audio. It only opens publishAppUrl
        // or the web detail, whatever the resource type.
        zbxpAdapt.setItemClick { _, record ->
            val typeContent = record.resType
            if (!record.publishAppUrl.isNullOrEmpty()) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), record.publishAppUrl)
                return@setItemClick
            }
            record.logicSourceId?.let { JumpUtil.startWebViewActivity(requireContext(), typeContent, it, record.detailId, publishAppUrl = record.publishAppUrl) }
        }

        requireView().findViewById<RecyclerView>(R.id.recyler_read_rm_list).layoutManager = AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyler_read_rm_list).adapter = rmTopAdapt
        // Row clicks on ranking items always navigate by id, even for audio-type items.
        rmTopAdapt.setItemClick { _, record ->
            val typeContent = record.resourceTypeDic
            record.id?.let { JumpUtil.startWebViewActivity(requireContext(), typeContent, it, null, publishAppUrl = null) }
        }

        requireView().findViewById<RecyclerView>(R.id.recyler_read_top_one).layoutManager = AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyler_read_top_one).adapter = rmTopOneAdapt
        rmTopOneAdapt.setItemClick { _, record ->
            val typeContent = record.resourceTypeDic
            record.id?.let { JumpUtil.startWebViewActivity(requireContext(), typeContent, it, null, publishAppUrl = null) }
        }

        // The first two "more" links pass a section label. The ranking link passes none.
        requireView().findViewById<TextView>(R.id.read_jdbt_more).setOnClickListener { JumpUtil.startWebViewDhsMoreActivity(requireContext(), "经典必听") }
        requireView().findViewById<TextView>(R.id.read_zbxp_more).setOnClickListener { JumpUtil.startWebViewDhsMoreActivity(requireContext(), "重磅新品") }
        requireView().findViewById<TextView>(R.id.read_rmtop_more).setOnClickListener { JumpUtil.startWebViewDhsMoreActivity(requireContext()) }

        // Row clicks on classic-list items follow the same navigation-only rule as new-product
        // rows.
        jdbtRecylerAdapt.setItemClick { _, record ->
            val typeContent = record.resType
            if (!record.publishAppUrl.isNullOrEmpty()) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), record.publishAppUrl)
                return@setItemClick
            }
            record.logicSourceId?.let { JumpUtil.startWebViewActivity(requireContext(), typeContent, it, record.detailId, publishAppUrl = record.publishAppUrl) }
        }
    }

    /**
     * The request writes its result into a local variable on the background side, and the bind
     * callback reads it. When the response or its returnData is null, the progress shown here is
     * dismissed at once. Otherwise it is dismissed later by changeMusic, onPrepared or the
     * player's error listener.
     */
    private fun loadMusicData(logicSourceId: String?) {
        showProgress()
        var readMusicListBean: ReadMusicListBean? = null
        createObservable { readMusicListBean = IHomeReader.getReadMusicList(logicSourceId) }.bind(this) {
            if (readMusicListBean == null) {
                dismissProgress()
            } else {
                val returnData = readMusicListBean?.returnData
                if (returnData == null) {
                    dismissProgress()
                } else {
                    initBfData(returnData)
                }
            }
        }
    }

    /**
     * Shows the floating player before replacing the playlist and resetting the position to the
     * first track. A null or empty list leaves the playlist empty, so changeMusic returns without
     * playing. changeMusic is called here only once readPaly exists; the layout's invoke callback
     * also calls it for track 0.
     */
    private fun initBfData(list: List<ReadMusicDetail>?) {
        initFloat()
        mCurrentPosition = 0
        if (list != null && list.isNotEmpty()) {
            bfqMusicList.clear()
            bfqMusicList.addAll(list)
        } else {
            bfqMusicList.clear()
        }

        if (::readPaly.isInitialized) changeMusic(0, readPaly)
    }

    /**
     * Splits the ranking response in two. With five entries, entry 0 goes to the top-one section
     * and entries 1 to 4 go to the ranking list. With a single entry, the ranking list receives an
     * empty array, which initRmTopData ignores, so the earlier ranking rows stay.
     */
    private fun loadRmData() {
        var rmTopListBean: ZbxpListBean? = null
        createObservable { rmTopListBean = IHomeReader.getRmEnterList() }.bind(this, {
            if (rmTopListBean != null) {
                val returnData = rmTopListBean?.returnData
                if (returnData != null) {
                    val rmArray = ArrayList<ZbxpBean>()
                    val rmOneArray = ArrayList<ZbxpBean>()
                    // the first entry goes to the top-one list, the rest to the ranking list
                    returnData.forEachIndexed { index, zbxpBean ->
                        if (index == 0) {
                            rmOneArray.add(returnData[index])
                        } else {
                            rmArray.add(returnData[index])
                        }
                    }

                    initRmTopData(rmArray)
                    initTopOne(rmOneArray)
                }
            }
            // On success the refresh indicator is finished with a 2000 ms delay. The error
            // callback finishes it immediately. Each of the five loaders does this independently.
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)?.finishRefresh()
        })
    }

    private fun loadZbxpData() {
        var zbxpListBean: BannerNewListBean? = null
        createObservable { zbxpListBean = IHomeReader.getZbxpEnterList() }.bind(this, {
            if (zbxpListBean != null) {
                val returnData = zbxpListBean?.returnData
                if (returnData != null) {
                    initZbxpData(returnData)
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)?.finishRefresh(2000)

        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)?.finishRefresh()
        })
    }

    /**
     * Starts five requests without waiting on one another, so the sections can fill in any order.
     */
    private fun refreshData() {
        loadZbxpData()
        loadRmData()
        var bannerListBean: BannerNewListBean? = null
        createObservable { bannerListBean = IHomeReader.getReadRecommendList() }.bind(this, {
            if (bannerListBean != null) {
                val returnData = bannerListBean!!.returnData
                // The banner is hidden when the response or its returnData is null. A non-null but
                // empty list still leaves the banner visible.
                if (returnData == null) requireView().findViewById<HomeReadPageView>(R.id.read_banner)?.setGone()
                else {
                    requireView().findViewById<HomeReadPageView>(R.id.read_banner)?.setVisible()
                    requireView().findViewById<HomeReadPageView>(R.id.read_banner).setList(returnData)
                }
            } else requireView().findViewById<HomeReadPageView>(R.id.read_banner)?.setGone()
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)?.finishRefresh()
        })

        var jdbdListBean: BannerNewListBean? = null
        createObservable { jdbdListBean = IHomeReader.getReadJdbdRecommendList() }.bind(this, {
            if (jdbdListBean != null) {
                val returnData = jdbdListBean!!.returnData
                if (returnData != null) {
                    initJdbdList(returnData)
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)?.finishRefresh()
        })

        var enterListBean: ReadEnterListBean? = null
        // The entry grid is hidden when the response or its list is null, and shown otherwise
        // before its data is applied.
        createObservable { enterListBean = IHomeReader.getEightEnterList() }.bind(this, {
            if (enterListBean == null) {
                requireView().findViewById<RecyclerView>(R.id.recyler_read_fl)?.setGone()
            } else {
                val returnData = enterListBean!!.returnData
                if (returnData == null) requireView().findViewById<RecyclerView>(R.id.recyler_read_fl)?.setGone()
                else {
                    requireView().findViewById<RecyclerView>(R.id.recyler_read_fl)?.setVisible()
                    initEnterData(returnData)
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)?.finishRefresh(2000)

        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)?.finishRefresh()
        })
    }

    /**
     * Unlike the other sections, this one sets its layout manager and adapter each time data
     * arrives, as a 3-column grid. A null or empty list leaves the previous rows and setup
     * unchanged.
     */
    private fun initJdbdList(list: List<BannerNewBean>?) {
        if (list != null && list.isNotEmpty()) {
            jdbtRecylerList.clear()
            jdbtRecylerList.addAll(list)
            requireView().findViewById<RecyclerView>(R.id.recyler_read_jdbt_list).layoutManager = GridLayoutManager(context, 3)
            requireView().findViewById<RecyclerView>(R.id.recyler_read_jdbt_list).adapter = jdbtRecylerAdapt
            jdbtRecylerAdapt.notifyDataSetChanged()
        }
    }

    /**
     * A null or empty list leaves the current labels in place rather than clearing them.
     */
    private fun initJdbtLabelData(list: List<ReadJdbtBean>?) {
        if (list != null && list.isNotEmpty()) {
            jdbtLabelList.clear()
            jdbtLabelList.addAll(list)
            jdbtLabelAdapt.notifyDataSetChanged()
        }
    }

    /**
     * Null or empty input keeps the previous top-one item. This is the same guard used by the
     * other init methods below.
     */
    private fun initTopOne(list: List<ZbxpBean>?) {
        if (list != null && list.isNotEmpty()) {
            rmTopOneList.clear()
            rmTopOneList.addAll(list)
            rmTopOneAdapt.notifyDataSetChanged()
        }
    }

    private fun initRmTopData(list: List<ZbxpBean>?) {
        if (list != null && list.isNotEmpty()) {
            rmTopList.clear()
            rmTopList.addAll(list)
            rmTopAdapt.notifyDataSetChanged()
        }
    }

    private fun initZbxpData(list: List<BannerNewBean>?) {
        if (list != null && list.isNotEmpty()) {
            zbxpList.clear()
            zbxpList.addAll(list)
            zbxpAdapt.notifyDataSetChanged()
        }
    }

    private fun initEnterData(list: List<ReadEnterBean>?) {
        if (list != null && list.isNotEmpty()) {
            listData.clear()
            listData.addAll(list)
            listAdapt.notifyDataSetChanged()
        }
    }

    /**
     * Places the floating player 10 px from the left and dp2px(150) above the bottom of the
     * screen. If dp2px(150) returned 450 on a screen 2000 px tall, y would be 1550. Its layout is
     * bound in invoke, which also wires the playback buttons.
     */
    private fun initFloat() {
        val y = ScreenUtils.getScreenHeight() - dp2px(150)
        EasyFloat.with(requireActivity())
                .setTag(TAG_2)
                .setLocation(10, y)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setLayoutChangedGravity(Gravity.END)
                .setLayout(R.layout.layout_read_floatpop, object : OnInvokeView {
                    override fun invoke(view: View) {
                        // These references are kept in the fields so that changeMusic, onPrepared
                        // and onCompletion can update the icon and the poster later.
                        findViewById = view.findViewById(R.id.click_vol)
                        readPaly = view.findViewById(R.id.read_palying)
                        showReadImage = view.findViewById(R.id.show_read_image)
                        changeMusic(0, readPaly)
                        view.findViewById<ImageView>(R.id.read_paly_next).setOnClickListener {
                            // Stops at the last track instead of wrapping. With three tracks and
                            // position 2, size - 1 equals 2, so only the toast is shown.
                            if (bfqMusicList.size - 1 == mCurrentPosition) {
                                ToastUtils.showShort("已经是最后一集了！")
                                return@setOnClickListener
                            }
                            mCurrentPosition++
                            changeMusic(mCurrentPosition, readPaly)
                        }

                        // With no player yet, the button starts from the first track. A playing
                        // player is paused, shows the read_down icon and stops the poster
                        // rotation. A paused player resumes, shows read_play and restarts the
                        // rotation.
                        view.findViewById<ImageView>(R.id.read_palying).setOnClickListener {
                            val player = mediaPlayer
                            if (player == null) {
                                changeMusic(0, readPaly)
                            } else if (player.isPlaying) {
                                player.pause()
                                readPaly.setImageResource(R.mipmap.read_down)
                                showReadImage.animation?.cancel()
                            } else {
                                player.start()
                                readPaly.setImageResource(R.mipmap.read_play)
                                imgRatate(showReadImage)
                            }
                        }

                        view.findViewById<ImageView>(R.id.read_play_up).setOnClickListener {
                            // Stops at the first track, so changeMusic's wrap from -1 to the last
                            // track is never reached from this button.
                            if (mCurrentPosition == 0) {
                                ToastUtils.showShort("已经是第一集了！")
                                return@setOnClickListener
                            }
                            mCurrentPosition--
                            changeMusic(mCurrentPosition, readPaly)
                        }
                        // Starts the poster rotation for the current track and wires the volume
                        // button to its popup.
                        imgRatate(showReadImage)
                        initPopwindow(findViewById)
                    }
                })
                .show()
    }

    /**
     * The popup content is inflated and set up once, then reused by every popup built on each
     * click. The vertical offset places the popup above the anchor. With an anchor 40 px tall and
     * a popup height of 300, yoff is -(40 + 300 + 60) = -400.
     */
    internal fun initPopwindow(view: ImageView) {
        val contentView = LayoutInflater.from(requireContext()).inflate(R.layout.window_read_volpop, null)
        initPopView(contentView)
        view.setOnClickListener {
            val customPopWindow = CustomPopWindow.PopupWindowBuilder(requireContext())
                    .setView(contentView)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
            customPopWindow.showAsDropDown(findViewById, 20, -(findViewById.height + customPopWindow.height + 60))
        }
    }

    /**
     * The seek bar runs from 0 to the music stream's maximum volume and starts at the current
     * volume. Each change sets that stream's volume and plays a feedback sound because of
     * FLAG_PLAY_SOUND. leftValue is truncated, so 7.8 becomes 7.
     */
    private fun initPopView(view: View) {
        val mAudioManager = AppContextAttach.getApplicationContext().getSystemService(Service.AUDIO_SERVICE) as AudioManager
        val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        view.findViewById<VerticalRangeSeekBar>(R.id.ver_seek_bar)?.let {
            it.setRange(0f, maxVolume.toFloat())
            it.setProgress(currentVolume.toFloat())
            it.setOnRangeChangedListener(object : OnRangeChangedListener {
                override fun onRangeChanged(rangeSeekBar: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, leftValue.toInt(), AudioManager.FLAG_PLAY_SOUND)
                }

                override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

                }

                override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

                }

            })
        }

    }

    /**
     * Plays the track at position, wrapping values out of range. With four tracks, -1 becomes 3
     * and 4 becomes 0, and mCurrentPosition is updated to match. An empty playlist only dismisses
     * the progress. The player and its listeners are created on first use.
     */
    internal fun changeMusic(position: Int, view: ImageView) {
        var position = position
        if (bfqMusicList.isEmpty()) {
            dismissProgress()
            return
        }
        Log.e("MainActivity", "position:$position")
        if (position < 0) {
            position = bfqMusicList.size - 1
            mCurrentPosition = position
            Log.e("MainActivity", "mList.size:" + bfqMusicList.size)
        } else if (position > bfqMusicList.size - 1) {
            position = 0
            mCurrentPosition = 0
        }
        Log.e("MainActivity", "position:$position")
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.setOnCompletionListener(this)
            mediaPlayer?.setOnPreparedListener(this)
            // Returning true marks the error as handled, so MediaPlayer does not then call
            // onCompletion, which would advance to the next track.
            mediaPlayer?.setOnErrorListener { _, _, _ -> dismissProgress(); true }
        }
        try {
            // reset() returns the player to its idle state, which setDataSource needs when the
            // player already holds a track. prepareAsync() loads the source in the background, and
            // onPrepared starts playback once it is ready.
            mediaPlayer?.reset()
            Log.d("Music", bfqMusicList.get(position).musicUrl!!)
            mediaPlayer?.setDataSource(bfqMusicList.get(position).musicUrl)
            mediaPlayer?.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            dismissProgress()
        }

        // Right after reset and prepareAsync the player is not playing, so this normally shows
        // read_down. onPrepared switches the icon to read_play once playback starts.
        if (mediaPlayer!!.isPlaying) {
            view.setImageResource(R.mipmap.read_play)
        } else {
            view.setImageResource(R.mipmap.read_down)
        }
        // Refreshes the rotating poster for the new track when the floating view already exists.
        if (::showReadImage.isInitialized)
            imgRatate(showReadImage)
    }

    /**
     * Loads the current track's poster into the view and starts the R.anim.tip animation with a
     * linear interpolator, so the speed stays even. With an empty playlist nothing is loaded or
     * animated. mCurrentPosition must already be a valid index.
     */
    internal fun imgRatate(view: ImageView) {
        if (bfqMusicList.isEmpty()) return
        BitmapHelp.displayImage(bfqMusicList[mCurrentPosition].posterUrl, view, R.drawable.place_holder, true)
        val operatingAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.tip)
        val lin = LinearInterpolator()
        operatingAnim.interpolator = lin
        view.startAnimation(operatingAnim)
    }

    /**
     * Advances past the end on purpose and lets changeMusic wrap. With three tracks, finishing
     * index 2 makes the position 3, which changeMusic turns into 0, so the playlist loops.
     */
    override fun onCompletion(mp: MediaPlayer) {
        //播放下一首
        mCurrentPosition++
        changeMusic(mCurrentPosition, readPaly)
    }

    /**
     * The progress is dismissed whether or not playback begins. A track that finishes preparing
     * while the fragment is paused or hidden is left ready but not started.
     */
    override fun onPrepared(mp: MediaPlayer) {
        //音频文件的准备工作已完成，可以start开始
        dismissProgress()
        if (!isResumed || isHidden) return
        mp.start()
        if (::readPaly.isInitialized) readPaly.setImageResource(R.mipmap.read_play)
    }
}
