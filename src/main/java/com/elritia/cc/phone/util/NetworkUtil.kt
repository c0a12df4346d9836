/*
 * Reports whether the device's active network is Wi-Fi, mobile or none. From Android M it reads
 * the transports of the active network; older systems fall back to the deprecated NetworkInfo
 * type.
 */
package com.elritia.cc.phone.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

/**
 * The kind of network the device is on now.
 */
object NetworkUtil {
    enum class NetType { TYPE_WIFI, TYPE_MOBILE, TYPE_NONE }

    @JvmStatic
    fun getNetworkType(context: Context): NetType {
        // Without a ConnectivityManager the device counts as having no network.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetType.TYPE_NONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network, or no capabilities for it, gives TYPE_NONE.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetType.TYPE_NONE
            return when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetType.TYPE_WIFI
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetType.TYPE_MOBILE
                // Any other transport that offers internet, such as ethernet or a VPN, is reported
                // as TYPE_WIFI.
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> NetType.TYPE_WIFI
                else -> NetType.TYPE_NONE
            }
        }
        @Suppress("DEPRECATION")
        val info = cm.activeNetworkInfo
        @Suppress("DEPRECATION")
        return when {
            info == null || !info.isConnected -> NetType.TYPE_NONE
            // Before M, every connected type except mobile counts as Wi-Fi.
            info.type == ConnectivityManager.TYPE_MOBILE -> NetType.TYPE_MOBILE
            else -> NetType.TYPE_WIFI
        }
    }
}
