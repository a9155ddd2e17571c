/*
 * Builds the game's three bitmap fonts from one TrueType file, sized from the screen's width and
 * aspect ratio, and frees them again. loadFonts makes at most one font per call and returns true
 * only once large, medium and small all exist, so a loader polls it over several calls. createFont
 * does the generation and disposes its generator right after. The fonts are shared through static
 * fields, and dispose or release set them to null so the next loadFonts run builds them again.
 */
package app.resources;

import app.game.GameConfig;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public final class Fonts {
    public static BitmapFont largeFont;
    public static BitmapFont smallFont;
    public static BitmapFont mediumFont;

    public static void dispose(){
        try {
            largeFont.dispose();
            smallFont.dispose();
            mediumFont.dispose();
        }catch (Exception e){
            e.printStackTrace();
        }
        largeFont = null;
        smallFont = null;
        mediumFont = null;
    }

    private static String getCyrillicChars(){
        return "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщьыъэюя";
    }

    private static BitmapFont createFont(String fontPath, float fontSize, float borderWidth){
        FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(
                Assets.getFile("fonts/" + fontPath)
        );
        FreeTypeFontGenerator.setMaxTextureSize(2048);
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameters = new FreeTypeFontGenerator.FreeTypeFontParameter();
        // Only these characters get glyphs: Latin letters, digits, a few punctuation marks, and
        // the Cyrillic alphabet appended from getCyrillicChars.
        fontParameters.characters = "\0ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890!?.',:()$/+-";
        fontParameters.characters += getCyrillicChars();
        fontParameters.size = (int)fontSize;
        // The offsets are cast to int, so a scaled border such as 0.67 would become 0; raising it
        // to 1 keeps a one-pixel shadow on small screens.
        if(borderWidth > 0.0f && borderWidth < 1.0f){
            borderWidth = 1.0f;
        }
        fontParameters.shadowOffsetX = (int)borderWidth;
        fontParameters.shadowOffsetY = (int)borderWidth;
        fontParameters.genMipMaps = false;
        fontParameters.minFilter = Texture.TextureFilter.Nearest;
        fontParameters.magFilter = Texture.TextureFilter.Nearest;
        BitmapFont fnt = fontGenerator.generateFont(fontParameters);
        fnt.setUseIntegerPositions(false);
        fontGenerator.dispose();
        return fnt;
    }

    public static boolean loadFonts(){
        float borderWidth = 1.0f;
        int screenWidth = GameConfig.screenWidth;
        float fontScale = screenWidth / 720.0f;
        // screens wider than 9:16 are scaled down to keep the text fitting
        if((float) screenWidth / GameConfig.screenHeight > 0.5625f){
            // For 1080x1620 the base scale is 1.5, the aspect 0.667 exceeds 0.5625, and the scale
            // becomes 1.5 × 0.84375 ≈ 1.27, so the large font gets size 101.
            fontScale *= 0.5625f / ((float) GameConfig.screenWidth / GameConfig.screenHeight);
        }
        // Each missing font is built on its own call, which then returns false, so one poll does
        // at most one generation.
        if(largeFont == null){
            largeFont = createFont("Font.ttf",80.0f * fontScale, borderWidth * fontScale);
            return false;
        }
        if(mediumFont == null){
            mediumFont = createFont("Font.ttf",60.0f * fontScale, borderWidth * fontScale);
            return false;
        }
        if(smallFont == null){
            smallFont = createFont("Font.ttf",40.0f * fontScale, borderWidth * fontScale);
            return false;
        }
        return true;
    }

    /**
     * Unlike dispose, it skips fonts not built yet; the next loadFonts call builds all three again.
     */
    public static void release() {
        for (BitmapFont font : new BitmapFont[]{largeFont, smallFont, mediumFont})
            if (font != null) font.dispose();
        largeFont = null;
        smallFont = null;
        mediumFont = null;
    }
}
