/*
 * Runs a search screen. It restores saved search history, fetches hot keywords and runs a paged
 * search when the user submits text from the keyboard, taps a history or hot entry, or finishes
 * voice input. Results fill a two-column grid that pages through pull-up load-more. A first page
 * with no results switches to a no-result layout and fetches recommendations instead. The keyword
 * and pageNumber fields carry state between searches and load-more calls. Each list field is the
 * same object given to its adapter, so callbacks change it in place and then notify the adapter.
 */
package com.elritia.cc.phone.search.activity

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.hideSoftKeyboard
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.library_baiduspeech.BaiduASRDialog
import com.elritia.cc.library_baiduspeech.OnResultListener
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.search.adapter.SearchHistoryAdapter
import com.elritia.cc.phone.search.adapter.SearchHotAdapter
import com.elritia.cc.phone.search.adapter.SearchRecommendAdapter
import com.elritia.cc.phone.search.adapter.SearchResultAdapter
import com.elritia.cc.phone.search.bean.SearchHotBean
import com.elritia.cc.phone.search.bean.SearchHotListBean
import com.elritia.cc.phone.search.bean.SearchRecommendBean
import com.elritia.cc.phone.search.bean.SearchRecommendListBean
import com.elritia.cc.phone.search.bean.SearchResultBean
import com.elritia.cc.phone.search.bean.SearchResultListBean
import com.elritia.cc.phone.search.biz.SearchBiz
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.SearchTypeUtil
import kotlinx.android.synthetic.main.activity_search.*

class SearchActivity : BaseStatisticActivity(), View.OnClickListener, OnResultListener {

    // Y position of the last ACTION_DOWN; dispatchTouchEvent compares later move events against it
    // to detect an upward swipe.
    private var downY = 0f
    // Info dialog shown before the microphone permission request; both permission callbacks cancel
    // it, and it stays null when permission was already granted.
    private var pwdTipDialog: AlertDialog? = null

    // Last submitted keyword; the load-more listener reuses it, so it must be set before every
    // page-1 search.
    private var keyword = ""

    // Recent searches, newest first, capped at 10 by setHistorySearchList and persisted as JSON
    // under SEARCH_HISTORY_LIST.
    private var historyList = arrayListOf<String>()
    private var historyAdapter = SearchHistoryAdapter()
    private var hotList = arrayListOf<SearchHotBean>()
    private var hotAdapter = SearchHotAdapter()

    // Page requested most recently; load-more increments it before fetching, and startSearch may
    // roll it back.
    private var pageNumber = 1

    private var resultList = arrayListOf<SearchResultBean>()
    private var resultAdapter = SearchResultAdapter()
    private var recommendList = arrayListOf<SearchRecommendBean>()
    private var recommendAdapter = SearchRecommendAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)//搜索
        initView()
    }

    private fun initView() {
        setPageName("searchPage")
        setPageTitle("搜索页面")
        initSearch()
        initResult()
        initRecommend()
        ClickUtils.applySingleDebouncing(iv_voice_search, this)//语音搜索
        ClickUtils.applySingleDebouncing(tv_search_cancel, this)//取消
        if (intent.getBooleanExtra("VOICE_START",false)){
            iv_voice_search.performClick()
        }
    }

    // Recommendations calls startActivity with two arguments, so num takes its default "0".
    private fun initRecommend() {
        val layoutManager = GridLayoutManager(this, 2)
        rv_recommend.layoutManager = layoutManager
        recommendAdapter.data = recommendList
        rv_recommend.adapter = recommendAdapter
        // The adapter's data is recommendList itself, so position indexes straight into the field.
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = recommendList[position]
            startActivity(bean.resourceTypeDic, bean.resourceId.toString())
        }
    }

    // The result grid has pull-to-refresh turned off; only load-more fetches further pages.
    private fun initResult() {
        val layoutManager = GridLayoutManager(this, 2)
        rv_result.setLayoutManager(layoutManager)
        resultAdapter.data = resultList
        rv_result.setAdapter(resultAdapter)
        resultAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = resultList[position]
            startActivity(bean.dicType, bean.id.toString(), bean.num)
        }
        rv_result.setEnableRefresh(false)//禁用下拉刷新
        // The increment happens before the request. If the page comes back empty, startSearch sets
        // the counter back.
        rv_result.setOnLoadMoreListener { it ->//上拉加载
            pageNumber++
            startSearch(keyword, pageNumber)
        }
    }

    // History is loaded before the adapter is attached, and it fills historyList in place rather
    // than replacing it, so the adapter and the field share one list.
    private fun initSearch() {
        val history = SPUtils.getInstance().getString("SEARCH_HISTORY_LIST")
        if (history.isNotEmpty()) {
            val bean: ArrayList<String>? = Gson().fromJson(
                history, object : TypeToken<ArrayList<String?>?>() {}.type
            )
            // A stored empty list or a null parse leaves the in-memory history untouched.
            if (bean != null && !bean.isEmpty()) {
                historyList.clear()
                historyList.addAll(bean)
            }
        }

        //清空输入框
        iv_delete_content.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // 清除所有编辑框中的文字
                et_search.setText("")
            }
        })

        //监听输入变化
        et_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Typing never starts a search. Clearing the text, or leaving only spaces and
            // newlines, hides both result layouts and shows the history and hot panel again.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                var search = p0.toString().trim().replace("\n", "")
                iv_delete_content?.visibility = if (search.isNotEmpty()) View.VISIBLE else View.GONE
                if (search.isEmpty()) {
                    layout_search_result.setGone()
                    layout_no_result.setGone()
                    layout_history_hot.setVisible()
                }
            }

            override fun afterTextChanged(p0: Editable?) {}
        })
        //输入框监听
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Only IME_ACTION_SEARCH with non-blank text searches. Returning false lets the
            // default editor handling still run.
            override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
                when (p1) {
                    EditorInfo.IME_ACTION_SEARCH -> {//确定
                        // Newlines are stripped as well as outer spaces, so pasted multi-line text
                        // becomes one keyword.
                        keyword = et_search.text.toString().trim().replace("\n", "")
                        if (keyword.isNotEmpty()) {
                            pageNumber = 1
                            startSearch(keyword, pageNumber)
                            setHistorySearchList(keyword)
                        }
                    }
                }
                return false
            }
        })

        //历史搜索
        val history_manager = LinearLayoutManager(this)
        history_manager.orientation = LinearLayoutManager.HORIZONTAL
        //给RecyclerView添加布局管理器，这是必须的！
        rv_search_history.layoutManager = history_manager
        //将我们自定义的适配器对象，作为值，传递给RecyclerView的adapter
        historyAdapter.data = historyList
        rv_search_history.adapter = historyAdapter
        // A history tap moves that entry to the front before searching, so the list reorders under
        // the tap.
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            keyword = historyList[position]
            et_search.setText(keyword)
            setHistorySearchList(keyword)
            pageNumber = 1
            startSearch(keyword, pageNumber)
        }
        //热点搜索
        val hot_manager = LinearLayoutManager(this)
        hot_manager.orientation = LinearLayoutManager.VERTICAL
        rv_search_hot.layoutManager = hot_manager
        hotAdapter.data = hotList
        rv_search_hot.adapter = hotAdapter
        setHotSearchList()
        // A hot keyword is searched and also added to history, the same as a typed search.
        hotAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = hotList[position]
            keyword = bean.search_keyword
            et_search.setText(keyword)
            setHistorySearchList(keyword)
            pageNumber = 1
            startSearch(keyword, pageNumber)
        }
    }

    // Worked example: with 10 entries and a new keyword, the last entry is dropped (9), then the
    // keyword is inserted first (10). If the keyword is already present, it is removed first (9),
    // so nothing is trimmed and it just moves to the front.
    private fun setHistorySearchList(keyword: String) {
        //keyword存在时 判断否已存在记录
        if (historyList.isNotEmpty()) {
            if (keyword.isNotEmpty()) {
                if ((historyList.contains(keyword))) {
                    historyList.remove(keyword)
                }
            }
        }
        //超过10个记录 删最后一个
        if (historyList.size >= 10) {
            historyList.removeAt(historyList.size - 1)
        }
        //将搜索过的记录新增到第一个位置
        historyList.add(0, keyword)
        // The whole list is rewritten to SharedPreferences after each change, so the stored order
        // matches the displayed order.
        val serializedData: String = Gson().toJson(historyList)
        SPUtils.getInstance().put("SEARCH_HISTORY_LIST", serializedData)
        historyAdapter.notifyDataSetChanged()
    }

    // The lambda passed to createObservable stores the result of task.get() in the captured local.
    // The bind callback then reads that local, so it sees null when the fetch produced nothing.
    private fun setHotSearchList() {
        var hotListBean: SearchHotListBean? = null
        val observable = createObservable {
            val task = createFutureTask { SearchBiz.getHotListData() }
            hotListBean = task.get()
            true
        }

        observable.bind(this, {
            hotListBean?.let {
                val list = it.returnData
                list?.let {
                    hotList.clear()
                    hotList.addAll(list)
                    hotAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    // The no-result paths of startSearch call this. Its callback is where the progress shown for
    // that page-1 search is dismissed.
    private fun recommendData() {
        var recommendListBean: SearchRecommendListBean? = null
        val observable = createObservable {
            val task = createFutureTask { SearchBiz.getRecommendData() }
            recommendListBean = task.get()
            true
        }

        observable.bind(this, {
            recommendListBean?.let {
                val list = it.returnData
                list?.let {
                    recommendList.clear()
                    // The raw list passes through SearchTypeUtil.recommendList before display, so
                    // the adapter holds converted items, not the response list.
                    recommendList.addAll(SearchTypeUtil.recommendList(list))
                    recommendAdapter.notifyDataSetChanged()
                }
            }
            dismissProgress()
        })
    }

    // A progress indicator is shown only for page 1; load-more relies on the list's own footer.
    private fun startSearch(keyword: String, pageNumber: Int = 1) {
        if (pageNumber == 1) showProgress()
        var resultListBean: SearchResultListBean? = null
        val observable = createObservable {
            val task = createFutureTask {
                SearchBiz.getSearchResultData(keyword, pageNumber)
            }
            resultListBean = task.get()
            true
        }

        observable.bind(this, {
            val totalRow = resultListBean?.totalRow
            // A first page counts as empty when the response is null, totalRow is missing or
            // totalRow is 0. In that case the no-result layout replaces the results, and
            // recommendations load in its place.
            if (pageNumber == 1 && (resultListBean == null || totalRow == null || totalRow == 0)) {
                layout_history_hot.setGone()
                layout_no_result.setVisible()
                layout_search_result.setGone()
                recommendData()//推荐
            } else {
                resultListBean?.let {
                    val list = it.returnData
                    list?.let {
                        layout_history_hot.setGone()
                        // Only page 1 resets the list and header text; later pages append to what
                        // is already shown.
                        if (pageNumber == 1) {
                            tv_search_result.text =
                                "搜索出相关${resultListBean?.totalRow}条结果"
                            resultList.clear()
                            // totalRow can be non-zero while the page's list is empty, so this
                            // second check also routes to recommendations.
                            if (list.isEmpty()) {
                                layout_no_result.setVisible()
                                layout_search_result.setGone()
                                recommendData()//推荐
                            } else {
                                layout_no_result.setGone()
                                layout_search_result.setVisible()
                            }
                        }
                        resultList.addAll(SearchTypeUtil.resultList(list))
                        resultAdapter.notifyDataSetChanged()
                        dismissProgress()
                    }
                }
                // A later page that fails or comes back empty hands its page number back, so the
                // next pull asks for the same page again.
                if (pageNumber > 1 && resultListBean?.returnData.isNullOrEmpty()
                    && this@SearchActivity.pageNumber == pageNumber
                ) {
                    // The equality check rolls back only when no newer load-more has already moved
                    // the counter. Example: counter 3, page 3 returns empty, counter becomes 2,
                    // and the next pull asks for 3 again.
                    this@SearchActivity.pageNumber = pageNumber - 1
                }
                // Ends the load-more animation on every non-empty-first-page outcome, whether or
                // not data arrived.
                rv_result.finishLoadMore()
            }
        })
    }

    // Any move above the press point hides the keyboard while the finger is down. The event is
    // still passed to super, so scrolling and clicks keep working.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val moveY = ev?.y ?: -1f
                if (moveY < downY) {
                    //手指上滑 隐藏软键盘
                    hideSoftKeyboard(this, et_search)
                }
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.iv_voice_search -> {//语音搜索
                // With permission already granted, checkPermission's request goes straight to
                // onGranted and opens voice recognition without the info dialog.
                val isGranted = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)
                if (isGranted) {
                    checkPermission()
                } else {
                    val view = LayoutInflater.from(this)
                        .inflate(R.layout.dialog_yuyin_info, null)
                    //创建自定义样式的Dialog
                    val builder = AlertDialog.Builder(this)
                    builder.setView(view)
                    builder.setCancelable(true) //点击空白处可取消
                    pwdTipDialog = builder.create()

                    // The info dialog is pinned to the top and sized to 380dp before show, so it
                    // sits above the system permission prompt.
                    val windowManager = pwdTipDialog?.window?.attributes
                    windowManager?.gravity = Gravity.TOP
                    windowManager?.height = SizeUtils.dp2px(380f)
                    pwdTipDialog?.window?.attributes = windowManager
                    pwdTipDialog?.show()
                    checkPermission()
                }
            }
            R.id.tv_search_cancel -> {
                finish()
            }
        }
    }

    private fun checkPermission() {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    pwdTipDialog?.cancel()
                    //语音识别弹窗
                    BaiduASRDialog(this@SearchActivity, this@SearchActivity).show()
                }

                override fun onDenied() {
                    pwdTipDialog?.cancel()
                    ToastUtils.showShort("请开启语音权限")
                }
            }).request()
    }

    //百度语音识别结果回调
    override fun onRecognizeResult(result: String) {
        ToastUtils.showShort("识别成功")
        if (TextUtils.isEmpty(result)) {
            //识别结果为空，不进行搜索
        } else {
            //将结果中“。”去掉，因为“。”在搜索的时候没用
            var result = result
            // Only one trailing full stop is removed, for example "word。" becomes "word"; stops
            // elsewhere in the text are kept.
            if (result.endsWith("。")) {
                result = result.substring(0, result.length - 1)
            }
            //展示结果
            et_search.setText(result)
            //将editText的光标移动到最后，防止用户后续编辑识别结果不方便
            et_search.setSelection(result.length)

            //搜索
            keyword = result
            pageNumber = 1
            startSearch(keyword, pageNumber)
        }
    }

    // Chooses the destination by resource type string. The two trade types build a URL from s, and
    // unmatched types go to JumpUtil with the type and id.
    private fun startActivity(type: String?, s: String?, num: String?="0"){
        when(type){
            "DIC_RESOURCE_TRADE_SERVICE"->{
                WebViewActivity.startWebViewActivity(
                    this, HttpUrls.getTransactionH5(s), "全国公共文化和旅游产品交易平台"
                )
            }
            "DIC_RESOURCE_TRADE_DEMAND"->{
                WebViewActivity.startWebViewActivity(
                    this, HttpUrls.getTransactionNeedH5+s, "全国公共文化和旅游产品交易平台"
                )
            }
            "DIC_RESOURCE_TYPE_18"->{//外部链接跳转
                // For the external-link type, num must itself be a URL starting with "http". The
                // default "0" fails this check and shows the toast instead.
                if (!TextUtils.isEmpty(num) && num?.startsWith("http")==true) {
                    WebViewActivity.startWebViewActivity(
                        this, num, "详情"
                    )
                } else {
                    ToastUtils.showShort("网址参数不正确！")
                }
            }
            else->{
                JumpUtil.startWebViewActivity(this, type, s)
            }
        }
    }
}
