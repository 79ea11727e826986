/*
 * Checks world rules without an activity: world(phase) builds a GameWorld with a null argument,
 * sets the phase and lays out the balls. @Before sets English, a 1080 by 1920 design size and no
 * sound, and gives Database a helper on the Robolectric application; @After turns sound back on
 * for the other tests.
 */
package com.zaldalio.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import geometry.Circle;
import geometry.Collisions;
import geometry.Rectangle;
import geometry.Vector2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Before
	public void englishScaledAndMuted() {
		Config.language = 0;
		Config.designWidth = 1080;
		Config.designHeight = 1920;
		Config.updateScale();
		Config.soundOn = false;
		Database.helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
	}

	@After
	public void sound() {
		Config.soundOn = true;
	}

	private static GameWorld world(int phase) {
		GameWorld world = new GameWorld(null);
		world.phase = phase;
		world.layoutBalls();
		return world;
	}

	@Test
	public void collisionsTellOverlapsAndContainedPoints() {
		// Circles whose centres are exactly the sum of their radii apart count as overlapping; at
		// 1.5, 1.5 the distance is about 2.12, so they do not.
		assertTrue(Collisions.overlapCircles(new Circle(0, 0, 1), new Circle(2, 0, 1)));
		assertFalse(Collisions.overlapCircles(new Circle(0, 0, 1), new Circle(1.5f, 1.5f, 1)));
		assertTrue(Collisions.overlapBoxes(new Rectangle(0, 0, 2, 2), new Rectangle(1, 1, 2, 2)));
		// Boxes that only share the edge x = 2 do not overlap, while containsPoint counts the
		// corner 2, 2 as inside.
		assertFalse(Collisions.overlapBoxes(new Rectangle(0, 0, 2, 2), new Rectangle(2, 0, 2, 2)));
		assertFalse(Collisions.overlapBoxes(new Rectangle(0, 0, 2, 2), new Rectangle(0, 3, 2, 2)));
		assertTrue(Collisions.containsPoint(new Rectangle(0, 0, 2, 2), new Vector2(2, 2)));
		assertFalse(Collisions.containsPoint(new Rectangle(0, 0, 2, 2), new Vector2(1, 2.1f)));
	}

	@Test
	public void theWheelsSectorsShareTheTurnAndFindSectorReadsUnderTheNeedle() {
		GameWorld world = world(1);
		for (int i = 0; i < 6; i++) {
			// Six sectors end at 60, 120 and so on to 360 degrees.
			assertEquals(60 * (i + 1), world.sectorAngles[i], 0.001f);
		}
		world.rotationAngle = 0;
		assertEquals(0, world.findSector());
		// At -60.5 degrees the needle has just passed into sector 1, and at -359.5 it is in sector
		// 5.
		world.rotationAngle = -60.5f;
		assertEquals(1, world.findSector());
		world.rotationAngle = -359.5f;
		assertEquals(5, world.findSector());
	}

	@Test
	public void everyLadderGapGetsThreeToFiveRungsAndNeighbouringGapsNeverShareARow() {
		GameWorld world = world(5);
		// Fifty fresh layouts, since rungs are placed at random.
		for (int round = 0; round < 50; round++) {
			world.layoutBalls();
			List<Set<Integer>> rows = new ArrayList<Set<Integer>>();
			int[] rungs = new int[5];
			for (int gap = 0; gap < 5; gap++) {
				rows.add(new HashSet<Integer>());
			}
			for (PrizeItem marker : world.markers) {
				// Markers of kind 2 are rungs; slot is the gap between lanes and row the height.
				if (marker.kind == 2) {
					rows.get(marker.slot).add(marker.row);
					rungs[marker.slot]++;
				}
			}
			for (int gap = 0; gap < 5; gap++) {
				assertTrue(rungs[gap] >= 3 && rungs[gap] <= 5);
				// As many rows as rungs means no two rungs in one gap share a row.
				assertEquals(rungs[gap], rows.get(gap).size());
				if (gap > 0) {
					Set<Integer> shared = new HashSet<Integer>(rows.get(gap));
					shared.retainAll(rows.get(gap - 1));
					assertTrue(shared.isEmpty());
				}
			}
		}
	}

	@Test
	public void aCardSwapEndsWithThePairOnEachOthersPlaces() {
		GameWorld world = world(4);
		world.pickPair();
		// Positions are copied first because the swap moves the balls' own vectors.
		Vector2 first = new Vector2().set(world.firstBall.position);
		Vector2 second = new Vector2().set(world.secondBall.position);
		while (world.moving) {
			world.stepSwap();
		}
		// A delta of 0 requires each ball to land exactly on the other's start.
		assertEquals(second.x, world.firstBall.position.x, 0);
		assertEquals(second.y, world.firstBall.position.y, 0);
		assertEquals(first.x, world.secondBall.position.x, 0);
		assertEquals(first.y, world.secondBall.position.y, 0);
	}

	@Test
	public void theLabelsComeInOrderEmptyPastTheListOrAtRandomWithRepeats() {
		// addTitle adds a sixth list, which chosenList 5 then selects.
		Database.addTitle();
		GameWorld world = world(1);
		world.titles = Database.getTitles();
		Config.chosenList = 5;
		world.assignLabels(-1);
		assertEquals("content 1", world.balls[1].get(0).label);
		assertEquals("content 2", world.balls[1].get(1).label);
		// Balls past the end of the list get an empty label.
		assertEquals("", world.balls[1].get(5).label);

		world.shuffleLabels = true;
		// With shuffleLabels each ball takes a random item, so repeats are allowed and only the
		// two items may appear.
		world.assignLabels(-1);
		for (Ball ball : world.balls[1]) {
			assertTrue(ball.label.equals("content 1") || ball.label.equals("content 2"));
		}
	}

	@Test
	public void recentlyUsedKeepsTenLabelsAtMostUnderItsOwnName() {
		// Renaming list 1 does not change the first title, which stays "Recently Used".
		Database.renameTitle(1, "Mine");
		List<Ball> balls = new ArrayList<Ball>();
		for (int i = 0; i < 12; i++) {
			balls.add(new Ball(0, 0, "b" + i, 1));
		}
		Database.replaceContents(balls);
		List<Item> contents = Database.getContents(1);
		// Of twelve labels only ten are kept, and the tenth is b9, so the first ten stay.
		assertEquals(10, contents.size());
		assertEquals("b9", contents.get(9).label);
		assertEquals("Recently Used", Database.getTitles().get(0).label);
	}

	@Test
	public void thePaddlesBoxIsWhereThePaddleIs() {
		GameWorld world = world(3);
		Config.started = true;
		world.update(1 / 60f);
		// The paddle's box is centred on its position: origin is position minus half the width and
		// height.
		assertEquals(world.paddle.position.x - world.paddle.bounds.width / 2, world.paddle.bounds.origin.x, 0.001f);
		assertEquals(world.paddle.position.y - world.paddle.bounds.height / 2, world.paddle.bounds.origin.y, 0.001f);
	}

	@Test
	public void twoDiscsMeetingHeadOnSendEachOtherBack() {
		GameWorld world = world(0);
		// All discs but the two under test are set to mode 1.
		for (Ball ball : world.balls[0]) {
			ball.mode = 1;
		}
		Ball left = world.balls[0].get(0);
		Ball right = world.balls[0].get(1);
		left.mode = 0;
		right.mode = 0;
		// Centres four units apart, each moving at 30 toward the other; within three frames they
		// must meet and leave with swapped velocities, -30 and 30, as in an equal-mass head-on
		// bounce.
		left.position.set(world.diskCenter.x - 2, world.diskCenter.y);
		right.position.set(world.diskCenter.x + 2, world.diskCenter.y);
		left.velocity.set(30, 0);
		right.velocity.set(-30, 0);
		Config.started = true;
		for (int frame = 0; frame < 3; frame++) {
			world.update(1 / 60f);
		}
		assertEquals(-30, left.velocity.x, 0.01f);
		assertEquals(0, left.velocity.y, 0.01f);
		assertEquals(30, right.velocity.x, 0.01f);
		assertEquals(0, right.velocity.y, 0.01f);
	}
}
