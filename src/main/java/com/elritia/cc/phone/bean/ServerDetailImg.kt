/*
 * Holds column names, column values and a Columns object, none of them nullable.
 */
package com.elritia.cc.phone.bean

data class ServerDetailImg(
    val columnNames: List<String>,
    val columnValues: List<String>,
    val columns: Columns
)
