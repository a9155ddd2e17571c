/*
 * Mirrors the player's progress in Firebase Realtime Database under a per-player reference and
 * restores it on start-up. setPlayerId connects and fetches the stored record: a missing record is
 * written fresh, and an existing one can disable ads and, when it reports more stars than the
 * local save, overwrite local star counts. saveLevelProgress and saveInAppPurchase push changes as
 * they happen. All methods share the connected flag and the database reference set by
 * connectDatabase; failures are printed and swallowed.
 */
package app.services;

import a3.h_2;
import app.api.CloudSaveApi;
import app.game.SaveData;
import app.levels.LevelPacks;
import app.platform.Stats;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import java.util.HashMap;

public class CloudSave implements CloudSaveApi {
    private String playerId;
    private DatabaseReference database = null;
    /**
     * When false, saveLevelProgress reconnects and continues in the same call, while the other
     * public paths reconnect and return without doing their work.
     */
    private boolean connected = false;

    private void applyAdsDisabled(HashMap<String, Object> map) {
        try {
            // Any non-null value whose text parses to a non-zero int disables ads locally, so both
            // 1 and "1" count. A non-numeric value throws and is printed here without stopping the
            // level check that follows.
            if (map.get("ads_disabled") != null && Integer.parseInt(map.get("ads_disabled").toString()) != 0) {
                SaveData.getInstance().disableAds();
                System.out.println("Disable ads from DB");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void applyLevelCount(HashMap<String, Object> map) {
        // Remote stars win only when strictly greater: a stored level_count of 40 against 35 local
        // stars loads the levels, while 35 against 35 keeps local data. A missing level_count
        // throws, which loadPlayerData catches after the ads flag was already applied.
        if (Integer.parseInt(map.get("level_count").toString()) > SaveData.getInstance().getTotalStars()) {
            loadLevels(map);
            System.out.println("Load from DB");
        } else System.out.println("Not Load");
    }

    private void loadPlayerData(Object data) {
        System.out.println("Check player data");

        try {
            HashMap map = (HashMap) data;
            applyAdsDisabled(map);
            applyLevelCount(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchPlayerData() {
        if (!connected) {
            connectDatabase();
            return;
        }

        try {
            // The callback's b receives the snapshot. The object from its c() is taken as the
            // whole player record, and null means nothing is stored yet for this player. Errors
            // reach a, which ignores them.
            database.e().b(new h_2() {
                @Override
                public void a(a3.a_2 databaseError) {
                    // on failure
                }

                @Override
                public void b(DataSnapshot dataSnapshot) {
                    try {
                        Object data = dataSnapshot.c();
                        boolean exists = data != null;

                        if (!exists) {
                            System.out.println("Player not exist, store new");
                            storeNewPlayer();
                        } else {
                            System.out.println("Player exist, load");
                            loadPlayerData(data);
                        }
                        System.out.println("Initialized firebase api");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void connectDatabase() {
        try {
            if (Stats.getInstance().getPlayerId() == null) {
                connected = false;
                return;
            }

            // The reference is built from "players" and the id held by Stats, not from the
            // playerId field, so Stats must already have an id. A null id leaves connected false.
            database = FirebaseDatabase.b().e("players").j(Stats.getInstance().getPlayerId());
            connected = true;
            System.out.println("Database Initialized");
        } catch (Exception e) {
            e.printStackTrace();
            connected = false;
            System.out.println("Database Not Initialized");
        }
    }

    private void loadLevels(HashMap<String, Object> map) {
        try {
            if (map.containsKey("levels")) {
                System.out.println("Contains levels");

                HashMap levels = (HashMap) map.get("levels");

                // Only packs 0 to 2 are read, and for each only indices below
                // LevelPacks.getLevelCount. For example, levels.pack_1.level_4 holding 3 becomes
                // setStarsNoSave(1, 4, 3); other keys are ignored.
                for (int i = 0; i < 3; i++) {
                    String packName = "pack_" + i;

                    if (levels.containsKey(packName)) {
                        HashMap level = (HashMap) levels.get(packName);

                        for (int j = 0; j < LevelPacks.getLevelCount(i); j++) {
                            String levelName = "level_" + j;

                            if (level.containsKey(levelName)) {
                                SaveData.getInstance().setStarsNoSave(i, j, Integer.parseInt(level.get(levelName).toString()));
                                System.out.println("Load level " + i + " " + j);
                            }
                        }
                    }
                }
            }

            // Stars are set one by one without saving, then missing entries are filled and
            // everything is persisted in one saveAll. An exception part way through skips both,
            // leaving the earlier setStarsNoSave calls unsaved.
            SaveData.getInstance().fillMissingStars();
            SaveData.getInstance().saveAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveAdsDisabled() {
        if (!connected) return;

        try {
            database.j("ads_disabled").o(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveLevelCount() {
        if (!connected) return;

        try {
            // Keeps the stored level_count equal to the local total stars, the figure
            // applyLevelCount compares against on the next start.
            database.j("level_count").o(SaveData.getInstance().getTotalStars());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void storeNewPlayer() {
        storePlayerData();
    }

    @Override
    public void saveLevelProgress(int pack, int level, int stars) {
        if (!connected) {
            connectDatabase();
            // If the reconnect succeeds, this method still writes in the same call.
            if (!connected) return;
        }

        try {
            // The pack_<pack> and level_<level> keys match what loadLevels reads back; pack 2,
            // level 7 goes under "levels", "pack_2", "level_7".
            database
                    .j("levels")
                    .j("pack_" + pack)
                    .j("level_" + level)
                    .o(stars);

            saveLevelCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveInAppPurchase(String sku) {
        if (!connected) {
            connectDatabase();
            return;
        }

        // The ads flag is written before the per-sku counter, so it is stored even if the
        // transaction below fails.
        saveAdsDisabled();

        try {
            database
                    .j("inapps")
                    .j(sku)
                    .runTransaction(new Transaction.Handler(){

                        @Override
                        public void onComplete(a3.a_2 error, boolean committed, DataSnapshot snapshot) {
                            System.out.println("Transaction Saved");
                            System.out.println(playerId);
                        }

                        // Counts purchases per sku. No stored Integer yields 1, otherwise the
                        // stored value plus one, handed to d before Transaction.success. Any
                        // exception returns Transaction.a() instead.
                        @Override
                        public Transaction.Result doTransaction(MutableData currentData) {
                            try {
                                Integer currentValue = currentData.getValue(Integer.class);
                                if (currentValue == null) {
                                    currentData.d(1);
                                } else {
                                    currentData.d(currentValue + 1);
                                }

                                return Transaction.success(currentData);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return Transaction.a();
                            }
                        }});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
        connectDatabase();
        fetchPlayerData();
    }

    public void storePlayerData() {
        if (!connected) {
            connectDatabase();
            return;
        }

        try {
            // Only level_count is put in the map for a new player; levels and ads_disabled are
            // written by the other save methods.
            HashMap<String, Object> map = new HashMap<>();

            // add data to map
            map.put("level_count", SaveData.getInstance().getTotalStars());

            database.q(map);
            System.out.println("Stored player data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
