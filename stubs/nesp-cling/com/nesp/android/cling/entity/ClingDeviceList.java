// Stand-in for the local DLNA helper (com.nesp.android.cling.entity): the app-wide list of devices last read.
package com.nesp.android.cling.entity;

import java.util.Collection;

public class ClingDeviceList {
    private static ClingDeviceList instance;
    private Collection<ClingDevice> clingDeviceList;

    public static synchronized ClingDeviceList getInstance() {
        if (instance == null) instance = new ClingDeviceList();
        return instance;
    }

    public Collection<ClingDevice> getClingDeviceList() {
        return clingDeviceList;
    }

    public void setClingDeviceList(Collection<ClingDevice> list) {
        clingDeviceList = list;
    }

    public void destroy() {
        clingDeviceList = null;
        synchronized (ClingDeviceList.class) {
            instance = null;
        }
    }
}
