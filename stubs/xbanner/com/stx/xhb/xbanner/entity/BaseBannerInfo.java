// Stand-in for XBanner: the data a banner page is built from.
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
