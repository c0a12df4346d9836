/*
 * Lets the user book tickets for one venue on one day and confirm the booking with an SMS code.
 * initView reads the venue extras and wires the two buttons to onClick, and loadData then fetches
 * the ticket count, which caps the AmountView and enables the buttons, and separately requests
 * printToken. sendSMSCode RSA-encrypts the device id and printToken with a key built from
 * InfoBiz.zwData, and venueOrder submits the form. printToken stays empty until its response
 * arrives, so an SMS request sent earlier encrypts an empty token.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.widget.AmountView
import com.elritia.cc.phone.ui.widget.CountDownTimerUtils
import com.elritia.cc.phone.ui.widget.DeleteEditText
import com.elritia.cc.phone.util.DeviceIdUtil
import com.elritia.cc.phone.util.RSAUtils
import com.elritia.cc.phone.viewmodel.VenueOrderVM
import me.leefeng.promptlibrary.PromptDialog

class VenueOrderActivity : BaseActivity<VenueOrderVM>(), View.OnClickListener {
    /**
     * date and week are filled in setVenueInfo from the "date" extra and are sent with the ticket
     * query and the order.
     */
    var date: String = ""
    var week: String = ""
    var venueId: String = ""
    /**
     * Assigned in initView and started only after the server confirms an SMS was sent.
     */
    private lateinit var downTimerUtils: CountDownTimerUtils
    private var printToken: String = ""
    override fun getLayoutId(): Int = R.layout.activity_venue_order
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setVenueInfo()
        // Counts down 60000 ms in 1000 ms ticks, so 60 ticks on the send button.
        downTimerUtils = CountDownTimerUtils(findViewById(R.id.sendMessage), 1000 * 60, 1000)
        // Debouncing means a quick double tap reaches onClick once, so one request is sent.
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.sendMessage), this)
        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.venue_user_book), this)
    }

    override fun loadData() {
        viewModel?.let {
            showProgress("加载中...")
            // Results come back through callbacks, so the ticket query and the token request below
            // run side by side rather than in order.
            it.getVenueTicketInfo(venueId, date) {
                dismissProgress()
                if (it.isSuccess) {
                    it.data?.let {
                        // A returnCode of 1 means the ticket data is usable; any other code is
                        // shown as zero tickets left.
                        if (it.returnCode == 1) {
                            val html =
                                "余票<font color=\"#ff0000\">" + it.returnData.bookableNum + "</font>张"
                            findViewById<TextView>(R.id.venue_tickets).text =
                                Html.fromHtml(html)
                            if (it.returnData.bookableNum > 0) {
                                // The selectable amount is capped at 3: 5 left gives 3, 2 left
                                // gives 2.
                                findViewById<AmountView>(R.id.amount_view).setGoods_storage(if (it.returnData.bookableNum >= 3) 3 else it.returnData.bookableNum)
                                // The buttons are enabled here only when at least one ticket is
                                // left.
                                findViewById<Button>(R.id.sendMessage).isEnabled = true
                                findViewById<Button>(R.id.venue_user_book).isEnabled = true
                            } else ToastUtils.showShort("暂无余票")
                        } else {
                            ToastUtils.showShort("暂无余票")
                            findViewById<TextView>(R.id.venue_tickets).text =
                                Html.fromHtml(
                                    "余票<font color=\"#ff0000\">${0}</font>张"
                                )
                        }
                    }
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
        // Request a print token with the RSA-encrypted device id
        val publicKey = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val deviceId = DeviceIdUtil.getDeviceId(this)
        val deviceIdStr = RSAUtils.encryptDataByPublicKey(deviceId.toByteArray(), publicKey)
        // The callback ignores failures, so printToken stays empty if this request fails.
        viewModel?.sendprintToken(deviceIdStr) {
            if (it.isSuccess) {
                printToken = it.data?.returnData.toString()
            }
        }
    }

    private fun setVenueInfo() {
        // The poster is one third of the screen wide, e.g. 360 px on a 1080 px screen, and
        // requestLayout applies the new width.
        findViewById<RatioImageView>(R.id.iv_venue_img).layoutParams.width =
            ScreenUtils.getScreenWidth() / 3
        findViewById<RatioImageView>(R.id.iv_venue_img).requestLayout()
        Glide.with(this).load(intent.getStringExtra("venuePoster"))
            .placeholder(R.drawable.place_holder).centerCrop()
            .into(findViewById(R.id.iv_venue_img))
        findViewById<TextView>(R.id.venue_name).text = intent.getStringExtra("venueName")
        findViewById<TextView>(R.id.venue_open_time).text =
            "开馆时间：\n" + intent.getStringExtra("venueOpenTime")
        venueId = intent.getStringExtra("venueId")!!

        // The "date" extra holds the date and the weekday separated by a newline, e.g. "A\nB"
        // gives date "A" and week "B".
        val splitDate = intent.getStringExtra("date")!!.split("\n")
        date = splitDate[0]
        week = splitDate[1]
        // The listener does nothing; the chosen count is read from amount when ordering.
        findViewById<AmountView>(R.id.amount_view).setOnAmountChangeListener { _, _ -> }
    }

    /**
     * The name is checked before the phone number, and each failed check shows a toast and sends
     * nothing.
     */
    private fun sendSMSCode(tel: String, userName: String) {
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入预订人姓名")
            return
        }
        if (StringUtils.isTrimEmpty(tel)) {
            ToastUtils.showShort("请输入手机号码")
            return
        }

        if (!RegexUtils.isMobileExact(tel)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }

        showProgress("请稍等...")
        // The button stays unclickable while the request runs; the failure branches make it
        // clickable again, and on success the countdown takes over the button.
        findViewById<Button>(R.id.sendMessage).isClickable = false
        val publicKey = RSAUtils.keyStrToPublicKey(InfoBiz.zwData)
        val deviceId = DeviceIdUtil.getDeviceId(this)
        val deviceIdStr = RSAUtils.encryptDataByPublicKey(deviceId.toByteArray(), publicKey)
        // If the token response has not arrived yet, this encrypts an empty string.
        val printTokenEncryption =
            RSAUtils.encryptDataByPublicKey(printToken.toByteArray(), publicKey)
        viewModel?.sendSMSCode(tel, deviceIdStr, printTokenEncryption) { res ->
            dismissProgress()
            if (res.isSuccess) {
                // A successful call with no body is treated as a failed send.
                if (res.data == null) {
                    findViewById<Button>(R.id.sendMessage).isEnabled = true
                    findViewById<Button>(R.id.sendMessage).isClickable = true
                    ToastUtils.showShort("发送失败，请重试！")
                } else {
                    val obj = res.data!!
                    // The body must hold returnCode plus a returnData object with result and msg.
                    val returnCodeStr = obj["returnCode"].asInt
                    val returnDataObj = obj["returnData"].asJsonObject
                    val result = returnDataObj["result"].asBoolean
                    val msg = obj["returnData"].asJsonObject["msg"].asString
                    // The SMS counts as sent only when returnCode is 1 and result is true.
                    if (returnCodeStr == 1 && result) {
                        ToastUtils.showShort(if (TextUtils.isEmpty(msg)) "短信发送成功" else msg)
                        downTimerUtils.start()
                    } else {
                        findViewById<Button>(R.id.sendMessage).isEnabled = true
                        findViewById<Button>(R.id.sendMessage).isClickable = true
                        ToastUtils.showShort(
                            if (returnCodeStr == 1 && !result && !TextUtils.isEmpty(msg)) msg else
                                "短信发送失败，请重试！"
                        )
                    }
                }
            } else {
                findViewById<Button>(R.id.sendMessage).isClickable = true
                ToastUtils.showShort("发送失败，请重试！")
            }
        }
    }

    /**
     * Unlike sendSMSCode, this trims the inputs first and also requires the verification code.
     */
    private fun venueOrder() {
        val name = findViewById<DeleteEditText>(R.id.venue_user_name).text.toString().trim()
        val tel =
            findViewById<DeleteEditText>(R.id.venue_user_mobile).text.toString().trim()
        val code = findViewById<DeleteEditText>(R.id.venue_user_code).text.toString().trim()

        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入预定人姓名")
            return
        }
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (!RegexUtils.isMobileExact(tel)) {
            ToastUtils.showShort("请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        showProgress("提交中...")
        // The code is sent Base64-encoded without line breaks, e.g. "1234" becomes "MTIzNA==",
        // along with the amount currently set in the AmountView.
        viewModel?.venueOrder(
            venueId, name, tel,
            Base64.encodeToString(code.toByteArray(), Base64.NO_WRAP), findViewById<AmountView>(
                R.id.amount_view
            ).amount, date, week
        ) {
            dismissProgress()
            if (it.isSuccess) {
                it.data?.let {
                    // The response has two levels: the outer returnCode must be 1, and then the
                    // inner returnData.returnCode decides whether the booking succeeded.
                    if (it["returnCode"].asInt == 1) {
                        val obj = it["returnData"].asJsonObject
                        if (obj["returnCode"].asInt == 1) {
                            ToastUtils.showShort(obj["returnMsg"].asString)
                            ActivityUtils.startActivity(VenueOrderResultActivity::class.java)
                            // Finishing after opening the result screen removes this form from the
                            // back stack.
                            finish()
                        } else {
                            PromptDialog(this).showCustom(
                                R.mipmap.icon_fail,
                                obj["returnMsg"].asString
                            )
                        }
                    } else PromptDialog(this).showCustom(
                        R.mipmap.icon_fail,
                        it["returnMsg"].asString
                    )
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sendMessage -> {
                // The phone number is passed by name and the user name by position, matching
                // sendSMSCode's (tel, userName) order.
                sendSMSCode(
                    tel = findViewById<DeleteEditText>(R.id.venue_user_mobile).text.toString(),
                    findViewById<DeleteEditText>(R.id.venue_user_name).text.toString()
                )
            }
            R.id.venue_user_book -> {
                venueOrder()
            }
        }
    }
}
