package dalvato;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryManager {
    /**
     * Used whenever updateConfig receives null.
     */
    private static final RootTelemetryConfiguration defaultConfig = new RootTelemetryConfiguration(0, false, false, 0, 0);

    private static RootTelemetryManager instance = null;

    private RootTelemetryConfiguration config;

    private RootTelemetryManager() {

    }

    public static synchronized RootTelemetryManager getInstance() {
        if (instance == null) {
            instance = new RootTelemetryManager();
        }
        return instance;
    }

    public RootTelemetryConfiguration getConfig() {
        // Unsynchronized read; returns null until the first update.
        return config;
    }

    /**
     * Null resets to the default. A new config replaces the current one only if none is set or its
     * version is strictly larger, so equal or smaller values are ignored.
     */
    public final synchronized void updateConfig(RootTelemetryConfiguration config) {
        if (config == null) {
            this.config = defaultConfig;
        } else if (this.config == null || this.config.getVersion() < config.getVersion()) {
            this.config = config;
        }
    }
}
