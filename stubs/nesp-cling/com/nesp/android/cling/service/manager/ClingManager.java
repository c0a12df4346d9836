// Stand-in for the local DLNA helper (com.nesp.android.cling.service.manager): ties the UPnP service, its registry and the selected device together; searches find no devices here.
package com.nesp.android.cling.service.manager;

import android.content.Context;
import android.util.Log;

import com.nesp.android.cling.entity.ClingDevice;
import com.nesp.android.cling.entity.IDevice;
import com.nesp.android.cling.service.ClingUpnpService;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClingManager {
    private static final String TAG = "ClingManager";
    private static ClingManager instance;

    private ClingUpnpService upnpService;
    private DeviceManager deviceManager;
    private IDevice<?> selectedDevice;

    public static synchronized ClingManager getInstance() {
        if (instance == null) instance = new ClingManager();
        return instance;
    }

    public ClingUpnpService getUpnpService() {
        return upnpService;
    }

    public void setUpnpService(ClingUpnpService service) {
        upnpService = service;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public void setDeviceManager(DeviceManager manager) {
        deviceManager = manager;
        if (manager != null && selectedDevice != null) manager.setSelectedDevice(selectedDevice);
    }

    /** The bound service's registry, or null before the service is bound. */
    public Registry getRegistry() {
        return upnpService == null ? null : upnpService.getRegistry();
    }

    /** Starts a search for renderers. This build has no UPnP network stack, so nothing is found. */
    public void searchDevices() {
        Log.i(TAG, "searchDevices: no UPnP stack in this build, no devices will be found");
    }

    /** The renderers in the registry, or null while no service is bound. */
    public Collection<ClingDevice> getDmrDevices() {
        Registry registry = getRegistry();
        if (registry == null) return null;
        List<ClingDevice> list = new ArrayList<>();
        for (Device d : registry.getDevices()) list.add(new ClingDevice(d));
        return list;
    }

    public IDevice<?> getSelectedDevice() {
        return selectedDevice;
    }

    public void setSelectedDevice(IDevice<?> device) {
        selectedDevice = device;
        if (deviceManager != null) deviceManager.setSelectedDevice(device);
    }

    /** Subscribes to the selected renderer's transport events; with no renderer reachable there is nothing to subscribe to. */
    public void registerAVTransport(Context context) {
    }

    /** Subscribes to the selected renderer's volume events; with no renderer reachable there is nothing to subscribe to. */
    public void registerRenderingControl(Context context) {
    }

    public void destroy() {
        upnpService = null;
        deviceManager = null;
        selectedDevice = null;
        synchronized (ClingManager.class) {
            instance = null;
        }
    }
}
