// Stand-in for the local DLNA helper (com.nesp.android.cling.service.manager): holds the device chosen for playback.
package com.nesp.android.cling.service.manager;

import com.nesp.android.cling.entity.IDevice;

public class DeviceManager {
    private IDevice<?> selectedDevice;

    public IDevice<?> getSelectedDevice() {
        return selectedDevice;
    }

    public void setSelectedDevice(IDevice<?> device) {
        selectedDevice = device;
    }
}
