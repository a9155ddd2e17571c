/*
 * Android entry point. It registers itself with the shared Play services manager, starts the
 * libGDX game with its host services and a default configuration, and hands the results of sign-in
 * activities back to that manager.
 */
package com.animagames.catsweetdreams;

import android.content.Intent;
import android.os.Bundle;

import app.game.MainGame;
import app.services.AnalyticsTracker;
import app.services.CloudSave;
import app.services.GameHost;
import app.services.PlayServicesManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before the game is built, so the manager already holds the activity when the game
        // first uses it.
        PlayServicesManager.getInstance().setActivity(this);
        initialize(new MainGame(new GameHost(this), PlayServicesManager.getInstance(),
                new CloudSave(), new AnalyticsTracker(this)), new AndroidApplicationConfiguration());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super first keeps the base class's own result handling; request codes other than
        // the two below are left to it.
        super.onActivityResult(requestCode, resultCode, data);

        // 1735: the sign-in screen; 12345: a sign-in resolution, after which sign-in is retried
        if (requestCode == 1735)
            PlayServicesManager.getInstance().handleSignInResult(data);
        else if (requestCode == 12345)
            PlayServicesManager.getInstance().signIn();
    }
}
