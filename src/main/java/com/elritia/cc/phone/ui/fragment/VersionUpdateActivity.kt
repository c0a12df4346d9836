/*
 * Shows the installed version name and, on open, checks the server for an update; tapping the
 * version row repeats the check with visible feedback. Each check runs HomeBiz.getAppUpdateData
 * inside createObservable and reads the result in the success callback passed to bind. A server
 * vercode above the local version code either labels the screen or opens UpdateDialog. Agreeing in
 * that dialog hands the download URL to DownloadManager. A pushStatus of 0 stops both checks
 * early.
 */
package com.elritia.cc.phone.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticActivity
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.bean.AppUpDateReturn
import com.elritia.cc.phone.bean.AppUpdateBean
import com.elritia.cc.phone.ui.dialog.UpdateDialog
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class VersionUpdateActivity : BaseStatisticActivity(false), View.OnClickListener {

    companion object {
        /**
         * Plain intent with no extras, so the screen needs no input from its caller.
         */
        fun start(context: Context) {
            val intent = Intent(context, VersionUpdateActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only when the user agrees in the update dialog, and stays null until then.
     */
    private var manager: DownloadManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_version_update)
        initView()
        loadData()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val titleBar = findViewById<CommonTitleBar>(R.id.title_bar)
        titleBar.leftImageButton.setOnClickListener {
           finish()
        }

        // Debounced clicks on the version row go to onClick, so rapid taps do not fire several
        // update checks at once.
        ClickUtils.applyGlobalDebouncing(findViewById<LinearLayout>(R.id.ll_click_version), this)

        val showVersion = findViewById<TextView>(R.id.show_version)
        showVersion.text = "版本V " + AppUtils.getAppVersionName()

    }

    private fun loadData() {
        versionshowUpdate()
    }

    private fun versionshowUpdate() {
        // The fetch lambda writes this local and the success callback reads it, so it stays null
        // if the fetch returns nothing.
        var appUpdateBean: AppUpDateReturn? = null
        createObservable {
            appUpdateBean = HomeBiz.getAppUpdateData()
        }.bind(this@VersionUpdateActivity, {
            val returnData: AppUpdateBean? = appUpdateBean?.returnData
            if (returnData != null) {
                val pushStatus = returnData.pushStatus
                // A pushStatus of 0 returns before the version comparison, so the new-version
                // label is left untouched even if vercode is higher.
                if (pushStatus != null && pushStatus.toInt() == 0) {
                    return@bind
                }
            }
            val appVersionCode: Int = AppUtils.getAppVersionCode()
            // Example: installed code 5 and server vercode 6 show the server's verName. A server
            // code of 5 or lower, or a null returnData, leaves the label as laid out.
            if (returnData != null && appVersionCode < returnData.vercode) {
                val showVersionNew = findViewById<TextView>(R.id.show_version_new)
                showVersionNew.text = "有新版本V " + returnData.verName
            }
        }, {

        })
    }

    /**
     * Same fetch and checks as versionshowUpdate, but it is user-triggered, so every path without
     * an update shows a toast instead of staying silent.
     */
    private fun versionUpdate() {
        var appUpdateBean: AppUpDateReturn? = null
        createObservable {
            appUpdateBean = HomeBiz.getAppUpdateData()
        }.bind(this@VersionUpdateActivity, {
            val returnData: AppUpdateBean? = appUpdateBean?.returnData
            if (returnData != null) {
                val pushStatus = returnData.pushStatus
                if (pushStatus != null && pushStatus.toInt() == 0) {
                    ToastUtils.showShort("暂无版本更新")
                    return@bind
                }
            }
            val appVersionCode: Int = AppUtils.getAppVersionCode()
            if (returnData != null && appVersionCode < returnData.vercode) {
                // A null content or URL is passed on as an empty string, and the dialog still
                // opens.
                initDialog(returnData.content ?: "", returnData.downloadUrl ?: "")
            } else {
                ToastUtils.showShort("暂无版本更新")
            }
        }, {

        })
    }

    private fun initDialog(contentS: String, url: String) {
        UpdateDialog(this, contentS).apply {
            setOnAgreeClickListener {
                // The manager is obtained only on agree, so dismissing the dialog never starts a
                // download.
                this@VersionUpdateActivity.manager = DownloadManager.getInstance(this@VersionUpdateActivity)
                this@VersionUpdateActivity.manager?.apply {
                    // The calls are chained with safe calls, so if any setter returns null the
                    // remaining calls, including download, are skipped. The APK file is named from
                    // the app_name string.
                    setApkUrl(url)
                        ?.setApkName(this@VersionUpdateActivity.getString(R.string.app_name) + ".apk")
                        ?.setSmallIcon(R.mipmap.ic_launcher)
                        ?.download()
                }
            }
        }.show()
    }

    override fun onClick(v: View?) {
        // Only the version row is handled; clicks on any other id are ignored.
        when (v?.id) {
            R.id.ll_click_version -> {// 版本更新
                versionUpdate()
            }
        }
    }

}
