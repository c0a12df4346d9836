/*
 * Shows the help and feedback page. Tapping the done button submits the trimmed advice text
 * through HelpVM, and the page closes once the submission succeeds.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.blankj.utilcode.util.ToastUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.viewmodel.HelpVM

/**
 * 帮助与反馈
 */
class HelpActivity : BaseStatisticLazyActivity<HelpVM>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_help
    }

    override fun loadData() {}

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("helpPage")

        setPageTitle("帮助与反馈")

        findViewById<Button>(R.id.done).setOnClickListener {
            val addvice = findViewById<EditText>(R.id.addvice).text.toString().trim()
            viewModel?.submitSuggest(addvice) {
                // The result it may be null; a null or unsuccessful result goes to the else
                // branch.
                if (it?.success() == true)
                {
                    ToastUtils.showShort("提交成功！")
                    finish()
                }
                else
                {
                    // Shows the result's returnMsg when present, otherwise a generic failure text,
                    // and keeps the page open so the user can retry.
                    val msg = it?.returnMsg?:"提交失败！"
                    ToastUtils.showShort(msg)
                }

            }
        }
    }

}
