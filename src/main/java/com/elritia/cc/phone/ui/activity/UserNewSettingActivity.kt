/*
 * Settings screen that sends taps on four views through one debounced onClick, which opens a
 * dialog for logging out, cancelling the account, clearing the cache or setting the personalized
 * recommendation switch. The switch state is stored in SPUtils under "GXHPUSHFLAG" as "1" or "0".
 * initView and refreshGxhStatus read it into text_gxhtj, and showGxhPushFlag writes it. Both
 * account actions call InfoBiz.logout, post "logout_event" on the "user_event" LiveEventBus
 * channel and then finish the activity. Cache clearing reports success only when the recomputed
 * size reads "0K".
 */
package com.elritia.cc.phone.ui.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.util.DataCleanManager
import com.elritia.cc.phone.viewmodel.UserSettingVM
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_user_new_setting.*
import me.leefeng.promptlibrary.PromptButton
import me.leefeng.promptlibrary.PromptButtonListener
import me.leefeng.promptlibrary.PromptDialog

class UserNewSettingActivity:BaseStatisticLazyActivity<UserSettingVM>(), View.OnClickListener {

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("settingPage")
        setPageTitle("设置")
        // applySingleDebouncing sends each view's clicks to onClick and drops quick repeat taps,
        // so a double tap cannot open two dialogs.
        ClickUtils.applySingleDebouncing(logout,this)
        ClickUtils.applySingleDebouncing(zx,this)
        ClickUtils.applySingleDebouncing(ll_gxhtj,this)
        ClickUtils.applySingleDebouncing(ll_clearCache,this)
        // If the key is missing or holds any value other than "1" or "0", neither branch runs and
        // text_gxhtj keeps its layout text.
        if (SPUtils.getInstance().getString("GXHPUSHFLAG")!=null&&SPUtils.getInstance().getString("GXHPUSHFLAG")=="1"){
            text_gxhtj.text = "开启"
        }else if (SPUtils.getInstance().getString("GXHPUSHFLAG")!=null&&SPUtils.getInstance().getString("GXHPUSHFLAG")=="0"){
            text_gxhtj.text = "关闭"
        }

    }

    override fun loadData() {

    }
    /**
     *登出
     */
    private fun logout() {
        // The confirm button holds the logout work, so nothing changes until the user taps it.
        val confirm = PromptButton("确定", object : PromptButtonListener {
            override fun onClick(button: PromptButton?) {
                InfoBiz.logout()
                //通知登出
                LiveEventBus.get<Any>("user_event").post("logout_event")
                finish()
            }
        })
        confirm.setTextColor(ColorUtils.getColor(R.color.base_color))
        // showWarnAlert takes the cancel button before the confirm button, and the cancel listener
        // does nothing.
        PromptDialog(this).showWarnAlert(
            "是否确认退出当前帐号？",
            PromptButton("取消", object : PromptButtonListener {
                override fun onClick(button: PromptButton?) {

                }
            }),
            confirm)
    }
    /**
     *注销
     */
    private fun logoutZx() {
        // Confirming runs the same steps as logout(): InfoBiz.logout, the "logout_event" post,
        // then finish. Only the prompt text differs.
        val confirm = PromptButton("确定", object : PromptButtonListener {
            override fun onClick(button: PromptButton?) {

                InfoBiz.logout()
                //通知登出
                LiveEventBus.get<Any>("user_event").post("logout_event")
                finish()
            }
        })
        confirm.setTextColor(ColorUtils.getColor(R.color.base_color))
        PromptDialog(this).showWarnAlert(
            "是否确认注销当前帐号？",
            PromptButton("取消", object : PromptButtonListener {
                override fun onClick(button: PromptButton?) {

                }
            }),
            confirm)
    }
    /**
     * 清理缓存
     */
    private fun clearCache() {
        val confirm = PromptButton("确定", object : PromptButtonListener {
            override fun onClick(button: PromptButton?) {
                // The cache is cleared first and its size is then recomputed. Only the exact
                // string "0K" counts as success, so a result such as "12K" shows the failure toast
                // and leaves the cache label unchanged.
                DataCleanManager.clearAllCache(this@UserNewSettingActivity);
                try {
                    if (DataCleanManager.getTotalCacheSize(this@UserNewSettingActivity) == "0K") {
                        cache.text =
                            DataCleanManager.getTotalCacheSize(this@UserNewSettingActivity);
                        ToastUtils.showShort("清除成功")
                    } else {
                        ToastUtils.showShort("清除失败")
                    }

                } catch (e: Exception) {
                    ToastUtils.showShort("清除失败")
                    e.printStackTrace();
                }
            }
        })
        confirm.setTextColor(ColorUtils.getColor(R.color.base_color))
        PromptDialog(this).showWarnAlert(
            "是否确认清理缓存？",
            PromptButton("取消", object : PromptButtonListener {
                override fun onClick(button: PromptButton?) {

                }
            }),
            confirm)
    }

    /**
     *照片选择
     */
    private fun selectPhoto() {
       val cancle = PromptButton("取消",null)
       cancle.setTextColor(Color.parseColor("#0076ff"))
        //这里Context必须是当前的Activity，不能是ApplicationContext
       PromptDialog(this).showAlertSheet(""
            ,true
            ,cancle
            ,PromptButton("相册", object : PromptButtonListener {
               override fun onClick(button: PromptButton?) {

                  photoPermission()
               }
            })
            ,PromptButton("拍照", object : PromptButtonListener {
               override fun onClick(button: PromptButton?) {
                  cameraPermission()
               }
            })
        )
    }
    /***
     * 相册需要获取权限
     */
    private fun photoPermission() {
        val mPermissionList = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
    /***
     * 相机需要获取权限
     */
    private fun cameraPermission() {
        val mPermissionList = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    /**
     * 个性化推荐推送开关
     */
    private fun showGxhPushFlag() {
        // Tapping index 0 stores "1" and any other index stores "0". The label is then refreshed
        // from storage so it shows the new value at once.
        val menu: Array<String> = arrayOf("开启", "关闭")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("个性化推荐开关")
        builder.setItems(menu, DialogInterface.OnClickListener { di, i ->
            if (i == 0) {
                SPUtils.getInstance().put("GXHPUSHFLAG", "1")
            } else {
                SPUtils.getInstance().put("GXHPUSHFLAG", "0")
            }
            refreshGxhStatus()
        })
        builder.show()
    }

    //刷新个性化推荐状态
    private fun refreshGxhStatus() {
        // Uses the same rule as initView, so any stored value other than "1" or "0" leaves the
        // label as it was.
        if (SPUtils.getInstance().getString("GXHPUSHFLAG") != null && SPUtils.getInstance()
                .getString("GXHPUSHFLAG") == "1"
        ) {
            text_gxhtj.text = "开启"
        } else if (SPUtils.getInstance().getString("GXHPUSHFLAG") != null && SPUtils.getInstance()
                .getString("GXHPUSHFLAG") == "0"
        ) {
            text_gxhtj.text = "关闭"
        }
    }

    override fun onClick(v: View?) {

        // A null view or an id not listed below matches no branch, and the click is ignored.
        when(v?.id){
            R.id.logout ->{
                logout()
            }
            R.id.zx ->{
                logoutZx()
            }
            R.id.ll_clearCache ->{
                clearCache()
            }
            R.id.ll_gxhtj ->{
                showGxhPushFlag()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_new_setting
    }

}
