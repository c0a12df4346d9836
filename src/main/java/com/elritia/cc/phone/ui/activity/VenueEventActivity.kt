/*
 * Uses the same layout and container as VenueActivity but places a MainActivityFragment there,
 * held in a variable named mainVenueFragment. It commits with commitAllowingStateLoss, so the
 * commit does not throw after state has been saved, and loadData is empty.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.fragment.MainActivityFragment

class VenueEventActivity :BaseActivity<NoViewModel>() {
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {

        var mainVenueFragment = MainActivityFragment()

        supportFragmentManager.beginTransaction().replace(R.id.layout_venue_activity, mainVenueFragment).commitAllowingStateLoss()
    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_venue_activity
    }
}
