// Stand-in for Cling (org.fourthline.cling.model.meta): a UPnP device's descriptive details.
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
