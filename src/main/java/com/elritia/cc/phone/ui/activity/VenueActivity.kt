/*
 * Shows a MainVenueFragment inside layout_venue_activity. initView replaces the container's
 * content with commitAllowingStateLoss, so the commit does not throw after state has been saved.
 * loadData does nothing.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.fragment.MainVenueFragment

class VenueActivity : BaseActivity<NoViewModel>() {
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {

        var mainVenueFragment = MainVenueFragment()

        supportFragmentManager.beginTransaction().replace(R.id.layout_venue_activity, mainVenueFragment).commitAllowingStateLoss()
    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_venue_activity
    }
}
