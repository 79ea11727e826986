/*
 * Drives the list editors through Played and checks both the world's ball labels and what Database
 * stores. device.type answers the text dialog the last press opened, so each press that opens a
 * dialog must be followed by one type.
 */
package com.zaldalio.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ListsTest extends Played {

	/**
	 * Reduces items to their labels so whole lists compare with one assertEquals.
	 */
	private static List<String> labels(List<Item> items) {
		List<String> labels = new ArrayList<String>();
		for (Item item : items) {
			labels.add(item.label);
		}
		return labels;
	}

	@Test
	public void aChosenListsItemsBecomeTheLabels() throws Exception {
		ResultScreen screen = open(5);
		press(screen, ResultScreen.LISTS);
		press(screen, ResultScreen.ROW + 3);
		// Row 3 of the list view is expected to hold the list whose contents Database returns for
		// id 4.
		List<String> coffee = labels(Database.getContents(4));
		for (int i = 0; i < 6; i++) {
			assertEquals(coffee.get(i), screen.world.balls[5].get(i).label);
			assertEquals(coffee.get(i), Labels.sheet3Texts[i]);
		}
	}

	@Test
	public void listsAndItemsAreAddedRenamedAndDeleted() throws Exception {
		ResultScreen screen = open(1);
		press(screen, ResultScreen.LISTS);
		press(screen, ResultScreen.NEW);
		// A new list gets the default name "Title 6" as the sixth title.
		assertEquals("Title 6", Database.getTitles().get(5).label);
		press(screen, ResultScreen.EDIT + 5);
		device.type("Snacks");
		Item snacks = Database.getTitles().get(5);
		assertEquals("Snacks", snacks.label);

		press(screen, ResultScreen.OPEN + 5);
		press(screen, ResultScreen.NEW);
		device.type("Chips");
		press(screen, ResultScreen.ROW);
		device.type("Crisps");
		press(screen, ResultScreen.DELETE + 1);
		// After the add, the rename of row 0 and the delete of row 1, the list must read Crisps
		// then Chips.
		assertEquals(List.of("Crisps", "Chips"), labels(Database.getContents(snacks.titleId)));

		press(screen, ResultScreen.BACK);
		press(screen, ResultScreen.DELETE + 5);
		assertEquals(5, Database.getTitles().size());
		// Deleting a list removes its stored contents too.
		assertEquals(0, Database.getContents(snacks.titleId).size());
	}

	@Test
	public void aTypedLabelShowsOnTheBallAndIsKeptAsRecentlyUsedButAnEmptyOneChangesNothing() throws Exception {
		ResultScreen screen = open(1);
		press(screen, ResultScreen.LABELS);
		press(screen, ResultScreen.ROW + 2);
		device.type("Alice");
		assertEquals("Alice", screen.world.balls[1].get(2).label);
		assertEquals("Alice", Labels.sheet4Texts[2]);
		// The typed label replaces the third item of list 1 in place; the others keep their
		// defaults.
		assertEquals(List.of("1", "2", "Alice", "4", "5", "6"), labels(Database.getContents(1)));

		press(screen, ResultScreen.ROW + 3);
		// Empty text leaves the ball's label "4" and stores no empty item.
		device.type("");
		assertEquals("4", screen.world.balls[1].get(3).label);
		assertFalse(labels(Database.getContents(1)).contains(""));
	}
}
