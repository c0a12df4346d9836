/*
 * Runs the account settings screen, showing the signed-in user's avatar, nickname, sex, phone and
 * address. It first fills these from the user stored locally through InfoBiz, then again from a
 * server fetch through UserSettingVM, and sends taps on each row to a picker, a dialog or another
 * activity. An avatar change runs a permission request, then a gallery pick or camera capture with
 * a square crop, then upPicOss. upPicOss fetches upload credentials, uploads the file, writes the
 * new URL back through updateUserInfo and saves it on the local user. The user_event bus channel
 * brings in phone-change notices and carries out logout and update events.
 */
package com.elritia.cc.phone.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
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
import com.elritia.cc.phone.network.oss.MyOSSUtils
import com.elritia.cc.phone.ui.widget.WeChatMediaPicker
import com.elritia.cc.phone.viewmodel.UserSettingVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import com.ypx.imagepicker.data.OnImagePickCompleteListener

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

import me.leefeng.promptlibrary.PromptButton
import me.leefeng.promptlibrary.PromptDialog

/**
 * Registered as the click listener for each row in initView; onClick picks the action by view id.
 */
class UserEditSettingActivity : BaseStatisticLazyActivity<UserSettingVM>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_edit_setting
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        pageName = "settingPage"
        setPageTitle("设置")
        // applySingleDebouncing drops repeated taps inside the debounce window, so a double tap
        // does not open two sheets or start the same activity twice.
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.ll_update_avatar), this)
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.ll_setting_sex), this)
        ClickUtils.applySingleDebouncing(findViewById<TextView>(R.id.tv_modify_password), this)
        // The type argument given to findViewById must match the widget type in the layout,
        // whatever the id prefix suggests.
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.tv_user_mobile), this)
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.tv_user_address), this)
        ClickUtils.applySingleDebouncing(findViewById<LinearLayout>(R.id.settingname), this)
    }

    override fun loadData() {
        // Observing with this activity as lifecycle owner ties the subscription to its lifecycle.
        // Only the modify_mobile_phone message is handled, and the new number is read from InfoBiz
        // rather than the server.
        LiveEventBus.get<Any>("user_event").observe(this, Observer {
            if (it == "modify_mobile_phone") {
                findViewById<TextView>(R.id.phonenum).text = InfoBiz.getUserPhone()
            }
        })
        // Local values are painted first so the screen has content while the request started by
        // loadUserInfo is pending; the server answer then overwrites the same views.
        loadLocalUserInfo()
        loadUserInfo()
    }

    override fun onResume() {
        super.onResume()
        // Refetching on each return to the foreground makes edits made in the nickname, address,
        // phone or password screens visible here.
        loadUserInfo()
    }

    private fun loadLocalUserInfo() {
        // Runs only for a logged-in user; otherwise the views keep their layout defaults until the
        // server answer arrives.
        if(InfoBiz.isLogin()){
            Glide.with(this).load(InfoBiz.getUser()?.userIconUrl)
                .placeholder(R.drawable.place_holder)
                .into(findViewById<CircleImageView>(R.id.user_avatar))

            // Null or empty values fall back to placeholder labels (no nickname, no bound phone,
            // no address), while sex falls back to an empty string.
            findViewById<TextView>(R.id.nicheng).text = if (TextUtils.isEmpty(InfoBiz.getUserZhName())) "未设置昵称" else InfoBiz.getUserZhName()
            findViewById<TextView>(R.id.sex).text = InfoBiz.getUser()?.userSexDic ?: ""
            findViewById<TextView>(R.id.phonenum).text = if (TextUtils.isEmpty(InfoBiz.getUserPhone())) "未绑定手机号" else InfoBiz.getUserPhone()
            findViewById<TextView>(R.id.addressnum).text = if (TextUtils.isEmpty(InfoBiz.getUserAddress())) "未填写地址" else InfoBiz.getUserAddress()
        }
    }

    private fun loadUserInfo() {
        // The callback dismisses the progress indicator as its first step, so it closes on both
        // the success and the failure branch.
        showProgress("加载中...")
        viewModel?.getUserInfo {
            dismissProgress()
            // There are two layers of status: isSuccess on the outer result, then returnCode
            // inside data. A success with null data only shows the message.
            if (it.isSuccess()) {
                if (it.data == null) {
                    ToastUtils.showShort(it.msg)
                } else {
                    it.data?.let {
                        try {
                            // A payload whose string form is empty is treated as no content and
                            // leaves the views untouched.
                            if (it.toString().isEmpty()) {
                                return@let
                            }
                            when(it.returnCode){
                                // 401 sends the user back to login
                                401->{
                                    ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
                                }

                                // Only returnCode 40000 fills the views; any code other than this
                                // and 401 falls into the empty else branch with no message.
                                40000->{
                                    // The server icon is copied onto the local user only when the
                                    // local one is null or empty, so a locally stored avatar wins.
                                    // It is set on the object without calling saveUser.
                                    if(InfoBiz.getUser()?.userIconUrl.isNullOrEmpty()){
                                        InfoBiz.getUser()?.userIconUrl = it.returnData.userIconUrl
                                    }
                                    Glide.with(this).load(InfoBiz.getUser()?.userIconUrl)
                                        .placeholder(R.drawable.place_holder)
                                        .into(findViewById<CircleImageView>(R.id.user_avatar))
                                    findViewById<TextView>(R.id.addressnum).text = if (TextUtils.isEmpty(it.returnData.address)) "未填写地址" else it.returnData.address
                                    findViewById<TextView>(R.id.phonenum).text = if (TextUtils.isEmpty(it.returnData.userMobile)) "未绑定手机号" else it.returnData.userMobile
                                    findViewById<TextView>(R.id.sex).text = if (TextUtils.isEmpty(it.returnData.userSexDic)) "" else it.returnData.userSexDic
                                    findViewById<TextView>(R.id.nicheng).text = if (TextUtils.isEmpty(it.returnData.userZhcnName)) "未设置昵称" else it.returnData.userZhcnName
                                    // passwordFlag picks the button label: empty or "0" gives the
                                    // set-password text, any other value gives the modify-password
                                    // text. onClick compares this label to choose mode 1 or 2, so
                                    // the two strings must stay identical.
                                    val passwordFlag =it.returnData.passwordFlag
                                    if(TextUtils.isEmpty(passwordFlag)){
                                        findViewById<TextView>(R.id.tv_modify_password).text = "设置密码"
                                    }else{
                                        if (passwordFlag == "0") findViewById<TextView>(R.id.tv_modify_password).text = "设置密码"
                                        else findViewById<TextView>(R.id.tv_modify_password).text = "修改密码"
                                    }
                                }
                                else->{}
                            }
                        } catch (e: Exception) {
                            // Any exception thrown while filling the views is printed; views
                            // already updated before it keep their new values.
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    /**
     * Only the confirm button acts: it logs out through InfoBiz, posts logout_event to user_event
     * subscribers and closes this screen. Cancel does nothing.
     */
    private fun logout() {
        PromptDialog(this).showWarnAlert(
            "是否确认退出当前帐号？",
            PromptButton("取消", {}),
            PromptButton("确定", {
                InfoBiz.logout()
                LiveEventBus.get<Any>("user_event").post("logout_event")
                finish()
            }).apply {
                setTextColor(ColorUtils.getColor(R.color.base_color))
            }
        )
    }

    /**
     * Same confirmation flow with a different prompt; its confirm button runs the same three steps
     * as logout.
     */
    private fun logoutZx() {
        PromptDialog(this).showWarnAlert(
            "是否确认注销当前帐号？",
            PromptButton("取消", {}),
            PromptButton("确定", {
                InfoBiz.logout()
                LiveEventBus.get<Any>("user_event").post("logout_event")
                finish()
            }).apply {
                setTextColor(ColorUtils.getColor(R.color.base_color))
            }
        )
    }


    /**
     * Holds the tip dialog built by selectPhoto. It is shown when a source is chosen and cancelled
     * by both permission callbacks, granted or denied.
     */
    internal var pwdTipDialog: androidx.appcompat.app.AlertDialog? = null
    private fun selectPhoto() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_head_ysxy, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(view)
        builder.setCancelable(true)
        // A new dialog is built on each call and replaces the previous reference.
        pwdTipDialog = builder.create()
        // Gravity and height are written back before the dialog is shown, so it appears pinned to
        // the top. For example, 380dp becomes 1140px at density 3.
        val params = pwdTipDialog?.window?.attributes
        params?.gravity = Gravity.TOP
        params?.height = SizeUtils.dp2px(380f)
        pwdTipDialog?.window?.attributes = params
        // The gallery path asks only for the two storage permissions; the camera path also asks
        // for CAMERA.
        PromptDialog(this).showAlertSheet("",true,
            PromptButton("取消", null).apply { setTextColor(Color.parseColor("#0076ff")) },
            PromptButton("相册", {
                pwdTipDialog?.show()
                photoPermission()
            }),
            PromptButton("拍照", {
                pwdTipDialog?.show()
                cameraPermission()
            })
        )
    }

    /**
     * Uploads the file through the view model. On success it toasts, and if the response holds a
     * non-empty userIconUrl it loads that URL, saves it on the local user and stores today's date
     * under long_time.
     */
    private fun uploadAvatar(file: File) {
        showProgress("提交中...")
        viewModel?.uploadAvatar(file, {
            dismissProgress()
            ToastUtils.showShort("上传成功")
            if(it!=null){
                var userIconUrl = it.get("userIconUrl")?.asString ?: ""
                if(!TextUtils.isEmpty(userIconUrl)) {
                    Glide.with(this).load(userIconUrl)
                        .placeholder(R.drawable.place_holder)
                        .into(findViewById<CircleImageView>(R.id.user_avatar))
                    InfoBiz.getUser()?.also { userEntity ->
                        userEntity.userIconUrl = userIconUrl
                        InfoBiz.saveUser(userEntity)
                        // The date uses the yyyy-MM-dd pattern in the default locale and time
                        // zone.
                        val formatter: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd")
                        val date: String = formatter!!.format(Date(System.currentTimeMillis()))
                        SPUtils.getInstance().put("long_time", date)
                    }
                }
            }

            // update_user_event is posted after every success response, even when no URL came
            // back.
            LiveEventBus.get<Any>("user_event").post("update_user_event")
        }) {
            dismissProgress()
            ToastUtils.showShort("上传失败！")
        }
    }



    /**
     * Each option passes a dictionary code to modifyUserSex (undisclosed DIC_SEX_3, female
     * DIC_SEX_2, male DIC_SEX_1). The label shown afterwards is the server's userSexDic, not the
     * button text.
     */
    private fun selectSex() {
        PromptDialog(this).showAlertSheet("",true,
            PromptButton("保密",{modifyUserSex("DIC_SEX_3")}),
            PromptButton("女",{modifyUserSex("DIC_SEX_2")}),
            PromptButton("男",{modifyUserSex("DIC_SEX_1")})
        )
    }

    private fun photoPermission(){
        val arrayOf = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        PermissionUtils.permission(*arrayOf)
            .callback(object : PermissionUtils.FullCallback{
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    // The tip dialog is dismissed before the picker opens.
                    pwdTipDialog?.cancel()
                    for (x in permissionsGranted) {
                        val str = "打开的权限:$x"
                        println(str)
                    }
                    // Picking goes ahead if either storage permission is among the granted ones.
                    if (permissionsGranted.any { x -> x == arrayOf[0] || x == arrayOf[1] }) {
                        // Configured for a single still image, with GIFs excluded and a 1:1 crop,
                        // so only the first item and its cropUrl are used.
                        ImagePicker.withMulti(WeChatMediaPicker())//指定presenter
                            .setColumnCount(4)
                            .mimeTypes(MimeType.ofImage())//显示类型，注释代表不显示其类型
                            .filterMimeTypes(MimeType.GIF)//过滤指定类型
                            .setMaxCount(1)//配置选择器数量
                            .showCamera(true)//设置是否显示拍照按钮
                            .cropSaveInDCIM(false)//将裁剪后的图片保存到系统图库DCIM目录，默认否
                            .cropRectMinMargin(SizeUtils.dp2px(15f))//设置裁剪框最小边距
                            .setCropRatio(1, 1)//cropScaleX>0&&cropScaleY>0时候生效
                            .crop(this@UserEditSettingActivity, object : OnImagePickCompleteListener {
                                override fun onImagePickComplete(items: java.util.ArrayList<ImageItem>) {
                                    // An empty result list does nothing.
                                    if (items.isNotEmpty()) {

                                        // The cropped file is checked on disk before uploading; if
                                        // it is missing, only a toast is shown.
                                        if (FileUtils.isFileExists(File(items[0].cropUrl))) {
                                            upPicOss(items[0].cropUrl)
                                        } else {
                                            ToastUtils.showShort("图片没找到！")
                                        }
                                    }
                                }

                            })
                    }
                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    // The tip dialog is cancelled on refusal as well, so it never stays on screen
                    // after the system prompt ends.
                    pwdTipDialog?.cancel()
                    ToastUtils.showShort("需要打开权限才能操作！")
                    for (x in permissionsDenied) {
                        val str = "禁止的权限:$x"
                        println(str)
                    }

                }

            })
            .request()
    }

    private fun cameraPermission(){
        val arrayOf = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        PermissionUtils.permission(*arrayOf)
            .callback(object : PermissionUtils.FullCallback{
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    pwdTipDialog?.cancel()
                    for (x in permissionsGranted) {
                        val str = "打开的权限:$x"
                        println(str)
                    }
                        // Capture starts only when the granted list is as long as the request,
                        // that is all three permissions. With two of the three granted, nothing
                        // opens.
                        if (permissionsGranted.size == arrayOf.size) {
                            // Same square crop and 15dp margin as the gallery path, so both
                            // sources produce matching avatars.
                            val config = CropConfig()
                            config.setCropRatio(1,1)
                            config.setCropRectMargin(SizeUtils.dp2px(15f))//设置裁剪框边距
                            ImagePicker.takePhotoAndCrop(this@UserEditSettingActivity, WeChatMediaPicker(),
                                config, object : OnImagePickCompleteListener {
                                    override fun onImagePickComplete(items: java.util.ArrayList<ImageItem>) {
                                        if (items.isNotEmpty()) {
                                            if (FileUtils.isFileExists(File(items[0].cropUrl))) {
                                                upPicOss(items[0].cropUrl)
                                            } else {
                                                ToastUtils.showShort("图片没找到！")
                                            }
                                        }
                                    }

                                })
                        }

                }

                override fun onDenied(
                    permissionsDeniedForever: MutableList<String>,
                    permissionsDenied: MutableList<String>
                ) {
                    pwdTipDialog?.cancel()
                    ToastUtils.showShort("需要打开权限才能操作！")
                    for (x in permissionsDenied) {
                        val str = "禁止的权限:$x"
                        println(str)
                    }
                }
            })
            .request()
    }

    /**
     * Fetches upload credentials and a cdn prefix, then uploads the local file under a name made
     * of the current milliseconds plus ".jpg". The returned object path is then joined to cdn to
     * form the new avatar URL.
     */
    internal fun upPicOss(path:String) {
        viewModel?.getOssInfo {

            // The four credential values and the cdn prefix are all read from the data object of
            // the response.
            val accessKeyId = it!! .get("data").asJsonObject.get("accessKeyId")!!.asString
            val accessKeySecret = it.get("data").asJsonObject.get("accessKeySecret")!!.asString
            val bucket = it.get("data").asJsonObject.get("bucket")!!.asString
            val securityToken = it.get("data").asJsonObject.get("securityToken")!!.asString
            val cdn = it.get("data").asJsonObject.get("cdn")!!.asString
            MyOSSUtils.getInstance().uploadNewHeadImage(
                baseContext,
                accessKeyId,
                accessKeySecret,
                securityToken,
                bucket,
                object : MyOSSUtils.OssUpCallback {
                    override fun UploadSuccess(imgurl: String?) {
                        // Plain concatenation with no separator added, so the slash between host
                        // and path has to come from cdn or from imgurl.
                        var userpic = cdn + imgurl
                        val map1 = HashMap<String, String>()
                        map1["userIconUrl"] = userpic
                        // An empty sex type is passed and the map carries only userIconUrl. On
                        // success the URL echoed by the server, not the local one, is saved on the
                        // user.
                        viewModel!!.updateUserInfo("", map1, { json->
                            val userPic = json?.get("userIconUrl")!!.asString
                            InfoBiz.getUser()?.also { userEntity ->
                                userEntity.userIconUrl = userPic
                                InfoBiz.saveUser(userEntity)
                            }
                        }) {
                            // On failure the avatar view is reloaded from the stored URL,
                            // replacing the local preview set below.
                            ToastUtils.showShort("上传失败！")
                            Glide.with(this@UserEditSettingActivity).load(InfoBiz.getUser()?.userIconUrl)
                                .placeholder(R.drawable.place_holder)
                                .into(findViewById<CircleImageView>(R.id.user_avatar))
                        }
                        // runOnUiThread makes the Glide load touch the view on the main thread
                        // whichever thread delivers UploadSuccess. It shows the cropped local file
                        // before the update request answers.
                        runOnUiThread {
                            Glide.with(baseContext).load(path).placeholder(R.drawable.place_holder)
                                .into(findViewById<CircleImageView>(R.id.user_avatar))

                        }


                    }

                    // Upload progress is ignored, so no indicator is shown during the upload.
                    override fun inProgress(currentSize: Long, totalSize: Long) {
                    }


                },
                "" + System.currentTimeMillis() + ".jpg", path
            )

        }


    }



    /**
     * The map stays empty; the sex code travels as the first argument of updateUserInfo.
     */
    private fun modifyUserSex(sexType: String){
        val map = HashMap<String, String>()
        showProgress("提交中...")
        viewModel?.updateUserInfo(sexType, map, {
            dismissProgress()
            ToastUtils.showShort("修改成功")
            if (it != null) {
                // The text displayed and saved is the server's userSexDic for the code, so a blank
                // value leaves both the view and the stored user unchanged.
                val userSexDic = it.get("userSexDic").asString
                if (!TextUtils.isEmpty(userSexDic)) {
                    findViewById<TextView>(R.id.sex).text = userSexDic
                    InfoBiz.getUser()?.also { userEntity ->
                        userEntity.userSexDic = userSexDic
                        InfoBiz.saveUser(userEntity)
                        // Writes today's date under the same long_time key that uploadAvatar uses.
                        val formatter: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd")
                        val date: String = formatter!!.format(Date(System.currentTimeMillis()))
                        SPUtils.getInstance().put("long_time", date)
                    }
                }
            }

        }) {
            dismissProgress()
            ToastUtils.showShort("修改失败！")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_update_avatar -> selectPhoto()
            R.id.ll_setting_sex -> selectSex()
            // Passes mode 1 when the label reads the set-password text and 2 otherwise. Until
            // loadUserInfo sets the label, it holds whatever text the layout gave it.
            R.id.tv_modify_password -> ModifyAndSetPwdActivity.startModifyAndSetPwd(
                this,
                if (findViewById<TextView>(R.id.tv_modify_password).text == "设置密码") 1 else 2
            )
            R.id.tv_user_mobile -> {
                // Empty or placeholder text is treated as no bound phone and opens
                // MobileModifyActivity; any real number opens UserMobileActivity.
                val phoneStr = findViewById<TextView>(R.id.phonenum).text?.toString() ?: ""
                if(TextUtils.isEmpty(phoneStr)||phoneStr=="未绑定手机号"){
                    ActivityUtils.startActivity(MobileModifyActivity::class.java)
                }else{
                    ActivityUtils.startActivity(UserMobileActivity::class.java)
                }
            }
            R.id.tv_user_address -> {
                ActivityUtils.startActivity(AddressAmendActivity::class.java)
            }
            R.id.settingname -> {
                ActivityUtils.startActivity(NichengAmendActivity::class.java)
            }

            else -> {
            }
        }
    }
}
