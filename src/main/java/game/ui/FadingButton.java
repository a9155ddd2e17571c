/*
 * Button actor that plays a sound and dims when touched, then fades back to full opacity. It can
 * carry a centered text label and extra image children. act runs the base update first, then the
 * click check and the fade-in unless the button is disabled.
 */
package game.ui;

import app.resources.Sounds;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FadingButton extends Actor {
    private int slot;
    protected TextLabel label = null;
    private boolean disabled = false;

    public FadingButton() {
    }

    public FadingButton(TextureRegion region) {
        this.region = region;
    }

    private void fadeIn() {
        if (getAlpha() < 1) {
            // Adds 0.025 per act, so alpha at 0.6 is back to 1 after 16 steps.
            setAlpha(getAlpha() + 0.025f);
            if (getAlpha() > 1) {
                setAlpha(1);
            }
        }
    }

    private void playClickSound() {
        // Runs on every act while a touch stays inside the bounds, so a held touch repeats the
        // sound and keeps alpha at 0.6 plus one fade step.
        if (isInteractive()) {
            Sounds.playSoundWithVolume(Sounds.buttonSound, 0.5f);
            setAlpha(0.6f);
        }
    }

    @Override
    public void act() {
        super.act();
        if (disabled) {
            return;
        }
        playClickSound();
        fadeIn();
    }

    public int getSlot() {
        return slot;
    }

    public boolean isInteractive() {
        return !disabled && isClickable();
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDisabledDimmed(boolean disabled, boolean dim) {
        setDisabled(disabled);
        // Enabling again does not restore alpha here; the fade-in in act brings it back.
        if (disabled && dim) {
            setAlpha(0.6f);
        }
    }

    public void showRegion(TextureRegion region, float scale) {
        showScaledRegion(region, scale, 0.5f, 0.5f);
    }

    public void showScaledRegion(TextureRegion region, float scale, float xPercent, float yPercent) {
        Actor actor = new Actor();
        // Each call adds a new child, and earlier ones stay.
        addChild(actor);
        actor.setRegion(region);
        actor.fitWithinWidth(scale);
        actor.setCenterRelative(xPercent, yPercent);
    }

    public void showText(BitmapFont font, String text) {
        setText(font, text, 0.5f, 0.5f);
    }

    public void showTextAt(BitmapFont font, String text, float yPercent) {
        setText(font, text, 0.5f, yPercent);
    }

    public void setText(BitmapFont font, String text, float xPercent, float yPercent) {
        // A label that was removed from the children is replaced with a new one; otherwise the
        // existing one is updated. Centering comes last so it uses the new text size.
        if (label == null || !hasChild(label)) {
            addChild(label = new TextLabel(font, text));
        } else {
            label.setFont(font);
            label.setText(text);
        }
        label.setCenterRelative(xPercent, yPercent);
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }
}
