/*
 * Singleton scene stack with faded transitions, where index 0 is the top and the only scene drawn
 * and updated. A request method records a transition kind and target id only while idle. Each
 * update then fades out, applies the transition once the fader is fully opaque, returns to idle
 * and fades back in. Every added scene goes through enqueue, which records it on the leaderboard,
 * builds it with SceneFactory and sets the changed flag that consumeChanged reads once. The fader
 * starts fully opaque, so the first frames fade in.
 */
package scene2;

import app.game.GameConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import game.effects.Fader;
import java.util.ArrayList;
import app.services.Leaderboard;

public class SceneQueue {

    /**
     * Holds one of the STATE_ constants; any value other than STATE_IDLE means a transition is
     * waiting for the fade.
     */
    private int state                       = STATE_IDLE;
    /**
     * Scene id for the pending transition; 0 means none. POP ignores it.
     */
    private int pendingScene                = 0;

    /**
     * The top of the stack is element 0, and enqueue inserts at the front.
     */
    private ArrayList<SceneNode> scenes     = new ArrayList<>();

    /**
     * Set on each enqueue and cleared by consumeChanged.
     */
    private boolean changed                 = false;

    private Fader fader                     = new Fader();

    private static SceneQueue instance;

    private static final int STATE_IDLE         = 0;
    private static final int STATE_SWITCH       = 1;
    private static final int STATE_PUSH         = 2;
    private static final int STATE_POP          = 3;
    private static final int STATE_REPLACE      = 4;

    public static SceneQueue getInstance() {
        if (instance == null)
            instance = new SceneQueue();

        return instance;
    }

    private SceneQueue() {
        fader.setAlpha(1f);
    }

    /**
     * The order matters: the fader moves first, the top scene acts only while idle, and then a
     * pending transition is applied if the fade has reached 1.
     */
    public void update() {
        updateFader();
        advanceQueue();
        applyPendingState();
    }

    public void render(SpriteBatch batch) {
        // Only the top scene is drawn; scenes below it are neither drawn nor updated.
        if (scenes.size() > 0)
            scenes.get(0).draw(batch);

        // Отрисовка фейдера
        if (fader.getAlphaCombined() != 0)
            fader.draw(batch);
    }

    public int currentIndex() {
        if (scenes.size() > 0)
            return scenes.get(0).getIndex();

        // 0 means an empty stack, since no SceneFactory id is 0.
        return 0;
    }

    /**
     * Returns true once after one or more enqueues, then false until the next one.
     */
    public boolean consumeChanged() {
        if (changed) {
            changed = false;
            return true;
        }
        return false;
    }

    /**
     * Back handling: with more than one scene the top is popped. With one scene, ids 2 and 7 push
     * scene 6, 3 switches to 10, 10 switches to 1, and any other id, or an empty stack, exits the
     * app.
     */
    public void handleCurrent() {
        if(scenes.size() > 1) {
            requestPop();
        } else {
            switch (currentIndex()) {
                case 2:
                case 7:
                    getInstance().requestPush(6);
                    break;
                case 3:
                    getInstance().requestSwitch(10);
                    break;
                case 10:
                    getInstance().requestSwitch(1);
                    break;
                default:
                    Gdx.app.exit();
                    break;
            }
        }
    }

    private void updateFader() {
        fader.act();
        if (state != STATE_IDLE) {
            // Fades out by 0.04 times GameConfig.speedScale per update; with speedScale 1, going
            // from 0 to 1 takes about 25 updates.
            if (fader.getAlphaCombined() <= 1.0f) {
                fader.setAlpha(fader.getAlphaCombined() + GameConfig.speedScale * 0.04f);

                // The clamp makes alpha exactly 1.0, which the equality test in applyPendingState
                // needs.
                if (fader.getAlphaCombined() >= 1.0f)
                    fader.setAlpha(1.0f);
            }
        } else {
            // Fades back in while idle, clamped at 0 so render can skip drawing the fader.
            if (fader.getAlphaCombined() >= 0.0f) {
                fader.setAlpha(fader.getAlphaCombined() - GameConfig.speedScale * 0.04f);

                if (fader.getAlphaCombined() <= 0.0f)
                    fader.setAlpha(0.0f);
            }
        }
    }

    private void advanceQueue() {
        // Scenes do not act during a transition, so the top scene is frozen while the fader is up.
        if (state == STATE_IDLE && scenes.size() > 0)
            scenes.get(0).act();
    }

    private void applyPendingState() {
        if (state != STATE_IDLE) {
            // Transitions are applied only at full opacity, so the swap happens behind the fader.
            if (fader.getAlphaCombined() == 1.0f) {
                switch (state) {
                    case STATE_POP:
                        if (scenes.size() > 0) {
                            // The removed scene is disposed, and a pop that empties the stack
                            // falls back to scene 1.
                            scenes.remove(0).dispose();
                        }

                        if (scenes.size() == 0)
                            enqueue(1);

                        break;
                    // Swaps the top scene for pendingScene; the stack depth stays the same unless
                    // it was empty.
                    case STATE_REPLACE:
                        if (scenes.size() > 0) {
                            scenes.remove(0).dispose();
                        }

                        enqueue(pendingScene);
                        break;
                    case STATE_PUSH:
                        enqueue(pendingScene);
                        break;
                    case STATE_SWITCH:
                        if (scenes.size() > 0) {
                            // Every scene is disposed before the list is cleared, leaving only the
                            // new scene.
                            for (SceneNode scene : scenes)
                                scene.dispose();
                            scenes.clear();
                        }

                        enqueue(pendingScene);
                        break;
                }

                // Going back to idle starts the fade-in on the next update.
                state = STATE_IDLE;
                pendingScene = 0;
            }
        }
    }

    public void requestPush(int scene) {
        // Requests made while a transition is pending are dropped, not queued; the same rule holds
        // in every request method.
        if (state != STATE_IDLE)
            return;

        state = STATE_PUSH;
        pendingScene = scene;
    }

    public void requestSwitch(int scene) {
        if (state != STATE_IDLE)
            return;

        state = STATE_SWITCH;
        pendingScene = scene;
        System.out.println(pendingScene);
    }

    public void requestPop() {
        if (state != STATE_IDLE)
            return;

        // pendingScene stays 0, because a pop needs no target.
        state = STATE_POP;
    }

    public void requestReplace(int scene) {
        if (state != STATE_IDLE)
            return;

        state = STATE_REPLACE;
        pendingScene = scene;
    }

    private void enqueue(int scene) {
        // The leaderboard call comes before create, so it runs even for an id that create rejects.
        Leaderboard.getInstance().recordScene(scene);
        // Each enqueue builds a new instance and puts it on top.
        scenes.add(0, SceneFactory.create(scene));
        changed = true;
    }

}
