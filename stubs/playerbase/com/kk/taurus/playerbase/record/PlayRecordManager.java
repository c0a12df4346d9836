// Stand-in for PlayerBase: remembers play positions per data source (in memory, up to maxRecordCount).
package com.kk.taurus.playerbase.record;

import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayRecordManager {
    private static RecordConfig config = new RecordConfig.Builder().build();
    private static final LinkedHashMap<String, Integer> records = new LinkedHashMap<String, Integer>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Integer> eldest) {
            return size() > config.getMaxRecordCount();
        }
    };

    public static void setRecordConfig(RecordConfig recordConfig) {
        if (recordConfig != null) config = recordConfig;
    }

    public static RecordConfig getConfig() {
        return config;
    }

    public static void record(DataSource source, int position) {
        if (PlayerConfig.isPlayRecordOpen() && source != null && source.getData() != null) records.put(source.getData(), position);
    }

    public static int getRecord(DataSource source) {
        if (!PlayerConfig.isPlayRecordOpen() || source == null || source.getData() == null) return 0;
        Integer v = records.get(source.getData());
        return v == null ? 0 : v;
    }

    public static void reset(DataSource source) {
        if (source != null && source.getData() != null) records.remove(source.getData());
    }

    public static void clearRecord() {
        records.clear();
    }

    public static class RecordConfig {
        private final int maxRecordCount;

        private RecordConfig(int maxRecordCount) {
            this.maxRecordCount = maxRecordCount;
        }

        public int getMaxRecordCount() {
            return maxRecordCount;
        }

        public static class Builder {
            private int maxRecordCount = 200;

            public Builder setMaxRecordCount(int maxRecordCount) {
                this.maxRecordCount = maxRecordCount;
                return this;
            }

            public RecordConfig build() {
                return new RecordConfig(maxRecordCount);
            }
        }
    }
}
