// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare): holds what to share; show() does nothing visible, as no share platform is included.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

public class OnekeyShare {
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private Bitmap imageData;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private boolean ssoDisabled;

    /**
     * The flag is stored, but nothing in this stub reads it; in ShareSDK it turns off single
     * sign-on through the client app when authorizing.
     */
    public void disableSSOWhenAuthorize() { ssoDisabled = true; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getTitleUrl() { return titleUrl; }

    public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }

    public String getText() { return text; }

    public void setText(String text) { this.text = text; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public Bitmap getImageData() { return imageData; }

    public void setImageData(Bitmap imageData) { this.imageData = imageData; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getComment() { return comment; }

    public void setComment(String comment) { this.comment = comment; }

    public String getSite() { return site; }

    public void setSite(String site) { this.site = site; }

    public String getSiteUrl() { return siteUrl; }

    public void setSiteUrl(String siteUrl) { this.siteUrl = siteUrl; }

    /** No share platform is included in this build: logs the request and returns. */
    public void show(Context context) {
        Log.i("OnekeyShare", "share not available in this build: " + title + " " + url);
    }
}
