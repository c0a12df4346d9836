package com.elritia.cc.phone.ui.fragment.home

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.HdjjBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.HomeCooperationZoneNewAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeCooperationZoneNewNewAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeNewWindowOfPlaceAdapter
import com.elritia.cc.phone.ui.adapter.home.HomeVCooperationZoneNewAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

class HomeHomeNewNewFragment : BaseStatisticFragment() {

    // 合作专区支持数据
    private val listDataThree: ArrayList<BannerNewBean> = ArrayList()
    /**
     * Each adapter wraps the list declared just above it, so every update must go through that
     * same list object.
     */
    private val listAdaptThree = HomeCooperationZoneNewNewAdapter(listDataThree)

    private val listFourDataThree: ArrayList<BannerNewBean> = ArrayList()
    private val listAdaptfour = HomeCooperationZoneNewAdapter(listFourDataThree)

    //V 合作专区
    private val listVDataThree: ArrayList<BannerNewBean> = ArrayList()
    private val listVAdaptThree = HomeVCooperationZoneNewAdapter(listVDataThree)

    //地方之窗
    private val listDataFour: ArrayList<BannerNewBean> = ArrayList()
    private val listAdaptFour = HomeNewWindowOfPlaceAdapter(listDataFour)

    /**
     * Binds up to four activity sections from the first four entries of hdjjData. Later entries
     * are ignored. With fewer entries, the remaining sections are left unbound. Each entry needs
     * contain[0] with at least four themeConfig values, because get() throws on a shorter list.
     */
    private fun initHdjjNewView(hdjjData:List<HdjjBean>) {
        hdjjData.forEachIndexed { index, data ->
            if (index == 0){
                // Each section keeps its own page counter, captured by its closures. Clicking
                // "换一批" in one section never moves the page of another.
                var page = 1
                var changePage = 1
                // themeConfig[3] is the small background image, [0] the title colour and [1] the
                // large background image.
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(3)?.value, requireView().findViewById<ImageView>(R.id.img_small_bg) , R.drawable.place_holder,true,10.dp2px())
                var hdjjList: BannerNewListBean? = null
                // 异步加载该分类当前页的列表
                createObservable {
                    hdjjList = findHdjjList(data.categoryId, page)
                    hdjjList
                }.bind(this@HomeHomeNewNewFragment) {
                    // The first argument is the section slot (0 to 3). It must match the index
                    // branch so the list lands in the right section.
                    showHdjjList(0, hdjjList, changePage)
                }
                requireView().findViewById<TextView>(R.id.show_hdjj_title_one).text = data.categoryName

                // Color.parseColor throws on a missing or malformed colour string, so index 0 must
                // hold a colour such as "#RRGGBB".
                requireView().findViewById<TextView>(R.id.show_hdjj_title_one).setTextColor(Color.parseColor(data?.contain?.get(0)?.themeConfig?.get(0)?.value))
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(1)?.value, requireView().findViewById<ImageView>(R.id.show_bg_img_one), R.drawable.place_holder,true, 10.dp2px())

                requireView().findViewById<LinearLayout>(R.id.show_more).setOnClickListener {
                    // When used is true, the section opens its column list. Otherwise it opens a
                    // fixed page for that slot.
                    if (data.used){
                        startWebViewXhdQwhdkActivity(requireContext(),data.categoryId.toString(),data.categoryName)
                    }
                    else {
                        WebViewActivity.startWebViewActivity(requireContext(),"http://news.portal.example/activity_list.html",title = "活动")
                    }
                }

                requireView().findViewById<LinearLayout>(R.id.show_change).setOnClickListener {
                    // 换一批
                    page += 1
                    changePage = page
                    changeHdjj(0, data.categoryId, page)
                }


            }else if(index == 1){
                var page = 1
                var changePage = 1
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(3)?.value, requireView().findViewById<ImageView>(R.id.img_small_bg_two) , R.drawable.place_holder,true,10.dp2px())
                var hdjjList: BannerNewListBean? = null
                // 异步加载该分类当前页的列表
                createObservable {
                    hdjjList = findHdjjList(data.categoryId, page)
                    hdjjList
                }.bind(this@HomeHomeNewNewFragment) {
                    showHdjjList(1, hdjjList, changePage)
                }
                requireView().findViewById<TextView>(R.id.show_hdjj_title_two).text = data.categoryName

                requireView().findViewById<TextView>(R.id.show_hdjj_title_two).setTextColor(Color.parseColor(data?.contain?.get(0)?.themeConfig?.get(0)?.value))
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(1)?.value, requireView().findViewById<ImageView>(R.id.show_bg_img_two), R.drawable.place_holder,true,10.dp2px())

                requireView().findViewById<LinearLayout>(R.id.show_more_two).setOnClickListener {
                    if (data.used){
                        startWebViewXhdQwhdkActivity(requireContext(),data.categoryId.toString(),data.categoryName)
                    }
                    else {
                        WebViewActivity.startWebViewActivity(requireContext(),"http://news.portal.example/book_list.html",title = "学习")
                    }

                }

                requireView().findViewById<LinearLayout>(R.id.show_change_two).setOnClickListener {
                    // 换一批
                    page += 1
                    changePage = page
                    changeHdjj(1, data.categoryId, page)
                }
            }else if(index == 2){
                var page = 1
                var changePage = 1
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(3)?.value, requireView().findViewById<ImageView>(R.id.img_small_bg_three) , R.drawable.place_holder,true,10.dp2px())
                var hdjjList: BannerNewListBean? = null
                // 异步加载该分类当前页的列表
                createObservable {
                    hdjjList = findHdjjList(data.categoryId, page)
                    hdjjList
                }.bind(this@HomeHomeNewNewFragment) {
                    showHdjjList(2, hdjjList, changePage)
                }
                requireView().findViewById<TextView>(R.id.show_hdjj_title_three).text = data.categoryName
                requireView().findViewById<TextView>(R.id.show_hdjj_title_three).setTextColor(Color.parseColor(data?.contain?.get(0)?.themeConfig?.get(0)?.value))
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(1)?.value, requireView().findViewById<ImageView>(R.id.show_bg_img_three), R.drawable.place_holder, true,10.dp2px())

                requireView().findViewById<LinearLayout>(R.id.show_more_three).setOnClickListener {
                    if (data.used){
                        startWebViewXhdQwhdkActivity(requireContext(),data.categoryId.toString(),data.categoryName)
                    }
                    else {
                        WebViewActivity.startWebViewActivity(requireContext(),"http://news.portal.example/policy_list.html",title = "政策资讯")
                    }

                }

                requireView().findViewById<LinearLayout>(R.id.show_change_three).setOnClickListener {
                    // 换一批
                    page += 1
                    changePage = page
                    changeHdjj(2, data.categoryId, page)
                }
            }else if(index == 3){
                var page = 1
                var changePage = 1
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(3)?.value, requireView().findViewById<ImageView>(R.id.img_small_bg_four) , R.drawable.place_holder,true,10.dp2px())
                var hdjjList: BannerNewListBean? = null
                // 异步加载该分类当前页的列表
                createObservable {
                    hdjjList = findHdjjList(data.categoryId, page)
                    hdjjList
                }.bind(this@HomeHomeNewNewFragment) {
                    showHdjjList(3, hdjjList, changePage)
                }
                requireView().findViewById<TextView>(R.id.show_hdjj_title_four).text = data.categoryName
                requireView().findViewById<TextView>(R.id.show_hdjj_title_four).setTextColor(Color.parseColor(data?.contain?.get(0)?.themeConfig?.get(0)?.value))
                BitmapHelp.displayImage(data?.contain?.get(0)?.themeConfig?.get(1)?.value, requireView().findViewById<ImageView>(R.id.show_bg_img_four), R.drawable.place_holder, true, 10.dp2px())

                requireView().findViewById<LinearLayout>(R.id.show_more_four).setOnClickListener {
                    if (data.used){
                        startWebViewXhdQwhdkActivity(requireContext(),data.categoryId.toString(),data.categoryName)
                    }
                    else {
                        WebViewActivity.startWebViewActivity(requireContext(),"http://news.portal.example/about_us",title = "公司简介")
                    }

                }

                requireView().findViewById<LinearLayout>(R.id.show_change_four).setOnClickListener {
                    // 换一批
                    page += 1
                    changePage = page
                    changeHdjj(3, data.categoryId, page)
                }
            }
        }
    }

    /**
     * 打开专栏列表页面
     */
    fun startWebViewXhdQwhdkActivity(context: Context,type:String?,title:String?){
        // Both branches build the same relative path, which is resolved by HttpUrls.getH5Page. A
        // null type or title is inserted as the text "null".
        val url: String
        url = if (HttpUrls.isDebug()) {
            "web2.1/focus-list.html?publishColumnDic=${type}&columnTitle=${title}"
        } else {
            "web2.1/focus-list.html?publishColumnDic=${type}&columnTitle=${title}"
        }
        // Sharing is turned off for this detail page.
        WebViewActivity.startWebViewActivity(context, HttpUrls.getH5Page(url), "详情", isShare = false)
    }


    /**
     * 地方之窗
     */
    private fun initDfzc(list: List<BannerNewBean>?) {
        // Null or empty input returns early, so the adapter keeps showing the previous items.
        if(list.isNullOrEmpty()) return
        // The list is cleared and refilled in place because the adapter was built with this same
        // instance. Assigning a new list would leave the adapter on the old data.
        listDataFour.clear()
        listDataFour.addAll(list)
        if(listAdaptFour != null) listAdaptFour?.notifyDataSetChanged()
    }

    /**
     * V 合作专区
     */
    private fun initVHzzq(list: List<BannerNewBean>?) {
        // Null or empty input keeps the items already shown.
        if(list.isNullOrEmpty()) return
        listVDataThree.clear()
        listVDataThree.addAll(list)
        if(listVAdaptThree != null) listVAdaptThree?.notifyDataSetChanged()
    }



    /**
     * 合作专区
     */
    private fun initHzzq(list: List<BannerNewBean>?) {
        // Null or empty input keeps the items already shown.
        if(list.isNullOrEmpty()) return
        listDataThree.clear()
        listDataThree.addAll(list)
        if(listAdaptThree != null) listAdaptThree?.notifyDataSetChanged()
    }

    /**
     * 合作专区（第四部分）
     */
    private fun initFourHzzq(list: List<BannerNewBean>?) {
        // Null or empty input keeps the items already shown.
        if(list.isNullOrEmpty()) return
        listFourDataThree.clear()
        listFourDataThree.addAll(list)
        if(listAdaptfour != null) listAdaptfour?.notifyDataSetChanged()
    }
}
