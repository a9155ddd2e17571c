/*
 * Static helpers with no state apart from the preferences handle. That handle is fetched from
 * libGDX on first use and reused by later calls.
 */
package app.util;

import app.input.Touch;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Small shared helpers: the saved preferences, the touch hit test, distances, segment crossing
 * and the cooldown time text.
 */
public final class Bounds {
	private static Preferences preferences;

	public static Preferences getPreferences() {
		if (preferences == null) {
			// Needs Gdx.app to be set up. Every caller shares the store named "game_progress".
			preferences = Gdx.app.getPreferences("game_progress");
		}
		return preferences;
	}

	/** The current touch point lies in the box with top-left corner (x, y), y going down. */
	public static boolean contains(float x, float y, float w, float h) {
		float tx = Touch.getTouchX();
		float ty = Touch.getTouchY();
		// Points on the edges count as inside. The touch point is read again on every call.
		return tx >= x && tx <= x + w && ty >= y && ty <= y + h;
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private static float orientation(float ax, float ay, float bx, float by, float cx, float cy) {
		// Twice the signed area of triangle a, b, c: positive when c lies on one side of line ab,
		// negative on the other, and zero when the three points are collinear.
		return (bx - ax) * (cy - ay) - (by - ay) * (cx - ax);
	}

	/** True when segment (x0,y0)-(x1,y1) properly crosses (x2,y2)-(x3,y3); touching is no crossing. */
	public static boolean segmentsCross(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
		float o1 = orientation(x0, y0, x1, y1, x2, y2);
		float o2 = orientation(x0, y0, x1, y1, x3, y3);
		float o3 = orientation(x2, y2, x3, y3, x0, y0);
		float o4 = orientation(x2, y2, x3, y3, x1, y1);
		// Signs are tested strictly. When an endpoint lies on the other segment's line, its
		// orientation is 0 and the result is false, so segments that share an endpoint never count
		// as crossing.
		return ((o1 > 0 && o2 < 0) || (o1 < 0 && o2 > 0)) && ((o3 > 0 && o4 < 0) || (o3 < 0 && o4 > 0));
	}

	/** "m:ss", or "h:mm:ss" from an hour up. */
	public static String formatTime(int seconds) {
		int h = seconds / 3600;
		int m = seconds / 60 % 60;
		int s = seconds % 60;
		String ss = (s < 10 ? "0" : "") + s;
		if (h > 0) {
			// Example: 3725 seconds gives h 1, m 2 and s 5, printed as "1:02:05"; 65 seconds gives
			// "1:05".
			return h + ":" + (m < 10 ? "0" : "") + m + ":" + ss;
		}
		return m + ":" + ss;
	}
}
