/*
 * A lazily created singleton that pairs a host callback object with cooldown deadlines, one per
 * slot. claim records the slot and hands it to the host. The host later calls refreshAchievements,
 * which moves that slot's deadline forward, raises its pending flag and logs the video to
 * Leaderboard. Game code checks isReady before offering a slot, then polls hasPending or
 * hasPendingSpin and calls the matching consume method after handing out the reward. Only one
 * claim is tracked at a time, so a second claim before the callback replaces the first.
 */
package app.services;

import app.api.HostCallbacks;

/**
 * The rewarded-video gate. Slot 0 untangles a level, slot 1 buys a roulette spin. Each slot has a
 * cooldown that starts when its video has paid. With no host, no video is ever ready.
 */
public class AchievementManager {
    /**
     * Cooldowns in milliseconds, indexed by slot: 60000 is one minute for slot 0 and 600000 is ten
     * minutes for slot 1. The length of this array sets the number of slots.
     */
    private static final long[] COOLDOWN = {60000L, 600000L};

    private static AchievementManager instance;

    private HostCallbacks host;
    /**
     * Deadlines start at 0, so every slot passes isClaimed until its first paid video.
     */
    private final long[] readyAt = new long[COOLDOWN.length];
    /**
     * Holds -1 while no claim awaits the host. It is volatile so that a claim made on one thread
     * is seen by a callback on another.
     */
    private volatile int claimedSlot = -1;
    private volatile boolean pending = false;
    private volatile boolean pendingSpin = false;

    public static AchievementManager getInstance() {
        if (instance == null)
            instance = new AchievementManager();

        return instance;
    }

    public void setHost(HostCallbacks host) {
        this.host = host;
    }

    /**
     * Ads exist on this host.
     */
    public boolean isAvailable() {
        return host != null && host.isSupported();
    }

    /**
     * A video is loaded and can be shown now.
     */
    public boolean isAllComplete() {
        return host != null && host.isAdReady();
    }

    /**
     * The slot's cooldown is over.
     */
    public boolean isClaimed(int slot) {
        return System.currentTimeMillis() >= readyAt[slot];
    }

    /**
     * Whole seconds of the slot's cooldown still to run, 0 when it is over.
     */
    public int getRemainingTime(int slot) {
        long left = readyAt[slot] - System.currentTimeMillis();
        // Rounds up: 1500 ms left gives (1500 + 999) / 1000 = 2 seconds, and 1 ms left gives 1.
        return left > 0 ? (int) ((left + 999) / 1000) : 0;
    }

    public boolean isReady(int slot) {
        return isAllComplete() && isClaimed(slot);
    }

    /**
     * Asks the host to play a video for the slot; the host reports the reward through
     * refreshAchievements.
     */
    public void claim(int slot) {
        claimedSlot = slot;
        if (host != null)
            host.onRewardEarned(slot);
    }

    /**
     * The host's "reward earned" callback: starts the claimed slot's cooldown and marks its reward
     * as pending. May be called from the host's UI thread.
     */
    public void refreshAchievements() {
        int slot = claimedSlot;
        if (slot < 0)
            return;

        // Cleared before the deadline is set, so a repeated callback with no new claim returns
        // early and grants nothing.
        claimedSlot = -1;
        readyAt[slot] = System.currentTimeMillis() + COOLDOWN[slot];
        if (slot == 0)
            pending = true;
        else
            pendingSpin = true;

        Leaderboard.getInstance().logRewardedVideo(slot);
    }

    public boolean hasPending() {
        return pending;
    }

    public void consumePending() {
        pending = false;
    }

    public boolean hasPendingSpin() {
        return pendingSpin;
    }

    public void consumePendingSpin() {
        pendingSpin = false;
    }
}
