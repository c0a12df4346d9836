/*
 * Drives a search screen in which a top-level category, picked from a popup menu, decides four
 * things: which resource types are queried, which chip rows appear, which result adapter is used
 * and which loader runs. The chip rows can be type, year, secondary category or the Gdj
 * categories. A query starts from the edit box's search action, a picked suggestion or a menu
 * choice, and flows through showSearch into initNetWork or initGdjListNetWork, while
 * initAllCategory refreshes the chip rows. Chip taps, the biaoqian chips and the two sort toggles
 * rerun page 1 with the current filters, and load-more appends later pages. These handlers share
 * mutable fields (bigAllCate, selectAllCate, teamType, dateType, listType, keyword, pageNumber),
 * so each must set them before calling a loader.
 */
package com.elritia.cc.phone.search.activity

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.example.zhouwei.library.CustomPopWindow
import com.welberel.library_base.util.AnyTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.bean.home.search.SearchHeadBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.search.adapter.SearchRecommendAdapter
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
import com.elritia.cc.phone.search.bean.SearchRecommendBean
import com.elritia.cc.phone.search.bean.SearchRecommendListBean
import com.elritia.cc.phone.search.bean.SearchResultListNewBean
import com.elritia.cc.phone.search.bean.SearchResultNewBean
import com.elritia.cc.phone.search.bean.dates
import com.elritia.cc.phone.search.bean.datesAndResBeanTypes
import com.elritia.cc.phone.search.bean.resOtherTypes
import com.elritia.cc.phone.search.bean.resTypes
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.activity.SearchBiaoqianAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.SearchDateLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.SearchGdjLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.SearchKzbLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.SearchOneLabelAdapter
import com.elritia.cc.phone.ui.adapter.home.activity.SearchOtherLabelAdapter
import com.elritia.cc.phone.ui.adapter.search.SearchAdapt
import com.elritia.cc.phone.ui.adapter.search.SearchContentAdapt
import com.elritia.cc.phone.ui.widget.MoreSearchXgtjDialog
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.SearchTypeUtil
import com.mx.welronia.manager.AutoHeightLayoutManager

class SearchOtherNewActivity: BaseStatisticActivity() {
    /**
     * Menu entries for the category popup, filled by initData and held by reference in listAdapt,
     * so any change must be followed by notifyDataSetChanged.
     */
    val listData = arrayListOf<SearchHeadBean>() //弹窗集合
    val listAdapt = SearchAdapt(listData)
    var listKeyData = arrayListOf<String>() //搜索历史
    /**
     * Current query text. It is updated on each non-empty edit, by showSearch (trimmed, newlines
     * removed) and by a picked suggestion. Chip and sort handlers send this value, not
     * loadedKeyword.
     */
    var keyword=""
    /**
     * Page of the latest request. Every new query or filter change resets it to 1, load-more
     * raises it, and it is lowered again when a later page comes back empty.
     */
    private var pageNumber = 1
    /**
     * Keyword of the last page-1 request made through initNetWork or initGdjListNetWork. Load-more
     * sends this, so typing in the box without searching does not change the query behind later
     * pages.
     */
    private var loadedKeyword = ""
    /**
     * Results for every category except 8 and 9. initResult hands this same list to resultAdapter,
     * and initNetWork clears it on page 1 and appends on later pages.
     */
    private var resultList  = arrayListOf<SearchResultNewBean>()
    private var resultAdapter = SearchResultNewAdapter()

    private var resultGdjList  = arrayListOf<GdjSearchBean>()
    private var resultGdjAdapter = SearchResultGdjAdapter()
    /**
     * Category value of the last Gdj request, kept so load-more asks for further pages of the same
     * category. Empty means the 全部 chip or a fresh search.
     */
    private var gdjCatId=""

    private var resultJhyList  = arrayListOf<JhySearchBean>()
    private var resultJhyAdapter = SearchResultJhyAdapter()
    /**
     * Comma-separated resource types queried when no single type chip is chosen. It starts as the
     * list for menu id 1, and initPopView replaces it on every menu choice except id 8, which
     * leaves it as it was.
     */
    var keywordKey="DIC_RESOURCE_TYPE_1,DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_7,DIC_RESOURCE_TYPE_10,"+
            "DIC_RESOURCE_TYPE_9,DIC_RESOURCE_TYPE_5,DIC_RESOURCE_TYPE_26,DIC_RESOURCE_TYPE_34,DIC_RESOURCE_TYPE_2,"+
            "DIC_RESOURCE_TYPE_3,DIC_RESOURCE_TYPE_36,DIC_RESOURCE_TYPE_49,DIC_RESOURCE_TYPE_28"

    /**
     * Suggestions shown in the dropdown under the edit box. initMohuSearch replaces them
     * wholesale, and the click handler set in initSearchPopView reads them.
     */
    val listSearchData = arrayListOf<MoHuSearch>() //联想搜索
    val listSearchAdapt = SearchContentAdapt(listSearchData)

    /**
     * Type chips for category 1. Index 0 is a synthetic entry whose count is the sum of all the
     * others.
     */
    private val labelList = arrayListOf<resTypes>()
    private val labelAdapt = SearchOneLabelAdapter(labelList)

    /**
     * Fixed chips built by initBiaoqian; the category id of the tapped chip becomes searchType.
     */
    private val biaoqianList = arrayListOf<resOtherTypes>()
    private val biaoqianAdapt = SearchBiaoqianAdapter(biaoqianList)

    /**
     * Secondary category chips for category 2. A tap here sets categoryIds rather than teamType.
     */
    private val labelOtherList = arrayListOf<resOtherTypes>()
    private val labelOhterAdapt = SearchOtherLabelAdapter(labelOtherList)

    /**
     * Type chips shared by categories 3 to 7, which show no year row beside them.
     */
    private val labelKzbList = arrayListOf<resTypes>()
    private val labelKzbAdapt = SearchKzbLabelAdapter(labelKzbList)

    /**
     * Category chips for category 8, fetched through initAllCategoryGdjTask. A tap passes the chip
     * value to initGdjListNetWork.
     */
    private val labelGdjList = arrayListOf<GdjFlBean>()
    private val labelGdjAdapt = SearchGdjLabelAdapter(labelGdjList)

    /**
     * Year chips, shown only for category 1; index 0 stands for every year.
     */
    private val labelDateList = arrayListOf<dates>()
    private val labelDateAdapt = SearchDateLabelAdapter(labelDateList)
    /**
     * Resource types sent when selectAllCate is 2. It holds the chosen type chip's dic, or
     * keywordKey after index 0 is tapped or a fresh search runs.
     */
    private  var teamType=""
    /**
     * Year filter passed as the year argument of initNetWork. Empty means no year chip is chosen,
     * and every type or category change resets it to empty.
     */
    private  var dateType=""

    /**
     * Created anew on each tap of show_select, so the menu handler's dissmiss is only reached
     * after a tap has built it.
     */
    private lateinit var popWindow: CustomPopWindow  //弹出选择搜索菜单
    /**
     * Built only once a suggestion reply arrives. initMohuSearch therefore checks isInitialized
     * before dismissing an earlier one.
     */
    private lateinit var popSearchWindow: CustomPopWindow  //弹出搜索关键字列表

    /**
     * Passed to initAllCategoryTask as the type argument and set by each menu choice. "date" is
     * passed in its place when only the year chips should reload.
     */
    private var selectType="resType,date"
    /**
     * Decides which type list load-more, the sort controls and the biaoqian chips send: 1 sends
     * keywordKey and 2 sends teamType. Chip taps set 2; menu choices and suggestion picks set 1.
     */
    private var selectAllCate="1"
    var categoryIds=""
    /**
     * Top-level category id, "1" to "8", from the popup menu. initResult, initAllCategory,
     * showSearch, load-more and the suggestion handler all branch on it, so it must be set before
     * any of them runs.
     */
    var bigAllCate="1"//切换分类
    /**
     * True means the next tap on that sort control switches to ascending order. showSearch resets
     * both flags to true together with descending order.
     */
    var fbsjBoolean=true
    var fwlBoolean=true
    /**
     * Id of the chosen biaoqian chip, empty for the first one; showSearch clears it.
     */
    var searchType=""//查询搜索关键字
    var orderType="pubTime"//排序类型,提交时间：pubTime，访问量：access
    var orderModel="desc"//排序方式，升序：asc，降序：desc
    /**
     * Picks the empty-result view in initNetWork. With 1 (search box or menu) it shows
     * layout_no_result plus recommendations; with 2 (chip or sort change) it keeps the result
     * layout and shows ll_list_no_data.
     */
    private var listType="1"

    var mMoreDialog = MoreSearchXgtjDialog() //底部推荐资源弹窗

    /**
     * Shown in rv_recommend on the no-result page and refilled by recommendData.
     */
    private var recommendList  = arrayListOf<SearchRecommendBean>()
    private var recommendAdapter = SearchRecommendAdapter()

    /**
     * Order matters here. initView wires the biaoqian row and listeners, and initPopwindow fills
     * the menu through initData. Only then does the first request run: a page-1 query with an
     * empty keyword over keywordKey, followed by loading the type and year chips with the
     * category-1 selectType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_search_other)
        findViewById<TextView>(R.id.tv_search_cancel).setOnClickListener {
            finish()
        }
        initView()
        initRecommend()

        var show_select=findViewById<LinearLayoutCompat>(R.id.show_select)
        initPopwindow(show_select)
        // listType is still "1" here, so an empty first reply shows the no-result page and fetches
        // recommendations.
        initNetWork("",1, keywordKey,"") //全部搜索
        initAllCategory(selectType,"")
    }


    /**
     * Binds rv_recommend as a two-column grid over recommendList. A tap opens the item through the
     * first startActivity overload, so num keeps its default "0".
     */
    private fun initRecommend(){
        val mLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_recommend).layoutManager=mLayoutManager
        recommendAdapter.data = recommendList
        findViewById<RecyclerView>(R.id.rv_recommend).adapter=recommendAdapter
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            val tmpData = recommendList[position]
            startActivity(tmpData.resourceTypeDic,"${tmpData.resourceId}")
        }


    }

    //推荐的数据
    private fun recommendData(){
        // The first lambda stores the reply in tmpData, and the callback ignores its own argument
        // and reads tmpData instead. Only a non-null returnData, mapped by
        // SearchTypeUtil.recommendList, replaces the list, while the progress indicator is
        // dismissed either way.
        var tmpData: SearchRecommendListBean? = null
        AnyTask.bind(
            { tmpData = recommendDataTask() }.createObservable(), this, { data ->
                tmpData?.returnData?.let { SearchTypeUtil.recommendList(it)}?.let {
                    recommendList.clear()
                    recommendList.addAll(it)
                    recommendAdapter.notifyDataSetChanged()
                }
                dismissProgress()
            })
    }

    //跳转链接
    private fun startActivity(type: String?, s: String?, num: String?="0"){
        // Routes by resource type dic. For DIC_RESOURCE_TYPE_18, num is the target address and
        // must start with http. A null or empty num is caught by isEmpty before the non-null
        // assertion, and the default "0" fails the prefix check, so both show a toast. The demand
        // trade type appends s to getTransactionNeedH5, the service type passes s to
        // getTransactionH5, and every other type goes to JumpUtil with type and s.
        when(type){
            "DIC_RESOURCE_TYPE_18"->{
                if (TextUtils.isEmpty(num) || num?.startsWith("http")!!.not()) {
                    ToastUtils.showShort( "网址参数不正确！")
                } else {
                    WebViewActivity.startWebViewActivity(this, num, "详情")
                }
            }
            "DIC_RESOURCE_TRADE_DEMAND"->{//资源需求
                WebViewActivity.startWebViewActivity(
                    this,
                    HttpUrls.getTransactionNeedH5 + s,
                    "全国公共文化和旅游产品交易平台")
            }
            "DIC_RESOURCE_TRADE_SERVICE"->{//资源服务
                WebViewActivity.startWebViewActivity(this, HttpUrls.getTransactionH5(s), "全国公共文化和旅游产品交易平台")
            }
            else->{
                JumpUtil.startWebViewActivity(this, type, s)
            }
        }
    }

    //跳转链接，带应用内地址
    private fun startActivity(type: String?, s: String?, num: String?="0", appurl: String){
        when(type){
            "DIC_RESOURCE_TYPE_18"->{
                if (TextUtils.isEmpty(num) || num?.startsWith("http")!!.not()) {
                    ToastUtils.showShort( "网址参数不正确！")
                } else {
                    WebViewActivity.startWebViewActivity(this, num, "详情")
                }
            }
            "DIC_RESOURCE_TRADE_DEMAND"->{//资源需求
                WebViewActivity.startWebViewActivity(
                    this,
                    HttpUrls.getTransactionNeedH5 + s,
                    "全国公共文化和旅游产品交易平台")
            }
            "DIC_RESOURCE_TRADE_SERVICE"->{//资源服务
                WebViewActivity.startWebViewActivity(this, HttpUrls.getTransactionH5(s), "全国公共文化和旅游产品交易平台")
            }
            else->{
                JumpUtil.startWebViewActivity(this, type, s, null, null,appurl)
            }
        }
    }

    /**
     * Attaches a two-column grid and the result adapter to rv_result by bigAllCate: 8 uses the Gdj
     * list, 9 the Jhy list and anything else resultList. It runs on every non-empty edit and in
     * showSearch, so the adapter matches the menu category before results arrive.
     */
    private fun initResult(){
        if (bigAllCate=="8"){
            val mLayoutManager = GridLayoutManager(this@SearchOtherNewActivity, 2)
            findViewById<RefreshRecyclerView>(R.id.rv_result).layoutManager=mLayoutManager
            resultGdjAdapter.data = resultGdjList
            findViewById<RefreshRecyclerView>(R.id.rv_result).adapter=resultGdjAdapter
        }else if (bigAllCate=="9"){
            val mLayoutManager = GridLayoutManager(this@SearchOtherNewActivity, 2)
            findViewById<RefreshRecyclerView>(R.id.rv_result).layoutManager=mLayoutManager
            resultJhyAdapter.data = resultJhyList
            findViewById<RefreshRecyclerView>(R.id.rv_result).adapter=resultJhyAdapter
        }else{
            val mLayoutManager = GridLayoutManager(this, 2)
            findViewById<RefreshRecyclerView>(R.id.rv_result).layoutManager=mLayoutManager
            resultAdapter.data = resultList
            findViewById<RefreshRecyclerView>(R.id.rv_result).adapter=resultAdapter
        }


        // Only resultAdapter gets a click handler here. It reads resultList at the tapped position
        // and hides the suggestion list before opening the item.
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).visibility=View.GONE
            val tmpData: SearchResultNewBean = resultList[position]
            startActivity(tmpData.dicType,"${tmpData.id}",tmpData.num,tmpData.specialAppUrl ?: "")
        }
        // Pull-to-refresh is turned off, so this view is used only for load-more.
        findViewById<RefreshRecyclerView>(R.id.rv_result).setEnableRefresh(false)
        // Load-more raises pageNumber first and sends loadedKeyword with it. Category 8 repeats
        // the last Gdj category; otherwise selectAllCate picks keywordKey or teamType, and
        // dateType is kept. Example: after a type-chip search selectAllCate is "2", so the pull
        // asks for page 2 with teamType and the current dateType.
        findViewById<RefreshRecyclerView>(R.id.rv_result).setOnLoadMoreListener {
            pageNumber++
            if (bigAllCate=="8"){
                initGdjListNetWork(loadedKeyword,pageNumber,gdjCatId)
            }else if (selectAllCate=="1"){
                initNetWork(loadedKeyword,pageNumber, keywordKey, dateType)
            }else if (selectAllCate=="2"){
                initNetWork(loadedKeyword,pageNumber, teamType, dateType) //二级分类
            }
        }
    }


    /**
     * Rebuilds the four fixed chips with ids "", title, label and content, then marks the first as
     * chosen. showSearch calls this again, so every new search starts from the first chip.
     */
    private fun initBiaoqian(){
        biaoqianList.clear()

        var bean= resOtherTypes()
        bean.setCategory_id("")
        bean.setCategory_name("全部")
        biaoqianList.add(bean)

        var bean2= resOtherTypes()
        bean2.setCategory_id("title")
        bean2.setCategory_name("标题")
        biaoqianList.add(bean2)

        var bean3= resOtherTypes()
        bean3.setCategory_id("label")
        bean3.setCategory_name("标签")
        biaoqianList.add(bean3)

        var bean4= resOtherTypes()
        bean4.setCategory_id("content")
        bean4.setCategory_name("全文")
        biaoqianList.add(bean4)

        findViewById<RecyclerView>(R.id.recyler_search_biaoqian_labal).layoutManager = AutoHeightLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyler_search_biaoqian_labal).adapter = biaoqianAdapt
        biaoqianAdapt.setPostion(0)
    }


    private fun initView() {
        initBiaoqian()

        findViewById<TextView>(R.id.search_click_xgtj).setOnClickListener(initViewOnClickListener(this))

        // A tapped dialog item opens through JumpUtil with its resource type and id; an item whose
        // id is null is ignored.
        mMoreDialog?.onLiveSendClickListener { it->//底部推荐资源弹窗
            val tmpType = it.resource_type_dic

            it.id?.let {
                JumpUtil.startWebViewActivity(
                    this@SearchOtherNewActivity, tmpType,
                    it, "",null, "")
            }
        }

        // Stores the tapped chip's id in searchType and reruns page 1 with the current type and
        // year filters. listType "2" keeps an empty reply inside the result layout. searchType is
        // not an argument of initNetWork; initNetWorkTask receives the activity itself.
        biaoqianAdapt.setOnItemLLChildClickListener{position, recommedLiveBean ->
            searchType=recommedLiveBean?.getCategory_id()!!
            biaoqianAdapt.setPostion(position)
            listType="2"
            pageNumber = 1
            if (selectAllCate=="1"){
                initNetWork(keyword,pageNumber, keywordKey, dateType)
            }else if (selectAllCate=="2"){
                initNetWork(keyword,pageNumber, teamType, dateType) //二级分类
            }
        }

        // Each non-empty change rebinds the result adapter and starts one suggestion request, with
        // no delay between keystrokes.
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // When the text is empty, only the suggestions are hidden. keyword keeps its last
                // non-empty value, so chips still use it.
                if (TextUtils.isEmpty(p0.toString())){//若关键字为空
                    findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).visibility=View.GONE
                }else{
                    keyword=p0.toString()
                    initResult()
                    initMohuSearch() //搜索联想
                }

            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

        //点击搜索
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId==EditorInfo.IME_ACTION_SEARCH){
                // listType "1" makes an empty reply for this search show the no-result page with
                // recommendations. The listener returns false, so the IME action is not consumed.
                listType="1"
                showSearch()
            }
            false
        }


        //发布时间
        findViewById<LinearLayout>(R.id.ll_fbsj).setOnClickListener{//pubTime，访问量：access
            // Each tap flips publication-time order and restarts at page 1. Example: after
            // showSearch, fbsjBoolean is true, so the first tap sets asc with icon_search_ss and
            // the second sets desc with icon_search_xj. The other sort control's icon and flag
            // stay as they were.
            pageNumber = 1
            if (fbsjBoolean){//true
                orderType="pubTime"
                orderModel="asc"
                findViewById<ImageView>(R.id.seacch_img_fbsj).setImageResource(R.mipmap.icon_search_ss)
                fbsjBoolean=false
            }else{
                orderType="pubTime"
                orderModel="desc"
                findViewById<ImageView>(R.id.seacch_img_fbsj).setImageResource(R.mipmap.icon_search_xj)
                fbsjBoolean=true
            }
            listType="2"
            if (selectAllCate=="1"){
                initNetWork(keyword,pageNumber, keywordKey, dateType)
            }else if (selectAllCate=="2"){
                initNetWork(keyword,pageNumber, teamType, dateType) //二级分类
            }
        }

        //浏览数量
        findViewById<LinearLayout>(R.id.ll_fwl).setOnClickListener {//pubTime，访问量：access
            // Same toggle as above, but orderType becomes access. Each control keeps its own flag,
            // so its next direction depends only on its own last tap, even after the other control
            // has changed orderType.
            pageNumber = 1
            if (fwlBoolean){//true
                orderType="access"
                orderModel="asc"
                findViewById<ImageView>(R.id.seacch_img_fwl).setImageResource(R.mipmap.icon_search_ss)
                fwlBoolean=false
            }else{
                orderType="access"
                orderModel="desc"
                findViewById<ImageView>(R.id.seacch_img_fwl).setImageResource(R.mipmap.icon_search_xj)
                fwlBoolean=true
            }
            listType="2"
            if (selectAllCate=="1"){
                initNetWork(keyword,pageNumber, keywordKey, dateType)
            }else if (selectAllCate=="2"){
                initNetWork(keyword,pageNumber, teamType, dateType) //二级分类
            }
        }


    }

    //关键字搜索
    private fun showSearch(){
        // Hides suggestions, rebinds the adapter for the current bigAllCate, then reads the box
        // text. Sort order, both icons, searchType and the biaoqian chips are reset before the
        // keyword check, so an empty box still clears them before the toast appears.
        findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).visibility=View.GONE
        initResult()
        keyword = findViewById<EditText>(R.id.et_search).text.toString().trim().replace("\n", "")
        searchType=""
        orderType="pubTime"
        orderModel="desc"
        findViewById<ImageView>(R.id.seacch_img_fbsj).setImageResource(R.mipmap.icon_search_xj)
        findViewById<ImageView>(R.id.seacch_img_fwl).setImageResource(R.mipmap.icon_search_xj)
        fbsjBoolean=true
        fwlBoolean=true
        initBiaoqian()
        if (keyword.length>0) {//搜索点击事件，选择分类和标题
            pageNumber = 1
            // A non-empty query restarts at page 1. Category 8 queries the Gdj list with no
            // category. Any other category queries keywordKey with no year and sets teamType to
            // keywordKey, so a later year-chip tap searches every type in the category. The chip
            // rows then reload with selectType.
            if (bigAllCate=="8"){
                initGdjListNetWork(keyword,pageNumber,"")
            }else{
                dateType="" //切换类型，时间选择全部
                initNetWork(keyword,pageNumber, keywordKey, dateType)
                teamType=keywordKey
            }
            initAllCategory(selectType,"")
        } else {
            showToast("请输入关键字")
        }
    }


    /**
     * Same flow as initGdjListNetWork, applied to the Jhy list. Page 1 shows progress, and a null
     * reply or a count of null or 0 shows the no-result page and ends early. Otherwise page 1
     * writes the count into the header and clears the list, and every page appends its data;
     * loadedKeyword is not recorded here.
     */
    private fun initJhyListNetWork(keyword: String, pageNumber: Int){
        if (pageNumber == 1){
            showProgress()
        }

        var tmpList: JhySearchListBean? = null
        AnyTask.bind(
            { tmpList = initJhyListNetWorkTask(keyword,pageNumber) }.createObservable(), this, { data ->
                if (pageNumber == 1){
                    if (tmpList == null || tmpList!!.count == null || tmpList!!.count==0){
                        setVisible(findViewById<NestedScrollView>(R.id.layout_no_result))
                        setGone(findViewById<LinearLayout>(R.id.layout_search_result))
                        dismissProgress()
                        return@bind
                    }
                }

                tmpList?.data?.let {
                    if (pageNumber == 1){
                        // The header is HTML so keyword and count are drawn in red. The count is
                        // non-null here, because page 1 returned early otherwise.
                        val tip="搜索 “<font color=\"#d40000\">"+keyword+"</font>”共找到<font color=\"#d40000\">${tmpList?.count ?: null}</font>个结果"
                        findViewById<TextView>(R.id.tv_search_result).text= Html.fromHtml(tip)
                        resultJhyList.clear()
                        if (it.isNullOrEmpty()){
                            setVisible(findViewById<NestedScrollView>(R.id.layout_no_result))
                            setGone(findViewById<LinearLayout>(R.id.layout_search_result))
                        } else{
                            setGone(findViewById<NestedScrollView>(R.id.layout_no_result))
                            setVisible(findViewById<LinearLayout>(R.id.layout_search_result))
                        }
                    }
                    resultJhyList.addAll(it)
                    resultJhyAdapter.notifyDataSetChanged()
                    dismissProgress()
                }

                findViewById<RefreshRecyclerView>(R.id.rv_result).finishLoadMore()
            })
    }

    //外层导航
    private fun initLabalList(teamTypeList: List<resTypes>?){
        // Rebuilds the type chips for category 1, and a null or empty list just clears them.
        // Otherwise index 0 is a synthetic DIC_RESOURCE_TYPE_100 entry whose resNum is the sum of
        // the others; for example, counts "3" and "5" give "8". Every resNum must be a numeric
        // string, since each is converted with toInt and asserted non-null.
        if (teamTypeList==null || teamTypeList.isEmpty()){
            labelList.clear()
            labelAdapt.notifyDataSetChanged()
        }else{
            labelList.clear()
            var bean = resTypes()//全部
            var sum=0
            teamTypeList.forEachIndexed { index, it ->
                sum +=it.resNum?.toInt()!!
            }
            bean.setResource_type_dic("DIC_RESOURCE_TYPE_100")//新建资源全部类型
            bean.setResNum("${sum}")
            labelList.add(bean)

            labelList.addAll(teamTypeList)
            labelAdapt.setPostion(0)
            labelAdapt.notifyDataSetChanged()

            // The tap handler is set again on each rebuild. Index 0 maps to keywordKey and any
            // other index to that chip's dic. initAllCategory is called with "date", so only the
            // year chips reload for the chosen type while this row keeps its selection. The search
            // then restarts at page 1 with no year.
            labelAdapt.setOnItemLLChildClickListener{position, recommedLiveBean ->
                listType="2"
                selectAllCate="2"
                labelAdapt.setPostion(position)
                labelAdapt.notifyDataSetChanged()
                if (position==0){
                    teamType=keywordKey
                }else{
                    teamType="${recommedLiveBean?.getResource_type_dic()}"
                }
                initAllCategory("date",teamType)
                pageNumber = 1
                dateType="" //切换类型，时间选择全部
                initNetWork(keyword,pageNumber, teamType, dateType)
            }
        }
    }

    //咨询分类导航
    private fun initKzbLabalList(teamTypeList: List<resTypes>?){
        // Same shape as the category-1 type chips, used for categories 3 to 7. Here the synthetic
        // first chip carries an empty count, and a tap reloads no year chips, since none are shown
        // for these categories.
        if (teamTypeList==null || teamTypeList.isEmpty()){
            labelKzbList.clear()
            labelKzbAdapt.notifyDataSetChanged()
        }else{
            labelKzbList.clear()
            var bean = resTypes()//全部
            bean.setResource_type_dic("DIC_RESOURCE_TYPE_100")//新建资源全部类型
            bean.setResNum("")
            labelKzbList.add(bean)
            labelKzbList.addAll(teamTypeList)
            labelKzbAdapt.setPostion(0)
            labelKzbAdapt.notifyDataSetChanged()

            labelKzbAdapt.setOnItemLLChildClickListener{position, recommedLiveBean ->
                selectAllCate="2"
                labelKzbAdapt.setPostion(position)
                labelKzbAdapt.notifyDataSetChanged()
                if (position==0){
                    teamType=keywordKey
                }else{
                    // The dic is read from labelKzbList at the tapped index, which counts the
                    // synthetic first entry.
                    teamType="${labelKzbList[position]?.getResource_type_dic()}"
                }
                pageNumber = 1
                dateType="" //切换类型，时间选择全部
                listType="2"
                initNetWork(keyword,pageNumber, teamType, dateType)
            }
        }
    }

    //二级分类导航
    private fun initOtherLabalList(teamTypeList: List<resOtherTypes>?){
        // Secondary category chips for category 2. A tap sets categoryIds, using 658 for index 0
        // (the same value the menu sets for id 2), and reruns page 1 with keywordKey.
        // selectAllCate and teamType are left unchanged, so load-more keeps whatever mode was set
        // before.
        if (teamTypeList==null || teamTypeList.isEmpty()){
            labelOtherList.clear()
            labelOhterAdapt.notifyDataSetChanged()
        }else{
            labelOtherList.clear()
            var bean = resOtherTypes()//全部
            bean.setCategory_id("")
            bean.setCategory_name("全部")
            labelOtherList.add(bean)
            labelOtherList.addAll(teamTypeList)
            labelOhterAdapt.setPostion(0)
            labelOhterAdapt.notifyDataSetChanged()

            labelOhterAdapt.setOnItemLLChildClickListener{position, recommedLiveBean ->
                labelOhterAdapt.setPostion(position)
                labelOhterAdapt.notifyDataSetChanged()

                if (position==0){
                    categoryIds="658"
                }else{
                    categoryIds="${labelOtherList[position]?.getCategory_id()}"
                }

                pageNumber = 1
                dateType="" //切换类型，时间选择全部
                listType="2"
                initNetWork(keyword,pageNumber, keywordKey, dateType)

            }

        }
    }

    //日期导航
    private fun initLabalDateList(teamTypeList: List<dates>?){
        // Year chips for category 1. Index 0 holds 全部 and maps to an empty dateType; any other
        // index maps to that entry's update year. A tap sets selectAllCate to "2" and reruns with
        // teamType, so a year is always combined with the chosen type list.
        if (teamTypeList==null || teamTypeList.isEmpty()){
            labelDateList.clear()
            labelDateAdapt.notifyDataSetChanged()
        }else{
            labelDateList.clear()
            var bean = dates()//全部
            bean.setUpdateYear("全部")
            labelDateList.add(bean)
            labelDateList.addAll(teamTypeList)
            labelDateAdapt.setPostion(0)
            labelDateAdapt.notifyDataSetChanged()

            labelDateAdapt.setOnItemLLChildClickListener{position, recommedLiveBean ->
                selectAllCate="2"
                labelDateAdapt.setPostion(position)
                labelDateAdapt.notifyDataSetChanged()

                if (position==0){
                    dateType=""
                }else{
                    dateType="${labelDateList[position]?.getUpdateYear()}"
                }

                pageNumber = 1
                listType="2"
                initNetWork(keyword,pageNumber, teamType, dateType)
            }

        }
    }

    // 按当前大类加载分类和日期导航
    private fun initAllCategory(type:String,selectTypeOne:String) {
        // First binds the chip row for bigAllCate. Category 1 shows the year row and binds the
        // type chips unless type is "date"; 2 binds the secondary categories, 3 to 7 the shared
        // type chips and 8 the Gdj categories. Categories 2 to 8 hide the year row. Then it
        // fetches the chip data for that category.
        if (bigAllCate=="1"){//全部
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility=View.VISIBLE

            if (type=="date"){

            }else{
                findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager = AutoHeightLayoutManager(this)
                findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelAdapt
            }

            findViewById<RecyclerView>(R.id.recyler_search_date_labal).layoutManager = AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).adapter = labelDateAdapt
        }else if (bigAllCate=="2"){
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility=View.GONE

            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager = AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelOhterAdapt
        }else if (bigAllCate=="3"){
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility=View.GONE

            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager = AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelKzbAdapt
        }else if (bigAllCate=="4"){
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility=View.GONE

            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager = AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelKzbAdapt
        }else if (bigAllCate=="5"){
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility=View.GONE

            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager = AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelKzbAdapt
        }else if (bigAllCate=="6"){
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility=View.GONE

            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager = AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelKzbAdapt
        }else if (bigAllCate=="7"){
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility=View.GONE

            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager = AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelKzbAdapt
        }else if (bigAllCate=="8") {
            findViewById<RecyclerView>(R.id.recyler_search_date_labal).visibility = View.GONE

            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).layoutManager = AutoHeightLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyler_search_fl_labal).adapter = labelGdjAdapt
        }

        if (bigAllCate=="8"){//赶大集分类
            var tmpData: GdjFlListBean? = null
            // Only a reply with non-null data rebuilds the Gdj chips.
            AnyTask.bind(
                { tmpData = initAllCategoryGdjTask(this) }.createObservable(), this, { data ->
                    tmpData?.data?.let {
                        initGdjCateGory(tmpData!!.data)
                    }

                })
        }else{
            var tmpData: datesAndResBeanTypes? = null
            var keywordKeys=selectTypeOne
            // keywordKeys falls back to keywordKey when selectTypeOne is empty. showSearch and
            // menu choices therefore fetch chips for the whole category, while a type-chip tap
            // fetches years for that one type.
            if (TextUtils.isEmpty(selectTypeOne)){
                keywordKeys=keywordKey
            }
            AnyTask.bind(
                { tmpData = initAllCategoryTask(this, keywordKeys, type) }.createObservable(), this, { data ->
                    tmpData?.let {
                        // The reply is routed by bigAllCate as read when it arrives. For category
                        // 1, a "date" request skips the type chips so the user's type selection
                        // survives, and years are rebuilt whenever present. Lists missing from the
                        // reply leave their chips as they were.
                        if (bigAllCate=="1"){
                            if (type=="date"){

                            }else{
                                tmpData?.returnData?.resTypes?.let {
                                    initLabalList(tmpData?.returnData?.resTypes)
                                }
                            }
                            tmpData?.returnData?.dates?.let {
                                initLabalDateList(tmpData?.returnData?.dates)
                            }

                        }else if (bigAllCate=="2"){
                            tmpData?.returnData?.categoryIds?.let {
                                initOtherLabalList(tmpData?.returnData?.categoryIds)
                            }
                        }else if (bigAllCate=="3"){
                            tmpData?.returnData?.resTypes?.let {
                                initKzbLabalList(tmpData?.returnData?.resTypes)
                            }
                        }else if (bigAllCate=="4"){
                            tmpData?.returnData?.resTypes?.let {
                                initKzbLabalList(tmpData?.returnData?.resTypes)
                            }
                        }else if (bigAllCate=="5"){
                            tmpData?.returnData?.resTypes?.let {
                                initKzbLabalList(tmpData?.returnData?.resTypes)
                            }
                        }else if (bigAllCate=="6"){
                            tmpData?.returnData?.resTypes?.let {
                                initKzbLabalList(tmpData?.returnData?.resTypes)
                            }
                        }else if (bigAllCate=="7"){
                            tmpData?.returnData?.resTypes?.let {
                                initKzbLabalList(tmpData?.returnData?.resTypes)
                            }
                        }

                    }

                })
        }
    }

    //搜索联想
    private fun initMohuSearch(){
        // The old suggestions are hidden at once, and replaced when a reply with suggestions comes.
        // Any non-null reply makes the list visible again, even an empty one.
        findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).visibility=View.GONE
        var tmpData: MoHuListSearch? = null
        // initMohuSearchTask receives the activity itself, not the text. A reply with data
        // replaces the suggestions and opens a fresh dropdown, dismissing any earlier one first.
        AnyTask.bind(
            { tmpData = MoHuRxjavaUtil.initMohuSearchTask(this) }.createObservable(), this, { data ->

                if (tmpData!=null){
                    findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).visibility=View.VISIBLE
                    tmpData?.returnData?.let {
                        listSearchData.clear()
                        listSearchData.addAll(tmpData?.returnData!!)
                        listSearchAdapt.notifyDataSetChanged()
                        if (::popSearchWindow.isInitialized) popSearchWindow.dissmiss()
                        initSearchPopwindow(findViewById(R.id.et_search))
                    }?:run {
                        listSearchAdapt.notifyDataSetChanged()
                    }
                }else{
                    listSearchAdapt.notifyDataSetChanged()
                }

            })
    }

    //赶大集分类
    private fun initGdjCateGory(data:List<GdjFlBean>?) {
        // Rebuilds the Gdj category chips with a leading 全部 entry whose value is empty. A tap
        // restarts the Gdj list at page 1 with the current keyword and that value, so index 0
        // requests no category.
        if (data==null || data.isEmpty()){
            labelGdjList.clear()
            labelGdjAdapt.notifyDataSetChanged()
        }else{
            labelGdjList.clear()
            var bean=GdjFlBean()
            bean.setLabel("全部")
            bean.setValue("")
            labelGdjList.add(bean)
            labelGdjList.addAll(data)
            labelGdjAdapt.setPostion(0)
            labelGdjAdapt.notifyDataSetChanged()

            labelGdjAdapt.setOnItemLLChildClickListener{position, recommedLiveBean ->
                labelGdjAdapt.setPostion(position)
                labelGdjAdapt.notifyDataSetChanged()

                var lableId =""
                if (position==0){
                    lableId=""
                }else{
                    lableId="${labelGdjList[position]?.getValue()}"
                }

                pageNumber = 1
                initGdjListNetWork(keyword,pageNumber,lableId)

            }

        }

    }

    //赶大集列表
    fun initGdjListNetWork(keyword: String, pageNumber: Int=1,catId:String){
        // Stores catId first so load-more reuses it. Page 1 records loadedKeyword and shows
        // progress; a null reply or a null or zero count shows the no-result page and ends early.
        // Otherwise page 1 sets the header and clears the list, and every page appends its data.
        gdjCatId=catId
        if (pageNumber == 1){
            loadedKeyword = keyword
            showProgress()
        }

        var temList: GdjSearchListBean? = null
        AnyTask.bind(
            { temList = initGdjListNetWorkTask(this,keyword,catId,pageNumber) }.createObservable(), this, { data ->

                if (pageNumber == 1){
                    if (temList == null || temList!!.count == null || temList!!.count==0){
                        setVisible(findViewById<NestedScrollView>(R.id.layout_no_result))
                        setGone(findViewById<LinearLayout>(R.id.layout_search_result))
                        dismissProgress()
                        return@bind
                    }
                }

                temList?.data?.let {
                    if (pageNumber == 1){
                        val tip="搜索 “<font color=\"#d40000\">"+keyword+"</font>”共找到<font color=\"#d40000\">${temList?.count ?: null}</font>个结果"
                        findViewById<TextView>(R.id.tv_search_result).text= Html.fromHtml(tip)

                        resultGdjList.clear()
                        if (it.isNullOrEmpty()){
                            setVisible(findViewById<NestedScrollView>(R.id.layout_no_result))
                            setGone(findViewById<LinearLayout>(R.id.layout_search_result))
                        } else{
                            setGone(findViewById<NestedScrollView>(R.id.layout_no_result))
                            setVisible(findViewById<LinearLayout>(R.id.layout_search_result))
                        }
                    }

                    resultGdjList.addAll(it)
                    resultGdjAdapter.notifyDataSetChanged()
                    dismissProgress()
                }
                // A later page that fails or comes back empty hands its page number back, so the
                // next pull asks for the same page again.
                if (pageNumber > 1 && temList?.data.isNullOrEmpty()
                    && this@SearchOtherNewActivity.pageNumber == pageNumber
                ) {
                    // The field check keeps a newer value. If a new search reset pageNumber to 1
                    // while page 3 was loading, the empty page-3 reply leaves it at 1 instead of
                    // setting it to 2.
                    this@SearchOtherNewActivity.pageNumber = pageNumber - 1
                }

                findViewById<RefreshRecyclerView>(R.id.rv_result).finishLoadMore()
            })
    }


    /**
     * Loads one page of general results for the given type list and year. Page 1 records
     * loadedKeyword and shows progress. On page 1, a null reply or a totalRow of null or 0 shows
     * the empty view chosen by listType and returns at once. On that path resultList keeps its old
     * items and finishLoadMore is not called.
     */
    fun initNetWork(keyword: String, pageNumber: Int=1, keywordKey:String, year:String){
        if (pageNumber == 1){
            loadedKeyword = keyword
            showProgress()
        }

        var temList: SearchResultListNewBean? = null
        AnyTask.bind(
            { temList = initNetWorkTask(this,keyword,pageNumber,keywordKey,year) }.createObservable(), this, { data ->
                if (pageNumber == 1){
                        if (temList == null || temList!!.totalRow==null || temList!!.totalRow==0){

                            if (listType=="1"){//搜索框
                                setVisible(findViewById<NestedScrollView>(R.id.layout_no_result))
                                setGone(findViewById<LinearLayout>(R.id.layout_search_result))
                                recommendData()
                                dismissProgress()
                            }else {
                                setGone(findViewById<NestedScrollView>(R.id.layout_no_result))
                                setVisible(findViewById<LinearLayout>(R.id.layout_search_result))
                                setVisible(findViewById<LinearLayout>(R.id.ll_list_no_data))
                                setGone(findViewById<RefreshRecyclerView>(R.id.rv_result))
                                dismissProgress()
                            }
                            return@bind
                        }
                }

                // When returnData is present, page 1 sets the header, clears resultList and picks
                // between the empty view and the list. An empty returnData with a non-zero
                // totalRow takes the same listType split. Items pass through
                // SearchTypeUtil.resultNewList before being appended, so later pages extend page
                // 1.
                temList?.returnData?.let {
                    if (pageNumber == 1){
                        val tip="搜索 “<font color=\"#d40000\">"+keyword+"</font>”共找到<font color=\"#d40000\">${temList?.totalRow ?: null}</font>个结果"
                        findViewById<TextView>(R.id.tv_search_result).text= Html.fromHtml(tip)
                        resultList.clear()
                        if (it.isNullOrEmpty()){
                            if (listType=="1") {//搜索框
                                setVisible(findViewById<NestedScrollView>(R.id.layout_no_result))
                                setGone(findViewById<LinearLayout>(R.id.layout_search_result))
                                recommendData()
                                dismissProgress()
                            }else{
                                setGone(findViewById<NestedScrollView>(R.id.layout_no_result))
                                setVisible(findViewById<LinearLayout>(R.id.layout_search_result))
                                setVisible(findViewById<LinearLayout>(R.id.ll_list_no_data))
                                setGone(findViewById<RefreshRecyclerView>(R.id.rv_result))
                                dismissProgress()
                            }

                        } else{
                            setGone(findViewById<NestedScrollView>(R.id.layout_no_result))
                            setVisible(findViewById<LinearLayout>(R.id.layout_search_result))
                            setGone(findViewById<LinearLayout>(R.id.ll_list_no_data))
                            setVisible(findViewById<RefreshRecyclerView>(R.id.rv_result))
                            dismissProgress()
                        }

                    }
                    resultList.addAll(SearchTypeUtil.resultNewList(it))
                    resultAdapter.notifyDataSetChanged()
                    dismissProgress()
                }
                // A later page that fails or comes back empty hands its page number back, so the
                // next pull asks for the same page again.
                if (pageNumber > 1 && temList?.returnData.isNullOrEmpty()
                    && this@SearchOtherNewActivity.pageNumber == pageNumber
                ) {
                    // Example: load-more raised pageNumber to 3 and page 3 came back empty. With
                    // the field still 3 it drops to 2, so the next pull asks for page 3 again.
                    this@SearchOtherNewActivity.pageNumber = pageNumber - 1
                }

                // Ends the load-more animation on every reply that gets past the page-1 empty
                // check, whichever page it was.
                findViewById<RefreshRecyclerView>(R.id.rv_result).finishLoadMore()
            })
    }


    //弹窗搜索列表
    fun initSearchPopwindow(View: EditText){
        // Inflates a new dropdown each time, hooks it to listSearchAdapt and shows it with a
        // vertical offset of 10 under the given edit box; popSearchWindow always refers to the
        // newest one.
        val contentView = LayoutInflater.from(this).inflate(R.layout.module_dialog_search, null)
        initSearchPopView(contentView)
        popSearchWindow = CustomPopWindow.PopupWindowBuilder(this).setView(contentView).setFocusable(true)
            .setOutsideTouchable(true).create() //创建PopupWindow
        popSearchWindow.showAsDropDown(View, 0, 10)//显示PopupWindow
    }

    // PopWindow联想列表初始化
    private fun initSearchPopView(contentView: View) {
        val teamList = contentView.findViewById<RecyclerView>(R.id.show_search_recyler)
        teamList.layoutManager = LinearLayoutManager(this)
        teamList.adapter = listSearchAdapt
        // A picked suggestion becomes the keyword, though the edit box text is not changed. It
        // runs a page-1 search for the current category as showSearch does. It does not reset the
        // sort order or the biaoqian chips, and it keeps the current listType.
        listSearchAdapt?.setItemClick { position, record ->
            keyword = "${record.getRes_name()}"
            selectAllCate = "1"

            pageNumber = 1

            if (bigAllCate=="8"){
                initGdjListNetWork(keyword,pageNumber,"")
             }else{
                dateType=""
                initNetWork(keyword,pageNumber, keywordKey, dateType)
                teamType=keywordKey
            }



            initAllCategory(selectType, "")
            popSearchWindow.dissmiss()
        }
    }


    //弹窗选择分类
    private fun initPopwindow(view: LinearLayoutCompat) {
        // The menu view is inflated and wired once, which also fills the entries through initData.
        // Each tap on the anchor wraps that same view in a new popup and hides the suggestion
        // list.
        val contentView = LayoutInflater.from(this).inflate(R.layout.module_dialog_search, null)
        initPopView(contentView)
        view.setOnClickListener {
            findViewById<RecyclerView>(R.id.recyler_search_mohu_labal).visibility=View.GONE
            popWindow = CustomPopWindow.PopupWindowBuilder(this).setView(contentView).setFocusable(true)
                .setOutsideTouchable(true).create() //创建PopupWindow
            popWindow.showAsDropDown(view, 0, 10)//显示PopupWindow
        }
    }

    // PopWindow分类列表初始化
    private fun initPopView(contentView: View) {
        val teamList = contentView.findViewById<RecyclerView>(R.id.show_search_recyler)
        teamList.layoutManager = LinearLayoutManager(this)
        teamList.adapter = listAdapt
        // Each menu id sets the type list, the chip request type, categoryIds and bigAllCate for
        // its category; id 8 changes only bigAllCate and keeps the other fields from the previous
        // choice. With listType "1", showSearch then reruns the search with the current box text
        // and shows a toast if the box is empty.
        listAdapt.setItemClick { position, record ->
            findViewById<TextView>(R.id.show_select_name).text= record.name
            selectAllCate="1"
            if (record.id.equals("1")){
                keywordKey="DIC_RESOURCE_TYPE_1,DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_7,DIC_RESOURCE_TYPE_10,"+
                        "DIC_RESOURCE_TYPE_9,DIC_RESOURCE_TYPE_5,DIC_RESOURCE_TYPE_26,DIC_RESOURCE_TYPE_34,DIC_RESOURCE_TYPE_2,"+
                        "DIC_RESOURCE_TYPE_3,DIC_RESOURCE_TYPE_36,DIC_RESOURCE_TYPE_49,DIC_RESOURCE_TYPE_28"
                selectType="resType,date"
                categoryIds=""
                bigAllCate="1"
            }else if (record.id.equals("2")){
                keywordKey="DIC_RESOURCE_TYPE_5"
                selectType="categoryId,date"
                categoryIds="658"
                bigAllCate="2"
            }else if (record.id.equals("3")){
                keywordKey = "DIC_RESOURCE_TYPE_1,DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_28"
                selectType="resType"
                categoryIds="172,1709,2507"
                bigAllCate="3"
            }else if (record.id.equals("4")){
                keywordKey = "DIC_RESOURCE_TYPE_5,DIC_RESOURCE_TYPE_26"
                selectType="resType,date"
                categoryIds="1580,2543"
                bigAllCate="4"
            }else if (record.id.equals("5")){
                keywordKey = "DIC_RESOURCE_TYPE_34,DIC_RESOURCE_TYPE_36,DIC_RESOURCE_TYPE_49"
                bigAllCate="5"
                categoryIds="1684,1674,1714,2412"
                selectType="resType,date"
            }else if (record.id.equals("6")){
                keywordKey = "DIC_RESOURCE_TYPE_7,DIC_RESOURCE_TYPE_9,DIC_RESOURCE_TYPE_10"
                bigAllCate="6"
                categoryIds="1879,105,106,1898,1901"
                selectType="resType"
            }else if (record.id.equals("7")){
                keywordKey = "DIC_RESOURCE_TYPE_2,DIC_RESOURCE_TYPE_3"
                selectType="resType"
                categoryIds="2492"
                bigAllCate="7"
            }else if (record.id.equals("8")){
                bigAllCate="8"
            }

            listType="1"
            showSearch()
            popWindow.dissmiss()
        }

        initData()
    }

    //分类菜单数据
    fun initData(){
        // Adds ids "1" to "8" in menu order, and the handler in initPopView branches on these ids.
        // It appends without clearing, so a second call would list every entry twice.
        var bean= SearchHeadBean()
        bean.name="全部"
        bean.id="1"
        listData.add(bean)

        var bean2= SearchHeadBean()
        bean2.name="汇资讯"
        bean2.id="2"
        listData.add(bean2)

        var bean3= SearchHeadBean()
        bean3.name="看直播"
        bean3.id="3"
        listData.add(bean3)

        var bean4= SearchHeadBean()
        bean4.name="享活动"
        bean4.id="4"
        listData.add(bean4)

        var bean5= SearchHeadBean()
        bean5.name="学才艺"
        bean5.id="5"
        listData.add(bean5)

        var bean6= SearchHeadBean()
        bean6.name="逛场馆"
        bean6.id="6"
        listData.add(bean6)

        var bean7= SearchHeadBean()
        bean7.name="读好书"
        bean7.id="7"
        listData.add(bean7)

        var bean8= SearchHeadBean()
        bean8.name="赶大集"
        bean8.id="8"
        listData.add(bean8)
        listAdapt.notifyDataSetChanged()
    }

}
