package com.elritia.cc.library_citypicker.model

/**
 * A region of the code table (province, city or district by code) with the regions below it.
 */
class CityCodeBean {
    var code: String = ""
    var name: String = ""
    var cityList: MutableList<CityCodeBean> = ArrayList()
}
