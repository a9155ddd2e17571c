/*
 * Bilingual interface text. Each constant is a two-element array with the Russian text at index 0
 * and the English text at index 1, so one index selects the same language across all constants.
 */
package app.resources;

public final class Strings {
    /**
     * The Russian entries use Cyrillic letters, which Fonts adds to its glyph set.
     */
    public static final String[] rate = new String[]{"Оценить", "Rate"};
    public static final String[] later = new String[]{"Позже", "Later"};
    public static final String[] doNotOffer = new String[]{"Не предлагать", "Do not offer"};
    public static final String[] ok = new String[]{"Ок","Ok"};
    public static final String[] selectDifficulty = new String[]{"Выберите сложность", "Select difficulty"};
    /**
     * The Russian text breaks onto two lines with \n while the English stays on one, so the line
     * count differs by language.
     */
    public static final String[] playForAds = new String[]{"Сыграть за\nпросмотр видео!",
            "Play for watching ads video!"};
    public static final String[] tryRoulette = new String[]{"Попробуйте сыграть в рулетку!", "Try roulette for free!"};
    public static final String[] play = new String[]{"Играть", "Play"};
    public static final String[] youGotReward = new String[]{"Вы получаете награду!", "You've got rewarded!"};
    public static final String[] dailyBonus = new String[]{"Ежедневная награда", "Daily bonus"};
    /**
     * Both entries contain a literal % sign; nothing in this class replaces it.
     */
    public static final String[] day = new String[]{"День %", "Day %"};
    public static final String[] rewardedShort = new String[]{"Получено!", "Rewarded!"};

    public static final String[] needHelp = new String[]{"Нужна помощь?", "Need help?"};
    public static final String[] untangleLevel = new String[]{"Распутать уровень за просмотр рекламного видео",
            "Untangle the level for watching an advertising video"};
    public static final String[] orForCoins = new String[]{"Или за монеты", "Or for coins"};
    public static final String[] video = new String[]{"Видео", "Video"};

    /**
     * The + operators join the pieces into one string per language, so the array still holds
     * exactly two entries; both break the line after the first word.
     */
    public static final String[] congratulations = new String[]{"Поздравляем!\nВы набрали достаточно " +
            "звезд и пополнили свою коллекцию первым сокровищем!", "Congratulations!\nYou scored enough stars " +
            "and unlocked a new treasure for your collection!"};
    public static final String[] thanksForBuy = new String[]{"Спасибо за покупку!", "Thanks for buy!"};
    public static final String[] takeGiftCoins = new String[]{"Возьмите в подарок монеты для помощи на уровне!",
            "Take as a gift coins for help on the level!"};
    public static final String[] replayLevel = new String[]{"Начать уровень сначала?", "Replay level?"};
    public static final String[] exitToMenu = new String[]{"Выйти в меню?", "Exit to menu?"};

    public static final String[] notAvailable = new String[]{"Не доступно", "Not available"};
    /**
     * Both texts are long single lines with no \n, unlike the shorter labels that split by hand.
     */
    public static final String[] connectPlayServices = new String[]{"Подключитесь к игровым сервисам для надежного " +
            "сохранения игрового прогресса и прочих полезных функций!",
            "You need to connect play services for reliable progress save and other features!"};
    public static final String[] tapToUnlock = new String[]{"Нажмите чтобы открыть!", "Tap to unlock!"};

    public static final String[] yourCoins = new String[]{"Ваше золото:", "Your coins:"};
    public static final String[] bonus = new String[]{"Бонус", "Bonus"};
    public static final String[] makePurchaseDisableAds = new String[]{"Совершите любую покупку чтобы отключить рекламу между уровнями!",
            "Make any purchase to disable ads between levels!"};


    public static final String[] zoomCameraOut = new String[]{"Отдалить камеру", "Zoom camera out"};
    public static final String[] zoomCamera = new String[]{"Масштабировать камеру", "Zoom camera"};
    public static final String[] zoomCameraIn = new String[]{"Приблизить камеру", "Zoom camera in"};
    /**
     * Both entries hold the same text, so either index gives the same label.
     */
    public static final String[] adSettings = new String[]{"Ad Settings", "Ad Settings"};
    /**
     * The Russian label is abbreviated and split over two lines, unlike the English one.
     */
    public static final String[] privacyPolicy = new String[]{"Политика\nконфиденц.", "Privacy Policy"};
    public static final String[] continueText = new String[]{"Продолжить", "Continue"};
}
