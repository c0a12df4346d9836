/*
 * Binds a PageNewBase response whose items are appGxsbSetting records.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class appGxsbSettingBean : PageNewBase<appGxsbSetting>()
