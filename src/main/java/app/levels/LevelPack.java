/*
 * Holds three static lists of level texts, one per difficulty, which LevelPacks reads directly.
 * loadAll fills the lists from asset files, and reset clears them. Each file is read as text and
 * split into lines. The body lines between a start marker line and an end marker line become one
 * list entry.
 */
package app.levels;

import app.resources.Assets;

import java.util.ArrayList;

public class LevelPack {

    public static ArrayList<String> normalPack;
    public static ArrayList<String> hardPack;
    public static ArrayList<String> veryHardPack;

    public static void reset() {
        // After this, the next loadAll calls reload each pack from its file.
        normalPack = null;
        hardPack = null;
        veryHardPack = null;
    }

    // Loads one missing pack per call; returns true once all packs are loaded.
    public static boolean loadAll() {
        if(normalPack == null) {
            System.out.println("PACK NORMAL");
            normalPack = readLevels("levels/PackNormal.dat");
            System.out.println("PACK NORMAL " + normalPack.size());
            return false;
        }
        if(hardPack == null) {
            hardPack = readLevels("levels/PackHard.dat");
            return false;
        }
        else if(veryHardPack == null) {
            veryHardPack = readLevels("levels/PackVeryHard.dat");
            return false;
        }
        // Reached only when no field is null. Starting from reset, the first three calls return
        // false and the fourth returns true.
        return true;
    }

    // Each level is the text between a "level" line and the following "end level" line.
    private static ArrayList<String> readLevels(String path) {
        ArrayList<String> levels = new ArrayList<String>();

        // Windows line endings are turned into "\n" so that split lines do not keep a trailing
        // "\r".
        String data = Assets.getFile(path).readString().replace("\r\n", "\n");
        boolean readLevel = false;
        StringBuilder level = new StringBuilder();
        int startIndex = 0;
        int endIndex;
        while(startIndex < data.length()) {
            endIndex = data.indexOf("\n", startIndex);
            // Text after the last "\n" is never read. A closing "end level" on an unterminated
            // final line therefore never adds that level.
            if(endIndex == -1) {
                System.out.println("END INDEX");
                break;
            }
            String line = data.substring(startIndex, endIndex);
            startIndex = endIndex + 1;
            if(readLevel) {
                // Any line containing "end level" closes the level, even if it has other text.
                if(line.contains("end level")) {
                    System.out.println("Add Level");
                    levels.add(level.toString());
                    level.delete(0, level.length());
                    readLevel = false;
                } else {
                    // Each body line keeps its own newline, so the lines "ab" and "cd" give the
                    // level "ab\ncd\n".
                    level.append(line).append("\n");
                }
            } else {
                // Outside a level, a line starts one if it contains "level" but not "end". All
                // other lines are skipped, and a level still open at the end of the file is
                // dropped.
                if(line.contains("level") && !line.contains("end")) {
                    readLevel = true;
                }
            }
        }
        return levels;
    }

}
