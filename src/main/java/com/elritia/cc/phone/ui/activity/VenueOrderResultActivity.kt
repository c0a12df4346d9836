/*
 * Shows the screen that follows an order, with two debounced buttons. One simply closes the
 * screen; the other opens MyOrderActivity and then closes this one, so going back does not return
 * here. There is no view model and nothing is loaded.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import kotlinx.android.synthetic.main.activity_venue_order_result.*

class VenueOrderResultActivity : BaseActivity<NoViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_venue_order_result
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        ClickUtils.applySingleDebouncing(regist_go_home){
            finish()
        }
        ClickUtils.applySingleDebouncing(regist_go_order){
            ActivityUtils.startActivity(MyOrderActivity::class.java)
            finish()
        }
    }

    override fun loadData() {
    }
}
