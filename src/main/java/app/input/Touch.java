/*
 * Polled input state shared by all scenes: update, run once per frame before the scenes act,
 * stores whether pointer 0 is down and where, and consume hides the current press. Pinch queries
 * read pointers 0 and 1 straight from Gdx.input.
 */
package app.input;

import app.game.GameConfig;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

/**
 * The held touch of pointer 0 in world coordinates with y growing downward, and the two-finger
 * pinch. A consumed touch stays hidden until the finger lifts.
 */
public final class Touch {
	private static float x;
	private static float y;
	private static boolean down;
	private static boolean consumed;
	private static final Vector3 point = new Vector3();

	public static void update(OrthographicCamera camera) {
		down = Gdx.input.isTouched(0);
		if (!down) {
			consumed = false;
		}
		camera.unproject(point.set(Gdx.input.getX(0), Gdx.input.getY(0), 0));
		x = point.x;
		// The camera's world has y up; subtracting from worldHeight turns it around, so with
		// worldHeight 1920 a world y of 1820 becomes 100, near the top.
		y = GameConfig.worldHeight - point.y;
	}

	public static boolean isTouched() {
		return down && !consumed;
	}

	public static boolean isPinching() {
		return Gdx.input.isTouched(0) && Gdx.input.isTouched(1);
	}

	/**
	 * Read from raw screen coordinates, so the distance is in pixels rather than world units.
	 */
	public static float getPinchDistance() {
		float dx = Gdx.input.getX(0) - Gdx.input.getX(1);
		float dy = Gdx.input.getY(0) - Gdx.input.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public static float getTouchX() {
		return x;
	}

	public static float getTouchY() {
		return y;
	}

	public static void consume() {
		consumed = true;
	}
}
