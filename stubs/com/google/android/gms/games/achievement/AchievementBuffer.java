// Stand-in for Play Games' AchievementBuffer: a snapshot of one player's achievement steps.
package com.google.android.gms.games.achievement;

import java.util.HashMap;
import java.util.Map;

public class AchievementBuffer {
    private final Map<String, Integer> steps;

    public AchievementBuffer(Map<String, Integer> steps) {
        // Unlike the real buffer, this copy has no accessors.
        this.steps = new HashMap<>(steps);
    }
}
