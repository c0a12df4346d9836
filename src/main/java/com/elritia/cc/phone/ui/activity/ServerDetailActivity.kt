/*
 * Shows one service item whose id comes from the intent extra "server_id". loadData registers an
 * observer on the view model's detail result, shows a progress dialog and asks for the data; the
 * observer hides the dialog and passes a returnCode 1 payload to setServerDetail, which fills the
 * images, texts, button label and optional video. The button sends logged-in "USER_TYPE_DIC_4"
 * users to the order form, other logged-in users to a web page, and anyone not logged in to the
 * login screen. The lifecycle overrides forward resume, pause, back and destroy to Jzvd's static
 * player controls.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer

import cn.jzvd.Jzvd

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.DetailData
import com.elritia.cc.phone.viewmodel.ServerDetailVM
import com.elritia.cc.phone.network.HttpUrls
import kotlinx.android.synthetic.main.activity_server_detail.*

class ServerDetailActivity : BaseActivity<ServerDetailVM>() {

    override fun getLayoutId() = R.layout.activity_server_detail

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // Debounced so a quick double tap opens only one screen.
        ClickUtils.applySingleDebouncing(server_bt) {
            if (InfoBiz.isLogin()) {
                if(InfoBiz.getUserTypeDic() == "USER_TYPE_DIC_4")
                    // The id extra is read with !!, so the screen must be started with a non-null
                    // "server_id", as startServerDetail does.
                    ServerOrderActivity.startServerOrder(
                        it.context,
                        intent!!.getStringExtra("server_id")!!)
                else {
                    WebViewActivity.startWebViewActivity(it.context, HttpUrls.getOrderDetail(intent.getStringExtra("server_id")),"详情")
                }
            } else {

                ActivityUtils.startActivity(OneKeyLoginActivity::class.java)
            }
        }
    }

    override fun loadData() {
        val viewModel = viewModel ?: return
        // The observer is attached before the request is made, and it dismisses the progress
        // dialog on every outcome, including errors.
        viewModel.detailData.observe(this, Observer { it ->
            dismissProgress()
            if (it.isSuccess) {
                it.data?.apply {
                    // Only returnCode 1 counts as success; any other code shows the server's
                    // returnMsg instead.
                    if (returnCode == 1) {
                        setServerDetail(it.data?.returnData)
                    } else {
                        ToastUtils.showShort(returnMsg)
                    }
                }
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
        showProgress("加载中...")
        viewModel.getServerDetail(intent!!.getStringExtra("server_id")!!)
    }

    private fun setServerDetail(data: DetailData?) {
        data?.also { detail ->
            if (!detail.cultureOrderdishesImgs.isNullOrEmpty()) {

                // The first image doubles as the header image; the loop below still adds it again
                // to the list.
                Glide.with(this).load(detail.cultureOrderdishesImgs[0].columns.file_root)
                        .placeholder(R.drawable.place_holder)
                        .centerCrop()
                        .into(order_image)

                // Clears views from an earlier result so a repeated delivery does not stack
                // duplicate images.
                image_container.removeAllViews()
                // One params object is reused, but each view gets its own copy when added, so
                // changing topMargin for the next image does not move earlier ones: index 0 gets
                // 10dp, every later image 5dp.
                val layoutParams: LinearLayout.LayoutParams =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                detail.cultureOrderdishesImgs.forEachIndexed { index, it ->
                    layoutParams.topMargin = SizeUtils.dp2px(if (index == 0) 10f else 5f)
                    val imageView = ImageView(this)
                    Glide.with(this).load(it.columns.file_root)
                            .placeholder(R.drawable.place_holder)
                            .centerCrop()
                            .into(imageView)

                    image_container.addView(imageView, LinearLayout.LayoutParams(layoutParams))
                }
            }
            detail.cultureOrderdishes?.let {
                order_title.text = it.resName
                order_holder.text = it.pubOrgName
                order_des.text =  "\t\t"+it.resDesc
                // orderFlag 0 offers the action; any other value shows the finished label and
                // disables the button.
                if(it.orderFlag == 0){
                    server_bt.text = if (InfoBiz.getUserTypeDic() == "USER_TYPE_DIC_4") "我要点单" else "我感兴趣"
                }else {
                    server_bt.text = if (InfoBiz.getUserTypeDic() == "USER_TYPE_DIC_4") "我已点单" else "我已预约"
                    server_bt.isEnabled = false
                }

                // posterImgUrl is fed to the player as its video source; an empty or null value
                // hides the player.
                if (TextUtils.isEmpty(it.posterImgUrl))
                    ag_video.visibility = View.GONE
                else {
                    ag_video.visibility = View.VISIBLE
                    ag_video.setUp(it.posterImgUrl, "", 0)
                }
            }
        }


    }

    companion object {
        /**
         * Single entry point that stores the id under the "server_id" key read by loadData and the
         * click handler.
         */
        fun startServerDetail(context: Context, id: String) {
            ActivityUtils.startActivity(Intent(context, ServerDetailActivity::class.java).apply {
                putExtra("server_id", id)
            })
        }
    }

    override fun onResume() {
        Jzvd.goOnPlayOnResume()
        super.onResume()
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, in which case the
        // activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every Jzvd player so none keeps playing after this screen is gone.
        Jzvd.releaseAllVideos()
    }
}
