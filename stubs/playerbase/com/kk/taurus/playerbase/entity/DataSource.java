// Stand-in for PlayerBase: what to play (url or path), with a title and request headers.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.HashMap;

public class DataSource implements Serializable {
    private String data;
    private String title;
    private String tag;
    private long id;
    private int startPos;
    private HashMap<String, String> extra;

    public DataSource() {
    }

    public DataSource(String data) {
        this.data = data;
    }

    public DataSource(String tag, String data) {
        this.tag = tag;
        this.data = data;
    }

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public int getStartPos() { return startPos; }
    public void setStartPos(int startPos) { this.startPos = startPos; }
    public HashMap<String, String> getExtra() { return extra; }
    public void setExtra(HashMap<String, String> extra) { this.extra = extra; }
}
