/*
 * Runs a search screen. A keyword comes from the keyboard's search action or from a voice
 * recognition result, and startSearch loads matching results in the background. The reply decides
 * which of three panels is visible: history/hot, result list or no-result. Recommendations are
 * fetched once at start-up. Result and recommendation clicks both go through the private
 * startActivity overload, which picks a web page or JumpUtil route from the item's resource type.
 * The mutable lists are handed to their adapters once, then refilled in place and followed by
 * notifyDataSetChanged, so the lists and adapters must stay paired for the screen's lifetime.
 */
package com.elritia.cc.phone.search.activity

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.hideSoftKeyboard
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.library_baiduspeech.BaiduASRDialog
import com.elritia.cc.library_baiduspeech.OnResultListener
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.search.adapter.SearchHistoryAdapter
import com.elritia.cc.phone.search.adapter.SearchHotAdapter
import com.elritia.cc.phone.search.adapter.SearchRecommendAdapter
import com.elritia.cc.phone.search.adapter.SearchYuYiResultAdapter
import com.elritia.cc.phone.search.bean.ResultList
import com.elritia.cc.phone.search.bean.SearchHotBean
import com.elritia.cc.phone.search.bean.SearchHotListBean
import com.elritia.cc.phone.search.bean.SearchRecommendBean
import com.elritia.cc.phone.search.bean.SearchRecommendListBean
import com.elritia.cc.phone.search.bean.SearchResultYuyiBean
import com.elritia.cc.phone.search.biz.SearchBiz
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.SearchTypeUtil

class SearchYuYiActivity : BaseStatisticActivity(), View.OnClickListener, OnResultListener {
    /**
     * Y position of the last ACTION_DOWN, compared in dispatchTouchEvent to tell whether the
     * finger has since moved upward.
     */
    private var downY: Float = 0f
    /**
     * Kept as a field so the permission callbacks in checkPermission can cancel the tip dialog
     * that onClick opened.
     */
    private var pwdTipDialog: AlertDialog? = null
    private var keyword: String = ""

    private var historyList = ArrayList<String>()
    private var historyAdapter = SearchHistoryAdapter()

    private var hotList = ArrayList<SearchHotBean>()
    private var hotAdapter = SearchHotAdapter()

    /**
     * Set back to 1 when a voice result starts a new search.
     */
    private var pageNumber = 1
    private var resultList = ArrayList<ResultList>()
    private var resultAdapter = SearchYuYiResultAdapter()

    private var recommendList = ArrayList<SearchRecommendBean>()
    private var recommendAdapter = SearchRecommendAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yuyi_search)
        initView()
    }

    private fun initView() {
        setPageName("searchYuYiPage")
        setPageTitle("语义搜索页面")
        initSearch()
        initResult()
        initRecommend()
        recommendData()

        // Both views share this activity as the listener and are debounced, so a rapid double tap
        // triggers onClick once.
        ClickUtils.applySingleDebouncing(findViewById<ImageView>(R.id.iv_voice_search), this)
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_search_cancel), this)

        // The listeners above must be attached first: performClick routes through them to onClick,
        // which either opens voice recognition or starts the permission flow.
        val voiceStart = intent.getBooleanExtra("VOICE_START", false)
        if (voiceStart) {
            findViewById<ImageView>(R.id.iv_voice_search).performClick()
        }
    }

    private fun initRecommend() {
        val gridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rv_recommend).layoutManager = gridLayoutManager
        recommendAdapter.data = recommendList
        findViewById<RecyclerView>(R.id.rv_recommend).adapter = recommendAdapter
        // The position indexes recommendList directly, because that list is the adapter's data and
        // refills happen in place.
        recommendAdapter.setOnItemClickListener { _, _, position ->
            val entity = recommendList[position]
            startActivity(entity.resourceTypeDic, entity.resourceId.toString())
        }

    }

    private fun initResult() {
        val gridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RefreshRecyclerView>(R.id.rv_result).layoutManager = gridLayoutManager
        resultAdapter.data = resultList
        findViewById<RefreshRecyclerView>(R.id.rv_result).adapter = resultAdapter
        // Result items pass an empty title, so the default "0" of startActivity is not used on
        // this path.
        resultAdapter.setOnItemClickListener { _, _, position ->
            val entity = resultList[position]
            startActivity(entity.resource_type_dic,entity.id.toString(),"")
        }
        // Pull-to-refresh is off; the list only reports the end of loading through finishLoadMore
        // in startSearch.
        findViewById<RefreshRecyclerView>(R.id.rv_result).setEnableRefresh(false)
    }

    private fun initSearch() {
        findViewById<ImageView>(R.id.iv_delete_content).setOnClickListener {
            findViewById<EditText>(R.id.et_search).setText("")
        }
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The text is trimmed and newlines are removed before checking, so input of only
                // spaces counts as empty. Empty input hides the delete icon and switches back from
                // the result panels to the history/hot panel.
                val content = s.toString().trim().replace("\n", "")
                findViewById<ImageView?>(R.id.iv_delete_content)?.visibility =
                    if (content.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                if (content.isEmpty()) {
                    setGone(findViewById(R.id.layout_search_result))
                    setGone(findViewById(R.id.layout_no_result))
                    setVisible(findViewById(R.id.layout_history_hot))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<EditText>(R.id.et_search)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The same normalisation as in onTextChanged, so whitespace-only input never
                    // starts a search.
                    keyword = findViewById<EditText>(R.id.et_search).text.toString().trim()
                        .replace("\n", "")
                    if (keyword.isNotEmpty()) {
                        startSearch(keyword)
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default
                // editor-action handling still runs after the search is started.
                return@setOnEditorActionListener false
            }
    }

    /**
     * Keeps a most-recent-first list of at most ten keywords and saves it as JSON in
     * SharedPreferences under SEARCH_HISTORY_LIST.
     */
    private fun setHistorySearchList(keyword: String) {
        if (!historyList.isNullOrEmpty() && keyword.isNotEmpty()) {
            // A repeated keyword is removed first and then reinserted at the front, so it moves to
            // the top instead of appearing twice.
            if (historyList.contains(keyword)) {
                historyList.remove(keyword)
            }
        }
        // Example: with ten entries and a new keyword, the oldest (last) one is dropped and the
        // new one is inserted, leaving ten. With ten entries and a repeated keyword, the removal
        // above leaves nine, so nothing more is dropped.
        if (historyList.size >= 10) {
            historyList.removeAt(historyList.size - 1)
        }
        historyList.add(0, keyword)
        val historyListJson = Gson().toJson(historyList)
        SPUtils.getInstance().put("SEARCH_HISTORY_LIST", historyListJson)
        historyAdapter.notifyDataSetChanged()
    }

    private fun setHotSearchList() {
        var hotListBean: SearchHotListBean? = null
        // The worker block blocks on the future's get() and stores the reply in a local var shared
        // with the bind callback. The callback then reads it to update the list.
        createObservable {
            val hotTask = createFutureTask { SearchBiz.hotListData }
            hotListBean = hotTask.get()
            true
        }.bind(this, {
            // A null reply or null returnData leaves the current hot list untouched.
            hotListBean?.returnData?.let { returnData ->
                hotList.clear()
                hotList.addAll(returnData)
                hotAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun recommendData() {
        var recommendListBean: SearchRecommendListBean? = null
        createObservable {
            val recommendTask = createFutureTask { SearchBiz.recommendData }
            recommendListBean = recommendTask.get()
            true
        }.bind(this, {
            // SearchTypeUtil converts the raw returnData before it replaces the list contents.
            recommendListBean?.returnData?.let { returnData ->
                recommendList.clear()
                recommendList.addAll(SearchTypeUtil.recommendList(returnData))
                recommendAdapter.notifyDataSetChanged()
            }
            // Called whether or not data arrived, so any progress indicator showing at this point
            // is cleared.
            dismissProgress()
        })
    }

    /**
     * Only a first-page search shows progress and resets the list. Later pages append to what is
     * already shown.
     */
    private fun startSearch(keyword: String, pageNumber: Int = 1) {
        if (pageNumber == 1) {
            showProgress()
        }
        var resultListBean: SearchResultYuyiBean? = null
        createObservable {
            val resultTask = createFutureTask {
                SearchBiz.getSearchYuyiResultData(keyword)
            }
            resultListBean = resultTask.get()
            true
        }.bind(this, {
            // Null rows mean there was no usable reply. That case shows the no-result panel.
            // Non-null rows always hide the history/hot panel.
            val rows = resultListBean?.data?.rows
            if (rows != null) {
                setGone(findViewById(R.id.layout_history_hot))
                // On page 1 the header shows the total from the reply, the old rows are cleared,
                // and an empty row list shows the no-result panel instead of the list.
                if (pageNumber == 1) {
                    findViewById<TextView>(R.id.tv_search_result).text =
                        "搜索出相关" + resultListBean?.data?.total.toString() + "条结果"
                    resultList.clear()
                    if (rows.isEmpty()) {
                        setVisible(findViewById(R.id.layout_no_result))
                        setGone(findViewById(R.id.layout_search_result))
                    } else {
                        setGone(findViewById(R.id.layout_no_result))
                        setVisible(findViewById(R.id.layout_search_result))
                    }
                }
                // Rows are appended after SearchTypeUtil conversion, so on later pages they follow
                // the existing items.
                resultList.addAll(SearchTypeUtil.resultYuYiList(rows))
                resultAdapter.notifyDataSetChanged()
                dismissProgress()
                findViewById<RefreshRecyclerView>(R.id.rv_result).finishLoadMore()
            } else {
                setGone(findViewById(R.id.layout_history_hot))
                setVisible(findViewById(R.id.layout_no_result))
                setGone(findViewById(R.id.layout_search_result))
                dismissProgress()
            }
        })
    }

    // Hides the keyboard when the finger moves upward
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev!!.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Any movement above the down position hides the keyboard. Downward or sideways
                // movement leaves it open. The event is always passed on to super, so scrolling
                // still works.
                if (ev != null && ev.y < downY) {
                    hideSoftKeyboard(this, findViewById<EditText>(R.id.et_search))
                }
            }
            else -> {
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_search_cancel -> {
                finish()
            }
            R.id.iv_voice_search -> {
                // With RECORD_AUDIO already granted, the recognition dialog opens directly.
                // Otherwise a tip dialog is shown at the top of the window, 380dp tall, while the
                // system permission request runs.
                if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    val asrDialog = BaiduASRDialog(this, this)
                    asrDialog.show()
                } else {
                    val builder = AlertDialog.Builder(this)
                    val tipView: View = LayoutInflater.from(this).inflate(R.layout.dialog_yuyin_info, null)
                    builder.setView(tipView)
                    builder.setCancelable(true)
                    pwdTipDialog = builder.create()
                    var params: WindowManager.LayoutParams? =
                        pwdTipDialog?.window?.attributes
                    params?.gravity = Gravity.TOP
                    params?.height = SizeUtils.dp2px(380f)
                    pwdTipDialog?.window?.attributes = params
                    pwdTipDialog?.show()

                    // Called after the tip dialog is shown, so both the granted and the denied
                    // callbacks have a dialog to cancel.
                    checkPermission()
                }
            }
            else -> {
            }
        }
    }

    private fun checkPermission() {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
            .callback(object : PermissionUtils.SimpleCallback {
                // On grant the tip dialog closes and recognition opens, which is the same result
                // as the already-granted branch in onClick.
                override fun onGranted() {
                    pwdTipDialog?.cancel()
                    //权限已打开
                    val asrDialog = BaiduASRDialog(this@SearchYuYiActivity, this@SearchYuYiActivity)
                    asrDialog.show()
                }

                override fun onDenied() {
                    // On denial the user only gets a toast; no recognition dialog is opened.
                    pwdTipDialog?.cancel()
                    ToastUtils.showShort("请开启语音权限")
                }
            }).request()
    }

    override fun onRecognizeResult(result: String) {
        ToastUtils.showShort("识别成功")
        // An empty recognition result is ignored and only the toast above is shown.
        if (!TextUtils.isEmpty(result)) {
            var content = result
            // A single trailing full-width full stop is removed, so "天气。" becomes "天气" before it
            // is searched.
            if (content.endsWith("。")) {
                content = content.subSequence(0, content.length - 1).toString()
            }
            findViewById<EditText>(R.id.et_search).setText(content)
            // The cursor is placed at the end of the inserted text. Setting the text also fires
            // onTextChanged, which updates the delete icon.
            findViewById<EditText>(R.id.et_search).setSelection(content.length)
            this.keyword = content
            pageNumber = 1
            startSearch(content, pageNumber)
        }
    }

    /**
     * Routes by resource type. url carries the item id. title is used as the address only for
     * DIC_RESOURCE_TYPE_18 and defaults to "0" when the caller leaves it out.
     */
    private fun startActivity(type: String?, url: String?,title: String?="0") {
        when(type){
            "DIC_RESOURCE_TRADE_SERVICE" -> {
                // Trade-service items build their page address by passing the id to
                // HttpUrls.getTransactionH5.
                WebViewActivity.startWebViewActivity(
                    this,
                    HttpUrls.getTransactionH5(url),
                    "全国公共文化和旅游产品交易平台"
                )
            }
            "DIC_RESOURCE_TRADE_DEMAND" -> {
                // Demand items append the id to the base address in getTransactionNeedH5.
                WebViewActivity.startWebViewActivity(
                    this,
                    HttpUrls.getTransactionNeedH5 + url,
                    "全国公共文化和旅游产品交易平台"
                )
            }
            "DIC_RESOURCE_TYPE_18" -> {
                // The title must be non-empty and start with "http" to be opened; anything else,
                // such as "0" or "", shows an invalid-address toast.
                if (!TextUtils.isEmpty(title)) {
                    if (title!!.startsWith("http")) {
                        WebViewActivity.startWebViewActivity(
                            this,
                            title,
                            "详情"
                        )
                    } else {
                        ToastUtils.showShort("网址参数不正确！")
                    }
                } else {
                    ToastUtils.showShort("网址参数不正确！")
                }
            }
            else -> {
                // Every other type, including null, is passed to JumpUtil with the type and the
                // id.
                JumpUtil.startWebViewActivity(this, type, url)
            }
        }
    }

}
