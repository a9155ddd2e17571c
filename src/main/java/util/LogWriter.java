/*
 * Collects written characters and sends each line to the Android debug log under the given tag,
 * without its newline. Text left over without a newline is logged on flush or close.
 */
package util;

import android.util.Log;

import java.io.Writer;

public class LogWriter
extends Writer
{
	private final String        tag;
	private      StringBuilder  buffer = new StringBuilder(128);
	
	public LogWriter(String tag)
	{
		this.tag = tag;
	}
	
	private void flushLine()
	{
		// An empty buffer is never logged, so blank lines, such as two newlines in a row, produce
		// no log entry.
		if (buffer.length() > 0)
		{
			Log.d(tag, buffer.toString());
			buffer.delete(0, buffer.length());
		}
	}
	
	@Override
	public void close()
	{
		flushLine();
	}
	
	@Override
	public void flush()
	{
		flushLine();
	}
	
	@Override
	public void write(char[] chars, int offset, int length)
	{
		for (int i = 0; i < length; i++)
		{
			char c = chars[offset + i];
			if (c == '\n')
            { flushLine(); }
            else
			{ buffer.append(c); }
		}
	}
	
} // end class
