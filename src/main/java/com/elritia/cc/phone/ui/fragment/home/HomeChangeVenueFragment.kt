/*
 * Fills a venue home screen from six separate loads that onRefreshData starts on view creation and
 * on every pull-to-refresh: a zxkz section, a banner, an archive search, hot-venue cards, an
 * address tree and a zmkj pager. Each load runs a request through load in a createObservable
 * block, keeps the result in a local and renders it in the first callback given to bind. The
 * address tree feeds showAddressPicker, whose choice is kept in searchId and searchName for later
 * searches and the archive link. Thumbnail lists filled by initNewVenueRm drive click handlers set
 * in initView that swap each card's large image.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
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
import com.elritia.cc.phone.bean.home.talent.ZxkzNewBean
import com.elritia.cc.phone.bean.home.talent.ZxkzNewListBean
import com.elritia.cc.phone.bean.home.venue.RmVenueBean
import com.elritia.cc.phone.bean.home.venue.RmVenueBeanListBean
import com.elritia.cc.phone.bean.home.venue.ZmkjVenueBean
import com.elritia.cc.phone.bean.home.venue.ZmkjVenueBeanListBean
import com.elritia.cc.phone.bean.home.venue.venueImags
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.VenueChangeSearchAdapter
import com.elritia.cc.phone.ui.adapter.home.banner.ImageNewVenueBannerAdapter
import com.elritia.cc.phone.ui.adapter.home.venue.VenueRmgcAdapter
import com.elritia.cc.phone.ui.fragment.venue.FragmentZmkjLazyPagerAdapter
import com.elritia.cc.phone.ui.fragment.venue.VenueZmkjFragment
import com.elritia.cc.phone.ui.fragment.venue.VenueZxkzFragment
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.TimeUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener

import org.json.JSONObject

import kotlin.jvm.internal.Ref

class HomeChangeVenueFragment : BaseStatisticFragment() {
    /**
     * Thumbnails for the first hot-venue card. initNewVenueRm clears and refills this list, then
     * notifies venueRmgcAdapter, which was built from it. The click handler in initView reads the
     * tapped entry's img_type and img_url to redraw show_rmcg_img.
     */
    private val venueRmgcList = arrayListOf<venueImags>()
    private val venueRmgcAdapter = VenueRmgcAdapter(venueRmgcList)
    /**
     * Same role as venueRmgcList for the second card, paired with venueRmgcAdapterTwo and the
     * *_two views. It is only filled when the hot-venue response has exactly two entries.
     */
    private val venueRmgcListtwo = arrayListOf<venueImags>()
    private val venueRmgcAdapterTwo = VenueRmgcAdapter(venueRmgcListtwo)
    /**
     * Province level of the address picker. Index i here lines up with options2Items[i] and
     * options3Items[i], so all three are cleared and rebuilt together in the address load. Index 0
     * is the synthetic 请选择 entry.
     */
    private val options1Items: MutableList<AddressBean> = ArrayList()
    /**
     * Cities per province: options2Items[i][j] is city j of province i. Each one is a fresh
     * AddressBean that copies only area_name and area_id from the CityBean.
     */
    private val options2Items: MutableList<MutableList<AddressBean>> = ArrayList()
    /**
     * Areas per city: options3Items[i][j] is the area list of city j in province i. A province
     * with no city list gets an empty inner list, which makes the picker listener return early for
     * it.
     */
    private val options3Items: MutableList<MutableList<MutableList<AddressBean>>> = ArrayList()
    /**
     * Pages for venue_zmkj_viewpager, one VenueZmkjFragment per ZmkjVenueBean. The list is cleared
     * before each rebuild, so a refresh does not append duplicates.
     */
    private var mFragmentZmkjList: MutableList<Fragment> = mutableListOf()
    /**
     * Pages for zxkz_viewpager, one VenueZxkzFragment per image URL of the first zxkz entry. It is
     * kept apart from mFragmentZxkzTwoList so the two pagers never share fragment instances.
     */
    private var mFragmentZxkzList: MutableList<Fragment> = mutableListOf()
    /**
     * Pages for zxkz_viewpager_two, built from the second zxkz entry's image URLs only when at
     * least two entries arrive.
     */
    private var mFragmentZxkzTwoList: MutableList<Fragment> = mutableListOf()
    /**
     * Rows of show_cgdl_recyler. initSearch replaces the whole content on each response that has
     * returnData, so results never pile up across searches.
     */
    private val venueBeanList = arrayListOf<VenueBean>()
    private val venueSearchAdapter = VenueChangeSearchAdapter(venueBeanList)

    override fun getLayoutId(): Int = R.layout.fragment_home_change_venue

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initView. onRefreshData reads edit_search through requireView(), which
        // already works here because onViewCreated is only called once the view exists.
        onRefreshData()
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { onRefreshData() }
        initView()
    }

    /**
     * Wires the three RecyclerViews to the adapters held in fields and sets every click listener
     * that does not depend on loaded data. Listeners that need a response, such as the hot-venue
     * card taps, are set later by initNewVenueRm.
     */
    private fun initView() {
        view?.findViewById<RecyclerView>(R.id.show_rmcg_right_list_one)?.layoutManager =
            LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.show_rmcg_right_list_one)?.adapter = venueRmgcAdapter

        view?.findViewById<RecyclerView>(R.id.show_rmcg_right_list_two)?.layoutManager =
            LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.show_rmcg_right_list_two)?.adapter =
            venueRmgcAdapterTwo

        view?.findViewById<RecyclerView>(R.id.show_cgdl_recyler)?.layoutManager =
            LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.show_cgdl_recyler)?.adapter = venueSearchAdapter

        // Opens the venue detail for the tapped row's id, always with an empty third argument.
        // Each row needs a non-null id, since the !! throws otherwise.
        venueSearchAdapter.setItemClick { position, item ->
            JumpUtil.startChangeVenueDetail(requireContext(), item.id!!,"")
        }


        //热门场馆
        venueRmgcAdapter.setItemClick { position, item ->
            venueRmgcAdapter.setPostion(position)
            // setPostion stores the tapped index. The full redraw rebinds every row, so both the
            // old and the new position repaint.
            venueRmgcAdapter.notifyDataSetChanged()
            // img_type "1" entries are built only from firstMedia in initNewVenueRm. They go
            // through TimeUtils.loadCover and show the show_bg_img overlay. Any other type hides
            // the overlay and loads img_url centre-cropped into the same large image, so tapping
            // between thumbnails swaps what show_rmcg_img shows.
            if (item.img_type == "1") {
                TimeUtils.loadCover(view?.findViewById(R.id.show_rmcg_img), item.img_url)
                view?.findViewById<ImageView>(R.id.show_bg_img)?.setVisible()
            } else {
                view?.findViewById<ImageView>(R.id.show_bg_img)?.setGone()
                BitmapHelp.loadCenterCrop(
                    requireContext(),
                    item.img_url,
                    view?.findViewById<ImageView>(R.id.show_rmcg_img),
                    10f,
                    true,
                    false,
                    false,
                    false
                )
            }
        }

        // Mirror of the first card's handler, driving show_rmcg_img_two and show_bg_img_two from
        // venueRmgcListtwo entries.
        venueRmgcAdapterTwo.setItemClick { position, item ->
            venueRmgcAdapterTwo.setPostion(position)
            venueRmgcAdapterTwo.notifyDataSetChanged()
            if (item.img_type == "1") {
                TimeUtils.loadCover(view?.findViewById(R.id.show_rmcg_img_two), item.img_url)
                view?.findViewById<ImageView>(R.id.show_bg_img_two)?.setVisible()
            } else {
                view?.findViewById<ImageView>(R.id.show_bg_img_two)?.setGone()
                BitmapHelp.loadCenterCrop(
                    requireContext(),
                    item.img_url,
                    view?.findViewById<ImageView>(R.id.show_rmcg_img_two),
                    10f,
                    true,
                    false,
                    false,
                    false
                )
            }
        }
        //按照名字搜索
        view?.findViewById<TextView>(R.id.btn_venue_search)?.setOnClickListener {
            // The search uses the area kept by the address picker plus the typed name. searchId
            // stays "" until a picker choice is made, and is "0" after choosing the 请选择 default.
            initSearch(searchId, requireView().findViewById<EditText>(R.id.edit_search).text.toString())
        }

        //按照地址搜索
        view?.findViewById<LinearLayout>(R.id.ll_click_address)?.setOnClickListener {
            // The picker only opens once the address load has filled options1Items. Before that,
            // or if that load returned nothing, a tap does nothing.
            if (options1Items.size > 0) {
                showAddressPicker(options1Items, options2Items, options3Items)
            }
        }
        //热门场馆更多
        view?.findViewById<TextView>(R.id.txt_rmcg_btn)?.setOnClickListener {
            JumpUtil.startWebViewVenueRmcgMoreActivity(requireContext())
        }
        //场馆档案更多
        view?.findViewById<TextView>(R.id.txt_cgdl_btn_more)?.setOnClickListener {
            // An empty searchId (no picker choice yet) and "0" (the synthetic default) both open
            // the unfiltered archive list. Any other id is appended together with searchName: for
            // example, id "12" and name "X" give
            // venues-archive-list.html?1=1&areaId=12&areaName=X.
            if (TextUtils.isEmpty(searchId)) {
                WebViewActivity.startWebViewActivity(
                    requireContext(),
                    HttpUrls.getH5Page("web2.1/venues-archive-list.html?1=1"),
                    "场馆列表"
                )
            } else {
                if (searchId == "0") {
                    WebViewActivity.startWebViewActivity(
                        requireContext(),
                        HttpUrls.getH5Page("web2.1/venues-archive-list.html?1=1"),
                        "场馆列表"
                    )
                } else {
                    WebViewActivity.startWebViewActivity(
                        requireContext(),
                        HttpUrls.getH5Page("web2.1/venues-archive-list.html?1=1&areaId=${searchId}&areaName=${searchName}"),
                        "场馆列表"
                    )
                }
            }
        }
        //ARVR更多
        view?.findViewById<TextView>(R.id.txt_zxkz_btn_more)?.setOnClickListener {
            JumpUtil.startWebViewVenueArVrMoreActivity(requireContext())
        }

    }


    /**
     * 按照地址搜索
     */
    private fun showAddressPicker(
        provinceItems: MutableList<AddressBean>,
        cityItems: List<MutableList<AddressBean>>,
        areaItems: MutableList<MutableList<MutableList<AddressBean>>>
    ) {
        // A new picker is built on each tap from the current lists. A refresh that rebuilt
        // options1Items to options3Items therefore takes effect the next time the picker opens.
        val pvOptions: OptionsPickerView<AddressBean> =
            OptionsPickerBuilder(context,
                OnOptionsSelectListener { options1, options2, options3, v ->
                    val provinceItem: AddressBean = provinceItems[options1]
                    val cityItem: AddressBean? = cityItems[options1].getOrNull(options2)
                    // Returns without changing the search when the chosen city has no area list,
                    // or when the position falls outside it. One case is a province whose city
                    // list was null, which has no cities at all.
                    areaItems[options1].getOrNull(options2)?.getOrNull(options3)
                        ?: return@OnOptionsSelectListener
                    //返回的分别是三个级别的选中位置

                    searchId = areaItems[options1][options2][options3].area_id!!
                    // searchId and searchName take the area's id and name exactly as they are, so
                    // picking the synthetic default sets them to "0" and 请选择.
                    searchName = areaItems[options1][options2][options3].area_name!!
                    // The default entry is shown as 全国 in the address label, while a real area
                    // shows its own name. Choosing an area does not start a search by itself; the
                    // choice takes effect on the next search tap or refresh.
                    if (areaItems[options1][options2][options3].area_name == "请选择") {
                        view?.findViewById<TextView>(R.id.show_select_address)?.text = "全国"
                    } else {
                        view?.findViewById<TextView>(R.id.show_select_address)?.text =
                            areaItems[options1][options2][options3].area_name
                    }
                })
                .setTitleText("地址选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build<AddressBean>()
        // The three lists are linked by index: wheel two lists cityItems[options1] and wheel three
        // lists areaItems[options1][options2]. This is why the address load keeps them aligned.
        pvOptions.setPicker(provinceItems, cityItems, areaItems)
        pvOptions.show()
    }

    /**
     * Area filter shared by the picker, the callers of initSearch and the archive link. "" means
     * nothing has been picked, and "0" means the 请选择 default was picked.
     */
    var searchId: String = ""
    /**
     * Name of the picked area. It is used only in the archive list link, and only when searchId is
     * neither empty nor "0".
     */
    var searchName: String = ""

    /**
     * loginId is passed on as the area filter. The createObservable block keeps the request result
     * in venueListBean, and the first bind callback reads it.
     */
    private fun initSearch(loginId: String?, venueName: String) {
        var venueListBean: VenueListBean? = null
        createObservable {
            venueListBean = searchRequest(loginId, venueName)
        }.bind(this, {
            // A null response and a null returnData both hide the list and show the show_ll_show
            // layout. An empty but non-null returnData takes the other branch: the list is shown
            // with zero rows and the empty layout stays hidden.
            if (venueListBean == null) {
                view?.findViewById<RecyclerView>(R.id.show_cgdl_recyler)?.setGone()
                view?.findViewById<LinearLayout>(R.id.show_ll_show)?.setVisible()
            } else {
                if (venueListBean?.returnData != null) {
                    view?.findViewById<RecyclerView>(R.id.show_cgdl_recyler)?.setVisible()
                    view?.findViewById<LinearLayout>(R.id.show_ll_show)?.setGone()
                    // Clearing before addAll replaces the rows instead of appending them to the
                    // previous search's results.
                    venueBeanList.clear()
                    venueBeanList.addAll(venueListBean?.returnData!!)
                    venueSearchAdapter.notifyDataSetChanged()
                } else {
                    view?.findViewById<RecyclerView>(R.id.show_cgdl_recyler)?.setGone()
                    view?.findViewById<LinearLayout>(R.id.show_ll_show)?.setVisible()
                }

            }
            // Each load ends the refresh indicator on its own, with a 2000 ms delay in the first
            // callback and none in the second. The indicator therefore does not wait for all six
            // loads of a refresh.
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)

        }, {
            // The second callback given to bind only ends the refresh indicator. It leaves the
            // list and the empty layout as the last result left them.
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })

    }

    /**
     * initSearch is one of the six loads, so each refresh reruns the archive search with the
     * current searchId and edit_search text. No load waits for another, and each renders only its
     * own section. When a response or its returnData is null, only the banner and the search list
     * change their visibility; the other sections keep what they showed.
     */
    private fun onRefreshData() {
        // Each load keeps its result in a local var captured by both lambdas: the createObservable
        // block writes it, and the bind callback reads it.
        var zxkzListBean: ZxkzNewListBean? = null
        createObservable {
            zxkzListBean = zxkzRequest()
        }.bind(this, {
            // Only a non-null response with non-null returnData is rendered. Otherwise the zxkz
            // section keeps whatever it showed before.
            if (zxkzListBean != null && zxkzListBean?.returnData != null) {
                initZxkzData(zxkzListBean?.returnData!!)
            }
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })

        //轮播数据
        var bannerListBean: BannerNewListBean? = null
        createObservable {
            bannerListBean = bannerRequest()
        }.bind(this, {
            // Unlike the zxkz, hot-venue and zmkj sections, the banner is hidden on a null
            // response or a null returnData rather than left as it was.
            if (bannerListBean == null) {
                view?.findViewById<Banner<*, *>>(R.id.banner_venue_pager)?.setGone()
            } else {
                if (bannerListBean?.returnData == null) {
                    view?.findViewById<Banner<*, *>>(R.id.banner_venue_pager)?.setGone()
                } else {
                    view?.findViewById<Banner<*, *>>(R.id.banner_venue_pager)?.setVisible()
                    initNewBanner(bannerListBean?.returnData!!)
                }
            }

            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })

        //场馆档案搜索
        initSearch(searchId, requireView().findViewById<EditText>(R.id.edit_search).text.toString())

        //热门场馆
        var rmListBean: RmVenueBeanListBean? = null
        // Hot-venue cards are rendered by initNewVenueRm only when the response and its returnData
        // are non-null. Otherwise the cards keep their last state.
        createObservable {
            rmListBean = venueRmRequest()
        }.bind(this, {
            if (rmListBean != null && rmListBean?.returnData != null) {
                initNewVenueRm(rmListBean?.returnData!!)
            }
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })

        //地址
        var addressListBean: AddressNewListBean? = null
        createObservable {
            addressListBean = addressRequest()
        }.bind(this, {
            // The flat province list from the server is turned into the three parallel lists the
            // picker needs, with one synthetic province placed first.
            if (addressListBean != null && addressListBean?.returnData != null) {
                // 省市区三级都以一个"请选择"的默认项开头
                val mOptionsItems = arrayListOf<JsonNewBean>()
                // The synthetic chain is a province 请选择 with id "0", holding one city 请选择 with id
                // "0", which holds one area 请选择 with id "0". Picking (0,0,0) therefore always
                // passes the listener's guard.
                val defaultAll = AddressBean()
                defaultAll.area_name = "请选择"
                defaultAll.area_id = "0"
                val defaultAreal = ArrayList<AddressBean>()
                defaultAreal.add(defaultAll)

                val defaultCity = CityBean()
                defaultCity.area_name = "请选择"
                defaultCity.area_id = "0"
                defaultCity.area = defaultAreal
                val defaultCityList = ArrayList<CityBean>()
                defaultCityList.add(defaultCity)

                var defaultItem = JsonNewBean()
                defaultItem.area_id = "0"
                defaultItem.area_name = "请选择"
                defaultItem.city = defaultCityList
                mOptionsItems.add(defaultItem)
                // Server provinces follow the default unchanged, so only index 0 is synthetic.
                // Their own city and area lists get no default entry prepended.
                mOptionsItems.addAll(addressListBean?.returnData!!)
                // All three lists are cleared together before the rebuild. A refresh then replaces
                // the tree instead of appending a second copy that would break index alignment.
                options1Items.clear()
                options2Items.clear()
                options3Items.clear()
                // Worked example: the default plus two provinces, P1 (cities C1, C2) and P2 (null
                // city list), give options1Items [请选择, P1, P2], options2Items [[请选择], [C1, C2],
                // []] and options3Items [[[请选择]], [areas of C1, areas of C2], []].
                for (i in mOptionsItems.indices) {
                    val provinceBean = mOptionsItems[i]
                    val evenCities: MutableList<AddressBean> = ArrayList()
                    val evenArea: MutableList<MutableList<AddressBean>> =
                        ArrayList()
                    val cities = provinceBean.city
                    // A null city list leaves both evenCities and evenArea empty. The province
                    // still gets a slot in every list, so indices stay aligned.
                    if (cities != null) {
                        for (c in cities.indices) {
                            val cityBean = cities[c]
                            val cityItem = AddressBean()
                            cityItem.area_name = cityBean.area_name
                            cityItem.area_id = cityBean.area_id
                            evenCities.add(cityItem)
                            val evenAreas = ArrayList<AddressBean>()
                            val areas = cityBean.area
                            // A null area list yields an empty inner list for that city. If that
                            // city is picked, the picker listener returns without setting a
                            // choice.
                            if (areas != null) {
                                for (d in areas.indices) {
                                    evenAreas.add(areas[d])
                                }
                            }
                            // evenAreas is added for every city, even an empty one, so
                            // options3Items[i] always has exactly one entry per city in
                            // options2Items[i].
                            evenArea.add(evenAreas)
                        }
                    }
                    // The province entry copies only area_name and area_id, matching the city
                    // entries built above.
                    val provinceItem = AddressBean()
                    provinceItem.area_name = provinceBean.area_name
                    provinceItem.area_id = provinceBean.area_id
                    options1Items.add(provinceItem)
                    options2Items.add(evenCities)
                    options3Items.add(evenArea)
                }
            }

            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })

        var zmkjListBean: ZmkjVenueBeanListBean? = null
        createObservable {
            zmkjListBean = zmkjRequest()
        }.bind(this, {
            // The zmkj pager is built only from a non-null response with non-null returnData.
            if (zmkjListBean != null && zmkjListBean?.returnData != null) {
                initNewZmkj(zmkjListBean?.returnData!!)
            }
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
        }, {
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        })

    }

    /**
     * Renders up to two zxkz entries into fixed cards: entry 0 into the card-one views and, when
     * present, entry 1 into the *_two views. Entries past index 1 are not shown.
     */
    private fun initZxkzData(zxkzBean: List<ZxkzNewBean>?) {
        // Everything is hidden first, so a null or empty list leaves the section, its title and
        // both cards hidden after the early return.
        view?.findViewById<ConstraintLayout>(R.id.cc_zxkz_one)?.setGone()
        view?.findViewById<ConstraintLayout>(R.id.cc_zxkz_two)?.setGone()
        view?.findViewById<LinearLayout>(R.id.ll_zxkz_title)?.setGone()
        if (zxkzBean == null || zxkzBean.isEmpty()) {
            return
        }
        // One entry shows only card one. The size >= 2 branch below repeats the card-one setup and
        // then fills card two from entry 1.
        if (zxkzBean.size == 1) {
            view?.findViewById<ConstraintLayout>(R.id.cc_zxkz_one)?.setVisible()
            view?.findViewById<ConstraintLayout>(R.id.cc_zxkz_two)?.setGone()
            view?.findViewById<LinearLayout>(R.id.ll_zxkz_title)?.setVisible()
            view?.findViewById<TextView>(R.id.show_zxkz_title)?.text =
                zxkzBean[0].resName
            view?.findViewById<TextView>(R.id.show_zxkz_time)?.text =
                zxkzBean[0].online_start_time + "-" + zxkzBean[0].online_end_time
            // The address line prefers onlineSeeAddress, then address, and shows 暂无 when both are
            // empty.
            if (!TextUtils.isEmpty(zxkzBean[0].onlineSeeAddress)) {
                view?.findViewById<TextView>(R.id.show_zxkz_address)?.text =
                    zxkzBean[0].onlineSeeAddress
            } else {
                if (TextUtils.isEmpty(zxkzBean[0].address)) {
                    view?.findViewById<TextView>(R.id.show_zxkz_address)?.text = "暂无"
                } else {
                    view?.findViewById<TextView>(R.id.show_zxkz_address)?.text =
                        zxkzBean[0].address
                }
            }

            // Newlines and tabs are stripped before HTML parsing, and a null resDesc becomes an
            // empty string.
            val spSpan = SpannableString(
                Html.fromHtml(zxkzBean[0].resDesc?.replace("\n", "")?.replace("\t", "") ?: "")
            )
            val unit = ContextCompat.getDrawable(
                requireContext(),
                R.mipmap.icon_zxkz_jj_bg
            )?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            // The ImageSpan covers range 0 to 1, so the icon is drawn in place of the first
            // character rather than before it; for the text "Abc", the icon replaces "A". The
            // isNotEmpty check keeps that range from being set on an empty string.
            val drawableSpan = ImageSpan(unit!!, ImageSpan.ALIGN_CENTER)
            if (spSpan.isNotEmpty()) spSpan.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            view?.findViewById<TextView>(R.id.show_zxkz_zljj)?.text = spSpan

            view?.findViewById<LinearLayout>(R.id.ll_zxkz_right_djck)?.setOnClickListener {
                JumpUtil.startWebViewVenueNewZmkzDetailActivity(
                    requireContext(),
                    zxkzBean[0].id!!
                )
            }
            view?.findViewById<TextView>(R.id.show_zxkz_ll)?.text =
                zxkzBean[0].accessNum + "人浏览"

            view?.findViewById<TextView>(R.id.show_zxkz_like)?.text =
                zxkzBean[0].totalPraise + "人喜欢"

            //图片展示
            mFragmentZxkzList.clear()
            // Each image URL becomes one VenueZxkzFragment with its index. A null imageUrls leaves
            // the pager with no pages.
            if (zxkzBean[0].imageUrls != null) {
                zxkzBean[0].imageUrls?.forEachIndexed { index, seconed ->
                    val newZxkzFragment = VenueZxkzFragment.newIncstance(seconed, index)
                    mFragmentZxkzList.add(newZxkzFragment)
                }
            }
            // A new adapter over childFragmentManager is made on each render.
            val pagerAdapter = FragmentZmkjLazyPagerAdapter(
                childFragmentManager,
                mFragmentZxkzList,
                arrayListOf()
            )
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager)?.adapter = pagerAdapter
            // The page limit equals the page count, so every image page stays alive; ViewPager
            // raises a value below 1 to 1. The page margin of 25 is in pixels.
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager)?.offscreenPageLimit =
                pagerAdapter.getCount()
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager)?.currentItem = 0
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager)?.pageMargin =
                25
            // vrUrl is chosen by resource type. DIC_RESOURCE_TYPE_9 uses vr_url, and
            // DIC_RESOURCE_TYPE_69 uses third_h5_order_url unless online_type is "1". The two
            // types exclude each other, so at most one assignment happens; otherwise vrUrl stays
            // empty.
            var vrUrl = ""
            if (zxkzBean[0].resourceTypeDic == "DIC_RESOURCE_TYPE_9" && !TextUtils.isEmpty(
                    zxkzBean[0].vr_url
                )
            ) {
                vrUrl = zxkzBean[0].vr_url!!.toString()
            }
            if (zxkzBean[0].resourceTypeDic == "DIC_RESOURCE_TYPE_69" && zxkzBean[0].online_type != "1" && !TextUtils.isEmpty(
                    zxkzBean[0].third_h5_order_url
                )
            ) {
                vrUrl = zxkzBean[0].third_h5_order_url!!.toString()
            }
            // With a URL, show_vr_img replaces the show_tp_img label. Without one, the image is
            // gone, so its click listener below cannot be reached with an empty URL.
            if (!TextUtils.isEmpty(vrUrl)) {
                view?.findViewById<ImageView>(R.id.show_vr_img)?.setVisible()
                view?.findViewById<TextView>(R.id.show_tp_img)?.setGone()
            } else {
                view?.findViewById<ImageView>(R.id.show_vr_img)?.setGone()
                view?.findViewById<TextView>(R.id.show_tp_img)?.setVisible()
            }

            // The listener captures vrUrl, which does not change after this point, so a tap opens
            // the URL chosen above.
            view?.findViewById<ImageView>(R.id.show_vr_img)?.setOnClickListener {
                JumpUtil.startWebViewVenueRmcgVrActivity(requireContext(), vrUrl)
            }
        } else if (zxkzBean.size >= 2) {
            // Card one is filled with the same values as in the single-entry branch; only the
            // order of the click and description steps differs.
            view?.findViewById<ConstraintLayout>(R.id.cc_zxkz_one)?.setVisible()
            view?.findViewById<ConstraintLayout>(R.id.cc_zxkz_two)?.setVisible()
            view?.findViewById<LinearLayout>(R.id.ll_zxkz_title)?.setVisible()
            view?.findViewById<TextView>(R.id.show_zxkz_title)?.text =
                zxkzBean[0].resName
            view?.findViewById<TextView>(R.id.show_zxkz_time)?.text =
                zxkzBean[0].online_start_time + "-" + zxkzBean[0].online_end_time
            if (!TextUtils.isEmpty(zxkzBean[0].onlineSeeAddress)) {
                view?.findViewById<TextView>(R.id.show_zxkz_address)?.text =
                    zxkzBean[0].onlineSeeAddress
            } else {
                if (TextUtils.isEmpty(zxkzBean[0].address)) {
                    view?.findViewById<TextView>(R.id.show_zxkz_address)?.text = "暂无"
                } else {
                    view?.findViewById<TextView>(R.id.show_zxkz_address)?.text =
                        zxkzBean[0].address
                }
            }
            view?.findViewById<LinearLayout>(R.id.ll_zxkz_right_djck)?.setOnClickListener {
                JumpUtil.startWebViewVenueNewZmkzDetailActivity(
                    requireContext(),
                    zxkzBean[0].id!!
                )
            }
            val spSpan = SpannableString(
                Html.fromHtml(zxkzBean[0].resDesc?.replace("\n", "")?.replace("\t", "") ?: "")
            )
            val unit = ContextCompat.getDrawable(
                requireContext(),
                R.mipmap.icon_zxkz_jj_bg
            )?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            val drawableSpan = ImageSpan(unit!!, ImageSpan.ALIGN_CENTER)
            if (spSpan.isNotEmpty()) spSpan.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            view?.findViewById<TextView>(R.id.show_zxkz_zljj)?.text = spSpan

            view?.findViewById<TextView>(R.id.show_zxkz_ll)?.text =
                zxkzBean[0].accessNum + "人浏览"

            view?.findViewById<TextView>(R.id.show_zxkz_like)?.text =
                zxkzBean[0].totalPraise + "人喜欢"
            // Entry 0's pages are rebuilt into mFragmentZxkzList here as well, before card two
            // gets its own list.
            mFragmentZxkzList.clear()
            if (zxkzBean[0].imageUrls != null) {
                zxkzBean[0].imageUrls?.forEachIndexed { index, seconed ->
                    val newZxkzFragment = VenueZxkzFragment.newIncstance(seconed, index)
                    mFragmentZxkzList.add(newZxkzFragment)
                }
            }
            val pagerAdapter2 = FragmentZmkjLazyPagerAdapter(
                childFragmentManager,
                mFragmentZxkzList,
                arrayListOf()
            )
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager)?.adapter = pagerAdapter2
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager)?.offscreenPageLimit =
                pagerAdapter2.getCount()
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager)?.currentItem = 0
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager)?.pageMargin =
                25

            var vrUrl = ""
            if (zxkzBean[0].resourceTypeDic == "DIC_RESOURCE_TYPE_9" && !TextUtils.isEmpty(
                    zxkzBean[0].vr_url
                )
            ) {
                vrUrl = zxkzBean[0].vr_url!!.toString()
            }
            if (zxkzBean[0].resourceTypeDic == "DIC_RESOURCE_TYPE_69" && zxkzBean[0].online_type != "1" && !TextUtils.isEmpty(
                    zxkzBean[0].third_h5_order_url
                )
            ) {
                vrUrl = zxkzBean[0].third_h5_order_url!!.toString()
            }
            if (!TextUtils.isEmpty(vrUrl)) {
                view?.findViewById<ImageView>(R.id.show_vr_img)?.setVisible()
                view?.findViewById<TextView>(R.id.show_tp_img)?.setGone()
            } else {
                view?.findViewById<ImageView>(R.id.show_vr_img)?.setGone()
                view?.findViewById<TextView>(R.id.show_tp_img)?.setVisible()
            }
            view?.findViewById<ImageView>(R.id.show_vr_img)?.setOnClickListener {
                JumpUtil.startWebViewVenueRmcgVrActivity(requireContext(), vrUrl)
            }

            // From here, entry 1 fills card two under the same rules: the address fallback, the
            // description icon, the counts, its own image pager and its own vrUrl2.
            view?.findViewById<TextView>(R.id.show_zxkz_title_two)?.text =
                zxkzBean[1].resName
            view?.findViewById<TextView>(R.id.show_zxkz_time_two)?.text =
                zxkzBean[1].online_start_time + "-" + zxkzBean[1].online_end_time
            if (!TextUtils.isEmpty(zxkzBean[1].onlineSeeAddress)) {
                view?.findViewById<TextView>(R.id.show_zxkz_address_two)?.text =
                    zxkzBean[1].onlineSeeAddress
            } else {
                if (TextUtils.isEmpty(zxkzBean[1].address)) {
                    view?.findViewById<TextView>(R.id.show_zxkz_address_two)?.text = "暂无"
                } else {
                    view?.findViewById<TextView>(R.id.show_zxkz_address_two)?.text =
                        zxkzBean[1].address
                }
            }
            view?.findViewById<LinearLayout>(R.id.ll_zxkz_right_djck_two)?.setOnClickListener {
                JumpUtil.startWebViewVenueNewZmkzDetailActivity(
                    requireContext(),
                    zxkzBean[1].id!!
                )
            }
            val spSpan2 = SpannableString(
                Html.fromHtml(zxkzBean[1].resDesc?.replace("\n", "")?.replace("\t", "") ?: "")
            )
            val unit2 = ContextCompat.getDrawable(
                requireContext(),
                R.mipmap.icon_zxkz_jj_bg
            )?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }
            val drawableSpan2 = ImageSpan(unit2!!, ImageSpan.ALIGN_CENTER)
            if (spSpan2.isNotEmpty()) spSpan2.setSpan(drawableSpan2, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            view?.findViewById<TextView>(R.id.show_zxkz_zljj_two)?.text = spSpan2

            view?.findViewById<TextView>(R.id.show_zxkz_ll_two)?.text =
                zxkzBean[1].accessNum + "人浏览"

            view?.findViewById<TextView>(R.id.show_zxkz_like_two)?.text =
                zxkzBean[1].totalPraise + "人喜欢"
            // mFragmentZxkzTwoList is cleared and refilled on each render, independently of entry
            // 0's pages.
            mFragmentZxkzTwoList.clear()
            if (zxkzBean[1].imageUrls != null) {
                zxkzBean[1].imageUrls?.forEachIndexed { index, seconed ->
                    val newZxkzFragment2 = VenueZxkzFragment.newIncstance(seconed, index)
                    mFragmentZxkzTwoList.add(newZxkzFragment2)
                }
            }
            val pagerAdapter3 = FragmentZmkjLazyPagerAdapter(
                childFragmentManager,
                mFragmentZxkzTwoList,
                arrayListOf()
            )
            // Same page limit and margin rules as zxkz_viewpager.
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager_two)?.adapter = pagerAdapter3
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager_two)?.offscreenPageLimit =
                pagerAdapter3.getCount()
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager_two)?.currentItem = 0
            view?.findViewById<ViewPager>(R.id.zxkz_viewpager_two)?.pageMargin =
                25

            // vrUrl2 follows the same type rules as vrUrl, applied to entry 1.
            var vrUrl2 = ""
            if (zxkzBean[1].resourceTypeDic == "DIC_RESOURCE_TYPE_9" && !TextUtils.isEmpty(
                    zxkzBean[1].vr_url
                )
            ) {
                vrUrl2 = zxkzBean[1].vr_url!!.toString()
            }
            if (zxkzBean[1].resourceTypeDic == "DIC_RESOURCE_TYPE_69" && zxkzBean[1].online_type != "1" && !TextUtils.isEmpty(
                    zxkzBean[1].third_h5_order_url
                )
            ) {
                vrUrl2 = zxkzBean[1].third_h5_order_url!!.toString()
            }
            if (!TextUtils.isEmpty(vrUrl2)) {
                view?.findViewById<ImageView>(R.id.show_vr_img_two)?.setVisible()
                view?.findViewById<TextView>(R.id.show_tp_img_two)?.setGone()
            } else {
                view?.findViewById<ImageView>(R.id.show_vr_img_two)?.setGone()
                view?.findViewById<TextView>(R.id.show_tp_img_two)?.setVisible()
            }
            // Bound to show_vr_img_two, which is hidden when vrUrl2 is empty.
            view?.findViewById<ImageView>(R.id.show_vr_img_two)?.setOnClickListener {
                JumpUtil.startWebViewVenueRmcgVrActivity(requireContext(), vrUrl2)
            }
        }
    }

    /**
     * Builds one VenueZmkjFragment per entry, with its index, into venue_zmkj_viewpager.
     */
    private fun initNewZmkj(venueBean: List<ZmkjVenueBean>?) {
        // On null or empty input it returns before clearing, so the pager keeps the pages of the
        // last non-empty response.
        if (venueBean == null || venueBean.isEmpty()) {
            return
        }
        mFragmentZmkjList.clear()
        venueBean?.forEachIndexed { index, seconed ->
            val commentNewFragment = VenueZmkjFragment.newIncstance(seconed, index)
            mFragmentZmkjList.add(commentNewFragment)
        }
        val pagerAdapter = FragmentZmkjLazyPagerAdapter(
            childFragmentManager,
            mFragmentZmkjList,
            arrayListOf()
        )
        view?.findViewById<ViewPager>(R.id.venue_zmkj_viewpager)?.adapter = pagerAdapter
        // All pages are kept alive, and the pager is moved back to the first page on each rebuild.
        view?.findViewById<ViewPager>(R.id.venue_zmkj_viewpager)?.offscreenPageLimit =
            pagerAdapter.getCount()
        view?.findViewById<ViewPager>(R.id.venue_zmkj_viewpager)?.currentItem = 0
        view?.findViewById<ViewPager>(R.id.venue_zmkj_viewpager)?.pageMargin =
            25
    }

    //热门场馆
    private fun initNewVenueRm(venueBean: List<RmVenueBean>?) {
        // A null or empty list returns before any visibility change, so the cards keep the state
        // of the previous render.
        if (venueBean == null) {
            return
        }
        if (venueBean.isEmpty()) {
            return
        }
        // The layout depends on the exact count. One entry shows card one and hides card two, two
        // entries show both, and three or more hide both cards and ll_rmcg entirely.
        if (venueBean.size == 1) {
            view?.findViewById<LinearLayout>(R.id.ll_rmcg)?.setVisible()
            view?.findViewById<ConstraintLayout>(R.id.show_cc_rm_list_one)?.setVisible()
            view?.findViewById<ConstraintLayout>(R.id.show_cc_rm_list_two)?.setGone()
            // If publishAppUrl is empty, the tap opens by resType, logicSourceId, detailId and
            // topicAppUrl, and does nothing when logicSourceId is null. Otherwise publishAppUrl is
            // opened directly.
            view?.findViewById<ConstraintLayout>(R.id.cc_item)?.setOnClickListener {
                if (TextUtils.isEmpty(venueBean[0].publishAppUrl)) {
                    val resType = venueBean[0].resType
                    venueBean[0].logicSourceId?.let { it1 ->
                        JumpUtil.startWebViewActivity(
                            requireContext(), resType,
                            it1, venueBean[0].detailId,
                            topicAppUrl = venueBean[0].topicAppUrl
                        )
                    }
                } else {
                    JumpUtil.srartResTypeEmptyDetail(
                        requireContext(),
                        venueBean[0].publishAppUrl
                    )
                }
            }
            // The large image prefers firstMedia, loaded through TimeUtils.loadCover with the
            // show_bg_img overlay. Without firstMedia, it loads the first imgs URL centre-cropped,
            // or the poster when imgs is null, empty or starts with an empty URL.
            if (!TextUtils.isEmpty(venueBean[0].firstMedia)) {
                TimeUtils.loadCover(view?.findViewById(R.id.show_rmcg_img), venueBean[0].firstMedia)
                view?.findViewById<ImageView>(R.id.show_bg_img)?.setVisible()
            } else {
                if (!TextUtils.isEmpty(venueBean[0].firstMedia)
                    || venueBean[0].imgs == null || venueBean[0].imgs?.size!! <= 0
                    || TextUtils.isEmpty(venueBean[0].imgs?.get(0)?.img_url)
                ) {
                    view?.findViewById<ImageView>(R.id.show_bg_img)?.setGone()
                    BitmapHelp.loadCenterCrop(
                        requireContext(),
                        venueBean[0].poster,
                        view?.findViewById<ImageView>(R.id.show_rmcg_img),
                        10f,
                        true,
                        false,
                        false,
                        false
                    )
                } else {
                    view?.findViewById<ImageView>(R.id.show_bg_img)?.setGone()
                    BitmapHelp.loadCenterCrop(
                        requireContext(),
                        venueBean[0].imgs?.get(0)?.img_url!!,
                        view?.findViewById<ImageView>(R.id.show_rmcg_img),
                        10f,
                        true,
                        false,
                        false,
                        false
                    )
                }
            }
            // The thumbnail list is rebuilt from scratch for the new data before the adapter is
            // notified.
            venueRmgcList.clear()

            // Four cases fill the thumbnails. firstMedia with imgs null gives one type "1" entry.
            // firstMedia with a usable first imgs URL gives the cover plus images. No firstMedia
            // with a usable first URL gives images only. Anything else, including firstMedia with
            // an empty imgs list, gives the poster alone as type "0".
            if (!TextUtils.isEmpty(venueBean[0].firstMedia) && venueBean[0].imgs == null) {
                val imags = venueImags()
                imags.img_type = "1"
                imags.img_url = venueBean[0].firstMedia
                venueRmgcList.add(imags)
                venueRmgcAdapter.notifyDataSetChanged()
            } else if (venueBean[0].imgs != null && venueBean[0].imgs!!.size > 0
                && !TextUtils.isEmpty(venueBean[0].imgs!![0].img_url) && !TextUtils.isEmpty(venueBean[0].firstMedia)
            ) {
                val imags = venueImags()
                if (!TextUtils.isEmpty(venueBean[0].firstMedia)) {
                    imags.img_url = venueBean[0].firstMedia
                    imags.img_type = "1"
                    venueRmgcList.add(imags)
                }
                venueBean[0].imgs?.forEachIndexed { index, imgs ->
                    if (!TextUtils.isEmpty(venueBean[0].imgs!![index].img_url)) {
                        val imags1 = venueImags()
                        imags1.img_url = imgs.img_url
                        imags1.img_type = "0"
                        // The size <= 3 check admits an item while the list holds at most 3
                        // entries, so the list tops out at 4. Example: firstMedia plus five images
                        // gives the cover and images 1 to 3, while five images without firstMedia
                        // give images 1 to 4. Images with an empty URL are skipped and do not
                        // count.
                        if (venueRmgcList.size <= 3) {
                            venueRmgcList.add(imags1)
                        }
                    }
                }
                venueRmgcAdapter.notifyDataSetChanged()
            } else if (venueBean[0].imgs != null && venueBean[0].imgs!!.size > 0
                && !TextUtils.isEmpty(venueBean[0].imgs!![0].img_url) && TextUtils.isEmpty(venueBean[0].firstMedia)
            ) {
                // Same capped loop without a cover entry, so up to four images are kept.
                venueBean[0].imgs?.forEachIndexed { index, imgs ->
                    if (!TextUtils.isEmpty(venueBean[0].imgs!![index].img_url)) {
                        val imags1 = venueImags()
                        imags1.img_url = imgs.img_url
                        imags1.img_type = "0"
                        if (venueRmgcList.size <= 3) {
                            venueRmgcList.add(imags1)
                        }
                    }
                }
                venueRmgcAdapter.notifyDataSetChanged()
            } else {
                // Fallback: a single poster thumbnail. Because its type is "0", tapping it reloads
                // the poster through loadCenterCrop.
                val imags = venueImags()
                imags.img_type = "0"
                imags.img_url = venueBean[0].poster
                venueRmgcList.add(imags)
                venueRmgcAdapter.notifyDataSetChanged()
            }

            // The booking row shows only when allowThirdOrder is "2" and thirdAppOrderUrl is
            // non-empty. In every other case it is hidden, so a listener left from an earlier
            // render cannot be tapped.
            if (venueBean[0].allowThirdOrder == "2" && !TextUtils.isEmpty(venueBean[0].thirdAppOrderUrl)) {
                view?.findViewById<LinearLayout>(R.id.ll_ljyd_one)?.setVisible()
                view?.findViewById<LinearLayout>(R.id.ll_ljyd_one)?.setOnClickListener {
                    JumpUtil.startWebViewVenueRmcgVrActivity(
                        requireContext(),
                        venueBean[0].thirdAppOrderUrl!!
                    )
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_ljyd_one)?.setGone()
            }

            // The large image opens vrUrl only when one is set. show_img_vr below signals whether
            // a tap will do anything.
            view?.findViewById<ImageView>(R.id.show_rmcg_img)?.setOnClickListener {
                if (!TextUtils.isEmpty(venueBean[0].vrUrl)) {
                    JumpUtil.startWebViewVenueRmcgVrActivity(
                        requireContext(),
                        venueBean[0].vrUrl!!
                    )
                }
            }
            if (TextUtils.isEmpty(venueBean[0].vrUrl)) {
                view?.findViewById<ImageView>(R.id.show_img_vr)?.setGone()
            } else {
                view?.findViewById<ImageView>(R.id.show_img_vr)?.setVisible()
            }

            // The selection resets to the first thumbnail on each render, after the list is
            // rebuilt.
            venueRmgcAdapter.setPostion(0)
            venueRmgcAdapter.notifyDataSetChanged()
            view?.findViewById<TextView>(R.id.show_rmcg_title)?.text =
                venueBean[0].name
            // openTime is read as a JSON object and its openTimeStr is shown: for example,
            // {"openTimeStr":"9:00-17:00"} shows 9:00-17:00. A JSON null there shows the raw
            // openTime. Text that is not a JSON object, or lacks the key, throws, and the catch
            // shows the raw text. An empty openTime shows 暂无.
            if (!TextUtils.isEmpty(venueBean[0].openTime)) {
                try {
                    view?.findViewById<TextView>(R.id.show_rmcg_time)?.text =
                        JSONObject(venueBean[0].openTime!!).get("openTimeStr")
                            .let { if (it == JSONObject.NULL) venueBean[0].openTime else it.toString() }
                } catch (exception: Exception) {
                    view?.findViewById<TextView>(R.id.show_rmcg_time)?.text =
                        venueBean[0].openTime
                }
            } else {
                view?.findViewById<TextView>(R.id.show_rmcg_time)?.text = "暂无"
            }
        } else if (venueBean.size == 2) {
            // With two entries, card one is set up exactly as in the single-entry branch. Card two
            // then repeats every step for entry 1, using the *_two views, venueRmgcListtwo and
            // venueRmgcAdapterTwo.
            view?.findViewById<ConstraintLayout>(R.id.show_cc_rm_list_one)?.setVisible()
            view?.findViewById<ConstraintLayout>(R.id.show_cc_rm_list_two)?.setVisible()
            view?.findViewById<LinearLayout>(R.id.ll_rmcg)?.setVisible()
            view?.findViewById<ConstraintLayout>(R.id.cc_item)?.setOnClickListener {
                if (TextUtils.isEmpty(venueBean[0].publishAppUrl)) {
                    val resType = venueBean[0].resType
                    venueBean[0].logicSourceId?.let { it1 ->
                        JumpUtil.startWebViewActivity(
                            requireContext(), resType,
                            it1, venueBean[0].detailId,
                            topicAppUrl = venueBean[0].topicAppUrl
                        )
                    }
                } else {
                    JumpUtil.srartResTypeEmptyDetail(
                        requireContext(),
                        venueBean[0].publishAppUrl
                    )
                }

            }
            if (!TextUtils.isEmpty(venueBean[0].firstMedia)) {
                TimeUtils.loadCover(view?.findViewById(R.id.show_rmcg_img), venueBean[0].firstMedia)
                view?.findViewById<ImageView>(R.id.show_bg_img)?.setVisible()
            } else {
                if (!TextUtils.isEmpty(venueBean[0].firstMedia)
                    || venueBean[0].imgs == null || venueBean[0].imgs?.size!! <= 0
                    || TextUtils.isEmpty(venueBean[0].imgs?.get(0)?.img_url)
                ) {
                    view?.findViewById<ImageView>(R.id.show_bg_img)?.setGone()
                    BitmapHelp.loadCenterCrop(
                        requireContext(),
                        venueBean[0].poster,
                        view?.findViewById<ImageView>(R.id.show_rmcg_img),
                        10f,
                        true,
                        false,
                        false,
                        false
                    )
                } else {
                    view?.findViewById<ImageView>(R.id.show_bg_img)?.setGone()
                    BitmapHelp.loadCenterCrop(
                        requireContext(),
                        venueBean[0].imgs?.get(0)?.img_url!!,
                        view?.findViewById<ImageView>(R.id.show_rmcg_img),
                        10f,
                        true,
                        false,
                        false,
                        false
                    )
                }
            }
            venueRmgcList.clear()
            if (!TextUtils.isEmpty(venueBean[0].firstMedia) && venueBean[0].imgs == null) {
                val imags = venueImags()
                imags.img_type = "1"
                imags.img_url = venueBean[0].firstMedia
                venueRmgcList.add(imags)
                venueRmgcAdapter.notifyDataSetChanged()
            } else if (venueBean[0].imgs != null && venueBean[0].imgs!!.size > 0
                && !TextUtils.isEmpty(venueBean[0].imgs!![0].img_url) && !TextUtils.isEmpty(venueBean[0].firstMedia)
            ) {
                val imags = venueImags()
                if (!TextUtils.isEmpty(venueBean[0].firstMedia)) {
                    imags.img_url = venueBean[0].firstMedia
                    imags.img_type = "1"
                    venueRmgcList.add(imags)
                }
                venueBean[0].imgs?.forEachIndexed { index, imgs ->
                    if (!TextUtils.isEmpty(venueBean[0].imgs!![index].img_url)) {
                        val imags1 = venueImags()
                        imags1.img_url = imgs.img_url
                        imags1.img_type = "0"
                        if (venueRmgcList.size <= 3) {
                            venueRmgcList.add(imags1)
                        }
                    }
                }
                venueRmgcAdapter.notifyDataSetChanged()
            } else if (venueBean[0].imgs != null && venueBean[0].imgs!!.size > 0
                && !TextUtils.isEmpty(venueBean[0].imgs!![0].img_url) && TextUtils.isEmpty(venueBean[0].firstMedia)
            ) {
                venueBean[0].imgs?.forEachIndexed { index, imgs ->
                    if (!TextUtils.isEmpty(venueBean[0].imgs!![index].img_url)) {
                        val imags1 = venueImags()
                        imags1.img_url = imgs.img_url
                        imags1.img_type = "0"
                        if (venueRmgcList.size <= 3) {
                            venueRmgcList.add(imags1)
                        }
                    }
                }
                venueRmgcAdapter.notifyDataSetChanged()
            } else {
                val imags = venueImags()
                imags.img_type = "0"
                imags.img_url = venueBean[0].poster
                venueRmgcList.add(imags)
                venueRmgcAdapter.notifyDataSetChanged()
            }

            if (venueBean[0].allowThirdOrder == "2" && !TextUtils.isEmpty(venueBean[0].thirdAppOrderUrl)) {
                view?.findViewById<LinearLayout>(R.id.ll_ljyd_one)?.setVisible()
                view?.findViewById<LinearLayout>(R.id.ll_ljyd_one)?.setOnClickListener {
                    JumpUtil.startWebViewVenueRmcgVrActivity(
                        requireContext(),
                        venueBean[0].thirdAppOrderUrl!!
                    )
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_ljyd_one)?.setGone()
            }

            view?.findViewById<ImageView>(R.id.show_rmcg_img)?.setOnClickListener {
                if (!TextUtils.isEmpty(venueBean[0].vrUrl)) {
                    JumpUtil.startWebViewVenueRmcgVrActivity(
                        requireContext(),
                        venueBean[0].vrUrl!!
                    )
                }
            }
            if (TextUtils.isEmpty(venueBean[0].vrUrl)) {
                view?.findViewById<ImageView>(R.id.show_img_vr)?.setGone()
            } else {
                view?.findViewById<ImageView>(R.id.show_img_vr)?.setVisible()
            }
            venueRmgcAdapter.setPostion(0)
            venueRmgcAdapter.notifyDataSetChanged()
            view?.findViewById<TextView>(R.id.show_rmcg_title)?.text =
                venueBean[0].name
            if (!TextUtils.isEmpty(venueBean[0].openTime)) {
                try {
                    view?.findViewById<TextView>(R.id.show_rmcg_time)?.text =
                        JSONObject(venueBean[0].openTime!!).get("openTimeStr")
                            .let { if (it == JSONObject.NULL) venueBean[0].openTime else it.toString() }
                } catch (exception: Exception) {
                    view?.findViewById<TextView>(R.id.show_rmcg_time)?.text =
                        venueBean[0].openTime
                }
            } else {
                view?.findViewById<TextView>(R.id.show_rmcg_time)?.text = "暂无"
            }

            // Card two's tap follows the same publishAppUrl rule as card one, applied to entry 1.
            view?.findViewById<ConstraintLayout>(R.id.cc_item_two)?.setOnClickListener {
                if (TextUtils.isEmpty(venueBean[1].publishAppUrl)) {

                    val resType = venueBean[1].resType
                    venueBean[1].logicSourceId?.let { it1 ->
                        JumpUtil.startWebViewActivity(
                            requireContext(), resType,
                            it1, venueBean[1].detailId,
                            topicAppUrl = venueBean[1].topicAppUrl
                        )
                    }
                } else {
                    JumpUtil.srartResTypeEmptyDetail(
                        requireContext(),
                        venueBean[1].publishAppUrl
                    )
                }
            }
            // The large image for card two is chosen in the same order: firstMedia, then the first
            // imgs URL, then the poster.
            if (!TextUtils.isEmpty(venueBean[1].firstMedia)) {
                TimeUtils.loadCover(
                    view?.findViewById(R.id.show_rmcg_img_two),
                    venueBean[1].firstMedia
                )
                view?.findViewById<ImageView>(R.id.show_bg_img_two)?.setVisible()
            } else {
                if (!TextUtils.isEmpty(venueBean[1].firstMedia)
                    || venueBean[1].imgs == null || venueBean[1].imgs?.size!! <= 0
                    || TextUtils.isEmpty(venueBean[1].imgs?.get(0)?.img_url)
                ) {
                    view?.findViewById<ImageView>(R.id.show_bg_img_two)?.setGone()
                    BitmapHelp.loadCenterCrop(
                        requireContext(),
                        venueBean[1].poster,
                        view?.findViewById<ImageView>(R.id.show_rmcg_img_two),
                        10f,
                        true,
                        false,
                        false,
                        false
                    )
                } else {
                    view?.findViewById<ImageView>(R.id.show_bg_img_two)?.setGone()
                    BitmapHelp.loadCenterCrop(
                        requireContext(),
                        venueBean[1].imgs?.get(0)?.img_url!!,
                        view?.findViewById<ImageView>(R.id.show_rmcg_img_two),
                        10f,
                        true,
                        false,
                        false,
                        false
                    )
                }
            }

            // Card two's thumbnails follow the same four cases and the same cap of four entries.
            venueRmgcListtwo.clear()
            if (!TextUtils.isEmpty(venueBean[1].firstMedia) && venueBean[1].imgs == null) {
                val imags = venueImags()
                imags.img_type = "1"
                imags.img_url = venueBean[1].firstMedia
                venueRmgcListtwo.add(imags)
                venueRmgcAdapterTwo.notifyDataSetChanged()
            } else if (venueBean[1].imgs != null && venueBean[1].imgs!!.size > 0
                && !TextUtils.isEmpty(venueBean[1].imgs!![0].img_url) && !TextUtils.isEmpty(venueBean[1].firstMedia)
            ) {
                val imags = venueImags()
                if (!TextUtils.isEmpty(venueBean[1].firstMedia)) {
                    imags.img_url = venueBean[1].firstMedia
                    imags.img_type = "1"
                    venueRmgcListtwo.add(imags)
                }
                venueBean[1].imgs?.forEachIndexed { index, imgs ->
                    if (!TextUtils.isEmpty(venueBean[1].imgs!![index].img_url)) {
                        val imags1 = venueImags()
                        imags1.img_url = imgs.img_url
                        imags1.img_type = "0"
                        if (venueRmgcListtwo.size <= 3) {
                            venueRmgcListtwo.add(imags1)
                        }
                    }
                }
                venueRmgcAdapterTwo.notifyDataSetChanged()
            } else if (venueBean[1].imgs != null && venueBean[1].imgs!!.size > 0
                && !TextUtils.isEmpty(venueBean[1].imgs!![0].img_url) && TextUtils.isEmpty(venueBean[1].firstMedia)
            ) {
                venueBean[1].imgs?.forEachIndexed { index, imgs ->
                    if (!TextUtils.isEmpty(venueBean[1].imgs!![index].img_url)) {
                        val imags1 = venueImags()
                        imags1.img_url = imgs.img_url
                        imags1.img_type = "0"
                        if (venueRmgcListtwo.size <= 3) {
                            venueRmgcListtwo.add(imags1)
                        }
                    }
                }
                venueRmgcAdapterTwo.notifyDataSetChanged()
            } else {
                val imags = venueImags()
                imags.img_type = "0"
                imags.img_url = venueBean[1].poster
                venueRmgcListtwo.add(imags)
                venueRmgcAdapterTwo.notifyDataSetChanged()
            }

            // Card two's booking row uses ll_ljyd_two with the same condition: allowThirdOrder "2"
            // and a non-empty URL.
            if (venueBean[1].allowThirdOrder == "2" && !TextUtils.isEmpty(venueBean[1].thirdAppOrderUrl)) {
                view?.findViewById<LinearLayout>(R.id.ll_ljyd_two)?.setVisible()
                view?.findViewById<LinearLayout>(R.id.ll_ljyd_two)?.setOnClickListener {
                    JumpUtil.startWebViewVenueRmcgVrActivity(
                        requireContext(),
                        venueBean[1].thirdAppOrderUrl!!
                    )
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_ljyd_two)?.setGone()
            }

            view?.findViewById<ImageView>(R.id.show_rmcg_img_two)?.setOnClickListener {
                if (!TextUtils.isEmpty(venueBean[1].vrUrl)) {
                    JumpUtil.startWebViewVenueRmcgVrActivity(
                        requireContext(),
                        venueBean[1].vrUrl!!
                    )
                }
            }
            if (TextUtils.isEmpty(venueBean[1].vrUrl)) {
                view?.findViewById<ImageView>(R.id.show_img_vr_two)?.setGone()
            } else {
                view?.findViewById<ImageView>(R.id.show_img_vr_two)?.setVisible()
            }
            // Card two's selection also resets to its first thumbnail.
            venueRmgcAdapterTwo.setPostion(0)
            venueRmgcAdapterTwo.notifyDataSetChanged()
            view?.findViewById<TextView>(R.id.show_rmcg_title_two)?.text =
                venueBean[1].name
            // Same openTime parsing and fallbacks as card one, written to show_rmcg_time_two.
            if (!TextUtils.isEmpty(venueBean[1].openTime)) {
                try {
                    view?.findViewById<TextView>(R.id.show_rmcg_time_two)?.text =
                        JSONObject(venueBean[1].openTime!!).get("openTimeStr")
                            .let { if (it == JSONObject.NULL) venueBean[1].openTime else it.toString() }
                } catch (exception: Exception) {
                    view?.findViewById<TextView>(R.id.show_rmcg_time_two)?.text =
                        venueBean[1].openTime
                }
            } else {
                view?.findViewById<TextView>(R.id.show_rmcg_time_two)?.text = "暂无"
            }
        } else {
            // Three or more entries hide the whole hot-venue block rather than showing the first
            // two.
            view?.findViewById<ConstraintLayout>(R.id.show_cc_rm_list_one)?.setGone()
            view?.findViewById<ConstraintLayout>(R.id.show_cc_rm_list_two)?.setGone()
            view?.findViewById<LinearLayout>(R.id.ll_rmcg)?.setGone()
        }


    }

    // The loads behind onRefreshData and initSearch: each runs its task, which leaves the result
    // in a box, and hands that result back.
    private fun <T> load(task: (Ref.ObjectRef<Any?>) -> () -> Unit): T? {
        // The task receives the box and returns a function, which load invokes at once. By the
        // time of the cast, the box holds whatever that function stored, or null if it stored
        // nothing.
        val box = Ref.ObjectRef<Any?>()
        task(box).invoke()
        // The cast is unchecked because T is erased. A box holding another type is therefore not
        // caught here, but in the typed request method that returns the value.
        @Suppress("UNCHECKED_CAST")
        return box.element as T?
    }

    /**
     * Each request method only fixes T for load; the result type follows the method's declared
     * return type.
     */
    private fun zxkzRequest(): ZxkzNewListBean? = load { HomeChangeVenueFragmentOnRefreshData1(it) }

    private fun bannerRequest(): BannerNewListBean? = load { HomeChangeVenueFragmentOnRefreshData4(it) }

    private fun venueRmRequest(): RmVenueBeanListBean? = load { HomeChangeVenueFragmentOnRefreshData7(it) }

    private fun addressRequest(): AddressNewListBean? = load { HomeChangeVenueFragmentOnRefreshData10(it) }

    private fun zmkjRequest(): ZmkjVenueBeanListBean? = load { HomeChangeVenueFragmentOnRefreshData13(it) }

    /**
     * A null areaId is sent as an empty string. From initSearch it is searchId, which is never
     * null.
     */
    private fun searchRequest(areaId: String?, venueName: String): VenueListBean? =
        load { HomeChangeVenueFragmentInitSearch1(it, areaId ?: "", venueName) }

    //轮播
    private fun initNewBanner(data: List<BannerNewBean>) {
        // A new adapter is set on each banner load, replacing the previous data as a whole.
        val adapter = ImageNewVenueBannerAdapter(data)
        view?.findViewById<Banner<BannerNewBean, ImageNewVenueBannerAdapter>>(R.id.banner_venue_pager)?.setAdapter(adapter)
        // The banner is tied to this fragment's view lifecycle. A click opens the same way as the hot
        // venue cards: by resType and logicSourceId when publishAppUrl is empty, otherwise by
        // publishAppUrl.
        view?.findViewById<Banner<BannerNewBean, ImageNewVenueBannerAdapter>>(R.id.banner_venue_pager)?.addBannerLifecycleObserver(viewLifecycleOwner)
            ?.setOnBannerListener(OnBannerListener<BannerNewBean> { data, position ->
                if (TextUtils.isEmpty(data!!.publishAppUrl)) {
                    val resType = data!!.resType
                    data!!.logicSourceId?.let {
                        JumpUtil.startWebViewActivity(
                            requireContext(), resType,
                            it, data!!.detailId,
                            topicAppUrl = data!!.topicAppUrl
                        )
                    }
                } else {
                    JumpUtil.srartResTypeEmptyDetail(requireContext(), data!!.publishAppUrl)
                }
            })
    }

}
