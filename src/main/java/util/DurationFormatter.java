package util;

import java.io.PrintWriter;

/**
 * Formats durations given in milliseconds (for example "+1d2h3m4s567ms")
 * into a shared buffer and prints them on a writer.
 */
public final class DurationFormatter
{
	/**
	 * Guards the shared digits buffer. formatToBuffer reads and may replace it, so it must only
	 * run while this lock is held.
	 */
	private static final Object lock = new Object();
    private static char[] digits = new char[24];
    
	/**
	 * Returns the chars a unit takes: its digits plus the suffix length passed in width, or 0 when
	 * the unit is omitted. For example, 5 with width 1 and no force gives 2 ("5d").
	 */
	private static int unitWidth(int value, int width, boolean force, int minDigits)
	{
		if (value > 99
		    || (force && minDigits >= 3))
		{
			width += 3;
		}
		else if (value > 9
				|| (force && minDigits >= 2))
		{
			width += 2;
		}
		else if (force || value > 0)
		{
			width += 1;
		}
		else
		{
			width = 0;
		}
		
		return width;
	}

	/**
	 * Writes value, then one unit char, and returns the new position, or pos unchanged when the
	 * unit is skipped. Once a hundreds digit is written, the tens digit follows even if zero, so
	 * 105 gives "105". With always and minDigits 2, 7 gives "07".
	 */
	private static int appendUnit(char[] buffer, int value, char unit, int pos,
	                              boolean always, int minDigits)
	{
		if (always || value > 0)
		{
			int start = pos;
			if ((always && minDigits >= 3) || value > 99)
			{
				int d = value / 100;
				buffer[pos] = (char)(d + '0');
				pos++;
				value -= (d * 100);
			}
			if ((always && minDigits >= 2) || value > 9 || start != pos)
			{
				int d = value / 10;
				buffer[pos] = (char)(d + '0');
				pos++;
				value -= (d * 10);
			}
			buffer[pos] = (char)(value + '0');
			pos++;
			buffer[pos] = unit;
			pos++;
		}
		
		return pos;
	}

	/**
	 * Print the difference between a timestamp and a reference time, or "--"
	 * when the timestamp is 0.
	 *
	 * @param        timestamp The timestamp being printed.
	 * @param        creationDelta The reference time subtracted from the timestamp.
	 * @param writer The writer to print on.
	 */
	public static void printDeltaDuration(long timestamp, long creationDelta,
	                                      PrintWriter writer)
	{
		// A timestamp of 0 prints "--" instead of a duration.
		if (timestamp == 0)
        { writer.print("--"); }
        else
		{
			printDuration(timestamp - creationDelta, writer);
        }
	}
	
	/**
	 * Print the given duration into this print writer.
	 *
	 * @param        duration The duration in millis to print.
	 * @param writer The writer to print on.
	 */
	public static void printDuration(long duration, PrintWriter writer)
	{ printDurationPadded(duration, writer, 0); }
	
	/**
	 * Print the given duration into this print writer.
	 *
	 * @param        duration The duration in millis to print.
	 * @param writer The writer to print on.
	 * @param        width The number of chars to produce, padding as needed.
	 */
	public static void printDurationPadded(long duration, PrintWriter writer,
	                                       int width)
	{
		synchronized (lock)
		{
			int len = formatToBuffer(duration, width);
			writer.print(new String(digits, 0, len));
		}
	}
	
	/**
	 * Format the given duration into the shared buffer. The buffer is
	 * overwritten during the next call.
	 *
	 * @param duration The duration in millis to print.
	 * @param width The number of chars to produce, padding as needed.
	 *
	 * @return The number of chars written to the buffer.
	 */
    private static int formatToBuffer(long duration, int width)
	{
		// Grows the shared buffer so the padding for width fits.
		if (digits.length < width)
		{ digits = new char[width]; }
		
		final char[] formatted = digits;
		// Zero prints width-1 spaces and then "0", with no sign or unit. A width of 0 or 1 gives
		// just "0".
		if (duration == 0)
		{
			int pos = 0;
			for (int i = width - 1; i > 0; i--)
			{
				formatted[pos] = ' ';
				pos++;
            }
			formatted[pos] = '0';
			return pos + 1;
		}
		
		int sign;
		if (duration > 0)
		{ sign = '+'; }
		else
		{
			sign = '-';
			duration = -duration;
		}
		
		// Example: 93784567 ms gives millis 567 and seconds 93784. That splits into 1 day, 2
		// hours, 3 minutes and 4 seconds: "+1d2h3m4s567ms".
		int millis = (int)(duration % 1000);
		long seconds = (int)(Math.floor(duration / 1000));
		
		int days = 0;
		int hours = 0;
		int minutes = 0;
		if (seconds >= 3600 * 24)
		{
			days = (int)seconds / (3600 * 24);
			seconds -= (days * 3600 * 24);
		}
		if (seconds >= 3600)
		{
			hours = (int)seconds / 3600;
			seconds -= (hours * 3600);
		}
		if (seconds >= 60)
		{
			minutes = (int)seconds / 60;
			seconds -= (minutes * 60);
		}
		
		int pos = 0;
		// Predicts the printed length, with the sign added afterwards, and prepends spaces so the
		// text ends at width.
		if (width != 0)
		{
			int prevWidth = unitWidth(days, 1, false, 0);
			prevWidth += unitWidth(hours, 1, prevWidth != 0, 2);
			prevWidth += unitWidth(minutes, 1, prevWidth != 0, 2);
			prevWidth += unitWidth((int)seconds, 1, prevWidth != 0, 2);
			prevWidth += unitWidth(millis, 2, true, prevWidth != 0 ? 3 : 0);
			prevWidth += 1;
			
			while (prevWidth < width)
			{
				formatted[pos] = ' ';
				pos++;
				prevWidth++;
			}
		}
		
		formatted[pos] = (char)sign;
		pos++;
		int startPtr = pos;
		// With a width, units after the first use two digits and millis use three, so columns line
		// up.
		boolean useSpace = width != 0;
		
		pos = appendUnit(formatted, days, 'd', pos, false, 0);
		// Once a larger unit is printed, every smaller one follows even when 0. For example,
		// 3605000 ms gives "+1h0m5s0ms".
		pos = appendUnit(formatted, hours, 'h', pos, pos != startPtr,
				useSpace ? 2 : 0);
		pos = appendUnit(formatted, minutes, 'm', pos, pos != startPtr,
				useSpace ? 2 : 0);
		pos = appendUnit(formatted, (int)seconds, 's', pos, pos != startPtr,
				useSpace ? 2 : 0);
		// appendUnit writes one suffix char, so 'm' here and 's' below form "ms".
		pos = appendUnit(formatted, millis, 'm', pos, true,
				(useSpace && pos != startPtr) ? 3 : 0);
		formatted[pos] = 's';
		pos++;
		return pos;
	}
	
	
} // end class
