package com.elritia.cc.phone.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R

/**
 * The famous-teacher list. The screen has no teacher data yet and fills it with numbered slots,
 * so each row shows the layout's card.
 */
class FamousTeacherAdapter : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.layout_famous_teacher_item) {
    override fun convert(holder: BaseViewHolder, item: Int) {
    }
}
