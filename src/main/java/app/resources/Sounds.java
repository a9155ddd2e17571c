/*
 * Keeps the game's music and sound effects in static fields and plays them only while sound is on
 * and test mode is off. loadMusic and loadSounds fill the fields, and ResourceLoader polls
 * isMusicLoaded to know when to call them. Effects go through playSoundWithVolume, which checks
 * isSoundEnabled. currentMusic is the track actually started, kept separate from backgroundMusic,
 * and playMusic, pauseMusic, resumeMusic and setSoundEnabled coordinate through it. Failures while
 * playing or pausing are caught and printed, not thrown.
 */
package app.resources;

import app.game.GameConfig;
import app.game.SaveData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.ArrayList;

public final class Sounds {
    public static Music backgroundMusic;
    /**
     * The track playing now. playMusic compares against it to avoid restarting the same track, and
     * null means nothing is playing.
     */
    private static Music currentMusic;

    private static ArrayList<Sound> catchSounds;
    private static ArrayList<Sound> starSounds;

    public static Sound buttonSound;
    public static Sound clickSound;
    public static Sound levelCompletedSound;
    public static Sound coinsSound;
    public static Sound treasureSound;

    /**
     * Starts true; setSoundEnabled changes it, and GameConfig.testMode also mutes through
     * isSoundEnabled.
     */
    private static boolean soundEnabled;

    static {
        soundEnabled = true;
    }

    public static void dispose(){
        try {
            buttonSound.dispose();
            clickSound.dispose();
            coinsSound.dispose();
            levelCompletedSound.dispose();
            treasureSound.dispose();

            backgroundMusic.dispose();
            for (int i = 0; i < catchSounds.size(); i++) {
                catchSounds.get(i).dispose();
            }
            for (int i = 0; i < starSounds.size(); i++) {
                starSounds.get(i).dispose();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Every field is set to null afterwards, so isMusicLoaded reports false and a null
        // treasureSound lets loadSounds run again.
        buttonSound = null;
        clickSound = null;
        treasureSound = null;
        coinsSound = null;
        levelCompletedSound = null;
        backgroundMusic = null;
        catchSounds = null;
        starSounds = null;
        currentMusic = null;
    }

    public static boolean isSoundEnabled() {
        return soundEnabled && !GameConfig.testMode;
    }

    private static void loadCatchSounds(){
        catchSounds = new ArrayList<Sound>();
        // Loads Catch1.ogg to Catch10.ogg into indices 0 to 9.
        for (int i = 0; i < 10; i++) {
            catchSounds.add(Gdx.audio.newSound(Assets.getFile("sound/Catch" + (i + 1) + ".ogg")));
        }
    }

    /**
     * On failure backgroundMusic stays null, so ResourceLoader calls this and loadSounds again on
     * its next poll; loadSounds keeps the sounds it has made.
     */
    public static void loadMusic() {
        try {
            System.out.println("Load Music");
            backgroundMusic = Gdx.audio.newMusic(
                    Assets.getFile("music/Background.ogg")
            );
        }catch (Exception e){
            backgroundMusic = null;
            e.printStackTrace();
        }
    }

    /**
     * One failing file skips every sound after it in this order, leaving those fields null.
     * Once the last one, treasureSound, exists, all are kept as they are.
     */
    public static void loadSounds() {
        if (treasureSound != null) return;
        try{
            loadCatchSounds();
            loadStarSounds();
            levelCompletedSound = Gdx.audio.newSound(Assets.getFile("sound/LevelCompleted.ogg"));
            clickSound = Gdx.audio.newSound(Assets.getFile("sound/Click.ogg"));
            buttonSound = Gdx.audio.newSound(Assets.getFile("sound/Button.mp3"));
            coinsSound = Gdx.audio.newSound(Assets.getFile("sound/Coins.ogg"));
            treasureSound = Gdx.audio.newSound(Assets.getFile("sound/Treasure.mp3"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static void loadStarSounds(){
        starSounds = new ArrayList<Sound>();
        // Loads Star1.ogg to Star3.ogg into indices 0 to 2.
        for (int i = 0; i < 3; i++) {
            starSounds.add(Gdx.audio.newSound(Assets.getFile("sound/Star" + (i + 1) + ".ogg")));
        }
    }

    public static boolean isMusicLoaded() {
        return backgroundMusic != null;
    }

    public static void pauseMusic(){
        if(currentMusic != null){
            try {
                currentMusic.pause();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public static void playCatchSound(int soundIndex){
        // Only indices that are too high are clamped: with ten catch sounds, index 12 plays index
        // 9.
        if(soundIndex > catchSounds.size() - 1){
            soundIndex = catchSounds.size() - 1;
        }
        playSoundWithVolume(
                catchSounds.get(soundIndex),
                0.3f
        );
    }

    public static void playMusic(Music music) {
        if(!isSoundEnabled()){
            return;
        }
        try {
            if(currentMusic != null){
                // Asking for the track already playing returns early, so it keeps its position
                // instead of restarting.
                if(currentMusic == music){
                    return;
                }
                currentMusic.stop();
            }
            // Passing null stops the old track and leaves currentMusic null.
            if(music != null){
                music.setLooping(true);
                music.setVolume(0.7f);
                music.play();
            }
            currentMusic = music;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void playRandomCatchSound(){
        // Math.random stays below 1, so with ten sounds the index falls between 0 and 9.
        int catchSoundIndex = (int)Math.floor(Math.random() * catchSounds.size());
        playCatchSound(catchSoundIndex);
    }

    public static void playSound(Sound sound){
        playSoundWithVolume(sound, 1.0f);
    }

    public static void playSoundWithVolume(Sound sound, float volume){
        if(!isSoundEnabled()){
            return;
        }
        try {
            sound.play(volume);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void playStarSound(int soundIndex){
        // With three star sounds, index 5 is lowered to 2.
        if(soundIndex > starSounds.size() - 1){
            soundIndex = starSounds.size() - 1;
        }
        playSoundWithVolume(
                starSounds.get(soundIndex),
                0.75f
        );
    }

    /**
     * backgroundMusic is stopped and released, and cleared even if that throws, which makes the
     * loader reload music. currentMusic keeps its old value.
     */
    public static void stopMusic(){
        if(backgroundMusic != null){
            try {
                backgroundMusic.stop();
                backgroundMusic.dispose();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        backgroundMusic = null;
    }

    public static void resumeMusic() {
        try
        {
            // A paused track continues from where pauseMusic left it; otherwise background music
            // is started fresh through playMusic, which checks isSoundEnabled.
            if(currentMusic != null){
                System.out.println("Resume - continue music");
                currentMusic.play();
            }else if(backgroundMusic != null){
                System.out.println("Resume - play new music");
                playMusic(backgroundMusic);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void setSoundEnabled(boolean enabled, boolean saveChanges) {
        try{
            // The flag is set before playMusic reads it through isSoundEnabled. Disabling clears
            // currentMusic, so enabling later starts the track again rather than returning early.
            soundEnabled = enabled;
            if(!enabled){
                if(currentMusic != null){
                    currentMusic.stop();
                    currentMusic = null;
                }
            }else{
                playMusic(backgroundMusic);
            }
            if(saveChanges) {
                SaveData.getInstance().saveSound();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onPause() {
        pauseMusic();
    }
}
