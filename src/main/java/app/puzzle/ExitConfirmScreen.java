/*
 * A confirmation scene built on ConfirmScreen with scene number 18, the large font and the exit
 * prompt; confirming asks the scene queue to switch to scene 1.
 */
package app.puzzle;

import app.resources.Fonts;
import app.resources.Strings;
import scene2.SceneQueue;

/**
 * Scene 18, confirm exit: OK leaves the level for the menu (scene 1).
 */
public class ExitConfirmScreen extends ConfirmScreen {
    public ExitConfirmScreen() {
        super(18, Fonts.largeFont, Strings.exitToMenu[0]);
    }

    @Override
    protected void onConfirm() {
        // Выходим в меню
        SceneQueue.getInstance().requestSwitch(1);
    }
}
