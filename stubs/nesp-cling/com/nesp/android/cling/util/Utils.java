// Stand-in for the local DLNA helper (com.nesp.android.cling.util): small checks.
package com.nesp.android.cling.util;

public final class Utils {
    private Utils() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }
}
