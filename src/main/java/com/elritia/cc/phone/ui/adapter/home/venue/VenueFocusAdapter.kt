/*
 * Builds one list row holding a horizontal RecyclerView of followable venues, fed from focusList
 * through VenueFocusRankAdapter. The caller fills focusList and may register a click callback.
 * bindView then wires the inner list, its spacing and both click paths each time the row is bound.
 * A tap on the follow button checks login, sends the follow or unfollow request, updates the bean
 * in place on success and redraws the cards. A tap elsewhere on a card forwards the bean and its
 * position to the callback.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.venue.VenueFocusBean
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.mx.welronia.anytype.SingleLineAdapt

/**
 *  venue focus anytype item
 */
class VenueFocusAdapter : SingleLineAdapt() {

    /**
     * Fill this before bindView, which hands it to the inner adapter; clicks also read it by
     * position.
     */
    var focusList = ArrayList<VenueFocusBean>()

    /**
     * Set through setOnItemClickListener; until then card taps outside the button do nothing.
     */
    private var onItemClickListener: ((VenueFocusBean, Int) -> Unit)? = null

    private val focusAdapter = VenueFocusRankAdapter()

    private val hGap = SizeUtils.dp2px(10F)

    /**
     * Spacing comes from hGap (10dp). The first card gets 10dp left and 5dp right, the last gets
     * 5dp left and 10dp right, and the others get 5dp on each side. Neighbours end up 10dp apart,
     * with 10dp at both ends. A single card takes the first branch.
     */
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = hGap
                outRect.right = hGap / 2
            } else if (position == parent.adapter?.itemCount?.minus(1)) {
                outRect.left = hGap / 2
                outRect.right = hGap
            } else {
                outRect.left = hGap / 2
                outRect.right = hGap / 2
            }
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_list_item, parent, false)
    }

    override fun bindView(itemView: View) {

        itemView.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = focusAdapter
        }

        focusAdapter.setList(focusList)

        // Removing before adding keeps this decoration from stacking its offsets when the row is
        // bound again.
        itemView.findViewById<RecyclerView>(R.id.rv).removeItemDecoration(itemDeco)
        itemView.findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDeco)

        focusAdapter.addChildClickViewIds(R.id.tv_venue_focus)

        focusAdapter.setOnItemChildClickListener { _, view, i ->
            // following a venue requires a logged-in user
            if (!InfoBiz.isLogin()) {
                ToastUtils.showShort("请先登录！")
                view.context.startActivity(Intent(view.context, OneKeyLoginActivity::class.java))
                return@setOnItemChildClickListener
            }
            if (view.id == R.id.tv_venue_focus) {
                // getOrNull ignores a position outside focusList instead of throwing.
                val venueBean = focusList.getOrNull(i)
                if (venueBean != null) {
                    createObservable {
                        // Only "1" counts as followed here, and the request asks for the opposite
                        // state. With "1" and 12 followers, success sets "0" and 11.
                        val focus = venueBean.isGuanZhu() == "1"
                        HomeBiz.venueFollow(venueBean.id!!, !focus)!!.apply {
                            if (success()) {
                                venueBean.setGuanZhu(if (focus) "0" else "1")
                                venueBean.setTotalFollowCount(if (focus) venueBean.getTotalFollowCount() - 1 else venueBean.getTotalFollowCount() + 1)
                            }
                        }
                    }.bind({
                        // Redraws every card so the button and the follow count show the fields
                        // changed above.
                        focusAdapter.notifyDataSetChanged()
                    })
                }
            }
        }

        focusAdapter.setOnItemClickListener { _, _, position ->
            onItemClickListener?.invoke(focusList[position], position)
        }

    }

    fun setOnItemClickListener(onItemClickListener: (VenueFocusBean, Int) -> Unit){
        this.onItemClickListener = onItemClickListener
    }

}
