/*
 * Host-side store for level stars and purchased skus; setPlayerId tells it which player they
 * belong to.
 */
package app.api;

/**
 * Stores the player's progress and purchases in the cloud.
 */
public interface CloudSaveApi {
    void saveLevelProgress(int pack, int level, int stars);

    void saveInAppPurchase(String sku);

    void setPlayerId(String playerId);
}
