/*
 * Handles Google Play Games sign-in, achievements and Play Billing for one activity through a
 * single shared instance, so setActivity must be called before any path can work. Sign-in tries
 * silentSignIn when a previous account exists and otherwise opens the explicit sign-in screen,
 * whose result comes back through handleSignInResult. Either success loads the current Player,
 * after which onPlayerLoaded fills playerId, creates the achievements client, refreshes Stats and
 * connects billing. Purchases reported to the billing listener b are consumed and passed on to
 * InAppStore.
 */
package app.services;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.animagames.catsweetdreams.MainActivity;
import com.animagames.catsweetdreams.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import s.f_2;
import s.h_2;

import app.api.PlayServicesApi;
import app.game.SaveData;
import app.platform.InAppStore;
import app.platform.Stats;

public class PlayServicesManager implements PlayServicesApi, f_2 {
    private static PlayServicesManager instance = null;

    private MainActivity activity;
    private GoogleSignInClient signInClient;
    private GoogleSignInAccount account;
    private Player player;
    private AchievementsClient achievementsClient;
    private AchievementBuffer achievementBuffer;
    /**
     * Null until a Player is loaded, so getPlayerId returns null before that.
     */
    private String playerId = null;
    private BillingClient billingClient;
    /**
     * Stops signInSilently from starting a second attempt while one is pending. The silent path
     * and startSignInIntent set it; the silent completion listener and handleSignInResult clear
     * it.
     */
    private boolean signingIn = false;
    private boolean gpsChecking = false;

    private PlayServicesManager() {
    }

    /**
     * Does nothing when already signed in, when an attempt is pending, or when Play Services is
     * unavailable. Otherwise it tries the silent path if a previous account exists and the sign-in
     * screen if not.
     */
    private void signInSilently() {
        if (activity == null) return;

        // we check if already signed, we can start signing if havent requested
        if (!signingIn && !isSignedIn()) {
            gpsChecking = true;

            // We check if is even available
            System.out.println("CHECK GPS AVAILABLE");

            if (!isGpsAvailable()) {
                return;
            }

            // We check if previously signed

            System.out.println("CHECK PREVIOUSLY SIGNED GPS");

            if (isPreviouslySignedIn()) {
                System.out.println("PREVIOUSLY SIGNED GPS");

                System.out.println("SILENT CONNECT GPS");

                account = GoogleSignIn.getLastSignedInAccount(activity);
                signInClient = GoogleSignIn.getClient(activity,
                        GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);

                signingIn = true;

                // TRY TO CONNECT
                Task<GoogleSignInAccount> accountData = signInClient.silentSignIn();

                // Registered with the activity, so this callback arrives on the main thread even
                // though signIn starts the attempt on a worker thread.
                accountData.addOnCompleteListener(activity, new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            System.out.println("SILENT CONNECTED GPS");

                            account = task.getResult();
                            loadPlayerData();
                        } else {
                            // A failed silent attempt falls back to the explicit sign-in screen.
                            startSignInIntent();
                            if (task.getException() != null)
                                task.getException().printStackTrace();
                        }

                        // This runs after startSignInIntent has set signingIn, so the flag ends
                        // false even while the explicit screen is open.
                        signingIn = false;
                    }
                });
            } else startSignInIntent();
        }
    }

    private boolean isPreviouslySignedIn() {
        if (activity == null) return false;

        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    private boolean isGpsAvailable() {
        if (activity == null) return false;

        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }

    public static PlayServicesManager getInstance() {
        if (instance == null)
            instance = new PlayServicesManager();
        return instance;
    }

    /**
     * These are string resource ids; unlockAchievement resolves each one through
     * activity.getString before passing it to Play Games.
     */
    private ArrayList<Integer> getAchievementIds() {
        ArrayList<Integer> achievementIds = new ArrayList<>();
        achievementIds.add(R.string.achievement_sweet_dreams_i);
        achievementIds.add(R.string.achievement_sweet_dreams_ii);
        achievementIds.add(R.string.achievement_sweet_dreams_iii);
        achievementIds.add(R.string.achievement_sweet_dreams_iv);
        achievementIds.add(R.string.achievement_sweet_dreams_v);
        achievementIds.add(R.string.achievement_sweet_dreams_vi);
        achievementIds.add(R.string.achievement_sweet_dreams_vii);
        achievementIds.add(R.string.achievement_sweet_dreams_viii);
        return achievementIds;
    }

    /**
     * Receives purchase updates because initBillingClient registers this object as the
     * BillingClient listener. On OK with a non-null list, each purchase goes to handlePurchase,
     * and a cancel is only logged. An already-owned item triggers consumeInAppPurchases, so owned
     * purchases are consumed and can be bought again. Any other result is ignored.
     */
    @Override
    public void b(BillingResult billingResult,
                  List<Purchase> purchases) {

        System.out.println("Purchases updated " + billingResult.b());

        if (billingResult.b() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.b() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            System.out.println("user cancelled");
        } else if (billingResult.b() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            System.out.println("Item already owned, try to consume");
            consumeInAppPurchases();
        }
    }

    private void consumePurchase(final Purchase purchase) {
        System.out.println("Consume purchase");

        // The builder is given purchase.d() before being finished with a().
        s.b_2 consumeParams =
                s.b_2.b()
                        .b(purchase.d())
                        .a();

        billingClient.consumeAsync(consumeParams, new s.c_2() {
            @Override
            public void a(BillingResult billingResult,
                          String purchaseToken) {
                // The result is only printed; InAppStore.consume is then called with the first
                // entry of purchase.b().
                System.out.println("Consume result " + billingResult.b());
                InAppStore.getInstance().consume(purchase.b().get(0));
            }
        });
    }

    private void handlePurchase(Purchase purchase) {
        System.out.println("Handle purchase " + purchase.b().get(0));
        System.out.println("Purchase state " + purchase.c());

        // Only purchases whose c() equals PurchaseState.PURCHASED are consumed; other states are
        // only logged.
        if (purchase.c() == Purchase.PurchaseState.PURCHASED) {
            consumePurchase(purchase);
        }
    }

    private void initAchievementsClient() {
        if (!isSignedIn()) return;

        // The client is bound to the signed-in account, and the achievement list is loaded right
        // away.
        achievementsClient = Games.getAchievementsClient(activity, account);
        loadAchievements();
    }

    private void initBillingClient() {
        // Passing this to setListener is what routes purchase updates into b. Each call builds and
        // connects a new client, replacing the previous one.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .b()
                .a();

        // The connection callbacks only read the result and keep nothing, so purchaseInApp checks
        // the client state itself before buying.
        s.a_2 stateListener = new s.a_2() {
            @Override
            public void a(BillingResult billingResult) {
                billingResult.b();
            }

            @Override
            public void b() {
            }
        };
        billingClient.startConnection(stateListener);
    }

    @Override
    public boolean isSignedIn() {
        // Both are needed because signInClient is set as soon as an attempt starts, while player
        // is set only after getCurrentPlayer succeeds.
        return signInClient != null && player != null;
    }

    private void loadPlayerId() {
        if (isSignedIn()) {
            playerId = player.getPlayerId();
            System.out.println("ID: " + playerId);
        }
    }

    private void launchBillingFlow(SkuDetails skuDetails) {
        System.out.println("Launch billing flow");

        BillingFlowParams billingFlowParams = BillingFlowParams.a()
                .setSkuDetails(skuDetails)
                .a();
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    private void loadAchievements() {
        if (achievementsClient == null) return;

        // Passing false lets Play Games answer from its cache instead of forcing a reload; the
        // buffer is kept only on success.
        achievementsClient.load(false).addOnCompleteListener(new OnCompleteListener<AnnotatedData<AchievementBuffer>>() {
            @Override
            public void onComplete(Task<AnnotatedData<AchievementBuffer>> task) {
                System.out.println("LOADED ACHIEVEMENTS BUFFER: " + task.isSuccessful());

                if (task.isSuccessful()) {
                    achievementBuffer = task.getResult().get();
                }
            }
        });
    }

    @Override
    public void showAchievements() {
        try {
            if (achievementsClient != null) {
                // Nothing is shown until initAchievementsClient has run, which happens only after
                // a Player is loaded.
                achievementsClient
                        .getAchievementsIntent()
                        .addOnSuccessListener(new OnSuccessListener<Intent>() {

                            @Override
                            public void onSuccess(Intent intent) {
                                try {
                                    // request code of the achievements screen
                                    activity.startActivityForResult(intent, 1736);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadPlayerData() {
        if (activity == null) return;

        System.out.println("LOAD GPS DATA");
        // Uses the account field, filled by the silent or explicit path just before this call. A
        // failure is logged and leaves player null, so isSignedIn stays false.
        Games.getPlayersClient(activity, account).getCurrentPlayer().addOnCompleteListener(activity, new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                if (task.isSuccessful()) {
                    System.out.println("GPS DATA LOADED");

                    player = task.getResult();
                    onPlayerLoaded();
                } else {
                    System.out.println("GPS DATA LOAD ERROR");
                    if (task.getException() != null)
                        task.getException().printStackTrace();
                }
            }
        });
    }

    /**
     * playerId and the achievements client both depend on player, set just before this call;
     * billing is connected last.
     */
    private void onPlayerLoaded() {
        loadPlayerId();
        initAchievementsClient();
        Stats.getInstance().refresh();
        initBillingClient();
    }

    public void consumeInAppPurchases() {
        // Queries owned "inapp" purchases and consumes every one; b calls this when the store
        // reports an item as already owned.
        if (billingClient != null)
            billingClient.queryPurchasesAsync(s.g_2.a()
                    .b("inapp")
                    .a(), new s.e_2() {
                @Override
                public void a(BillingResult billingResult,
                              List<Purchase> purchaseList) {
                    for (int i = 0; i < purchaseList.size(); i++)
                        consumePurchase(purchaseList.get(i));
                }
            });
    }

    @Override
    public void startSignIn() {
        // Posted to the UI thread because startSignInIntent starts an activity.
        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        startSignInIntent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * Sets signingIn before launching so signInSilently will not start a parallel attempt. A new
     * sign-in client with the games sign-in options replaces any previous one.
     */
    private void startSignInIntent() {
        if (activity == null) return;

        signingIn = true;
        try {
            signInClient = GoogleSignIn.getClient(activity,
                    GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
            Intent intent = signInClient.getSignInIntent();
            // request code of the sign-in screen
            activity.startActivityForResult(intent, 1735);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void signIn() {
        // The silent path runs on a new thread; its Task callbacks come back on the main thread
        // through the activity-bound listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                signInSilently();
            }
        }).start();
    }

    /**
     * Takes the Intent returned from the sign-in screen. Success stores the account and loads the
     * player, while a failure whose status carries a resolution starts that resolution flow
     * instead.
     */
    public void handleSignInResult(Intent data) {
        signingIn = false;

        System.out.println("SIGNED GPS EXPLICITLY");

        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result.isSuccess()) {
            account = result.getSignInAccount();
            loadPlayerData();
        } else {
            try {
                if (result.getStatus().hasResolution()) {
                    result.getStatus().startResolutionForResult(activity, 12345);
                    System.out.println("RESOLUTION");
                } else System.out.println("NO RESOLUTION");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void unlockAchievement(int id, int nSteps) {
        try {
            // Skipped without error until the achievements client exists.
            if (achievementsClient == null) return;

            String achievement = activity.getString(id);
            // setSteps sets an incremental achievement's progress to an absolute value, so
            // repeated calls with the same count change nothing.
            achievementsClient.setSteps(achievement, nSteps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateAchievements() {
        if (!isSignedIn()) return;

        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Every achievement gets the same step count: with 27 total stars, all
                        // eight are set to 27 steps, and each unlocks once that count meets its
                        // own target.
                        ArrayList<Integer> achievementIds = getAchievementIds();
                        int starsCount = SaveData.getInstance().getTotalStars();

                        for (int i = 0; i < achievementIds.size(); i++) {
                            unlockAchievement(achievementIds.get(i), starsCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    public void purchaseInApp(String name) {
        // Buying needs a client that exists and passes b(). Otherwise a new client is built and
        // this request is not kept, so nothing is bought on this call.
        if (billingClient != null && billingClient.b()) {
            System.out.println("Buy in app " + name);

            ArrayList<String> skuList = new ArrayList<>();
            skuList.add(name);

            SkuDetailsParams params = SkuDetailsParams.c()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .a();

            // Only the first returned SkuDetails is used to launch the purchase flow; an empty
            // list launches nothing.
            billingClient.querySkuDetailsAsync(params, new h_2() {
                @Override
                public void a(BillingResult billingResult, List<SkuDetails> skuList) {
                    System.out.println("Sku details response " + billingResult.b() + " " + skuList.size());
                    if (skuList.size() > 0)
                        launchBillingFlow(skuList.get(0));
                }
            });
        } else {
            initBillingClient();
        }
    }
}
