// Stand-in for PlayerBase: global switches.
package com.kk.taurus.playerbase.config;

public class PlayerConfig {
    private static boolean useDefaultNetworkEventProducer;
    private static boolean playRecord;
    private static int defaultPlanId;

    public static void setUseDefaultNetworkEventProducer(boolean use) { useDefaultNetworkEventProducer = use; }
    public static boolean isUseDefaultNetworkEventProducer() { return useDefaultNetworkEventProducer; }
    public static void playRecord(boolean open) { playRecord = open; }
    public static boolean isPlayRecordOpen() { return playRecord; }
    public static void setDefaultPlanId(int planId) { defaultPlanId = planId; }
    public static int getDefaultPlanId() { return defaultPlanId; }
}
