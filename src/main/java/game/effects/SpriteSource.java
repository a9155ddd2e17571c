/*
 * Cuts a texture into a grid of regions in prepare and keeps a fractional frame counter. update
 * advances the counter and getRegion truncates it to an index. prepare must run before the other
 * methods, which all use the frame array.
 */
package game.effects;

import app.game.GameConfig;
import app.textures.TextureLoader;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Frames of a sprite sheet of cols by rows cells, advanced speed frames per update and wrapping.
 */
public class SpriteSource {
    private final String file;
    private final int cols;
    private final int rows;
    private final float speed;
    private final float frameW;
    private final float frameH;
    private TextureRegion[] frames;
    private float frame = 0;

    public SpriteSource(String file, int cols, int rows, float speed, float frameW, float frameH) {
        this.file = file;
        this.cols = cols;
        this.rows = rows;
        this.speed = speed;
        this.frameW = frameW;
        this.frameH = frameH;
    }

    public void prepare() {
        Texture texture = TextureLoader.load(file);
        frames = new TextureRegion[cols * rows];
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                // Row-major order: cell (r, c) is index r * cols + c, and its pixel origin is (c *
                // frameW, r * frameH), truncated to ints.
                frames[r * cols + c] = new TextureRegion(texture, (int) (c * frameW), (int) (r * frameH),
                        (int) frameW, (int) frameH);
            }
        }
    }

    public void update() {
        // Float modulo wraps and keeps the fraction. Example with cols 4, rows 2 and speed 1:
        // frame 7.5 becomes 8.5 % 8 = 0.5, so getRegion returns frame 0.
        frame = (frame + speed * GameConfig.speedScale) % frames.length;
    }

    public TextureRegion getRegion() {
        return frames[(int) frame];
    }

    public void setFrame(int index) {
        // index is expected to be non-negative, since % keeps the sign of its left operand.
        frame = index % frames.length;
    }
}
