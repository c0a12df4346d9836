/*
 * Runs the settings screen: four toggles saved as "1"/"0" strings under SPUtils keys, a
 * collapsible device list loaded through MainMineBiz, a cache-size row cleared through
 * DataCleanManager, and two confirm dialogs that end the session. initView wires every listener
 * first, then syncs the toggles from stored flags, shows or hides account rows by login state,
 * shows the cache size and restores the list's expanded state. loadData fills the list, and
 * removeItem reloads it after a deletion succeeds. All clicks and toggle changes go to this
 * activity's onClick and onCheckedChanged, which pick the action by view id. The state they share
 * is the SPUtils keys and appCenterSettingList, which listAdapt was built on.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.bean.home.home.appGxsbSetting
import com.elritia.cc.phone.bean.home.home.appGxsbSettingBean
import com.elritia.cc.phone.biz.home.MainMineBiz
import com.elritia.cc.phone.ui.adapter.home.HomeMineGxsbAdapt
import com.elritia.cc.phone.util.DataCleanManager
import com.elritia.cc.phone.util.PermissionPageManagement
import com.elritia.cc.phone.viewmodel.UserSettingVM
import com.jeremyliao.liveeventbus.LiveEventBus

import me.leefeng.promptlibrary.PromptButton
import me.leefeng.promptlibrary.PromptDialog

/**
 * 用户首页—设置页面
 */
class UserSysSettingActivity : BaseStatisticLazyActivity<UserSettingVM>(),
    View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {


    var isShow = true
    /**
     * The list listAdapt was constructed with; initGxsbView clears and refills this same object
     * rather than assigning a new list, so the adapter keeps pointing at current data.
     */
    val appCenterSettingList = ArrayList<appGxsbSetting>()
    private val listAdapt = HomeMineGxsbAdapt(appCenterSettingList)


    override fun getLayoutId(): Int {
        return R.layout.activity_user_sys_setting
    }

    /**
     * The order matters: listeners are attached before the refresh calls, so syncing the toggles
     * below already passes through onCheckedChanged.
     */
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        findViewById<RecyclerView>(R.id.setting_sbgl_recyler).setLayoutManager(LinearLayoutManager(this@UserSysSettingActivity))
        findViewById<RecyclerView>(R.id.setting_sbgl_recyler).setAdapter(listAdapt)
        // The adapter reports the tapped record and its position, but removeItem only sends
        // record.id and then reloads the whole list instead of dropping the row at that index.
        listAdapt.setFocusClick { record: appGxsbSetting, index: Int ->
            removeItem(
                record,
                index
            )
        }
        // applySingleDebouncing turns rapid repeated taps into a single onClick call, so a double
        // tap cannot open two dialogs or flip the list twice.
        ClickUtils.applySingleDebouncing(
            findViewById<TextView>(R.id.setting_dot_info),
            (this as View.OnClickListener)
        )
        // With these listeners in place, each refresh method that sets isChecked to a new state
        // fires onCheckedChanged, which writes the same flag back and refreshes again; the second
        // pass finds the state unchanged, so the cycle stops after one round.
        findViewById<ToggleButton>(R.id.toggle_gxh_button).setOnCheckedChangeListener((this as CompoundButton.OnCheckedChangeListener))
        findViewById<ToggleButton>(R.id.toggle_wifi_button).setOnCheckedChangeListener((this as CompoundButton.OnCheckedChangeListener))
        findViewById<ToggleButton>(R.id.toggle_jybf_button).setOnCheckedChangeListener((this as CompoundButton.OnCheckedChangeListener))
        findViewById<ToggleButton>(R.id.toggle_qxsz_button).setOnCheckedChangeListener((this as CompoundButton.OnCheckedChangeListener))

        ClickUtils.applySingleDebouncing(
            findViewById<ImageView>(R.id.img_click_down),
            (this as View.OnClickListener)
        )
        ClickUtils.applySingleDebouncing(
            findViewById<TextView>(R.id.setting_login_out),
            (this as View.OnClickListener)
        )
        ClickUtils.applySingleDebouncing(
            findViewById<LinearLayout>(R.id.setting_ll_qkhc),
            (this as View.OnClickListener)
        )
        ClickUtils.applySingleDebouncing(
            findViewById<LinearLayout>(R.id.setting_ll_zxzh),
            (this as View.OnClickListener)
        )
        refreshGxhStatus()
        refreshWifiStatus()
        refresJybfStatus()
        refresTstzStatus()
        // Logout and account-cancel rows only make sense with a session, so they are hidden for
        // guests.
        if (InfoBiz.isLogin()) {
            findViewById<TextView>(R.id.setting_login_out).setVisible()
            findViewById<LinearLayout>(R.id.setting_ll_zxzh).setVisible()
        } else {
            findViewById<TextView>(R.id.setting_login_out).setGone()
            findViewById<LinearLayout>(R.id.setting_ll_zxzh).setGone()
        }
        // getTotalCacheSize returns display text such as "0K"; if it throws, the row shows "0K"
        // instead of being left blank.
        try {
            val cacheSize = DataCleanManager.getTotalCacheSize(this)
            findViewById<TextView>(R.id.show_hc_size).setText(cacheSize)
        } catch (e: Exception) {
            findViewById<TextView>(R.id.show_hc_size).setText("0K")
        }
        // ISSHOW is read as three cases: "1" expands the list with the up arrow, "0" collapses it
        // with the down arrow, and a missing or other value counts as first use.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("ISSHOW")) && SPUtils.getInstance()
                .getString("ISSHOW").equals("1")
        ) {
            findViewById<ImageView>(R.id.img_click_down).setImageResource(R.mipmap.icon_gxsb_up)
            findViewById<RecyclerView>(R.id.setting_sbgl_recyler).setVisible()
        } else if (!TextUtils.isEmpty(SPUtils.getInstance().getString("ISSHOW")) && SPUtils.getInstance()
                .getString("ISSHOW").equals("0")
        ) {
            findViewById<ImageView>(R.id.img_click_down).setImageResource(R.mipmap.icon_gxsb_down)
            findViewById<RecyclerView>(R.id.setting_sbgl_recyler).setGone()
        } else {
            // First use stores "1", so the list starts expanded and later launches follow the
            // first branch.
            SPUtils.getInstance().put("ISSHOW", "1")
            findViewById<ImageView>(R.id.img_click_down).setImageResource(R.mipmap.icon_gxsb_up)
            findViewById<RecyclerView>(R.id.setting_sbgl_recyler).setVisible()
        }
    }

    /**
     * Deletion is confirmed by reloading: only a result whose success() is true triggers loadData,
     * and a failed or null result leaves the list as it is.
     */
    private fun removeItem(record: appGxsbSetting, index: Int) {
        createObservable { MainMineBiz.removeDeviceInfo(record.id) }
            .bind(this@UserSysSettingActivity, {
                if (it?.success() == true) {
                    loadData()
                }
            })
    }

    override fun loadData() {
        // Declared outside the lambda so that the work block can assign it and the success
        // callback can read it afterwards.
        var appGxsbListBean: appGxsbSettingBean? = null
        createObservable {
            appGxsbListBean = MainMineBiz.getDeviceIndoList()
        }
            .bind(this, {
                // A null bean or null returnData skips the update and keeps the old rows; the
                // empty error callback means a failed load is silently ignored.
                appGxsbListBean?.returnData?.apply {
                    initGxsbView(this)
                }
            }, {
            })
    }

    /**
     * Replaces the contents in place and then redraws every row, since the whole list may have
     * changed.
     */
    private fun initGxsbView(list: List<appGxsbSetting>) {
        appCenterSettingList.clear()
        appCenterSettingList.addAll(list)
        listAdapt.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_click_down -> {
                // Any value other than "1", including a missing one, is treated as collapsed, so
                // the tap always moves the list to the opposite state and saves that state for the
                // next launch.
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("ISSHOW")) && SPUtils.getInstance()
                        .getString("ISSHOW").equals("1")
                ) {
                    SPUtils.getInstance().put("ISSHOW", "0")
                    findViewById<ImageView>(R.id.img_click_down).setImageResource(R.mipmap.icon_gxsb_down)
                    findViewById<RecyclerView>(R.id.setting_sbgl_recyler).setGone()
                } else {
                    SPUtils.getInstance().put("ISSHOW", "1")
                    findViewById<ImageView>(R.id.img_click_down).setImageResource(R.mipmap.icon_gxsb_up)
                    findViewById<RecyclerView>(R.id.setting_sbgl_recyler).setVisible()
                }

            }
            R.id.setting_dot_info -> {
                PermissionPageManagement.goToSetting(this)
            }

            R.id.setting_ll_qkhc -> {
                clearCache()
            }

            R.id.setting_ll_zxzh -> {
                logoutZx()
            }

            R.id.setting_login_out -> {
                logout()
            }
        }
    }

    /**
     * Nothing changes until the user confirms; cancel just closes the dialog.
     */
    private fun logout() {
        val sureButton = PromptButton("确定") {
            // Session state is cleared first, then "logout_event" is posted on the "user_event"
            // channel so observers elsewhere can react, and only then does the screen close.
            InfoBiz.logout()
            LiveEventBus.get<String>("user_event").post(
                "logout_event"
            )
            finish()
        }
        sureButton.setTextColor(ColorUtils.getColor(R.color.base_color))
        val promptDialog = PromptDialog(this)
        promptDialog.showWarnAlert(
            "是否确认退出当前帐号？",
            PromptButton("取消") {

            },
            sureButton
        )

    }


    /**
     * Cancel does nothing; confirm clears the cache and then checks the result by measuring the
     * size again.
     */
    private fun clearCache() {
        val sureButton = PromptButton("确定") {
            DataCleanManager.clearAllCache(this)
            try {
                val cacheSize = DataCleanManager.getTotalCacheSize(this)
                // Success is judged by the exact text "0K". Only then is the label refreshed and
                // success shown; any other size, or an exception while measuring, shows the
                // failure toast and leaves the old size on screen.
                if (cacheSize.equals("0K")) {
                    findViewById<TextView>(R.id.show_hc_size).text =
                        DataCleanManager.getTotalCacheSize(
                            this
                        )
                    ToastUtils.showShort("清除成功")
                } else {
                    ToastUtils.showShort("清除失败")
                }
            } catch (e: Exception) {
                ToastUtils.showShort("清除失败")
                e.printStackTrace()
            }
        }
        sureButton.setTextColor(ColorUtils.getColor(R.color.base_color))
        val promptDialog = PromptDialog(this)
        promptDialog.showWarnAlert(
            "是否确认清理缓存？",
            PromptButton("取消") {

            },
            sureButton
        )
    }

    /**
     * Each toggle persists its new state as "1" or "0" under its own key and then calls its
     * refresh method. That write runs for user taps and for the programmatic changes made while
     * syncing in initView.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.toggle_gxh_button -> {
                if (isChecked) {
                    SPUtils.getInstance().put("GXHPUSHFLAG", "1")
                    refreshGxhStatus()
                } else {
                    SPUtils.getInstance().put("GXHPUSHFLAG", "0")
                    refreshGxhStatus()
                }
            }
            R.id.toggle_wifi_button -> {
                if (isChecked) {
                    SPUtils.getInstance().put("WIFIFLAG", "1")
                    refreshWifiStatus()
                } else {
                    SPUtils.getInstance().put("WIFIFLAG", "0")
                    refreshWifiStatus()
                }
            }
            R.id.toggle_jybf_button -> {
                if (isChecked) {
                    SPUtils.getInstance().put("JYBFFLAG", "1")
                    refresJybfStatus()
                } else {
                    SPUtils.getInstance().put("JYBFFLAG", "0")
                    refresJybfStatus()
                }
            }
            R.id.toggle_qxsz_button -> {
                if (isChecked) {
                    SPUtils.getInstance().put("TSTZFLAG", "1")
                    refresTstzStatus()
                } else {
                    SPUtils.getInstance().put("TSTZFLAG", "0")
                    refresTstzStatus()
                }
            }
        }
    }

    /**
     * Maps TSTZFLAG to toggle_qxsz_button. A missing value is stored as "1" and the method calls
     * itself; for example, an empty value becomes "1", the second call takes the first branch and
     * checks the toggle, so the recursion is always one level deep.
     */
    private fun refresTstzStatus() {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("TSTZFLAG")) && SPUtils.getInstance()
                .getString("TSTZFLAG").equals("1")
        ) {
            findViewById<ToggleButton>(R.id.toggle_qxsz_button).isChecked = true
        } else if (!TextUtils.isEmpty(SPUtils.getInstance().getString("TSTZFLAG")) && SPUtils.getInstance()
                .getString("TSTZFLAG").equals("0")
        ) {
            findViewById<ToggleButton>(R.id.toggle_qxsz_button).isChecked = false
        } else {
            SPUtils.getInstance().put("TSTZFLAG", "1")
            refresTstzStatus()
        }
    }

    /**
     * Same three-way rule for JYBFFLAG and toggle_jybf_button: "1" checks it, "0" unchecks it, and
     * anything else defaults to "1" and re-reads.
     */
    private fun refresJybfStatus() {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("JYBFFLAG")) && SPUtils.getInstance()
                .getString("JYBFFLAG").equals("1")
        ) {
            findViewById<ToggleButton>(R.id.toggle_jybf_button).isChecked = true
        } else if (!TextUtils.isEmpty(SPUtils.getInstance().getString("JYBFFLAG")) && SPUtils.getInstance()
                .getString("JYBFFLAG").equals("0")
        ) {
            findViewById<ToggleButton>(R.id.toggle_jybf_button).isChecked = false
        } else {
            SPUtils.getInstance().put("JYBFFLAG", "1")
            refresJybfStatus()
        }
    }

    /**
     * Same three-way rule for WIFIFLAG and toggle_wifi_button, so the toggle starts checked until
     * the user turns it off.
     */
    private fun refreshWifiStatus() {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("WIFIFLAG")) && SPUtils.getInstance()
                .getString("WIFIFLAG").equals("1")
        ) {
            findViewById<ToggleButton>(R.id.toggle_wifi_button).isChecked = true
        } else if (!TextUtils.isEmpty(SPUtils.getInstance().getString("WIFIFLAG")) && SPUtils.getInstance()
                .getString("WIFIFLAG").equals("0")
        ) {
            findViewById<ToggleButton>(R.id.toggle_wifi_button).isChecked = false
        } else {
            SPUtils.getInstance().put("WIFIFLAG", "1")
            refreshWifiStatus()
        }
    }

    /**
     * Same three-way rule for GXHPUSHFLAG and toggle_gxh_button; after onCheckedChanged has saved
     * the value, this only re-applies the state the toggle already has.
     */
    private fun refreshGxhStatus() {
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("GXHPUSHFLAG")) && SPUtils.getInstance()
                .getString("GXHPUSHFLAG").equals("1")
        ) {
            findViewById<ToggleButton>(R.id.toggle_gxh_button).isChecked = true
        } else if (!TextUtils.isEmpty(SPUtils.getInstance().getString("GXHPUSHFLAG")) && SPUtils.getInstance()
                .getString("GXHPUSHFLAG").equals("0")
        ) {
            findViewById<ToggleButton>(R.id.toggle_gxh_button).isChecked = false
        } else {
            SPUtils.getInstance().put("GXHPUSHFLAG", "1")
            refreshGxhStatus()
        }
    }

    /**
     * On confirm this runs exactly the steps logout runs: InfoBiz.logout, the "logout_event" post,
     * and finish. Only the prompt text differs.
     */
    private fun logoutZx() {
        val sureButton = PromptButton("确定") {
            InfoBiz.logout()
            LiveEventBus.get<String>("user_event").post(
                "logout_event"
            )
            finish()
        }
        sureButton.setTextColor(ColorUtils.getColor(R.color.base_color))
        val promptDialog = PromptDialog(this)
        promptDialog.showWarnAlert(
            "是否确认注销当前帐号？",
            PromptButton("取消") {

            },
            sureButton
        )

    }
}
