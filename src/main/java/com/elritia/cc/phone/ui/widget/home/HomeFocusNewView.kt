/*
 * The view owns the list that HomeFocusAdapt shows, and setList replaces its contents and redraws
 * the whole strip. A venue tap runs the host's hook, then opens the venue's page. A follow tap
 * checks login, sends the request through createObservable, updates the record in place and
 * redraws that one item.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.home.home.FocusVenueBean
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.ui.adapter.home.HomeFocusAdapt
import com.elritia.cc.phone.util.JumpUtil

/**
 * The home 关注 strip: followed venues side by side, a follow button on each, and a trailing
 * cell that opens the venue list (HomeFocusAdapt).
 */
class HomeFocusNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Typed Any although setList adds only FocusVenueBean, which is why the item click checks the
     * type first.
     */
    private val listData = ArrayList<Any>()
    private val listAdapt = HomeFocusAdapt(listData)
    private var toDetail: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = listAdapt
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        listAdapt.setItemClick { _, item ->
            if (item is FocusVenueBean) {
                // A venue with no id opens nothing and does not run the hook.
                item.id?.let {
                    toDetail?.invoke()
                    JumpUtil.startVenueDetail(context, it)
                }
            }
        }
        // The follow button asks for the opposite of the venue's state and redraws on success.
        listAdapt.setFocusClick { record, position ->
            if (!InfoBiz.isLogin()) {
                // FLAG_ACTIVITY_NEW_TASK lets the start work even when the view's context is not
                // an activity.
                context.startActivity(Intent(context, OneKeyLoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                ToastUtils.showShort("请先登录！")
                return@setFocusClick
            }
            val id = record.id ?: return@setFocusClick
            // Any non-null value other than 0 counts as followed. null counts as not followed, so
            // tapping such a venue asks to follow it.
            val follow = record.venueGuanZhu != null && record.venueGuanZhu != 0
            createObservable {
                val result = HomeBiz.venueFollow(id, !follow)
                // On failure the record stays unchanged, but the item is still redrawn afterwards.
                if (result?.success() == true) {
                    // A missing or non-numeric count is taken as 0. With "12", a follow gives "13"
                    // and an unfollow gives "11".
                    val count = record.totalFollowCount?.toIntOrNull() ?: 0
                    record.totalFollowCount = (if (follow) count - 1 else count + 1).toString()
                    record.venueGuanZhu = if (follow) 0 else 1
                }
                result
            }.bind {
                // Uses the position captured at tap time, and runs after the request whatever its
                // result.
                listAdapt.notifyItemChanged(position)
            }
        }
    }

    fun setList(list: List<FocusVenueBean>?) {
        // Clearing first means a null list leaves the strip empty.
        listData.clear()
        list?.let { listData.addAll(it) }
        listAdapt.notifyDataSetChanged()
    }

    /** Runs before a venue's detail page opens, so the host can refresh the list on return. */
    fun itemClickToDetail(call: () -> Unit) {
        toDetail = call
    }
}
