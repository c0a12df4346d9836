// Stand-in for the local DLNA helper (com.nesp.android.cling.service): the bound UPnP service; it runs no network stack, so its registry stays empty.
package com.nesp.android.cling.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Neither onCreate nor onDestroy is overridden, so no UPnP stack is started or shut down here; the
 * real helper's service runs one for as long as it lives.
 */
public class ClingUpnpService extends Service {
    private final LocalBinder binder = new LocalBinder();
    private final Registry registry = new DeviceRegistry();

    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public Registry getRegistry() {
        return registry;
    }

    /** Devices known to this service: none are ever discovered here. */
    private static final class DeviceRegistry implements Registry {
        private final List<RegistryListener> listeners = new ArrayList<>();
        private final List<Device> devices = new ArrayList<>();

        @Override
        public synchronized void addListener(RegistryListener listener) {
            if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        }

        @Override
        public synchronized void removeListener(RegistryListener listener) {
            listeners.remove(listener);
        }

        @Override
        public synchronized Collection<Device> getDevices() {
            return Collections.unmodifiableList(new ArrayList<>(devices));
        }
    }
}
