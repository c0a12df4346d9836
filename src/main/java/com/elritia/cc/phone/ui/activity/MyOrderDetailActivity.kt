/*
 * Shows one order's detail screen, driven by two Intent extras, "resId" and "resType". loadData
 * turns resType into a display label and a type code, observes the view model's orderDetail data
 * and requests the detail. A reply with returnCode 1 goes to setDetailInfo, which fills the views
 * and sets the status, QR code and cancel button from reserve_status_dic and the type code. For
 * resource types 7 and 9, the cancel button opens a confirm dialog. A successful cancel posts to
 * the "order_event" bus and closes the screen, and startMyOrderDetail is the entry that supplies
 * both extras.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.OrderDetail
import com.elritia.cc.phone.util.QRUtil
import com.elritia.cc.phone.viewmodel.MyOrderDetailVM
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_my_order_detail.*
import me.leefeng.promptlibrary.PromptButton
import me.leefeng.promptlibrary.PromptButtonListener
import me.leefeng.promptlibrary.PromptDialog

/**
 * 订单详情
 */
class MyOrderDetailActivity :
    BaseActivity<MyOrderDetailVM>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_my_order_detail
    }

    /**
     * The click handler is debounced, so quick repeated taps are ignored. It reads resType at tap
     * time and opens the confirmation dialog only for types 7 and 9; other types do nothing on
     * tap.
     */
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        ClickUtils.applySingleDebouncing(bt_cancel) {
            when (intent.getStringExtra("resType")) {
                "DIC_RESOURCE_TYPE_7" -> {
                    cancelOrder()
                }
                "DIC_RESOURCE_TYPE_9" -> {
                    cancelOrder()
                }
            }
        }
    }

    override fun loadData() {
        // The default "0" stays when resType is missing or matches none of the four cases, so such
        // orders are requested and laid out as type 0 while resourceTypeDic keeps its layout text.
        var type_text: String = "0"
        // Example: "DIC_RESOURCE_TYPE_9" sets the label to 场馆 and type_text to "1", which later
        // makes setDetailInfo show venueName, order_date and open_time.
        when (intent.getStringExtra("resType")) {
            "DIC_RESOURCE_TYPE_10" -> {
                resourceTypeDic.text = "活动室"
                type_text = "2"
            }
            "DIC_RESOURCE_TYPE_22" -> {
                resourceTypeDic.text = "服务点单"
                type_text = "3"
            }
            "DIC_RESOURCE_TYPE_7" -> {
                resourceTypeDic.text = "活动"
                type_text = "0"
            }
            "DIC_RESOURCE_TYPE_9" -> {
                resourceTypeDic.text = "场馆"
                type_text = "1"
            }
        }
        val resId = intent.getStringExtra("resId")
        viewModel?.apply {
            // Every delivered result dismisses the progress dialog. A failed request shows it.msg,
            // and a reply whose returnCode is not 1 shows returnMsg instead of filling the views.
            orderDetail.observe(this@MyOrderDetailActivity, Observer {
                dismissProgress()
                if (it.isSuccess) {
                    it.data?.apply {
                        if (returnCode == 1) {
                            setDetailInfo(it.data?.returnData, type_text)
                        } else {
                            ToastUtils.showShort(it.data?.returnMsg)
                        }
                    }
                } else {
                    ToastUtils.showShort(it.msg)
                }
            })
            showProgress("加载中...")
            // resId!! throws if the activity was started without a "resId" extra, so callers go
            // through startMyOrderDetail or supply that extra themselves.
            getOrderDetail(resId!!, type_text)
        }
    }

    /**
     * Fills the views from one OrderDetail; a null data leaves every view unchanged. The default
     * type_text "0" selects the activity layout.
     */
    private fun setDetailInfo(data: OrderDetail?, type_text: String = "0") {
        data?.apply {
            orderId.text = order_id
            // An empty file_root skips Glide, so iv_img keeps what the layout set.
            if (!TextUtils.isEmpty(file_root)) {
                Glide.with(this@MyOrderDetailActivity).load(file_root)
                    .placeholder(R.drawable.place_holder).into(iv_img)
            }
            tv_order_title.text = resName
            tv_order_address.text = address
            createTime.text = create_time

            // The status label and the booking-code views depend only on reserve_status_dic, and
            // an unknown value gives an empty label and changes no visibility. "0" and "1" share
            // branches with the contract codes. Example: RESERVE_STATUS_1 with a booking_code
            // shows a 400 by 400 QR bitmap of that code plus the code as text.
            val status: String = when (reserve_status_dic) {
                "RESERVE_STATUS_0" -> {
                    bt_cancel.visibility = View.VISIBLE
                    booking_hint.text = "请耐心等待审核，审核结果会以短信形式发送到您的手机。"
                    iv_booking_code.visibility = View.GONE
                    "待审核"
                }
                "RESERVE_STATUS_1" -> {
                    bt_cancel.visibility = View.VISIBLE
                    // Without a booking code, the QR image and code text keep their layout content
                    // while the status reads 待参加.
                    if (!TextUtils.isEmpty(booking_code)) {
                        val qrcode =
                            QRUtil.createQRCodeBitmap(booking_code, 400, 400)
                        iv_booking_code.setImageBitmap(qrcode)
                        code.text = booking_code
                    }
                    "待参加"
                }
                "RESERVE_STATUS_2" -> {
                    iv_booking_code.visibility = View.GONE
                    booking_hint.text = "因活动名额有限，预约没有成功，期待您的下次参与。"
                    "未通过"
                }
                "RESERVE_STATUS_4" -> {
                    // A cancelled order keeps the button visible but disabled and relabelled, so
                    // it cannot start a second cancel.
                    bt_cancel.visibility = View.VISIBLE
                    iv_booking_code.visibility = View.GONE
                    ll_booking_code.visibility = View.GONE
                    bt_cancel.text = "已取消"
                    bt_cancel.isEnabled = false
                    "已取消"
                }
                "RESERVE_STATUS_3" -> {
                    "已参与"
                }
                "CULTURE_ORDER_CONTRACT_1", "0" -> {
                    iv_booking_code.visibility = View.GONE
                    ll_booking_code.visibility = View.GONE
                    "待确认"
                }
                "CULTURE_ORDER_CONTRACT_2", "1" -> {
                    iv_booking_code.visibility = View.GONE
                    ll_booking_code.visibility = View.GONE
                    "已确认"
                }
                else -> ""
            }
            user_order_status.text = status

            // This runs after the status block and overrides tv_order_address, which was first set
            // to address. Type "0" shows sponsor and date and time ranges joined with " ~ ", and
            // type "1" shows venueName. Type "2" keeps the address and layout dates, and type "3"
            // hides the date and time rows.
            when (type_text) {
                "0" -> {
                    tv_order_address.text = sponsor
                    tv_order_date.text = "${start_date} ~ ${end_date}"
                    order_time.text = "${start_time} ~ ${end_time}"
                }
                "1" -> {
                    tv_order_address.text = venueName
                    tv_order_date.text = order_date
                    order_time.text = open_time
                }
                "2" -> {
                }
                "3" -> {
                    ll_date.visibility = View.GONE
                    ll_time.visibility = View.GONE
                }
            }
            // The separate address row is hidden when address is empty rather than left blank.
            if (TextUtils.isEmpty(address)) {
                order_address_detail.visibility = View.GONE
            } else {
                order_address_detail.text = address
            }
            order_contact.text = contact
            order_count.text = number.toString()
            order_tel.text = phone
        }
    }

    /**
     * Builds a two-button warning dialog. The 取消 button has an empty listener, so all work happens
     * in the 确定 listener.
     */
    private fun cancelOrder() {
        val buttonCancel = PromptButton("取消", PromptButtonListener {})
        val buttonOk = PromptButton("确定", PromptButtonListener {
            viewModel?.apply {
                val resId = intent.getStringExtra("resId")!!
                val resType = intent.getStringExtra("resType")!!
                showProgress("请求中...")
                // Passes resId, resType and the trimmed text currently in tv_order_date. That text
                // is set by setDetailInfo, so the call sends whatever the view holds at tap time.
                cancelOrder(
                    resId,
                    resType,
                    tv_order_date.text.toString().trim()
                ) {
                    if (it.isSuccess) {
                        it.data?.apply {
                            // The reply is read by key. A returnCode of 1 means success, and any
                            // other code dismisses the progress and shows returnMsg.
                            if (get("returnCode").asInt == 1) {
                                ToastUtils.showShort("取消订单成功")
                                when (resType) {
                                    "DIC_RESOURCE_TYPE_10" -> {

                                    }
                                    "DIC_RESOURCE_TYPE_22" -> {

                                    }
                                    "DIC_RESOURCE_TYPE_7" -> {
                                    }
                                    "DIC_RESOURCE_TYPE_9" -> {

                                    }
                                }
                                // Posting 0 on "order_event" lets any screen listening on that key
                                // react to the cancel before this screen finishes.
                                LiveEventBus.get<Any>("order_event").post(0)
                                finish()
                            } else {
                                dismissProgress()
                                ToastUtils.showShort(get("returnMsg").asString)
                            }
                        }
                    } else {
                        dismissProgress()
                        ToastUtils.showShort(it.msg)
                    }
                }
            }
        })
        buttonOk.setTextColor(ColorUtils.getColor(R.color.base_color))
        PromptDialog(this).showWarnAlert("是否确认取消当前订单？", buttonCancel, buttonOk)
    }


    companion object {
        /**
         * 启动订单详情
         * @param resId 资源id
         * @param resType 相关的资源
         */
        fun startMyOrderDetail(context: Context, resId: String, resType: String) {
            // Both extras are stored as strings under "resId" and "resType", the keys that
            // initView, loadData and cancelOrder read back. The context is used only to build the
            // Intent.
            val intent = Intent(context, MyOrderDetailActivity::class.java)
            intent.putExtra("resId", resId)
            intent.putExtra("resType", resType)
            ActivityUtils.startActivity(intent)
        }
    }
}
