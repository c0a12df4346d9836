/*
 * Runs a screen for booking places at an event, identified by the "id" intent extra. initView sets
 * up a 60-second resend countdown and debounced clicks. loadData observes the view model's event
 * details, fills the form from them and separately fetches printToken by sending an RSA-encrypted
 * device id. Typing a phone number loads an image captcha. onClick sends an SMS code, which needs
 * the phone and captcha, or submits the booking through activityOrder. printToken is filled
 * asynchronously, so sendSMSCode encrypts whatever value it holds at click time.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.lifecycle.Observer

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.bean.ActivityOrderResponse
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.widget.CountDownTimerUtils
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.viewmodel.ActivityOrderVM

import kotlinx.android.synthetic.main.activity_order_apply.*

import java.util.UUID

class ActivityOrderActivity : BaseStatisticLazyActivity<ActivityOrderVM>(), View.OnClickListener  {


    /**
     * Bound to the sendMessage button and started only after the server confirms an SMS was sent.
     */
    private  lateinit var downTimerUtils: CountDownTimerUtils
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initPhoneET()
        // Constructed with 60000 ms total and a 1000 ms interval, i.e. 60 one-second ticks.
        downTimerUtils = CountDownTimerUtils(findViewById<Button>(R.id.sendMessage), 60000, 1000)
        // Debouncing drops rapid repeated taps; all three views route to onClick below.
        ClickUtils.applySingleDebouncing(sendMessage, this)
        ClickUtils.applySingleDebouncing(sure, this)
        ClickUtils.applySingleDebouncing(ivCaptcha, this)
    }
    override fun loadData() {
        viewModel?.run {
           // Registered before getActivityOrder is called, so this handler receives that response
           // and dismisses the progress dialog shown below.
           data.observe(this@ActivityOrderActivity, Observer<BaseResponse<ActivityOrderResponse>> {
               dismissProgress()
               if (it.isSuccess) {
                   it.data?.run {
                       // Only returnCode 1 fills the form, and then returnData is asserted
                       // non-null; any other code just shows returnMsg.
                       if(this.returnCode == 1){
                           val activityOrderConfirmInfo  = this.returnData!!.activityOrderConfirmInfo
                           maxnum.text = "此活动一个ID最多预约${activityOrderConfirmInfo.maxNum}张"
                           tv_activity_title.text = activityOrderConfirmInfo.activityName
                           tv_address.text = "地点："+activityOrderConfirmInfo.address
                           tv_time.text = "时间："+activityOrderConfirmInfo.startDate + "~" +activityOrderConfirmInfo.endDate
                           // Caps the selectable quantity at the smaller of maxNum and 3, e.g.
                           // maxNum 5 gives 3, maxNum 2 gives 2, maxNum 0 gives 0.
                           amount_view.goods_storage = Math.min(activityOrderConfirmInfo.maxNum,3)//限购默认数量
                           Glide.with(iv_activity_img).load(activityOrderConfirmInfo.activityImg).placeholder(R.drawable.place_holder).centerCrop().into(iv_activity_img)
                           // With maxNum of 0 or less, both the send-code and submit buttons stay
                           // disabled.
                           sendMessage.isEnabled = activityOrderConfirmInfo.maxNum > 0
                           sure.isEnabled =  activityOrderConfirmInfo.maxNum > 0
                       }else{
                           ToastUtils.showShort(this.returnMsg)
                       }

                   }
               } else {
                   ToastUtils.showShort(it.msg)
               }
           })
            showProgress("加载中...")
            // The !! throws if the screen was opened without an "id" extra; startActivityOrder
            // always supplies one.
            getActivityOrder(intent.getStringExtra("id")!!)
        }
        // The public key comes from InfoBiz.getZwData(), and the same key encrypts the device id
        // here and in sendSMSCode.
        val key = RSAUtils.keyStrToPublicKey(InfoBiz.getZwData())
        val deviceId = DeviceIdUtil.getDeviceId(this).toByteArray()
        val deviceIdbyte = RSAUtils.encryptDataByPublicKey(deviceId, key)

        viewModel?.run {
            sendprintToken(deviceIdbyte,{
                if (it.isSuccess){
                    // Calling toString on a nullable value yields the text "null" when data or
                    // returnData is null, and that text is stored.
                    printToken = it.data?.returnData.toString()
                }
            })
        }
    }

    private fun initPhoneET() {
        // Every edit that leaves a plausible mobile number reloads the captcha, and any other text
        // hides it.
        et_phone.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if(RegexUtils.isMobileSimple(s)){
                    ivCaptcha.visibility = View.VISIBLE
                    // A random UUID signature gives Glide a new cache key each time, so a fresh
                    // captcha image is fetched rather than a cached one.
                    Glide.with(ivCaptcha).load(HttpUrls.getCaptchaUrl(s.toString())).placeholder(R.color.gray).signature(ObjectKey(UUID.randomUUID().toString())).into(ivCaptcha)
                }else{
                    ivCaptcha.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Filled by the response to sendprintToken in loadData, and read and encrypted each time an
     * SMS code is requested.
     */
    private var printToken = ""
    private fun sendSMSCode(et_phone: String, captcha: String) {
        // Checks run in order and the first failure only shows a toast, with no request sent; e.g.
        // an empty phone never reaches the captcha check.
        when {
            StringUtils.isTrimEmpty(et_phone) -> ToastUtils.showShort("手机号码不能为空")
            !RegexUtils.isMobileExact(et_phone) -> ToastUtils.showShort("请输入正确的手机号")
            StringUtils.isTrimEmpty(captcha) -> ToastUtils.showShort("请输入正确的数字验证码")
            else -> {
                showProgress("请稍等...")
                // Disabled while the request runs; every failure path re-enables it, and on
                // success it is left for the countdown to handle.
                sendMessage.setEnabled(false)
                val key = RSAUtils.keyStrToPublicKey(InfoBiz.getZwData())
                val deviceId = DeviceIdUtil.getDeviceId(this).toByteArray()
                val deviceIdbyte = RSAUtils.encryptDataByPublicKey(deviceId, key)
                // Both the device id and printToken are re-encrypted on every send with the same
                // public key.
                val printbyte = RSAUtils.encryptDataByPublicKey(printToken.toByteArray(), key)
                viewModel?.run {
                    sendSMSCode(et_phone, captcha,deviceIdbyte,printbyte ,{
                        dismissProgress()
                        if (it.isSuccess) {
                            if(it.data == null){
                                sendMessage.isEnabled = true
                                ToastUtils.showShort("发送失败，请重试！")
                                // Clicking the captcha view programmatically goes through onClick
                                // and loads a new captcha image for the retry.
                                ivCaptcha.performClick()
                            }else{
                                // Parsing expects returnCode, returnData.result and returnData.msg
                                // to be present; Gson's accessors throw if any is missing or of
                                // the wrong type.
                                val returnCode = it.data!!["returnCode"].asInt
                                val data = it.data!!["returnData"].asJsonObject.get("result").asBoolean
                                val msg = it.data!!["returnData"].asJsonObject.get("msg").asString
                                if (returnCode == 1) {
                                    if (data) {
                                        // A non-empty server message is preferred and the default
                                        // text is used only when msg is empty.
                                        ToastUtils.showShort(if(TextUtils.isEmpty(msg)) "短信发送成功" else msg)
                                        downTimerUtils.start()
                                    } else {
                                        sendMessage.isEnabled = true
                                        ToastUtils.showShort(if(TextUtils.isEmpty(msg)) "短信发送失败，请重试！" else msg)
                                        ivCaptcha.performClick()
                                    }
                                } else {
                                    sendMessage.isEnabled = true
                                    ToastUtils.showShort("短信发送失败，请重试！")
                                    ivCaptcha.performClick()
                                }
                            }
                        } else {
                            // A failed request re-enables the button but, unlike the other failure
                            // paths, does not refresh the captcha.
                            sendMessage.isEnabled = true
                            ToastUtils.showShort("发送失败，请重试！")
                        }
                    })
                }
            }
        }
    }

    /**
     * Validates the phone first, then the SMS code, contact name and captcha field, stopping at
     * the first empty one with a toast.
     */
    private fun activityOrder() {
        val id = intent.getStringExtra("id")
        var et_phone = et_phone.text.toString().trim()
        var et_name = name.text.toString().trim()
        var et_code = codes.text.toString().trim()
        var num = amount_view.amount
        // Uses the exact mobile check, which is stricter than the simple check that gates captcha
        // loading.
        if(!TextUtils.isEmpty(et_phone) && RegexUtils.isMobileExact(et_phone)){
            if(TextUtils.isEmpty(et_code)){
               ToastUtils.showShort("验证码不能为空")
                return
            }
            if(TextUtils.isEmpty(et_name)){
                ToastUtils.showShort("联系人不能为空")
                return
            }
            if(TextUtils.isEmpty(captcha.text.toString())){
                ToastUtils.showShort("请输入正确的数字验证码")
                return
            }

            showProgress("提交中...")
            viewModel?.let {
                // The SMS code is Base64-encoded without line breaks before sending, e.g. "1234"
                // becomes "MTIzNA==".
                it.activityOrder(id!!,et_phone,Base64.encodeToString(et_code.toByteArray(),Base64.NO_WRAP),et_name,num,{
                    dismissProgress()
                    if(it.isSuccess){
                        it.data?.run {
                            // Success needs both returnCode 1 and returnData.success 1; only then
                            // does it open the success screen and finish this one, so Back does
                            // not return to the form.
                            if(this.get("returnCode").asInt == 1){
                                val data = this.get("returnData").asJsonObject
                                if(data.get("success").asInt == 1){
                                    ToastUtils.showShort("提交成功")
                                    ActivityUtils.startActivity(ActivityOrderSuccessActivity::class.java)
                                    finish()

                                }else{
                                    // With returnCode 1 but success not 1, the server's message
                                    // field is shown instead.
                                    ToastUtils.showShort(data["message"].asString)
                                }
                            }else{
                                ToastUtils.showShort(this["returnMsg"].asString)
                            }
                        }
                    }else{
                        ToastUtils.showShort(it.msg)
                    }
                })
            }
        }else{
            ToastUtils.showShort("请输入正确的手机号")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_apply
    }

    companion object {
        /**
         * Puts the event id under the "id" key that loadData and activityOrder read back.
         */
        fun startActivityOrder(context: Context,id:String) {
            val intent = Intent(context, ActivityOrderActivity::class.java)
            intent.putExtra("id",id)
            ActivityUtils.startActivity(intent)
        }
    }
    /**
     * Dispatches by view id; the debouncing set up in initView ensures each handler runs once per
     * burst of taps.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){
           R.id.sendMessage ->{
               var mobile = et_phone.text.toString()
               val code = captcha.text.toString()
               sendSMSCode(mobile, code);
           }
           R.id.ivCaptcha ->{
               var mobile = et_phone.text.toString()
               // Uses the looser simple mobile check and refuses to load a captcha for anything
               // that fails it.
               if (!RegexUtils.isMobileSimple(mobile)) {
                   Toast.makeText(this, "您输入的手机号不正确", Toast.LENGTH_SHORT).show()
                   return
               }
               ivCaptcha.visibility = View.VISIBLE
               Glide.with(ivCaptcha)
                   .load(HttpUrls.getCaptchaUrl(mobile.toString()))
                   .placeholder(R.color.gray)
                   .signature(ObjectKey(UUID.randomUUID().toString()))
                   .into(ivCaptcha)
           }
            R.id.sure ->{
                activityOrder()
            }
        }
    }

}
