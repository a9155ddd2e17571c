/*
 * Public static regions that stay null until TextureLoader.loadTextureRegions assigns them, so
 * drawing code must run after that call. Several names point to one region object: backdrop and
 * boardRegion; coinImage, coinIcon and shineRegion; starImage and starIcon. handImage is the same
 * object as ButtonRegions.helpIcon.
 */
package app.textures;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Shared picture regions; TextureLoader.loadTextureRegions fills them. Synonyms share one region.
 */
public class Atlas {
    public static TextureRegion sprite;
    public static TextureRegion shadow;
    public static TextureRegion rope;
    public static TextureRegion boardRegion;
    public static TextureRegion dust;
    public static TextureRegion ring;
    public static TextureRegion debris;
    public static TextureRegion sparkle;
    public static TextureRegion mascot;
    public static TextureRegion backdrop;
    public static TextureRegion scoreFrame;
    public static TextureRegion badge;
    public static TextureRegion hubDot;
    public static TextureRegion marker;
    public static TextureRegion ribbon;
    public static TextureRegion coinImage;
    public static TextureRegion coinIcon;
    public static TextureRegion shineRegion;
    public static TextureRegion starImage;
    public static TextureRegion starIcon;
    public static TextureRegion handImage;
    public static TextureRegion exitIcon;
    public static TextureRegion ratingIcon;
    public static TextureRegion achievementsIcon;
}
