/*
 * Desktop entry point that runs the same MainGame through the LWJGL3 backend.
 */
package desktop;

import app.game.MainGame;
import app.resources.Assets;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a 720x1280 desktop window, with no host services. Run from the project root,
 * so that android/assets resolves.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(720, 1280);
        // Set before the application starts, so the first asset lookups already use the Android
        // asset folder.
        Assets.useAndroidAssets = true;
        // All four host services are null.
        new Lwjgl3Application(new MainGame(null, null, null, null), config);
    }
}
