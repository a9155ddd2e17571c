/*
 * Static helpers for the plain binder layout, where a reader must mirror its writer field for
 * field. A null Parcelable travels as the int 0 alone, and a present one as 1 followed by its own
 * fields.
 */
package binder;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Plain binder parcels: a Parcelable is preceded by an int flag, 0 for null.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static <T> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
        // Any non-zero flag counts as present, and the creator then reads the fields that follow
        // it.
        if (in.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(in);
    }

    public static void writeParcelable(Parcel out, Parcelable value) {
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // Flags 0 writes the value without the return-value flag.
            value.writeToParcel(out, 0);
        }
    }

    public static void writeInterface(Parcel out, IInterface value) {
        out.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static boolean readBoolean(Parcel in) {
        // Any non-zero int reads as true, matching a writer that puts 1 or 0.
        return in.readInt() != 0;
    }

    /**
     * Call after the last field: leftover bytes mean reader and writer disagree on the layout, and
     * the exception reports how many are left.
     */
    public static void checkDataFullyRead(Parcel in) {
        int unread = in.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
