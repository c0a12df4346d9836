// Stand-in for the local DLNA helper (com.nesp.android.cling.control.callback): result of a control call on the selected device.
package com.nesp.android.cling.control.callback;

import com.nesp.android.cling.entity.IResponse;

public interface ControlCallback<T> {
    void success(IResponse<T> response);

    void fail(IResponse<T> response);
}
