/*
 * Plays each draw mode through Played: open(n) taps menu button n and returns the ResultScreen it
 * opens, touches go through the device, and step runs frames. Each test then checks the world's
 * log, the chosen ball's label and the Labels rows that show it.
 */
package com.zaldalio.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DrawsTest extends Played {

	@Test
	public void luckyBallDropsOneDiscAndShowsItsLabelOnceForTwoTaps() throws Exception {
		GameWorld world = open(0).world;
		// Positions are world units; tapWorld multiplies them by 32 into screen units.
		tapWorld(world.diskCenter.x, world.diskCenter.y);
		step(200);
		assertEquals(1, world.log.size());
		// A second tap after the first drop adds no entry, so the log stays at one.
		tapWorld(world.diskCenter.x, world.diskCenter.y);
		step(300);
		assertEquals(1, world.log.size());
		assertEquals(world.chosenBall.label, world.log.get(0).label);
		assertEquals(world.chosenBall.label, Labels.titleText);
		assertEquals(1, world.chosenBall.mode);
	}

	@Test
	public void theWheelComesToRestOnTheSectorItLogs() throws Exception {
		GameWorld world = open(1).world;
		tapWorld(world.wheelCenter.x, world.wheelCenter.y);
		step(10);
		// Ten frames after the tap the angle is already negative, so the wheel turns toward
		// negative angles.
		assertTrue(world.rotationAngle < 0);
		step(900);
		assertEquals(0, world.spinState);
		assertEquals(1, world.log.size());
		// findSector is read after the spin ends (spinState 0), so the logged value must be the
		// sector under the needle at rest.
		int sector = world.findSector();
		assertEquals(sector, world.log.get(0).value);
		assertEquals(world.balls[1].get(sector).label, world.log.get(0).label);
		assertEquals(world.balls[1].get(sector).label, Labels.sheet4Texts[sector]);
	}

	@Test
	public void aShuffledCardTurnsOnceAndShowsItsLabel() throws Exception {
		ResultScreen screen = open(2);
		GameWorld world = screen.world;
		// CONTROL starts the shuffle; 300 frames, five seconds at 60 a second, let both shuffling
		// and moving end.
		press(screen, ResultScreen.CONTROL);
		assertTrue(world.shuffling);
		step(300);
		assertFalse(world.shuffling || world.moving);
		Ball card = world.balls[4].get(3);
		tapWorld(card.position.x, card.position.y);
		// Tapping the same card twice still gives a single log entry.
		tapWorld(card.position.x, card.position.y);
		assertEquals(1, world.log.size());
		assertEquals(card.label, world.log.get(0).label);
		assertEquals(card.label, Labels.sheet2Texts[9]);
		assertFalse(card.active);
	}

	@Test
	public void addThenRemoveReturnsToTheCountItHad() throws Exception {
		ResultScreen screen = open(1);
		press(screen, ResultScreen.ADD);
		assertEquals(7, screen.world.balls[1].size());
		// With seven balls each sector spans 360 / 7, about 51.43 degrees, and sectorAngles[0] is
		// the end of the first.
		assertEquals(360f / 7, screen.world.sectorAngles[0], 0.001f);
		press(screen, ResultScreen.REMOVE);
		assertEquals(6, screen.world.balls[1].size());
		// Removing brings Config.ballCounts back to six as well as the list.
		assertEquals(6, Config.ballCounts[1]);
	}

	@Test
	public void aPaperDroppedInTheZoneIsDrawnAndOneDroppedElsewhereIsNot() throws Exception {
		GameWorld world = open(3).world;
		step(60);
		Ball paper = world.balls[2].get(world.balls[2].size() - 1);
		// The paper taken is the last ball of balls[2]; it is dragged onto the drop zone's centre.
		drag(paper.position.x, paper.position.y, world.dropZone.center.x, world.dropZone.center.y);
		assertEquals(1, world.log.size());
		assertEquals(paper.label, world.log.get(0).label);
		assertEquals(paper.label, Labels.sheet2Texts[9]);
		assertFalse(paper.active);

		Ball other = world.balls[2].get(world.balls[2].size() - 2);
		// World point 5, 20 is taken as outside the drop zone, so this ball stays active and
		// nothing is logged.
		drag(other.position.x, other.position.y, 5, 20);
		assertEquals(1, world.log.size());
		assertTrue(other.active);
	}

	private void drag(float fromX, float fromY, float toX, float toY) {
		// Each touch runs one frame, so this drag is three frames with a single move, unlike
		// Device.drag, which moves in ten steps.
		touch(MotionEvent.ACTION_DOWN, fromX * 32, fromY * 32);
		touch(MotionEvent.ACTION_MOVE, toX * 32, toY * 32);
		touch(MotionEvent.ACTION_UP, toX * 32, toY * 32);
	}

	@Test
	public void pinballLogsNothingBeforeItsStartAndThenEveryBallOnce() throws Exception {
		ResultScreen screen = open(4);
		GameWorld world = screen.world;
		float y = world.balls[3].get(0).position.y;
		step(120);
		assertEquals(0, world.log.size());
		// A delta of 0 demands the ball has not moved at all in two seconds before the start.
		assertEquals(y, world.balls[3].get(0).position.y, 0);

		press(screen, ResultScreen.CONTROL);
		// At most 36000 frames, ten minutes at 60 a second, stopping as soon as six entries are
		// logged.
		for (int frame = 0; frame < 60 * 600 && world.log.size() < 6; frame++) {
			step(1);
		}
		// A set of logged values proves six different balls were logged, each with the label of
		// the ball at its index.
		Set<Integer> left = new HashSet<Integer>();
		for (Item item : world.log) {
			assertEquals(world.balls[3].get(item.value).label, item.label);
			left.add(item.value);
		}
		assertEquals(6, left.size());
		assertEquals(6, world.log.size());
	}

	@Test
	public void aLadderLaneRunsToTheBottomWhileAnotherWaits() throws Exception {
		GameWorld world = open(5).world;
		Ball ball = world.balls[5].get(1);
		Ball other = world.balls[5].get(3);
		// Both taps land two units below ladderTopY in their balls' columns; the second comes
		// while the first lane is still running.
		tapWorld(ball.position.x, Config.ladderTopY + 2);
		tapWorld(other.position.x, Config.ladderTopY + 2);
		assertTrue(world.awaitingAnswer);
		assertEquals(0, other.velocity.y, 0);
		// Runs up to 3600 frames, one minute, until the answer is in.
		for (int frame = 0; frame < 60 * 60 && world.awaitingAnswer; frame++) {
			step(1);
		}
		assertEquals(1, world.log.size());
		// The entry names ball 1 by "2" and the label of balls[5] at the lane the ball ended in.
		assertEquals("2 -> " + world.balls[5].get(ball.lane).label, world.log.get(0).label);
		assertEquals(1, world.assignments[ball.lane]);
		// The waiting ball never built a path.
		assertEquals(0, other.segments.size());
	}
}
