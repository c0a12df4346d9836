/*
 * Renders upcoming live shows with a reminder button on top of BaseTypeAdapt. bindView lays out
 * each row, and the last row closes the card with a bottom-rounded background. The button toggles
 * a reservation through HomeBiz.saveLiveReserve off the calling code via createObservable/bind. On
 * success it updates reserveStatus and reserveNum on the record and redraws only the count and the
 * button through setMostLivingItemView. Logged-out users are sent to the login screen first.
 */
package com.elritia.cc.phone.ui.adapter.fragment_live

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.NewLiveBean
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.BaseTypeAdapt

class LiveSoonAdapter: BaseTypeAdapt<NewLiveBean>(){
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_live_jjkb_item, parent, false)
        return view
    }

    override fun bindView(position: Int, itemView: View, record: NewLiveBean) {
        itemView.setBackgroundResource(if(position == list.size -1) R.drawable.ic_white_bottom_bg else R.drawable.ic_white_center_bg)
        // The thumbnail width is the screen width divided by 7.5, for example 1080 px gives 144
        // px.
        itemView.findViewById<RatioImageView>(R.id.img).layoutParams.width = (MyApp.screenWidth / 7.5f).toInt()
        BitmapHelp.displayImage(record.poster, itemView.findViewById<RatioImageView>(R.id.img), R.drawable.place_holder, true, dp2px(5))
        itemView.findViewById<TextView>(R.id.titleTxv).text = record.resName
        // liveStartTime is shown as the raw string, with no date formatting.
        itemView.findViewById<TextView>(R.id.timeTxv).text = record.liveStartTime

        setMostLivingItemView(itemView, record)

        itemView.findViewById<LinearLayout>(R.id.kbtxBtn).setOnClickListener{
            // A logged-out tap shows a toast, opens OneKeyLoginActivity and stops before any
            // request is made.
            val isLogin = InfoBiz.isLogin()
            if (!isLogin){
                ToastUtils.showShort("请先登录！")
                it.context.startActivity(Intent(it.context, OneKeyLoginActivity::class.java))
                return@setOnClickListener
            }
            // A status of "0", null or empty means not reserved, so the click reserves. Any other
            // value cancels, which makes the button a toggle.
            val doReserve = record.reserveStatus == "0" || record.reserveStatus.isNullOrEmpty()
            createObservable {
                val result = HomeBiz.saveLiveReserve(record.sourceId!!, doReserve)
                // A null or unsuccessful result throws, so the success lambda below never runs for
                // a failed save. The second lambda passed to bind shows the failure toast.
                if(!result!!.success())
                    throw Exception()
            }.bind({
                if (doReserve){
                    record.reserveStatus = "1"
                    record.reserveNum += 1
                }else{
                    record.reserveStatus = "0"
                    // The count never drops below zero: cancelling with reserveNum 0 leaves it at
                    // 0.
                    if (record.reserveNum > 0)
                        record.reserveNum -= 1
                }
                if (doReserve)
                    ToastUtils.showShort("预约成功")
                else
                    ToastUtils.showShort("已取消预约")

                // Only this row's views are redrawn; the adapter is not notified.
                setMostLivingItemView(itemView, record)
            }, {
                ToastUtils.showShort("操作失败！")
            })
        }
    }

    /**
     * Writes the reservation count and picks the button style and label. A logged-out user always
     * sees the unreserved style, whatever reserveStatus holds.
     */
    fun setMostLivingItemView(itemView: View, bean: NewLiveBean){
        itemView.findViewById<TextView>(R.id.numTxv).text = bean.reserveNum.toString() + "人已预约"
        if (bean.reserveStatus.isNullOrEmpty() || bean.reserveStatus == "0" || !InfoBiz.isLogin()){
            itemView.findViewById<LinearLayout>(R.id.kbtxBtn).setBackgroundResource(R.drawable.bg_btn_living_kbtx)
            itemView.findViewById<TextView>(R.id.statusKbTxv).text = "开播提醒"
        }else{
            itemView.findViewById<LinearLayout>(R.id.kbtxBtn).setBackgroundResource(R.drawable.bg_btn_living_kbtx_disable)
            itemView.findViewById<TextView>(R.id.statusKbTxv).text = "已预约"
        }
    }
}
