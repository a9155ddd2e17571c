// Stand-in for Play services' com.google.android.gms.common.Feature: a named API feature with
// an old int version and a long version.
package com.google.android.gms.common;

public final class Feature {
    private final String name;
    private final int oldVersion;
    private final long version;

    public Feature(String name, int oldVersion, long version) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public int getOldVersion() {
        return oldVersion;
    }

    public long getVersion() {
        // Returned as is; the real Feature returns oldVersion when version is -1.
        return version;
    }
}
