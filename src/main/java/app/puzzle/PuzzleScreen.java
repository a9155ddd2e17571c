/*
 * Runs one untangling level: it reads the current level's text spec into nodes, the lines joining
 * them and optional saved target positions, then lets the player tap two nodes to swap them. Each
 * act call updates the overlay buttons, handles zoom and pan input, passes touches to nodes that
 * have reached their targets and, once every node is settled, checks all line pairs for crossings.
 * With no crossings left, the level is rated by move count and saved, and a countdown later
 * submits the score and switches scene. The board is drawn through its own camera and batch, while
 * the buttons are drawn separately in screen space.
 */
package app.puzzle;

import app.textures.Atlas;
import app.textures.ButtonRegions;
import app.game.GameConfig;
import app.game.PointSpec;
import app.game.SaveData;
import app.util.Bounds;
import app.input.LevelOverride;
import app.input.Touch;
import app.levels.LevelPacks;
import app.particle.Spark;
import app.resources.Fonts;
import app.resources.Sounds;
import app.services.Leaderboard;
import app.sprite.AnimatedSprite;
import app.sprite.RopeSprite;
import app.tutorial.TutorialOverlay;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import game.ui.Actor;
import game.ui.FadingButton;
import game.ui.WrappedTextLabel;
import scene.BackgroundSprite;
import scene2.SceneNode;
import scene2.SceneQueue;

import java.util.ArrayList;

public class PuzzleScreen extends SceneNode {
	// UI elements
	private FadingButton menuButton;
	/**
	 * Stays null when the level already has stars, so every use checks for null first.
	 */
	private FadingButton nextButton;
	private Actor background;
	/**
	 * Detached from the scene's children in createButtons, so it is acted on in updateControls and
	 * drawn in draw instead of going through the camera.
	 */
	private Actor controlsGroup;

	// Puzzle description
	private float gridWidth, gridHeight;

	// UI elements
	private Actor boardGroup;

	// Camera
	private OrthographicCamera camera;

	// Touch
	private float dragStartX;
	/**
	 * Screen-independent touch position recorded when a touch begins; panning starts only once the
	 * touch has moved far enough from it.
	 */
	private float dragStartY;

	// Points
	private ArrayList<PointSpec> pointSpecs = new ArrayList<PointSpec>();

	// Actors
	private ArrayList<AnimatedSprite> nodes = new ArrayList<AnimatedSprite>();
	private ArrayList<RopeSprite> lines = new ArrayList<RopeSprite>();
	/**
	 * Ten sparks are created on the board; nothing else in this class reads the list.
	 */
	private ArrayList<Spark> sparks = new ArrayList<Spark>();
	/**
	 * Pinch distance from the previous frame, so each frame zooms by the change and not by the
	 * total distance.
	 */
	private float lastPinchDistance = 0f;
	private AnimatedSprite selectedNode = null;
	private boolean solved = false;
	private float timeLeft = 0;
	/**
	 * Counts swaps, not taps; rateMoves compares it with the star thresholds.
	 */
	private int moveCount = 0;
	/**
	 * Set by restoreNodes and passed to the leaderboard, and it limits the rating to one star.
	 */
	private boolean fromSave = false;

	// Batch for drawing the board through the camera
	private SpriteBatch batch = new SpriteBatch();

	// Touch state
	private boolean touchHeld = false;
	private boolean dragMoved = false;
	/**
	 * True while a pinch is in progress; the first pinch frame only records the distance, so the
	 * zoom does not jump.
	 */
	private boolean pinching = false;
	/**
	 * Reused by markCrossings, which clears it before each check.
	 */
	private ArrayList<RopeSprite> crossingLines = new ArrayList<RopeSprite>();

	/**
	 * boardGroup must exist before parseLevel adds nodes and lines to it, and the camera is
	 * created last, before the first act call needs it.
	 */
	public PuzzleScreen() {
		index = 2;
		addBackgroundGroup();
		createButtons();
		createBoard();
		parseLevel();
		createSparks();
		addTutorialHints();
		createCamera();
	}

	/**
	 * The pulse shows which node is selected, and the highlights show the lines that would move
	 * with it.
	 */
	private void selectNode(AnimatedSprite node) {
		node.startPulsing();
		selectedNode = node;
		updateHighlights(node);
	}

	/**
	 * For N = 10 nodes, threeStarMoves = (int) 14.1 = 14 and twoStarMoves = (int) 18.6 = 18: up
	 * to 14 moves earns 3 stars, up to 18 earns 2, and more earns 1. Small boards fall back to the
	 * floors of 4 and 7.
	 */
	private int rateMoves() {
		// A restored solution earns only one star
		if (fromSave)
			return 1;
		// N counts nodes, not lines.
		int numStars = 1;
		double N = nodes.size();
		int threeStarMoves = Math.max(4, (int)(Math.pow(N, 1.15f)));
		int twoStarMoves = Math.max(7, (int)(Math.pow(N, 1.27f)));
		if (moveCount <= threeStarMoves) {
			numStars = 3;
		} else if (moveCount <= twoStarMoves) {
			numStars = 2;
		}
		return numStars;
	}

	/**
	 * Keeps the visible area inside the world rectangle. At zoom 0.5 with a 480-wide viewport the
	 * visible width is 240, so x is held between 120 and 360; at zoom 1 the camera is pinned to
	 * the centre.
	 */
	private void clampCamera() {
		camera.translate(Vector3.Zero);
		float width = camera.viewportWidth * camera.zoom;
		float height = camera.viewportHeight * camera.zoom;

		if (camera.position.x < width / 2) {
			camera.position.x = width / 2;
			camera.update();
		}
		if (camera.position.x + width / 2 > camera.viewportWidth) {
			camera.position.x = camera.viewportWidth - width / 2;
			camera.update();
		}
		if (camera.position.y + height / 2 > camera.viewportHeight) {
			camera.position.y = camera.viewportHeight - height / 2;
			camera.update();
		}
		if (camera.position.y < height / 2) {
			camera.position.y = height / 2;
			camera.update();
		}
	}

	/**
	 * If speedScale is 1, the report comes 60 act calls after solving; it keeps being requested on
	 * each later call until the scene changes.
	 */
	private void updateTimer() {
		if (solved && timeLeft > 0) {
			timeLeft -= GameConfig.speedScale;
		}

		if (solved && timeLeft <= 0) {
			reportLevelSolved();
		}
	}

	/**
	 * A pending solution from SaveData is applied once, and the flag is cleared first so the nodes
	 * are not restored again on the next frame.
	 */
	private void applyPendingReload() {
		if (SaveData.getInstance().isSolutionPending()) {
			SaveData.getInstance().setSolutionPending(false);
			restoreNodes();
		}
	}

	/**
	 * Pairs that share an endpoint are skipped, because lines meeting at a node always touch
	 * there. Each crossing line is added once, even if it crosses several others.
	 */
	private void markCrossings() {
		crossingLines.clear();

		// Find new crossings
		for (int i = 0; i < lines.size() - 1; i++) {
			RopeSprite lineA = lines.get(i);
			for (int j = i + 1; j < lines.size(); j++) {
				RopeSprite lineB = lines.get(j);
				if (!lineA.sharesEndpoint(lineB) && linesCross(lineA, lineB)) {
					if (!crossingLines.contains(lineA))
						crossingLines.add(lineA);
					if (!crossingLines.contains(lineB))
						crossingLines.add(lineB);
				}
			}
		}

		// Update state
		for (int i = 0; i < lines.size(); i++) {
			// Every line is updated, so a line that stopped crossing is unlocked again.
			lines.get(i).setLocked(crossingLines.contains(lines.get(i)));
		}

		// Check if there are no crossings
		if (crossingLines.size() == 0)
			onSolved();
	}

	/**
	 * Only difficulty 0 shows hints: a text label on level 1 and a tutorial overlay on level 7.
	 */
	private void addTutorialHints() {
		if (SaveData.getInstance().getDifficulty() == 0
				&& SaveData.getInstance().getCurrentLevel() == 1) {
			String text = "Пересекающиеся линии выделены красным цветом! Распутай их!";
			Actor label = new WrappedTextLabel(Fonts.mediumFont, text,
					getWidth());
			addChild(label);
			label.setCenterRelative(0.5f, 0.25f);
		}
		if (SaveData.getInstance().getDifficulty() == 0
				&& SaveData.getInstance().getCurrentLevel() == 7) {
			addChild(new TutorialOverlay());
		}
	}

	private void addNode(int nodeId, float gx, float gy) {

		// The size passed to each node shrinks as the grid grows; for a 6 by 12 grid the mean is 9
		// and the value is 0.5 / 9, about 0.056.
		float meanGridSize = (gridWidth + gridHeight) / 2f;
		AnimatedSprite node = new AnimatedSprite(boardGroup,
				nodeId, gx, gy, .5f / meanGridSize);
		nodes.add(node);
	}

	/**
	 * Clears the highlights even when nothing was selected.
	 */
	private void deselectNode() {
		if (selectedNode != null) {
			selectedNode.stopPulsing();
			selectedNode = null;
		}
		resetSelection();
	}

	/**
	 * The target entries from the level's last section are used; ids with no matching node are
	 * skipped, and any exception is printed and ignored.
	 */
	private void restoreNodes() {
		try {
			// Set before moving any node, so the solve this leads to is rated one star.
			fromSave = true;
			AnimatedSprite node;
			for (int i = 0; i < pointSpecs.size(); i++) {
				node = findNodeById(pointSpecs.get(i).getId());
				if (node != null)
					node.setScaledTarget(pointSpecs.get(i).getX(),
							pointSpecs.get(i).getY());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the selected node has no lines, nothing is marked as following, not even the node itself,
	 * because the inner loop never runs.
	 */
	private void updateHighlights(AnimatedSprite newSelection) {
		ArrayList<RopeSprite> touchingLines = new ArrayList<>();
		for (int i = 0; i < lines.size(); i++) {
			if (!lines.get(i).hasPoint(newSelection)) {
				// Mark lines that do not touch the selected node
				lines.get(i).setActive(true);
			} else {
				touchingLines.add(lines.get(i));
			}
		}
		// A node follows when it is the selected node or an endpoint of a line that touches it.
		for (int i = 0; i < nodes.size(); i++) {
			boolean highlighted = false;
			for (int j = 0; j < touchingLines.size(); j++) {
				if (nodes.get(i) == newSelection || touchingLines.get(j).hasPoint(nodes.get(i))) {
					highlighted = true;
				}
			}
			nodes.get(i).setFollowing(highlighted);
		}
	}

	private void addBackgroundGroup() {
		background = new BackgroundSprite();
		addChild(background);
	}
	/**
	 * The camera starts centred at zoom 1, which shows the whole world.
	 */
	private void createCamera() {
		// The viewport is worldWidth by worldHeight, the same extents that clampCamera and
		// layoutBoard use.
		camera = new OrthographicCamera(GameConfig.worldWidth, GameConfig.worldHeight);
		camera.position.set(GameConfig.worldWidth / 2, GameConfig.worldHeight / 2, 0);
		camera.update();
	}

	private void createSparks() {
		for (int i = 0; i < 10; i++) {
			Spark spark = new Spark(boardGroup);
			sparks.add(spark);
		}

	}

	/**
	 * The board atlas region is used only to size and centre the group, then cleared; layoutBoard
	 * later sets the final size.
	 */
	private void createBoard() {
		boardGroup = new Actor();
		addChild(boardGroup);
		boardGroup.setRegion(Atlas.boardRegion);
		boardGroup.fitWithin(1f, 0.8f);
		boardGroup.setCenterRelative(0.5f, 0.5f);
		boardGroup.clearRegion();
	}

	private void createButtons() {
		controlsGroup = new Actor();
		addChild(controlsGroup);
		controlsGroup.fillParent();

		menuButton = new FadingButton();
		controlsGroup.addChild(menuButton);
		menuButton.setRegion(ButtonRegions.numberRegion(0));
		menuButton.setWidthKeepAspect(0.18f);
		menuButton.setCenterWithShake(0.1f, 0.1f, true);
		menuButton.showScaledRegion(ButtonRegions.menuIconRegion, 0.5f, 0.5f, 0.45f);

		// Show NEXT button if level has not been solved yet.
		if (SaveData.getInstance().getStars(SaveData.getInstance().getDifficulty(),
				SaveData.getInstance().getCurrentLevel()) == 0) {
			nextButton = new FadingButton();
			controlsGroup.addChild(nextButton);
			nextButton.setRegion(ButtonRegions.numberRegion(1));
			nextButton.setWidthKeepAspect(0.18f);
			nextButton.setCenterWithShake(0.3f, 0.1f, true);
			nextButton.showScaledRegion(ButtonRegions.nextIconRegion, 0.5f, 0.5f, 0.45f);
		}
		// Added and laid out first so fillParent and the button positions are computed against
		// this scene, then detached so the camera batch does not draw it.
		removeChild(controlsGroup);
	}



	/**
	 * Reads, in order: header lines such as width 6, height 12 and objects; node lines with an id
	 * and an x and y; line lines with two node ids; then target lines with an id and an x and y. A
	 * line with the wrong number of tokens ends the nodes or lines section and is itself skipped,
	 * so a blank line works as a separator. Width and height must come before objects, because
	 * objects calls layoutBoard.
	 */
	private void parseLevel() {

		int i;

		// Parse board.
		String spec = LevelPacks.getLevel(SaveData.getInstance().getDifficulty(),
				SaveData.getInstance().getCurrentLevel());

		// A non-empty override text replaces the packaged level when the override is enabled.
		if (LevelOverride.enabled && LevelOverride.text != null && LevelOverride.text.length() > 0)
			spec = LevelOverride.text;

		// Without this, Windows line endings would leave a carriage return on the last token and
		// break parseInt.
		spec = spec.replace("\r\n", "\n");
		String lines[] = spec.split("\n");
		String phase = "";
		for (i = 0; i < lines.length; i++) {
			String line = lines[i];
			String parts[] = line.split(" ");

			if (phase == "") {
				// Grid width
				if (parts[0].equals("width")) {
					gridWidth = Integer.parseInt(parts[1]);
				}
				// Grid height
				else if (parts[0].equals("height")) {
					gridHeight = Integer.parseInt(parts[1]);
				}
				// Start of the object list
				else if (parts[0].equals("objects")) {
					layoutBoard();
					phase = "nodes";
				}
			} else if (phase == "nodes") {
				// Stop reading nodes
				if (parts.length != 3) {
					// Lines are read only after all nodes exist, so addLine can find both
					// endpoints by id.
					phase = "lines";
				}
				// Creating a new node
				else {
					int nodeId = Integer.parseInt(parts[0]);
					float gx = Float.parseFloat(parts[1]);
					float gy = Float.parseFloat(parts[2]);
					addNode(nodeId, gx, gy);
				}
			} else if (phase == "lines") {
				// Stop reading lines
				if (parts.length != 2) {
					phase = "targets";
				}
				// Creating a new line
				else {
					int firstId = Integer.parseInt(parts[0]);
					int secondId = Integer.parseInt(parts[1]);
					addLine(firstId, secondId);
				}
			} else if (phase == "targets") {
				// Target lines are stored only; restoreNodes applies them when a saved solution is
				// pending.
				int nodeId = Integer.parseInt(parts[0]);
				float gx = Float.parseFloat(parts[1]);
				float gy = Float.parseFloat(parts[2]);
				pointSpecs.add(new PointSpec(nodeId, gx, gy));
			}
		}
	}

	/**
	 * Compares the current endpoint positions of the two lines, so the result follows the nodes as
	 * they move.
	 */
	private boolean linesCross(RopeSprite lineA, RopeSprite lineB) {
		float x0 = lineA.getPointX(0);
		float y0 = lineA.getPointY(0);
		float x1 = lineA.getPointX(1);
		float y1 = lineA.getPointY(1);
		float x2 = lineB.getPointX(0);
		float y2 = lineB.getPointY(0);
		float x3 = lineB.getPointX(1);
		float y3 = lineB.getPointY(1);
		return Bounds.segmentsCross(x0, y0, x1, y1, x2, y2, x3, y3);
	}

	private void addLine(int firstId, int secondId) {
		RopeSprite line = new RopeSprite();
		// Inserted at the front of the board's children, ahead of the nodes already added.
		boardGroup.addChildAt(line, 0);
		line.setEndpoints(findNodeById(firstId), findNodeById(secondId));
		lines.add(line);
	}

	/**
	 * The selection is cleared after every swap, so each swap takes two fresh taps.
	 */
	private void swapNodes(AnimatedSprite node1, AnimatedSprite node2) {
		moveCount++;
		swapPositions(node1, node2);
		deselectNode();
	}

	/**
	 * Clamping after every move keeps the view from drifting past the world edges.
	 */
	private void panCamera(float px, float py) {
		camera.translate(px, py);
		camera.update();
		clampCamera();
	}

	/**
	 * Passes the move count and whether the solution was restored to the leaderboard.
	 */
	private void reportLevelSolved() {
		Leaderboard.getInstance().submitScore(SaveData.getInstance().getDifficulty(),
				SaveData.getInstance().getCurrentLevel(), moveCount, fromSave);
		SceneQueue.getInstance().requestSwitch(4);
	}

	/**
	 * When an offer can be shown, 10 coins are granted and ResultScreen is given type 2 before
	 * being pushed as scene 13; ResultScreen then replaces itself with 15, so both branches reach
	 * scene 15.
	 */
	private void goToNextScreen() {
		if (SaveData.getInstance().canShowOffer()) {
			SaveData.getInstance().markTutorialDone(2);
			SaveData.getInstance().earnCoins(10, true);
			ResultScreen.setResult(2, 10);
			SceneQueue.getInstance().requestPush(13);
		} else {
			SceneQueue.getInstance().requestPush(15);
		}
	}

	/**
	 * Runs once per level, because checkNodesPlaced stops calling markCrossings once solved is
	 * true.
	 */
	private void onSolved() {
		solved = true;
		Sounds.playSound(Sounds.levelCompletedSound);
		int numStars = rateMoves();
		SaveData.getInstance().updateStars(SaveData.getInstance().getDifficulty(),
				SaveData.getInstance().getCurrentLevel(), numStars);
		SaveData.getInstance().setEarnedStars(numStars);
		// Wait a while before advancing.
		timeLeft = 60;
		// Stop pulsing all nodes
		for (int i = 0; i < nodes.size(); i++) {
			nodes.get(i).setPulsing(false);
		}
	}

	/**
	 * Undoes both parts of updateHighlights on every line and node.
	 */
	private void resetSelection() {
		for (int i = 0; i < lines.size(); i++) {
			RopeSprite item = lines.get(i);
			item.setActive(false);
		}
		for (int i = 0; i < nodes.size(); i++) {
			nodes.get(i).setFollowing(false);
		}
	}

	private void swapPositions(AnimatedSprite node1, AnimatedSprite node2) {
		// Node1's centre is stored before its target changes, so node2 gets node1's old position.
		// Both nodes then move, and while they do neither accepts touches.
		float gx = node1.getLocalCenterX();
		float gy = node1.getLocalCenterY();
		node1.setTarget(node2.getLocalCenterX(),
				node2.getLocalCenterY());
		node2.setTarget(gx, gy);
	}

	/**
	 * Keyboard zoom steps 0.025 per frame while the key is held; equals zooms in and minus zooms
	 * out.
	 */
	private void handleInput() {
		Touch.update(camera);

		// Keyboard zoom
		if (Gdx.input.isKeyPressed(Input.Keys.EQUALS)) {
			zoomCamera(-0.025f);
		}
		if (Gdx.input.isKeyPressed(Input.Keys.MINUS)) {
			zoomCamera(0.025f);
		}

		// Process pinch zooming
		if (Touch.isPinching()) {
			if (!pinching) {
				pinching = true;
				lastPinchDistance = Touch.getPinchDistance();
			} else {
				float pinchDistance = Touch.getPinchDistance();
				// Spreading the fingers by 50 units gives a delta of -0.1, which zooms in.
				zoomCamera(-(pinchDistance - lastPinchDistance) / 500);
				lastPinchDistance = pinchDistance;
			}
		} else {
			pinching = false;

			// The touch start is recorded only on the first frame of a touch; releasing resets
			// both flags.
			if (Touch.isTouched()) {
				if (!touchHeld) {
					dragStartX = Touch.getTouchX();
					dragStartY = Touch.getTouchY();
					touchHeld = true;
				}
			} else {
				dragMoved = false;
				touchHeld = false;
			}
			if (touchHeld) {
				// Panning starts only after the touch moves worldWidth / 20 from where it began,
				// so taps on nodes do not pan. dragMoved then stays true until release.
				if (Bounds.distance(dragStartX, dragStartY, Touch.getTouchX(),
						Touch.getTouchY()) >= GameConfig.worldWidth / 20f) {
					dragMoved = true;
				}
				// x is negated and y is not, because input deltas grow downward while the camera's
				// y grows upward, so the board follows the finger. Scaling by zoom keeps the pan
				// speed matched to the view when zoomed in.
				if (dragMoved) {
					panCamera(-Gdx.input.getDeltaX() * camera.zoom * 1.5f,
							Gdx.input.getDeltaY() * camera.zoom * 1.5f);
				}
			}
		}
	}

	private void layoutBoard() {
		// Fit the width first, then cap the height at 80% of worldHeight. With worldWidth 480,
		// worldHeight 800 and a 6 by 12 grid, the scale is 80, but 80 × 12 = 960 exceeds 640, so
		// the scale becomes 640 / 12, about 53.3.
		float scale = GameConfig.worldWidth / gridWidth;
		if (scale * gridHeight > GameConfig.worldHeight * 0.8f)
			scale = GameConfig.worldHeight * 0.8f / gridHeight;

		boardGroup.setSize(gridWidth * scale, scale * gridHeight);
		boardGroup.setCenterRelative(0.5f, 0.55f);
	}

	/**
	 * Touches reach a node only while it sits at its target, so moving nodes ignore taps.
	 */
	private void checkNodesPlaced() {
		// Do nothing if the level is already solved
		if (solved)
			return;
		boolean allPlaced = true;
		for (int i = 0; i < nodes.size(); i++) {
			AnimatedSprite node = nodes.get(i);
			boolean isPlaced = node.isNearTarget();
			// Consuming the touch stops the same touch from also reaching another node on this
			// frame.
			if (node.isClickable() && isPlaced) {
				onNodeTouched(node);
				Touch.consume();
			}
			if (!isPlaced) {
				allPlaced = false;
			}
		}
		// Crossings are checked only when every node has settled, so moving lines are not tested
		// mid-swap.
		if (allPlaced) {
			markCrossings();
		} else {
			System.out.println("NOT AT DESTINATION");
		}
	}

	private void checkNextButton() {
		if (nextButton != null && nextButton.isInteractive()) {
			goToNextScreen();
		}
		// Runs every frame while the level is unsolved, whether or not the next button exists.
		applyPendingReload();
	}

	private void updateControls() {
		if (controlsGroup != null) controlsGroup.act();

		// Once solved, the buttons and pending reloads are ignored while the countdown runs.
		if (solved)
			return;
		checkBackButton();
		checkNextButton();
	}

	/**
	 * Pushes scene 6 while the menu button is interactive.
	 */
	private void checkBackButton() {
		if (menuButton != null && menuButton.isInteractive()) {
			SceneQueue.getInstance().requestPush(6);
		}
	}

	/**
	 * Zoom is held between 0.3 and 1, where 1 shows the whole world; clampCamera then keeps the
	 * smaller or larger view inside the world.
	 */
	private void zoomCamera(float zoomDelta) {
		camera.zoom += zoomDelta;
		if (camera.zoom > 1f)
			camera.zoom = 1f;
		if (camera.zoom < 0.3f)
			camera.zoom = 0.3f;
		camera.update();
		clampCamera();
	}

	// --------------------------------------------------------------------
	// The Public Methods
	// --------------------------------------------------------------------

	@Override
	public void act() {
		// Order matters: the buttons are updated before input, and the node check runs before the
		// timer, so a solve found this frame starts the countdown at once.
		super.act();
		updateControls();
		handleInput();
		checkNodesPlaced();
		updateTimer();
	}

	/**
	 * Returns the first node with the id, or null if none matches.
	 */
	protected AnimatedSprite findNodeById(int id) {
		for (int i = 0; i < nodes.size(); i++) {
			if (nodes.get(i).getNodeId() == id) {
				return nodes.get(i);
			}
		}
		return null;
	}

	/**
	 * The first tap selects, a second tap on the same node deselects, and a tap on another node
	 * swaps the two.
	 */
	protected void onNodeTouched(AnimatedSprite node) {
		if (selectedNode == null) {
			selectNode(node);
		} else if (selectedNode == node) {
			deselectNode();
		} else {
			swapNodes(selectedNode, node);
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		// The caller's batch is paused so this scene's children can be drawn through the camera's
		// projection.
		batch.end();

		this.batch.setProjectionMatrix(camera.combined);
		this.batch.begin();
		super.draw(this.batch);
		this.batch.end();
		// Restarted so the caller's batch is active again on return; the buttons are drawn with
		// it, fixed on screen and unaffected by zoom or pan.
		batch.begin();
		controlsGroup.draw(batch);
	}

	@Override
	public void dispose() {
		// Only the board batch created by this class is released here.
		batch.dispose();
	}
}
