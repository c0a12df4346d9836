/*
 * Runs a keyword search screen. A dropdown picks one of eight search modes, held in bigAllCate.
 * The edit box feeds both live suggestions and full searches, and paged results fill a two-column
 * grid whose adapter depends on the mode. Each new query resets pageNumber to 1 and sends a result
 * request (initNetWork, or initGdjListNetWork in mode "8") plus a category request through
 * initAllCategory; that reply builds label rows, and tapping a label narrows the search by type,
 * year or category. Replies come back through a Ref.ObjectRef read in the bind callback. Fields
 * such as keywordKey, selectType and bigAllCate must be set before showSearch runs, because the
 * helpers read them rather than take them as arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.elritia.cc.phone.search.activity

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.zhouwei.library.CustomPopWindow
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.bean.home.search.SearchHeadBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.search.adapter.SearchResultGdjAdapter
import com.elritia.cc.phone.search.adapter.SearchResultJhyAdapter
import com.elritia.cc.phone.search.adapter.SearchResultNewAdapter
import com.elritia.cc.phone.search.bean.GdjFlBean
import com.elritia.cc.phone.search.bean.GdjFlListBean
import com.elritia.cc.phone.search.bean.GdjSearchBean
import com.elritia.cc.phone.search.bean.GdjSearchListBean
import com.elritia.cc.phone.search.bean.JhySearchBean
import com.elritia.cc.phone.search.bean.JhySearchListBean
import com.elritia.cc.phone.search.bean.MoHuListSearch
import com.elritia.cc.phone.search.bean.MoHuSearch
import com.elritia.cc.phone.search.bean.SearchResultListNewBean
import com.elritia.cc.phone.search.bean.SearchResultNewBean
import com.elritia.cc.phone.search.bean.dates
import com.elritia.cc.phone.search.bean.datesAndResBeanTypes
import com.elritia.cc.phone.search.bean.resOtherTypes
import com.elritia.cc.phone.search.bean.resTypes
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.activity.SearchDateLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.SearchGdjLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.SearchKzbLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.SearchOneLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.SearchOtherLabelAdapter
import com.elritia.cc.phone.ui.adapter.search.SearchAdapt
import com.elritia.cc.phone.ui.adapter.search.SearchContentAdapt
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.SearchTypeUtil
import com.mx.welronia.manager.AutoHeightLayoutManager
import kotlin.jvm.internal.Ref

/**
 * All search state lives in mutable fields shared by the callbacks, so each handler reads the mode
 * and filters as they stand when it runs, not as they were when it was registered.
 */
class SearchNewActivity : BaseStatisticActivity() {

    // 头部弹窗
    val listData = ArrayList<SearchHeadBean>()
    /**
     * Backs the mode dropdown; initData fills listData with eight entries whose ids "1" to "8" are
     * matched in initPopView.
     */
    val listAdapt = SearchAdapt(listData)
    /**
     * Assigned anew on each tap of the mode row, so it exists before any of its items can be
     * clicked and dismiss it.
     */
    private lateinit var popWindow: CustomPopWindow

    var listKeyData = arrayListOf<String>()

    //搜索结果
    var keyword: String = ""
    /**
     * Shared by every result kind: set to 1 by each new query or label tap, raised by load-more,
     * and lowered again when a later page returns nothing.
     */
    private var pageNumber = 1
    /**
     * Keyword of the results on screen, saved on each page-1 request; load-more uses it instead of
     * keyword, which follows every edit in the box.
     */
    private var loadedKeyword = ""
    /**
     * Category of the mode-8 results on screen, saved with loadedKeyword so later pages keep the
     * same category filter.
     */
    private var gdjCatId = ""
    private var resultList = ArrayList<SearchResultNewBean>()
    private var resultAdapter = SearchResultNewAdapter()

    private var resultGdjList = ArrayList<GdjSearchBean>()
    private var resultGdjAdapter = SearchResultGdjAdapter()

    private var resultJhyList = ArrayList<JhySearchBean>()
    private var resultJhyAdapter = SearchResultJhyAdapter()

    /**
     * Comma-separated resource-type filter for the current mode; initPopView replaces it per mode,
     * and position 0 of a type row maps back to it.
     */
    var keywordKey =
        "DIC_RESOURCE_TYPE_1,DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_7,DIC_RESOURCE_TYPE_10,DIC_RESOURCE_TYPE_9,DIC_RESOURCE_TYPE_5,DIC_RESOURCE_TYPE_26," +
                "DIC_RESOURCE_TYPE_34,DIC_RESOURCE_TYPE_2,DIC_RESOURCE_TYPE_3,DIC_RESOURCE_TYPE_36,DIC_RESOURCE_TYPE_49,DIC_RESOURCE_TYPE_28"
    /**
     * Suggestion data and adapter, used both by the inline list under the box and by the
     * suggestion popup.
     */
    val listSearchData = ArrayList<MoHuSearch>()
    val listSearchAdapt = SearchContentAdapt(listSearchData)
    private lateinit var popSearchWindow: CustomPopWindow
    /**
     * Each label row keeps its list and adapter as fields; the builders clear and refill the list
     * in place, so whichever adapter initAllCategory bound sees the change on notify.
     */
    private val labelList = ArrayList<resTypes>()
    private val labelAdapt = SearchOneLabelAdapter(labelList)
    private val labelOtherList = ArrayList<resOtherTypes>()
    private val labelOhterAdapt = SearchOtherLabelAdapter(labelOtherList)
    private val labelKzbList = ArrayList<resTypes>()
    private val labelKzbAdapt = SearchKzbLabelAdapter(labelKzbList)
    private val labelGdjList = ArrayList<GdjFlBean>()
    private val labelGdjAdapt = SearchGdjLabelAdapter(labelGdjList)
    private val labelDateList = ArrayList<dates>()
    private val labelDateAdapt = SearchDateLabelAdapter(labelDateList)
    /**
     * Type filter chosen in a label row; load-more sends it when selectAllCate is "2", and a year
     * tap combines with it.
     */
    private var teamType = ""
    /**
     * Year filter, empty meaning no year; every new search and every type tap clears it.
     */
    private var dateType = ""
    /**
     * Category groups that initAllCategory asks for on each new search, set per mode in
     * initPopView.
     */
    private var selectType = "resType,date"
    /**
     * "1" makes load-more page with keywordKey, "2" with teamType; a type or year tap sets "2", a
     * fresh search or mode change sets "1".
     */
    private var selectAllCate = "1"
    var categoryIds = ""
    /**
     * Search mode "1" to "8", read by initResult, initAllCategory, showSearch and load-more to
     * choose adapter, label rows and request.
     */
    var bigAllCate = "1"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_search)
        findViewById<TextView>(R.id.tv_search_cancel).setOnClickListener {
            finish()
        }
        // Wiring comes before the first request: initPopwindow fills the mode list through
        // initData, initResult binds the grid, and only then does the initial empty-keyword search
        // over all types run.
        initKeyData()
        initView()
        val showSelect = findViewById<LinearLayoutCompat>(R.id.show_select)
        initPopwindow(showSelect)
        initResult()
        initNetWork("", 1, keywordKey, "")
        // 分类
        initAllCategory(selectType, "")
    }

    /**
     * Sets up the inline suggestion list and the touch that hides it; picking a suggestion runs it
     * as a new search in the current mode.
     */
    private fun initKeyData() {

        // Returns false, so the root view does not consume the touch and other views still get it.
        findViewById<ConstraintLayout>(R.id.root_view).setOnTouchListener { v, event ->
            val x = event.rawX
            val y = event.rawY
            val rect = Rect()
            val view = findViewById<RecyclerView>(R.id.recyler_search_mohu_labal)
            view.getGlobalVisibleRect(rect)
            if (!rect.contains(x.toInt(), y.toInt())) {//触摸位置不在联想列表区域内时隐藏联想列表
                findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).visibility = View.GONE
            }
            false
        }
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).adapter = listSearchAdapt
        listSearchAdapt.setItemClick { position, record ->
            findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).apply {
                visibility = View.GONE
            }
            // A picked suggestion replaces the keyword and restarts from page 1, with
            // selectAllCate "1" so load-more pages over keywordKey.
            keyword = "${record.res_name}"
            selectAllCate = "1"
            pageNumber = 1
            if (bigAllCate == "8") {
                initGdjListNetWork(keyword, pageNumber, "")

            } else {
                dateType = ""
                initNetWork(keyword, pageNumber, keywordKey, dateType)
                // Resetting teamType to the full list means a year tap after this search filters
                // across all types of the mode.
                teamType = keywordKey
            }
            // 分类
            initAllCategory(selectType, "")
            findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Binds the grid to the list and adapter of the current mode, always two columns; it runs on
     * each keystroke and search, so a mode switch takes effect at the next one.
     */
    private fun initResult() {
        if (bigAllCate == "8") {
            val layoutManager = GridLayoutManager(this, 2)
            findViewById<RefreshRecyclerView>(R.id.rv_result).layoutManager = layoutManager
            resultGdjAdapter.data = resultGdjList
            findViewById<RefreshRecyclerView>(R.id.rv_result).adapter =
                resultGdjAdapter
        } else if (bigAllCate == "9") {
            val layoutManager = GridLayoutManager(this, 2)
            findViewById<RefreshRecyclerView>(R.id.rv_result).layoutManager = layoutManager
            resultJhyAdapter.data = resultJhyList
            findViewById<RefreshRecyclerView>(R.id.rv_result).adapter =
                resultJhyAdapter
        } else {
            val layoutManager = GridLayoutManager(this, 2)
            findViewById<RefreshRecyclerView>(R.id.rv_result).layoutManager = layoutManager
            resultAdapter.data = resultList
            findViewById<RefreshRecyclerView>(R.id.rv_result).adapter =
                resultAdapter
        }

        // Opens the tapped general result through the private startActivity below, passing its
        // dicType, id, num and specialAppUrl; position indexes resultList, which is that adapter's
        // data.
        resultAdapter.setOnItemClickListener(
            OnItemClickListener { adapter, view, position ->
                findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).apply {
                    visibility = View.GONE
                }
                val bean = resultList[position]
                startActivity(
                    bean.dicType,
                    "${bean.id}",
                    bean.num,
                    bean.specialAppUrl!!
                )
            })
        // Pull-to-refresh is turned off; from this view only load-more sends requests.
        findViewById<RefreshRecyclerView>(R.id.rv_result).setEnableRefresh(false)
        // Next-page dispatch: mode "8" pages with loadedKeyword and gdjCatId, otherwise
        // selectAllCate picks keywordKey ("1") or teamType ("2"). After a type tap, for example,
        // page 2 is asked for with that type and the current dateType.
        findViewById<RefreshRecyclerView>(R.id.rv_result).setOnLoadMoreListener { refreshLayout ->
            pageNumber += 1
            if (bigAllCate == "8") {
                initGdjListNetWork(loadedKeyword, pageNumber, gdjCatId)
            } else if (selectAllCate == "1") {
                initNetWork(loadedKeyword, pageNumber, keywordKey, dateType)
            } else if (selectAllCate == "2") {
                initNetWork(loadedKeyword, pageNumber, teamType, dateType)
            }
        }
    }

    private fun initView() {
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }

            // A non-empty edit stores the keyword, rebinds the grid for the current mode and asks
            // for suggestions; clearing the box only hides the suggestion list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.toString())) {
                    keyword = s.toString()
                    initResult()
                    initMohuSearch()
                } else {
                    findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).apply {
                        visibility = View.GONE
                    }
                }

            }
        })
        // The keyboard search action runs the full search; returning false leaves the event
        // unconsumed.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                showSearch()
            }
            false
        }
    }

    /**
     * Starts a fresh query from the box text in the current mode and refreshes the category rows;
     * an empty box shows a toast and sends nothing.
     */
    private fun showSearch() {
        findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).apply {
            visibility = View.GONE
        }
        initResult()

        // Trimmed and stripped of newlines, so "  tea\n" is searched as "tea".
        keyword = findViewById<EditText>(R.id.et_search).text.toString().trim().replace("\n", "")
        if (keyword.isNotEmpty()) {
            pageNumber = 1
            if (bigAllCate == "8") {
                initGdjListNetWork(keyword, pageNumber, "")

            } else {
                // A new search drops the year filter and widens the type filter back to the mode's
                // full keywordKey.
                dateType = ""
                teamType = keywordKey
                initNetWork(keyword, pageNumber, keywordKey, "")
            }
            // 分类
            initAllCategory(selectType, "")
        } else {
            showToast("请输入关键字")
        }
    }

    /**
     * Fetches one page of mode-9 results into resultJhyList with the same page-1 rules as
     * initGdjListNetWork, but it saves no loadedKeyword and never lowers the page number.
     */
    private fun initJhyListNetWork(keyword: String, pageNumber: Int) {
        if (pageNumber == 1) {
            showProgress()
        }
        // The bind callback reads the reply from data.element, and a null there counts as no
        // result.
        var data = Ref.ObjectRef<JhySearchListBean>()
        data.element = null
        val observable = jhyListRequest(keyword, pageNumber, data)

        observable.bind(this) {
            // On page 1 a missing reply, a missing count or a zero count each show the no-result
            // view and stop; later pages skip these checks.
            if (pageNumber == 1) {
                if (data.element == null) {
                    findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                    findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                    dismissProgress()
                    return@bind
                } else if (data.element?.count == null) {
                    findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                    findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                    dismissProgress()
                    return@bind
                } else if (data.element?.count == 0) {
                    findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                    findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                    dismissProgress()
                    return@bind
                }
            }
            data.element?.let {
                it.data?.let { it1 ->
                    if (pageNumber == 1) {
                        findViewById<TextView>(R.id.tv_search_result).text = Html.fromHtml(
                            "搜索 “<font color=\"#d40000\">$keyword</font>”共找到<font color=\"#d40000\">${data.element?.count}</font>个结果"
                        )
                        // Page 1 replaces the list contents; later pages only append to them.
                        resultJhyList.clear()
                        if (it1.isEmpty()) {
                            findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                            findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                        } else {
                            findViewById<NestedScrollView>(R.id.layout_no_result).setGone()
                            findViewById<LinearLayout>(R.id.layout_search_result).setVisible()
                        }
                    }
                    resultJhyList.addAll(it1)
                    resultJhyAdapter.notifyDataSetChanged()

                    dismissProgress()
                }
            }
            // Closes the load-more spinner on every reply that gets past the page-1 checks.
            findViewById<RefreshRecyclerView>(R.id.rv_result).finishLoadMore()
        }

    }

    /**
     * Rebuilds the mode-1 type row: a leading entry with DIC_RESOURCE_TYPE_100 and the summed
     * count, then the server's types, with position 0 selected; a null or empty input just empties
     * the row.
     */
    private fun initLabalList(teamTypeList: List<resTypes>?) {
        if (teamTypeList == null || teamTypeList.isEmpty()) {
            labelList.clear()
            labelAdapt.notifyDataSetChanged()
        } else {
            labelList.clear()
            val model = resTypes()
            // Each resNum must be a non-null decimal string, or !! and toInt() throw; "3", "5" and
            // "12" give a leading count of "20".
            var all = 0
            teamTypeList.forEach {
                all += it.resNum!!.toInt()
            }
            model.resource_type_dic = "DIC_RESOURCE_TYPE_100"
            model.resNum = "${all}"

            labelList.add(model)
            labelList.addAll(teamTypeList)
            labelAdapt.setPostion(0)
            labelAdapt.notifyDataSetChanged()
            // A tap sets the type filter (position 0 means the whole keywordKey), reloads only the
            // year row for that type and restarts the results from page 1 with no year.
            labelAdapt.setOnItemLLChildClickListener(object :
                SearchOneLabelAdapter.OnItemLLChildClickListener {
                override fun onItemChildClick(position: Int, recommedLiveBean: resTypes?) {
                    selectAllCate = "2"
                    labelAdapt.setPostion(position)
                    labelAdapt.notifyDataSetChanged()
                    // initAllCategory with "date" neither rebinds nor rebuilds the type row, so
                    // the tapped selection survives while the year row is replaced.
                    teamType =
                        if (position == 0) keywordKey else recommedLiveBean?.resource_type_dic.toString()
                    // 分类
                    initAllCategory("date", teamType)
                    pageNumber = 1
                    dateType = ""
                    initNetWork(keyword, pageNumber, teamType, dateType)
                }

            })
        }
    }

    /**
     * Type row for modes "3" to "7": like initLabalList, but the leading entry has an empty count
     * and a tap reloads results without refreshing any other row.
     */
    private fun initKzbLabalList(teamTypeList: List<resTypes>?) {
        if (teamTypeList == null || teamTypeList.isEmpty()) {
            labelKzbList.clear()
            labelKzbAdapt.notifyDataSetChanged()
        } else {
            labelKzbList.clear()
            val model = resTypes()
            model.resource_type_dic = "DIC_RESOURCE_TYPE_100"
            model.resNum = ""
            labelKzbList.add(model)
            labelKzbList.addAll(teamTypeList)
            labelKzbAdapt.setPostion(0)
            labelKzbAdapt.notifyDataSetChanged()
            labelKzbAdapt.setOnItemLLChildClickListener(object :
                SearchKzbLabelAdapter.OnItemLLChildClickListener {
                override fun onItemChildClick(position: Int, recommedLiveBean: resTypes?) {
                    selectAllCate = "2"
                    labelKzbAdapt.setPostion(position)
                    labelKzbAdapt.notifyDataSetChanged()
                    // The type is read from labelKzbList at the tapped position, so position 1 is
                    // the first server type after the leading entry.
                    teamType =
                        if (position == 0) keywordKey else labelKzbList[position].resource_type_dic.toString()
                    pageNumber = 1
                    dateType = ""
                    initNetWork(keyword, pageNumber, teamType, dateType)
                }

            })
        }
    }

    /**
     * Mode-2 category row led by a 全部 entry with an empty category_id; a tap stores categoryIds
     * ("658" for position 0) and reruns page 1 over keywordKey with no year, leaving selectAllCate
     * unchanged.
     */
    private fun initOtherLabalList(teamTypeList: List<resOtherTypes>?) {
        if (teamTypeList == null || teamTypeList.isEmpty()) {
            labelOtherList.clear()
            labelOhterAdapt.notifyDataSetChanged()
        } else {
            labelOtherList.clear()

            val model = resOtherTypes()
            model.category_id = ""
            model.category_name = "全部"

            labelOtherList.add(model)
            labelOtherList.addAll(teamTypeList)
            labelOhterAdapt.setPostion(0)
            labelOhterAdapt.notifyDataSetChanged()
            labelOhterAdapt.setOnItemLLChildClickListener(object :
                SearchOtherLabelAdapter.OnItemLLChildClickListener {
                override fun onItemChildClick(position: Int, recommedLiveBean: resOtherTypes?) {
                    labelOhterAdapt.setPostion(position)
                    labelOhterAdapt.notifyDataSetChanged()
                    categoryIds =
                        if (position == 0) "658" else labelOtherList[position].category_id.toString()
                    pageNumber = 1
                    dateType = ""
                    initNetWork(keyword, pageNumber, keywordKey, dateType)
                }

            })
        }
    }

    /**
     * Year row led by a 全部 entry; a tap sets dateType (empty for position 0, otherwise updateYear)
     * and reruns page 1 with the current teamType, so the type and year filters combine.
     */
    private fun initLabalDateList(teamTypeList: List<dates>?) {
        if (teamTypeList == null || teamTypeList.isEmpty()) {
            labelDateList.clear()
            labelDateAdapt.notifyDataSetChanged()
        } else {
            labelDateList.clear()
            val model = dates()
            model.updateYear = "全部"
            labelDateList.add(model)
            labelDateList.addAll(teamTypeList)
            labelDateAdapt.setPostion(0)
            labelDateAdapt.notifyDataSetChanged()
            labelDateAdapt.setOnItemLLChildClickListener(object :
                SearchDateLabelAdapter.OnItemLLChildClickListener {
                override fun onItemChildClick(position: Int, recommedLiveBean: dates?) {
                    selectAllCate = "2"
                    labelDateAdapt.setPostion(position)
                    labelDateAdapt.notifyDataSetChanged()
                    dateType =
                        if (position == 0) "" else labelDateList[position].updateYear.toString()
                    pageNumber = 1
                    initNetWork(keyword, pageNumber, teamType, dateType)
                }

            })
        }
    }

    // 所有分类
    private fun initAllCategory(type: String, selectTypeOne: String) {

        // Points the category row at the adapter for the current mode. Mode "1" also shows the
        // year row and keeps the type row bound when only years are reloaded; modes "2" to "8"
        // hide the year row.
        if (bigAllCate == "1") {
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility = View.VISIBLE
            if (type != "date") {
                findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager =
                    AutoHeightLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelAdapt
            }
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).layoutManager =
                AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).adapter = labelDateAdapt

        } else if (bigAllCate == "2") {
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager =
                AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelOhterAdapt
        } else if (bigAllCate == "3") {
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager =
                AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelKzbAdapt
        } else if (bigAllCate == "4") {
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager =
                AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelKzbAdapt
        } else if (bigAllCate == "5") {
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager =
                AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelKzbAdapt
        } else if (bigAllCate == "6") {
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager =
                AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelKzbAdapt
        } else if (bigAllCate == "7") {
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager =
                AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelKzbAdapt
        } else if (bigAllCate == "8") {
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager =
                AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelGdjAdapt
        }
        // Mode "8" takes its categories from a separate request and ignores type and
        // selectTypeOne; the other modes send a type list and the category groups named by type.
        if (bigAllCate == "8") {
            var data = Ref.ObjectRef<GdjFlListBean>()
            data.element = null
            val observable = gdjCategoryRequest(this, data)
            observable.bind(this) {
                if (data.element == null) {
                    return@bind
                } else if (data.element?.data == null) {
                    return@bind
                }
                initGdjCateGory(data.element?.data)
            }
        } else {
            var group_user_id = Ref.ObjectRef<String>()
            group_user_id.element = ""
            // An empty selectTypeOne falls back to the whole keywordKey, so a fresh search asks
            // for categories across every type of the mode.
            group_user_id.element =
                if (TextUtils.isEmpty(selectTypeOne)) keywordKey else selectTypeOne
            var data = Ref.ObjectRef<datesAndResBeanTypes>()
            data.element = null
            val observable = allCategoryRequest(this, group_user_id, type, data)
            // The reply is routed by bigAllCate as it stands when the reply arrives. Each list is
            // passed on only when present, so a missing list leaves its row as it was.
            observable.bind(this) {
                if (data.element == null) {
                    return@bind
                }
                var returnData = data.element?.returnData
                if (bigAllCate == "1") {
                    // type "date" comes from a type-label tap, so only the year row is rebuilt
                    // here.
                    if (type != "date") {
                        if (returnData?.resTypes != null) {
                            initLabalList(data.element?.returnData?.resTypes)
                        }
                    }
                    if (returnData?.dates != null) {
                        initLabalDateList(data.element?.returnData?.dates)
                    }

                } else if (bigAllCate == "2") {
                    if (returnData?.categoryIds != null) {
                        initOtherLabalList(data.element?.returnData?.categoryIds)
                    }
                } else if (bigAllCate == "3") {
                    if (returnData?.resTypes != null) {
                        initKzbLabalList(data.element?.returnData?.resTypes)
                    }
                } else if (bigAllCate == "4") {
                    if (returnData?.resTypes != null) {
                        initKzbLabalList(data.element?.returnData?.resTypes)
                    }
                } else if (bigAllCate == "5") {
                    if (returnData?.resTypes != null) {
                        initKzbLabalList(data.element?.returnData?.resTypes)
                    }
                } else if (bigAllCate == "6") {
                    if (returnData?.resTypes != null) {
                        initKzbLabalList(data.element?.returnData?.resTypes)
                    }
                } else if (bigAllCate == "7") {
                    if (returnData?.resTypes != null) {
                        initKzbLabalList(data.element?.returnData?.resTypes)
                    }
                }

            }
        }

    }

    /**
     * 模糊搜索
     */
    private fun initMohuSearch() {

        // Hides and empties the suggestion list before sending; it appears again only when a reply
        // for the same keyword arrives.
        findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).apply {
            visibility = View.GONE
        }
        listSearchData.clear()

        var data = Ref.ObjectRef<MoHuListSearch>()
        data.element = null
        // Snapshot of the keyword this request is for; a reply that arrives after the text has
        // changed is dropped and cannot overwrite newer suggestions.
        val requestKeyword = keyword
        val observable = mohuSearchRequest(this, data)
        observable.bind(this) {
            if (requestKeyword != keyword) {
                return@bind
            }
            // A null reply leaves the list hidden but tells the adapter it is now empty.
            if (data.element == null) {
                listSearchAdapt.notifyDataSetChanged()
                return@bind
            }
            findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).apply {
                visibility = View.VISIBLE
            }
            if (data.element?.returnData != null) {
                listSearchData.clear()
                listSearchData.addAll(data.element!!.returnData!!)
                listSearchAdapt.notifyDataSetChanged()
            } else {
                listSearchAdapt.notifyDataSetChanged()
            }
        }

    }

    /**
     * 赶大集分类
     */
    private fun initGdjCateGory(data: List<GdjFlBean>?) {
        // Mode-8 category row led by a 全部 entry whose empty value means no category; a tap
        // restarts the mode-8 results from page 1 in the chosen category.
        if (data == null || data.isEmpty()) {
            labelGdjList.clear()
            labelGdjAdapt.notifyDataSetChanged()
        } else {
            labelGdjList.clear()
            var model = GdjFlBean()
            model.label = "全部"
            model.value = ""
            labelGdjList.add(model)
            labelGdjList.addAll(data)
            labelGdjAdapt.setPostion(0)
            labelGdjAdapt.notifyDataSetChanged()
            labelGdjAdapt.setOnItemLLChildClickListener(object :
                SearchGdjLabelAdapter.OnItemLLChildClickListener {
                override fun onItemChildClick(position: Int, recommedLiveBean: GdjFlBean?) {
                    labelGdjAdapt.setPostion(position)
                    labelGdjAdapt.notifyDataSetChanged()
                    val catId =
                        if (position == 0) "" else labelGdjList[position].value
                    pageNumber = 1
                    initGdjListNetWork(keyword, pageNumber, catId.toString())
                }

            })
        }
    }

    // 赶大集
    fun initGdjListNetWork(keyword: String, pageNumber: Int = 1, catId: String) {
        // Page 1 records the keyword and category that load-more will reuse; later pages keep them
        // as they are.
        if (pageNumber == 1) {
            loadedKeyword = keyword
            gdjCatId = catId
            showProgress()
        }
        var data = Ref.ObjectRef<GdjSearchListBean>()
        data.element = null
        val observable = gdjListRequest(keyword, catId, pageNumber, data)

        observable.bind(this) {
            if (pageNumber == 1) {
                if (data.element == null) {
                    findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                    findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                    dismissProgress()
                    return@bind
                } else if (data.element?.count == null) {
                    findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                    findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                    dismissProgress()
                    return@bind
                } else if (data.element?.count == 0) {
                    findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                    findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                    dismissProgress()
                    return@bind
                }
            }
            // Page 1 clears the list and sets the header with the total count before appending;
            // later pages append behind what is shown.
            data.element?.let {
                it.data?.let { it1 ->
                    if (pageNumber == 1) {
                        findViewById<TextView>(R.id.tv_search_result).text = Html.fromHtml(
                            "搜索 “<font color=\"#d40000\">$keyword</font>”共找到<font color=\"#d40000\">${data.element?.count}</font>个结果"
                        )
                        resultGdjList.clear()
                        if (it1.isEmpty()) {
                            findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                            findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                        } else {
                            findViewById<NestedScrollView>(R.id.layout_no_result).setGone()
                            findViewById<LinearLayout>(R.id.layout_search_result).setVisible()
                        }
                    }
                    resultGdjList.addAll(it1)
                    resultGdjAdapter.notifyDataSetChanged()

                    dismissProgress()
                }
            }
            // A later page that fails or comes back empty hands its page number back, so the
            // next pull asks for the same page again.
            if (pageNumber > 1 && data.element?.data.isNullOrEmpty()
                && this@SearchNewActivity.pageNumber == pageNumber
            ) {
                // The equality check skips the rollback once a newer action has moved the counter,
                // such as a fresh search that set it to 1. Otherwise page 3 coming back empty sets
                // it to 2, and the next pull asks for 3 again.
                this@SearchNewActivity.pageNumber = pageNumber - 1
            }
            findViewById<RefreshRecyclerView>(R.id.rv_result).finishLoadMore()
        }

    }

    /**
     * Parameters shadow the fields of the same names: keywordKey here is the type list to send
     * (keywordKey or teamType) and year is the date filter, while this@SearchNewActivity reaches
     * the shared page counter.
     */
    fun initNetWork(keyword: String, pageNumber: Int = 1, keywordKey: String, year: String) {
        if (pageNumber == 1) {
            loadedKeyword = keyword
            showProgress()
        }
        var data = Ref.ObjectRef<SearchResultListNewBean>()
        data.element = null
        val observable = netWorkRequest(this, keyword, pageNumber, keywordKey, year, data)
        observable.bind(this) {
            // Page-1 failure rules match initGdjListNetWork but test totalRow instead of count.
            if (pageNumber == 1) {
                if (data.element == null) {
                    findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                    findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                    dismissProgress()
                    return@bind
                } else if (data.element?.totalRow == null) {
                    findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                    findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                    dismissProgress()
                    return@bind
                } else if (data.element?.totalRow == 0) {
                    findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                    findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                    dismissProgress()
                    return@bind
                }
            }
            data.element?.returnData?.let {
                if (pageNumber == 1) {
                    findViewById<TextView>(R.id.tv_search_result).text = Html.fromHtml(
                        "搜索 “<font color=\"#d40000\">$keyword</font>”共找到<font color=\"#d40000\">${data.element?.totalRow}</font>个结果"
                    )
                    resultList.clear()
                    if (data.element?.returnData!!.isEmpty()) {
                        findViewById<NestedScrollView>(R.id.layout_no_result).setVisible()
                        findViewById<LinearLayout>(R.id.layout_search_result).setGone()
                    } else {
                        findViewById<NestedScrollView>(R.id.layout_no_result).setGone()
                        findViewById<LinearLayout>(R.id.layout_search_result).setVisible()
                    }
                }
                // Rows are passed through SearchTypeUtil.resultNewList before they are appended to
                // resultList.
                resultList.addAll(SearchTypeUtil.resultNewList(it))
                resultAdapter.notifyDataSetChanged()

                dismissProgress()
            }
            // A later page that fails or comes back empty hands its page number back, so the
            // next pull asks for the same page again.
            if (pageNumber > 1 && data.element?.returnData.isNullOrEmpty()
                && this@SearchNewActivity.pageNumber == pageNumber
            ) {
                this@SearchNewActivity.pageNumber = pageNumber - 1
            }
            findViewById<RefreshRecyclerView>(R.id.rv_result).finishLoadMore()
        }

    }

    // 搜索Popwindow
    fun initSearchPopwindow(editLabal: EditText) {
        // Shows the suggestions in a focusable dropdown 10 px below the edit box, inflated from
        // the same layout as the mode list.
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.module_dialog_search, null)
        initSearchPopView(contentView)
        popSearchWindow = CustomPopWindow.PopupWindowBuilder(this)
            .setView(contentView)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .create()
        popSearchWindow.showAsDropDown(editLabal, 0, 10)

    }

    private fun initSearchPopView(contentView: View?) {
        val recyclerSearch =
            contentView?.findViewById<RecyclerView>(R.id.show_search_recyler) as RecyclerView
        recyclerSearch.layoutManager = LinearLayoutManager(this)
        recyclerSearch.adapter = listSearchAdapt
        // Picking a suggestion here runs it as a new search in the current mode, refreshes the
        // category rows and closes this popup.
        listSearchAdapt.setItemClick { position, record ->
            keyword = "${record.res_name}"
            selectAllCate = "1"
            pageNumber = 1
            if (bigAllCate == "8") {
                initGdjListNetWork(keyword, pageNumber, "")
            } else {
                dateType = ""
                initNetWork(keyword, pageNumber, keywordKey, dateType)
                teamType = keywordKey
            }
            // 分类
            initAllCategory(selectType, "")
            popSearchWindow.dissmiss()
        }
    }

    // 选择所有栏目类型
    private fun initPopwindow(selectLl: LinearLayoutCompat) {
        // The content view is inflated once and reused, while a new popup is built around it on
        // each tap of the mode row.
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.module_dialog_search, null)
        initPopView(contentView)
        selectLl.setOnClickListener {
            findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).apply {
                visibility = View.GONE
            }
            popWindow = CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
            popWindow.showAsDropDown(selectLl, 0, 10)
        }
    }

    private fun initPopView(contentView: View?) {
        val recyclerSearch =
            contentView?.findViewById<RecyclerView>(R.id.show_search_recyler) as RecyclerView
        recyclerSearch.layoutManager = LinearLayoutManager(this)
        recyclerSearch.adapter = listAdapt
        // Each mode id sets the type list, category groups, category ids and bigAllCate together
        // before showSearch runs the box text in that mode; id "8" changes only bigAllCate and
        // keeps the other fields.
        listAdapt.setItemClick { position, record ->
            findViewById<TextView>(R.id.show_select_name).text = record.name
            selectAllCate = "1"
            if (record.id == "1") {
                keywordKey =
                    "DIC_RESOURCE_TYPE_1,DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_7,DIC_RESOURCE_TYPE_10,DIC_RESOURCE_TYPE_9,DIC_RESOURCE_TYPE_5,DIC_RESOURCE_TYPE_26," +
                            "DIC_RESOURCE_TYPE_34,DIC_RESOURCE_TYPE_2,DIC_RESOURCE_TYPE_3,DIC_RESOURCE_TYPE_36,DIC_RESOURCE_TYPE_49,DIC_RESOURCE_TYPE_28"
                selectType = "resType,date"
                categoryIds = ""
                bigAllCate = "1"
            } else if (record.id == "2") {
                keywordKey = "DIC_RESOURCE_TYPE_5"
                selectType = "categoryId,date"
                categoryIds = "658"
                bigAllCate = "2"

            } else if (record.id == "3") {
                keywordKey = "DIC_RESOURCE_TYPE_1,DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_28"
                selectType = "resType"
                categoryIds = "172,1709,2507"
                bigAllCate = "3"

            } else if (record.id == "4") {
                keywordKey = "DIC_RESOURCE_TYPE_5,DIC_RESOURCE_TYPE_26"
                selectType = "resType,date"
                categoryIds = "1580,2543"
                bigAllCate = "4"

            } else if (record.id == "5") {
                keywordKey =
                    "DIC_RESOURCE_TYPE_34,DIC_RESOURCE_TYPE_36,DIC_RESOURCE_TYPE_49"
                bigAllCate = "5"
                categoryIds = "1684,1674,1714,2412"
                selectType = "resType,date"

            } else if (record.id == "6") {
                keywordKey = "DIC_RESOURCE_TYPE_7,DIC_RESOURCE_TYPE_9,DIC_RESOURCE_TYPE_10"
                bigAllCate = "6"
                categoryIds = "1879,105,106,1898,1901"
                selectType = "resType"

            } else if (record.id == "7") {
                keywordKey = "DIC_RESOURCE_TYPE_2,DIC_RESOURCE_TYPE_3"
                selectType = "resType"
                categoryIds = "2492"
                bigAllCate = "7"

            } else if (record.id == "8") {
                bigAllCate = "8"
            }
            // If the box is empty, showSearch only shows a toast, yet the new mode and label text
            // stay in place.
            showSearch()

            popWindow.dissmiss()

        }
        // Fills the mode list when the popup is prepared in onCreate; initData appends without
        // clearing, so a second call would list every mode twice.
        initData()
    }

    /**
     * 所有数据类型
     */
    fun initData() {
        // Ids "1" to "8" in display order; initPopView matches the id, not the position.
        var model1 = SearchHeadBean()
        model1.name = "全部"
        model1.id = "1"
        listData.add(model1)
        var model2 = SearchHeadBean()
        model2.name = "汇资讯"
        model2.id = "2"
        listData.add(model2)
        var model3 = SearchHeadBean()
        model3.name = "看直播"
        model3.id = "3"
        listData.add(model3)
        var model4 = SearchHeadBean()
        model4.name = "享活动"
        model4.id = "4"
        listData.add(model4)
        var model5 = SearchHeadBean()
        model5.name = "学才艺"
        model5.id = "5"
        listData.add(model5)
        var model7 = SearchHeadBean()
        model7.name = "逛场馆"
        model7.id = "6"
        listData.add(model7)
        var model8 = SearchHeadBean()
        model8.name = "读好书"
        model8.id = "7"
        listData.add(model8)
        var model9 = SearchHeadBean()
        model9.name = "赶大集"
        model9.id = "8"
        listData.add(model9)

        listAdapt.notifyDataSetChanged()
    }

    /**
     * Private overload that opens a result by its dicType: type 18 opens num as a web address, the
     * two trade types build H5 addresses from the id s, and any other type goes to JumpUtil with
     * the id and appurl.
     */
    private fun startActivity(
        type: String?,
        s: String?,
        num: String? = "0",
        appurl: String?
    ) {
        when (type) {
            "DIC_RESOURCE_TYPE_18" -> {
                // Only a num that starts with "http" is opened; anything else, including the
                // default "0", shows a toast instead.
                if (!TextUtils.isEmpty(num) && num!!.startsWith("http")) {
                    WebViewActivity.startWebViewActivity(this, num, "详情")
                } else {
                    ToastUtils.showShort("网址参数不正确！")
                }
            }
            "DIC_RESOURCE_TRADE_DEMAND" -> {
                // The id is appended straight onto the getTransactionNeedH5 prefix, while the
                // service type passes it to getTransactionH5 to build the address.
                WebViewActivity.startWebViewActivity(
                    this,
                    HttpUrls.getTransactionNeedH5 + s,
                    "全国公共文化和旅游产品交易平台"
                )
            }
            "DIC_RESOURCE_TRADE_SERVICE" -> {
                WebViewActivity.startWebViewActivity(
                    this,
                    HttpUrls.getTransactionH5(s),
                    "全国公共文化和旅游产品交易平台"
                )
            }
            else -> {
                JumpUtil.startWebViewActivity(this, type, s, null, null, appurl)
            }
        }

    }

}
