/*
 * The glow attaches itself behind the given actor and uses the shadow region tinted yellow at full
 * alpha. Its width is 1.5 times the parent's, and it is centred on it.
 */
package app.sprite.effect;

import app.textures.Atlas;
import game.ui.Actor;

/**
 * Yellow additive glow behind a node, marking it as selected or as a neighbour of the selection.
 */
public class OutlineEffect extends Actor {
    public OutlineEffect(Actor sprite) {
        super(Atlas.shadow);
        sprite.addChildBack(this);
        setColorRGBA(1, 1, 0, 1);
        resetBlend();
        setWidthKeepAspect(1.5f);
        setCenterRelative(0.5f, 0.5f);
    }
}
