/*
 * Maps a scene id from 1 to 21 to a new screen instance, creating a fresh object on every call.
 * SceneQueue passes its pending scene ids here, and any id outside that range throws an Error.
 */
package scene2;

import app.puzzle.AdsNoticeScreen;
import app.puzzle.CollectionScreen;
import app.puzzle.CongratulationsScreen;
import app.puzzle.ConnectConfirmScreen;
import app.puzzle.DailyRewardScreen;
import app.puzzle.DifficultyScreen;
import app.puzzle.ExitConfirmScreen;
import app.puzzle.FirstTreasureScreen;
import app.puzzle.LevelCompleteScreen;
import app.puzzle.LevelScreen;
import app.puzzle.LevelSelectScreen;
import app.puzzle.LotteryScreen;
import app.puzzle.MainMenuScreen;
import app.puzzle.PauseScreen;
import app.puzzle.PuzzleScreen;
import app.puzzle.PuzzleTutorialScreen;
import app.puzzle.ReplayConfirmScreen;
import app.puzzle.ResultScreen;
import app.puzzle.ShopScreen;
import app.puzzle.StarMenuScreen;
import app.puzzle.ThanksScreen;

public class SceneFactory {

    public static SceneNode create(int scene) {
        // Ids are also hard-coded in SceneQueue, which falls back to 1 when the stack empties,
        // pushes 6 from 2 or 7, and switches 3 to 10 and 10 to 1, so renumbering a case means
        // changing those too.
        switch (scene) {
            case 1:
                return new MainMenuScreen();
            case 2:
                return new PuzzleScreen();
            case 3:
                return new LevelSelectScreen();
            case 4:
                return new LevelCompleteScreen();
            case 5:
                return new StarMenuScreen();
            case 6:
                return new PauseScreen();
            case 7:
                return new PuzzleTutorialScreen();
            case 8:
                return new CongratulationsScreen();
            case 9:
                return new CollectionScreen();
            case 10:
                return new DifficultyScreen();
            case 11:
                return new ShopScreen();
            case 12:
                return new LotteryScreen();
            case 13:
                return new ResultScreen();
            case 14:
                return new DailyRewardScreen();
            case 15:
                return new LevelScreen();
            case 16:
                return new FirstTreasureScreen();
            case 17:
                return new ReplayConfirmScreen();
            case 18:
                return new ExitConfirmScreen();
            case 19:
                return new ConnectConfirmScreen();
            case 20:
                return new AdsNoticeScreen();
            case 21:
                return new ThanksScreen();
            default:
                // An Error rather than an Exception, so catch(Exception) blocks do not stop it. Id
                // 0, which SceneQueue uses to mean no pending scene, also lands here.
                throw new Error("Неправильный тип сцены");
        }
    }

}
