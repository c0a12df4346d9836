/*
 * Builds a home-screen tab of venue content. When the view is created and on each pull-to-refresh,
 * it starts six background requests through HomeVenueNewBiz: a banner, a venue search, ranked
 * venues, an AR/VR list, a paged space list and a region tree. Each request writes its result into
 * a captured local variable inside a createObservable block. The bind callback then reads that
 * variable and shows or hides its section depending on whether the response or its returnData is
 * null. The region tree fills three parallel lists for a three-level picker; the picked area id
 * becomes searchId, which later searches and the venue-list link read.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.welberel.library_base.base.adapt.FragmentLazyPagerAdapter
import com.welberel.library_base.util.ICancel
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setInVisible
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.talent.AddressBean
import com.elritia.cc.phone.bean.home.talent.AddressNewListBean
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.bean.home.talent.CityBean
import com.elritia.cc.phone.bean.home.talent.JsonNewBean
import com.elritia.cc.phone.bean.home.talent.VenueBean
import com.elritia.cc.phone.bean.home.talent.VenueListBean
import com.elritia.cc.phone.bean.home.talent.ZxkzBean
import com.elritia.cc.phone.bean.home.talent.ZxkzListBean
import com.elritia.cc.phone.bean.home.venue.ZmkjVenueBeanListBean
import com.elritia.cc.phone.biz.home.HomeVenueNewBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.VenueSearchAdapter
import com.elritia.cc.phone.ui.adapter.home.VenueZxkzAdapter
import com.elritia.cc.phone.ui.adapter.home.banner.ImageVenueBannerAdapter
import com.elritia.cc.phone.ui.fragment.venue.VenueZmkjFirstFragment
import com.elritia.cc.phone.ui.fragment.venue.VenueZmkjTwoFragment
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import org.json.JSONObject

class HomeIndexVenueFragment : BaseStatisticFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_index_venue
    }
    /**
     * Top level of the region picker. Entry i here matches options2Items[i] (its cities) and
     * options3Items[i] (one area list per city), so all three must be cleared and filled together
     * to stay aligned. Index 0 is the placeholder region added in onRefreshData.
     */
    private val options1Items: MutableList<AddressBean> = ArrayList() //一级区域
    private val options2Items: MutableList<MutableList<AddressBean>> =
        mutableListOf() //二级区域
    private val options3Items: MutableList<MutableList<MutableList<AddressBean>>> =
        mutableListOf() //三级区域

    /**
     * venueSearchAdapter is built once over this list and keeps the same list; initSearch replaces
     * its contents in place and then notifies the adapter.
     */
    private val venueBeanList = arrayListOf<VenueBean>()
    private val venueSearchAdapter = VenueSearchAdapter(venueBeanList)

    /**
     * venueZxkzAdapter is bound to this list in the same way; the AR/VR callback clears it,
     * refills it and notifies.
     */
    private val venueZxkzList = arrayListOf<ZxkzBean>()
    private val venueZxkzAdapter = VenueZxkzAdapter(venueZxkzList)

    /**
     * Both are created in onViewCreated before any request starts. initViewPager and the
     * space-list callback use them, and reading a lateinit property before it is set throws.
     */
    private lateinit var venueZmkjFirstFragment: VenueZmkjFirstFragment
    private lateinit var venueZmkjTwoFragment: VenueZmkjTwoFragment

    /**
     * Area id from the region picker: empty until a pick is made, "0" for the placeholder entry,
     * otherwise the picked area_id. The more-venues link treats empty and "0" alike (no area
     * filter), while searches pass the value as it is.
     */
    var searchId: String = ""

    /**
     * Rebuilds the space pager for an item count. More than 4 items gives two pages (first and
     * second fragment) and shows ll_progress; 4 or fewer gives one page and hides it. A new
     * adapter is set on every call, and offscreenPageLimit is set to the page count.
     */
    private fun initViewPager(size: Int) {
        view?.findViewById<ViewPager>(R.id.zmkj_view_pager)?.removeAllViews()
        // The threshold of 4 is the same one the space-list callback uses to split its data, so
        // the second page exists exactly when the second fragment gets items.
        if (size > 4) {
            setVisible(view?.findViewById<LinearLayout>(R.id.ll_progress))
            var list = mutableListOf<BaseStatisticFragment>()
            list.add(venueZmkjFirstFragment)
            list.add(venueZmkjTwoFragment)
            val adapter = FragmentLazyPagerAdapter(childFragmentManager, list.toMutableList(), mutableListOf())
            view?.findViewById<ViewPager>(R.id.zmkj_view_pager)?.adapter = adapter
            view?.findViewById<ViewPager>(R.id.zmkj_view_pager)?.offscreenPageLimit = adapter.count
        } else {
            setGone(view?.findViewById<LinearLayout>(R.id.ll_progress))
            var list = mutableListOf<BaseStatisticFragment>()
            list.add(venueZmkjFirstFragment)
            val adapter = FragmentLazyPagerAdapter(childFragmentManager, list.toMutableList(), mutableListOf())
            view?.findViewById<ViewPager>(R.id.zmkj_view_pager)?.adapter = adapter
            view?.findViewById<ViewPager>(R.id.zmkj_view_pager)?.offscreenPageLimit = adapter.count

        }
        // This runs on every refresh that returns space data, so old listeners are cleared first;
        // otherwise each refresh would add another one.
        view?.findViewById<ViewPager>(R.id.zmkj_view_pager)?.clearOnPageChangeListeners()
        view?.findViewById<ViewPager>(R.id.zmkj_view_pager)?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Drives bottom_progress from the selected page: 100 on position 1 (the second page),
            // 50 on any other position.
            override fun onPageSelected(position: Int) {
                when (position) {
                    1 -> {
                        view?.findViewById<ProgressBar>(R.id.bottom_progress)?.progress = 100;
                    }

                    else -> {
                        view?.findViewById<ProgressBar>(R.id.bottom_progress)?.progress = 50;
                    }
                }
            }
        })
    }

    /**
     * The pager fragments must exist before initView and onRefreshData run, because the space-list
     * callback hands them data and initViewPager puts them in the adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        venueZmkjFirstFragment = VenueZmkjFirstFragment()
        venueZmkjTwoFragment = VenueZmkjTwoFragment()
        initView()
        onRefreshData()
    }

    /**
     * Only wires up layouts and click listeners; no data is loaded here. Search results use a
     * two-column grid, and the AR/VR list is vertical.
     */
    private fun initView() {
        view?.findViewById<RecyclerView>(R.id.show_venue_search)?.layoutManager =
            GridLayoutManager(context, 2)
        view?.findViewById<RecyclerView>(R.id.show_venue_search)?.adapter = venueSearchAdapter
        venueSearchAdapter.setItemClick { _, record ->
            JumpUtil.startNewVenueDetail(requireContext(), record.id!!, "")
        }

        view?.findViewById<RecyclerView>(R.id.show_venue_zxkz_reclyer)?.layoutManager =
            LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.show_venue_zxkz_reclyer)?.adapter = venueZxkzAdapter
        // Picks the destination by resource type. Type 9 with a non-empty vr_url opens that URL.
        // Type 69 with online_type not "1" (a null online_type counts as not "1") and a non-empty
        // third_pc_order_url opens that URL. Anything else goes to JumpUtil with the type and id,
        // including those two types when their URL is empty.
        venueZxkzAdapter.setItemClick { _, record ->
            //判断是web  和h5链接,其他维度详情
            if (record.resourceTypeDic.equals("DIC_RESOURCE_TYPE_9") && !TextUtils.isEmpty(record.vr_url)) {

                WebViewActivity.startWebViewActivity(
                    requireContext(),
                    record.vr_url,
                    "详情"
                )
                return@setItemClick
            } else if (record.resourceTypeDic.equals("DIC_RESOURCE_TYPE_69") && !record.online_type.equals("1") && !TextUtils.isEmpty(
                    record.third_pc_order_url
                )
            ) {

                WebViewActivity.startWebViewActivity(
                    requireContext(),
                    record.third_pc_order_url,
                    "详情"
                )
                return@setItemClick
            } else {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    record.resourceTypeDic,
                    record.id,
                    null,
                    topicAppUrl = null
                )
            }
        }

        // Example: a searchId of "" or "0" opens the plain list URL, while a searchId of "37"
        // appends "&areaId=37" to it.
        view?.findViewById<TextView>(R.id.show_venue_more)?.setOnClickListener {
            if (searchId.isEmpty()) {
                WebViewActivity.startWebViewActivity(
                    requireContext(),
                    HttpUrls.getH5Page("web2.1/venues-archive-list.html?1=1"),
                    "场馆列表"
                )
            } else if (searchId == "0") {
                WebViewActivity.startWebViewActivity(
                    requireContext(),
                    HttpUrls.getH5Page("web2.1/venues-archive-list.html?1=1"),
                    "场馆列表"
                )
            } else {
                WebViewActivity.startWebViewActivity(
                    requireContext(),
                    HttpUrls.getH5Page("web2.1/venues-archive-list.html?1=1&areaId=" + searchId),
                    "场馆列表"
                )
            }
        }

        // Pull-to-refresh reruns every request, including the search with the current area and
        // search text.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener {
            onRefreshData()
        }

        // The picker opens only once options1Items holds entries. Before the region request has
        // filled the lists, taps do nothing.
        view?.findViewById<LinearLayout>(R.id.ll_click_address)?.setOnClickListener {
            if (options1Items.size > 0)
                showAddressPicker(options1Items, options2Items, options3Items)
        }

        // Searches with the current searchId and the typed text; initSearch then replaces the grid
        // contents.
        view?.findViewById<TextView>(R.id.btn_venue_search)?.setOnClickListener {
            this.initSearch(
                this.searchId,
                view?.findViewById<EditText>(R.id.edit_search)?.text.toString()
            )
        }

        view?.findViewById<TextView>(R.id.vunue_zmkj_more)?.setOnClickListener {
            JumpUtil.startWebViewVenueZmkjMoreActivity(requireContext())
        }

        view?.findViewById<TextView>(R.id.venue_rmcg_more)?.setOnClickListener {
            JumpUtil.startWebViewVenueRmcgMoreActivity(requireContext())
        }

        view?.findViewById<TextView>(R.id.venue_zxkz_more)?.setOnClickListener {
            JumpUtil.startWebViewVenueArVrMoreActivity(requireContext())
        }

        // The four venue-type menus open the same list page and differ only in the venueType query
        // value. show_menu_whyz opens a separate page.
        view?.findViewById<LinearLayout>(R.id.show_menu_whg)?.setOnClickListener {
            WebViewActivity.startWebViewActivity(
                requireContext(),
                HttpUrls.getH5Page(
                    "web2.1/venues-archive-list.html",
                    hashMapOf(Pair("venueType", "VENUE_TYPE_DIC_4"))
                ),
                "场馆列表"
            )
        }
        view?.findViewById<LinearLayout>(R.id.show_menu_whyz)?.setOnClickListener {
            WebViewActivity.startWebViewActivity(
                requireContext(),
                HttpUrls.getH5Page(
                    "web2.1/culturalStation.html"
                ),
                "场馆列表"
            )
        }
        view?.findViewById<LinearLayout>(R.id.show_menu_tsg)?.setOnClickListener {
            WebViewActivity.startWebViewActivity(
                requireContext(),
                HttpUrls.getH5Page(
                    "web2.1/venues-archive-list.html",
                    hashMapOf(Pair("venueType", "VENUE_TYPE_DIC_2"))
                ),
                "场馆列表"
            )
        }
        view?.findViewById<LinearLayout>(R.id.show_menu_bwg)?.setOnClickListener {
            WebViewActivity.startWebViewActivity(
                requireContext(),
                HttpUrls.getH5Page(
                    "web2.1/venues-archive-list.html",
                    hashMapOf(Pair("venueType", "VENUE_TYPE_DIC_1"))
                ),
                "场馆列表"
            )
        }
        view?.findViewById<LinearLayout>(R.id.show_menu_msg)?.setOnClickListener {
            WebViewActivity.startWebViewActivity(
                requireContext(),
                HttpUrls.getH5Page(
                    "web2.1/venues-archive-list.html",
                    hashMapOf(Pair("venueType", "VENUE_TYPE_DIC_3"))
                ),
                "场馆列表"
            )
        }
    }

    /**
     * Shows a three-level picker over the parallel lists. The index triple it returns is resolved
     * back into the same lists to set searchId and the address label.
     */
    private fun showAddressPicker(
        provinceItems: MutableList<AddressBean>,
        cityItems: MutableList<MutableList<AddressBean>>,
        areaItems: MutableList<MutableList<MutableList<AddressBean>>>
    ) {

        val pvOptions = OptionsPickerBuilder(
            context,
            OnOptionsSelectListener { option1, option2, option3, _ ->
                //返回的分别是三个级别的选中位置
                val tx = provinceItems[option1]
                // option1 is indexed directly, but the city and area lookups use getOrNull. So a
                // region without cities, or a city without areas, ends the callback with searchId
                // and the label unchanged.
                val tx1 = cityItems[option1].getOrNull(option2)
                val area = areaItems[option1].getOrNull(option2)?.getOrNull(option3)
                    ?: return@OnOptionsSelectListener
                // The id of the picked area, not of the region or city, becomes searchId; picking
                // the placeholder gives "0".
                searchId = area.area_id!!

                // The placeholder entry shows "全国" instead of its own name; any other area shows
                // its area_name. The direct indexing here cannot go out of range, since the
                // getOrNull chain above already returned for a missing entry.
                if (areaItems[option1][option2][option3].area_name == "请选择") {
                    view?.findViewById<TextView>(R.id.show_select_address)?.text = "全国"
                } else {
                    view?.findViewById<TextView>(R.id.show_select_address)?.text =
                        areaItems[option1][option2][option3].area_name
                }

            })
            .setTitleText("地址选择")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .setContentTextSize(20)
            .build<Any>()

        //三级选择器
        pvOptions.setPicker(
            provinceItems as MutableList<Nothing>?,
            cityItems as MutableList<MutableList<Nothing>>?,
            areaItems as MutableList<MutableList<MutableList<Nothing>>>?
        )
        pvOptions.show()
    }

    /**
     * 场馆建议检索
     */
    private fun initSearch(searchId: String, searchName: String) {
        // The background block writes venueListBean, and the second lambda reads it. A null bean
        // and a null returnData both hide the grid and show show_ll_show instead. A non-null but
        // empty returnData still shows the grid, now with no items.
        var venueListBean: VenueListBean? = null
        createObservable {
            venueListBean = HomeVenueNewBiz.getOldDcgSearchVenueList(searchId, searchName)
        }.bind(this as ICancel, {
            if (venueListBean == null) {
                view?.findViewById<RecyclerView>(R.id.show_venue_search)?.also {
                    setGone(it)
                }
                setVisible(view?.findViewById<LinearLayout>(R.id.show_ll_show))
            } else {
                val data = venueListBean?.returnData
                if (data == null) {
                    view?.findViewById<RecyclerView>(R.id.show_venue_search)?.also {
                        setGone(it)
                    }
                    setVisible(view?.findViewById<LinearLayout>(R.id.show_ll_show))
                } else {
                    view?.findViewById<RecyclerView>(R.id.show_venue_search)?.also {
                        setVisible(it)
                    }
                    setGone(view?.findViewById<LinearLayout>(R.id.show_ll_show))
                    venueBeanList.clear()
                    venueBeanList.addAll(data)
                    venueSearchAdapter.notifyDataSetChanged()
                }

            }
            // finishRefresh(2000) ends the pull-to-refresh animation after a 2000 ms delay. Each
            // request started by onRefreshData ends the refresh this way on success, and with no
            // delay on failure.
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })
    }

    /**
     * Starts all six requests at once. Each callback touches only its own section, so they may
     * complete in any order. The search reuses searchId and the text in the search box, so a
     * refresh keeps the current filter.
     */
    private fun onRefreshData() {
        //首页轮播
        var bannerListBean: BannerNewListBean? = null
        createObservable {
            bannerListBean = HomeVenueNewBiz.getDcgChangeBannerList()
        }.bind(this@HomeIndexVenueFragment, {
            // The banner is hidden when the response or its returnData is null; otherwise it is
            // shown and rebuilt through initNewBanner.
            if (bannerListBean == null) {
                view?.findViewById<Banner<BannerNewBean, ImageVenueBannerAdapter>>(R.id.banner_venue_pager)?.also {
                    setGone(it)
                }
            } else {
                val data = bannerListBean?.returnData
                if (data == null) {
                    view?.findViewById<Banner<BannerNewBean, ImageVenueBannerAdapter>>(R.id.banner_venue_pager)?.also {
                        setGone(it)
                    }
                } else {
                    view?.findViewById<Banner<BannerNewBean, ImageVenueBannerAdapter>>(R.id.banner_venue_pager)?.also {
                        setVisible(it)
                    }
                    initNewBanner(data)
                }
            }
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })

        //场馆检索
        this@HomeIndexVenueFragment.initSearch(
            this.searchId,
            view?.findViewById<EditText>(R.id.edit_search)?.text.toString()
        )

        //场馆榜
        var rmListBean: BannerNewListBean? = null
        createObservable {
            rmListBean = HomeVenueNewBiz.getDcgRmList()
        }.bind(this as ICancel, {
            // ll_rm and ll_show_rmcg are hidden or shown together under the same null checks. An
            // empty but non-null list shows both, while initNewVenueRm returns early without
            // filling them.
            if (rmListBean == null) {
                view?.findViewById<LinearLayout>(R.id.ll_rm)?.also {
                    setGone(it)
                }
                view?.findViewById<ConstraintLayout>(R.id.ll_show_rmcg)?.also {
                    setGone(it)
                }
            } else {
                val data = rmListBean?.returnData
                if (data == null) {
                    view?.findViewById<LinearLayout>(R.id.ll_rm)?.also {
                        setGone(it)
                    }
                    view?.findViewById<ConstraintLayout>(R.id.ll_show_rmcg)?.also {
                        setGone(it)
                    }
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_rm)?.also {
                        setVisible(it)
                    }
                    view?.findViewById<ConstraintLayout>(R.id.ll_show_rmcg)?.also {
                        setVisible(it)
                    }
                    initNewVenueRm(data)
                }
            }
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })

        //AR/VR体验专区
        var zxkzListBean: ZxkzListBean? = null
        createObservable {
            zxkzListBean = HomeVenueNewBiz.getDcgZxkzList()
        }.bind(this as ICancel, {
            // The AR/VR section follows the same null rule as the others; on data, the list shared
            // with venueZxkzAdapter is replaced in place.
            if (zxkzListBean == null) {
                view?.findViewById<LinearLayout>(R.id.ll_venue_zxkz)?.also {
                    setGone(it)
                }
            } else {
                val data = zxkzListBean?.returnData
                if (data == null) {
                    view?.findViewById<LinearLayout>(R.id.ll_venue_zxkz)?.also {
                        setGone(it)
                    }
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_venue_zxkz)?.also {
                        setVisible(it)
                    }
                    venueZxkzList.clear()
                    venueZxkzList.addAll(data)
                    venueZxkzAdapter.notifyDataSetChanged()
                }
            }
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })

        //美空间
        var zmkjListBean: ZmkjVenueBeanListBean? = null
        createObservable {
            zmkjListBean = HomeVenueNewBiz.getDcgNewZmkjList()
        }.bind(this, {
            if (zmkjListBean == null) {
                view?.findViewById<LinearLayout>(R.id.ll_zmkj)?.also {
                    setGone(it)
                }
            } else {
                // The space section follows the same null rule; on data, the pager is rebuilt for
                // the item count before the fragments receive their items.
                val data = zmkjListBean?.returnData
                if (data == null) {
                    view?.findViewById<LinearLayout>(R.id.ll_zmkj)?.also {
                        setGone(it)
                    }
                } else {
                    view?.findViewById<LinearLayout>(R.id.ll_zmkj)?.also {
                        setVisible(it)
                    }
                    initViewPager(data.size)
                    // Example: 7 items give two pages, with the first fragment getting items 0 to
                    // 3 and the second items 4 to 6. 3 items give one page holding all 3. subList
                    // returns views backed by data rather than copies.
                    if (data.size > 4) {
                        venueZmkjFirstFragment.setFragmentZxkzInfo(data.subList(0, 4))
                        venueZmkjTwoFragment.setFragmentZxkzInfo(data.subList(4, data.size))
                    } else {
                        venueZmkjFirstFragment.setFragmentZxkzInfo(data.subList(0, data.size))
                    }
                }
            }
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })

        //地区信息
        var addressListBean: AddressNewListBean? = null
        createObservable {
            addressListBean = HomeVenueNewBiz.getDcgAddressList()

        }.bind(this as ICancel, {
            // If the request fails or data is null, the picker lists keep their previous contents.
            // Otherwise all three lists are cleared and rebuilt.
            if (addressListBean != null) {
                val data = addressListBean?.returnData
                if (data != null) {
                    options1Items.clear()
                    options2Items.clear()
                    options3Items.clear()
                    // A placeholder region, holding one placeholder city, holding one placeholder
                    // area, is placed first. Each is named "请选择" with id "0", so picker index 0
                    // means no area filter and picking it sets searchId to "0".
                    val jsonBean: ArrayList<JsonNewBean> = ArrayList() //新建对象
                    var cityBeanOne: AddressBean = AddressBean()
                    cityBeanOne.area_name = "请选择"
                    cityBeanOne.area_id = "0"
                    //区
                    var l3 = ArrayList<AddressBean>()
                    l3.add(cityBeanOne)

                    var cityBeanNew: CityBean = CityBean()
                    cityBeanNew.area_name = "请选择"
                    cityBeanNew.area_id = "0"
                    cityBeanNew.area = l3

                    var l2New = ArrayList<CityBean>()
                    l2New.add(cityBeanNew)
                    //省
                    var jsNew: JsonNewBean = JsonNewBean()
                    jsNew.area_id = "0"
                    jsNew.area_name = "请选择"
                    jsNew.city = l2New

                    jsonBean.add(jsNew)
                    jsonBean.addAll(data)

                    // Flattens each region into the parallel picker lists. Example: data holding
                    // region A with city X, whose areas are a1 and a2, gives options1Items
                    // [placeholder, A], options2Items [[placeholder], [X]] and options3Items
                    // [[[placeholder]], [[a1, a2]]]. Regions and cities are copied into new
                    // AddressBean objects, while areas are added as the objects from the response.
                    jsonBean.forEach { item ->
                        /**
                         * 添加城市数据
                         */
                        val cityList: MutableList<AddressBean> = ArrayList() //添加城市数据
                        /**
                         * 添加地区数据
                         */
                        val province_AreaList: MutableList<MutableList<AddressBean>> =
                            ArrayList() //添加地区数据

                        // A region whose city is null gets an empty city list and an empty area
                        // list; picking it makes the picker callback return early.
                        if (item?.city != null) {
                            item?.city?.forEach { item1 ->
                                //市
                                var addressBeanTwo: AddressBean = AddressBean()
                                addressBeanTwo.area_name = item1?.area_name
                                addressBeanTwo.area_id = item1?.area_id
                                cityList.add(addressBeanTwo)

                                //区
                                val city_AreaList: MutableList<AddressBean> =
                                    ArrayList() //该城市的所有地区列表
                                // A city whose area is null still gets an empty list. This keeps
                                // one entry per city in province_AreaList, so the picker indices
                                // stay aligned.
                                if (item1?.area != null) {
                                    item1?.area?.forEach { item2 ->
                                        city_AreaList.add(item2)
                                    }
                                }
                                province_AreaList.add(city_AreaList as MutableList<AddressBean>)
                            }
                        }
                        //省
                        var addressBeanONE: AddressBean = AddressBean()
                        addressBeanONE.area_name = item?.area_name
                        addressBeanONE.area_id = item?.area_id
                        options1Items.add(addressBeanONE)
                        options2Items.add(cityList)
                        options3Items.add(province_AreaList as MutableList<MutableList<AddressBean>>)
                    }
                }
            }
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }
        )

    }


    /**
     * Fills the ranked-venue block. Item 0 goes to the large card, items 1 to 3 go to the small
     * cards cc_rm_one, cc_rm_two and cc_rm_three, and anything past index 3 is ignored. All three
     * small cards are hidden first, and only those with an item are shown again. Example: 2 items
     * fill the large card and cc_rm_one, keep the other two cards hidden, and show
     * show_ll_rm_three because the size is greater than 1.
     */
    private fun initNewVenueRm(rmListData: List<BannerNewBean>) {
        if (rmListData.isNullOrEmpty()) {
            return
        }
        if (rmListData.size > 1) {
            // show_ll_rm_three appears only when at least one small card will be filled.
            setVisible(view?.findViewById(R.id.show_ll_rm_three))
        } else {
            setGone(view?.findViewById(R.id.show_ll_rm_three))
        }
        view?.findViewById<ConstraintLayout>(R.id.cc_rm_one)?.also {
            setInVisible(it)
        }
        view?.findViewById<ConstraintLayout>(R.id.cc_rm_two)?.also {
            setInVisible(it)
        }
        view?.findViewById<ConstraintLayout>(R.id.cc_rm_three)?.also {
            setInVisible(it)
        }
        rmListData.forEachIndexed { index, record ->
            when (index) {
                0 -> {
                    BitmapHelp.displayImage(
                        record?.poster,
                        view?.findViewById(R.id.show_rmcg_one),
                        R.drawable.place_holder,
                        true,
                        dp2px(10)
                    )
                    // A card click opens publishAppUrl when it is non-empty. Otherwise it routes
                    // by resType, logicSourceId and detailId, and does nothing when logicSourceId
                    // is null. The small cards and the banner follow the same rule.
                    view?.findViewById<ConstraintLayout>(R.id.cc_ll_one)?.setOnClickListener {
                        val innerResType=record.resType
                        if (!TextUtils.isEmpty(record.publishAppUrl)) {
                            JumpUtil.srartResTypeEmptyDetail(requireContext(), record.publishAppUrl)
                        } else {
                            record.logicSourceId?.let { logicSourceId ->
                                JumpUtil.startWebViewActivity(
                                    requireContext(),
                                    innerResType,
                                    logicSourceId,
                                    record.detailId,
                                    topicAppUrl = record.topicAppUrl
                                )
                            }
                        }
                    }
                    view?.findViewById<TextView>(R.id.show_venue_home_mingchen)?.also {
                        it.text = record?.name
                    }
                    var cuCuB: String?

                    var kaTime: String? = "";
                    // venueOpenTime may hold a JSON object or plain text. Example:
                    // {"openTimeStr":"9:00-17:00"} shows 9:00-17:00. A JSON null openTimeStr, a
                    // missing key (get throws JSONException) and text that fails to parse all fall
                    // back to the raw string. A null venueOpenTime throws at !! inside the try and
                    // is caught, leaving kaTime null.
                    try {
                        var jsonObject = JSONObject(record?.venueOpenTime!!);
                        var apac = jsonObject.get("openTimeStr")
                        kaTime = if (apac == JSONObject.NULL) record?.venueOpenTime else apac.toString()
                    } catch (e: Exception) {
                        kaTime = record?.venueOpenTime
                    }
                    // An open time that is null or empty shows "暂无" instead.
                    if (TextUtils.isEmpty(kaTime)) {
                        cuCuB = "暂无"
                    } else {
                        cuCuB = kaTime
                    }
                    view?.findViewById<TextView>(R.id.show_venue_home_open_time)?.also {
                        it.text = cuCuB
                    }
                    view?.findViewById<TextView>(R.id.show_venue_home_dz)?.also {
                        it.text = record?.address
                    }
                    // The order button is shown only when allowThirdOrder is "2". Its click
                    // listener is attached only when thirdAppOrderUrl is non-empty.
                    if (!TextUtils.isEmpty(record?.allowThirdOrder) && record?.allowThirdOrder == "2") {
                        view?.findViewById<LinearLayout>(R.id.btn_click_ljyd)
                            ?.also {
                                setVisible(it)
                            }
                    } else {
                        setGone(view?.findViewById(R.id.btn_click_ljyd))
                    }
                    if (!TextUtils.isEmpty(record.thirdAppOrderUrl)) {
                        view?.findViewById<LinearLayout>(R.id.btn_click_ljyd)
                            ?.setOnClickListener {
                                JumpUtil.srartResTypeEmptyDetail(requireContext(), record?.thirdAppOrderUrl)
                            }
                    }
                }
                // Small cards show only a poster and a name, and each becomes visible again here
                // after the reset above.
                1 -> {
                    view?.findViewById<ConstraintLayout>(R.id.cc_rm_one)?.also {
                        setVisible(it)
                    }
                    BitmapHelp.displayImage(
                        record?.poster,
                        view?.findViewById(R.id.show_rm_one_img),
                        R.drawable.place_holder,
                        true,
                        dp2px(10)
                    )
                    view?.findViewById<TextView>(R.id.show_rm_one_name)?.also {
                        it.text = record?.name
                    }
                    view?.findViewById<ConstraintLayout>(R.id.cc_rm_one)?.setOnClickListener {
                        if (!TextUtils.isEmpty(record.publishAppUrl)) {
                            JumpUtil.srartResTypeEmptyDetail(requireContext(), record.publishAppUrl)
                        } else {
                            record.logicSourceId?.let { logicSourceId ->
                                JumpUtil.startWebViewActivity(
                                    requireContext(),
                                    record.resType,
                                    logicSourceId,
                                    record.detailId,
                                    topicAppUrl = record.topicAppUrl
                                )
                            }
                        }
                    }
                }
                2 -> {
                    view?.findViewById<ConstraintLayout>(R.id.cc_rm_two)?.also {
                        setVisible(it)
                    }
                    BitmapHelp.displayImage(
                        record?.poster,
                        view?.findViewById(R.id.show_rm_two_img),
                        R.drawable.place_holder,
                        true,
                        dp2px(10)
                    )
                    view?.findViewById<ConstraintLayout>(R.id.cc_rm_two)?.setOnClickListener {
                        if (!TextUtils.isEmpty(record.publishAppUrl)) {
                            JumpUtil.srartResTypeEmptyDetail(requireContext(), record.publishAppUrl)
                        } else {
                            record.logicSourceId?.let { logicSourceId ->
                                JumpUtil.startWebViewActivity(
                                    requireContext(),
                                    record.resType,
                                    logicSourceId,
                                    record.detailId,
                                    topicAppUrl = record.topicAppUrl
                                )
                            }
                        }
                    }
                    view?.findViewById<TextView>(R.id.show_rm_two_name)?.also {
                        it.text = record?.name
                    }
                }
                3 -> {
                    view?.findViewById<ConstraintLayout>(R.id.cc_rm_three)?.also {
                        setVisible(it)
                    }
                    BitmapHelp.displayImage(
                        record?.poster,
                        view?.findViewById(R.id.show_rm_three_img),
                        R.drawable.place_holder,
                        true,
                        dp2px(10)
                    )

                    view?.findViewById<ConstraintLayout>(R.id.cc_rm_three)?.setOnClickListener {
                        if (!TextUtils.isEmpty(record.publishAppUrl)) {
                            JumpUtil.srartResTypeEmptyDetail(requireContext(), record.publishAppUrl)
                        } else {
                            record.logicSourceId?.let { logicSourceId ->
                                JumpUtil.startWebViewActivity(
                                    requireContext(),
                                    record.resType,
                                    logicSourceId,
                                    record.detailId,
                                    topicAppUrl = record.topicAppUrl
                                )
                            }
                        }
                    }
                    view?.findViewById<TextView>(R.id.show_rm_three_name)?.also {
                        it.text = record?.name
                    }
                }
            }
        }
    }


    /**
     * Sets a new adapter built from the list on each call, then configures the indicator and click
     * handling on the same Banner view.
     */
    private fun initNewBanner(bannerList: List<BannerNewBean>) {

        view?.findViewById<Banner<BannerNewBean, ImageVenueBannerAdapter>>(R.id.banner_venue_pager)
            ?.setAdapter(
                ImageVenueBannerAdapter(
                    bannerList
                )
            )
        // addBannerLifecycleObserver ties autoplay to this fragment's view lifecycle. Slides change
        // every 6000 ms, and the normal indicator colour is the selected colour at 0x80 alpha.
        view?.findViewById<Banner<BannerNewBean, ImageVenueBannerAdapter>>(R.id.banner_venue_pager)?.addBannerLifecycleObserver(viewLifecycleOwner)
            ?.setIndicator(CircleIndicator(context))
            ?.setIndicatorWidth(10, 30)
            ?.setLoopTime(6000)
            ?.setIndicatorSpace(30)
            ?.setIndicatorSelectedColor(Color.parseColor("#7DACB3"))
            ?.setIndicatorNormalColor(Color.parseColor("#807DACB3"))
            ?.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            ?.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 30, 50))
            ?.setOnBannerListener(object : OnBannerListener<BannerNewBean> {
                // Only the record's fields decide the route; the position i is not used.
                override fun OnBannerClick(record: BannerNewBean, i: Int) {
                    val innerResType=record.resType
                    if (!TextUtils.isEmpty(record?.publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(requireContext(), record?.publishAppUrl)
                    } else {
                        record.logicSourceId?.let { logicSourceId ->
                            JumpUtil.startWebViewActivity(requireContext(),
                                innerResType,
                                logicSourceId,
                                record.detailId,
                                topicAppUrl = record.topicAppUrl)
                        }
                    }
                }

            })
    }
}
