/*
 * Three callbacks with no arguments and no results; each step's work lives in the implementing
 * class.
 */
package app.startup;

/**
 * The steps of StartupSequence that the main class performs.
 */
public interface StartupListener {
    void loadPreferences();

    void applyGdxSettings();

    void launchInitial();
}
