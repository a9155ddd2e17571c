/*
 * Immutable pair of flags fixed at construction and read through plain getters: whether this
 * instance is the primary one and whether data collection starts out enabled.
 */
package core;

/**
 * An app instance: whether it is the primary one and whether data collection is on by default.
 */
public class CoreApp {
    private final boolean primary;
    private final boolean dataCollectionDefaultEnabled;

    public CoreApp(boolean primary, boolean dataCollectionDefaultEnabled) {
        this.primary = primary;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public boolean isPrimary() {
        return this.primary;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return this.dataCollectionDefaultEnabled;
    }
}
