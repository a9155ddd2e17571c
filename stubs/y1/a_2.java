// Stand-in for Play Games' AchievementsClient, obfuscated as y1.a_2. It keeps the steps of each
// incremental achievement per player id and achievement id, for the life of the process.
package y1;

import android.content.Intent;

import com.google.android.gms.games.achievement.AchievementBuffer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import s2.g_2;

public class a_2 {
    private static final Map<String, Map<String, Integer>> stepsByPlayer = new ConcurrentHashMap<>();
    private final Map<String, Integer> steps;

    a_2(String playerId) {
        steps = stepsByPlayer.computeIfAbsent(playerId, id -> new ConcurrentHashMap<>());
    }

    // load(forceReload)
    public g_2<b_2<AchievementBuffer>> a(boolean forceReload) {
        return g_2.forResult(new b_2<>(new AchievementBuffer(steps)));
    }

    // getAchievementsIntent
    public g_2<Intent> b() {
        return g_2.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    // setSteps: an achievement's steps never go down
    public void e(String achievementId, int numSteps) {
        steps.merge(achievementId, numSteps, Math::max);
    }

    // hook: the steps of an achievement for a player, 0 when never set
    public static int getSteps(String playerId, String achievementId) {
        Map<String, Integer> steps = stepsByPlayer.get(playerId);
        return steps == null ? 0 : steps.getOrDefault(achievementId, 0);
    }
}
