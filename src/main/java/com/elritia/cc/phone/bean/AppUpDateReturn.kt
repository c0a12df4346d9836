/*
 * BaseBean envelope whose returnData or data field carries an AppUpdateBean.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class AppUpDateReturn : BaseBean<AppUpdateBean>() {


}
