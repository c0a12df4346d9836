/*
 * Shows the chosen area name with an arrow in a horizontal row, and a debounced tap opens an
 * XPopup below it holding an AreaSelectPopupView of provinces and cities. Picking a province fills
 * the city side from the areaMap cache, from provinceList when the id is "0", or by asking the
 * listener through onLoadAreaList. The host answers that request through updateCityList, which
 * also caches the result. Picking a city writes its name into tv_content, reports it through
 * onSelectedArea and dismisses the popup. Taps do nothing until setProvinceList has supplied
 * provinces, and clearData empties every list and drops the popup.
 */
package com.elritia.cc.phone.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Area
import com.elritia.cc.phone.ui.dialog.AreaSelectPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback
import java.util.HashMap

class AreaSpinnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * A new popup is built on every tap; while this is null, before the first tap or after
     * clearData, updateCityList ignores its data.
     */
    internal var areaSelectPopView: AreaSelectPopupView? = null
    internal var listener: OnHandleAreaListener? = null
    /**
     * Each city list is cached under a province area_id, using whatever provinceId is current when
     * updateCityList runs.
     */
    internal var areaMap: HashMap<String, MutableList<Area>> = hashMapOf()
    internal var provinceList: MutableList<Area> = mutableListOf()
    internal var cityList: MutableList<Area> = mutableListOf()
    /**
     * Id "0" is the entry whose city list is the province list itself.
     */
    internal var provinceId = "0"

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        inflate(context, R.layout.layout_spinner_view, this)
        // Repeated taps inside the debounce window are ignored, and a tap with an empty
        // provinceList does nothing.
        ClickUtils.applySingleDebouncing(this) {
            if (provinceList.isNotEmpty()) {
                arrowRotation(0f, -180f)
                // On a first open with id "0", the city side is seeded with the provinces.
                if (cityList.isEmpty() && provinceId == "0") {
                    cityList.addAll(provinceList)
                }
                areaSelectPopView = AreaSelectPopupView(context, provinceId, provinceList, cityList)
                areaSelectPopView?.apply {
                    setOnSelectAreaListener(object : AreaSelectPopupView.OnSelectAreaListener {
                        override fun onSelectArea(isProvince: Boolean, area: Area) {
                            if (isProvince) {
                                provinceId = area.area_id
                                // The city list is refreshed only when the popup's
                                // setSelectedAreaId returns true.
                                if (setSelectedAreaId(provinceId)) {
                                    if (provinceId == "0") {
                                        updateCityList(provinceList)
                                    } else {
                                        // A cached list is reused without asking the listener
                                        // again.
                                        val list = areaMap[provinceId]
                                        if (!list.isNullOrEmpty()) {
                                            updateCityList(list)
                                        } else {
                                            // With no listener set, nothing is requested and the
                                            // shown cities stay as they were.
                                            if (listener != null) {
                                                clearCityList()
                                                listener?.onLoadAreaList(provinceId)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // This is the city branch, where the label is updated before the
                                // listener is notified.
                                this@AreaSpinnerView.findViewById<TextView>(R.id.tv_content).text = area.area_name
                                if (listener != null) {
                                    listener?.onSelectedArea(area)
                                }
                                dismiss()
                            }
                        }
                    })
                    // The popup is anchored below this view, is no wider than the screen and has
                    // no dimmed background.
                    XPopup.Builder(this@AreaSpinnerView.context)
                        .hasShadowBg(false)
                        .maxWidth(ScreenUtils.getScreenWidth())
                        .atView(this@AreaSpinnerView)
                        .popupPosition(PopupPosition.Bottom)
                        .popupAnimation(PopupAnimation.ScaleAlphaFromRightTop)
                        .setPopupCallback(object : XPopupCallback {
                            // The arrow rotates back before every dismissal, including the
                            // dismiss() after a city pick.
                            override fun beforeDismiss(popupView: BasePopupView?) {
                                arrowRotation(-180f, 0f)
                            }

                            override fun beforeShow(popupView: BasePopupView?) {
                            }

                            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                                return false
                            }

                            override fun onCreated(popupView: BasePopupView?) {
                            }

                            override fun onDismiss(popupView: BasePopupView?) {
                            }

                            override fun onShow(popupView: BasePopupView?) {
                            }
                        })
                        .asCustom(this)
                        .show()
                }
            }
        }
        // This default label is shown until a city is picked.
        findViewById<TextView>(R.id.tv_content).text = "地区"
    }

    private fun arrowRotation(angleStart: Float, angleEnd: Float) {
        val animator =
            ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.iv_arrow), "rotation", angleStart, angleEnd)
        // Each arrow turn lasts 500 ms, with the tap turning it from 0 to -180 degrees and the
        // dismissal turning it back.
        animator.duration = 500
        animator.start()
    }

    fun setProvinceList(materialList: MutableList<Area>?) {
        // Null or empty input leaves the current provinces unchanged.
        if (!materialList.isNullOrEmpty()) {
            if (provinceList.isNotEmpty()) {
                provinceList.clear()
            }
            provinceList.addAll(materialList)
        }
    }

    /**
     * cityList receives copies of the elements, but areaMap keeps the given list object itself. If
     * the reply arrives after the user has moved to another province, it is cached under that
     * newer provinceId.
     */
    fun updateCityList(materialList: MutableList<Area>?) {
        if (areaSelectPopView != null) {
            if (!materialList.isNullOrEmpty()) {
                if (cityList.isNotEmpty()) {
                    cityList.clear()
                }
                cityList.addAll(materialList)
                areaMap[provinceId] = materialList
                areaSelectPopView?.updateCityList(materialList)
            }
        }
    }

    fun setOnHandleAreaListener(listener: OnHandleAreaListener) {
        this.listener = listener
    }

    /**
     * provinceId and the shown label are left as they are.
     */
    fun clearData() {
        areaMap.clear()
        cityList.clear()
        provinceList.clear()
        areaSelectPopView = null
    }

    /**
     * The host implements this interface to load cities for a province id and to receive the
     * picked city.
     */
    interface OnHandleAreaListener {
        fun onLoadAreaList(area_id: String)

        fun onSelectedArea(area: Area)
    }
}
