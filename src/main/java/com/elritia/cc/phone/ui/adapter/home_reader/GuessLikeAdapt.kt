/*
 * Builds a single list row that hosts a horizontal RecyclerView of guessed-book cards fed from
 * `data`. Each bind styles the row with a white background, 10dp padding and side margins, then
 * wires the inner list's layout manager, spacing decoration, `bookAdapter` and click handling. A
 * tapped card opens the book detail H5 page for that book.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BookGuessBean
import com.elritia.cc.phone.ui.adapter.ReadBookAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.SingleLineAdapt
import kotlinx.android.synthetic.main.layout_rv_list_item.view.*

class GuessLikeAdapt : SingleLineAdapt() {
    // Fill this before the row is bound, because bindView passes its contents to `bookAdapter` on
    // every bind.
    val data = arrayListOf<BookGuessBean>()
    private val bookAdapter = ReadBookAdapter()
    private val hGap = SizeUtils.dp2px(10f)
    // `super` clears the reused Rect first, then every card gets a left gap of `hGap` except
    // adapter position 0. With a 10dp gap, cards 0, 1 and 2 get left offsets of 0, 10dp and 10dp,
    // so space appears only between cards. A view with no position (-1) also gets the gap.
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = hGap
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0
            }
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rv_list_item, parent, false)
    }

    override fun bindView(itemView: View) {
        itemView.setBackgroundResource(R.drawable.ic_white_all_bg)
        val padding = dp2px(10)

        itemView.setPadding(
            padding,
            padding,
            padding,
            padding
        )
        (itemView.layoutParams as RecyclerView.LayoutParams?)?.leftMargin = padding
        (itemView.layoutParams as RecyclerView.LayoutParams?)?.rightMargin = padding
        itemView.rv.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        itemView.rv.setHasFixedSize(true)
        // Removing before adding keeps rebinds from stacking a second copy of the decoration,
        // which would double every offset.
        itemView.rv.removeItemDecoration(itemDeco)
        itemView.rv.addItemDecoration(itemDeco)
        itemView.rv.adapter = bookAdapter
        bookAdapter.setList(data)
        // Only items that are `BookGuessBean` trigger navigation; any other item type, or a null
        // item, is ignored.
        bookAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.getItem(position)?.run {
                if (this is BookGuessBean) {
                    JumpUtil.startBookDetailH5(
                        view.context,
                        this.resourceTypeDic,
                        this.resourceId.toString()
                    )
                }
            }
        }
    }
}
