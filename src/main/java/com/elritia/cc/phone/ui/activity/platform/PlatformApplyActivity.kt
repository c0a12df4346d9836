/*
 * Drives a multi-step application form on one screen, in which each step is a section of the
 * layout whose visibility is switched as the user moves forward or back. Category and year lists
 * come from the view model's observed data, and the first entry of each fills the form as a
 * default. Option and time pickers write their choice straight into TextViews. The submit handler
 * later reads those TextViews back, validates them in order and posts them as a map. A successful
 * first submission stores the returned id in resId, collapses the first section and opens the
 * detail section, whose rows depend on the chosen category and on live or recorded.
 */
package com.elritia.cc.phone.ui.activity.platform

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.PlatformCategory
import com.elritia.cc.phone.ui.widget.PlaybillItemView
import com.elritia.cc.phone.viewmodel.PlatformApplyVM

/**
 * Handles every debounced click itself through onClick, so the views registered in
 * initEventListener only need the id branches there.
 */
class PlatformApplyActivity : BaseActivity<PlatformApplyVM>(), View.OnClickListener {

    /**
     * Empty until step one succeeds, then holds the server's returned id, so a repeat submission
     * sends that id instead of an empty one.
     */
    private var resId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_platform_apply
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initPlaybill()
        initEventListener()
    }

    override fun loadData() {
        // The observers are attached before getCategoryData and getYearData are called, so the
        // first responses are caught and used to prefill the form.
        viewModel?.apply {
            // 获取项目类别
            categoryData.observe(this@PlatformApplyActivity) { bean ->
                if (bean.isSuccess()) {
                    bean.data?.let { setCategoryInfo(it) }
                }
            }
            // 获取项目年度
            yearData.observe(this@PlatformApplyActivity) { bean ->
                if (bean.isSuccess()) {
                    bean.data?.let {
                        if (it.isNotEmpty()) {
                            // Only the first year is taken as the default; the full list stays in
                            // yearData for the year picker.
                            findViewById<TextView>(R.id.tv_items_years).text = it[0].yearName
                        }
                    }
                }
            }

            getCategoryData()
            getYearData()
        }
    }

    private fun initEventListener() {
        listOf(
            R.id.items_category, R.id.items_years, R.id.live_or_recorded,
            R.id.create_time, R.id.end_time, R.id.activity_type, R.id.activity_base_info_submit,

            R.id.tv_activity_base_info, R.id.tv_activity_area, R.id.tv_anew_location,
            R.id.tv_site_select, R.id.expenditure_source_two,
            R.id.activity_detail_info_submit,

            R.id.tv_activity_area_two, R.id.tv_anew_location_two, R.id.tv_activity_detail_info,
            R.id.organization_unit_info_submit, R.id.tv_organization_unit_info

        ).forEach {
            // Global debouncing suppresses rapid repeat taps across all these views, which keeps a
            // double tap on a submit button from posting twice.
            ClickUtils.applyGlobalDebouncing(findViewById<View>(it), this)
        }
    }

    // 初始化场次信息:目前仅一个场次
    private fun initPlaybill() {
        // The container is cleared first so calling this again never stacks a second playbill
        // entry; exactly one item, numbered 1, is added, and its callback ignores both arguments.
        findViewById<LinearLayout>(R.id.playbill_container).removeAllViews()
        findViewById<LinearLayout>(R.id.playbill_container)
            .addView(PlaybillItemView(this) { _, _ -> }.apply {
                itemPosition = 1
            })
    }

    // 设置项目类别相关信息
    private fun setCategoryInfo(categoryList: List<PlatformCategory>) {
        // With an empty list nothing changes, leaving the category text and the dependent rows in
        // their layout defaults.
        if (categoryList.isNotEmpty()) {
            findViewById<RelativeLayout>(R.id.other_items_category).visibility =
                if (categoryList[0].dic_value == "其它") View.VISIBLE else View.GONE

            // The first category becomes the default selection, and the visibility rules below
            // mirror the "项目类别" branch of showPopupPicker, except that the session name is not
            // cleared here.
            findViewById<TextView>(R.id.tv_items_category).text = categoryList[0].dic_value

            val classType = findViewById<TextView>(R.id.tv_items_category).text.toString().trim()

            // 项目类别为"进村入户"、"其它"、"戏曲动漫"时隐藏场次名称
            findViewById<LinearLayout>(R.id.session_name).visibility =
                if (classType.contains("进村入户") || classType.contains("其它") || classType.contains(
                        "戏曲动漫"
                    )
                ) View.GONE
                else View.VISIBLE

            // 如果项目类别为进村入户、百姓大舞台，需要选择项目年度
            findViewById<RelativeLayout>(R.id.items_years).visibility =
                if (classType.contains("进村入户") || classType.contains("百姓大舞台")) View.VISIBLE
                else View.GONE
        }
    }

    /**
     * Shows a single-column picker over list and writes the chosen entry into tv; type picks the
     * extra visibility updates, and any type without a branch, such as "" or "项目年度", only sets the
     * text.
     */
    private fun showPopupPicker(tv: TextView, list: List<String>?, type: String) {
        val selectedList = if (list.isNullOrEmpty()) null else list
        selectedList?.let {
            // Preselects the entry that matches the current text; when indexOf returns -1,
            // setSelectOptions below falls back to index 0.
            val curIdx = selectedList.indexOf(tv.text.trim())
            OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
                tv.text = selectedList[options1]

                when (type) {
                    "项目类别" -> {
                        findViewById<RelativeLayout>(R.id.other_items_category).visibility =
                            if (selectedList[options1].contains("其它")) View.VISIBLE else View.GONE

                        // 项目类别为"进村入户"、"其它"、"戏曲动漫"时清空并隐藏场次名称
                        findViewById<LinearLayout>(R.id.session_name).visibility =
                            if (tv.text.toString().trim().contains("进村入户") ||
                                tv.text.toString().trim().contains("其它") ||
                                tv.text.toString().trim().contains("戏曲动漫")
                            ) {
                                // The session name is cleared as well as hidden, so a value typed
                                // earlier is not sent in step one for a category that hides it.
                                findViewById<EditText>(R.id.et_session_name).setText("")
                                View.GONE
                            } else View.VISIBLE

                        // 如果项目类别为进村入户、百姓大舞台，需要选择项目年度
                        findViewById<RelativeLayout>(R.id.items_years).visibility = if (tv.text.toString()
                                ?.trim()?.contains("进村入户") == true ||
                            tv.text.toString()?.trim()?.contains("百姓大舞台") == true
                        ) View.VISIBLE else View.GONE
                    }
                    "活动类型" -> findViewById<RelativeLayout>(R.id.other_activity_category).visibility =
                        if (selectedList[options1].contains("其他")) View.VISIBLE else View.GONE
                    "经费来源" -> {
                        findViewById<RelativeLayout>(R.id.other_expenditure_source).visibility =
                            if (selectedList[options1].contains("其他")) View.VISIBLE
                            else View.GONE
                    }
                }
            }).setSubmitColor(Color.GRAY)
                .setCancelColor(Color.GRAY)
                .setDecorView(
                    window.decorView.findViewById(android.R.id.content)
                )
                .setSelectOptions(if (curIdx < 0) 0 else curIdx)
                .build<String?>().apply {
                    setPicker(selectedList)
                    show()
                }
        }

        // A null or empty list skips the picker entirely and only shows this toast, whichever
        // field was tapped.
        if (list.isNullOrEmpty()) ToastUtils.showShort("暂未获取到该项目类别的数据!")
    }

    /**
     * 时间选择
     */
    private fun showTimePicker(tv: TextView) {
        // The six true flags show year, month, day, hour, minute and second columns, and the
        // zero-padded fixed-width format is what makes the string comparison in submitApplyStep1
        // work.
        TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            tv.text = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm:ss")
        })
            .setTimeSelectChangeListener(OnTimeSelectChangeListener { })
            .setType(booleanArrayOf(true, true, true, true, true, true)) // 设置选择的类型
            .isDialog(false) // 是否显示为对话框样式
            .setSubmitColor(Color.GRAY)
            .setCancelColor(Color.GRAY)
            .build()
            .show()
    }

    /**
     * 提交流程一
     */
    private fun submitApplyStep1() {
        // The category value is the displayed name, or the user's typed text when "其它" is chosen,
        // and that text is sent as category_id.
        val categoryName = findViewById<TextView>(R.id.tv_items_category).text.toString().trim()
        val categoryId =
            if (categoryName.contains("其它")) findViewById<EditText>(R.id.et_other_items_category).text.toString()
                .trim() else categoryName
        val activeTitle = findViewById<EditText>(R.id.activity_subject).text.toString().trim()
        val sessionName = findViewById<EditText>(R.id.et_session_name).text.toString().trim()
        val liveOrRecorded = findViewById<TextView>(R.id.tv_live_or_recorded).text.toString().trim()
        val createTime = findViewById<TextView>(R.id.tv_create_time).text.toString().trim()
        val endTime = findViewById<TextView>(R.id.tv_end_time).text.toString().trim()
        val activeTypeTemp = findViewById<TextView>(R.id.tv_activity_type).text.toString().trim()
        var activeType = ""
        val contacts = findViewById<EditText>(R.id.et_contacts).text.toString().trim()
        val mobile = findViewById<EditText>(R.id.contact_information).text.toString().trim()
        var categoryYear = ""

        // "进村入户"和"百姓大舞台"会需要填写项目年度，其他项目类型则无需填写
        categoryYear = if (categoryId.contains("进村入户") || categoryId.contains("百姓大舞台"))
            // The year is read only for the two categories that show the year row; every other
            // category sends an empty categoryYear.
            findViewById<TextView>(R.id.tv_items_years).text.toString().trim()
        else ""

        if (categoryId.isEmpty()) {
            ToastUtils.showShort("请选择项目类型或者输入其它项目类型")
            return
        }

        if (activeTitle.isEmpty()) {
            ToastUtils.showShort("请输入活动主题")
            return
        }

        // The session name is required only while its row is visible, so categories that hide it
        // pass with an empty value.
        if (findViewById<LinearLayout>(R.id.session_name).visibility == View.VISIBLE && sessionName.isEmpty()) {
            ToastUtils.showShort("请输入场次名称")
            return
        }

        if (liveOrRecorded.isEmpty()) {
            ToastUtils.showShort("请选择直播/录播类型")
            return
        }

        if (createTime.isEmpty()) {
            ToastUtils.showShort("请选择活动起始时间")
            return
        }

        if (endTime.isEmpty()) {
            ToastUtils.showShort("请选择活动结束时间")
            return
        }

        // Because both strings have the form yyyy-MM-dd HH:mm:ss, character order matches time
        // order, so a start one second after the end compares greater and is rejected; equal times
        // pass.
        if (createTime.compareTo(endTime) > 0) {
            ToastUtils.showShort("活动起始时间不能大于活动结束时间，请重新选择")
            // Both times are cleared, so the user must pick them again before resubmitting.
            findViewById<TextView>(R.id.tv_create_time).text = ""
            findViewById<TextView>(R.id.tv_end_time).text = ""
            return
        }

        // 该布局的其它选项
        activeType =
            if (activeTypeTemp.contains("其他")) findViewById<EditText>(R.id.et_other_activity_category).text.toString()
                .trim() else activeTypeTemp

        // The empty check comes after the "其他" substitution, so choosing "其他" without typing
        // anything is rejected here.
        if (activeType.isEmpty()) {
            ToastUtils.showShort("请选择活动类型或者输入其他活动类型")
            return
        }

        if (contacts.isEmpty()) {
            ToastUtils.showShort("请输入联系人")
            return
        }

        if (mobile.isEmpty()) {
            ToastUtils.showShort("请输入联系方式")
            return
        }

        // The number is checked against the library's simple mobile pattern only after the empty
        // check, so the two cases show different messages.
        if (!RegexUtils.isMobileSimple(mobile)) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }

        // Any value other than exactly "直播" maps to the second type; an empty value was already
        // rejected above.
        val liveType =
            if (liveOrRecorded == "直播") "DIC_LIVE_APPLY_TYPE_1" else "DIC_LIVE_APPLY_TYPE_2"

        val params = HashMap<String, Any>()
        // On the first attempt resId is empty; after a success it carries the server id.
        params["id"] = resId
        params["category_id"] = categoryId
        params["categoryYear"] = categoryYear
        params["old_live_name"] = activeTitle
        params["old_liv_number"] = sessionName
        params["old_resource_type"] = activeType
        params["begin_time"] = createTime
        params["end_time"] = endTime
        params["live_scale"] = liveType
        params["contacts"] = contacts
        params["phone"] = mobile
        params["userId"] = InfoBiz.getUserId()

        showProgress("提交中...")

        viewModel?.submitApplyStep(params = params) {
            // The progress dialog is dismissed before any branch, so it closes on success, on a
            // non-200 code and on failure alike.
            dismissProgress()

            if (it.isSuccess()) {
                it.data?.run {
                    // Success needs both the call's own success flag and a code of 200 in the
                    // response body; the body's msg is shown otherwise.
                    if (get("code").asInt == 200) {
                        ToastUtils.showShort("流程一提交成功")
                        // A missing data field leaves resId empty, so the next submission again
                        // sends an empty id.
                        resId = get("data")?.asString ?: ""

                        // 隐藏当前布局，显示下一个布局
                        findViewById<View>(R.id.activity_base_info).visibility = View.GONE
                        // The base-info header is shown as a collapsed tab; tapping it runs the
                        // tv_activity_base_info branch in onClick to reopen step one.
                        findViewById<TextView>(R.id.tv_activity_base_info).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.tv_activity_detail_info).visibility =
                            View.GONE
                        showActivityDetailInfo()
                    } else {
                        val errorMsg = get("msg")?.asString ?: "提交失败"
                        ToastUtils.showShort(errorMsg)
                    }
                }
            } else {
                ToastUtils.showShort(it.getMsg())
            }
        }
    }

    /**
     * 显示活动内容信息
     */
    private fun showActivityDetailInfo() {
        // Reads the category from the displayed text, not from the typed "其它" text, so a category
        // shown as "其它" takes the first branch of each rule here.
        findViewById<View>(R.id.activity_detail_info).visibility = View.VISIBLE

        val curClassificationId = findViewById<TextView>(R.id.tv_items_category).text.toString().trim()

        // Exactly one of the two funding rows is shown: expenditure_source for the three listed
        // categories, and expenditure_source_two for all others.
        findViewById<LinearLayout>(R.id.expenditure_source).visibility = if (curClassificationId.contains("进村入户") || curClassificationId.contains("其它")
                            || curClassificationId.contains("戏曲动漫")) View.VISIBLE else View.GONE

        findViewById<RelativeLayout>(R.id.expenditure_source_two).visibility = if (curClassificationId.contains("进村入户") || curClassificationId.contains("其它")
            || curClassificationId.contains("戏曲动漫")
        ) View.GONE else View.VISIBLE

        // The "other funding" input is visible only when the second funding row is in use and its
        // current text contains "其他"; the first branch hides it for the three categories whatever
        // the text says.
        if (curClassificationId.contains("进村入户") || curClassificationId.contains("其它")
            || curClassificationId.contains("戏曲动漫")
        )
            findViewById<RelativeLayout>(R.id.other_expenditure_source).visibility = View.GONE
        else if (findViewById<TextView>(R.id.tv_expenditure_source).text.toString().trim() == "其他"
            || findViewById<TextView>(R.id.tv_expenditure_source).text.toString().trim().contains("其他")
        )
            findViewById<RelativeLayout>(R.id.other_expenditure_source).visibility = View.VISIBLE
        else findViewById<RelativeLayout>(R.id.other_expenditure_source).visibility = View.GONE


        val currentLiveType = findViewById<TextView>(R.id.tv_live_or_recorded).text.toString().trim()
        // Both bandwidth rows are shown only for a live event, that is, when the type text
        // contains "直播", and are hidden for recorded ones.
        findViewById<LinearLayout>(R.id.broadband_network_uplink).visibility = if (currentLiveType == "直播" || currentLiveType.contains("直播")) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.broadband_network_downlink).visibility = if (currentLiveType == "直播" || currentLiveType.contains("直播")) View.VISIBLE else View.GONE

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.items_category -> showPopupPicker(
                findViewById(R.id.tv_items_category),
                viewModel?.categoryData?.value?.data?.mapNotNull {
                    it.dic_value
                },
                "项目类别"
            )
            R.id.items_years -> showPopupPicker(
                findViewById(R.id.tv_items_years),
                viewModel?.yearData?.value?.data?.map {
                    it.yearName
                },
                "项目年度"
            )
            // The type is "", so this picker only writes the chosen text and changes no other
            // rows.
            R.id.live_or_recorded -> showPopupPicker(
                findViewById(R.id.tv_live_or_recorded),
                StringUtils.getStringArray(R.array.live_type).toList(),
                ""
            )
            R.id.create_time -> showTimePicker(findViewById(R.id.tv_create_time))
            R.id.end_time -> showTimePicker(findViewById(R.id.tv_end_time))
            R.id.activity_type -> showPopupPicker(
                findViewById(R.id.tv_activity_type),
                StringUtils.getStringArray(R.array.live_activity_type).toList(),
                "活动类型"
            )

            // Runs all validation and the network post; nothing is sent until every check passes.
            R.id.activity_base_info_submit -> submitApplyStep1()

            // Reopens step one and hides every other section, whatever step the user had reached.
            R.id.tv_activity_base_info -> {
                findViewById<View>(R.id.activity_base_info).visibility = View.VISIBLE
                findViewById<View>(R.id.activity_detail_info).visibility = View.GONE
                findViewById<View>(R.id.organization_unit_info).visibility = View.GONE
                findViewById<View>(R.id.activity_content).visibility = View.GONE
                findViewById<View>(R.id.apply_for_reason).visibility = View.GONE
            }
        }
    }
}
