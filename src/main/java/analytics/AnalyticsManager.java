/*
 * Lazily builds one process-wide Analytics backed by a MeasurementApi, using double-checked
 * locking on the class. For a primary app it also subscribes to DataCollectionChange events, which
 * later switch data collection on the shared instance's delegate. It also seeds the measurement
 * API's startup bundle with the app's default collection setting.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.s2_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import core.CoreApp;
import core.DataCollectionChange;
import events.EventSubscriber;
import measurement.MeasurementApi;
import dalvato.Checks;

public class AnalyticsManager implements Analytics {
	 
    /**
     * Volatile, so the unlocked first null check in getInstance sees an instance that another
     * thread has fully built and published.
     */
    private static volatile Analytics instance;
    @VisibleForTesting
    final Map cache;
    @VisibleForTesting
    final MeasurementApi delegate;

    AnalyticsManager(MeasurementApi measurementApi) {
        Checks.checkNotNull(measurementApi);
        delegate = measurementApi;
        cache = new ConcurrentHashMap();
    }

    public static Analytics getInstance(CoreApp app, Context context, EventSubscriber subscriber) {
        Checks.checkNotNull(app);
        Checks.checkNotNull(context);
        Checks.checkNotNull(subscriber);
        Checks.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (app.isPrimary()) {
                        // Forward later data collection changes to the measurement API
                        subscriber.subscribe(DataCollectionChange.class, Runnable::run, event -> {
                            // The handler takes the same class lock, so an event that arrives
                            // during construction waits until instance has been assigned below.
                            boolean enabled = ((DataCollectionChange) event.getPayload()).enabled;
                            synchronized (AnalyticsManager.class) {
                                ((AnalyticsManager) Checks.checkNotNull(instance)).delegate.setDataCollectionEnabled(enabled);
                            }
                        });
                        // Only a primary app passes its default, so for any other app the bundle
                        // handed to the measurement API stays empty.
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }
                    MeasurementApi measurementApi = s2_2.q(context, null, null, null, bundle).n();
                	instance = new AnalyticsManager(measurementApi);
                }
            }
        }
        return instance;
    }

	
}
