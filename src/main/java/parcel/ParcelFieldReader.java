/*
 * Static helpers for walking a safe-parcel object field by field. A reader calls readHeaderEnd,
 * then loops: it reads a field header, switches on getFieldId, and calls the matching reader or
 * skipField. It finishes with ensureAtEnd. Each field reader takes the header just read, works out
 * the size from it, and leaves the parcel at the start of the next field.
 */
package parcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads safe parcels: an object header (id 0x4F45) with its size, then fields that each start with a
 * header int carrying the id in the low 16 bits and the size in the high 16 bits, or 0xFFFF there and
 * the size in the next int.
 */
public final class ParcelFieldReader {
    private static final int OBJECT_HEADER = 0x4F45;

    private ParcelFieldReader() {
    }

    public static int getFieldId(int header) {
        // The low 16 bits hold the field's id.
        return header & 0xFFFF;
    }

    public static int readFieldHeader(Parcel in) {
        return in.readInt();
    }

    private static int readSize(Parcel in, int header) {
        // All ones in the high half mean the size is stored in the next int. Example header
        // 0x00080003: id 3, size 8. The unsigned shift keeps inline sizes up to 65534 positive.
        if ((header & 0xFFFF0000) == 0xFFFF0000) {
            return in.readInt();
        }
        return header >>> 16;
    }

    /**
     * Returns the position just past the object's fields.
     */
    public static int readHeaderEnd(Parcel in) {
        int header = readFieldHeader(in);
        // Only the id half is checked; the size may be in either form.
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int size = readSize(in, header);
        int start = in.dataPosition();
        int end = start + size;
        // end < start catches int overflow from a huge size; end past dataSize means the declared
        // object does not fit in the parcel.
        if (end < start || end > in.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    private static void checkSize(Parcel in, int header, int expected) {
        int size = readSize(in, header);
        // A fixed-width field must declare exactly its width, 4 for ints and booleans and 8 for
        // longs, or this throws.
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    public static int readInt(Parcel in, int header) {
        checkSize(in, header, 4);
        return in.readInt();
    }

    public static long readLong(Parcel in, int header) {
        checkSize(in, header, 8);
        return in.readLong();
    }

    public static boolean readBoolean(Parcel in, int header) {
        checkSize(in, header, 4);
        return in.readInt() != 0;
    }

    public static String createString(Parcel in, int header) {
        int size = readSize(in, header);
        // A size of 0 stands for null, here and in the array and object readers below.
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        String value = in.readString();
        // Jumping to start + size, rather than trusting what readString consumed, keeps the reader
        // aligned with the declared length, padding included.
        in.setDataPosition(start + size);
        return value;
    }

    public static int[] readIntArray(Parcel in, int header) {
        int size = readSize(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        int[] value = in.createIntArray();
        in.setDataPosition(start + size);
        return value;
    }

    public static boolean[] readBooleanArray(Parcel in, int header) {
        int size = readSize(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        boolean[] value = in.createBooleanArray();
        in.setDataPosition(start + size);
        return value;
    }

    /**
     * The payload is a nested object in this same format, read by the given creator.
     */
    public static <T> T readParcelable(Parcel in, int header, Parcelable.Creator<T> creator) {
        int size = readSize(in, header);
        if (size == 0) {
            return null;
        }
        int start = in.dataPosition();
        // The creator reads its own object header and fields from the current position.
        T value = creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return value;
    }

    public static void skipField(Parcel in, int header) {
        int size = readSize(in, header);
        // Fields this reader does not know are passed over by their declared size.
        in.setDataPosition(in.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel in, int end) {
        // end must come from readHeaderEnd; stopping short or reading past it both throw.
        if (in.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
