/*
 * Runs one draw screen on the GL thread. update turns queued touches into button actions or taps
 * on the draw, steps the GameWorld and shows new results. render draws the stage, then the button
 * bar and the text rows over it. openView rebuilds the buttons and the page of rows in sheet 1
 * whenever the view or its data changes. Text entry goes through a dialog on the UI thread, and
 * its answer comes back through a volatile field at the next update.
 */
package com.zaldalio.draw;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import android.app.AlertDialog;
import android.graphics.Color;
import android.widget.EditText;

import framework.ScreenManager;
import framework.Input.TouchEvent;
import geometry.Collisions;
import geometry.Vector2;
import graphics.Camera2D;
import graphics.Canvas2D;
import graphics.Texture;
import graphics.TextureRegion;
import gl.Screen;

/**
 * The screen of one draw, mode 0 to 5: GameWorld plays it, StageRenderer draws it, and a bar of
 * buttons at the top leads to the results, the lists, the labels and the settings. Config.view
 * names what is up: 4 the draw, 1 the results, 2 the settings, 3 the lists, 0 the labels.
 */
public class ResultScreen extends Screen implements GameWorld.GameListener
{
	/**
	 * Actions below 100 belong to the bar's buttons, and each button's Sprite index holds its
	 * action.
	 */
	static final int BACK = 0, RESULTS = 1, LISTS = 2, LABELS = 3, SETTINGS = 4, REMOVE = 5, ADD = 6,
			RESET = 7, CONTROL = 8, NEW = 9, NEXT = 10, DUPLICATE = 11;
	/**
	 * A row's action is the kind times 100 plus the row.
	 */
	static final int ROW = 100, EDIT = 200, DELETE = 300, OPEN = 400;
	static final int ROWS_PER_PAGE = 10;

	/**
	 * The fewest and the most balls of each mode: a wheel needs two sectors and holds 31, pinball
	 * has nine label rows, the ladder eight diamonds, the cards two to swap.
	 */
	static final int[] minBalls = new int[] {1, 2, 1, 1, 2, 2};
	static final int[] maxBalls = new int[] {16, 31, 10, 9, 20, 8};

	final int mode;
	final GameWorld world;
	final StageRenderer renderer;
	final Camera2D camera;
	final Canvas2D painter;
	/**
	 * The touch in the screen camera's units, for hitting buttons.
	 */
	final Vector2 touch = new Vector2();
	/**
	 * The same touch in the renderer camera's units, for the draw.
	 */
	final Vector2 point = new Vector2();

	/**
	 * These are parallel lists: button i is drawn with texture i and region i, and all three are
	 * cleared together.
	 */
	final List<Sprite> buttons = new ArrayList<Sprite>();
	final List<Texture> buttonTextures = new ArrayList<Texture>();
	final List<TextureRegion> buttonRegions = new ArrayList<TextureRegion>();
	int rowCount;
	int page;
	/**
	 * -1 while the titles are listed; otherwise the index in world.titles of the open list.
	 */
	int openList = -1;
	int logged;
	/**
	 * World time, in world.now's units, at which a shuffle stops.
	 */
	long stirUntil;
	/**
	 * The action whose dialog is open, so typed knows what the answer edits.
	 */
	int asked;
	/**
	 * The dialog writes it on the UI thread and update takes it on the GL thread; it is null when
	 * nothing is waiting.
	 */
	volatile String answer;

	public ResultScreen(ScreenManager screenManager, int mode)
	{
		super(screenManager);
		this.mode = mode;
		this.camera = new Camera2D(glHost, Config.screenWidth, Config.screenHeight);
		this.painter = new Canvas2D(glHost, 5000);
		this.world = new GameWorld(this);
		world.phase = mode;
		world.layoutBalls();
		this.renderer = new StageRenderer(glHost, painter, world);

		// Both flags are static: a draw left running on another screen must not go on here, and
		// pinball waits for its start control.
		GameWorld.launchPending = false;
		Config.started = false;
		// In a draw, row 8 of sheet 2 may hold a ball label, so the "Duplicate" text moves to row 10.
		Labels.sheet2Texts[10] = Labels.sheet2Texts[8];
		Labels.sheet2Colors[10] = Labels.sheet2Colors[8];
		showLabels();
		openView(4);
	}

	@Override
	public void onShow() { }

	@Override
	public void onHide() { }

	@Override
	public void update(float deltaTime)
	{
		// world.now counts only the frames' elapsed time, so it stops while no frames run.
		world.now += (long) (deltaTime * Config.nanosPerSecond);
		// The answer is applied on the GL thread and then cleared, so it is used once.
		if (answer != null) {
			typed(answer);
			answer = null;
		}

		List<TouchEvent> touchEvents = this.manager.getInput().getTouchEvents();
		this.manager.getInput().clearTouchEvents();
		for (TouchEvent event : touchEvents) {
			if (handleTouch(event)) {
				// Once the screen is left, the remaining events and this world's update are
				// skipped.
				return;
			}
		}

		// A shuffle runs until stirUntil.
		if (world.now > stirUntil) {
			world.shuffling = false;
			world.pendingReposition = false;
		}
		world.update(deltaTime);
		// Only the newest entry is shown here; if several arrive in one frame, the earlier ones
		// appear only in the results view.
		if (world.log.size() > logged) {
			logged = world.log.size();
			showResult(world.log.get(logged - 1));
		}
		// The result bars of the cards and the papers grow in over a second.
		world.cardProgress.x = Math.min(1, world.cardProgress.x + deltaTime);
		world.paperProgress.x = Math.min(1, world.paperProgress.x + deltaTime);
	}

	/**
	 * Returns true when the screen was left.
	 */
	private boolean handleTouch(TouchEvent event)
	{
		// Both vectors start from the same view pixels, because setTouch converts in place.
		this.touch.set(event.x, event.y);
		this.camera.setTouch(this.touch);
		this.point.set(event.x, event.y);
		this.renderer.camera.setTouch(this.point);

		// Only a press in mode 2's draw view goes to the world's drag hit test.
		if (event.type == 0 && mode == 2 && Config.view == 4) {
			world.handleDragHit(point);
		}
		if (event.type == 2) {
			// While the finger moves, the button under it shrinks to 95% as press feedback.
			for (Sprite button : buttons) {
				button.scale = Collisions.containsPoint(button.bounds, touch) ? .95f : 1f;
			}
			world.dragBall(point);
		}
		// Presses and moves never fire a button; only a release does.
		if (event.type != 1) {
			return false;
		}
		for (Sprite button : buttons) {
			button.scale = 1f;
		}
		// Releasing a dragged paper ends the drag and fires nothing, even over a button.
		if (world.dragging) {
			dropPaper();
			return false;
		}
		// The first button in list order under the finger wins.
		for (Sprite button : buttons) {
			if (Collisions.containsPoint(button.bounds, touch)) {
				GameAssets.applyVolume(GameAssets.clickSound);
				return act(button.index);
			}
		}
		if (Config.view == 4) {
			play();
		}
		return false;
	}

	/**
	 * A tap on the draw itself.
	 */
	private void play()
	{
		// Mode 0 launches only when no launch is pending, world.now has passed resumeTime, some
		// ball is not yet in mode 1, and the tap lands on the machine body or inside the orbit.
		if (mode == 0 && !GameWorld.launchPending && world.now > world.resumeTime && anyUndrawn()
				&& (Collisions.containsPoint(world.machineBody.bounds, point)
						|| Config.distanceBetween(point, world.diskCenter) < world.orbitRadius)) {
			GameAssets.applyVolume(GameAssets.coinSound);
			world.updateDirections();
			GameWorld.launchPending = true;
		} else if (mode == 1 && world.spinState == 0 && world.spinSpeed == 0
				&& Config.distanceBetween(point, world.wheelCenter) < world.wheelRadius) {
			// A wheel at rest gets a momentum from 0.3 up to 0.5.
			world.momentum = 0.3f + Config.random.nextFloat() * 0.2f;
			world.spinState = 1;
		} else if (mode == 4) {
			world.handleTouch(point);
		} else if (mode == 5 && !world.awaitingAnswer && point.y > Config.ladderTopY - 3) {
			// The lanes' numbers sit along the top, a column each.
			int lane = (int) (point.x / (Config.worldWidth / Config.ballCounts[5]));
			// The lane is x divided by the lane width: in a world 20 wide with 4 lanes each lane
			// is 5 wide, so x 12 is lane 2. The size check drops taps past the last ball, and an
			// assigned lane is ignored.
			if (lane < world.balls[5].size() && !world.assigned[lane]) {
				GameAssets.applyVolume(GameAssets.jumpSound);
				world.assigned[lane] = true;
				world.currentIndex = lane;
				// awaitingAnswer blocks further lane taps; REMOVE, ADD and RESET clear it.
				world.awaitingAnswer = true;
				world.balls[5].get(lane).launchUp();
			}
		}
	}

	private boolean anyUndrawn()
	{
		// True while some ball of mode 0 has a ball.mode other than 1; RESET sets them all back to
		// 0.
		for (Ball ball : world.balls[0]) {
			if (ball.mode != 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A paper let go inside the drop zone is drawn; elsewhere it stays where it was put.
	 */
	private void dropPaper()
	{
		Ball paper = world.balls[2].get(world.dragIndex);
		if (Config.distanceBetween(paper.position, world.dropZone.center) < world.dropZone.radius) {
			GameAssets.applyVolume(GameAssets.goldSound);
			// The paper leaves play, its variant and label become the result, and its bar restarts
			// at zero so that update grows it in again.
			paper.active = false;
			world.paperVariant = paper.variant;
			world.paperProgress.x = 0;
			world.log.add(new Item(world.dragIndex, paper.label));
		}
		world.dragging = false;
	}

	/**
	 * Returns true when the screen was left.
	 */
	private boolean act(int action)
	{
		// For example, 203 gives kind 200 and row 3, an edit of row 3, while a bar action such as
		// 6 gives kind 0, so only the action checks below can match it.
		int kind = action / 100 * 100;
		int row = action % 100;
		if (kind == ROW) {
			tapRow(row);
		} else if (kind == EDIT) {
			ask(action, world.titles.get(row).label);
		} else if (kind == DELETE) {
			// With no list open the row is a title; otherwise it is an item of the open list,
			// deleted by its value.
			if (openList < 0) {
				Database.deleteTitle(world.titles.get(row).titleId);
			} else {
				Database.deleteContent(world.titles.get(openList).titleId, world.contents.get(row).value);
			}
			openView(3);
		} else if (kind == OPEN) {
			// Items are edited in the list that Config.chosenList names.
			Config.chosenList = openList = row;
			page = 0;
			openView(3);
		} else if (action == BACK && Config.view == 4) {
			this.manager.setScreen(new MenuScreen(manager));
			return true;
		} else if (action == BACK && openList >= 0) {
			openList = -1;
			page = 0;
			openView(3);
		} else if (action == BACK) {
			openView(4);
		} else if (action == RESULTS) {
			openView(1);
		} else if (action == LISTS) {
			openView(3);
		} else if (action == LABELS) {
			openView(0);
		} else if (action == SETTINGS) {
			openView(2);
		} else if (action == REMOVE || action == ADD) {
			// For example, mode 1 at 31 balls: ADD would give 32, above maxBalls, so nothing
			// changes, and nothing changes while a launch is pending either.
			int count = Config.ballCounts[mode] + (action == ADD ? 1 : -1);
			if (!GameWorld.launchPending && count >= minBalls[mode] && count <= maxBalls[mode]) {
				Config.ballCounts[mode] = count;
				if (action == ADD) {
					world.spawnBall(mode);
				} else {
					world.removeCurrentBall();
				}
				// The balls were laid out afresh, so no ladder lane is still running.
				world.awaitingAnswer = false;
				showLabels();
			}
		} else if (action == RESET && !GameWorld.launchPending) {
			for (Ball ball : world.balls[mode]) {
				ball.mode = 0;
				ball.active = true;
			}
			world.layoutBalls();
			world.awaitingAnswer = false;
			Config.started = false;
		} else if (action == CONTROL && mode == 3) {
			Config.started = true;
		} else if (action == CONTROL) {
			stirUntil = world.now + 3 * Config.nanosPerSecond;
			world.shuffling = mode == 4;
			world.pendingReposition = mode == 2;
			world.updateDirections();
		} else if (action == NEW && openList < 0) {
			Database.addTitle();
			openView(3);
		} else if (action == NEW) {
			ask(NEW, "");
		} else if (action == NEXT) {
			page++;
			openView(Config.view);
		} else if (action == DUPLICATE) {
			world.shuffleLabels = !world.shuffleLabels;
			openView(3);
		}
		return false;
	}

	private void tapRow(int row)
	{
		// Tapping a row of the labels view or of an open list asks for its new text; in the titles
		// view the tap chooses that list for the draw.
		if (Config.view == 0 || Config.view == 3 && openList >= 0) {
			ask(ROW + row, Config.view == 0 ? world.balls[mode].get(row).label : world.contents.get(row).label);
		} else if (Config.view == 3) {
			Config.chosenList = row;
			// assignLabels(-1) runs for the newly chosen list, and then this mode's sheet is
			// refilled.
			world.assignLabels(-1);
			showLabels();
			openView(3);
		} else if (Config.view == 2) {
			if (row == 0) {
				// The volume steps from 0 to 10 and wraps, so 10 becomes 0.
				Config.volume = (Config.volume + 1) % 11;
				Database.setSound(Config.volume);
			} else if (row == 1) {
				Config.language = 1 - Config.language;
				Database.setLang(Config.language);
			} else {
				// The background steps through every back texture and wraps to the first.
				Config.backgroundIndex = (Config.backgroundIndex + 1) % GameAssets.backTextures.length;
				Database.setSettingsIndex(Config.backgroundIndex);
			}
			openView(2);
		}
	}

	/**
	 * Asks for a text in a dialog on the UI thread; update takes the answer.
	 */
	private void ask(int action, final String text)
	{
		asked = action;
		// Android views must be made on the UI thread, not on the GL thread this runs on.
		context.runOnUiThread(() -> {
			final EditText edit = new EditText(context);
			edit.setText(text);
			// OK passes the text back through answer; Cancel leaves answer null, so nothing
			// happens.
			new AlertDialog.Builder(context).setView(edit)
					.setPositiveButton(android.R.string.ok, (dialog, which) -> answer = edit.getText().toString())
					.setNegativeButton(android.R.string.cancel, null).show();
		});
	}

	private void typed(String text)
	{
		// An empty text changes nothing.
		if (text.isEmpty()) {
			return;
		}
		Config.typedText = text;
		// The row is the action modulo 100, so 104 gives 4; both values go into Config before any
		// branch calls into the world.
		Config.editRow = asked % 100;
		if (asked == NEW) {
			// A new item's value is one past the largest in the list: values 0, 2 and 5 give 6,
			// and an empty list gives 0.
			int idx = 0;
			for (Item item : world.contents) {
				idx = Math.max(idx, item.value + 1);
			}
			Database.insertContent(new Item(world.titles.get(openList).titleId, idx, text));
		} else if (Config.view == 0) {
			// In the labels view the edit goes to this mode's balls, and every ball is then handed
			// to Database.replaceContents.
			world.applyPendingEdit();
			Database.replaceContents(world.balls[mode]);
			showLabels();
		} else {
			// editingTitles says whether a title or an item is edited; editedTitleId is read only
			// after applyPendingEdit has run.
			Config.editingTitles = openList < 0;
			world.applyPendingEdit();
			if (Config.editingTitles) {
				Database.renameTitle(Config.editedTitleId, text);
			} else {
				Database.updateContentName(Config.editedTitleId, world.contents.get(Config.editRow).value, text);
			}
		}
		openView(Config.view);
	}

	/**
	 * Puts the balls' labels into the sheet that the renderer reads for this mode.
	 */
	private void showLabels()
	{
		// Only modes 1, 3 and 5 take their labels from a sheet, sheets 4, 2 and 3.
		String[] rows = mode == 1 ? Labels.sheet4Texts : mode == 3 ? Labels.sheet2Texts : mode == 5 ? Labels.sheet3Texts : null;
		if (rows == null) {
			return;
		}
		// Rows past the ball count keep their old text; in mode 3 at most nine balls fill rows 0
		// to 8.
		for (int i = 0; i < world.balls[mode].size(); i++) {
			rows[i] = world.balls[mode].get(i).label;
		}
		if (mode == 1) {
			GameAssets.buildTextSheet4(context);
		} else if (mode == 3) {
			GameAssets.buildTextSheet2(context);
		} else {
			GameAssets.buildTextSheet3(context);
		}
	}

	private void showResult(Item item)
	{
		// Mode 0 shows the world's status text, not the item; modes 2 and 4 put the item's label
		// in row 9; other modes show nothing here.
		if (mode == 0) {
			Labels.titleText = world.statusText;
			GameAssets.buildTitleSheet(context);
		} else if (mode == 2 || mode == 4) {
			Labels.sheet2Texts[9] = item.label;
			GameAssets.buildTextSheet2(context);
		}
	}

	/**
	 * Puts up the draw (4) or a view, with its buttons and the rows of its page in sheet 1.
	 */
	private void openView(int view)
	{
		// A new view starts at page 0, while reopening the same view keeps the page.
		if (view != Config.view) {
			page = 0;
		}
		Config.view = view;
		// The buttons are rebuilt from nothing, and Back is always first, at the far left.
		buttons.clear();
		buttonTextures.clear();
		buttonRegions.clear();
		addButton(GameAssets.backIconTexture, GameAssets.backIconRegion, BACK);
		List<String> texts = new ArrayList<String>();
		if (view == 4) {
			addButton(GameAssets.recordTexture, GameAssets.recordRegion, RESULTS);
			addButton(GameAssets.dataTexture, GameAssets.dataRegion, LISTS);
			addButton(GameAssets.inputTexture, GameAssets.inputRegion, LABELS);
			addButton(GameAssets.setupTexture, GameAssets.setupRegion, SETTINGS);
			addButton(GameAssets.subIconTexture, GameAssets.subIconRegion, REMOVE);
			addButton(GameAssets.addIconTexture, GameAssets.addIconRegion, ADD);
			addButton(GameAssets.resetTexture, GameAssets.resetRegion, RESET);
			if (mode == 2 || mode == 4) {
				addButton(GameAssets.shuffleTexture, GameAssets.shuffleRegion, CONTROL);
			} else if (mode == 3) {
				addButton(GameAssets.pushTexture, GameAssets.pushRegion, CONTROL);
			}
		} else if (view == 1) {
			for (Item item : world.log) {
				texts.add(item.label);
			}
		} else if (view == 2) {
			texts.add(Config.volume + "");
			texts.add(Config.language == 1 ? "한국어" : "English");
			texts.add(Config.backgroundIndex + 1 + "");
		} else if (view == 0) {
			for (int i = 0; i < world.balls[mode].size(); i++) {
				texts.add(i + 1 + ". " + world.balls[mode].get(i).label);
			}
		} else if (openList < 0) {
			world.titles = Database.getTitles();
			for (Item item : world.titles) {
				texts.add(item.label);
			}
			// applyPendingEdit finds a list by its row modulo 10, so ten lists at most.
			if (world.titles.size() < 10) {
				addButton(GameAssets.addIcon2Texture, GameAssets.addIcon2Region, NEW);
			}
			addButton(world.shuffleLabels ? GameAssets.checkOnTexture : GameAssets.checkOffTexture,
					world.shuffleLabels ? GameAssets.checkOnRegion : GameAssets.checkOffRegion, DUPLICATE);
		} else {
			world.contents = Database.getContents(world.titles.get(openList).titleId);
			for (Item item : world.contents) {
				texts.add(item.label);
			}
			addButton(GameAssets.addIcon2Texture, GameAssets.addIcon2Region, NEW);
		}
		// NEXT appears only when rows spill past one page; it is added before the row buttons, so
		// the bar's slots stay next to each other.
		if (texts.size() > ROWS_PER_PAGE) {
			addButton(GameAssets.blueTriTexture, GameAssets.blueTriRegion, NEXT);
		}

		// A page past the end wraps to 0: with 23 rows, page 2 shows rows 20 to 22 and page 3
		// falls back to page 0, and an empty list shows no rows.
		if (page * ROWS_PER_PAGE >= texts.size()) {
			page = 0;
		}
		int first = page * ROWS_PER_PAGE;
		rowCount = Math.min(ROWS_PER_PAGE, texts.size() - first);
		// Every row of sheet 1 is rewritten, and rows beyond the page are emptied, so no text from
		// an earlier view remains.
		for (int i = 0; i < Labels.sheet1Texts.length; i++) {
			Labels.sheet1Texts[i] = i < rowCount ? texts.get(first + i) : "";
			// The chosen list shows in blue.
			Labels.sheet1Colors[i] = view == 3 && openList < 0 && first + i == Config.chosenList ? Color.BLUE : Color.BLACK;
		}
		GameAssets.buildTextSheet1(context);

		for (int i = 0; i < rowCount; i++) {
			float y = rowY(i);
			// Row buttons carry the row's index in the whole list, not on the page, so act and
			// tapRow reach the right item.
			addButton(new Sprite(330, y, 600, 96, ROW + first + i), GameAssets.selectButtonTexture, GameAssets.selectButtonRegion);
			if (view == 2) {
				Texture texture = new Texture[] {GameAssets.soundTexture, GameAssets.langTexture, GameAssets.backTextures[Config.backgroundIndex]}[i];
				TextureRegion region = new TextureRegion[] {GameAssets.soundRegion, GameAssets.langRegion, GameAssets.backRegions[Config.backgroundIndex]}[i];
				addButton(new Sprite(750, y, 96, 96, ROW + i), texture, region);
			} else if (view == 3 && openList < 0) {
				addButton(new Sprite(700, y, 90, 90, OPEN + first + i), GameAssets.dataTexture, GameAssets.dataRegion);
				addButton(new Sprite(800, y, 90, 90, EDIT + first + i), GameAssets.editTexture, GameAssets.editRegion);
			}
			if (view == 3) {
				addButton(new Sprite(900, y, 90, 90, DELETE + first + i), GameAssets.deleteTexture, GameAssets.deleteRegion);
			}
		}
	}

	private float rowY(int row)
	{
		// Row 0's centre is 220 below the top and each later row is 110 lower, so row 9 sits 1210
		// below.
		return Config.screenHeight - 220 - row * 110;
	}

	/**
	 * A button of the bar along the top, after the ones there.
	 */
	private void addButton(Texture texture, TextureRegion region, int action)
	{
		// Slots are 105 apart starting at 60, and 60 below the top, so the fourth button goes at x
		// 375.
		addButton(new Sprite(60 + buttons.size() * 105, Config.screenHeight - 60, 96, 96, action), texture, region);
	}

	private void addButton(Sprite button, Texture texture, TextureRegion region)
	{
		buttons.add(button);
		buttonTextures.add(texture);
		buttonRegions.add(region);
	}

	@Override
	public void render(float deltaTime)
	{
		GL10 gl = this.glHost.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// The stage is drawn first, and camera.draw then sets this screen's projection for the bar
		// and rows drawn over it.
		renderer.draw();

		camera.draw();
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		if (Config.view != 4) {
			this.painter.begin(GameAssets.windowTextures[Config.backgroundIndex]);
			this.painter.draw(Config.screenWidth / 2, Config.screenHeight / 2, Config.screenWidth, Config.screenHeight,
					GameAssets.windowRegions[Config.backgroundIndex]);
			this.painter.end();
		}
		for (int i = 0; i < buttons.size(); i++) {
			Sprite button = buttons.get(i);
			this.painter.begin(buttonTextures.get(i));
			this.painter.draw(button.x, button.y, button.bounds.width * button.scale, button.bounds.height * button.scale,
					buttonRegions.get(i));
			this.painter.end();
		}

		this.painter.begin(GameAssets.textSheet1);
		for (int i = 0; i < rowCount; i++) {
			// Rows wider than the row's 560 pixels are shrunk to fit.
			float scale = Math.min(1, 560 / Math.max(1, Labels.sheet1Widths[i]));
			// An empty row measures 0, and the max against 1 keeps the division finite; a row 800
			// wide is scaled by 0.7 to 560.
			this.painter.draw(330, rowY(i), Labels.sheet1Widths[i] * scale, GameAssets.textSize * scale,
					GameAssets.textSheet1Regions[i]);
		}
		this.painter.end();
		// In the titles view, row 10 of sheet 2 is drawn as a caption on the bar.
		if (Config.view == 3 && openList < 0) {
			this.painter.begin(GameAssets.textSheet2);
			this.painter.draw(600, Config.screenHeight - 60, Labels.sheet2Widths[10], GameAssets.textSize,
					GameAssets.textSheet2Regions[10]);
			this.painter.end();
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void dispose() { }
}
