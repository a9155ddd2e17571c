/*
 * Reads a RootTelemetryConfiguration from a header-framed Parcel in the same way the connection
 * telemetry creator does: loop over tagged fields up to the end offset, dispatch on field id, skip
 * unknown ids, then check the end. Missing fields stay zero or false.
 */
package dalvato;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelFieldReader;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelFieldReader.readHeaderEnd(in);
        int batchPeriodMillis = 0;
        boolean methodInvocationTelemetryEnabled = false;
        boolean methodTimingTelemetryEnabled = false;
        int version = 0;
        int maxMethodInvocationsInBatch = 0;

        while (in.dataPosition() < end) {
            int header = ParcelFieldReader.readFieldHeader(in);

            switch (ParcelFieldReader.getFieldId(header)) {
                case 1:
                    version = ParcelFieldReader.readInt(in, header);
                    break;
                case 2:
                    methodInvocationTelemetryEnabled = ParcelFieldReader.readBoolean(in, header);
                    break;
                case 3:
                    methodTimingTelemetryEnabled = ParcelFieldReader.readBoolean(in, header);
                    break;
                case 4:
                    batchPeriodMillis = ParcelFieldReader.readInt(in, header);
                    break;
                case 5:
                    maxMethodInvocationsInBatch = ParcelFieldReader.readInt(in, header);
                    break;
                default:
                    // Unknown ids are skipped, so data that carries extra fields still parses.
                    ParcelFieldReader.skipField(in, header);
            }
        }

        ParcelFieldReader.ensureAtEnd(in, end);
        // Arguments follow field-id order 1 to 5, with the version first.
        return new RootTelemetryConfiguration(version, methodInvocationTelemetryEnabled, methodTimingTelemetryEnabled, batchPeriodMillis, maxMethodInvocationsInBatch);
    }

    @Override
    public final Object[] newArray(int size) {
        // A typed array matching the class that is created.
        return new RootTelemetryConfiguration[size];
    }
}
