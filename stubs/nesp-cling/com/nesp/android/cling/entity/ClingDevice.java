// Stand-in for the local DLNA helper (com.nesp.android.cling.entity): a Cling device as the app lists it.
package com.nesp.android.cling.entity;

import org.fourthline.cling.model.meta.Device;

public class ClingDevice implements IDevice<Device> {
    private Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }
}
