/*
 * Immutable payload with one public final flag; true means collection was switched on.
 */
package core;

/**
 * Event payload: data collection was switched on or off.
 */
public final class DataCollectionChange {
    public final boolean enabled;

    public DataCollectionChange(boolean enabled) {
        this.enabled = enabled;
    }
}
