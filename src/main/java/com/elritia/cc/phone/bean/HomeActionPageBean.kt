package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A page of activities (Home_ActionBean).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class HomeActionPageBean : PageBase<Home_ActionBean>()
