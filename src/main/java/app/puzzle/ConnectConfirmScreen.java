/*
 * A ConfirmScreen for scene 19, which Stats.sendRating pushes when play services are not signed
 * in; OK starts sign-in through Stats and pops.
 */
package app.puzzle;

import app.platform.Stats;
import app.resources.Fonts;
import app.resources.Strings;
import scene2.SceneQueue;

/**
 * Scene 19, connect play services: OK starts the sign-in and closes.
 */
public class ConnectConfirmScreen extends ConfirmScreen {
    public ConnectConfirmScreen() {
        super(19, Fonts.mediumFont, Strings.connectPlayServices[0]);
    }

    @Override
    protected void onConfirm() {
        // Подключаемся к игровым сервисам и закрываем экран
        Stats.getInstance().startSignIn();
        SceneQueue.getInstance().requestPop();
    }
}
