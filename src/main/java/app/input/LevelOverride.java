package app.input;

/**
 * Debug hook: when enabled, the puzzle plays this level text instead of the pack's level.
 */
public class LevelOverride {
	public static boolean enabled;
	public static String text;
}
