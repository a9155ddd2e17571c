/*
 * A lazily created singleton that keeps the GameHost passed to init and that host's activity, then
 * calls the empty onReady hook. The ready field starts true and nothing here changes it.
 */
package app.services;

import com.animagames.catsweetdreams.MainActivity;

public class Initializer {
    private static Initializer instance = null;
    private GameHost host;
    private MainActivity activity;
    private boolean ready = true;

    public static Initializer getInstance() {
        if (instance == null)
            instance = new Initializer();
        return instance;
    }

    public void onReady() {
    }

    public void init(GameHost host) {
        this.host = host;
        this.activity = host.getActivity();
        onReady();
    }

    public boolean isReady() {
        return ready;
    }
}
