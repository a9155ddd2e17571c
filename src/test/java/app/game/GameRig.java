/*
 * Gives each game test a freshly built MainGame with mocked host, play, cloud and analytics APIs,
 * and drives it frame by frame. start resets singletons and preferences, then waits for the first
 * scene. The gesture helpers only write static finger fields, which the mocked Input reads back on
 * every render. get and set reach private fields so tests can inspect scenes and reset managers.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import app.api.AnalyticsApi;
import app.api.CloudSaveApi;
import app.api.HostCallbacks;
import app.api.PlayServicesApi;
import app.resources.Assets;
import app.util.Bounds;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import game.ui.Actor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.List;
import scene2.SceneNode;
import scene2.SceneQueue;

/**
 * Shared set-up of the game tests: one HeadlessApplication per JVM (its loop is off, so only the
 * Gdx statics are used), the Mockito GL, a 720x1280 screen, and a scripted finger and back key.
 * A press is justTouched on its first frame only, as the backends report it.
 * MainGame is driven on the test thread, one render() per frame.
 */
public class GameRig {
    public static MainGame game;
    public static HostCallbacks host;
    public static PlayServicesApi play;
    public static CloudSaveApi cloud;
    public static AnalyticsApi analytics;
    private static GL20 gl;
    /**
     * down is the finger's state now, wasDown its state in the previous frame, and pressed is the
     * edge that frames derives from the two.
     */
    private static boolean down, wasDown, pressed;
    private static float touchX, touchY;
    private static InputProcessor processor;
    private static boolean second;
    private static float secondX, secondY, deltaX;

    /**
     * Holds Gdx.app, graphics, input and net in that order, because init restores them by index.
     */
    private static Object[] statics;

    /** Builds the backend once; later calls put its Gdx statics back, as other tests may swap them. */
    static void init() {
        // A non-null gl means the backend is already built, so only the statics are put back.
        if (gl != null) {
            Gdx.app = (Application) statics[0];
            Gdx.graphics = (Graphics) statics[1];
            Gdx.input = (Input) statics[2];
            Gdx.net = (Net) statics[3];
            Gdx.gl = gl;
            Gdx.gl20 = gl;
            Gdx.gl30 = null;
            return;
        }
        // Only calls that answer something reach the Mockito GL; the draw calls stop here, which
        // keeps a frame cheap.
        GL20 mock = MockGl.install();
        // glGet methods still reach the mock although they return void, because they report
        // through their buffer argument, such as the compile status MockGl writes.
        gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (p, m, a) ->
                m.getReturnType() == void.class && !m.getName().startsWith("glGet") ? null : m.invoke(mock, a));
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // Spied so tests can verify calls such as exit() while the real headless objects still
        // answer.
        Gdx.app = spy(Gdx.app);
        Gdx.graphics = spy(Gdx.graphics);
        // Uses doReturn rather than when, because when(spy.getWidth()) would call the real method
        // while stubbing.
        doReturn(720).when(Gdx.graphics).getWidth();
        doReturn(1280).when(Gdx.graphics).getHeight();
        Input input = mock(Input.class);
        // Each answer reads the static field at call time, so changing a field between frames
        // changes what the game sees; coordinates are cut to int, so 360.9 reads as 360.
        when(input.isTouched(0)).thenAnswer(i -> down);
        when(input.getX(0)).thenAnswer(i -> (int) touchX);
        when(input.getY(0)).thenAnswer(i -> (int) touchY);
        when(input.isTouched(1)).thenAnswer(i -> second);
        when(input.getX(1)).thenAnswer(i -> (int) secondX);
        when(input.getY(1)).thenAnswer(i -> (int) secondY);
        when(input.getDeltaX()).thenAnswer(i -> (int) deltaX);
        when(input.justTouched()).thenAnswer(i -> pressed);
        // Keeps the processor the game installs, so back can feed it keys.
        doAnswer(i -> processor = i.getArgument(0)).when(input).setInputProcessor(any());
        Gdx.input = input;
        Gdx.net = mock(Net.class);
        statics = new Object[]{Gdx.app, Gdx.graphics, Gdx.input, Gdx.net};
        Assets.useAndroidAssets = true;
    }

    /** A fresh start with cleared progress; menu=true makes today's daily bonus already taken. */
    public static void start(boolean menu, Object... prefs) {
        init();
        // Nulls each singleton's static instance field so the new MainGame builds them afresh; a
        // class missing from the classpath fails the test.
        for (String name : new String[]{"scene2.SceneQueue", "app.services.AchievementManager",
                "app.platform.Stats", "app.platform.InAppStore", "app.services.Leaderboard",
                "reporting.ProgressReporter"}) {
            try {
                set(Class.forName(name), null, "instance", null);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        Bounds.getPreferences().clear();
        // Storing today's day of month as the last reward day makes start wait for the menu, scene
        // 1, instead of the bonus scene, 14.
        if (menu) Bounds.getPreferences().putInteger("daily_reward_day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // prefs alternate key and value. A Boolean value is stored as a boolean and any other
        // value as an Integer, so a String value throws ClassCastException and an odd count runs
        // past the array.
        for (int i = 0; i < prefs.length; i += 2) {
            if (prefs[i + 1] instanceof Boolean) Bounds.getPreferences().putBoolean((String) prefs[i], (Boolean) prefs[i + 1]);
            else Bounds.getPreferences().putInteger((String) prefs[i], (Integer) prefs[i + 1]);
        }
        Bounds.getPreferences().flush();
        host = mock(HostCallbacks.class);
        play = mock(PlayServicesApi.class);
        cloud = mock(CloudSaveApi.class);
        analytics = mock(AnalyticsApi.class);
        game = new MainGame(host, play, cloud, analytics);
        game.create();
        await(menu ? 1 : 14);
    }

    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            // pressed is true only on the frame where down turns on; a six-frame hold gives true
            // once, then five false frames.
            pressed = down && !wasDown;
            wasDown = down;
            game.render();
        }
    }

    /** Runs frames until scene id is on top and no transition is pending, then lets it settle. */
    public static void await(int id) {
        // Capped at 2000 frames so a scene that never arrives fails the assertion below instead of
        // hanging.
        for (int i = 0; i < 2000 && !(scene() == id && (int) get(SceneQueue.getInstance(), "state") == 0); i++)
            frames(1);
        assertEquals(id, scene());
        frames(120);
    }

    public static int scene() {
        return SceneQueue.getInstance().currentIndex();
    }

    public static SceneNode top() {
        List<SceneNode> scenes = get(SceneQueue.getInstance(), "scenes");
        return scenes.get(0);
    }

    /** Presses the actor's centre for one frame, then lifts the finger for one frame. */
    public static void tap(Actor a) {
        touchAt(a.getAbsoluteCenterX(), a.getAbsoluteCenterY());
    }

    public static void tap(String field) {
        // The field is read from the current top scene, so it must name an Actor there.
        tap((Actor) get(top(), field));
    }

    public static void touchAt(float x, float y) {
        hold(x, y, 1);
    }

    /** Presses (x, y) for the given number of frames, then lifts the finger for one frame. */
    public static void hold(float x, float y, int n) {
        touchX = x;
        touchY = y;
        down = true;
        frames(n);
        down = false;
        frames(1);
    }

    /** Two fingers, one at (x, y), the other below it spreading from gap to gap + spread. */
    public static void pinch(float x, float y, float gap, float spread) {
        // Both fingers share x, so their distance is purely vertical. With y 250, gap 100 and
        // spread 200, the second finger moves from 350 to 550 over 11 frames.
        touchX = secondX = x;
        touchY = y;
        down = second = true;
        for (int i = 0; i <= 10; i++) {
            secondY = y + gap + spread * i / 10;
            frames(1);
        }
        down = second = false;
        frames(1);
    }

    /** Holds one finger and moves it by dx in ten steps. */
    public static void drag(float x, float y, float dx) {
        touchX = x;
        touchY = y;
        down = true;
        // The first frame presses without moving. Each of the next ten frames moves touchX by
        // dx/10, so dx 250 goes from x to x+250 in steps of 25, with getDeltaX reporting 25.
        frames(1);
        deltaX = dx / 10;
        for (int i = 0; i < 10; i++) {
            touchX += deltaX;
            frames(1);
        }
        deltaX = 0;
        down = false;
        frames(1);
    }

    /** The backend hands a key to the input processor before the frame's render. */
    public static void back() {
        // Needs a prior start, because processor is only set once the game installs one; otherwise
        // this throws NullPointerException.
        processor.keyDown(Input.Keys.BACK);
        frames(1);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) {
        // Walks from the object's class up through its superclasses, and the first class that
        // declares the name wins. A wrong T shows up at the caller as a ClassCastException.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    public static void set(Class<?> c, Object o, String name, Object value) {
        try {
            // Only c itself is searched, not its superclasses; o is null for static fields.
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
