/*
 * Contract for actor animations: act advances one tick, and once isDone is true the action has
 * finished.
 */
package game.actions;

/**
 * One step of an actor's animation, run once per act until it reports done.
 */
public interface Action {
    void act();

    boolean isDone();
}
