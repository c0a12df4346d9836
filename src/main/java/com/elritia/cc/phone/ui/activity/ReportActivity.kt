/*
 * Lists report reasons taken from the string array R.array.reports and opens the report submission
 * screen for the one that is tapped. The "user_id" extra this activity received is passed on
 * unchanged, or an empty string if it is missing, together with the reason text from that row.
 * loadData is empty because the list comes only from resources.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.adapter.ReportAdapter

class ReportActivity : BaseActivity<NoViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_report
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.rv_report).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_report).setHasFixedSize(true)
        val reports = StringUtils.getStringArray(R.array.reports)
        val list: MutableList<String> = reports.toMutableList()
        val reportAdapter = ReportAdapter(list)
        findViewById<RecyclerView>(R.id.rv_report).adapter = reportAdapter

        // position indexes the same list given to the adapter, so getItem returns the reason text
        // shown in the tapped row.
        reportAdapter.setOnItemClickListener { adapter, view, position ->
            ReportSubmitActivity.startReportSubmit(
                this,
                intent.getStringExtra("user_id") ?: "",
                reportAdapter.getItem(position)
            )
        }
    }

    override fun loadData() {
    }
}
