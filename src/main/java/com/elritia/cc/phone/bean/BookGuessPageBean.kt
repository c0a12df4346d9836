package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 代表一个预告列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BookGuessPageBean : PageBase<BookGuessBean>()
