/*
 * Converts positions between Baidu's coordinate system and the AMap SDK's. convertFromBaidu hands
 * the point to AMap's CoordinateConverter with the application context, while convertToBaidu
 * computes the result locally.
 */
package com.elritia.cc.phone.util

import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.elritia.cc.phone.MyApp

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * GPS工具
 */
object GPSUtils {
    fun convertFromBaidu(latLng: LatLng): LatLng {
        val converter = CoordinateConverter(MyApp.appContext)
        // 待转换坐标类型
        converter.from(CoordinateConverter.CoordType.BAIDU)
        // sourceLatLng待转换坐标
        converter.coord(latLng)
        // 执行转换操作
        return converter.convert()
    }

    fun convertToBaidu(latLng: LatLng): LatLng {
        return convertToBaidu(latLng.longitude, latLng.latitude)
    }

    /**
     * Takes longitude first, so the LatLng overload passes its fields swapped and the result is
     * rebuilt as LatLng(latitude, longitude). The formula adjusts the point's radius and angle,
     * then adds fixed offsets.
     */
    fun convertToBaidu(longitude: Double, latitude: Double): LatLng {
        // 52.35987755982988 = 3000 * PI / 180
        val z = sqrt(longitude * longitude + latitude * latitude) + 0.00002 * sin(latitude * 52.35987755982988)
        val theta = atan2(latitude, longitude) + 0.000003 * cos(longitude * 52.35987755982988)
        val bd_lon = z * cos(theta) + 0.0065
        val bd_lat = z * sin(theta) + 0.006
        val b = doubleArrayOf(bd_lon, bd_lat)
        // The shown code never returns null.
        return LatLng(b[1], b[0])
    }
}
