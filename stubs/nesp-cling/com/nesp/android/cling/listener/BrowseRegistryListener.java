// Stand-in for the local DLNA helper (com.nesp.android.cling.listener): turns registry changes into ClingDevice events.
package com.nesp.android.cling.listener;

import com.nesp.android.cling.entity.ClingDevice;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

public class BrowseRegistryListener implements RegistryListener {
    private DeviceListChangedListener listener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        if (listener != null) listener.onDeviceAdded(new ClingDevice(device));
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        if (listener != null) listener.onDeviceRemoved(new ClingDevice(device));
    }
}
