// Stand-in for the local DLNA helper (com.nesp.android.cling.listener): told of devices found or lost.
package com.nesp.android.cling.listener;

import com.nesp.android.cling.entity.IDevice;

public interface DeviceListChangedListener {
    void onDeviceAdded(IDevice<?> device);

    void onDeviceRemoved(IDevice<?> device);
}
