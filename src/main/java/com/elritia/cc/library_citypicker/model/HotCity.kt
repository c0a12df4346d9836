package com.elritia.cc.library_citypicker.model

/**
 * A city of the hot-city row (also used for fixed entries such as "全国").
 */
class HotCity(name: String?, province: String?, code: String?) : City(name, province, code)
