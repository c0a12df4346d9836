// Stand-in for QQ Connect (com.tencent.connect.common): request codes.
package com.tencent.connect.common;

public final class Constants {
    /** Request code of the QQ login activity result (the app also writes it as 11101). */
    public static final int REQUEST_LOGIN = 11101;

    private Constants() {
    }
}
