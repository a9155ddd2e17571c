/*
 * Holds the player's progress as a lazy singleton: stars per level for three difficulties, coins,
 * tutorial flags, rating, ads, and treasure and daily-reward state. The constructor sizes the
 * arrays from LevelPacks, then loads from the Bounds preferences, then applies debug unlocks, in
 * that order, because each step writes into what the one before built. Most setters write their
 * own key and flush at once, while saveAll rewrites everything in a single flush. Stars are kept
 * as a prefix: loading and saving stop at the first level with zero stars.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.Calendar;

import app.levels.LevelPacks;
import app.resources.Sounds;
import reporting.ProgressReporter;
import scene2.SceneQueue;
import app.util.Bounds;
import treasure.TreasureTimer;

public final class SaveData
{
	private static SaveData instance; 
	
	/**
	 * Indexed [difficulty 0..2][level]; setStars caps values at 3, and 0 means the level is not
	 * yet cleared.
	 */
	private int levelStars[][];
	private int coins;	
	private int currentLevel;
	private int lastSeenTreasureId;
	private ArrayList <Boolean> tutorialDone;
	private TreasureTimer timer;
	private boolean adsDisabled;	
	private boolean rated;	
	private int dailyRewardDay;
	private int dailyRewardCount;
	private int difficulty;
	private int earnedStars;
	private boolean solutionPending;
	
	private SaveData()
	{
		
		coins = 0;
		currentLevel = 0;
		timer = new TreasureTimer();
		lastSeenTreasureId = -1;
		tutorialDone = new ArrayList<Boolean>();
		adsDisabled = false;
		rated = false;
		dailyRewardDay = -1;
		dailyRewardCount = 0;
		difficulty = 0;
		// Stays -1 until setEarnedStars is called.
		earnedStars = -1;
		solutionPending = false;
		
		// Must run before loadPreferences, which reads one tutorial key per entry of the
		// three-entry list built here and writes into the sized levelStars rows.
		this.initLevelArrays();
		this.loadPreferences();
		this.initializeUnlocks();
	}
	
	// Prefs loading
	// ==================================
	private void loadPreferences()
	{
		
		Preferences prefs = Bounds.getPreferences();
		
		// Clearing every stored key first makes all reads below fall back to their defaults.
		if(GameConfig.resetProgress) prefs.clear();
		
		for(int d = 0; d < 3; d++)
		{
			for(int i = 0; i < LevelPacks.getLevelCount(d); i++)
			{
				levelStars[d][i] = prefs.getInteger(levelKey(d, i), 0);
				
				// The first zero-star level ends reading for that difficulty, so later levels keep
				// 0 even if a value is stored for them.
				if(levelStars[d][i] == 0)
				{
					break;
				}
			}
		}
			
		coins = prefs.getInteger("coins", 0);
		rated = prefs.getBoolean("rated", false);
		
		dailyRewardCount = prefs.getInteger("daily_reward_count", 0);
		dailyRewardDay = prefs.getInteger("daily_reward_day", -1);
		
		lastSeenTreasureId = prefs.getInteger("last_seen_treasure_id", -1);
		adsDisabled = prefs.getBoolean("ads_disabled", false);
		
		Sounds.setSoundEnabled(prefs.getBoolean("sound", true), false);
		
		// The entry count comes from initLevelArrays, which added three false entries.
		for(int i = 0; i < tutorialDone.size(); i++)
		{
			tutorialDone.set(i, prefs.getBoolean("tutorial" + i, false));
		}
	}
	
	// Save opperations
	// ===================================
	private void saveBoolean(String key, boolean value)
	{
		Preferences prefs = Bounds.getPreferences();
		prefs.putBoolean(key, value);
		prefs.flush();
	}
	
	private void saveInt(String key, int value)
	{
		Preferences prefs = Bounds.getPreferences();
		prefs.putInteger(key, value);
		prefs.flush();
	}
	
	private void addCoins(int value, boolean save)
	{
		coins += value;
		
		// With save false, the new total lives only in memory until saveAll or another saving call
		// writes "coins".
		if(save) saveInt("coins", coins);
	}
	
	// Init
	// ===================================
	private void initializeUnlocks()
	{
	
		if(GameConfig.debugMode)
		{
		
			// With forcedStars 0, every level of every difficulty gets 3 stars; with forcedStars
			// 5, only levels 0 to 4 of difficulty 0 do.
			for(int d = 0; d < (GameConfig.forcedStars == 0 ? levelStars.length : 1); d++)
			{
				for(int i = 0; i < (GameConfig.forcedStars == 0 ? LevelPacks.getLevelCount(d) : GameConfig.forcedStars); i++)
				{
					levelStars[d][i] = 3;
				}
			}
			
		}
	}
	
	// Helpers
	// =================================
	public static void reset()
	{
		// The next getInstance call builds a fresh object and reloads it from preferences.
		instance = null;
	}
	
	public static SaveData getInstance()
	{
		if(instance == null)
		{
			instance = new SaveData();
		}
		
		return instance;
	}
	
	private String levelKey(int difficulty, int level)
	{
		// For example, difficulty 1 and level 4 give "level1_4".
		return "level" + difficulty + "_" + level;
	}
	
	private int yesterdayDayOfMonth()
	{
		// Calendar.add rolls over month ends, so on the 1st this returns the last day of the
		// previous month.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -1);
		return cal.get(Calendar.DAY_OF_MONTH);
	}
	
	private void initLevelArrays()
	{
		
		levelStars = new int[3][];
		
		for(int d = 0; d < 3; d++)
		{
			levelStars[d] = new int[LevelPacks.getLevelCount(d)];
			
			for(int i = 0; i < LevelPacks.getLevelCount(d); i++)
			{
				levelStars[d][i] = 0;
			}
		}
		
		tutorialDone = new ArrayList<Boolean>();
		
		for(int i = 0; i < 3; i++)
		{
			tutorialDone.add(false);
		}
	}
	
	// API
	// ====================================
	public boolean isAdsDisabled()
	{
		return adsDisabled;
	}
	
	public void startLevel(int level)
	{
		setCurrentLevel(level);
		// The first level of difficulty 0 requests scene 7; every other level requests scene 2.
		SceneQueue.getInstance().requestSwitch((difficulty == 0 && level == 0) ? 7 : 2);
	}
	
	public boolean canShowRate()
	{
		return !isTutorialDone(0) && isTreasureAvailable();
	}
	
	public boolean canShowOffer()
	{
		return !isTutorialDone(2);
	}
	
	public boolean isTreasureAvailable()
	{
		// True while the timer's current id is past the last one seen; for example, seen 4 and
		// current 5 gives true.
		return lastSeenTreasureId < timer.getCurrentId();
	}
	
	public boolean isRewardedLevel()
	{
		// Levels 10, 20, 30 and so on qualify while the app is not rated; level 0 is excluded by
		// the greater-than-1 test.
		return !rated && currentLevel > 1 && currentLevel % 10 == 0;
	}
	
	public boolean isBonusUnlocked()
	{
		// getTotalStars counts cleared levels rather than stars, so this needs exactly 12 levels
		// in the leading cleared runs across all difficulties.
		return !isTutorialDone(1) && getTotalStars() == 12;
	}
	
	public void onAdsPurchased(String productID)
	{
		disableAds();
		ProgressReporter.getInstance().reportPurchase(productID);
	}
	
	public void rateApp()
	{
		markRated();
		
		try
		{
			Gdx.net.openURI("market://details?id=" + "com.example.catsweetdreams");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void spendCoins(int value)
	{
		// Math.abs makes the argument's sign irrelevant: the amount is always subtracted and then
		// saved.
		addCoins(-Math.abs(value), true);
	}
	
	public void saveAll()
	{
		Preferences prefs = Bounds.getPreferences();
		
		for(int d = 0; d < 3; d++)
		{
			for(int i = 0; i < LevelPacks.getLevelCount(d); i++)
			{
				// Writes up to and including the first zero-star level, which is the prefix
				// loadPreferences reads back.
				prefs.putInteger(levelKey(d, i), getStars(d, i));
				
				if(getStars(d, i) == 0)
				{
					break;
				}
			}
		}
		
		prefs.putInteger("last_seen_treasure_id", lastSeenTreasureId);
		prefs.putInteger("daily_reward_day", dailyRewardDay);
		prefs.putInteger("daily_reward_count", dailyRewardCount);
		prefs.putInteger("coins", coins);
		prefs.putBoolean("ads_disabled", adsDisabled);
		
		for(int i = 0; i < 3; i++)
		{
			prefs.putBoolean("tutorial" + i, tutorialDone.get(i));
		}
		
		prefs.flush();
	}
	
	public void saveSound()
	{
		this.saveBoolean("sound", Sounds.isSoundEnabled());
	}
	
	// Setters
	// ====================================
	public void setCurrentLevel(int level)
	{
		currentLevel = level;
	}
	
	public void setSolutionPending(boolean pending)
	{
		solutionPending = pending;
	}
	
	public void setEarnedStars(int stars)
	{
		earnedStars = stars;
	}
	
	public void setLastSeenTreasureId(int value)
	{
		lastSeenTreasureId = value;
		saveInt("last_seen_treasure_id", lastSeenTreasureId);
	}
	
	public void updateStars(int difficulty, int level, int stars)
	{
		// Only an improvement is stored and reported; an equal or lower count is ignored.
		if(stars > getStars(difficulty, level))
		{
			setStars(difficulty, level, stars);
			
			ProgressReporter.getInstance().reportStars(difficulty, level, stars);
		}
	}
	
	public void setDifficulty(int diff)
	{
		this.difficulty = diff;
	}
	
	public void setStars(int d, int i, int stars)
	{
		try
		{
			if(stars > getStars(d, i))
			{
				// Values above 3 are capped at 3. An out-of-range index throws inside getStars'
				// caller path here, is caught below and only printed.
				levelStars[d][i] = stars > 3 ? 3 : stars;
				
				Preferences prefs = Bounds.getPreferences();
				prefs.putInteger(levelKey(d, i), levelStars[d][i]);		
				prefs.flush();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void setStarsNoSave(int d, int i, int stars)
	{
		try
		{
			if(stars > getStars(d, i))
			{
				levelStars[d][i] = stars > 3 ? 3 : stars;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	public void markTutorialDone(int tutorial)
	{
		try
		{
			tutorialDone.set(tutorial, true);
			// An out-of-range index throws before the save, so nothing is written.
			this.saveBoolean("tutorial" + tutorial, tutorialDone.get(tutorial));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void markRated()
	{
		rated = true;
		this.saveBoolean("rated", true);
	}
	
	
	public void updateDailyReward()
	{
				
		// computeDailyStreak reads the old dailyRewardDay, so it must run before that day is
		// overwritten.
		dailyRewardCount = computeDailyStreak();
				
		// Save
		Calendar cal = Calendar.getInstance();
		dailyRewardDay = cal.get(Calendar.DAY_OF_MONTH);
		
		saveInt("daily_reward_day", dailyRewardDay);
		saveInt("daily_reward_count", dailyRewardCount);
	}
	
	public void earnCoins(int value, boolean save)
	{
		addCoins(Math.abs(value), save);
	}
	
	public void earnCoins(int value)
	{
		addCoins(Math.abs(value), true);
	}
	
	// Getters
	// =======================================
	public boolean isSolutionPending()
	{
		return solutionPending;
	}
	
	public boolean isNewDay()
	{
		// Compares only the day of the month, so a return on the same day number a month later
		// reads as the same day.
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) != dailyRewardDay;
	}
	
	public void fillMissingStars()
	{
		for(int d = 0; d < 3; d++)
		{
			
			// Finds the highest starred index, then gives 3 stars, in memory only, to each
			// zero-star level before it; for example, 3,0,2,0 becomes 3,3,2,0.
			int lastStarred = -1;
			
			for(int i = 0; i < LevelPacks.getLevelCount(d); i++)
			{
				if(getStars(d, i) > 0) lastStarred = i;
			}
			
			for(int i = 0; i < lastStarred; i++)
			{
				if(getStars(d, i) == 0)
				{
					setStarsNoSave(d, i, 3);
				}
			}
			
			
		}
	}

	public boolean isTutorialDone(int tutorial)
	{
		try
		{
			// An out-of-range index gives false instead of throwing.
			return tutorialDone.get(tutorial);
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public void disableAds()
	{
		adsDisabled = true;
		this.saveBoolean("ads_disabled", true);
	}
	
	public int getCoins()
	{
		return coins;
	}
	
	public int getTotalStars()
	{
		int total = 0;
		
		for(int d = 0; d < 3; d++)
		{
			// Adds the length of each difficulty's leading starred run; for example, stars 3,2,0,3
			// contribute 2.
			total += getLastStarredIndex(d) + 1;
		}
		return total;
	}
	
	public int getLevelCountForMode()
	{
		return LevelPacks.getLevelCount(this.difficulty);
	}
	
	public int getCurrentLevel()
	{
		return currentLevel;
	}
	
	public int getLastStarredIndex(int difficulty)
	{

		for(int i = 0; i < LevelPacks.getLevelCount(difficulty); i++)
		{
			if(getStars(difficulty, i) <= 0)
			{
				return i - 1;
			}
		}
		
		// Reached when every level has stars; a difficulty with no starred levels returns -1 from
		// the loop instead.
		return LevelPacks.getLevelCount(difficulty) - 1;
	}
	
	public int getEarnedStars()
	{
		return earnedStars;
	}
	
	public int getLastSeenTreasureId()
	{
		return lastSeenTreasureId;
	}
	
	public int getDifficulty()
	{
		return difficulty;
	}

	public int getStars(int d, int i)
	{
		try
		{
			// An out-of-range difficulty or level prints the stack trace and gives 0.
			return levelStars[d][i];
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return 0;
	}
	
	public int computeDailyStreak()
	{
		// A claim made yesterday with count 3 gives 4; any other gap restarts the streak at 1,
		// comparing only the day of the month.
		return yesterdayDayOfMonth() == dailyRewardDay ? (dailyRewardCount + 1) : 1;
	}
	
	public int sumAllStars()
	{
		int total = 0;
		
		for(int d = 0; d < 3; d++)
		{
			for(int i = 0; i < LevelPacks.getLevelCount(d); i++)
			{
				// Sums the actual star values, unlike getTotalStars, which counts levels.
				total += getStars(d, i);
			}
		}
		
		return total;
	}
	
	public int sumStars(int difficulty)
	{
		
		int total = 0;
		
		for(int i = 0; i < LevelPacks.getLevelCount(difficulty); i++)
		{
			total += getStars(difficulty, i);
		}
		
		return total;
	}
	
}
