/*
 * Converts an Int to Chinese numerals. Values below 10000 go through section, which writes up to
 * four digits with their units. Larger values split at 万, and the high part recurses. Negatives
 * get a 负 prefix.
 */
package com.elritia.cc.phone.util

/**
 * Numbers written in Chinese numerals.
 */
object NumberUtils {
    private val digits = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    private val units = arrayOf("", "十", "百", "千")

    /** For example 3 → "三", 10 → "十", 15 → "十五", 21 → "二十一", 105 → "一百零五", 10000 → "一万". */
    @JvmStatic
    fun toChinese(number: Int): String {
        if (number == 0) return digits[0]
        if (number < 0) return "负" + toChinese(-number)
        if (number >= 10000) {
            val high = number / 10000
            val low = number % 10000
            // A low part under 1000 needs 零 after 万: 10005 gives "一万" + "零" + "五".
            val lowText = if (low == 0) "" else (if (low < 1000) "零" else "") + section(low)
            return toChinese(high) + "万" + lowText
        }
        val text = section(number)
        // 15 comes out of section as "一十五" and is trimmed to "十五".
        return if (number in 10..19) text.removePrefix("一") else text
    }

    //四位以内
    private fun section(number: Int): String {
        val sb = StringBuilder()
        var zero = false
        for (pos in 3 downTo 0) {
            val d = number / pow10(pos) % 10
            if (d == 0) {
                // A zero counts only after a digit is written, and 零 is added only before a later
                // digit. So 105 gives 一百, then 零五, and 100 stays "一百".
                if (sb.isNotEmpty()) zero = true
            } else {
                if (zero) sb.append(digits[0])
                zero = false
                sb.append(digits[d]).append(units[pos])
            }
        }
        return sb.toString()
    }

    private fun pow10(n: Int): Int {
        var r = 1
        repeat(n) { r *= 10 }
        return r
    }
}
