/*
 * Shows a searchable city list and a three-level province/city/area wheel picker, and hands the
 * chosen city to an external OnCityPickerListener. initView configures the RecyclerView, search
 * box and buttons; loadData then builds the list (a location row, a hot-city row, then the cities)
 * and the adapter, and asks the view model for province.json, which handlerCity turns into a tree
 * plus the parallel lists that the wheel picker reads. Adapter callbacks come back through dismiss
 * and locate, and location results go back to the adapter through locationChanged. The listener
 * must be set before loadData, or the current-city label and hot-city loading are skipped.
 */
package com.elritia.cc.phone.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ClickUtils
import com.welberel.library_base.base.BaseFragment
import com.elritia.cc.library_citypicker.CityPickerVM
import com.elritia.cc.library_citypicker.adapter.CityListAdapter
import com.elritia.cc.library_citypicker.listener.InnerListener
import com.elritia.cc.library_citypicker.listener.OnCityPickerListener
import com.elritia.cc.library_citypicker.model.City
import com.elritia.cc.library_citypicker.model.CityCodeBean
import com.elritia.cc.library_citypicker.model.HotCity
import com.elritia.cc.library_citypicker.model.LocatedCity
import com.elritia.cc.library_citypicker.view.SectionItemDecoration
import com.elritia.cc.phone.R

import org.json.JSONObject

class CityPickerFragment : BaseFragment<CityPickerVM>(), InnerListener, View.OnClickListener {
    /**
     * Full list shown when the search box is empty; loadData puts the location row at index 0 and
     * the hot-city row at index 1.
     */
    internal var allCityList: MutableList<City>? = null

    /**
     * The list currently in the adapter: the same list object as allCityList when not searching,
     * or the search result otherwise.
     */
    internal var resultList: MutableList<City>? = null
    internal var cityAdapter: CityListAdapter? = null
    private var locationCity: LocatedCity? = null
    private var hotCityList: MutableList<HotCity>? = null
    private var locateState = 0
    private lateinit var layoutManager: LinearLayoutManager
    private var pickListener: OnCityPickerListener? = null

    /**
     * Tree parsed from province.json; provinceList, cityList and areaList mirror it by index, so
     * wheel positions map straight back into this tree.
     */
    private val mAllCityList = ArrayList<CityCodeBean>()
    private val provinceList = ArrayList<String>()
    private val cityList = mutableListOf<List<String>>()
    private val areaList = mutableListOf<List<List<String>>>()

    /**
     * Placeholder rows use code "0", such as the "locating" and "loading" entries built in
     * loadData, so tapping one never reaches onPickCity.
     */
    override fun dismiss(position: Int, data: City?) {
        if (pickListener != null && data != null && !TextUtils.isEmpty(data.code) && data.code != "0") {
            pickListener?.let {
                it.onPickCity(data)
            }
        }
    }

    /**
     * Only passes the adapter to the listener, which is expected to report the result back through
     * locationChanged.
     */
    override fun locate() {
        pickListener?.let {
            cityAdapter?.let { adapter ->
                pickListener?.onLocateCity(adapter)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // All item animations are zeroed so that refreshLocationItem and updateLocateState redraw
        // the location row in place.
        requireView().findViewById<RecyclerView>(R.id.rv_city).itemAnimator?.addDuration = 0
        requireView().findViewById<RecyclerView>(R.id.rv_city).itemAnimator?.changeDuration = 0
        requireView().findViewById<RecyclerView>(R.id.rv_city).itemAnimator?.moveDuration = 0
        requireView().findViewById<RecyclerView>(R.id.rv_city).itemAnimator?.removeDuration = 0
        (requireView().findViewById<RecyclerView>(R.id.rv_city).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_city).apply {
            layoutManager = this@CityPickerFragment.layoutManager
            setHasFixedSize(true)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_city).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The location row is refreshed only once scrolling stops, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    cityAdapter?.refreshLocationItem()
                }
            }
        })
        // Debouncing drops rapid repeat taps on the clear and cancel buttons.
        ClickUtils.applySingleDebouncing(requireView().findViewById<ImageView>(R.id.cp_clear_all), this)
        ClickUtils.applySingleDebouncing(requireView().findViewById<TextView>(R.id.cp_cancel), this)
        initSearchET()

        requireView().findViewById<TextView>(R.id.tv_select_city).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showCitySelect()
            }
        })
    }

    override fun loadData() {
        pickListener?.let {
            requireView().findViewById<TextView>(R.id.tv_current_city).text = it.currentCity
        }
        // The callback builds the wheel-picker data from province.json; showCitySelect reads
        // whatever has been filled by the time it runs.
        viewModel?.getJson(requireActivity(), "province.json") {
            it.data?.let { data ->
                handlerCity(data)
            }
        }

        // A single placeholder hot city with code "0" stands in until the listener supplies real
        // data through onLoadHotCity.
        if (hotCityList == null || hotCityList!!.isEmpty()) {
            hotCityList = mutableListOf<HotCity>()
            hotCityList?.add(HotCity("加载中", "未知", "0"))
        }
        // 123: locating, 132: location already known
        if (locationCity == null) {
            locationCity =
                LocatedCity("正在定位", "未知", "0")
            locateState = 123
        } else {
            locateState = 132
        }
        if (allCityList == null) {
            allCityList = mutableListOf<City>()
        }
        // Inserts at fixed positions 0 and 1, ahead of any cities already in the list.
        allCityList?.add(0, locationCity!!)
        allCityList?.add(1, HotCity("热门城市", "未知", ")"))
        resultList = allCityList
        // This must be the first decoration on the RecyclerView, because the search watcher
        // fetches it with getItemDecorationAt(0).
        requireView().findViewById<RecyclerView>(R.id.rv_city)
            .addItemDecoration(SectionItemDecoration(activity, allCityList))
        cityAdapter = CityListAdapter(activity, allCityList, hotCityList, locateState)
        cityAdapter?.autoLocate(true)
        cityAdapter?.setInnerListener(this)
        cityAdapter?.setLayoutManager(layoutManager)
        requireView().findViewById<RecyclerView>(R.id.rv_city).adapter = cityAdapter
        pickListener?.onLoadHotCity(cityAdapter!!)
    }

    private fun initSearchET() {
        requireView().findViewById<EditText>(R.id.cp_search_box).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty keyword restores the full list and its section headers. Any other keyword
            // hides the header layout, clears the section data and queries the view model. On a
            // failed or empty search, only the empty view is shown, and the adapter keeps its
            // previous rows.
            override fun afterTextChanged(editable: Editable?) {
                val keyword = editable.toString()
                if (TextUtils.isEmpty(keyword)) {
                    requireView().findViewById<ImageView>(R.id.cp_clear_all).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.cp_empty_view).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.layout_city).visibility = View.VISIBLE
                    resultList = allCityList
                    (requireView().findViewById<RecyclerView>(R.id.rv_city).getItemDecorationAt(0) as SectionItemDecoration).setData(
                        resultList
                    )
                    cityAdapter?.updateData(resultList)
                } else {
                    requireView().findViewById<ImageView>(R.id.cp_clear_all).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.layout_city).visibility = View.GONE
                    (requireView().findViewById<RecyclerView>(R.id.rv_city).getItemDecorationAt(0) as SectionItemDecoration).setData(
                        null
                    )

                    viewModel?.searchCity(keyword) {
                        if (it.isSuccess && !it.data.isNullOrEmpty()) {
                            requireView().findViewById<LinearLayout>(R.id.cp_empty_view).visibility = View.GONE
                            resultList = it.data as MutableList<City>
                            cityAdapter?.updateData(resultList)
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.cp_empty_view).visibility = View.VISIBLE
                        }
                    }
                }
                // Runs on every edit, so each new result starts at the top.
                requireView().findViewById<RecyclerView>(R.id.rv_city).scrollToPosition(0)
            }
        })
    }

    /**
     * Cancel leaves the screen only when the search box is already empty. Otherwise it clears the
     * box, and the text watcher then restores the full list.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cp_cancel -> {
                if (TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.cp_search_box).text.toString())) {
                    activity?.finish()
                } else {
                    requireView().findViewById<EditText>(R.id.cp_search_box).setText("")
                }
            }
            R.id.cp_clear_all -> requireView().findViewById<EditText>(R.id.cp_search_box).setText("")
        }
    }

    fun setOnPickCityListener(listener: OnCityPickerListener) {
        pickListener = listener
    }

    /**
     * Forwards a location result to the adapter; does nothing if loadData has not yet created the
     * adapter.
     */
    fun locationChanged(city: String, code: String, state: Int) {
        cityAdapter?.updateLocateState(city, code, state)
    }
    /**
     * Returns the deepest level that has entries. A province with no cities is returned itself,
     * and a city with no areas is returned itself; otherwise the selected area is returned. The
     * positions index mAllCityList directly, which works because handlerCity keeps the picker
     * lists aligned with that tree.
     */
    private fun showCitySelect() {
        val pvOptions = OptionsPickerBuilder(
            requireActivity(),
            OnOptionsSelectListener { options1, options2, options3, v -> //返回的分别是三个级别的选中位置
                val cityList = mAllCityList[options1].cityList
                if (cityList == null || cityList.isEmpty()) {
                    if (pickListener != null) {
                        pickListener!!.onPickCity(mAllCityList[options1])
                    }
                } else {
                    val cityList1 = cityList[options2].cityList
                    if (cityList1 == null || cityList1.isEmpty()) {
                        if (pickListener != null) {
                            pickListener!!.onPickCity(cityList[options2])
                        }
                    } else {
                        if (pickListener != null) {
                            pickListener!!.onPickCity(cityList1[options3])
                        }
                    }
                }
            })
            .setOutSideCancelable(false)
            .setTitleText("城市选择")
            .setDividerColor(Color.BLACK)
            .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
            .setContentTextSize(20)
            .build<Any>()
        pvOptions.setPicker(provinceList, cityList, areaList) //添加数据源
        pvOptions.show()
    }

    /**
     * Groups keys by their first two characters (province) and characters 2 to 4 (city), so keys
     * of one province must arrive one after another. Keys shorter than four characters make
     * substring throw.
     */
    private fun handlerCity(json: String) {
        val obj = JSONObject(json)
        val iterator = obj.keys()
        var key: String
        var value: String
        var key2 = "-1"
        var key3 = "-1"
        var bean: CityCodeBean? = null
        var bean2: CityCodeBean? = null
        while (iterator.hasNext()) {
            //第一级
            key = iterator.next()
            value = obj.optString(key)
            val code = key.substring(0, 2)
            val city = key.substring(2, 4)
            // A new two-character prefix starts a province and resets key3. For the keys 110000,
            // 110100, 110101, 110200: 110000 becomes a province; 110100 becomes a city, because
            // key3 was "-1"; 110101 has the same city part "01", so it becomes an area under
            // 110100; 110200 starts a new city.
            if (key2 != code) {
                key2 = code
                key3 = "-1"
                bean = CityCodeBean()
                val cityList = ArrayList<CityCodeBean>()
                bean.code = key
                bean.name = value
                bean.cityList = cityList
                mAllCityList.add(bean)
            } else {
                if (bean != null) {
                    //第二级
                    if (key3 != city) {
                        key3 = city
                        bean2 = CityCodeBean()
                        val cityList = ArrayList<CityCodeBean>()
                        bean2.code = key
                        bean2.name = value
                        bean2.cityList = cityList
                        bean.cityList.add(bean2)
                    } else {
                        //第三级
                        val areaBean = CityCodeBean()
                        areaBean.code = key
                        areaBean.name = value
                        // Areas are attached only under the most recent city, so an area key that
                        // comes before any city of its province is dropped.
                        if (bean2 != null && bean2.cityList != null) {
                            bean2.cityList.add(areaBean)
                        }
                    }
                }
            }
        }

        // Flattens the tree into the three parallel lists for setPicker, where entry i, i/j and
        // i/j/k match mAllCityList[i], its j-th city and that city's k-th area.
        for (item in mAllCityList) {
            val cityList = item.cityList
            val cityOptions = ArrayList<String>()
            val areaOptions = mutableListOf<List<String>>()
            // A province without cities still gets one blank city column and one blank area
            // column, so every province index has entries at the deeper levels.
            if (cityList.isNullOrEmpty()) {
                cityOptions.add("")
                val options = ArrayList<String>()
                options.add("")
                areaOptions.add(options)
            } else {
                for (item2 in cityList) {
                    val areaOptionsItem = ArrayList<String>()
                    val area = item2.cityList
                    // A city without areas gets one blank entry, so its column is never empty.
                    if (area.isNullOrEmpty()) {
                        areaOptionsItem.add("")
                    } else {
                        for (item3 in area) {
                            areaOptionsItem.add(item3.name)
                        }
                    }
                    areaOptions.add(areaOptionsItem)
                    cityOptions.add(item2.name)
                }
            }
            provinceList.add(item.name)
            this.cityList.add(cityOptions)
            areaList.add(areaOptions)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_city_select
    }
}
