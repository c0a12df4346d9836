/*
 * Uploads picked images to OSS and sends report, address and user-info requests through
 * HttpService. submitImageList first gets the OSS client off the main path, then uploads every
 * image, counting callbacks in count and paths, which all callbacks share. It reports one
 * comma-joined URL string or a failure. The other three methods each wrap one HttpService call in
 * launchResult and pass its BaseResponse to the caller.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi
import com.elritia.cc.phone.network.oss.MyOSSUtils
import com.ypx.imagepicker.bean.ImageItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ReportSubmitVM(app: Application) : BaseViewModel(app) {
    fun submitImageList(
        list: MutableList<ImageItem>,
        success: (String) -> Unit = {},
        fail: () -> Unit = {}
    ) {
        // One util instance serves the setup call and every upload in the batch.
        val ossUtil = MyOSSUtils.getInstance()
        launchUI {
            // Awaiting here means no upload starts until getOSs returns. A result of 0 counts as
            // ready, and any other value goes straight to fail.
            val oss = async(Dispatchers.Default) {
                return@async ossUtil.getOSs(Utils.getApp())
            }.await()

            if (oss == 0) {
                val paths = mutableListOf<String>()
                var count = 0

                // With an empty list no upload starts, so neither success nor fail is called.
                list.forEachIndexed { index, path ->
                    ossUtil.uploadHeadImage(Utils.getApp(), object : MyOSSUtils.OssUpCallback {
                        override fun inProgress(curProgress: Long, totalSize: Long) {}
                        override fun UploadSuccess(ossUrl: String?) {
                            LogUtils.i("img_ossUrl:" + ossUrl)
                            launchUI {
                                // count includes uploads that returned an empty URL, so it still
                                // reaches list.size when some URLs are missing.
                                count += 1
                                if (!TextUtils.isEmpty(ossUrl)) {
                                    paths.add(ossUrl!!)
                                }

                                // 全部回调完成后，地址数与图片数一致才算成功
                                if (count == list.size) {
                                    // For example, with 3 images and one empty URL, count reaches
                                    // 3 but paths holds 2, so fail runs. A full batch gives "url1,
                                    // url2, url3".
                                    if (paths.size == list.size) {
                                        success.invoke(paths.joinToString())
                                    } else {
                                        fail.invoke()
                                    }
                                }
                            }
                        }

                    }, System.currentTimeMillis().toString() + "_" + index + ".jpg", path.path)
                }
            } else {
                fail.invoke()
            }
        }

    }

    fun submitReport(
        authorId: String,
        files: String,
        reportType: String,
        reportCause: String,
        call: (BaseResponse<JsonObject>) -> Unit = {}
    ) {
        launchResult({
            // Every argument is passed through unchanged, and files is expected to be the joined
            // string from submitImageList.
            NetworkApi.getInstance().create(HttpService::class.java)
                .submitReport(
                    authorId = authorId,
                    files = files,
                    reportType = reportType,
                    reportCause = reportCause
                )
        }) {
            call.invoke(it)
        }
    }

    /**
     * 更新用户收货地址
     */
    fun saveAddressInfo(hah: String, call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .saveAddressInfo(hah = hah)
        }) {
            call.invoke(it)
        }
    }

    /**
     * 更新用户信息
     */
    fun saveUserInfo(hah: String, call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .updateNewUserInfo(hah = hah)
        }) {
            call.invoke(it)
        }
    }
}
