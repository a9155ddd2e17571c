package dalvato;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFieldReader;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

/**
 * Fields are read by id in any order and unknown ids are skipped. Absent fields stay null, false
 * or 0, so both arrays may be null.
 */
public final class ConnectionTelemetryConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelFieldReader.readHeaderEnd(in);
        RootTelemetryConfiguration rootConfig = null;
        int[] actionToken = null;
        int[] id = null;
        boolean offset = false;
        boolean header = false;
        int cut = 0;

        while (in.dataPosition() < end) {
            int pos = ParcelFieldReader.readFieldHeader(in);

            switch (ParcelFieldReader.getFieldId(pos)) {
                case 1:
                    // The nested configuration is parsed with its own creator.
                    rootConfig = ParcelFieldReader.readParcelable(in, pos, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    offset = ParcelFieldReader.readBoolean(in, pos);
                    break;
                case 3:
                    header = ParcelFieldReader.readBoolean(in, pos);
                    break;
                case 4:
                    actionToken = ParcelFieldReader.readIntArray(in, pos);
                    break;
                case 5:
                    cut = ParcelFieldReader.readInt(in, pos);
                    break;
                case 6:
                    id = ParcelFieldReader.readIntArray(in, pos);
                    break;
                default:
                    ParcelFieldReader.skipField(in, pos);
            }
        }

        // Verifies that parsing stopped exactly at the header's end offset.
        ParcelFieldReader.ensureAtEnd(in, end);
        return new ConnectionTelemetryConfiguration(rootConfig, offset, header, actionToken, cut, id);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionTelemetryConfiguration[size];
    }
}
