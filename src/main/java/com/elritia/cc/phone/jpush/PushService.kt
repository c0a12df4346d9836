/*
 * Subclasses JCommonService with no added members, inheriting all its behaviour.
 */
package com.elritia.cc.phone.jpush

import cn.jpush.android.service.JCommonService

class PushService : JCommonService() {

}
