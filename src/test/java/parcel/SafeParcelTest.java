/*
 * Writes SafeParcel-style data by hand, feeds it to several creators and checks the objects they
 * build and the errors they raise for bad input. Each field starts with an int header that holds
 * the field id in its low 16 bits and the byte size in its high 16 bits. The begin and end helpers
 * write a field or object whose size is patched in afterwards. Fields are written out of id order
 * and with gaps, so the readers must match them by id.
 */
package parcel;

import static org.junit.Assert.*;

import android.os.BadParcelableException;
import android.os.Parcel;

import app.video.parcel.VideoCapabilitiesCreator;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.games.video.VideoCapabilities;
import dalvato.ConnectionTelemetryConfigCreator;
import dalvato.RootTelemetryConfigCreator;
import dialog.FeatureCreator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {
    static final int OBJECT = 0x4F45;

    /**
     * 0xFFFF in the high half marks a size that is held in the next int, written as 0 for now; the
     * returned position is where the body starts.
     */
    static int begin(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    /**
     * Steps back four bytes to the size slot and writes the body length there. For example, begin
     * at 0 returns 8; five putInt fields add 40 bytes, so slot 4 gets 40 and the position goes
     * back to 48.
     */
    static void end(Parcel p, int start) {
        int pos = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(pos - start);
        p.setDataPosition(pos);
    }

    /**
     * A 4-byte field: size 4 in the high half, then the value.
     */
    static void putInt(Parcel p, int id, int v) {
        p.writeInt(4 << 16 | id);
        p.writeInt(v);
    }

    static Parcel rewind(Parcel p) {
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void creatorsParseFieldsInAnyOrder() {
        Parcel p = Parcel.obtain();
        int o = begin(p, OBJECT);
        putInt(p, 5, 50);
        putInt(p, 1, 7);
        // No field uses id 9, so the reader must skip it.
        putInt(p, 9, 99);
        // Id 2 set to 1 reads as true; id 3 is never written, so the timing flag stays false.
        putInt(p, 2, 1);
        putInt(p, 4, 40);
        end(p, o);
        RootTelemetryConfiguration r = (RootTelemetryConfiguration) new RootTelemetryConfigCreator().createFromParcel(rewind(p));
        assertEquals(7, r.getVersion());
        assertTrue(r.getMethodInvocationTelemetryEnabled());
        assertFalse(r.getMethodTimingTelemetryEnabled());
        assertEquals(40, r.getBatchPeriodMillis());
        assertEquals(50, r.getMaxMethodInvocationsInBatch());

        p = Parcel.obtain();
        o = begin(p, OBJECT);
        // An int array field inside its own sized header, then, at id 1, a nested object with its
        // own header.
        int f = begin(p, 4);
        p.writeIntArray(new int[] {3, 4});
        end(p, f);
        f = begin(p, 1);
        int n = begin(p, OBJECT);
        putInt(p, 1, 12);
        end(p, n);
        end(p, f);
        end(p, o);
        ConnectionTelemetryConfiguration c = (ConnectionTelemetryConfiguration) new ConnectionTelemetryConfigCreator().createFromParcel(rewind(p));
        assertEquals(12, c.getRootTelemetryConfiguration().getVersion());
        assertArrayEquals(new int[] {3, 4}, c.getMethodInvocationMethodKeyAllowlist());
        assertNull(c.getMethodInvocationMethodKeyDisallowlist());
        // The reader consumed the whole parcel, nested object included.
        assertEquals(p.dataSize(), p.dataPosition());

        p = Parcel.obtain();
        o = begin(p, OBJECT);
        // A hand-made 8-byte header for the long at id 3, which Feature reads as its version.
        p.writeInt(8 << 16 | 3);
        p.writeLong(5L);
        f = begin(p, 1);
        p.writeString("name");
        end(p, f);
        putInt(p, 2, 2);
        end(p, o);
        Feature feature = (Feature) new FeatureCreator().createFromParcel(rewind(p));
        assertEquals("name", feature.getName());
        assertEquals(2, feature.getOldVersion());
        assertEquals(5L, feature.getVersion());
        p = Parcel.obtain();
        // An empty object leaves the defaults: a null name, old version 0 and version -1.
        end(p, begin(p, OBJECT));
        feature = (Feature) new FeatureCreator().createFromParcel(rewind(p));
        assertNull(feature.getName());
        assertEquals(0, feature.getOldVersion());
        assertEquals(-1L, feature.getVersion());

        p = Parcel.obtain();
        o = begin(p, OBJECT);
        putInt(p, 1, 1);
        f = begin(p, 4);
        p.writeBooleanArray(new boolean[] {true, false});
        end(p, f);
        end(p, o);
        VideoCapabilitiesCreator vcc = new VideoCapabilitiesCreator();
        VideoCapabilities v = (VideoCapabilities) vcc.createFromParcel(rewind(p));
        assertTrue(v.isCameraSupported());
        assertFalse(v.isMicrophoneSupported());
        assertArrayEquals(new boolean[] {true, false}, v.getCaptureModes());
        assertNull(v.getQualityLevels());
        assertTrue(vcc.newArray(2) instanceof VideoCapabilities[]);
    }

    @Test
    public void malformedParcelsThrow() {
        Parcel noHeader = Parcel.obtain();
        putInt(noHeader, 1, 7);
        // Without the object header first, the creator refuses the data.
        assertThrows(BadParcelableException.class, () -> new RootTelemetryConfigCreator().createFromParcel(rewind(noHeader)));

        Parcel longAsInt = Parcel.obtain();
        int o = begin(longAsInt, OBJECT);
        // Id 2 is read as an int, so an 8-byte size there fails with the message checked below.
        longAsInt.writeInt(8 << 16 | 2);
        longAsInt.writeLong(5L);
        end(longAsInt, o);
        Exception e = assertThrows(BadParcelableException.class, () -> new FeatureCreator().createFromParcel(rewind(longAsInt)));
        assertTrue(e.getMessage().startsWith("Expected size 4 got 8"));

        Parcel overread = Parcel.obtain();
        // The object claims 4 bytes, but its one field takes 12 (header plus long), so reading
        // runs past the end of the object.
        overread.writeInt(4 << 16 | OBJECT);
        overread.writeInt(8 << 16 | 3);
        overread.writeLong(5L);
        assertThrows(BadParcelableException.class, () -> new FeatureCreator().createFromParcel(rewind(overread)));

        Parcel pastEnd = Parcel.obtain();
        // A 64-byte object with no bytes behind it also throws.
        pastEnd.writeInt(64 << 16 | OBJECT);
        assertThrows(BadParcelableException.class, () -> new FeatureCreator().createFromParcel(rewind(pastEnd)));
    }
}
