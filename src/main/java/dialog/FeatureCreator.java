/*
 * Builds Feature objects from a Parcel laid out as a header followed by id-tagged fields. The loop
 * reads fields until the parcel position reaches the end taken from the header. Ids 1, 2 and 3
 * fill the name, old version and version, and any other id is skipped. A field that never appears
 * keeps its default: null name, 0 old version, or -1 version.
 */
package dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import parcel.ParcelFieldReader;

/**
 * A helper for creating {@link com.google.android.gms.common.Feature} instances from Parcels.
 */
public final class FeatureCreator
        implements Parcelable.Creator
{
    public final Object createFromParcel(Parcel parcel)
    {
        int end = ParcelFieldReader.readHeaderEnd(parcel);
        long version = -1L;
        int oldVersion = 0;
        String name = null;

        // Fields may come in any order, and a repeated id overwrites the earlier value.
        while (parcel.dataPosition() < end)
        {
            int header = ParcelFieldReader.readFieldHeader(parcel);

            switch (ParcelFieldReader.getFieldId(header))
            {
                case 1:
                    name = ParcelFieldReader.createString(parcel, header);
                    break;
                case 2:
                    oldVersion = ParcelFieldReader.readInt(parcel, header);
                    break;
                case 3:
                    version = ParcelFieldReader.readLong(parcel, header);
                    break;
                default:
                    ParcelFieldReader.skipField(parcel, header);
            }
        }

        // Called after the loop to check that reading stopped exactly at the end recorded in the
        // header.
        ParcelFieldReader.ensureAtEnd(parcel, end);
        return new Feature(name, oldVersion, version);
    }

    public final Object[] newArray(int size)
    {
        return new Feature[size];
    }

} // end class
