package app.puzzle;

import app.game.GameBalance;
import app.game.SaveData;
import app.resources.Fonts;
import app.resources.Strings;
import game.effects.PulseEffect;
import game.groups.ActorGroup;
import game.ui.Actor;
import game.ui.FadingButton;
import game.ui.TextLabel;
import app.textures.Atlas;
import app.textures.ButtonRegions;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;
import app.platform.InAppStore;

/**
 * Scene 11. initBackButton must run before initFreeButton, because the free button moves the back
 * button aside.
 */
public class ShopScreen extends SceneNode {
    public ShopScreen() {
        // Указываем номер сцены
        index = 11;

        // Добавляем фон
        addChild(new BackgroundSprite());

        // Добавляем название магазина
        initShopTitle();

        // Добавляем предметы магазина
        initProducts();

        // Добавляем кнопку возврата
        initBackButton();

        // Отображаем количество золота
        initGoldLabel();

        // Добавляем кнопку бесплатного бонуса
        initFreeButton();
    }

    /**
     * Производит покупку указанного продукта
     * @param product идентификатор приобретаемого продукта
     */
    private void purchase(String product) {
        // Any exception from the billing call is printed and swallowed, so a failed purchase
        // leaves the scene running. The coin label picks up changes through updateGoldLabel
        // polling.
        try {
            InAppStore.getInstance().purchase(product);
        } catch (Exception e) {
            // Выводим текст ошибки
            e.printStackTrace();
        }
    }

    /**
     * With ads disabled, freeGoldButton stays null, and act checks for that.
     */
    private void initFreeButton() {
        // Если реклама отключена - кнопку бонуса не показываем
        if (SaveData.getInstance().isAdsDisabled()) return;

        // Добавляем кнопку бонуса
        freeGoldButton = new FadingButton(ButtonRegions.wideButton);
        addChild(freeGoldButton);

        // Задаём размеры и расположение кнопки
        freeGoldButton.setWidthKeepAspect(0.32f);
        freeGoldButton.setCenterWithShake(0.475f, 0.92f, true);
        freeGoldButton.showTextAt(Fonts.mediumFont, Strings.bonus[0], 0.42f);

        // Добавляем иконку на кнопку
        freeGoldButton.addActor(Atlas.achievementsIcon, 0.2f, 0.85f, 0.2f);

        // Если кнопка возврата была создана ранее - смещаем её
        if (backButton != null) backButton.setCenterXRelative(0.18f);
    }

    private void initBackButton() {
        // Создаём и добавляем кнопку возврата
        addChild(backButton = new FadingButton());
        backButton.setRegion(ButtonRegions.numberRegion(5));

        // Задаём размеры и расположение кнопки
        backButton.setWidthKeepAspect(0.18f);
        backButton.setCenterWithShake(0.5f, 0.92f, true);
        backButton.showScaledRegion(ButtonRegions.backIcon, 0.5f, 0.5f, 0.45f);
    }

    /**
     * One row per product id; buyButtons has the same length and index as productIds.
     */
    private void initProducts() {
        // Создаём массив кнопок
        productIds = new String[] {"id_gold_1", "id_gold_3", "id_gold_5", "id_gold_10", "id_gold_20"};
        buyButtons = new FadingButton[productIds.length];

        // Добавляем все продукты
        for (int i = 0; i != productIds.length; i++) {
            // Определяем смещение в столбце
            // Row y = i * 0.14 + 0.22, which gives 0.22, 0.36, 0.50, 0.64 and 0.78 for the five
            // products.
            final float rowY = i * 0.14f + 0.22f;

            // Показываем иконку золота
            Actor coin = new Actor();
            addChild(coin);
            coin.setRegion(Atlas.coinIcon);
            coin.fitWithin(0.17f, 0.12f);

            // Задаём положение иконки
            coin.setCenterRelative(0.15f, rowY);

            // Показываем надпись с количеством добавляемых монет
            TextLabel label = new TextLabel(Fonts.largeFont, "x" + GameBalance.getBonusCoins(productIds[i]));
            addChild(label);

            // Задаём цвет надписи
            label.setColor(-50695169);

            // Задаём положение надписи
            label.setCenterRelative(0.36f, rowY);

            // Получаем дополнительное количество
            int bonusAmount = GameBalance.getCoinAmount(productIds[i]);

            // Если оно имеется - отображаем его
            if (bonusAmount > 0 && i > 0) {
                // Пишем надпись с дополнительным количеством
                TextLabel discountLabel = new TextLabel(Fonts.smallFont, "(x" + bonusAmount + ")");
                addChild(discountLabel);

                // Задаём цвет надписи
                discountLabel.setColor(-5488641);

                // Задаём положение надписи
                discountLabel.setCenterRelative(0.4f, rowY + 0.05f);

                // Добавляем ленточку
                Actor ribbon = new Actor(Atlas.ribbon);
                discountLabel.addChild(ribbon);
                ribbon.setWidthKeepAspect(1.25f);
                // Height is scaled after the aspect-keeping width, so the ribbon is squashed to a
                // quarter: 40 high becomes 10.
                ribbon.setHeight(ribbon.getHeight() * 0.25f);
                ribbon.setCenterRelative(0.5f, 0.5f);
                ribbon.rotateBy(-10);
                ribbon.setColor(-5488641);
            }

            // Добавляем кнопку покупки
            buyButtons[i] = new FadingButton();
            buyButtons[i].setRegion(ButtonRegions.wideButton);
            addChild(buyButtons[i]);

            // Задаём размеры и позицию кнопки
            buyButtons[i].fitWithin(0.4f, 0.16f);
            buyButtons[i].setCenterWithShake(0.72f, rowY, true);

            // Показываем надпись с ценой кнопки
            buyButtons[i].showTextAt(Fonts.largeFont, GameBalance.getPriceText(productIds[i]), 0.47f);
        }
    }

    /**
     * Ends with updateGoldLabel. lastGold starts at -1, so the first call writes the text unless
     * the coin count is -1.
     */
    private void initGoldLabel() {
        // Создаём и добавляем надпись количества золота
        goldLabel = new TextLabel(Fonts.largeFont, "");
        goldLabel.setColor(-50695169);
        addChild(goldLabel);

        // Показываем подпись к количеству монет
        TextLabel label = addLabel(Fonts.smallFont, Strings.yourCoins[0], 0.78f, 0.865f);

        // Задаём цвет надписи
        label.setColor(-50695169);

        // Добавляем значок золота перед текущим количеством
        addActor(Atlas.coinIcon, 0.1f, 0.85f, 0.92f);

        // Задаём текущее количество золота
        updateGoldLabel();
    }

    private void initShopTitle() {
        // Создаём заглавие магазина и добавляем его
        addChild(shopSign = new ActorGroup());
        shopSign.setRegion(ButtonRegions.wideButton);

        // Устанавливаем размеры заглавия и начальное расположение
        shopSign.setWidthKeepAspect(0.6f);
        shopSign.setCenterRelative(0.5f, -0.1f);
        shopSign.setPosY(-shopSign.getHeight());
        shopSign.rotateBy(-5);

        // Добавляем текстовую надпись заглавия
        TextLabel label;
        shopSign.addChild(label = new TextLabel(Fonts.largeFont, "Магазин"));

        // Задаём положение текстовой надписи
        label.setCenterRelative(0.5f, 0.45f);

        // Задаём скорость покачивания
        shopSign.setSwaySpeed(0.05f);

        // Пульсация подложки заглавия
        shopSign.insertAction(new PulseEffect(shopSign, 0.001f, 0.01f), true);
    }

    /**
     * Обновить количество отображаемых монет
     */
    private void updateGoldLabel() {
        // Если количество монет не изменилось - ничего не делаем
        if (lastGold == SaveData.getInstance().getCoins()) return;

        // Запоминаем новое количество золота
        lastGold = SaveData.getInstance().getCoins();

        // Задаём новое количество золота и расположение надписи
        goldLabel.setText("" + SaveData.getInstance().getCoins());
        // The position is set again each time the text changes.
        goldLabel.setCenterRelative(0.72f, 0.92f);
    }

    /**
     * Buttons are checked independently. Several presses in one frame each trigger their own
     * action, and the bonus button pushes scene 20.
     */
    @Override
    public void act() {
        super.act();

        // Если нажата кнопка бесплатного бонуса
        if (freeGoldButton != null && freeGoldButton.isInteractive()) {
            // Открываем сцену 20
            SceneQueue.getInstance().requestPush(20);
        }

        // Если нажата кнопка возврата - закрываем магазин
        if (backButton.isInteractive()) SceneQueue.getInstance().requestPop();

        // Проверяем нажатие кнопок покупок
        for (int i = 0; i != buyButtons.length; i++) {
            // Если нажата кнопка покупки - производим покупку
            if (buyButtons[i].isInteractive()) purchase(productIds[i]);
        }

        // Обновляем надпись количества золота
        updateGoldLabel();
    }

    /**
     * Кнопка бесплатного золота
     */
    private FadingButton freeGoldButton;

    /**
     * Кнопка возврата
     */
    private FadingButton backButton;

    /**
     * Идентификаторы продуктов
     */
    private String[] productIds;

    /**
     * Надпись количества золота
     */
    private TextLabel goldLabel;

    /**
     * Предыдущее значение количества монет
     */
    private int lastGold = -1;

    /**
     * Кнопки покупки предметов
     */
    private FadingButton[] buyButtons;

    /**
     * Заглавие магазина
     */
    private ActorGroup shopSign;
}
