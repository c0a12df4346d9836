/*
 * Shows every home channel in a three-column grid. loadData reads MainMineBiz.pinDaoList inside
 * createObservable and hands the result to the success callback, which replaces the adapter's
 * list. Tapping one of six fixed titles opens MainActivity with main_curr 2 and a home_curr from 1
 * to 6, then finishes this screen. Any other title opens a web page built from the item's appUrl
 * and leaves this screen open.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.bean.home.home.pinDaoBean
import com.elritia.cc.phone.bean.home.home.pinDaoListBean
import com.elritia.cc.phone.biz.home.MainMineBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.adapter.home.PinDaoAdapter
import com.elritia.cc.phone.viewmodel.AllPindaoVM
import kotlinx.android.synthetic.main.activity_all_pin_dao.*

/**
 * 首页-频道
 */
class AllPinDaoActivity : BaseStatisticLazyActivity<AllPindaoVM>() {
    // This is the same list instance the adapter displays, so it is changed in place and the
    // adapter is notified afterwards.
    val appCenterSettingList = ArrayList<pinDaoBean>()
    private val listAdapt = PinDaoAdapter(appCenterSettingList)

    var isShow = true

    override fun getLayoutId(): Int {
        return R.layout.activity_all_pin_dao
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // With 3 spans, for example, 7 channels fill three rows of 3, 3 and 1.
        menu_recyler_view.setLayoutManager(GridLayoutManager(this@AllPinDaoActivity.baseContext, 3))
        menu_recyler_view.setAdapter(listAdapt)

        // Titles are matched by exact string equality; the branches differ only in the home_curr
        // value, which runs from 1 to 6 in branch order.
        listAdapt.setItemClick { it, record ->
            when {
                record.title.equals("看直播") -> {
                    val intent = Intent(
                        this@AllPinDaoActivity,
                        MainActivity::class.java
                    )
                    // For example, the third title in the branch list sends main_curr 2 with
                    // home_curr 3 to MainActivity.
                    intent.putExtra("main_curr", 2)
                    intent.putExtra("home_curr", 1)
                    startActivity(intent)
                    finish()
                }
                record.title.equals("享活动") -> {
                    val intent = Intent(
                        this@AllPinDaoActivity,
                        MainActivity::class.java
                    )
                    intent.putExtra("main_curr", 2)
                    intent.putExtra("home_curr", 2)
                    startActivity(intent)
                    finish()
                }
                record.title.equals("学才艺") -> {
                    val intent = Intent(
                        this@AllPinDaoActivity,
                        MainActivity::class.java
                    )
                    intent.putExtra("main_curr", 2)
                    intent.putExtra("home_curr", 3)
                    startActivity(intent)
                    finish()
                }
                record.title.equals("逛场馆") -> {
                    val intent = Intent(
                        this@AllPinDaoActivity,
                        MainActivity::class.java
                    )
                    intent.putExtra("main_curr", 2)
                    intent.putExtra("home_curr", 4)
                    startActivity(intent)
                    finish()
                }
                record.title.equals("读好书") -> {
                    val intent = Intent(
                        this@AllPinDaoActivity,
                        MainActivity::class.java
                    )
                    intent.putExtra("main_curr", 2)
                    intent.putExtra("home_curr", 5)
                    startActivity(intent)
                    finish()
                }
                record.title.equals("赶大集") -> {
                    val intent = Intent(
                        this@AllPinDaoActivity,
                        MainActivity::class.java
                    )
                    intent.putExtra("main_curr", 2)
                    intent.putExtra("home_curr", 6)
                    startActivity(intent)
                    finish()
                }
                else -> {
                    // This branch requires appUrl to be non-null, because of the !!; the screen is
                    // not finished, so back returns to the grid.
                    WebViewActivity.startWebViewActivity(
                        baseContext, HttpUrls.getH5Page(record.appUrl!!), "详情",
                        false, null, false,
                        false
                    )
                }
            }

        }
    }

    override fun loadData() {
        // Written inside the observable block and read in the success callback, so the result
        // crosses from one to the other through this captured local.
        var appGxsbListBean: pinDaoListBean? = null
        createObservable {
            appGxsbListBean = MainMineBiz.pinDaoList
        }.bind(this, {
            // A null bean or a null returnData leaves the grid unchanged, and an error reaches the
            // empty failure callback, which also leaves it unchanged.
            if (null != appGxsbListBean) {
                appGxsbListBean?.returnData?.let {
                    initGxsbView(it)
                }
            }
        }, {

        })
    }


    private fun initGxsbView(it: List<pinDaoBean>) {
        // Clearing first makes a reload replace the items instead of appending duplicates, and
        // notifyDataSetChanged then redraws the whole grid.
        appCenterSettingList.clear()
        appCenterSettingList.addAll(it)
        listAdapt.notifyDataSetChanged()

    }
}
