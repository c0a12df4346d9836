// Stand-in for Lebo/hpplay (com.hpplay.sdk.source.easycast.bean): how to cast to a chosen receiver.
package com.hpplay.sdk.source.easycast.bean;

public class EasyCastBean {
    /** Whether a screen mirror carries the sound too. */
    public boolean mirrorAudioEnable = true;
}
