package dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import safeparcel.SafeParcelReader;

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
        int afterI = SafeParcelReader.validateObjectHeader(parcel);
        long versionI = -1L;
        int i = 0;
        String s = null;

        while (parcel.dataPosition() < afterI)
        {
            int iter = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(iter))
            {
                case 1:
                    s = SafeParcelReader.createString(parcel, iter);
                    break;
                case 2:
                    i = SafeParcelReader.readInt(parcel, iter);
                    break;
                case 3:
                    versionI = SafeParcelReader.readLong(parcel, iter);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, iter);
            }
        }

        // Fails unless reading stopped exactly at the end given by the object header.
        SafeParcelReader.ensureAtEnd(parcel, afterI);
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
