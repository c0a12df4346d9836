// Stand-in for Cling (org.fourthline.cling.model.meta): a UPnP device; DI, D and S are its identity, device and service types in Cling.
package org.fourthline.cling.model.meta;

public class Device<DI, D, S> {
    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
