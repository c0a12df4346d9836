// Stand-in for the local DLNA helper (com.nesp.android.cling.entity): wraps a device of type T.
package com.nesp.android.cling.entity;

public interface IDevice<T> {
    T getDevice();
}
