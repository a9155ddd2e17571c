package dalvato;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFieldReader;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/**
 * Fields are read by id in any order. Unknown ids are skipped, and missing fields keep 0 or false.
 */
public final class RootTelemetryConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelFieldReader.readHeaderEnd(in);
        int availibilityCut = 0;
        boolean broadcast = false;
        boolean availibility = false;
        int header = 0;
        int cpuPercentage = 0;

        // Reads until the end offset given in the object header.
        while (in.dataPosition() < end) {
            int next = ParcelFieldReader.readFieldHeader(in);

            switch (ParcelFieldReader.getFieldId(next)) {
                case 1:
                    header = ParcelFieldReader.readInt(in, next);
                    break;
                case 2:
                    broadcast = ParcelFieldReader.readBoolean(in, next);
                    break;
                case 3:
                    availibility = ParcelFieldReader.readBoolean(in, next);
                    break;
                case 4:
                    availibilityCut = ParcelFieldReader.readInt(in, next);
                    break;
                case 5:
                    cpuPercentage = ParcelFieldReader.readInt(in, next);
                    break;
                default:
                    ParcelFieldReader.skipField(in, next);
            }
        }

        // Verifies that parsing stopped exactly at that end offset.
        ParcelFieldReader.ensureAtEnd(in, end);
        return new RootTelemetryConfiguration(header, broadcast, availibility, availibilityCut, cpuPercentage);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }
}
