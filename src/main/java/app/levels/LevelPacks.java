/*
 * Maps the difficulty ids 0, 1 and 2 to the normal, hard and very hard lists in LevelPack, and to
 * display names. Any other id gives a count of 0, a null level or an empty name.
 */
package app.levels;

import java.util.ArrayList;

public class LevelPacks {

    public static int getLevelCount(int id) {
        ArrayList<String> pack = null;
        switch (id) {
            case 0: pack = LevelPack.normalPack;
                break;
            case 1: pack = LevelPack.hardPack;
                break;
            case 2: pack = LevelPack.veryHardPack;
                break;
            default:
                return 0;
        }
        // If LevelPack.loadAll has not yet loaded this pack, the field is null and this throws
        // NullPointerException.
        return pack.size();
    }

    public static String getLevel(int id, int levelId) {
        ArrayList<String> pack = null;
        switch (id) {
            case 0: pack = LevelPack.normalPack;
                break;
            case 1: pack = LevelPack.hardPack;
                break;
            case 2: pack = LevelPack.veryHardPack;
                break;
            default:
                return null;
        }
        // levelId must be between 0 and getLevelCount(id) - 1, or ArrayList.get throws
        // IndexOutOfBoundsException.
        return pack.get(levelId);
    }

    public static String getDifficultyName(int id) {
        // There is no default case, so an unknown id returns this empty string.
        String name = "";
        switch (id) {
            case 0:
                name = "Нормально";
                break;
            case 1:
                name = "Сложно";
                break;
            case 2:
                name = "Кошмарно";
                break;
        }
        return name;
    }

}
