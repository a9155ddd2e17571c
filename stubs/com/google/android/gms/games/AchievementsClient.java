// Stand-in for Play Games' AchievementsClient. It keeps the steps of each
// incremental achievement per player id and achievement id, for the life of the process.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AchievementsClient {
    private static final Map<String, Map<String, Integer>> stepsByPlayer = new ConcurrentHashMap<>();
    private final Map<String, Integer> steps;

    AchievementsClient(String playerId) {
        steps = stepsByPlayer.computeIfAbsent(playerId, id -> new ConcurrentHashMap<>());
    }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        // Ignores forceReload; the real client then skips its cache and fetches from the server.
        return Task.forResult(new AnnotatedData<>(new AchievementBuffer(steps)));
    }

    public Task<Intent> getAchievementsIntent() {
        return Task.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    // an achievement's steps never go down
    public void setSteps(String achievementId, int numSteps) {
        steps.merge(achievementId, numSteps, Math::max);
    }

    // hook: the steps of an achievement for a player, 0 when never set
    public static int getSteps(String playerId, String achievementId) {
        Map<String, Integer> steps = stepsByPlayer.get(playerId);
        return steps == null ? 0 : steps.getOrDefault(achievementId, 0);
    }
}
