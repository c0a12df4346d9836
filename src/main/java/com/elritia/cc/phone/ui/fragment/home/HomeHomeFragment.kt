/*
 * Builds the home screen from ten content sections that are requested in parallel whenever the
 * list is pulled to refresh or a city-selection event arrives. Each section's view is shown and
 * filled when its request succeeds with data, and hidden when the result is null. A scroll
 * listener tracks whether the banner area has been scrolled past and posts a color event only when
 * that state changes. A focus-item click stores a one-shot reload that the next onStart runs, and
 * the first onResume requests an ad and shows its first entry in a popup.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.os.Build
import android.os.Bundle
import android.view.View
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.HomeGDJListBean
import com.elritia.cc.phone.bean.HomeNewListBean
import com.elritia.cc.phone.bean.HomePageBean
import com.elritia.cc.phone.bean.Home_Home_Color
import com.elritia.cc.phone.bean.home.home.AdBean
import com.elritia.cc.phone.bean.home.home.HomeAdListBean
import com.elritia.cc.phone.bean.home.home.HomeBannerListBean
import com.elritia.cc.phone.bean.home.home.HomeFocusBean
import com.elritia.cc.phone.bean.home.home.TodayPopularListBean
import com.elritia.cc.phone.biz.home.HomeHomeBiz
import com.elritia.cc.phone.listener.HomeActivityMoreCallback
import com.elritia.cc.phone.ui.widget.HomeAdPopWindow
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.fragment_home_home.*

class HomeHomeFragment(var cb:HomeActivityMoreCallback?=null) : BaseStatisticFragment() {

    // Cleared on the first onResume right after the ad request starts, not in its callback, so the
    // ad is requested at most once per fragment instance even if that request fails or returns
    // nothing.
    private var isShowAd=true
    // True while the scroll offset is at or below the banner threshold; the scroll listener posts
    // an event only when this flips, not on every scroll tick.
    private var isInTop=true
    // One-shot action set by a focus item click and consumed, then cleared, by onStart.
    private var reload :(()->Unit)?=null

    override fun getLayoutId(): Int = R.layout.fragment_home_home


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setPageName("homePage")
        setPageTitle("首页")

        // View.setOnScrollChangeListener needs API 23, so on older devices the color events are
        // never posted.
        if(Build.VERSION.SDK_INT>=23){
            // Switch the title color once the banner area (16:9 of screen width) is scrolled past
            scrollLay.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if(scrollLay.scrollY>MyApp.screenWidth*9/16){
                    if(isInTop){
                        // Posts -1 once when crossing below the banner area; the matching -2 is
                        // posted only when scrolling back above it.
                        LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(-1))
                        isInTop=false
                    }
                }else {
                    if(!isInTop){
                        LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(-2))

                        // Returning to the top also asks the banner to refresh its color event,
                        // matching what clickPage does while scrolled down.
                        bannerPageView.refreshColorEvent()
                        isInTop=true
                    }
                }
            }
        }


        refreshLayout.setOnRefreshListener { refreshData() }
        xhdHomeView.setOnItemClickListener {

            cb?.toActivityFragment()
        }

        refreshLayout.autoRefresh()


        // The click does not fetch right away; it only stores a closure that runs on the next
        // onStart and then reloads just the focus section.
        focusNewView.itemClickToDetail {
            reload={
              showProgress()
                createObservable{ HomeHomeBiz.getHomeFocusList() }.bind(this@HomeHomeFragment,{
                    focusNewView.setVisible()
                    val returnData = it.returnData
                    focusNewView.setList(returnData)
                    // Progress is dismissed on both the success and error paths, so a failed
                    // reload does not leave the indicator showing.
                    dismissProgress()
                },{
                    dismissProgress()
                })
            }
        }

        // observe(this) ties the observer to the fragment lifecycle; a city change reloads all ten
        // sections.
        LiveEventBus.get<Any>("select_city_event").observe(this) {
            refreshData()
        }


    }




    override fun onStart() {
        super.onStart()

        // Runs the stored reload once and clears it, so later onStart calls do nothing until
        // another focus click sets it again.
        reload?.let {
            it()
            reload = null
        }
    }
    override fun onResume() {
        super.onResume()
        if(isShowAd){
            var adListBean: HomeAdListBean?=null
            // The result is written to a local inside the background block and read in the success
            // callback; a null bean, returnData or follow2, or an empty list, shows no popup.
            createObservable{
                adListBean=HomeHomeBiz.getAd()
            }.bind(this,{
                adListBean?.returnData?.run {
                    follow2?.run {
                        if(isNotEmpty()){

                            // Only the first ad entry is shown; any others are ignored.
                            adDialog(this.get(0))
                        }
                    }
                }
            })
            isShowAd=false
        }
    }




    override fun clickPage() {
        // Only acts when scrolled past the banner area; at the top there is nothing to refresh.
        if(!isInTop) bannerPageView?.refreshColorEvent()
    }


    // Starts ten independent requests bound to this fragment; each success callback calls
    // finishRefresh, so ending the refresh does not wait for all sections. On failure a section's
    // view keeps its previous state, and only sections 7 to 10 show a failure toast.
    private fun refreshData() {
        //1
        var bannerListBean: HomeBannerListBean? =null
        createObservable { bannerListBean= HomeHomeBiz.getHomeBannerList() }.bind(this@HomeHomeFragment, {
            if(bannerListBean==null){
                bannerPageView?.setGone()
            }else{
                // Unlike the other sections, the banner is also hidden when the bean exists but
                // returnData is null; the others pass a possibly null returnData to setList.
                val returnData = bannerListBean?.returnData
                if(returnData==null) bannerPageView?.setGone()
                else{
                    bannerPageView?.setVisible()
                    bannerPageView?.setList(returnData.homeBanner)
                }
            }
            refreshLayout?.finishRefresh(2000)
        }, {
            refreshLayout?.finishRefresh()
        })
        //2
        var todayPopularData: TodayPopularListBean? = null
        createObservable { todayPopularData = HomeHomeBiz.getTodayPopularData() }.bind(this@HomeHomeFragment, {
            if (todayPopularData == null) {
                rmtjPageView?.setGone()
            } else {
                rmtjPageView?.setVisible()
                rmtjPageView?.setList(todayPopularData?.returnData)
            }
            refreshLayout?.finishRefresh(2000)
        }, {
            refreshLayout?.finishRefresh()
        })
        //3
        var homeFocusList: HomeFocusBean? = null
        createObservable { homeFocusList = HomeHomeBiz.getHomeFocusList() }.bind(this@HomeHomeFragment, {
            if (homeFocusList == null) {
                focusNewView?.setGone()
            } else {
                focusNewView?.setVisible()
                val returnData = homeFocusList?.returnData
                focusNewView?.setList(returnData)
            }
            refreshLayout?.finishRefresh(2000)
        }, {
            refreshLayout?.finishRefresh()
        })
        //4
        var homeNewsList: HomeNewListBean? = null
        createObservable{homeNewsList=HomeHomeBiz.getHomeNewsList()}.bind(this@HomeHomeFragment,{
            if(homeNewsList==null){
                newsPageView?.setGone()
            }else{
                newsPageView?.setVisible()
                // Caps the news list at 10 items; shorter lists pass through unchanged.
                newsPageView?.setList(homeNewsList?.returnData?.take(10))
            }
            refreshLayout?.finishRefresh(2000)
        },{
            refreshLayout?.finishRefresh()
        })
        //5
        var homeLiveList: HomePageBean?=null
        createObservable{homeLiveList=HomeHomeBiz.getHomeLIVEList()}.bind(this@HomeHomeFragment,{
            if(homeLiveList==null){
                liveHomeView?.setGone()
            }else {
                liveHomeView?.setVisible()
                liveHomeView?.setList(homeLiveList?.returnData)
            }
            refreshLayout?.finishRefresh(2000)
        },{
            refreshLayout?.finishRefresh()
        })
        //6
        var homeXhdList:HomePageBean?=null
        createObservable{homeXhdList=HomeHomeBiz.getHomeXHDList()}.bind(this@HomeHomeFragment,{
            if(homeXhdList==null){
                xhdHomeView?.setGone()
            }else {
                xhdHomeView?.setVisible()
                xhdHomeView?.setList(homeXhdList?.returnData)
            }
            refreshLayout?.finishRefresh(2000)
        },{
            refreshLayout?.finishRefresh()
        })
        //7
        var homeXcyList:HomePageBean?=null
        createObservable{homeXcyList=HomeHomeBiz.getHomeXCYList()}.bind(this@HomeHomeFragment,{
            if(homeXcyList==null){
                xcyHomeView?.setGone()
            }else {
                xcyHomeView?.setVisible()
                xcyHomeView?.setList(homeXcyList?.returnData)
            }
            refreshLayout?.finishRefresh(2000)
        },{
            // From this section on, a failure also shows a toast, so several failing sections can
            // show several toasts in one refresh.
            showToast("刷新失败！")
            refreshLayout?.finishRefresh()
        })
        //8
        var homeDcgList: HomePageBean?=null
        createObservable{homeDcgList=HomeHomeBiz.getHomeDCGList()}.bind(this@HomeHomeFragment,{
            if(homeDcgList==null){
                dcgHomeView?.setGone()
            }else {
                dcgHomeView?.setVisible()
                dcgHomeView?.setList(homeDcgList?.returnData)
            }
            refreshLayout?.finishRefresh(2000)
        },{
            showToast("刷新失败！")
            refreshLayout?.finishRefresh()
        })
        //9
        var homeGdjList: HomeGDJListBean?=null
        createObservable{homeGdjList=HomeHomeBiz.getHomeGDJList()}.bind(this@HomeHomeFragment,{
            if(homeGdjList==null){
                gdjHomeView?.setGone()
            }else {
                gdjHomeView?.setVisible()
                // This bean exposes its list as data rather than returnData.
                gdjHomeView?.setList(homeGdjList?.data)
            }
            refreshLayout?.finishRefresh(2000)
        },{
            showToast("刷新失败！")
            refreshLayout?.finishRefresh()
        })
        //10
        var homeReadList: HomePageBean?=null
        createObservable{homeReadList=HomeHomeBiz.getHomeReadList()}.bind(this@HomeHomeFragment,{
            if(homeReadList==null){
                readHomeView?.setGone()
            }else {
                readHomeView?.setVisible()
                readHomeView?.setList(homeReadList?.returnData)
            }
            refreshLayout?.finishRefresh(2000)
        },{
            showToast("刷新失败！")
            refreshLayout?.finishRefresh()
        })
    }



    // requireActivity throws if the fragment is not attached; the popup is anchored to scrollLay
    // and is skipped when scrollLay is null.
    private fun adDialog(bean: AdBean){

        val window= HomeAdPopWindow(requireActivity())
        window.setData(bean)
        scrollLay?.let { window.showWindow(it) }
    }





}
