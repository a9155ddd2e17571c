// Stand-in for Play Games' Player: a player with an id.
package com.google.android.gms.games;

/**
 * A class here; in Play Games, Player is an interface.
 */
public class Player {
    private final String playerId;

    public Player(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }
}
