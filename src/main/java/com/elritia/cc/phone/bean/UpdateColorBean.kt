/*
 * Binds BaseBean to AppUpdateColorBean, and tells Jackson to skip JSON properties it does not
 * recognize.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class UpdateColorBean : BaseBean<AppUpdateColorBean>()
