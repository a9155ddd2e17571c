/*
 * Checks game start-up: which scene a first or a later launch reaches, and that every scene id
 * builds. It also checks that resource loading is incremental and complete, how level files are
 * parsed, and the order of the start-up steps.
 */
package app.game;

import static app.game.GameRig.scene;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import app.levels.LevelPack;
import app.levels.LevelPacks;
import app.resources.Fonts;
import app.resources.ResourceLoader;
import app.resources.Sounds;
import app.resources.StartupSequence;
import app.startup.StartupListener;
import app.textures.Atlas;
import app.textures.ButtonRegions;
import com.badlogic.gdx.audio.Sound;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import scene2.SceneQueue;

public class GameStartTest {

    @Test
    public void startShowsDailyBonusOnFirstLaunchElseMenuAndHandsOverApis() {
        // With no reward taken today the game opens the daily bonus, scene 14, after asking for
        // sign-in and logging that screen.
        GameRig.start(false);
        assertEquals(14, scene());
        verify(GameRig.play).signIn();
        verify(GameRig.analytics).logScreen(14);
        GameRig.start(true);
        assertEquals(1, scene());
    }

    @Test
    public void everySceneIdBuildsAndActs() {
        GameRig.start(true);
        // Requests each id from 1 to 21 in turn; any scene that fails to build or to run its
        // frames fails here.
        for (int id = 1; id <= 21; id++) {
            SceneQueue.getInstance().requestSwitch(id);
            GameRig.await(id);
        }
    }

    @Test
    public void loadResourcesLoadsEveryRegionFontSoundAndPack() throws Exception {
        GameRig.init();
        // Set by hand because no MainGame is created in this test.
        GameConfig.screenWidth = 720;
        GameConfig.screenHeight = 1280;
        ResourceLoader.unloadResources();
        // loadResources returns false until everything is loaded, so more than three polls shows
        // the work is spread over several calls.
        int polls = 0;
        while (!ResourceLoader.loadResources()) polls++;
        assertTrue(polls > 3);
        for (Class<?> c : new Class<?>[]{Atlas.class, ButtonRegions.class})
            for (Field f : c.getFields()) assertNotNull(f.getName(), f.get(null));
        assertNotNull(Fonts.largeFont);
        assertNotNull(Fonts.mediumFont);
        assertNotNull(Fonts.smallFont);
        assertNotNull(Sounds.backgroundMusic);
        assertNotNull(Sounds.treasureSound);
        assertEquals(12, LevelPacks.getLevelCount(0));
        assertEquals(4, LevelPacks.getLevelCount(1));
        assertEquals(4, LevelPacks.getLevelCount(2));
        // a second load keeps the sounds instead of making them anew
        Sound click = Sounds.clickSound;
        ResourceLoader.unloadResources();
        while (!ResourceLoader.loadResources()) polls++;
        assertSame(click, Sounds.clickSound);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void levelPackReadsBetweenLevelAndEndLevelAcceptingCrLf() throws Exception {
        GameRig.init();
        // The target/tmp directory must already exist, or createTempFile throws.
        Path file = Files.createTempFile(Path.of("target/tmp"), "pack", ".dat");
        // Text outside level and end level is dropped, CRLF lines come back ending in \n, and the
        // trailing level with no end level yields nothing.
        Files.writeString(file, "notes outside\r\nlevel 1\r\nwidth 4\r\nend level\r\nmore notes\n"
                + "level 2\nobjects\n0 1 2\nend level\ntrailing level");
        Method read = LevelPack.class.getDeclaredMethod("readLevels", String.class);
        read.setAccessible(true);
        List<String> levels = (ArrayList<String>) read.invoke(null, "../../" + file);
        assertEquals(List.of("width 4\n", "objects\n0 1 2\n"), levels);
    }

    @Test
    public void startupRunsItsStepsInOrderThenFinishes() {
        GameRig.init();
        List<String> steps = new ArrayList<>();
        StartupSequence seq = new StartupSequence(new StartupListener() {
            public void loadPreferences() {
                // Records whether normalPack is still null, showing that preferences load before
                // the level packs.
                steps.add("preferences " + (LevelPack.normalPack == null));
            }

            public void applyGdxSettings() {
                steps.add("gdx");
                GameConfig.screenWidth = 720;
                GameConfig.screenHeight = 1280;
            }

            public void launchInitial() {
                steps.add("launch");
            }
        }, new Task() {
            int updates;

            public void start() {
                // Pack 2 already reports 4 levels here, so the packs are loaded before this step
                // starts.
                steps.add("api " + LevelPacks.getLevelCount(2));
            }

            public void update() {
                steps.add("update " + ++updates);
            }

            public boolean isDone() {
                // Done after its second update, which fixes the number of update entries expected
                // below.
                return updates == 2;
            }
        });
        // The 1000-update cap turns a sequence that never finishes into a failure rather than a
        // hang.
        for (int i = 0; i < 1000 && !seq.isFinished(); i++) seq.update();
        assertTrue(seq.isFinished());
        // the api step starts once, then is updated until it is done
        assertEquals(List.of("preferences true", "gdx", "api 4", "update 1", "update 2", "launch"), steps);
    }
}
