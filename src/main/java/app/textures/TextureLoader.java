/*
 * Keeps one cache of textures keyed by file name. loadTextures is meant to be polled repeatedly.
 * Each call loads at most one missing file from FILES and returns false, so loading spreads over
 * several calls until one finds every file present and returns true. loadTextureRegions then wraps
 * cached textures into the regions of Atlas and ButtonRegions. It goes through load, so a file not
 * yet cached is loaded on the spot. unloadTextures disposes every cached texture and empties the
 * cache, so loadTextureRegions must run again after reloading.
 */
package app.textures;

import app.resources.Assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

/**
 * Loads the pictures of android/assets/textures/, one per poll, and cuts the shared regions.
 */
public final class TextureLoader {
    /**
     * Number of equal-width colour cells cut from ButtonColors.png.
     */
    private static final int COLOR_COUNT = 6;

    /**
     * Loaded by loadTextures in this order. Some entries, such as Background.jpg, Star.png,
     * Chest.png and the Treasure files, get no region in loadTextureRegions; other code can fetch
     * them with load.
     */
    private static final String[] FILES = {
            "White.png", "Node.png", "NodeGlow.png", "Rope.png", "Dust.png", "Ring.png", "Debris.png",
            "Sparkle.png", "Mascot.png", "CoinFrame.png", "Badge.png", "Ribbon.png", "WheelDot.png",
            "WheelLight.png", "Wheel.png", "WheelPointer.png", "WheelHub.png", "Coin.png", "StarIcon.png",
            "IconShop.png", "IconExit.png", "IconRating.png", "IconAchievements.png", "Button.png",
            "ButtonColors.png", "WideButton.png", "Frame.png", "Plate.png", "Card.png", "Cloud.png",
            "Bubble.png", "RoundButton.png", "Rays.png", "Arrow.png", "IconMenu.png", "IconBack.png",
            "IconResume.png", "IconPlay.png", "IconContinue.png", "IconLeft.png", "IconRight.png",
            "IconRoulette.png", "IconInfo.png", "IconMusic.png", "IconSite.png", "IconSpin.png",
            "IconVideo.png", "Background.jpg", "BackgroundLottery.jpg", "Star.png", "Chest.png",
            "Treasure0.png", "Treasure1.png", "Treasure2.png", "Treasure3.png", "Treasure4.png",
            "Treasure5.png", "Treasure6.png", "Treasure7.png"
    };

    /**
     * Keyed by the bare file name, without the textures/ prefix. An entry exists only after its
     * Texture was created and filtered.
     */
    private static final HashMap<String, Texture> textures = new HashMap<>();

    /** The texture of textures/name with linear filtering, loaded once. */
    public static Texture load(String name) {
        // The texture is created, filtered and cached in that order. If creation throws, nothing
        // is cached and the next call tries again.
        Texture texture = textures.get(name);
        if (texture == null) {
            texture = new Texture(Assets.getFile("textures/" + name));
            // Linear filtering for both minification and magnification, so scaled regions are
            // smoothed rather than pixelated.
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            textures.put(name, texture);
        }
        return texture;
    }

    /** Loads the next missing file of the list; true once all are loaded. */
    public static boolean loadTextures() {
        // Scans from the start on every call, so n files take n + 1 calls. Example: three files
        // give false, false, false and then true.
        for (String name : FILES) {
            if (!textures.containsKey(name)) {
                load(name);
                return false;
            }
        }
        return true;
    }

    private static TextureRegion region(String name) {
        return new TextureRegion(load(name));
    }

    public static boolean loadTextureRegions() {
        // A chained assignment gives both fields the same TextureRegion object, so a change made
        // through one, such as a flip, shows through the other.
        Atlas.backdrop = Atlas.boardRegion = region("White.png");
        Atlas.sprite = region("Node.png");
        Atlas.shadow = region("NodeGlow.png");
        Atlas.rope = region("Rope.png");
        Atlas.dust = region("Dust.png");
        Atlas.ring = region("Ring.png");
        Atlas.debris = region("Debris.png");
        Atlas.sparkle = region("Sparkle.png");
        Atlas.mascot = region("Mascot.png");
        Atlas.scoreFrame = region("CoinFrame.png");
        Atlas.badge = region("Badge.png");
        Atlas.ribbon = region("Ribbon.png");
        Atlas.hubDot = region("WheelDot.png");
        Atlas.marker = region("WheelLight.png");
        Atlas.coinImage = Atlas.coinIcon = Atlas.shineRegion = region("Coin.png");
        Atlas.starImage = Atlas.starIcon = region("StarIcon.png");
        Atlas.handImage = ButtonRegions.helpIcon = region("IconShop.png");
        Atlas.exitIcon = region("IconExit.png");
        Atlas.ratingIcon = region("IconRating.png");
        Atlas.achievementsIcon = region("IconAchievements.png");

        ButtonRegions.wheel = region("Wheel.png");
        ButtonRegions.pointer = region("WheelPointer.png");
        ButtonRegions.hub = region("WheelHub.png");
        ButtonRegions.button = ButtonRegions.buttonBackground = region("Button.png");
        Texture strip = load("ButtonColors.png");
        // Integer division: a strip 600 px wide gives cells of 100 px. When the width is not a
        // multiple of six, the leftover pixels at the right are never used.
        int cell = strip.getWidth() / COLOR_COUNT;
        // A new array on every call, so a second loadTextureRegions replaces the colours rather
        // than adding to them.
        ButtonRegions.colors = new TextureRegion[COLOR_COUNT];
        for (int i = 0; i < COLOR_COUNT; i++) {
            // Cell i starts at x = i * cell and spans the full height of the strip.
            ButtonRegions.colors[i] = new TextureRegion(strip, i * cell, 0, cell, strip.getHeight());
        }
        ButtonRegions.wideButton = region("WideButton.png");
        ButtonRegions.frame = region("Frame.png");
        ButtonRegions.plate = region("Plate.png");
        ButtonRegions.base = region("Card.png");
        ButtonRegions.cloud = region("Cloud.png");
        ButtonRegions.bubbleRegion = region("Bubble.png");
        ButtonRegions.ringRegion = region("RoundButton.png");
        ButtonRegions.resultRegion = region("Rays.png");
        ButtonRegions.arrowRegion = region("Arrow.png");
        ButtonRegions.menuIcon = ButtonRegions.menuIconRegion = region("IconMenu.png");
        ButtonRegions.backIcon = region("IconBack.png");
        ButtonRegions.resumeIcon = region("IconResume.png");
        ButtonRegions.playIcon = region("IconPlay.png");
        ButtonRegions.continueIconRegion = region("IconContinue.png");
        ButtonRegions.arrowLeft = region("IconLeft.png");
        ButtonRegions.arrowRight = ButtonRegions.nextIconRegion = region("IconRight.png");
        // rateIcon shows IconRoulette.png and ButtonRegions.coinIcon shows IconVideo.png.
        // Atlas.coinIcon, by contrast, shows Coin.png.
        ButtonRegions.rateIcon = region("IconRoulette.png");
        ButtonRegions.infoIcon = region("IconInfo.png");
        ButtonRegions.musicIcon = region("IconMusic.png");
        ButtonRegions.siteIcon = region("IconSite.png");
        ButtonRegions.spinIcon = region("IconSpin.png");
        ButtonRegions.coinIcon = region("IconVideo.png");
        // Always returns true; a failure shows only as an exception from texture loading.
        return true;
    }

    public static void unloadTextures() {
        // Disposes each texture once, then clears the map, so later load or loadTextures calls
        // create fresh textures.
        for (Texture texture : textures.values()) {
            texture.dispose();
        }
        textures.clear();
    }
}
