/*
 * Marks the password as set, then shows a result screen whose button simply closes it. On creation
 * it writes flagPwd "0" to SPUtils. If a cached user exists, it also updates that user's flagPwd,
 * saves the user and refreshes the "long_time" date.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SPUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import kotlinx.android.synthetic.main.activity_pwd_set_result.*
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 设置密码结果页
 */
class PasswordSetResultActivity : BaseActivity<NoViewModel>() {
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // This preference is written even when no cached user exists.
        SPUtils.getInstance().put("flagPwd", "0")
        val user = InfoBiz.getUser()
        user?.apply {
            flagPwd = "0"
            //缓存到本地
            InfoBiz.saveUser(user)
            // "long_time" is refreshed only inside the user block, so it stays unchanged when
            // getUser returns null.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val gt: Date = Date(System.currentTimeMillis())
            val long_time = sdf.format(gt)
            SPUtils.getInstance().put("long_time", long_time)
        }

        ClickUtils.applySingleDebouncing(update_password){
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pwd_set_result
    }

    override fun loadData() {
    }
}
