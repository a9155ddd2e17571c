// Stand-in for Play Games' com.google.android.gms.games.video.VideoCapabilities: what the device
// can record.
package com.google.android.gms.games.video;

public final class VideoCapabilities {
    private final boolean cameraSupported;
    private final boolean microphoneSupported;
    /**
     * No getter here; the real class has isWriteStorageSupported.
     */
    private final boolean writeStorageSupported;
    private final boolean[] captureModes;
    private final boolean[] qualityLevels;

    public VideoCapabilities(boolean cameraSupported, boolean microphoneSupported, boolean writeStorageSupported, boolean[] captureModes, boolean[] qualityLevels) {
        this.cameraSupported = cameraSupported;
        this.microphoneSupported = microphoneSupported;
        this.writeStorageSupported = writeStorageSupported;
        this.captureModes = captureModes;
        this.qualityLevels = qualityLevels;
    }

    public boolean isCameraSupported() {
        return cameraSupported;
    }

    public boolean isMicrophoneSupported() {
        return microphoneSupported;
    }

    public boolean[] getCaptureModes() {
        return captureModes;
    }

    public boolean[] getQualityLevels() {
        return qualityLevels;
    }
}
