/*
 * Acts as a tappable spinner made of a label (tv_content) and an arrow (iv_arrow) inflated from
 * layout_spinner_view. A debounced tap opens an attached list popup below the view with the
 * current items, sized to the view's width, and rotates the arrow, which turns back when the popup
 * starts to dismiss. Choosing an entry writes its text into the label and passes position and text
 * to the registered OnSelectListener. Items must be added before a tap, because an empty list
 * makes the tap do nothing. The label's starting text can come from the PopSpinnerView styled
 * attribute.
 */
package com.elritia.cc.phone.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.elritia.cc.phone.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.XPopupCallback

class PopSpinnerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var popupView: BasePopupView? = null
    private var selectListener: OnSelectListener? = null
    private var itemList: MutableList<String> = mutableListOf()

    init {

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        inflate(context, R.layout.layout_spinner_view, this)

        // Debouncing drops quick repeat taps, so a burst of taps opens one popup.
        ClickUtils.applySingleDebouncing(this) { view ->
            if (!itemList.isEmpty()) {
                // The arrow turns from 0 to -180 degrees on open, and beforeDismiss turns it back
                // from -180 to 0.
                arrowRotation(0f, -180f)

                // maxWidth, the inner recycler width set in beforeShow and
                // SpinnerPopupView.getPopupWidth all use view.width, so the list matches the
                // spinner's width.
                popupView = XPopup.Builder(this.context).hasShadowBg(false).maxWidth(view.width)
                    .atView(view).popupPosition(PopupPosition.Bottom)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromLeftTop).setPopupCallback(object :
                        XPopupCallback {
                        override fun onCreated(popupView: BasePopupView?) {}
                        override fun beforeShow(popupView: BasePopupView?) {
                            if (null != popupView) {
                                // The popup's inner recyclerView is resized through its layout
                                // params just before the popup appears.
                                val recyclerView =
                                    popupView.findViewById<View>(com.elritia.cc.phone.R.id.recyclerView)
                                val layoutParams = recyclerView.layoutParams
                                layoutParams.width = view.width
                                recyclerView.requestLayout()
                            }
                        }

                        override fun onShow(popupView: BasePopupView?) {}
                        override fun onDismiss(popupView: BasePopupView?) {}
                        override fun beforeDismiss(popupView: BasePopupView?) {
                            arrowRotation(-180f, 0f)
                        }

                        override fun onBackPressed(popupView: BasePopupView?): Boolean {
                            return false
                        }
                    }).asCustom(
                        SpinnerPopupView(
                            context, view.width, itemList.toTypedArray()
                        )
                    ).show()

                // A new popup is built on each open, so the select listener is attached again each
                // time, after show.
                if (popupView is AttachListPopupView) {
                    (popupView as AttachListPopupView).setOnSelectListener { position, text ->
                        findViewById<TextView>(R.id.tv_content).text = text
                        selectListener?.onSelect(position, text)
                    }
                }
            }
        }

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PopSpinnerView)
            // A missing or empty attribute value leaves the label text from the layout unchanged.
            val spinnerText = typedArray.getString(0)
            if (!TextUtils.isEmpty(spinnerText)) {
                val textView = findViewById<TextView>(R.id.tv_content)
                textView.text = spinnerText
            }
            typedArray.recycle()
        }
    }

    private fun arrowRotation(angleStart: Float, angleEnd: Float) {
        val animate = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.iv_arrow), "rotation", angleStart, angleEnd
        )
        // Each arrow turn lasts 500 ms.
        animate.duration = 500
        animate.start()
    }

    fun addItemAll(items: List<String>) {
        // A null or empty list is ignored; items are always appended, so repeated calls add to the
        // list rather than replacing it.
        if (!items.isNullOrEmpty()) {
            itemList.addAll(items)
        }
    }

    fun addItemArray(itemArray: Array<String>) {
        // Array items are appended as well, and an empty array adds nothing.
        itemList.addAll(itemArray)
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.selectListener = listener
    }

    fun getSelectedItem(): String {
        val textView = findViewById<TextView>(R.id.tv_content)
        // Returns the label text, which is the attribute or layout text until the user picks an
        // entry.
        return textView.text.toString()
    }

    /**
     * Builds the list popup from layout_spinner_item and reports the spinner's width as the popup
     * width.
     */
    private class SpinnerPopupView(context: Context, private var viewWidth: Int, data: Array<String>) :
        AttachListPopupView(context, 0, R.layout.layout_spinner_item) {

        init {
            // Items are set without icons, and the array is the copy taken when the popup was
            // opened.
            setStringData(data, null)
        }

        override fun getPopupWidth() = viewWidth
    }
}
