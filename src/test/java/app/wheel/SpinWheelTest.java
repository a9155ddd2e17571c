/*
 * Spins a SpinWheel on a headless libGDX backend and checks that it stops on its own with one of
 * six values. setUp creates the backend at most once, points assets at the Android layout and sets
 * a 720 by 1280 world and screen. It then loads textures, texture regions and fonts before any
 * wheel is built. The test acts the wheel until its result is ready and takes that result once.
 */
package app.wheel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game.GameConfig;
import app.game.MockGl;
import app.resources.Assets;
import app.resources.Fonts;
import app.textures.TextureLoader;
import game.ui.Actor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpinWheelTest {
    @BeforeClass
    public static void setUp() {
        // One backend per JVM: reuse the one another test class may have made.
        if (Gdx.app == null) {
            MockGl.install();
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            new HeadlessApplication(new ApplicationAdapter() {}, config);
        }
        // These statics are set even when the backend is reused, because another test class may
        // have left different values.
        Assets.useAndroidAssets = true;
        GameConfig.worldWidth = GameConfig.screenWidth = 720;
        GameConfig.worldHeight = GameConfig.screenHeight = 1280;
        // loadTextures and loadFonts are polled in empty loops until they return true. The texture
        // regions are loaded in between, after the textures.
        while (!TextureLoader.loadTextures()) { }
        TextureLoader.loadTextureRegions();
        while (!Fonts.loadFonts()) { }
    }

    @Test
    public void spinSettlesOnOneOfTheSixValues() {
        Actor screen = new Actor();
        screen.fillScreen();
        SpinWheel wheel = new SpinWheel(screen, 0.8f);
        assertFalse(wheel.isResultReady());
        wheel.startSpin();
        // Capping the loop at 5000 acts makes a wheel that never settles fail the next assertion
        // instead of hanging.
        for (int i = 0; i < 5000 && !wheel.isResultReady(); i++) {
            wheel.act();
        }
        assertTrue(wheel.isResultReady());
        // The taken result must be one of the six values, and the wheel must no longer be
        // spinning.
        assertTrue(Arrays.asList(20, 7, 25, 5, 10, 15).contains(wheel.takeResult()));
        assertFalse(wheel.isSpinning());
    }
}
