// Stand-in for Cling (org.fourthline.cling.registry): the devices known to a UPnP service, and who listens for changes.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.Collection;

public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    Collection<Device> getDevices();
}
