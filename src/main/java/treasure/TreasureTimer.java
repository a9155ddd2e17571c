/*
 * Turns the save's total star count into the id of the newest treasure earned.
 */
package treasure;

import app.game.SaveData;

/**
 * Treasures are earned by stars: one for every STARS_PER stars collected, up to COUNT.
 */
public class TreasureTimer {
	public static final int COUNT = 8;
	public static final int STARS_PER = 15;

	/** The id of the newest treasure earned, -1 before the first. */
	public int getCurrentId() {
		// 47 stars give 47/15 = 3, so id 2; 0 to 14 stars give -1; from 120 stars on the id stays
		// at 7.
		return Math.min(COUNT, SaveData.getInstance().sumAllStars() / STARS_PER) - 1;
	}
}
