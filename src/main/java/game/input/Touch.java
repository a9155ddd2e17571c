/*
 * Stateless static wrapper that reads libGDX's input directly.
 */
package game.input;

import com.badlogic.gdx.Gdx;

/**
 * The widgets' click: true only on the frame a press begins, so one press is one click.
 */
public final class Touch {
	public static boolean isTouched() {
		return Gdx.input.justTouched();
	}
}
