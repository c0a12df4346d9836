/*
 * Drives the account settings screen. It routes debounced clicks on the setting rows to one
 * dispatcher, shows locally stored user info first and then replaces it with the server copy, and
 * edits the avatar, sex, the GXHPUSHFLAG preference and the cache. Profile changes go through the
 * view model with success and fail callbacks that close the progress dialog, update the labels and
 * write the changed field back to InfoBiz. Logout and avatar changes are posted on the
 * "user_event" LiveEventBus channel, which also delivers "modify_mobile_phone" back here. Some
 * labels also act as state: onClick reads the password button text and the phone number text to
 * choose which screen to open.
 */
package com.elritia.cc.phone.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.ui.widget.WeChatMediaPicker
import com.elritia.cc.phone.util.DataCleanManager
import com.elritia.cc.phone.viewmodel.UserSettingVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import com.ypx.imagepicker.data.OnImagePickCompleteListener
import com.ypx.imagepicker.presenter.IPickerPresenter

import java.io.File
import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.activity_user_setting.*

import me.leefeng.promptlibrary.PromptButton
import me.leefeng.promptlibrary.PromptButtonListener
import me.leefeng.promptlibrary.PromptDialog

/**
 * Settings screen built on the inherited view model and progress helpers. It is its own click
 * listener, so every registered view goes through onClick.
 */
class UserSettingActivity : BaseStatisticLazyActivity<UserSettingVM>(), View.OnClickListener {

    /**
     * Sets the page name and title and registers each clickable view with single-click debouncing,
     * so a fast double tap does not open two dialogs or screens. It then shows the stored
     * GXHPUSHFLAG state.
     */
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("settingPage")
        setPageTitle("设置")
        ClickUtils.applySingleDebouncing(logout, this)
        ClickUtils.applySingleDebouncing(zx, this)
        ClickUtils.applySingleDebouncing(ll_gxhtj, this)
        ClickUtils.applySingleDebouncing(ll_clearCache, this)
        ClickUtils.applySingleDebouncing(ll_update_avatar, this)
        ClickUtils.applySingleDebouncing(ll_setting_sex, this)
        ClickUtils.applySingleDebouncing(tv_modify_password, this)
        ClickUtils.applySingleDebouncing(tv_user_mobile, this)
        // "1" shows "开启" and "0" shows "关闭". An empty or any other value leaves the label as the
        // layout defines it. refreshGxhStatus repeats this same check after the user picks a
        // value.
        if (!SPUtils.getInstance().getString("GXHPUSHFLAG").isNullOrEmpty()) {
            if (SPUtils.getInstance().getString("GXHPUSHFLAG").equals("1")) {
                text_gxhtj.text = "开启"
            } else if (SPUtils.getInstance().getString("GXHPUSHFLAG").equals("0")) {
                text_gxhtj.text = "关闭"
            }
        }
    }

    /**
     * Subscribes to the user event channel before loading. It then shows local data at once and
     * starts the network refresh that overwrites it.
     */
    override fun loadData() {
        LiveEventBus.get<Any>("user_event")
            .observe(this, Observer {
                // Only the phone-change event is handled. The label is refilled from
                // InfoBiz.userPhone, not from the event payload.
                if (it == "modify_mobile_phone") {
                    phonenum.text = InfoBiz.userPhone
                }
            })
        loadLocalUserInfo()
        loadUserInfo()
    }

    /**
     * Fills the views from the stored InfoBiz user so the screen has content while loadUserInfo
     * waits. Nothing is filled when not logged in. An empty name or phone gets placeholder text,
     * and onClick compares the phone placeholder.
     */
    private fun loadLocalUserInfo() {
        if (InfoBiz.isLogin) {
            Glide.with(this)
                .load(InfoBiz?.user?.userIconUrl)
                .placeholder(R.drawable.place_holder)
                .into(user_avatar)
            nicheng?.text =
                if (TextUtils.isEmpty(InfoBiz.getUserName())) "未设置昵称" else InfoBiz.getUserName()
            sex?.text = InfoBiz?.user?.userSexDic ?: ""
            phonenum?.text =
                if (TextUtils.isEmpty(InfoBiz.userPhone)) "未绑定手机号" else InfoBiz.userPhone
            // If measuring the cache throws, "0K" is shown, which is the same text clearCache
            // treats as empty.
            cache.text = try {
                DataCleanManager.getTotalCacheSize(this@UserSettingActivity)
            } catch (e: Exception) {
                "0K"
            }
        }
    }

    /**
     * Requests the profile behind a progress dialog, and the callback closes the dialog first on
     * every path. A failed call or null data toasts the message. A returnCode of 401 opens
     * OneKeyLoginActivity, 40000 refreshes the views, and any other code does nothing.
     */
    private fun loadUserInfo() {
        showProgress("加载中...")
        getViewModel()?.getUserInfo {
            dismissProgress()
            if (it.isSuccess()) {
                if (it.getData() == null) {
                    ToastUtils.showShort(it.getMsg())
                } else {
                    it.getData()?.let {
                        try {
                            // An exception while reading the returned fields is caught and
                            // printed. Any views not yet reached keep the values loadLocalUserInfo
                            // set.
                            if (it.toString().isNotEmpty()) {
                                when (it.returnCode) {
                                    401 -> {
                                        ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                                    }
                                    40000 -> {
                                        // The server avatar URL is taken only when the local one
                                        // is empty, so a locally stored URL wins. Either way the
                                        // avatar is then reloaded from InfoBiz.user.
                                        if (InfoBiz?.user?.userIconUrl.isNullOrEmpty()) {
                                            InfoBiz?.user?.userIconUrl =
                                                it.getReturnData().userIconUrl
                                        }
                                        Glide.with(this)
                                            .load(InfoBiz.user?.userIconUrl)
                                            .placeholder(R.drawable.place_holder)
                                            .into(user_avatar)
                                        phonenum?.text =
                                            if (TextUtils.isEmpty(it.getReturnData().userMobile)) "未绑定手机号" else it.getReturnData().userMobile
                                        sex?.text =
                                            if (TextUtils.isEmpty(it.getReturnData().userSexDic)) "" else it.getReturnData().userSexDic
                                        nicheng?.text =
                                            if (TextUtils.isEmpty(it.getReturnData().userName)) "未设置昵称" else it.getReturnData().userName

                                        //是否已设置密码，用来控制修改密码按钮的文字
                                        val passwordFlag = it.getReturnData().passwordFlag
                                        // An empty value or "0" shows "设置密码", and any other value
                                        // shows "修改密码". onClick reads this text back to pass mode
                                        // 1 or 2 to ModifyAndSetPwdActivity.
                                        if (TextUtils.isEmpty(passwordFlag)) {
                                            tv_modify_password.text = "设置密码"
                                        } else if (passwordFlag == "0") {
                                            tv_modify_password.text = "设置密码"
                                        } else {
                                            tv_modify_password.text = "修改密码"
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                ToastUtils.showShort(it.getMsg())
            }
        }
    }

    /**
     * 退出登录。
     */
    private fun logout() {
        // Asks for confirmation first. On confirm, the local login is cleared, "logout_event" is
        // posted for other screens and this screen finishes. The cancel listener has an empty
        // body.
        PromptDialog(this)
            .showWarnAlert(
                "是否确认退出当前帐号？",
                PromptButton("取消", PromptButtonListener { }),
                PromptButton("确定", object : PromptButtonListener {
                    override fun onClick(button: PromptButton?) {
                        InfoBiz.logout()
                        LiveEventBus.get<Any>("user_event").post("logout_event")
                        finish()
                    }
                }).also {
                    // Only the confirm button gets the base color, set on the button before it is
                    // handed to the dialog.
                    it.setTextColor(ColorUtils.getColor(R.color.base_color))
                }
            )
    }

    /**
     * 注销。
     */
    private fun logoutZx() {
        // After its own confirmation text, this takes the same local steps as logout:
        // InfoBiz.logout, the "logout_event" post and finish. This method makes no view model
        // call.
        PromptDialog(this)
            .showWarnAlert(
                "是否确认注销当前帐号？",
                PromptButton("取消", PromptButtonListener { }),
                PromptButton("确定", object : PromptButtonListener {
                    override fun onClick(button: PromptButton?) {
                        InfoBiz.logout()
                        LiveEventBus.get<Any>("user_event").post("logout_event")
                        finish()
                    }
                }).also {
                    it.setTextColor(ColorUtils.getColor(R.color.base_color))
                }
            )
    }

    //清除缓存
    private fun clearCache() {
        // After confirmation, the cache is cleared and its size measured again. Success is
        // reported only when the size text is exactly "0K", and only then is the cache label
        // refreshed.
        PromptDialog(this)
            .showWarnAlert(
                "是否确认清理缓存？",
                PromptButton("取消", PromptButtonListener { }),
                PromptButton("确定", object : PromptButtonListener {
                    override fun onClick(button: PromptButton?) {
                        DataCleanManager.clearAllCache(this@UserSettingActivity)
                        try {
                            // A remaining size other than "0K", or an exception while measuring,
                            // toasts "清除失败" and leaves the old size on screen.
                            if (DataCleanManager.getTotalCacheSize(this@UserSettingActivity) == "0K") {
                                cache.text = DataCleanManager.getTotalCacheSize(
                                    this@UserSettingActivity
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
                }).also {
                    it.setTextColor(ColorUtils.getColor(R.color.base_color))
                }
            )
    }

    /**
     * Opens a bottom sheet with an empty title. The album button goes through photoPermission and
     * the camera button through cameraPermission, and both paths end in uploadAvatar. Cancel has a
     * null listener and a fixed blue text color.
     */
    private fun selectPhoto() {
        PromptDialog(this).showAlertSheet(
            "", true,
            PromptButton("取消", null).also {
                it.setTextColor(Color.parseColor("#0076ff"))
            },
            PromptButton("相册", object : PromptButtonListener {
                override fun onClick(button: PromptButton?) {
                    photoPermission()
                }
            }),
            PromptButton("拍照", object : PromptButtonListener {
                override fun onClick(button: PromptButton?) {
                    cameraPermission()
                }
            })
        )
    }

    /**
     * Uploads the cropped file through the view model. On success it toasts, and if the response
     * holds a non-empty userIconUrl it shows that image, saves it on the stored user and records
     * the current date under "long_time" as yyyy-MM-dd. "update_user_event" is posted on every
     * success, even when the response has no URL.
     */
    fun uploadAvatar(file: File) {
        showProgress("提交中...")
        getViewModel()?.uploadAvatar(
            file,
            success = {
                dismissProgress()
                ToastUtils.showShort("上传成功")
                it?.let { data ->
                    val userIconUrl = data["userIconUrl"]?.asString ?: ""
                    // A missing or null field becomes an empty string, which skips every local
                    // update.
                    if (!TextUtils.isEmpty(userIconUrl)) {
                        Glide.with(this)
                            .load(userIconUrl)
                            .placeholder(R.drawable.place_holder)
                            .into(user_avatar)

                        // The preference write sits inside apply, so it runs only when
                        // InfoBiz.user is non-null.
                        InfoBiz.user?.apply {
                            this.userIconUrl = userIconUrl
                            InfoBiz.saveUser(this)
                            SPUtils.getInstance()
                                .put(
                                    "long_time",
                                    SimpleDateFormat(
                                        "yyyy-MM-dd"
                                    ).format(
                                        java.util.Date(
                                            System.currentTimeMillis()
                                        )
                                    )
                                )
                        }
                    }
                }

                LiveEventBus.get<Any>("user_event").post("update_user_event")
            },
            fail = {
                dismissProgress()
                ToastUtils.showShort("上传失败！")
            }
        )
    }

    /**
     * Each button sends a fixed code to modifyUserSex: "DIC_SEX_3", "DIC_SEX_2" or "DIC_SEX_1".
     * The label shown afterwards comes from the server response, not from the button text.
     */
    private fun selectSex() {
        PromptDialog(this).showAlertSheet(
            "",
            true,
            PromptButton("保密", object : PromptButtonListener {
                override fun onClick(button: PromptButton?) {
                    modifyUserSex("DIC_SEX_3")
                }
            }),
            PromptButton("女", object : PromptButtonListener {
                override fun onClick(button: PromptButton?) {
                    modifyUserSex("DIC_SEX_2")
                }
            }),
            PromptButton("男", object : PromptButtonListener {
                override fun onClick(button: PromptButton?) {
                    modifyUserSex("DIC_SEX_1")
                }
            })
        )
    }

    /**
     * Sends the chosen code with an empty extra map. On success, a non-empty returned userSexDic
     * is shown and saved on the stored user, with the same "long_time" date stamp as uploadAvatar.
     * An empty value changes nothing locally. Failure only closes the progress and toasts.
     */
    private fun modifyUserSex(sexType: String) {
        val map = HashMap<String, String>()
        showProgress("提交中...")
        getViewModel()?.updateUserInfo(
            sexType,
            map,
            success = {
                dismissProgress()
                ToastUtils.showShort("修改成功")
                it?.let { data ->
                    val userSexDic = data["userSexDic"].asString
                    if (!TextUtils.isEmpty(userSexDic)) {
                        sex?.text = userSexDic

                        InfoBiz.user?.apply {
                            this.userSexDic = userSexDic
                            InfoBiz.saveUser(this)
                            SPUtils.getInstance()
                                .put(
                                    "long_time",
                                    SimpleDateFormat(
                                        "yyyy-MM-dd"
                                    ).format(
                                        java.util.Date(
                                            System.currentTimeMillis()
                                        )
                                    )
                                )
                        }
                    }
                }
            },
            fail = {
                dismissProgress()
                ToastUtils.showShort("修改失败！")
            }
        )
    }

    /**
     * Index 0 stores "1" and any other index stores "0" in GXHPUSHFLAG, and refreshGxhStatus then
     * redraws the label. The value is saved only in local preferences here.
     */
    private fun showGxhPushFlag() {
        val gxhStatus = arrayOf("开启", "关闭")
        val builder = AlertDialog.Builder(this)
        builder.setTitle("个性化推荐开关")
        builder.setItems(gxhStatus) { dialog, which ->
            if (which == 0) {
                SPUtils.getInstance().put("GXHPUSHFLAG", "1")
            } else {
                SPUtils.getInstance().put("GXHPUSHFLAG", "0")
            }
            refreshGxhStatus()
        }
        builder.show()
    }

    /**
     * Re-reads the stored flag instead of using the chosen index, so the label reflects what was
     * just written.
     */
    private fun refreshGxhStatus() {
        if (!SPUtils.getInstance().getString("GXHPUSHFLAG").isNullOrEmpty()) {
            if (SPUtils.getInstance().getString("GXHPUSHFLAG").equals("1")) {
                text_gxhtj.text = "开启"
            } else if (SPUtils.getInstance().getString("GXHPUSHFLAG").equals("0")) {
                text_gxhtj.text = "关闭"
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_user_setting

    /**
     * One dispatcher, keyed by view id, for every view registered in initView.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.logout -> {
                logout()
            }
            R.id.zx -> {
                logoutZx()
            }
            R.id.ll_gxhtj -> {
                showGxhPushFlag()
            }
            R.id.ll_clearCache -> {
                clearCache()
            }
            R.id.ll_update_avatar -> {
                selectPhoto()
            }
            R.id.ll_setting_sex -> {
                selectSex()
            }
            // The mode comes from the button text set in loadUserInfo: "设置密码" gives 1 and anything
            // else gives 2.
            R.id.tv_modify_password -> {
                ModifyAndSetPwdActivity.startModifyAndSetPwd(
                    this,
                    if ((findViewById<TextView>(R.id.tv_modify_password).text == "设置密码")) 1 else 2
                )
            }
            // An empty label or the "未绑定手机号" placeholder opens MobileModifyActivity, and any other
            // number opens UserMobileActivity. The "modify_mobile_phone" handler in loadData
            // refreshes this label.
            R.id.tv_user_mobile -> {
                val phoneNum = phonenum.text.toString()
                if (TextUtils.isEmpty(phoneNum) || phoneNum == "未绑定手机号") {
                    ActivityUtils.startActivity(MobileModifyActivity::class.java)
                } else {
                    ActivityUtils.startActivity(UserMobileActivity::class.java)
                }
            }
        }
    }

    /**
     * Requests both storage permissions, then opens a single-image picker that crops to a square.
     * The cropped file is uploaded only if it exists on disk.
     */
    private fun photoPermission() {
        PermissionUtils.permission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: List<String>) {
                    for (per in granted) {
                        println("打开的权限:$per")
                    }
                    // Passes when either storage permission is granted, whereas cameraPermission
                    // needs all it asks for. The picker shows 4 columns, excludes GIFs and has a
                    // camera tile. It crops 1:1 with a 15dp minimum margin converted to pixels and
                    // does not save the crop to DCIM.
                    if (granted.any {
                            it == Manifest.permission.WRITE_EXTERNAL_STORAGE || it == Manifest.permission.READ_EXTERNAL_STORAGE
                        }) {
                        //从相册选一张图片并裁剪
                        ImagePicker.withMulti(
                            WeChatMediaPicker()
                        )
                            .setColumnCount(4)
                            .mimeTypes(MimeType.ofImage())
                            .filterMimeTypes(MimeType.GIF)
                            .setMaxCount(1)
                            .showCamera(true)
                            .cropSaveInDCIM(false)
                            .cropRectMinMargin(SizeUtils.dp2px(15f))
                            .setCropRatio(1, 1)
                            .crop(this@UserSettingActivity, object : OnImagePickCompleteListener {
                                // Only the first item is used, since the max count is 1. Its crop
                                // path is uploaded, not the original. An empty list does nothing.
                                override fun onImagePickComplete(items: ArrayList<ImageItem>) {
                                    if (items.isNotEmpty()) {
                                        val item = items[0]
                                        val cropImgPath = item.cropUrl
                                        val file = File(cropImgPath)
                                        if (FileUtils.isFileExists(file)) {
                                            uploadAvatar(
                                                file
                                            )
                                        } else {
                                            ToastUtils.showShort("图片没找到！")
                                        }
                                    }
                                }
                            })
                    }
                }

                // Shows one toast and logs only the denied list. deniedForever is not read here.
                override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                    ToastUtils.showShort("需要打开权限才能操作！")
                    for (per in denied) {
                        println("禁止的权限:$per")
                    }
                }
            })
            .request()
    }

    /**
     * Requests the camera and both storage permissions, then takes a photo cropped 1:1 with a 15dp
     * margin. The result is handled as in photoPermission.
     */
    private fun cameraPermission() {
        val PermissionArray = arrayOf<String>(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        PermissionUtils.permission(
            *PermissionArray
        )
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: List<String>) {
                    for (per in granted) {
                        println("打开的权限:$per")
                    }
                    // Comparing sizes means that if fewer than all three are granted, no photo is
                    // taken and no message is shown.
                    if (granted.size == PermissionArray.size) {
                        //单独拍照(传参裁剪)
                        val cropConfig =
                            CropConfig()
                        cropConfig.setCropRatio(1, 1)
                        cropConfig.setCropRectMargin(SizeUtils.dp2px(15f))
                        val presenter: IPickerPresenter = WeChatMediaPicker()
                        ImagePicker.takePhotoAndCrop(
                            this@UserSettingActivity, presenter, cropConfig,
                            object : OnImagePickCompleteListener {
                                override fun onImagePickComplete(items: ArrayList<ImageItem>) {
                                    if (items.isNotEmpty()) {
                                        val item = items[0]
                                        val cropImgPath = item.cropUrl
                                        val file = File(cropImgPath)
                                        if (FileUtils.isFileExists(file)) {
                                            uploadAvatar(
                                                file
                                            )
                                        } else {
                                            ToastUtils.showShort("图片没找到！")
                                        }
                                    }
                                }
                            })
                    }
                }

                // Same denial handling as photoPermission.
                override fun onDenied(deniedForever: List<String>, denied: List<String>) {
                    ToastUtils.showShort("需要打开权限才能操作！")
                    for (per in denied) {
                        println("禁止的权限:$per")
                    }
                }
            })
            .request()
    }

}
