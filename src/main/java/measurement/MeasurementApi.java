/*
 * A single call that switches the measurement service's data collection on or off.
 */
package measurement;

/**
 * The measurement service the analytics manager reports to.
 */
public interface MeasurementApi {
    void setDataCollectionEnabled(boolean enabled);
}
