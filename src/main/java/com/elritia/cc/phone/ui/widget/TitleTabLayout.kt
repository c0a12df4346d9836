/*
 * A horizontally scrolling row of text-only radio buttons used as title tabs. At construction it
 * reads gap, margins, text color, text size, item height and initial selection from XML
 * attributes, with 10dp and 14dp defaults. It then adds one horizontal RadioGroup as the scroll
 * view's only child. addTabItem appends a button whose id and tag equal its position. The
 * checked-change listener stores that position in selectedItem and reports the title and position
 * to the listener. setCheckedItem only changes selectedItem, so it affects tabs added later, not
 * buttons already present.
 */
package com.elritia.cc.phone.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R

class TitleTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(
    context, attrs, defStyleAttr
) {
    /**
     * This is the gap in pixels between neighbouring tabs, applied as the left margin of every tab
     * after the first.
     */
    private var hGap: Int
    private var contentMarginLeft: Int
    private var contentMarginRight: Int
    private var itemTextColor = 0
    private var itemTextSize: Float
    private var itemHeight = 0

    private var listener: OnTabItemSelectListener? = null

    private lateinit var tabContainer: RadioGroup

    /**
     * This is the index of the tab that starts checked when added, and it also tracks the tab the
     * user last checked.
     */
    private var selectedItem: Int

    init {
        hGap = SizeUtils.dp2px(10f)
        contentMarginLeft = SizeUtils.dp2px(10f)
        contentMarginRight = SizeUtils.dp2px(10f)
        // The text size is kept in pixels, from dp2px or getDimension, and is applied later with
        // COMPLEX_UNIT_PX so it is not scaled twice.
        itemTextSize = SizeUtils.dp2px(14f).toFloat()
        selectedItem = 0

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.TitleTabLayout)
            hGap = typedArray.getDimensionPixelOffset(R.styleable.TitleTabLayout_hGap, hGap)
            contentMarginLeft = typedArray.getDimensionPixelOffset(
                R.styleable.TitleTabLayout_contentMarginLeft,
                contentMarginLeft
            )
            contentMarginRight = typedArray.getDimensionPixelOffset(
                R.styleable.TitleTabLayout_contentMarginRight,
                contentMarginRight
            )

            // This is a color state list resource id, and 0 leaves the default text color.
            itemTextColor =
                typedArray.getResourceId(R.styleable.TitleTabLayout_itemTextColor, itemTextColor)
            itemTextSize =
                typedArray.getDimension(R.styleable.TitleTabLayout_itemTextSize, itemTextSize)
            // An itemHeight of 0 makes each tab match the parent height.
            itemHeight =
                typedArray.getDimensionPixelOffset(R.styleable.TitleTabLayout_itemHeight, 0)

            selectedItem = typedArray.getInt(R.styleable.TitleTabLayout_selected, 0)
            typedArray.recycle()
        }

        tabContainer = RadioGroup(context).also {
            it.orientation = RadioGroup.HORIZONTAL
            it.setPadding(
                contentMarginLeft,
                it.paddingTop, contentMarginRight, it.bottom
            )
        }

        addView(tabContainer)
    }

    @SuppressLint("NewApi")
    fun addTabItem(title: String) {
        val radioButton = RadioButton(context)
        // Removing the button drawable hides the radio circle, so only the text shows.
        radioButton.buttonDrawable = null
        radioButton.text = title
        if (itemTextColor != 0) {
            radioButton.setTextColor(resources.getColorStateList(itemTextColor))
        }

        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize)

        val layoutParams: RadioGroup.LayoutParams = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (itemHeight == 0) ViewGroup.LayoutParams.MATCH_PARENT else itemHeight
        )
        radioButton.gravity = Gravity.CENTER

        // The first tab gets no left margin and every later tab gets hGap, so with three tabs
        // there are two gaps.
        if (tabContainer.childCount > 0) {
            layoutParams.leftMargin = hGap
        }

        radioButton.layoutParams = layoutParams

        // childCount before the add equals this tab's index. With selectedItem 2, the third tab
        // added starts checked, and because this happens before the listener is attached, the
        // initial check is not reported.
        radioButton.isChecked = tabContainer.childCount == selectedItem
        radioButton.id = tabContainer.childCount
        radioButton.tag = tabContainer.childCount

        // This fires for unchecks too; only a check on a button with an Int tag updates
        // selectedItem and notifies.
        radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
            LogUtils.i("cateoryName:${buttonView.text} isChecked：$isChecked，tag：${buttonView.tag}")
            if (isChecked && buttonView.tag is Int) {
                selectedItem = buttonView.tag as Int
                listener?.onSelectedTabItem(buttonView.text.toString(), selectedItem)
            }
        }

        tabContainer.addView(radioButton)
    }

    /**
     * An empty list leaves the current tabs untouched. Otherwise all tabs are replaced, and the
     * one at selectedItem starts checked.
     */
    fun setTabList(titles: List<String>) {
        if (titles.isNotEmpty()) {
            tabContainer.removeAllViews()
            titles.forEach {
                addTabItem(it)
            }
        }
    }

    fun setOnTabItemSelectListener(listener: OnTabItemSelectListener?) {
        this.listener = listener
    }

    /**
     * No button's checked state changes here; the value is used only by later addTabItem calls.
     */
    fun setCheckedItem(position: Int) {
        this.selectedItem = position
    }

    /**
     * tab选项选中监听器
     */
    interface OnTabItemSelectListener {
        fun onSelectedTabItem(tabName: String, position: Int)
    }
}
