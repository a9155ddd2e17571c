/*
 * Rebuilds a VideoCapabilities object from a Parcel written as a run of numbered fields.
 * readHeaderEnd gives the end offset of the object's data. The loop reads each field header,
 * routes ids 1 to 5 into locals, skips any other id, and then checks the position against that end
 * before building the object. Missing fields keep their defaults (false for the three flags, null
 * for the two arrays), and a repeated id keeps its last value.
 */
package app.video.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFieldReader;

import com.google.android.gms.games.video.VideoCapabilities;

/**
 * Creates com.google.android.gms.games.video.VideoCapabilities
 * instances from a Parcel.
 */
public final class VideoCapabilitiesCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        final int end = ParcelFieldReader.readHeaderEnd(parcel);
        boolean cameraSupported = false;
        boolean microphoneSupported = false;
        boolean writeStorageSupported = false;
        boolean[] capabilities = null;
        boolean[] nativeCapabilities = null;
        // Every branch must consume its whole field so the position advances and the loop ends at
        // the end offset.
        while (parcel.dataPosition() < end)
        {
            final int header = ParcelFieldReader.readFieldHeader(parcel);
            final int fieldId = ParcelFieldReader.getFieldId(header);
            switch (fieldId)
            {
                case 1:
                    cameraSupported = ParcelFieldReader.readBoolean(parcel, header);
                    break;
                case 2:
                    microphoneSupported = ParcelFieldReader.readBoolean(parcel, header);
                    break;
                case 3:
                    writeStorageSupported = ParcelFieldReader.readBoolean(parcel, header);
                    break;
                case 4:
                    capabilities = ParcelFieldReader.readBooleanArray(parcel, header);
                    break;
                case 5:
                    nativeCapabilities = ParcelFieldReader.readBooleanArray(parcel, header);
                    break;
                default:
                    // Skipping unknown ids lets a parcel with extra fields still parse.
                    ParcelFieldReader.skipField(parcel, header);
                    break;
            }
        }
        // Must get the same value readHeaderEnd returned.
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new VideoCapabilities(
                cameraSupported,
                microphoneSupported,
                writeStorageSupported,
                capabilities,
                nativeCapabilities
        );
    }

    @Override
    public final Object[] newArray(int size)
    {
        // The array holds nulls at the requested size, as Parcelable.Creator.newArray expects.
        return new VideoCapabilities[size];
    }
}
