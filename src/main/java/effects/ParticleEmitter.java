/*
 * Builds the layer at screen size, then creates 25 Spark objects, each constructed with this
 * layer.
 */
package effects;

import app.particle.Spark;
import game.ui.Actor;

/**
 * A full-screen layer of twinkling sparks.
 */
public class ParticleEmitter extends Actor {
    public ParticleEmitter() {
        fillScreen();
        for (int i = 0; i < 25; i++) {
            new Spark(this);
        }
    }
}
