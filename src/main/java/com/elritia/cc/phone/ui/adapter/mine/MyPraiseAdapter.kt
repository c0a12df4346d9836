/*
 * Binds praised items to grid rows with a poster, a name and a category tag, and forwards row
 * clicks to an optional callback. The poster's height is recomputed on every bind from the screen
 * width.
 */
package com.elritia.cc.phone.ui.adapter.mine

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.PraiseBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.synthetic.main.layout_my_praise.view.*

class MyPraiseAdapter : BaseQuickAdapter<PraiseBean, BaseViewHolder>(R.layout.layout_my_praise) {
    private var onItemClickListener: ((PraiseBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: PraiseBean) {
        holder.itemView.apply {
            BitmapHelp.displayImage(item.poster, iv_poster)
            // The height is a 16:9 box on half the screen width minus 40dp, in integer maths. For
            // example, on a 1080px screen where 40dp is 120px, (540 − 120) × 9 / 16 = 236px.
            iv_poster.layoutParams.height = (ScreenUtils.getScreenWidth() / 2 - dp2px(40)) * 9 / 16
            // An empty name shows the placeholder text "暂无" (none yet).
            tv_name.text = if (item.name.length > 0) item.name else "暂无"
            tv_tag.text = item.resCategory
            setOnClickListener {
                onItemClickListener?.let { it(item) }
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: (PraiseBean) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }
}
