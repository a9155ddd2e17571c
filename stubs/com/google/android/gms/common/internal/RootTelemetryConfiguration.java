// Stand-in for Play services' com.google.android.gms.common.internal.RootTelemetryConfiguration:
// the telemetry settings, versioned, parsed by dalvato.RootTelemetryConfigCreator.
package com.google.android.gms.common.internal;

import android.os.Parcelable;

import dalvato.RootTelemetryConfigCreator;

/**
 * Not Parcelable here despite its CREATOR; the real class is Parcelable and writes these fields
 * itself.
 */
public final class RootTelemetryConfiguration {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RootTelemetryConfiguration> CREATOR = new RootTelemetryConfigCreator();

    private final int version;
    private final boolean methodInvocationTelemetryEnabled;
    private final boolean methodTimingTelemetryEnabled;
    private final int batchPeriodMillis;
    private final int maxMethodInvocationsInBatch;

    public RootTelemetryConfiguration(int version, boolean methodInvocationTelemetryEnabled, boolean methodTimingTelemetryEnabled, int batchPeriodMillis, int maxMethodInvocationsInBatch) {
        this.version = version;
        this.methodInvocationTelemetryEnabled = methodInvocationTelemetryEnabled;
        this.methodTimingTelemetryEnabled = methodTimingTelemetryEnabled;
        this.batchPeriodMillis = batchPeriodMillis;
        this.maxMethodInvocationsInBatch = maxMethodInvocationsInBatch;
    }

    public int getVersion() {
        return version;
    }

    public boolean getMethodInvocationTelemetryEnabled() {
        return methodInvocationTelemetryEnabled;
    }

    public boolean getMethodTimingTelemetryEnabled() {
        return methodTimingTelemetryEnabled;
    }

    public int getBatchPeriodMillis() {
        return batchPeriodMillis;
    }

    public int getMaxMethodInvocationsInBatch() {
        return maxMethodInvocationsInBatch;
    }
}
