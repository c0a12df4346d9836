package com.elritia.cc.library_citypicker.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A city (or district) of the picker: a row of table `city` in the bundled city database, and
 * an item of the server's hot-city list. pinyin orders the list ("#" when blank).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Entity(tableName = "city")
open class City() {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var code: String? = null
    var adcode: String? = null
    var name: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var pinyin: String = ""

    constructor(name: String?, province: String?, code: String?) : this() {
        this.name = name
        this.province = province
        this.code = code
    }
}
