/*
 * Utility functions for converting dp to pixels by screen density, adding an alpha byte to a color
 * int, shortening large counts into 万 units and checking whether a package name is installed.
 */
package com.elritia.cc.phone.util

import android.content.Context
import com.elritia.cc.phone.MyApp
import java.math.BigDecimal
import java.util.ArrayList
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

fun dp2px(dp: Int): Int {
    val scale = MyApp.appContext.resources.displayMetrics.density
    return (dp * scale).roundToInt()
}

@JvmName("dp2pxOf")
fun Int.dp2px(): Int = dp2px(this)

/**
 * Alpha is scaled to 0..255 and clamped, then added into the top byte. For example, 0.5f gives
 * 127, so 0x7F000000 is added to the receiver.
 */
fun Int.toColorWithAlpha(alpha: Float): Int {
    val alphaInt = (alpha * 255).toInt()
    val alphaValue = min(255, max(0, alphaInt))
    return (alphaValue shl 24) + this
}

/**
 * Counts of 10000 and up are divided by 10000 and rounded half-up to two places, with trailing
 * zeros stripped. So 12345 becomes 1.23万 and 20000 becomes 2万.
 */
fun FormatNumber(number: Long): String{
    return if (number >= 10000){
        BigDecimal(number).divide(BigDecimal(10000),2,BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + "万"
    }else{
        number.toString()
    }
}

fun isInstallAppByPackageName(
    context: Context,
    packageName: String
): Boolean {
    // Collects the name of every package the package manager returns, then tests membership.
    val manager = context.packageManager
    val pName = ArrayList<String>()
    val pAllNameList =
        manager.getInstalledPackages(0)
    for (i in pAllNameList.indices) {
        val pi = pAllNameList[i]
        val pName_ = pi.packageName
        pName.add(pName_)
    }
    return pName.contains(packageName)
}
