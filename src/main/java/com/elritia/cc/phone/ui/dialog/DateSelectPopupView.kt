/*
 * A bottom popup that builds radio buttons in code for today and the next six days and, when type
 * is 1, for four time slots. A tap on a button stores its label in one of two local variables that
 * the click handlers share, then writes the date label followed by the time label into the result
 * text. The debounced confirm button passes that result text to the callback and dismisses the
 * popup. If type is not 1, the result holds only the date.
 */
package com.elritia.cc.phone.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.elritia.cc.phone.R
import com.lxj.xpopup.core.BottomPopupView

class DateSelectPopupView(context: Context, private var type: Int, private var call: (String) -> Unit) : BottomPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        // Logs tomorrow's date and has no effect on the choices.
        LogUtils.i("${TimeUtils.date2String(TimeUtils.getDateByNow(1, TimeConstants.DAY), "yyyy-MM-dd")}")
        val list = arrayListOf<String>()
        // Range 0..6 gives seven entries, each "yyyy-MM-dd", a newline and the Chinese weekday
        // name.
        for(i in 0..6) {
            val date = TimeUtils.getDateByNow(i.toLong(), TimeConstants.DAY)
            list.add("${TimeUtils.date2String(date,"yyyy-MM-dd")}\n${TimeUtils.getChineseWeek(date)}")
        }
        var selectDate = list[0]
        // Stays empty unless type is 1, so the result text then holds only the date label.
        var selectTime = ""

        // type 为 1 时追加时间选择
        if (type == 1) {
            findViewById<TextView>(R.id.choose_time).visibility = View.VISIBLE
            findViewById<HorizontalScrollView>(R.id.hsv_time).visibility = View.VISIBLE
            val timeList = arrayListOf<String>()
            timeList.add("上午\n9:00-10:30")
            timeList.add("上午\n10:30-12:00")
            timeList.add("下午\n13:30-15:00")
            timeList.add("下午\n15:00-17:30")
            selectTime = timeList[0]
            for (str in timeList.indices) {
                val radioButton = RadioButton(context)
                val rdParams = RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT
                )
                rdParams.setMargins(20, 10, 10, 10)
                radioButton.layoutParams = rdParams
                radioButton.text = timeList[str]
                radioButton.background = null
                // The tag carries the full label, and the click handler reads it back as the
                // chosen slot.
                radioButton.tag = timeList[str]
                radioButton.textSize = 12f
                // A transparent button drawable hides the radio circle, so only the background
                // drawable shows the checked state.
                radioButton.setButtonDrawable(android.R.color.transparent)
                radioButton.gravity = Gravity.CENTER
                radioButton.setOnClickListener { view: View ->
                    val text = view.tag as String
                    // Updates the variable that the date buttons' handlers also read, so each tap
                    // rebuilds the result from both current choices.
                    selectTime = text
                    findViewById<TextView>(R.id.select_result).text = "${selectDate}${selectTime}"
                    ToastUtils.showShort(text)
                }
                radioButton.setBackground(resources.getDrawable(R.drawable.choose_venue_text))
                findViewById<RadioGroup>(R.id.rg_time).addView(radioButton)
                if (str == 0) {
                    findViewById<RadioGroup>(R.id.rg_time).check(radioButton.id)
                }
            }
        }

        list.forEachIndexed { index, str ->
            val radioButton = RadioButton(context)
            val rdParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            )
            rdParams.setMargins(20, 10, 10, 10)
            radioButton.layoutParams = rdParams
            radioButton.text = str
            radioButton.background = null
            radioButton.tag = str
            radioButton.textSize = 12f
            radioButton.setButtonDrawable(android.R.color.transparent)
            radioButton.gravity = Gravity.CENTER
            radioButton.setOnClickListener { view: View ->
                val text = view.tag as String
                selectDate = text
                findViewById<TextView>(R.id.select_result).text = "${selectDate}${selectTime}"
                ToastUtils.showShort(text)
            }
            radioButton.setBackground(resources.getDrawable(R.drawable.choose_venue_text))
            findViewById<RadioGroup>(R.id.rg_date).addView(radioButton)
            if (index == 0) {
                findViewById<RadioGroup>(R.id.rg_date).check(radioButton.id)
            }
        }
        // Shows the default result before any tap: today's label, followed by the first time slot
        // when type is 1.
        findViewById<TextView>(R.id.select_result).text = "${selectDate}${selectTime}"
        // Single debouncing drops repeated taps that come within a short interval, so the callback
        // is not fired twice.
        ClickUtils.applySingleDebouncing(findViewById<Button>(R.id.venue_order_next), object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Sends the text currently shown in the result view, not the two variables
                // directly.
                call(findViewById<TextView>(R.id.select_result).text.toString())
                dismiss()
            }
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_date_select
    }
}
