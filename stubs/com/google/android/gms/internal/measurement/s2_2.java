// Stand-in for Play services' measurement entry point (com.google.android.gms.internal.measurement
// s2_2): keeps the data-collection flag, which starts from the options bundle.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import measurement.MeasurementApi;

public final class s2_2 implements MeasurementApi {
    private volatile boolean dataCollectionEnabled;

    private s2_2(Bundle options) {
        this.dataCollectionEnabled = options == null || options.getBoolean("dataCollectionDefaultEnabled", true);
    }

    public static s2_2 q(Context context, String origin, String appId, String appInstanceId, Bundle options) {
        return new s2_2(options);
    }

    public MeasurementApi n() {
        return this;
    }

    @Override
    public void setDataCollectionEnabled(boolean enabled) {
        this.dataCollectionEnabled = enabled;
    }

    public boolean isDataCollectionEnabled() {
        return this.dataCollectionEnabled;
    }
}
