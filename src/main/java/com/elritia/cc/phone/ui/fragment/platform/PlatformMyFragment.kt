/*
 * Shows the signed-in user's icon and display name, the app's cache size and its version name, and
 * lets the user clear the cache after confirming in a dialog. initView attaches debounced clicks
 * to two rows, and loadData fills in the fields. onClick sends the clear-cache row to clearCache,
 * which refreshes the cache label only after a clear it counts as successful.
 */
package com.elritia.cc.phone.ui.fragment.platform

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyFragment
import com.elritia.cc.phone.util.DataCleanManager
import kotlinx.android.synthetic.main.fragment_platform_my.view.*
import me.leefeng.promptlibrary.PromptButton
import me.leefeng.promptlibrary.PromptButtonListener
import me.leefeng.promptlibrary.PromptDialog

class PlatformMyFragment : BaseStatisticLazyFragment<NoViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int = R.layout.fragment_platform_my

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Global debouncing drops repeat taps that fall inside the debounce window, across every
        // view registered this way.
        ClickUtils.applyGlobalDebouncing(this.view!!.ll_clearCache, this)
        ClickUtils.applyGlobalDebouncing(this.view!!.my_file, this)
    }
    override fun lazyLoad() {
    }
    override fun loadData() {
        setUserInfo()
    }

    private fun setUserInfo() {
        var userIcon = InfoBiz.user?.userIconUrl ?: ""
        // With an empty url no load starts and the view keeps its layout image. Otherwise face1
        // shows until Glide finishes loading.
        if (!TextUtils.isEmpty(userIcon)) {
            Glide.with(view!!.iv_user_icon).load(userIcon).placeholder(R.mipmap.face1)
                .into(view!!.iv_user_icon);
        }
        var name = InfoBiz.userName
        var telNum = InfoBiz.user?.userMobile ?: ""
        // Falls back from user name to mobile number to user id. For example, an empty name with a
        // mobile number set shows the mobile number.
        view!!.tv_user_name.text = if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(telNum)) {
                InfoBiz.userId
            } else {
                telNum
            }
        } else {
            name
        }

        view!!.cache.text = DataCleanManager.getTotalCacheSize(activity)
        view!!.my_version.text = AppUtils.getAppVersionName()

    }

    /**
     * The confirm button clears the cache and counts it as a success only if the recomputed size
     * string is exactly "0K". Only in that case is the label updated, so after a partial or failed
     * clear it keeps showing the old size. The cancel button does nothing.
     */
    private fun clearCache() {
        val promptButton =
            PromptButton("确定", PromptButtonListener {
                DataCleanManager.clearAllCache(activity)
                try {
                    if (DataCleanManager.getTotalCacheSize(activity) == "0K") {
                        view!!.cache.text = DataCleanManager.getTotalCacheSize(activity)
                        ToastUtils.showShort("清除成功")
                    } else ToastUtils.showShort("清除失败")
                } catch (e: Exception) {
                    ToastUtils.showShort("清除失败")
                    e.printStackTrace()
                }
            })
        promptButton.setTextColor(ColorUtils.getColor(R.color.base_color))
        var dialog = PromptDialog(activity)
        dialog.showWarnAlert(
            "是否确认清理缓存？", PromptButton(
                "取消",
                PromptButtonListener {

                })
            , promptButton
        )
    }

    override fun onClick(v: View?) {
        // Only the clear-cache row triggers an action; any other id, or a null view, is ignored.
        when (v?.id) {
            R.id.ll_clearCache -> {
                clearCache()
            }
        }
    }

}
