// Stand-in for Lebo/hpplay (com.hpplay.sdk.source.browse.api): a cast receiver found on the network (none are found in this build).
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;

    public LelinkServiceInfo(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
