/*
 * Loads game resources in stages, one stage per call. loadResources returns false until textures,
 * texture regions, fonts, music with sounds, and level packs are all ready, and unloadResources
 * clears them so they can be rebuilt.
 */
package app.resources;

import app.levels.LevelPack;
import app.textures.TextureLoader;

public final class ResourceLoader {

    public static boolean loadResources(){

        System.out.println("LOAD RESOURCES");

        if(!TextureLoader.loadTextures()){
            return false;
        }

        if(!TextureLoader.loadTextureRegions()){
            return false;
        }

        if(!Fonts.loadFonts()){
            return false;
        }

        // Returns false even after loading, so the next poll checks isMusicLoaded again and
        // retries if music failed.
        if(!Sounds.isMusicLoaded()){
            Sounds.loadMusic();
            Sounds.loadSounds();
            return false;
        }

        if(!LevelPack.loadAll()){
            return false;
        }

        return true;
    }

    public static void unloadResources() {
        LevelPack.reset();
        Fonts.release();
        Sounds.stopMusic();
        TextureLoader.unloadTextures();

    }
}
