package scene2;

import game.ui.Actor;

public class SceneNode extends Actor {
    /**
     * Reported through getIndex; it stays 0 unless a subclass assigns it.
     */
    protected int index;

    public SceneNode() {
        // Every scene fills the screen from construction.
        fillScreen();
    }

    public int getIndex() {
        return index;
    }

    /**
     * Called when the scene leaves the stack, to release what it made for itself.
     */
    public void dispose() {
    }
}
