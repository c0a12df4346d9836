/*
 * Shows a paged list of activities filtered by three radio groups: type (typeRG, filled from the
 * server), state (rg_state, preselected from the "type" extra) and sort (rg_sort). A change in any
 * group, or a pull-to-refresh, reloads page 1, and load-more asks for the next page.
 * getSpecialList reads each group's checked button tag as its filter value and also sends the
 * fixed categoryId extra. startActivityList packs the extras that this screen reads.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.bean.Home_ActionBean
import com.elritia.cc.phone.bean.PageHelp
import com.elritia.cc.phone.biz.ActionBiz
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.ui.adapter.ActivityList2Adapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_list.*

class ActivityListActivity : BaseStatisticActivity(false, false, -1) {
    // Updated from every successful response; its hasNext decides whether load-more stays enabled.
    private val pageHelp = PageHelp()
    private val activityList = ArrayList<Home_ActionBean>()
    // The adapter shares this list instance, so getSpecialList mutates the list and then calls
    // notifyDataSetChanged.
    private val activityAdapter = ActivityList2Adapter(activityList)

    private val categoryId by lazy {
        // Falls back to an empty string when the extra is missing.
        intent.getStringExtra("categoryId") ?: ""
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        initView()
    }

    private fun initView() {
        title_bar.centerTextView?.text = intent.getStringExtra("title") ?: "活动"
        title_bar.leftImageButton.setOnClickListener { finish() }

        // "type" is stored as an Integer extra, so it is read back as Serializable
        (rg_state.findViewWithTag<View>(
            intent.getSerializableExtra("type")?.toString()?:""
        ) ?: rg_state.getChildAt(0))?.performClick()

        refresh_rv_activity.setEnableRefresh(true)
        // Load-more starts disabled and is only switched on after a response reports another page.
        refresh_rv_activity.setEnableLoadMore(false)
        refresh_rv_activity.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getSpecialList(pageHelp.currentPage + 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getSpecialList()
            }
        })
        refresh_rv_activity.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.setHasFixedSize(true)
            it.adapter = activityAdapter
        }
        // This click and the rg_state preselection above run before the checked-change listeners
        // are attached. They pick defaults without triggering a load. If no rg_state child's tag
        // matches the type extra (a null type gives ""), the first child is clicked.
        rg_sort.getChildAt(1)?.performClick()
        // Any filter change restarts from page 1, which clears the current list.
        rg_sort.setOnCheckedChangeListener { group, checkedId ->
            getSpecialList(1)
        }
        typeRG.setOnCheckedChangeListener { group, checkedId ->
            getSpecialList(1)
        }
        rg_state.setOnCheckedChangeListener { group, checkedId ->
            getSpecialList(1)
        }
        showProgress()
        // The type list is fetched once. Each button is tagged with its category id, and a "全部"
        // button with an empty tag is inserted at index 0 to mean no type filter.
        createObservable {
            ActionBiz.getActivityTypeList()
        }.bind(this, {
            typeRG.removeAllViews()
            it.forEachIndexed { index, bean ->
                LayoutInflater.from(this).inflate(R.layout.layout_activity_cb_item, typeRG, false)
                    .let { it as RadioButton }
                    .apply {
                        tag = bean.id.toString()
                        text = bean.category_name
                        // Adding 9011 to the index gives each button a distinct id, which
                        // getSpecialList needs to find the checked one.
                        id = index + 9011
                        typeRG.addView(this)
                    }
            }
            LayoutInflater.from(this).inflate(R.layout.layout_activity_cb_item, typeRG, false)
                .let { it as RadioButton }
                .apply {
                    typeRG.addView(this,0)
                    tag = ""
                    text = "全部"
                }
            dismissProgress()
            // Checking "全部" fires typeRG's listener, and that performs the first list load.
            typeRG.getChildAt(0).performClick()
        })

    }

    private fun getSpecialList(pageNo: Int = 1) {
        // A group with nothing checked, or a button without a tag, yields "". The local categoryId
        // is the chosen type, while this.categoryId is the intent extra.
        val categoryId = typeRG.findViewById<RadioButton>(typeRG.checkedRadioButtonId)?.tag?.toString()?:""
        val status = rg_state.findViewById<RadioButton>(rg_state.checkedRadioButtonId)?.tag?.toString()?:""
        val sort = rg_sort.findViewById<RadioButton>(rg_sort.checkedRadioButtonId)?.tag?.toString()?:""
        // The list is cleared before the request, so a page 1 reload replaces the items instead of
        // appending.
        if (pageNo == 1) {
            activityList.clear()
        }
        showProgress()
        createObservable {
            HomeBiz.getHomeActionPage(pageNo, status, categoryId, this.categoryId, sort)
        }.bind(this, {
            it.returnData?.let { it1 -> activityList.addAll(it1) }
            activityAdapter.notifyDataSetChanged()
            // PageHelp is updated before hasNext is read, so load-more reflects this response's
            // page.
            pageHelp.current(it)

            refresh_rv_activity.finishRefresh()
            refresh_rv_activity.finishLoadMore()
            refresh_rv_activity.setEnableLoadMore(pageHelp.hasNext())
            empty.visibility = if (activityList.isEmpty()) View.VISIBLE else View.GONE
            dismissProgress()
        }, {
            // On failure, whatever remains is shown, and the adapter is notified because a page 1
            // request may already have cleared the list.
            refresh_rv_activity.finishRefresh()
            refresh_rv_activity.finishLoadMore()
            empty.visibility = if (activityList.isEmpty()) View.VISIBLE else View.GONE
            activityAdapter.notifyDataSetChanged()
            dismissProgress()
        })
    }

    companion object {
        /**
         * The context is used only to build the Intent. The type value picks the state button
         * whose tag equals its string form; for example, 2 selects the button tagged "2".
         */
        fun startActivityList(context: Context, categoryId :String, type: Int?, title: String?) {
            val intent = Intent(context, ActivityListActivity::class.java)
            intent.putExtra("type",type)
            intent.putExtra("title",title)
            intent.putExtra("categoryId",categoryId)
            ActivityUtils.startActivity(intent)
        }
    }
}
