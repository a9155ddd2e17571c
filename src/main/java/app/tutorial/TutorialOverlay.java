/*
 * The overlay sizes itself to the screen first, so that getWidth returns the full width, which the
 * label uses as its wrap width. The label is then centred at mid-width, a quarter of the way along
 * the height.
 */
package app.tutorial;

import app.resources.Fonts;
import app.resources.Strings;
import game.ui.Actor;
import game.ui.WrappedTextLabel;

/**
 * The zoom hint: a full-screen layer with a wrapped line about zooming the camera.
 */
public class TutorialOverlay extends Actor {
    public TutorialOverlay() {
        fillScreen();
        WrappedTextLabel label = new WrappedTextLabel(Fonts.mediumFont, Strings.zoomCamera[0], getWidth());
        addChild(label);
        label.setCenterRelative(0.5f, 0.25f);
    }
}
