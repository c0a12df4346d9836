/*
 * Shows the stored phone number and uses the debounced change button to open MobileModifyActivity.
 * The screen closes itself when the "user_event" bus delivers "modify_mobile_phone".
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_user_mobile.*

/**
 * 编辑手机号码
 */
class UserMobileActivity : BaseStatisticLazyActivity<NoViewModel>() {

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {

        setPageName("phonePage")
        setPageTitle("手机号码")
        ClickUtils.applySingleDebouncing(chage_userMobile) {
            //修改手机号
            ActivityUtils.startActivity(MobileModifyActivity::class.java)
        }
    }
    override fun loadData() {
        val phone = InfoBiz.getUser()?.userMobile
        val number = InfoBiz.getUserPhone()
        // The number is read once at load, so this text stays as it is while the screen is open.
        phoneNo.text = InfoBiz.getUserPhone()
        // The observer is bound to this activity's lifecycle, and any other value on the channel
        // is ignored.
        LiveEventBus.get<Any>("user_event").observe(this, Observer {
            if (it == "modify_mobile_phone"){
                finish()
            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_user_mobile

}
