/*
 * Turns a relative asset path into an internal file handle, adding the android/assets/ prefix when
 * useAndroidAssets is true.
 */
package app.resources;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class Assets {
    public static boolean useAndroidAssets;

    public static FileHandle getFile(String path){
        Files files = Gdx.files;
        if(useAndroidAssets){
            path = "android/assets/" + path;
        }
        return files.internal(path);
    }
}
