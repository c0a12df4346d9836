package com.elritia.cc.phone.bean

//<editor-fold desc="BookDetailData">
data class BookDetailData(
    val returnCode: Int,
    val returnMsg: String?,
    val returnData: BookDetail
)
//</editor-fold>
