/*
 * Static regions filled by TextureLoader.loadTextureRegions. Until then every field is null,
 * including colors, so numberRegion and button would throw. Some fields share one region object:
 * button and buttonBackground, menuIcon and menuIconRegion, arrowRight and nextIconRegion.
 * helpIcon is the same object as Atlas.handImage.
 */
package app.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Button backgrounds, panels, icons and the roulette parts; TextureLoader.loadTextureRegions fills
 * them. The round button comes in several colours, cut from one strip.
 */
public class ButtonRegions {
    public static TextureRegion button;
    public static TextureRegion buttonBackground;
    public static TextureRegion wideButton;
    public static TextureRegion frame;
    public static TextureRegion plate;
    public static TextureRegion base;
    public static TextureRegion cloud;
    public static TextureRegion bubbleRegion;
    public static TextureRegion ringRegion;
    public static TextureRegion resultRegion;
    public static TextureRegion arrowRegion;
    public static TextureRegion menuIcon;
    public static TextureRegion menuIconRegion;
    public static TextureRegion backIcon;
    public static TextureRegion resumeIcon;
    public static TextureRegion playIcon;
    public static TextureRegion continueIconRegion;
    public static TextureRegion arrowLeft;
    public static TextureRegion arrowRight;
    public static TextureRegion nextIconRegion;
    public static TextureRegion helpIcon;
    public static TextureRegion rateIcon;
    public static TextureRegion infoIcon;
    public static TextureRegion musicIcon;
    public static TextureRegion siteIcon;
    public static TextureRegion spinIcon;
    public static TextureRegion coinIcon;
    public static TextureRegion wheel;
    public static TextureRegion pointer;
    public static TextureRegion hub;

    /**
     * Package-private, so classes in this package such as TextureLoader can fill it. It holds one
     * region per colour cell of the strip.
     */
    static TextureRegion[] colors;

    /** The i-th colour of the round button. */
    public static TextureRegion numberRegion(int i) {
        // i must lie between 0 and colors.length - 1; otherwise the array access throws.
        return colors[i];
    }

    /** A round button of a random colour. */
    public static TextureRegion button() {
        // Math.random returns values in [0, 1), so truncating the product gives 0 to length - 1.
        // With six colours, 0.99 gives 5.94 and index 5.
        return colors[(int) (Math.random() * colors.length)];
    }
}
