/*
 * Reads a ConnectionTelemetryConfiguration from a Parcel laid out as a header-framed run of tagged
 * fields. createFromParcel reads the end offset, then loops, reading one field header at a time
 * and dispatching on its id, and last checks the final position against the end. Fields absent
 * from the parcel keep their defaults: a null config and null lists, false flags and a zero count.
 */
package dalvato;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFieldReader;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class ConnectionTelemetryConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Offset just past this object's data; the loop below stops once the read position reaches
        // it.
        int end = ParcelFieldReader.readHeaderEnd(in);
        RootTelemetryConfiguration rootConfig = null;
        int[] methodInvocationMethodKeyAllowlist = null;
        int[] methodInvocationMethodKeyDisallowlist = null;
        boolean methodInvocationTelemetryEnabled = false;
        boolean methodTimingTelemetryEnabled = false;
        int maxMethodInvocationsLogged = 0;

        while (in.dataPosition() < end) {
            // The whole header goes to each field reader, and getFieldId extracts only the id used
            // to choose the case.
            int header = ParcelFieldReader.readFieldHeader(in);

            switch (ParcelFieldReader.getFieldId(header)) {
                case 1:
                    rootConfig = ParcelFieldReader.readParcelable(in, header, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    methodInvocationTelemetryEnabled = ParcelFieldReader.readBoolean(in, header);
                    break;
                case 3:
                    methodTimingTelemetryEnabled = ParcelFieldReader.readBoolean(in, header);
                    break;
                case 4:
                    methodInvocationMethodKeyAllowlist = ParcelFieldReader.readIntArray(in, header);
                    break;
                case 5:
                    maxMethodInvocationsLogged = ParcelFieldReader.readInt(in, header);
                    break;
                case 6:
                    methodInvocationMethodKeyDisallowlist = ParcelFieldReader.readIntArray(in, header);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so data carrying extra fields
                    // still parses.
                    ParcelFieldReader.skipField(in, header);
            }
        }

        // Called once every field is consumed, so the position is checked against end only after
        // the loop finishes.
        ParcelFieldReader.ensureAtEnd(in, end);
        // Arguments follow field-id order 1 through 6.
        return new ConnectionTelemetryConfiguration(rootConfig, methodInvocationTelemetryEnabled, methodTimingTelemetryEnabled, methodInvocationMethodKeyAllowlist, maxMethodInvocationsLogged, methodInvocationMethodKeyDisallowlist);
    }

    @Override
    public final Object[] newArray(int size) {
        // A typed array, so the result can be cast to ConnectionTelemetryConfiguration[].
        return new ConnectionTelemetryConfiguration[size];
    }
}
