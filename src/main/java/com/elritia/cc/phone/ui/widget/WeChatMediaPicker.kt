/*
 * Implements the image picker library's presenter hooks. It shows tips as toasts, shows a progress
 * dialog, loads images with Glide and builds a UI theme. getUiConfig creates a new PickerUiConfig
 * on each call, with a green theme, a light status bar and black backgrounds. Its view provider
 * changes only the item view background and passes every other view through from the defaults. All
 * four intercept hooks return false, so the picker keeps its own handling of camera clicks, item
 * clicks, cancel and completion.
 */
package com.elritia.cc.phone.ui.widget

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.elritia.cc.phone.util.dp2px
import com.ypx.imagepicker.adapter.PickerItemAdapter
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig
import com.ypx.imagepicker.data.ICameraExecutor
import com.ypx.imagepicker.data.IReloadExecutor
import com.ypx.imagepicker.data.ProgressSceneEnum
import com.ypx.imagepicker.presenter.IPickerPresenter
import com.ypx.imagepicker.views.PickerUiConfig
import com.ypx.imagepicker.views.PickerUiProvider
import com.ypx.imagepicker.views.base.PickerControllerView
import com.ypx.imagepicker.views.base.PickerFolderItemView
import com.ypx.imagepicker.views.base.PickerItemView
import com.ypx.imagepicker.views.base.PreviewControllerView
import com.ypx.imagepicker.views.base.SingleCropControllerView
import com.ypx.imagepicker.views.wx.WXItemView

class WeChatMediaPicker:IPickerPresenter {
    override fun tip(context: Context?, msg: String?) {
        // A null message shows nothing; context is not used because ToastUtils shows the toast
        // itself.
        msg?.let {
            ToastUtils.showShort(msg)
        }
    }

    override fun overMaxCountTip(context: Context?, maxCount: Int) {
        // For a maxCount of 9 the message reads 最多选择9个文件.
        tip(context,"最多选择${maxCount}个文件")
    }

    override fun showProgressDialog(
        activity: Activity?,
        progressSceneEnum: ProgressSceneEnum?
    ): DialogInterface {
        // The crop scene gets the cropping text, and every other scene, including null, gets the
        // loading text. The dialog is already showing when it is returned.
        val dialog: ProgressDialog = ProgressDialog.show(activity, null,if(progressSceneEnum==ProgressSceneEnum.crop) "正在剪裁..." else "正在加载...")
        return dialog
    }

    override fun displayImage(view: View, item: ImageItem, size: Int, isThumbnail: Boolean) {
        // The uri is used when present, otherwise the path. Uri and String share Comparable as a
        // supertype, which is why the variable is declared that way.
        val comparable: Comparable<*> = item.uri ?: item.path
        Glide.with(view.context)
            .load(comparable)
            .apply(
                RequestOptions()
                    .format(
                        if (isThumbnail) DecodeFormat.PREFER_RGB_565
                        else DecodeFormat.PREFER_ARGB_8888
                    ))
            .into(view as ImageView)
    }

    override fun getUiConfig(context: Context?): PickerUiConfig {
        val config: PickerUiConfig = PickerUiConfig()
        //主题颜色
        config.setThemeColor(Color.parseColor("#09C768"))
        //状态栏颜色
        config.setShowStatusBar(true)
        config.setStatusBarColor(Color.parseColor("#F5F5F5"))
        //photoPicker view的背景色
        config.setPickerBackgroundColor(Color.BLACK)
        //单拍裁剪页背景色
        config.setSingleCropBackgroundColor(Color.BLACK)
        //大图预览页背景色
        config.setPreviewBackgroundColor(Color.BLACK)
        //文件夹列表展开方向
        config.setFolderListOpenDirection(2)
        //文件夹列表最大高度
        config.setFolderListOpenMaxMargin(0)

        //裁剪视图背景色
        config.setCropViewBackgroundColor(Color.BLACK)
        // This replaces the 0 set above, so the margin in effect is 100dp converted to pixels.
        config.setFolderListOpenMaxMargin(dp2px(100))

        //提供选择器中各个View的创建
        val uiProvider: PickerUiProvider = object : PickerUiProvider() {
            //通过复写此方法，返回自定义titleBar
            override fun getTitleBar(context: Context): PickerControllerView {
                return super.getTitleBar(context)
            }

            //通过复写此方法，返回自定义bottomBar
            override fun getBottomBar(context: Context): PickerControllerView {
                return super.getBottomBar(context)
            }

            //通过复写此方法，返回自定义ItemView
            override fun getItemView(context: Context): PickerItemView {
                val itemView = super.getItemView(context)
                // The cast assumes the default item view is a WXItemView, and throws if it is not.
                val wxItemView: WXItemView = itemView as WXItemView
                wxItemView.setBackgroundColor(Color.parseColor("#303030"))
                return wxItemView
            }

            //通过复写此方法，返回自定义FolderItemView
            override fun getFolderItemView(context: Context): PickerFolderItemView {
                return super.getFolderItemView(context)
            }

            //通过复写此方法，返回自定义PreviewControllerView
            override fun getPreviewControllerView(context: Context): PreviewControllerView {
                return super.getPreviewControllerView(context)
            }

            //通过复写此方法，返回自定义SingleCropControllerView
            override fun getSingleCropControllerView(context: Context): SingleCropControllerView {
                return super.getSingleCropControllerView(context)
            }
        }
        config.setPickerUiProvider(uiProvider)
        return config
    }

    /**
     * Returning false lets the picker run its own camera capture.
     */
    override fun interceptCameraClick(activity: Activity?, takePhoto: ICameraExecutor?): Boolean {
        //return true, 表示不回调给图片选择器内部执行拍照的方法
        //return false, 表示回调给图片选择器内部执行拍照的方法
        return false
    }

    /**
     * Returning false leaves selection handling for item and checkbox clicks to the picker.
     */
    override fun interceptItemClick(
        activity: Activity?,
        imageItem: ImageItem?,
        selectImageList: ArrayList<ImageItem>?,
        allSetImageList: ArrayList<ImageItem>?,
        selectConfig: BaseSelectConfig?,
        adapter: PickerItemAdapter?,
        isClickCheckBox: Boolean,
        reloadExecutor: IReloadExecutor?
    ): Boolean {
        //拦截每个item的点击事件，false:不拦截,true:拦截并在拦截后自行处理选择事件
        return false
    }


    /**
     * Returning false lets the picker run its default cancel behavior.
     */
    override fun interceptPickerCancel(
        activity: Activity?,
        selectedList: ArrayList<ImageItem?>?
    ): Boolean {
        //返回true，图片选择器不再执行默认逻辑
        //返回false，图片选择器继续执行默认逻辑
        return false
    }

    /**
     * Returning false lets the picker return the selection in its default way.
     */
    override fun interceptPickerCompleteClick(
        activity: Activity?,
        selectedList: ArrayList<ImageItem>?,
        selectConfig: BaseSelectConfig?
    ): Boolean {
        //返回true，图片选择器不再执行默认的返回行为
        //返回false，图片选择器继续执行默认逻辑
        return false
    }
}
