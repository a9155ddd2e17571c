/*
 * A lazily created singleton holding the billing api that MainGame sets during start-up. purchase
 * forwards a sku to it; consume, run once the host reports payment, credits the matching coins,
 * records the purchase and shows the result scene.
 */
package app.platform;

import app.api.PlayServicesApi;
import app.game.GameBalance;
import app.game.SaveData;
import app.puzzle.ResultScreen;
import com.badlogic.gdx.Gdx;
import scene2.SceneQueue;

/**
 * In-app purchases: purchase asks the billing api, consume credits a paid product. Without an api
 * a purchase does nothing.
 */
public class InAppStore {
    private static InAppStore instance;

    private PlayServicesApi api;

    public static InAppStore getInstance() {
        if (instance == null)
            instance = new InAppStore();

        return instance;
    }

    public void setApi(PlayServicesApi api) {
        this.api = api;
    }

    public void purchase(String sku) {
        if (api != null)
            api.purchaseInApp(sku);
    }

    /**
     * Called on the billing thread once a product is paid; the game state changes on the render
     * thread.
     */
    public void consume(final String sku) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // Coins come from GameBalance for this sku, and the same number goes to the result
                // screen.
                int coins = GameBalance.getBonusCoins(sku);
                SaveData.getInstance().earnCoins(coins);
                SaveData.getInstance().onAdsPurchased(sku);
                // Result type 1 and the coins are stored before scene 13 is requested, so they are
                // in place when it is built.
                ResultScreen.setResult(1, coins);
                SceneQueue.getInstance().requestPush(13);
            }
        });
    }
}
