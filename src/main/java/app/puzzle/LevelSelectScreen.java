/*
 * Shows a paged grid of level buttons, nine per page in a 3×3 layout, each with three stars dimmed
 * past the stars earned. Levels beyond the one after the last starred level are locked. Every
 * level button is built once, but only the current page's buttons are attached as children;
 * showPage swaps them and tracks them in pageButtons. Each frame, act starts a tapped level
 * through SaveData and routes the navigation buttons to SceneQueue, while updateNavigation pages
 * and enables the arrows.
 */
package app.puzzle;

import java.util.ArrayList;

import app.game.SaveData;
import app.levels.LevelPacks;
import app.resources.Fonts;
import app.resources.Sounds;
import app.textures.Atlas;
import app.textures.ButtonRegions;
import game.buttons.NavButton;
import game.ui.Actor;
import game.ui.FadingButton;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

public class LevelSelectScreen extends SceneNode {

    private ArrayList<FadingButton> levelButtons = new ArrayList<FadingButton>();
    private ArrayList<FadingButton> pageButtons = new ArrayList<FadingButton>();

    private FadingButton prevButton;
    private FadingButton playButton;
    private FadingButton nextButton;
    private FadingButton backButton;
    private FadingButton helpButton;
    private FadingButton rateButton;

    /**
     * Replaced by buildLevelButtons from the level count before any page is shown.
     */
    private int pageCount = 3;
    private int currentPage = 0;

    public LevelSelectScreen() {
        this.index = 3;
        Sounds.playMusic(Sounds.backgroundMusic);

        BackgroundSprite backdrop = new BackgroundSprite();
        this.addChild(backdrop);

        this.buildLevelButtons();
        this.buildNavigation();
    }

    private int pageOfCurrentLevel() {
        int gameMode = SaveData.getInstance().getDifficulty();
        int lastStarred = SaveData.getInstance().getLastStarredIndex(gameMode);
        // Integer division maps the last starred index to its page; for example, index 20 falls on
        // page 2 (indices 18 to 26).
        return lastStarred / 9;
    }

    private void buildNavigation() {
        this.addChild(this.prevButton = new FadingButton());
        this.prevButton.setRegion(ButtonRegions.button());
        this.prevButton.setWidthKeepAspect(0.26f);
        this.prevButton.setCenterWithShake(0.2f, 0.75f, true);
        this.prevButton.showScaledRegion(ButtonRegions.arrowLeft, 0.5f, 0.5f, 0.45f);
        // Starts dimmed, but updateNavigation sets the correct arrow states on every frame.
        this.prevButton.setDisabledDimmed(true, true);

        this.addChild(this.nextButton = new FadingButton());
        this.nextButton.setRegion(ButtonRegions.button());
        this.nextButton.setWidthKeepAspect(0.26f);
        this.nextButton.setCenterWithShake(0.8f, 0.75f, true);
        this.nextButton.showScaledRegion(ButtonRegions.arrowRight, 0.5f, 0.5f, 0.45f);

        this.addChild(this.playButton = new FadingButton());
        this.playButton.setRegion(ButtonRegions.button());
        this.playButton.setWidthKeepAspect(0.28f);
        this.playButton.setCenterWithShake(0.5f, 0.75f, true);
        this.playButton.showScaledRegion(ButtonRegions.playIcon, 0.5f, 0.5f, 0.45f);

        this.addChild(this.rateButton = new FadingButton(ButtonRegions.button()));
        this.rateButton.setWidthKeepAspect(0.25f);
        this.rateButton.showScaledRegion(ButtonRegions.rateIcon, 0.45f, 0.5f, 0.475f);
        this.rateButton.setCenterWithShake(0.15f, 0.91f, true);

        // The back button pushes scene 9 in act.
        this.backButton = new NavButton(this, 0.45f);
        this.backButton.setCenterWithShake(0.5f, 0.91f, true);

        this.addChild(this.helpButton = new FadingButton());
        this.helpButton.setRegion(ButtonRegions.button());
        this.helpButton.setWidthKeepAspect(0.25f);
        this.helpButton.setCenterWithShake(0.85f, 0.91f, true);
        this.helpButton.showScaledRegion(ButtonRegions.helpIcon, 0.45f, 0.5f, 0.5f);
    }

    private void buildLevelButtons() {
        int gameMode = SaveData.getInstance().getDifficulty();
        // Rounds the page count up; for example, 20 levels give ceil(2.22) = 3 pages.
        this.pageCount = (int) Math.ceil(LevelPacks.getLevelCount(gameMode) / 9.0f);

        // levelButtons is indexed by level number, because showPage reads it with the absolute
        // index.
        for (int index = 0; index < this.pageCount * 9 && index < SaveData.getInstance().getLevelCountForMode(); ++index) {
            int slot = index % 9;
            FadingButton btn = new FadingButton();
            btn.setSlot(index);
            btn.setRegion(ButtonRegions.button());
            btn.setWidthKeepAspect(0.3f);
            // slot % 3 picks x 0.2, 0.5 or 0.8 and slot / 3 picks y 0.15, 0.35 or 0.55. For
            // example, slot 7 sits at (0.5, 0.55).
            btn.setCenterWithShake(slot % 3 * 0.3f + 0.2f, (float) Math.floor(slot / 3) * 0.2f + 0.15f, true);
            // The slot stores the 0-based level index that act passes to startLevel, while the
            // label shows it 1-based.
            btn.showText(Fonts.largeFont, "" + (index + 1));
            this.levelButtons.add(btn);

            int levelStars = SaveData.getInstance().getStars(gameMode, index);
            // The level right after the last starred one stays open. With last starred index 4,
            // levels 0 to 5 are enabled and 6 onward are dimmed.
            if (SaveData.getInstance().getLastStarredIndex(gameMode) + 1 < index) {
                btn.setDisabledDimmed(true, true);
            }

            for (int j = 0; j < 3; ++j) {
                Actor star = new Actor();

                star.setRegion(Atlas.starImage);
                btn.addChild(star);
                star.setWidthKeepAspect(0.35f);

                float cy = 0.0f;
                if (j == 1) {
                    cy = 0.1f;
                }
                // Stars sit at x 0.25, 0.5 and 0.75, with the middle one lower at 0.85.
                star.setCenterRelative(j * 0.25f + 0.25f, 0.75f + cy);

                // Stars past the earned count are half transparent; with 2 stars, only the third
                // is dimmed.
                if (j + 1 > levelStars) {
                    star.setAlpha(0.5f);
                }
            }
        }

        // Opens on the page holding the last starred level rather than on page 0.
        this.showPage(this.pageOfCurrentLevel());
    }

    private void showPage(int page) {
        // The page is clamped into 0 to pageCount - 1, so a too-large request shows the last page.
        if (page < 0) {
            page = 0;
        }

        if (page >= this.pageCount) {
            page = this.pageCount - 1;
        }

        this.currentPage = page;

        // The previous page's buttons are detached before the new page's buttons are attached.
        for (int l = 0; l < this.pageButtons.size(); ++l) {
            FadingButton button = this.pageButtons.get(l);
            this.removeChild(button);
        }

        this.pageButtons.clear();

        for (int index = page * 9; index < (page + 1) * 9; ++index) {
            // The last page can be partial; with 20 levels, page 2 attaches only indices 18 and
            // 19.
            if (index < SaveData.getInstance().getLevelCountForMode()) {
                FadingButton btn = this.levelButtons.get(index);
                this.addChild(btn);
                this.pageButtons.add(btn);
            }
        }
    }

    private void updateNavigation() {
        // Page changes happen before the arrow states are computed, so the arrows match the new
        // page in the same frame.
        if (this.prevButton.isInteractive()) {
            if (this.currentPage > 0) {
                this.showPage(this.currentPage - 1);
            }
        }

        if (this.nextButton.isInteractive()) {
            if (this.currentPage < this.pageCount - 1) {
                this.showPage(this.currentPage + 1);
            }
        }

        if (this.currentPage == 0) {
            this.prevButton.setDisabledDimmed(true, true);
        } else {
            this.prevButton.setDisabled(false);
        }

        // With a single page, both arrows end up disabled.
        if (this.currentPage == this.pageCount - 1) {
            this.nextButton.setDisabledDimmed(true, true);
        } else {
            this.nextButton.setDisabled(false);
        }
    }

    @Override
    public void act() {
        super.act();

        for (int index = 0; index < this.pageButtons.size(); ++index) {
            FadingButton btn = this.pageButtons.get(index);
            if (btn.isInteractive()) {
                int id = btn.getSlot();
                // Only this screen's visible page is scanned, so detached buttons from other pages
                // cannot start a level.
                SaveData.getInstance().startLevel(id);
            }
        }

        if (this.backButton.isInteractive()) {
            SceneQueue.getInstance().requestPush(9);
        }

        if (this.helpButton.isInteractive()) {
            SceneQueue.getInstance().requestPush(11);
        }

        if (this.playButton.isInteractive()) {
            SceneQueue.getInstance().requestSwitch(10);
        }

        if (this.rateButton != null && this.rateButton.isInteractive()) {
            SceneQueue.getInstance().requestPush(12);
        }

        // Runs last, after any scene requests from the buttons above.
        this.updateNavigation();
    }
}
