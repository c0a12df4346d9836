// Stand-in for the local DLNA helper (com.nesp.android.cling.entity): the outcome handed to a ControlCallback.
package com.nesp.android.cling.entity;

public interface IResponse<T> {
    T getResponse();
}
