/*
 * Lets the user report another user by attaching one to six evidence images and a reason.
 * startReportSubmit passes the report type and user id as intent extras, and initView shows the
 * type and builds the image grid. imageList holds the picked images, and refreshGridLayout
 * rebuilds the grid from it every time the list changes. Submitting first uploads the images
 * through the view model, then sends the report with the upload's result, and reads the server's
 * returnCode to decide between closing the screen and showing an error.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.widget.WeChatMediaPicker
import com.elritia.cc.phone.viewmodel.ReportSubmitVM
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.data.OnImagePickCompleteListener

class ReportSubmitActivity : BaseActivity<ReportSubmitVM>() {


    /**
     * Every change to this list is followed by refreshGridLayout, so the grid always matches it.
     */
    var imageList = mutableListOf<ImageItem>()
    override fun getLayoutId() =
        R.layout.activity_report_submit

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // 举报类型
        val reportType = intent.getStringExtra("report_type")
        findViewById<TextView>(R.id.report_type).text = reportType
        refreshGridLayout()
        // Debouncing drops quick repeat taps, so a single press cannot start two uploads.
        ClickUtils.applySingleDebouncing(findViewById<Button>(R.id.btn_sub)) { submitReport() }
    }

    override fun loadData() {
    }

    fun refreshGridLayout() {
        // The grid is rebuilt from scratch on each call, so old cells must be removed first or
        // they would pile up.
        findViewById<GridLayout>(R.id.gridLayout).removeAllViews()
        // 每行三个条目
        val marginWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10F)) / 3
        val itemParams = ViewGroup.LayoutParams(marginWidth, marginWidth)

        // 上传清单已有的照片
        val textBigPadding = SizeUtils.dp2px(5F)
        if (imageList.isNotEmpty()) {
            val inflate = LayoutInflater.from(this)
            imageList.forEachIndexed { index, imageItem ->
                val itemChildView = inflate.inflate(R.layout.layout_report_image_item, null)
                itemChildView.layoutParams = itemParams
                itemChildView.setPadding(
                    textBigPadding,
                    textBigPadding,
                    textBigPadding,
                    textBigPadding
                )

                // 加载图片
                Glide.with(itemChildView.findViewById<ImageView>(R.id.pic))
                    .load(imageItem.path)
                    .placeholder(R.drawable.place_holder)
                    .centerCrop()
                    .into(itemChildView.findViewById<ImageView>(R.id.pic))


                // 移除图片
                ClickUtils.applySingleDebouncing(itemChildView.findViewById<ImageView>(R.id.ib_del)) {
                    // Removes the image at this cell's position, then rebuilds the grid so the
                    // remaining cells get fresh positions and handlers.
                    imageList.removeAt(index)
                    refreshGridLayout()
                }

                findViewById<GridLayout>(R.id.gridLayout).addView(itemChildView)
            }

        }
        // The add cell only appears while fewer than six images are held, which matches the
        // picker's max count, so a full grid shows only images.
        if (imageList.size < 6) {
            // 添加图片
            val inflate = LayoutInflater.from(this)
            val itemChildView = inflate.inflate(R.layout.layout_report_add_item, null)
            itemChildView.layoutParams = itemParams
            itemChildView.setPadding(
                textBigPadding,
                textBigPadding,
                textBigPadding,
                textBigPadding
            )

            ClickUtils.applySingleDebouncing(itemChildView) {
                // The picker opens with the current list preselected, shows four columns, allows
                // the camera and excludes GIFs.
                ImagePicker.withMulti(WeChatMediaPicker()).setColumnCount(4)
                    .mimeTypes(MimeType.ofImage())
                    .filterMimeTypes(MimeType.GIF)
                    .setMaxCount(6)
                    .setLastImageList(imageList as ArrayList<ImageItem>)
                    .showCamera(true)
                    .setPreview(true)
                    .pick(this, OnImagePickCompleteListener {
                        // An empty result keeps the current images; otherwise the picker's result
                        // replaces the whole list rather than adding to it.
                        if (it.isNotEmpty()) {
                            imageList.clear()
                            imageList.addAll(it)
                            refreshGridLayout()
                        }
                    })
            }
            findViewById<GridLayout>(R.id.gridLayout).addView(itemChildView)
        }
    }

    // 上传举报内容
    private fun submitReport() {
        // At least one image is required, and the check runs before any progress dialog or network
        // call.
        if(imageList.isEmpty()){
            ToastUtils.showShort("举报凭证不能为空！")
            return
        }
        var viewModel = getViewModel()
        viewModel?.run {
            showProgress("提交中...")
            // Works in two steps: the success callback gets the upload's result as it and passes
            // it into the report request, and the failure callback only closes the dialog and
            // shows a toast.
            submitImageList(imageList, {
                LogUtils.i("files：$it")
                // A missing user_id extra is sent as an empty string.
                var userId = intent.getStringExtra("user_id")?:""
                // The type is read back from the label that initView filled from the report_type
                // extra.
                var reportType = findViewById<TextView>(R.id.report_type).text.toString()
                var etReason = findViewById<EditText>(R.id.et_reason)
                submitReport(
                    userId,
                    it,
                    reportType,
                    etReason.text.toString(),
                    { res: BaseResponse<JsonObject> ->
                        dismissProgress()
                        // Success needs both a successful response and returnCode 200 in its data;
                        // if data is null, nothing is shown and the screen stays open.
                        if (res.isSuccess) {
                            val data = res.data
                            if (data != null) {
                                var returnCode = data["returnCode"].asInt
                                if (returnCode == 200) {
                                    ToastUtils.showShort("举报成功，请等待处理！");
                                    finish()
                                } else {
                                    // Falls back to a generic message when the server gives no
                                    // returnMsg.
                                    var msg =
                                        data["returnMsg"]?.asString ?: "提交失败"
                                    ToastUtils.showShort(msg)
                                }
                            }
                        } else {
                            ToastUtils.showShort(res.msg)
                        }
                    }
                )
            }, {
                dismissProgress()
                ToastUtils.showShort("提交失败")
            });
        }

    }

    companion object{
        /**
         * name becomes the report type that is shown and submitted, and userId is the id sent with
         * the report.
         */
        fun startReportSubmit(context: Context,userId: String,name:String){
            var intent = Intent(context,ReportSubmitActivity::class.java);
            intent.putExtra("report_type",name)
            intent.putExtra("user_id",userId)
            ActivityUtils.startActivity(intent)
        }
    }
}
