/*
 * Shows the order-success screen, which has two buttons that ignore rapid repeat taps. "Back" only
 * closes the screen. The other opens MyOrderActivity and then finishes, so pressing back from the
 * order list skips this screen. loadData is left empty, so nothing is fetched.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity

class ActivityOrderSuccessActivity : BaseStatisticLazyActivity<NoViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_order_success
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        val btnBack = findViewById<Button>(R.id.back)
        ClickUtils.applySingleDebouncing(btnBack){
            finish()
        }
        val btnOrder = findViewById<Button>(R.id.goto_order)
        ClickUtils.applySingleDebouncing(btnOrder){
            ActivityUtils.startActivity(MyOrderActivity::class.java)
            finish()
        }

    }

    override fun loadData() {

    }

}
