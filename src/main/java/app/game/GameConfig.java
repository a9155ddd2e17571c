/*
 * Global mutable settings held as statics: world and screen size, speed scale, debug and test
 * switches, sound and premium flags, and the star cap.
 */
package app.game;

public class GameConfig
{
	public static int worldWidth;
	public static int worldHeight;
	public static float speedScale = 1;
	
	public static boolean debugMode = false;
	public static boolean testMode = false;
	/**
	 * When nonzero in debug mode, SaveData unlocks only this many levels of the first difficulty.
	 */
	public static int forcedStars = 0;
	public static boolean soundEnabled = false;
	public static boolean resetProgress = false;
	public static boolean firstLaunch = false;
	public static boolean premium = false;
	
	public static int maxStarsPerLevel = 4;
	
	/** Ads stand-in: a requested rewarded video is paid at once. */
	public static boolean SIMULATOR = true;
	public static int orientation = 1;
	public static int screenWidth;
	public static int screenHeight;
}
