/*
 * Implemented by the host; Stats and InAppStore forward to it, and MainGame calls signIn once
 * during start-up.
 */
package app.api;

/**
 * Sign-in, achievements and in-app purchases of the host's play services.
 */
public interface PlayServicesApi {
    boolean isSignedIn();

    void showAchievements();

    void startSignIn();

    void updateAchievements();

    String getPlayerId();

    void purchaseInApp(String sku);

    void signIn();
}
