// Stand-in for Lebo/hpplay (com.hpplay.sdk.source.easycast): events of the easy-cast flow.
package com.hpplay.sdk.source.easycast;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.easycast.bean.EasyCastBean;

public interface IEasyCastListener {
    /** A receiver was chosen: returns how to cast to it. */
    EasyCastBean onCast(LelinkServiceInfo info);

    void onCastLoading(LelinkServiceInfo info, EasyCastBean bean);

    void onCastError(LelinkServiceInfo info, EasyCastBean bean, int what, int extra);

    void onDismiss();

    void onCastStart(LelinkServiceInfo info, EasyCastBean bean);

    void onCastPause(LelinkServiceInfo info, EasyCastBean bean);

    void onCastStop(LelinkServiceInfo info, EasyCastBean bean);

    void onCastCompletion(LelinkServiceInfo info, EasyCastBean bean);

    void onCastPositionUpdate(LelinkServiceInfo info, EasyCastBean bean, long duration, long position);
}
