package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

/**
 *应用中心
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class appCenterSettingBean : PageNewBase<appCenterSetting>()
