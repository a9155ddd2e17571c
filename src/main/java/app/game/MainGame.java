/*
 * Bridges the libGDX lifecycle to the game. create builds a StartupSequence that calls back into
 * this class to load preferences, set up the camera and launch the first scene, and adds a task
 * that hands the host apis to the service singletons and starts sign-in once. Until that sequence
 * is finished, render only advances it; afterwards each frame reads touch, updates the scene
 * queue, then draws the current scene with one SpriteBatch. pause and resume go to Sounds and the
 * host, and dispose frees sounds, fonts, textures and the batch.
 */
package app.game;

import app.api.AnalyticsApi;
import app.api.CloudSaveApi;
import app.api.HostCallbacks;
import app.api.PlayServicesApi;
import app.input.Touch;
import app.platform.InAppStore;
import app.platform.Stats;
import app.resources.Fonts;
import app.resources.Sounds;
import app.resources.StartupSequence;
import app.services.AchievementManager;
import app.services.Leaderboard;
import app.startup.StartupListener;
import app.textures.TextureLoader;
import app.util.Bounds;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import reporting.ProgressReporter;
import scene2.SceneQueue;

/**
 * The main class: runs the start-up steps, then one scene update and draw per frame. The apis may
 * be null (desktop), and the facades then do nothing.
 */
public class MainGame implements ApplicationListener, StartupListener
{
	private final HostCallbacks host;
	private final PlayServicesApi playServices;
	private final CloudSaveApi cloudSave;
	private final AnalyticsApi analytics;

	private SpriteBatch batch;
	/**
	 * Null until applyGdxSettings runs; render reads it only after the start-up sequence reports
	 * finished.
	 */
	private OrthographicCamera camera;
	private StartupSequence startup;

	public MainGame(HostCallbacks host, PlayServicesApi playServices, CloudSaveApi cloudSave, AnalyticsApi analytics)
	{
		this.host = host;
		this.playServices = playServices;
		this.cloudSave = cloudSave;
		this.analytics = analytics;
	}

	@Override
	public void create()
	{
		batch = new SpriteBatch();
		startup = new StartupSequence(this, new Task()
		{
			private boolean done = false;

			// Runs once, when the step begins.
			@Override
			public void start()
			{
				// The possibly null apis are passed on as they are, so each facade's own null
				// check decides whether its calls do anything.
				AchievementManager.getInstance().setHost(host);
				Stats.getInstance().setApi(playServices);
				InAppStore.getInstance().setApi(playServices);
				ProgressReporter.getInstance().setApi(cloudSave);
				Leaderboard.getInstance().setApi(analytics);
			}

			// Polled until done; the silent sign-in starts once, after the level packs are loaded.
			@Override
			public void update()
			{
				// Returning early keeps checkConstant and signIn to one call should update be
				// polled again after isDone turns true.
				if(done)
				{
					return;
				}

				if(host != null)
				{
					host.checkConstant();
				}

				if(playServices != null)
				{
					playServices.signIn();
				}

				done = true;
			}

			@Override
			public boolean isDone()
			{
				return done;
			}
		});
	}

	// StartupListener
	// =================================
	@Override
	public void loadPreferences()
	{
		// SaveData is not built here: its arrays need the level packs, which load two steps later.
		SaveData.reset();
		Bounds.getPreferences();
	}

	@Override
	public void applyGdxSettings()
	{
		// The world is the screen in pixels, as the fonts are generated in screen pixels.
		GameConfig.screenWidth = Gdx.graphics.getWidth();
		GameConfig.screenHeight = Gdx.graphics.getHeight();
		GameConfig.worldWidth = GameConfig.screenWidth;
		GameConfig.worldHeight = GameConfig.screenHeight;

		camera = new OrthographicCamera();
		// false puts y up with the origin at the bottom left; Touch turns y back around for the
		// scenes.
		camera.setToOrtho(false, GameConfig.worldWidth, GameConfig.worldHeight);

		// Catching BACK keeps Android from closing the activity on that key, so it reaches the
		// processor set in launchInitial.
		Gdx.input.setCatchKey(Keys.BACK, true);
	}

	@Override
	public void launchInitial()
	{
		// A new day opens the daily reward, scene 14, which later switches on to scene 1;
		// otherwise scene 1 opens directly.
		SceneQueue.getInstance().requestSwitch(SaveData.getInstance().isNewDay() ? 14 : 1);

		// The last start-up step: from here on the back key closes the current scene. The backends
		// hand keys on, on the render thread, only to an input processor.
		Gdx.input.setInputProcessor(new InputAdapter()
		{
			@Override
			public boolean keyDown(int keycode)
			{
				// Escape is treated like Back, giving desktop the same close-scene key; returning
				// true marks either as handled.
				if(keycode != Keys.BACK && keycode != Keys.ESCAPE)
				{
					return false;
				}

				SceneQueue.getInstance().handleCurrent();
				return true;
			}
		});
	}

	// ApplicationListener
	// =================================
	@Override
	public void render()
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// While start-up runs, each frame does one step over the cleared screen and nothing else
		// is drawn.
		if(!startup.isFinished())
		{
			startup.update();
			return;
		}

		// Touch is read before the scene update so the scenes see this frame's finger position.
		Touch.update(camera);
		SceneQueue.getInstance().update();

		// A finger still down after a scene change must not press the new scene's buttons.
		if(SceneQueue.getInstance().consumeChanged())
		{
			Touch.consume();
		}

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		SceneQueue.getInstance().render(batch);
		batch.end();
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
		Sounds.onPause();
	}

	@Override
	public void resume()
	{
		Sounds.resumeMusic();

		if(host != null)
		{
			host.onResume();
		}
	}

	@Override
	public void dispose()
	{
		// The batch is disposed last, after sounds, fonts and textures.
		Sounds.dispose();
		Fonts.dispose();
		TextureLoader.unloadTextures();
		batch.dispose();
	}
}
