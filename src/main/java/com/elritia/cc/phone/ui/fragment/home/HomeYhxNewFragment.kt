/*
 * Fills a pull-to-refresh page of content sections: a banner, several item lists and grids, two
 * label strips whose selected label picks what a second list shows, and a three-tab area that
 * loads a set of cards plus a list. onViewCreated wires every RecyclerView, adapter and click
 * handler once in initView, then onRefreshData starts one load per section. Each success handler
 * shows or hides its section and copies the data into the matching backing list. The label loads
 * chain a second load (pptjNetWorkList, zmkjNetWorkList or JcbdNetWorkList) for the first label's
 * category, and clicking a label or tab repeats that second load for the chosen one. Adapters keep
 * the lists they were built with, so every update clears and refills those lists in place before
 * notifyDataSetChanged.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setInVisible
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.PptjLabelBean
import com.elritia.cc.phone.bean.PptjLabelListBean
import com.elritia.cc.phone.bean.RdzxYhxBean
import com.elritia.cc.phone.bean.RdzxYhxListBean
import com.elritia.cc.phone.bean.RmjdYhxBean
import com.elritia.cc.phone.bean.RmjdYhxListBean
import com.elritia.cc.phone.bean.ZmkjDataBean
import com.elritia.cc.phone.bean.ZmkjDataListBean
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.biz.IHomeReader
import com.elritia.cc.phone.ui.adapter.home.activity.PptjLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.banner.ImageVenueBannerAdapter
import com.elritia.cc.phone.ui.adapter.home.read.CthxListAdapter
import com.elritia.cc.phone.ui.adapter.home.read.JcbdListAdapter
import com.elritia.cc.phone.ui.adapter.home.read.MshwListAdapter
import com.elritia.cc.phone.ui.adapter.home.read.MyyxListAdapter
import com.elritia.cc.phone.ui.adapter.home.read.RmjdListAdapter
import com.elritia.cc.phone.ui.adapter.home.read.ZmkjListAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.manager.AutoHeightLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlin.jvm.internal.Ref

/**
 * Holds no cached view references: every step looks its views up again through requireView(),
 * which throws IllegalStateException if the fragment has no view at that moment. The only other
 * state is the backing lists below.
 */
class HomeYhxNewFragment : BaseStatisticFragment() {

    /**
     * Each list here is the exact object its adapter was constructed with. The code below only
     * clears and refills it, so assigning a new list to a field would leave the adapter drawing
     * the old rows.
     */
    private val rmTopList = arrayListOf<RmjdYhxBean>()
    private val rmTopAdapt = RmjdListAdapter(rmTopList)
    private val mshwList = arrayListOf<RmjdYhxBean>()
    private val mshwAdapt = MshwListAdapter(mshwList)
    private val cthxList = arrayListOf<RmjdYhxBean>()
    private val cthxAdapt = CthxListAdapter(cthxList)
    private val myyxList = arrayListOf<RmjdYhxBean>()
    private val myyxAdapt = MyyxListAdapter(myyxList)
    /**
     * The two label strips share one adapter class. A click on entry N calls setPostion(N) on that
     * adapter, then reloads the dependent list for that entry's categoryId.
     */
    private val labelPptjList = arrayListOf<PptjLabelBean>()
    private val labelPptjAdapt = PptjLabelAdapter(labelPptjList)
    private val labelZmkjList = arrayListOf<PptjLabelBean>()
    private val labelzmkjAdapt = PptjLabelAdapter(labelZmkjList)
    /**
     * Filled by zmkjNetWorkList with the items of whichever zmkj label was loaded last.
     */
    private val zmkjList = arrayListOf<ZmkjDataBean>()
    private val zmkjAdapt = ZmkjListAdapter(zmkjList)
    /**
     * Receives only the items from index 3 onward of a tab's result, because the first three go to
     * the fixed cards in initJcbdListData.
     */
    private val jcbdList = arrayListOf<RdzxYhxBean>()
    private val jcbdAdapt = JcbdListAdapter(jcbdList)
    /**
     * Has no adapter of its own. initJcbdData fills it, and the three tab TextViews read indices
     * 0, 1 and 2 from it when clicked, so a tab only loads once its label has arrived.
     */
    private val labelJcbdList = arrayListOf<PptjLabelBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * initView runs before onRefreshData so that every RecyclerView already has its adapter when
     * the first results come back. Calling requireView() is valid here because the view exists by
     * the time onViewCreated runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        onRefreshData()
        // A pull re-runs the whole onRefreshData, starting every section load again. The spinner
        // is closed only by those loads' own callbacks.
        requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout).setOnRefreshListener {
            onRefreshData()

        }
    }

    /**
     * Only wires layout managers, adapters and click listeners, and loads no data. The listeners
     * read the backing lists when they fire, so they see whatever the latest refresh put there.
     */
    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyler_rmjd_list)
            .layoutManager = AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyler_rmjd_list).adapter = rmTopAdapt
        // An item whose id is null does nothing on click. Otherwise the id is passed twice, once
        // for each of the two id arguments, together with the item's resourceTypeDic. The same
        // rule holds for the mshw, myyx and cthx lists below.
        rmTopAdapt.setItemClick { position, record ->
            record.id?.let {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    record.resourceTypeDic,
                    it,
                    it,
                    topicAppUrl = null
                )
            }
        }

        // A grid two columns wide, so items run left to right in rows of two. The myyx list and
        // the zmkj data list use the same layout.
        requireView().findViewById<RecyclerView>(R.id.reclyer_mshw_yhx)
            .layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.reclyer_mshw_yhx).adapter = mshwAdapt
        mshwAdapt.setItemClick { position, record ->
            record.id?.let {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    record.resourceTypeDic,
                    it,
                    it,
                    topicAppUrl = null
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.reclyer_myyx_yhx)
            .layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.reclyer_myyx_yhx).adapter = myyxAdapt
        myyxAdapt.setItemClick { position, record ->
            record.id?.let {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    record.resourceTypeDic,
                    it,
                    it,
                    topicAppUrl = null
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.reclyer_cthx_yhx)
            .layoutManager = AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.reclyer_cthx_yhx).adapter = cthxAdapt
        cthxAdapt.setItemClick { position, record ->
            record.id?.let {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    record.resourceTypeDic,
                    it,
                    it,
                    topicAppUrl = null
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyler_pptj_yhx)
            .layoutManager = AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyler_pptj_yhx).adapter = labelPptjAdapt
        // The adapter's highlighted position moves first, and then the items for that label load.
        // pptjNetWorkList alone decides whether the item area or its empty view shows.
        labelPptjAdapt.setOnItemLLChildClickListener(object : PptjLabelAdapter.OnItemLLChildClickListener {
            override fun onItemChildClick(position: Int, recommedLiveBean: PptjLabelBean?) {
                labelPptjAdapt.setPostion(position)
                pptjNetWorkList(recommedLiveBean?.categoryId!!)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recyler_zmkj_label_yhx)
            .layoutManager = AutoHeightLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyler_zmkj_label_yhx).adapter = labelzmkjAdapt
        // Same pattern as the pptj strip: mark the clicked label, then load the zmkj grid for its
        // categoryId.
        labelzmkjAdapt.setOnItemLLChildClickListener(object : PptjLabelAdapter.OnItemLLChildClickListener {
            override fun onItemChildClick(position: Int, recommedLiveBean: PptjLabelBean?) {
                labelzmkjAdapt.setPostion(position)
                zmkjNetWorkList(recommedLiveBean?.categoryId!!)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.reclyer_zmkj_list_data)
            .layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.reclyer_zmkj_list_data).adapter = zmkjAdapt
        // These items carry their id in resourceId and their type in resource_type_dic, not in id
        // and resourceTypeDic as the other lists do. An item with a null resourceId does nothing
        // on click.
        zmkjAdapt.setItemClick { position, record ->
            record.resourceId?.let { it1 ->
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    record.resource_type_dic,
                    it1,
                    it1,
                    topicAppUrl = null
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyler_yhx_jcbd)
            .layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyler_yhx_jcbd).adapter = jcbdAdapt
        // Rows here come from index 3 onward of the tab's result. A click opens the detail screen
        // for that row's id.
        jcbdAdapt.setItemClick { position, record ->
            JumpUtil.startWebViewYhxDetailActivity(requireContext(), record.id!!)

        }

        // Each section has two tappable headers, a title and a "more" link, and both open the same
        // destination for that section.
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_rmdj).setOnClickListener {
            JumpUtil.startWebViewYhxRmjdActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_rmjd_more).setOnClickListener {
            JumpUtil.startWebViewYhxRmjdActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_pptj_more).setOnClickListener {
            JumpUtil.startWebViewYhxPptjActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_pptj).setOnClickListener {
            JumpUtil.startWebViewYhxPptjActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_zmkj_more).setOnClickListener {
            JumpUtil.startWebViewYhxZmkjActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_zmkj).setOnClickListener {
            JumpUtil.startWebViewYhxZmkjActivity(requireContext())
        }



        requireView().findViewById<LinearLayout>(R.id.ll_yhx_mshw_more).setOnClickListener {
            JumpUtil.startWebViewYhxMshwActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_mshw).setOnClickListener {
            JumpUtil.startWebViewYhxMshwActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_myyx_more).setOnClickListener {
            JumpUtil.startWebViewYhxMyyxActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_myyx).setOnClickListener {
            JumpUtil.startWebViewYhxMyyxActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_cthx_more).setOnClickListener {
            JumpUtil.startWebViewYhxCthwActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_cthx).setOnClickListener {
            JumpUtil.startWebViewYhxCthwActivity(requireContext())
        }

        requireView().findViewById<LinearLayout>(R.id.ll_yhx_jcbd_more).setOnClickListener {
            JumpUtil.startWebViewYhxJcbdActivity(requireContext())
        }
        requireView().findViewById<LinearLayout>(R.id.ll_yhx_jcbd).setOnClickListener {
            JumpUtil.startWebViewYhxJcbdActivity(requireContext())
        }

        // The three tabs are styled by hand: the tapped one gets its s_ background and white text,
        // and the other two get n_ backgrounds and color_CC5757 text. The other two tab listeners
        // below follow the same pattern.
        requireView().findViewById<TextView>(R.id.img_one).setOnClickListener {
            requireView().findViewById<TextView>(R.id.img_one).background = getContext()?.resources?.getDrawable(R.mipmap.icon_yhx_s_one)
            requireView().findViewById<TextView>(R.id.img_two).background = getContext()?.resources?.getDrawable(R.mipmap.icon_yhx_n_two)
            requireView().findViewById<TextView>(R.id.img_three).background = getContext()?.resources?.getDrawable(R.mipmap.icon_yhx_n_two)
            requireView().findViewById<TextView>(R.id.img_one).setTextColor(ColorUtils.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.img_two).setTextColor(ColorUtils.getColor(R.color.color_CC5757))
            requireView().findViewById<TextView>(R.id.img_three).setTextColor(ColorUtils.getColor(R.color.color_CC5757))
            // getOrNull makes a tap before the labels arrive, or on a tab with no label, change
            // only the styling and load nothing.
            labelJcbdList.getOrNull(0)?.let { JcbdNetWorkList(it.categoryId!!) }
        }

        requireView().findViewById<TextView>(R.id.img_two).setOnClickListener {
            requireView().findViewById<TextView>(R.id.img_one).background = getContext()?.resources?.getDrawable(R.mipmap.icon_yhx_n_one)
            requireView().findViewById<TextView>(R.id.img_two).background = getContext()?.resources?.getDrawable(R.mipmap.icon_yhx_s_two)
            requireView().findViewById<TextView>(R.id.img_three).background = getContext()?.resources?.getDrawable(R.mipmap.icon_yhx_n_two)
            requireView().findViewById<TextView>(R.id.img_one).setTextColor(ColorUtils.getColor(R.color.color_CC5757))
            requireView().findViewById<TextView>(R.id.img_two).setTextColor(ColorUtils.getColor(R.color.white))
            requireView().findViewById<TextView>(R.id.img_three).setTextColor(ColorUtils.getColor(R.color.color_CC5757))
            labelJcbdList.getOrNull(1)?.let { JcbdNetWorkList(it.categoryId!!) }

        }

        requireView().findViewById<TextView>(R.id.img_three).setOnClickListener {
            requireView().findViewById<TextView>(R.id.img_one).background = getContext()?.resources?.getDrawable(R.mipmap.icon_yhx_n_one)
            requireView().findViewById<TextView>(R.id.img_two).background = getContext()?.resources?.getDrawable(R.mipmap.icon_yhx_n_two)
            requireView().findViewById<TextView>(R.id.img_three).background = getContext()?.resources?.getDrawable(R.mipmap.icon_yhx_s_two)
            requireView().findViewById<TextView>(R.id.img_one).setTextColor(ColorUtils.getColor(R.color.color_CC5757))
            requireView().findViewById<TextView>(R.id.img_two).setTextColor(ColorUtils.getColor(R.color.color_CC5757))
            requireView().findViewById<TextView>(R.id.img_three).setTextColor(ColorUtils.getColor(R.color.white))
            labelJcbdList.getOrNull(2)?.let { JcbdNetWorkList(it.categoryId!!) }

        }

    }

    // The loads for createObservable: each runs its task, which leaves the result in a box, and
    // hands that result to the caller's callback.
    private fun <T> fetch(task: (Ref.ObjectRef<Any?>) -> () -> Unit, result: (T?) -> Unit): () -> Unit = {
        val box = Ref.ObjectRef<Any?>()
        task(box).invoke()
        @Suppress("UNCHECKED_CAST")
        result(box.element as T?)
    }

    /**
     * Each wrapper fixes T to the bean type its callback expects and names the task that fills the
     * box. The unchecked cast in fetch is not verified at that point, so a value of another type
     * only fails where the typed callback receives it.
     */
    private fun fetchBanner(result: (BannerNewListBean?) -> Unit) = fetch({ HomeYhxNewFragmentOnRefreshData1(it) }, result)

    private fun fetchRmjd(result: (RmjdYhxListBean?) -> Unit) = fetch({ HomeYhxNewFragmentOnRefreshData4(it) }, result)

    private fun fetchMyyx(result: (RmjdYhxListBean?) -> Unit) = fetch({ HomeYhxNewFragmentOnRefreshData7(it) }, result)

    private fun fetchCthx(result: (RmjdYhxListBean?) -> Unit) = fetch({ HomeYhxNewFragmentOnRefreshData10(it) }, result)

    private fun fetchPptjLabel(result: (PptjLabelListBean?) -> Unit) = fetch({ HomeYhxNewFragmentOnRefreshData13(it) }, result)

    private fun fetchZmkjLabel(result: (PptjLabelListBean?) -> Unit) = fetch({ HomeYhxNewFragmentOnRefreshData16(it) }, result)

    private fun fetchJcbdLabel(result: (PptjLabelListBean?) -> Unit) = fetch({ HomeYhxNewFragmentOnRefreshData19(it) }, result)

    /**
     * The three list loaders also pass the category string chosen by a label, tab or refresh on to
     * their task.
     */
    private fun fetchJcbdList(type: String, result: (RdzxYhxListBean?) -> Unit) =
        fetch({ HomeYhxNewFragmentJcbdNetWorkList1(it, type) }, result)

    private fun fetchZmkjList(type: String, result: (ZmkjDataListBean?) -> Unit) =
        fetch({ HomeYhxNewFragmentZmkjNetWorkList1(it, type) }, result)

    private fun fetchPptjList(type: String, result: (RmjdYhxListBean?) -> Unit) =
        fetch({ HomeYhxNewFragmentPptjNetWorkList1(it, type) }, result)

    /**
     * Fires eight independent requests, and none waits on another. Each success (but 美食好物's)
     * ends the pull-to-refresh with finishRefresh(2000), a 2000 ms delay, while each error ends it
     * at once.
     * Whichever request returns first closes the spinner, and later calls find it already closed.
     * Each fetch callback stores its result in a local, which the success handler then reads. A
     * null local there means no value was delivered.
     */
    private fun onRefreshData() {
        // The banner hides when nothing was delivered or when returnData is null. Otherwise it
        // shows and is rebuilt from the new list.
        var bannerListBean: BannerNewListBean? = null
        createObservable(fetchBanner {
            bannerListBean = it
        }).bind(this, {
            if (bannerListBean ==null)
                requireView().findViewById<Banner<BannerNewBean, ImageVenueBannerAdapter>>(R.id.banner_venue_pager)?.let {
                    it.setGone()
                }
            else if (bannerListBean?.returnData == null){
                    requireView().findViewById<Banner<BannerNewBean, ImageVenueBannerAdapter>>(R.id.banner_venue_pager)?.let {
                        it.setGone()
                    }
                }else {
                    requireView().findViewById<Banner<BannerNewBean, ImageVenueBannerAdapter>>(R.id.banner_venue_pager)?.let {
                        it.setVisible()
                    }
                    // An empty but non-null returnData still counts as data here, so the banner
                    // becomes visible with an adapter that has no pages.
                    initNewBanner(bannerListBean?.returnData!!)
                }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })

        // A non-null but empty returnData shows the section, yet initRmjdData ignores empty lists,
        // so the cards and rows from the previous load stay on screen.
        var rmjdYhxListBean: RmjdYhxListBean? = null
        createObservable(fetchRmjd {
            rmjdYhxListBean = it
        }).bind(this, {
            if (rmjdYhxListBean ==null)
                requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cc_rmjd)?.let {
                    it.setGone()
                }
            else if (rmjdYhxListBean?.returnData == null){
                requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cc_rmjd)?.let {
                        it.setGone()
                    }
                }else {
                    requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cc_rmjd)?.let {
                        it.setVisible()
                    }
                    initRmjdData(rmjdYhxListBean?.returnData!!)
                }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })

        // Same three-way rule as above, applied to the cc_myyx section. An empty list shows the
        // section with its old rows left in place.
        var myyxYhxListBean: RmjdYhxListBean? = null
        createObservable(fetchMyyx {
            myyxYhxListBean = it
        }).bind(this, {
            if (myyxYhxListBean ==null)
                requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cc_myyx)?.let {
                    it.setGone()
                }
            else if (myyxYhxListBean?.returnData == null){
                requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cc_myyx)?.let {
                    it.setGone()
                }
            }else {
                requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cc_myyx)?.let {
                    it.setVisible()
                }
                initMyyxData(myyxYhxListBean?.returnData!!)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })

        // This load passes no error handler, never calls finishRefresh, and never hides its
        // section. When returnData is null, the grid keeps its previous items.
        var mshwYhxListBean: RmjdYhxListBean? = null
        createObservable { mshwYhxListBean = IHomeReader.getHomeMshwData() }.bind(this, {
            mshwYhxListBean?.returnData?.let { initMshwData(it) }
        })

        // This load hides only the RecyclerView itself, not a surrounding container, when there is
        // no data.
        var cthxYhxListBean: RmjdYhxListBean? = null
        createObservable(fetchCthx {
            cthxYhxListBean = it
        }).bind(this, {
            if (cthxYhxListBean ==null)
                requireView().findViewById<RecyclerView>(R.id.reclyer_cthx_yhx)?.let {
                    it.setGone()
                }
            else if (cthxYhxListBean?.returnData == null){
                requireView().findViewById<RecyclerView>(R.id.reclyer_cthx_yhx)?.let {
                    it.setGone()
                }
            }else {
                requireView().findViewById<RecyclerView>(R.id.reclyer_cthx_yhx)?.let {
                    it.setVisible()
                }
                initCthxData(cthxYhxListBean?.returnData!!)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })

        // Unlike the other label loads, this one always loads items. When labels are missing or
        // empty, it hides the strip and asks for the fixed category "4604". Otherwise it shows the
        // strip and loads the first label's category.
        var pptjLabelListBean: PptjLabelListBean? = null
        createObservable(fetchPptjLabel {
            pptjLabelListBean = it
        }).bind(this, {
            if (pptjLabelListBean ==null){
                requireView().findViewById<RecyclerView>(R.id.recyler_pptj_yhx)?.let {
                    it.setGone()
                }
                pptjNetWorkList("4604")
            }
            else if (pptjLabelListBean?.returnData.isNullOrEmpty()){
                pptjNetWorkList("4604")
                requireView().findViewById<RecyclerView>(R.id.recyler_pptj_yhx)?.let {
                    it.setGone()
                }
            }else {
                requireView().findViewById<RecyclerView>(R.id.recyler_pptj_yhx)?.let {
                    it.setVisible()
                }
                initPptjData(pptjLabelListBean?.returnData!!)
                // Index 0 is safe here because the empty case was handled above. The strip's
                // adapter position is not changed here, so nothing ties the loaded category to a
                // highlighted label.
                pptjNetWorkList(pptjLabelListBean?.returnData!![0].categoryId!!)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })

        // When labels are missing or empty, the strip hides and zmkjNetWorkList is not called, so
        // the data grid and its empty view keep whatever state the previous load left.
        var zmkjLabelListBean: PptjLabelListBean? = null
        createObservable(fetchZmkjLabel {
            zmkjLabelListBean = it
        }).bind(this, {
            if (zmkjLabelListBean ==null)
                requireView().findViewById<RecyclerView>(R.id.recyler_zmkj_label_yhx)?.let {
                    it.setGone()
                }
            else if (zmkjLabelListBean?.returnData.isNullOrEmpty()){
                requireView().findViewById<RecyclerView>(R.id.recyler_zmkj_label_yhx)?.let {
                    it.setGone()
                }
            }else {
                requireView().findViewById<RecyclerView>(R.id.recyler_zmkj_label_yhx)?.let {
                    it.setVisible()
                }
                initZmkjData(zmkjLabelListBean?.returnData!!)
                zmkjNetWorkList(zmkjLabelListBean?.returnData!![0].categoryId!!)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })

        // This load never hides anything. Tab labels and tab content are replaced only when a
        // non-empty label list arrives, and the first label's content then loads.
        var jcbdLabelListBean: PptjLabelListBean? = null
        createObservable(fetchJcbdLabel {
            jcbdLabelListBean = it
        }).bind(this, {
            if (jcbdLabelListBean !=null) {
                if (!jcbdLabelListBean?.returnData.isNullOrEmpty()) {
                    initJcbdData(jcbdLabelListBean?.returnData!!)
                    JcbdNetWorkList(jcbdLabelListBean?.returnData!![0].categoryId!!)
                }
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })

    }

    /**
     * Index 0 is present because the list is non-empty. With fewer than three labels, getOrNull
     * gives null and TextView shows null text as empty, so the missing tabs stay blank.
     */
    private fun initJcbdData(list: List<PptjLabelBean>) {
        if (!list.isNullOrEmpty()) {
            labelJcbdList.clear()
            labelJcbdList.addAll(list)
            requireView().findViewById<TextView>(R.id.img_one).text = list[0].categoryName
            requireView().findViewById<TextView>(R.id.img_two).text = list.getOrNull(1)?.categoryName
            requireView().findViewById<TextView>(R.id.img_three).text = list.getOrNull(2)?.categoryName
        }
    }


    private fun initZmkjData(list: List<PptjLabelBean>) {
        if (!list.isNullOrEmpty()) {
            labelZmkjList.clear()
            labelZmkjList.addAll(list)
            labelzmkjAdapt?.notifyDataSetChanged()
        }
    }

    /**
     * Also called from the tab clicks, so the finishRefresh calls below run even when no pull
     * started the load.
     */
    private fun JcbdNetWorkList(type: String) {
        var jcbdDataListBean: RdzxYhxListBean? = null
        createObservable(fetchJcbdList(type) {
            jcbdDataListBean = it
        }).bind(this, {
            // With no result, or a null returnData, the header row and the list hide and the empty
            // view shows. A non-null but empty list shows the list area, and initJcbdListData then
            // changes nothing.
            if (jcbdDataListBean ==null){
                requireView().findViewById<LinearLayout>(R.id.ll_top_px).setGone()
                requireView().findViewById<RecyclerView>(R.id.recyler_yhx_jcbd).setGone()
                requireView().findViewById<LinearLayout>(R.id.empty).setVisible()
            } else if (jcbdDataListBean?.returnData == null){
                requireView().findViewById<LinearLayout>(R.id.ll_top_px).setGone()
                requireView().findViewById<RecyclerView>(R.id.recyler_yhx_jcbd).setGone()
                requireView().findViewById<LinearLayout>(R.id.empty).setVisible()
            }else {
                requireView().findViewById<LinearLayout>(R.id.ll_top_px).setVisible()
                requireView().findViewById<RecyclerView>(R.id.recyler_yhx_jcbd).setVisible()
                requireView().findViewById<LinearLayout>(R.id.empty).setGone()
                initJcbdListData(jcbdDataListBean?.returnData!!)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })
    }

    /**
     * Items 0, 1 and 2 always go to the same views (the *_one_*, *_two_* and *_three_* ids),
     * whatever the size. Sizes 1 to 3 return before jcbdList is touched, and those rows stay
     * hidden because the RecyclerView is set gone.
     */
    private fun initJcbdListData(list: List<RdzxYhxBean>) {
        if (!list.isNullOrEmpty()) {
            // With one item, only the *_one_* views are filled, and cc_two is the card bound to
            // open list[0].
            if (list.size==1){
                BitmapHelp.displayImage(list[0].poster,requireView().findViewById<ImageView>(R.id.img_one_tp),
                    R.drawable.place_holder,false,0)
                requireView().findViewById<TextView>(R.id.tv_one_content).text = list[0].resName
                // Keeps the first ten characters of the time string. A null pubCreateTime sets
                // null text, which shows as empty.
                requireView().findViewById<TextView>(R.id.tv_one_date).text = list[0].pubCreateTime?.substring(0,10)
                requireView().findViewById<LinearLayout>(R.id.cc_two).setOnClickListener {
                    JumpUtil.startWebViewYhxDetailActivity(requireContext(), list[0].id!!)
                }
                // INVISIBLE rather than gone, so the two unused cards keep their space and the
                // layout of the remaining card does not shift.
                requireView().findViewById<LinearLayout>(R.id.cc_one).setInVisible()
                requireView().findViewById<LinearLayout>(R.id.cc_three).setInVisible()
                requireView().findViewById<RecyclerView>(R.id.recyler_yhx_jcbd).setGone()
            }
            // With two items, cc_two opens list[0] and cc_one opens list[1], shown again after a
            // one-item tab. cc_three turns invisible and the list stays hidden.
            if (list.size==2){
                BitmapHelp.displayImage(list[0].poster,requireView().findViewById<ImageView>(R.id.img_one_tp),
                    R.drawable.place_holder,false,0)
                requireView().findViewById<TextView>(R.id.tv_one_content).text = list[0].resName
                requireView().findViewById<TextView>(R.id.tv_one_date).text = list[0].pubCreateTime?.substring(0,10)

                BitmapHelp.displayImage(list[1].poster,requireView().findViewById<ImageView>(R.id.img_two_tp),
                    R.drawable.place_holder,false,0)
                requireView().findViewById<TextView>(R.id.tv_two_content).text = list[1].resName
                requireView().findViewById<TextView>(R.id.tv_two_date).text = list[1].pubCreateTime?.substring(0,10)


                requireView().findViewById<LinearLayout>(R.id.cc_two).setOnClickListener {
                    JumpUtil.startWebViewYhxDetailActivity(requireContext(), list[0].id!!)
                }
                requireView().findViewById<LinearLayout>(R.id.cc_one).setOnClickListener {
                    JumpUtil.startWebViewYhxDetailActivity(requireContext(), list[1].id!!)
                }
                requireView().findViewById<LinearLayout>(R.id.cc_one).setVisible()
                requireView().findViewById<LinearLayout>(R.id.cc_three).setInVisible()
                requireView().findViewById<RecyclerView>(R.id.recyler_yhx_jcbd).setGone()
            }
            // With three items, every card is shown, filled and bound, and the list is hidden because
            // nothing is left for it.
            if (list.size==3){
                BitmapHelp.displayImage(list[0].poster,requireView().findViewById<ImageView>(R.id.img_one_tp),
                    R.drawable.place_holder,false,0)
                requireView().findViewById<TextView>(R.id.tv_one_content).text = list[0].resName
                requireView().findViewById<TextView>(R.id.tv_one_date).text = list[0].pubCreateTime?.substring(0,10)

                BitmapHelp.displayImage(list[1].poster,requireView().findViewById<ImageView>(R.id.img_two_tp),
                    R.drawable.place_holder,false,0)
                requireView().findViewById<TextView>(R.id.tv_two_content).text = list[1].resName
                requireView().findViewById<TextView>(R.id.tv_two_date).text = list[1].pubCreateTime?.substring(0,10)

                BitmapHelp.displayImage(list[2].poster,requireView().findViewById<ImageView>(R.id.img_three_tp),
                    R.drawable.place_holder,false,0)
                requireView().findViewById<TextView>(R.id.tv_three_content).text = list[2].resName
                requireView().findViewById<TextView>(R.id.tv_three_date).text = list[2].pubCreateTime?.substring(0,10)

                requireView().findViewById<LinearLayout>(R.id.cc_two).setOnClickListener {
                    JumpUtil.startWebViewYhxDetailActivity(requireContext(), list[0].id!!)
                }
                requireView().findViewById<LinearLayout>(R.id.cc_one).setOnClickListener {
                    JumpUtil.startWebViewYhxDetailActivity(requireContext(), list[1].id!!)
                }
                requireView().findViewById<LinearLayout>(R.id.cc_three).setOnClickListener {
                    JumpUtil.startWebViewYhxDetailActivity(requireContext(), list[2].id!!)
                }
                requireView().findViewById<LinearLayout>(R.id.cc_one).setVisible()
                requireView().findViewById<LinearLayout>(R.id.cc_three).setVisible()
                requireView().findViewById<RecyclerView>(R.id.recyler_yhx_jcbd).setGone()
            }

            // Sizes 1 to 3 were fully handled above. Only four or more items reach the code below,
            // which repeats the three-card setup and also shows the list.
            if (list.size<4){
                return
            }

            // The click mapping matches the smaller sizes: cc_two opens item 0, cc_one item 1 and
            // cc_three item 2.
            requireView().findViewById<LinearLayout>(R.id.cc_two).setOnClickListener {
                JumpUtil.startWebViewYhxDetailActivity(requireContext(), list[0].id!!)
            }
            requireView().findViewById<LinearLayout>(R.id.cc_one).setOnClickListener {
                JumpUtil.startWebViewYhxDetailActivity(requireContext(), list[1].id!!)
            }
            requireView().findViewById<LinearLayout>(R.id.cc_three).setOnClickListener {
                JumpUtil.startWebViewYhxDetailActivity(requireContext(), list[2].id!!)
            }
            BitmapHelp.displayImage(list[0].poster,requireView().findViewById<ImageView>(R.id.img_one_tp),
                R.drawable.place_holder,false,0)
            requireView().findViewById<TextView>(R.id.tv_one_content).text = list[0].resName
            requireView().findViewById<TextView>(R.id.tv_one_date).text = list[0].pubCreateTime?.substring(0,10)


            BitmapHelp.displayImage(list[1].poster,requireView().findViewById<ImageView>(R.id.img_two_tp),
                R.drawable.place_holder,false,0)
            requireView().findViewById<TextView>(R.id.tv_two_content).text = list[1].resName
            requireView().findViewById<TextView>(R.id.tv_two_date).text = list[1].pubCreateTime?.substring(0,10)

            BitmapHelp.displayImage(list[2].poster,requireView().findViewById<ImageView>(R.id.img_three_tp),
                R.drawable.place_holder,false,0)
            requireView().findViewById<TextView>(R.id.tv_three_content).text = list[2].resName
            requireView().findViewById<TextView>(R.id.tv_three_date).text = list[2].pubCreateTime?.substring(0,10)


            requireView().findViewById<LinearLayout>(R.id.cc_one).setVisible()
            requireView().findViewById<LinearLayout>(R.id.cc_three).setVisible()
            requireView().findViewById<RecyclerView>(R.id.recyler_yhx_jcbd).setVisible()

            // The first three items fill the cards, the rest go to the list
            jcbdList.clear()
            // For seven items, subList(3, 7) supplies items 3 to 6. addAll copies them into
            // jcbdList, so the adapter gets four rows.
            jcbdList.addAll(list.subList(3,list.size))
            jcbdAdapt?.notifyDataSetChanged()

        }
    }

    /**
     * Called on refresh with the first label's category and on each label click. A null result or
     * null returnData shows empty_zmkj and hides the grid.
     */
    private fun zmkjNetWorkList(type: String) {
        var zmkjDataListBean: ZmkjDataListBean? = null
        createObservable(fetchZmkjList(type) {
            zmkjDataListBean = it
        }).bind(this, {

            if (zmkjDataListBean ==null){
                requireView().findViewById<LinearLayout>(R.id.empty_zmkj).setVisible()
                requireView().findViewById<RecyclerView>(R.id.reclyer_zmkj_list_data).setGone()
            } else if (zmkjDataListBean?.returnData == null){
                requireView().findViewById<LinearLayout>(R.id.empty_zmkj).setVisible()
                requireView().findViewById<RecyclerView>(R.id.reclyer_zmkj_list_data).setGone()
            }else {
                requireView().findViewById<LinearLayout>(R.id.empty_zmkj).setGone()
                requireView().findViewById<RecyclerView>(R.id.reclyer_zmkj_list_data).setVisible()
                // A non-null but empty list hides the empty view and shows the grid, while
                // initZmkjListData keeps the previous items.
                initZmkjListData(zmkjDataListBean?.returnData!!)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })
    }

    /**
     * An empty list is ignored, so the grid keeps its previous items rather than clearing.
     */
    private fun initZmkjListData(list: List<ZmkjDataBean>) {
        if (!list.isNullOrEmpty()) {
            zmkjList.clear()
            zmkjList.addAll(list)
            zmkjAdapt?.notifyDataSetChanged()
        }
    }

    /**
     * The local is named cthxYhxListBean but holds this pptj result. It is separate from the one
     * in onRefreshData.
     */
    private fun pptjNetWorkList(type: String) {
        var cthxYhxListBean: RmjdYhxListBean? = null
        createObservable(fetchPptjList(type) {
            cthxYhxListBean = it
        }).bind(this, {
            if (cthxYhxListBean ==null){
                requireView().findViewById<LinearLayout>(R.id.empty_pptj).setVisible()
                // cc_list_show is the container of the three pptj cards that initPptjListData
                // fills. It hides together with showing empty_pptj.
                requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cc_list_show).setGone()
            } else if (cthxYhxListBean?.returnData == null){
                requireView().findViewById<LinearLayout>(R.id.empty_pptj).setVisible()
                requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cc_list_show).setGone()
            }else {
                requireView().findViewById<LinearLayout>(R.id.empty_pptj).setGone()
                requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cc_list_show).setVisible()
                initPptjListData(cthxYhxListBean?.returnData!!)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout>(R.id.readRefreshLayout)
                ?.finishRefresh()
        })
    }

    /**
     * The cards read indices 0 to 2, and a card with no item stays empty. Every card passes
     * list[0].categoryId as its category, whichever item it opens.
     */
    private fun initPptjListData(list: List<RmjdYhxBean>?) {
        if (!list.isNullOrEmpty()) {
            // Each listener captures this call's list, so a card opens the item from the most
            // recent load until the next load rebinds it.
            requireView().findViewById<ConstraintLayout>(R.id.cc_pptj_left_big).setOnClickListener {
                list[0].id?.let { it1 ->
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        list[0].resourceTypeDic,
                        it1,
                        it1, list[0].categoryId, null
                    )
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.cc_right_top).setOnClickListener {
                list.getOrNull(1)?.id?.let { it1 ->
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        list[1].resourceTypeDic,
                        it1,
                        it1, list[0].categoryId, null
                    )
                }
            }
            requireView().findViewById<ConstraintLayout>(R.id.cc_right_bottom).setOnClickListener {
                list.getOrNull(2)?.id?.let { it1 ->
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        list[2].resourceTypeDic,
                        it1,
                        it1, list[0].categoryId, null
                    )
                }
            }
            BitmapHelp.displayImage(list[0].poster,requireView().findViewById<ImageView>(R.id.img_left_big),
                R.drawable.place_holder,false,0)
            requireView().findViewById<TextView>(R.id.show_left_title).text = list[0].resName
            requireView().findViewById<TextView>(R.id.tv_left_area).text = list[0].areaName

            // A poster is loaded only when that item exists. With one item, the right-hand images
            // keep whatever they showed before, while their titles and areas are set to null and
            // show empty.
            if (list.size > 1) BitmapHelp.displayImage(list[1].poster,requireView().findViewById<ImageView>(R.id.show_right_top_img),
                R.drawable.place_holder,false,0)
            requireView().findViewById<TextView>(R.id.show_right_top_title).text = list.getOrNull(1)?.resName
            requireView().findViewById<TextView>(R.id.tv_r_t_area).text = list.getOrNull(1)?.areaName

            if (list.size > 2) BitmapHelp.displayImage(list[2].poster,requireView().findViewById<ImageView>(R.id.img_r_b),
                R.drawable.place_holder,false,0)
            requireView().findViewById<TextView>(R.id.show_right_bottom_title).text = list.getOrNull(2)?.resName
            requireView().findViewById<TextView>(R.id.tv_r_b_area).text = list.getOrNull(2)?.areaName

        }
    }

    /**
     * An empty list leaves the strip as it was. Otherwise the labels are replaced in place and the
     * whole strip redraws.
     */
    private fun initPptjData(list: List<PptjLabelBean>) {
        if (!list.isNullOrEmpty()) {
            labelPptjList.clear()
            labelPptjList.addAll(list)
            labelPptjAdapt?.notifyDataSetChanged()
        }
    }

    /**
     * An empty list is ignored, so the rows from the previous load remain. initMyyxData and
     * initMshwData below follow the same rule.
     */
    private fun initCthxData(list: List<RmjdYhxBean>) {
        if (!list.isNullOrEmpty()) {
            cthxList.clear()
            cthxList.addAll(list)
            cthxAdapt?.notifyDataSetChanged()
        }
    }

    private fun initMyyxData(list: List<RmjdYhxBean>) {
        if (!list.isNullOrEmpty()) {
            myyxList.clear()
            myyxList.addAll(list)
            myyxAdapt?.notifyDataSetChanged()
        }
    }

    private fun initMshwData(list: List<RmjdYhxBean>) {
        if (!list.isNullOrEmpty()) {
            mshwList.clear()
            mshwList.addAll(list)
            mshwAdapt?.notifyDataSetChanged()
        }
    }

    /**
     * Item 0 fills the big card and its click. The whole list, item 0 included, is then handed to
     * the rmjd adapter.
     */
    private fun initRmjdData(list: List<RmjdYhxBean>) {
        if (!list.isNullOrEmpty()) {
            BitmapHelp.displayImage(list[0].poster,requireView().findViewById<ImageView>(R.id.img_rmjd_big),
                R.drawable.place_holder,false,0)
            requireView().findViewById<TextView>(R.id.tv_rmjd_name).text = list[0].resName
            requireView().findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cc_item_big).setOnClickListener {
                list[0].id?.let { it1 ->
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        list[0].resourceTypeDic,
                        it1,
                        it1,
                        topicAppUrl = null
                    )
                }
            }

            rmTopList.clear()
            rmTopList.addAll(list)
            rmTopAdapt?.notifyDataSetChanged()
        }
    }

    /**
     * Called on every successful refresh, each time with a new adapter. addBannerLifecycleObserver
     * ties autoplay to this fragment's view lifecycle, and the loop time is 6000 ms, so a page turns
     * every six seconds. The normal indicator colour is the selected colour with alpha 0x80, about
     * half opacity.
     */
    private fun initNewBanner(list: List<BannerNewBean>) {
        // Each call sets a new adapter on the banner and then configures the same view again
        // through a second lookup. The lifecycle observer, indicator and listener are therefore
        // applied again on every successful refresh.
        requireView().findViewById<Banner<BannerNewBean, ImageVenueBannerAdapter>>(R.id.banner_venue_pager).let {
            it.setAdapter(ImageVenueBannerAdapter(list))
            requireView().findViewById<Banner<BannerNewBean, ImageVenueBannerAdapter>>(R.id.banner_venue_pager)
                .addBannerLifecycleObserver(viewLifecycleOwner)
                .setIndicator(CircleIndicator(context))
                .setIndicatorWidth(10, 30)
                .setLoopTime(6000)
                .setIndicatorSpace(30)
                .setIndicatorSelectedColor(Color.parseColor("#7DACB3"))
                .setIndicatorNormalColor(Color.parseColor("#807DACB3"))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(IndicatorConfig.Margins(0,0,30,50))
                .setOnBannerListener(object : OnBannerListener<BannerNewBean> {
                    // Routes a banner tap to one of two destinations in a fixed order.
                    override fun OnBannerClick(record: BannerNewBean, i: Int) {
                        val type = record.resType
                        // A non-empty publishAppUrl wins and ends the handler. TextUtils.isEmpty
                        // treats both null and "" as empty, so only a real value takes this
                        // branch.
                        if(!TextUtils.isEmpty(record.publishAppUrl)) {
                            JumpUtil.srartResTypeEmptyDetail(requireContext(),record.publishAppUrl)
                            return
                        }
                        // Without publishAppUrl, a banner with a null logicSourceId does nothing.
                        // Otherwise resType, logicSourceId, detailId and topicAppUrl are passed
                        // on.
                        record.logicSourceId?.let { sourceId ->
                            JumpUtil.startWebViewActivity(
                                requireContext(),
                                type,
                                sourceId,
                                record.detailId,
                                topicAppUrl =  record.topicAppUrl
                            )
                        }
                    }

                })
        }
    }

    /**
     * Every requireView().findViewById lookup in this class expects its view id to exist in this
     * layout, and a missing id gives null where the code expects a view.
     */
    override fun getLayoutId(): Int = R.layout.fragment_home_yhx_new

}
