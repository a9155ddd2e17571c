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
    /**
     * Field 1 is the name, field 2 an int and field 3 the version. Unknown field ids are skipped.
     * Absent fields keep null, 0 and -1.
     */
    public final Object createFromParcel(Parcel parcel)
    {
        int afterI = ParcelFieldReader.readHeaderEnd(parcel);
        long versionI = -1L;
        int i = 0;
        String s = null;

        while (parcel.dataPosition() < afterI)
        {
            int iter = ParcelFieldReader.readFieldHeader(parcel);

            switch (ParcelFieldReader.getFieldId(iter))
            {
                case 1:
                    s = ParcelFieldReader.createString(parcel, iter);
                    break;
                case 2:
                    i = ParcelFieldReader.readInt(parcel, iter);
                    break;
                case 3:
                    versionI = ParcelFieldReader.readLong(parcel, iter);
                    break;
                default:
                    ParcelFieldReader.skipField(parcel, iter);
            }
        }

        // Fails unless reading stopped exactly at the end given by the object header.
        ParcelFieldReader.ensureAtEnd(parcel, afterI);
        return new Feature(s, i, versionI);
    }

    /**
     * Typed as Feature[] so the array can hold created Feature instances.
     */
    public final Object[] newArray(int i)
    {
        return new Feature[i];
    }

} // end class
