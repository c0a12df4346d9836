/*
 * Encodes text into a QR matrix with ZXing and paints it, pixel by pixel, into a bitmap.
 */
package com.elritia.cc.phone.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * QR codes (ZXing core) as bitmaps.
 */
object QRUtil {
    /** A width × height black-on-white QR code of content (UTF-8, margin 1); null for empty content. */
    @JvmStatic
    fun createQRCodeBitmap(content: String?, width: Int, height: Int): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        // Level H can restore about 30% of the code's damaged codewords.
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
            EncodeHintType.MARGIN to 1
        )
        // The writer scales the matrix to width × height, so each pixel maps to one matrix cell.
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
        // Pixels run row by row: index i is column i % width, row i / width. With width 4, i = 9
        // is cell (1, 2).
        val pixels = IntArray(width * height) { i -> if (matrix.get(i % width, i / width)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
