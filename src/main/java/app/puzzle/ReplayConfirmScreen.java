/*
 * A confirmation scene with number 17, the large font and the replay prompt. Confirming reads the
 * current level number from SaveData and passes that same number to startLevel.
 */
package app.puzzle;

import app.game.SaveData;
import app.resources.Fonts;
import app.resources.Strings;

/**
 * Scene 17, confirm replay: OK starts the current level again.
 */
public class ReplayConfirmScreen extends ConfirmScreen {
    public ReplayConfirmScreen() {
        super(17, Fonts.largeFont, Strings.replayLevel[0]);
    }

    @Override
    protected void onConfirm() {
        // Начинаем текущий уровень сначала
        SaveData.getInstance().startLevel(SaveData.getInstance().getCurrentLevel());
    }
}
