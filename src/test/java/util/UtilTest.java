/*
 * Checks DurationFormatter output, captured through a PrintWriter. Also checks that LogWriter
 * passes written text to android.util.Log one line at a time, read back through ShadowLog.
 */
package util;

import static org.junit.Assert.*;

import android.util.Log;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    private static String print(Consumer<PrintWriter> call) {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        call.accept(writer);
        writer.flush();
        return out.toString();
    }

    @Test
    public void durationsFormat() {
        // 93784567 ms splits into 86400000 for 1d, 7200000 for 2h, 180000 for 3m, 4000 for 4s and
        // 567 ms left over; a positive value gets a plus sign.
        assertEquals("+1d2h3m4s567ms", print(w -> DurationFormatter.printDuration(93784567L, w)));
        assertEquals("    0", print(w -> DurationFormatter.printDurationPadded(0, w, 5)));
        // with a width, later units get two digits and millis three, right-aligned
        assertEquals(" +1m01s000ms", print(w -> DurationFormatter.printDurationPadded(61000, w, 12)));
        assertEquals("-1s500ms", print(w -> DurationFormatter.printDuration(-1500, w)));
        // The delta is the first time minus the second, as 2000 minus 500 gives +1s500ms below; a
        // first time of zero prints --.
        assertEquals("--", print(w -> DurationFormatter.printDeltaDuration(0, 5, w)));
        assertEquals("+1s500ms", print(w -> DurationFormatter.printDeltaDuration(2000, 500, w)));
    }

    @Test
    public void logWriterLogsCompleteLines() throws Exception {
        LogWriter writer = new LogWriter("LW");
        // Only a is logged now: the empty line is dropped and b waits for a newline until flush;
        // below, a carriage return is not taken as a line end, and close logs what is left.
        writer.write("a\n\nb");
        assertEquals(1, ShadowLog.getLogsForTag("LW").size());
        writer.flush();
        writer.write("c\r");
        writer.close();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LW");
        assertEquals(3, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("a", logs.get(0).msg);
        assertEquals("b", logs.get(1).msg);
        assertEquals("c\r", logs.get(2).msg);
    }
}
