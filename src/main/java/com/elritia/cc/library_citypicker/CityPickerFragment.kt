/*
 * Shows a city picker: a vertical list that starts with a located-city row and a hot-city row, a
 * side letter index, and a search box. initView sets up the list, index bar and click handling,
 * and loadData then asks the view model for cities, builds allCityList and installs the section
 * decoration and adapter. Typing in the search box swaps the shown list between allCityList and
 * view-model search results. Picks and locate requests come back from the adapter through
 * InnerListener and go to the OnCityPickerListener; if that listener is set after loadData, the
 * current-city label and hot-city callback are skipped.
 */
package com.elritia.cc.library_citypicker

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.welberel.library_base.base.BaseFragment
import com.elritia.cc.library_citypicker.adapter.CityListAdapter
import com.elritia.cc.library_citypicker.listener.InnerListener
import com.elritia.cc.library_citypicker.listener.OnCityPickerListener
import com.elritia.cc.library_citypicker.model.City
import com.elritia.cc.library_citypicker.model.HotCity
import com.elritia.cc.library_citypicker.model.LocatedCity
import com.elritia.cc.library_citypicker.view.SectionItemDecoration
import com.elritia.cc.library_citypicker.view.SideIndexBar
import kotlinx.android.synthetic.main.fragment_city_picker.*

/**
 * 城市列表页
 */
class CityPickerFragment : BaseFragment<CityPickerVM>(), InnerListener
    , SideIndexBar.OnIndexTouchedChangedListener
    , View.OnClickListener {
    /**
     * 当前定位城市
     */
    private var locationCity: LocatedCity? = null

    /**
     * 定位状态
     */
    private var locateState = 0

    /**
     * 热门城市列表
     */
    private var hotCityList: MutableList<HotCity>? = null

    /**
     * 所有城市列表
     */
    var allCityList: MutableList<City>? = null

    /**
     * 城市结果集
     */
    var resultList: MutableList<City>? = null

    /**
     * 全局Adapter
     */
    var cityAdapter: CityListAdapter? = null

    /**
     * 列表滑动控制
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * 选择城市Listener
     */
    private var pickListener: OnCityPickerListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_city_picker

    override fun initView(view: View, savedInstanceState: Bundle?) {
        //关闭动画
        val animator = rv_city.itemAnimator
        // Zero durations make adds, changes, moves and removes appear at once; the cast below
        // assumes the default animator is a SimpleItemAnimator.
        if (animator != null) {
            animator.addDuration = 0
            animator.changeDuration = 0
            animator.moveDuration = 0
            animator.removeDuration = 0
        }
        (rv_city.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv_city.layoutManager = layoutManager
        rv_city.setHasFixedSize(true)
        //滑动停止时刷新定位条目
        rv_city.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The location row is refreshed only once scrolling settles to idle, not on every
                // scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) cityAdapter?.refreshLocationItem()
            }
        })
        index_bar.setNavigationBarHeight(BarUtils.getNavBarHeight())
        index_bar
                .setOverlayTextView(tv_overlay)
                .setOnIndexChangedListener(this)
        // Posting the request delays the re-layout until after the current layout pass, once the
        // bar has been measured.
        index_bar.post { index_bar.requestLayout() }
        // Debouncing means quick repeated taps on clear or cancel reach onClick once.
        ClickUtils.applySingleDebouncing(cp_clear_all, this)
        ClickUtils.applySingleDebouncing(cp_cancel, this)
        //初始化搜索View
        initSearchET()
    }

    override fun loadData() {
        pickListener?.run { tv_current_city.text = currentCity }
        viewModel?.getCityList {
            // The placeholder hot city has code "0", which dismiss rejects, so tapping it picks
            // nothing.
            if (hotCityList.isNullOrEmpty()) {
                hotCityList = ArrayList()
                hotCityList?.add(HotCity(
                        "加载中",
                        "未知",
                        "0"))
            }
            // The located-city row gets the same code-"0" placeholder until a real location
            // exists, and locateState records which case applied so the adapter can show it.
            if (locationCity == null) {
                locationCity = LocatedCity(
                        "正在定位",
                        "未知",
                        "0")
                // 定位中
                locateState = 123
            } else {
                // 已有定位城市
                locateState = 132
            }
            if (allCityList == null) allCityList = ArrayList()
            // On success the fetched cities come first and then two header rows are inserted, so
            // 300 fetched cities give 302 entries with the located city at 0, the hot-city header
            // at 1 and the first real city at 2. On failure allCityList is left as it was, and the
            // adapter is still built from it.
            if (it.isSuccess) {
                it.data?.run {
                    allCityList?.addAll(this)
                    allCityList?.add(0, locationCity!!)
                    allCityList?.add(1, HotCity("热门城市", "未知", ")"))
                    // resultList refers to the same list object as allCityList.
                    resultList = allCityList
                }
            }
            //添加索引栏装饰
            rv_city.addItemDecoration(SectionItemDecoration(activity, allCityList))
            //设置数据
            cityAdapter = CityListAdapter(activity, allCityList, hotCityList, locateState)
            cityAdapter?.autoLocate(true)
            cityAdapter?.setInnerListener(this)
            cityAdapter?.setLayoutManager(layoutManager)
            rv_city.adapter = cityAdapter
            cityAdapter?.run {
                // The listener receives the adapter so it can fill in the hot cities later.
                pickListener?.onLoadHotCity(this)
            }
        }
    }

    override fun dismiss(position: Int, data: City?) {
        pickListener?.run {
            data?.let {
                // Codes that are empty or "0" belong to placeholder rows and are not reported as
                // picks.
                if (TextUtils.isEmpty(it.code) || it.code == "0") return
                onPickCity(data)
            }
        }
    }


    override fun locate() {
        cityAdapter?.let {
            // The adapter is handed over so the listener can report the location result, which
            // comes back through locationChanged.
            pickListener?.let { cl ->
                cl.onLocateCity(it)
            }
        }
    }


    override fun onIndexChanged(index: String, position: Int) {
        // Only the index letter is used; the position argument is ignored.
        cityAdapter?.scrollToSection(index)
    }

    /**
     * 初始化搜索
     */
    private fun initSearchET() {
        cp_search_box.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                // An empty query restores the full list and gives the decoration its data back so
                // the section headers reappear.
                if (TextUtils.isEmpty(str)) {
                    cp_clear_all.visibility = View.GONE
                    cp_empty_view.visibility = View.GONE
                    index_bar.visibility = View.VISIBLE
                    layout_city.visibility = View.VISIBLE
                    resultList = allCityList
                    ((rv_city.getItemDecorationAt(0)) as SectionItemDecoration).setData(resultList)
                    cityAdapter?.updateData(resultList)
                } else {
                    cp_clear_all.visibility = View.VISIBLE
                    layout_city.visibility = View.GONE
                    index_bar.visibility = View.GONE
                    (rv_city.getItemDecorationAt(0) as SectionItemDecoration).setData(null)
                    viewModel?.searchCity(str) {
                        // On failure or no matches the empty view is shown, and the adapter keeps
                        // whatever rows it had.
                        if (!it.isSuccess || it.data == null || it.data!!.isEmpty()) {
                            cp_empty_view.visibility = View.VISIBLE
                            return@searchCity
                        }
                        cp_empty_view.visibility = View.GONE
                        resultList = it.data as MutableList<City>
                        cityAdapter?.updateData(resultList)
                    }
                }
                // This runs right away in both branches, so it does not wait for the asynchronous
                // search result.
                rv_city.scrollToPosition(0)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // With an empty search box, cancel closes the activity; otherwise it clears the text,
            // and afterTextChanged then restores the full list.
            R.id.cp_cancel -> if (TextUtils.isEmpty(cp_search_box.text.toString())) {
                activity?.finish()
            } else {
                cp_search_box.setText("")
            }
            R.id.cp_clear_all -> cp_search_box.setText("")
        }

    }

    fun setOnPickCityListener(listener: OnCityPickerListener) {
        this.pickListener = listener
    }

    fun locationChanged(city: String, code: String, state: Int) {
        // Nothing happens before loadData has created the adapter.
        cityAdapter?.updateLocateState(city, code, state)
    }
}
