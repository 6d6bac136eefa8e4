/*
 * Checks the screen of one category's word pairs: each test launches the app, opens a category
 * from the list and acts through its add or remove dialog. It then reads the French and English
 * columns off the screen and counts rows in the translations table, so a change must show in both.
 * The tests rely on each starting from an empty database, so every launch imports the bundled
 * pairs, six of them in Colours.
 */
package com.zendenia.frenchenglishvocablists;

import static com.zendenia.frenchenglishvocablists.AppDriver.count;
import static com.zendenia.frenchenglishvocablists.AppDriver.dialog;
import static com.zendenia.frenchenglishvocablists.AppDriver.dialogList;
import static com.zendenia.frenchenglishvocablists.AppDriver.fillAndPress;
import static com.zendenia.frenchenglishvocablists.AppDriver.launch;
import static com.zendenia.frenchenglishvocablists.AppDriver.open;
import static com.zendenia.frenchenglishvocablists.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {
	/**
	 * Bundled French side of Colours in screen order; matching it shows no row was added or
	 * dropped.
	 */
	static final List<String> COLOURS = Arrays.asList("rouge", "bleu", "vert", "jaune", "noir", "blanc");

	static List<String> words(DictionaryActivity screen) {
		return texts((ViewGroup) screen.findViewById(R.id.translation_container), 0);
	}

	static void addWords(DictionaryActivity screen, String french, String english) {
		screen.findViewById(R.id.addwords_button).performClick();
		fillAndPress(french, english);
	}

	@Test
	public void aCategoryShowsItsNameAndOnlyItsOwnWordPairs() throws Exception {
		DictionaryActivity screen = open(launch(), "Colours");

		assertEquals("Colours", ((TextView) screen.findViewById(R.id.cat_heading)).getText().toString());
		assertEquals(COLOURS, words(screen));
		assertEquals(Arrays.asList("red", "blue", "green", "yellow", "black", "white"),
				texts((ViewGroup) screen.findViewById(R.id.translation_container), 1));
	}

	@Test
	public void addingWordsStoresThePairAsTheUsersAndAppendsARow() throws Exception {
		DictionaryActivity screen = open(launch(), "Colours");
		addWords(screen, "gris", "grey");

		// Index 6 is the seventh row, right after the six bundled ones, so the new pair is
		// appended at the end.
		assertEquals("gris", words(screen).get(6));
		assertEquals(1, count("SELECT COUNT(*) FROM translations WHERE category=? AND createdbyuser=1"
				+ " AND language_main=? AND language_second=?", "Colours", "gris", "grey"));
	}

	@Test
	public void aWordAlreadyInTheCategoryInAnotherCaseReopensTheDialogAndStoresNothing() throws Exception {
		DictionaryActivity screen = open(launch(), "Colours");
		// "ROUGE" differs from the stored "rouge" only in case, and the test expects that to count
		// as a duplicate.
		addWords(screen, "ROUGE", "red");

		assertTrue(dialog().isShowing());
		assertEquals("\"ROUGE\" already exists", shadowOf(dialog()).getMessage());
		assertEquals(COLOURS, words(screen));
		assertEquals(6, count("SELECT COUNT(*) FROM translations WHERE category=?", "Colours"));
	}

	@Test
	public void removingOffersOnlyTheUsersWordsOfThisCategoryAndTouchesNoOther() throws Exception {
		ListCategories list = launch();
		// The same pair put into Food first shows that removal lists and deletes only this
		// category's words.
		addWords(open(list, "Food"), "gris", "grey");
		DictionaryActivity screen = open(list, "Colours");
		addWords(screen, "gris", "grey");
		addWords(screen, "rose", "pink");

		screen.findViewById(R.id.removewords_button).performClick();
		assertEquals("Remove words", shadowOf(dialog()).getTitle());
		// Only the user's two words are offered, in the order they were added; the bundled six are
		// not.
		assertEquals(Arrays.asList("gris", "rose"), texts(dialogList(), 0));
		AppDriver.tickAndDelete("gris");

		assertEquals(Arrays.asList("rouge", "bleu", "vert", "jaune", "noir", "blanc", "rose"), words(screen));
		assertEquals(0, count("SELECT COUNT(*) FROM translations WHERE category=? AND language_main=?", "Colours", "gris"));
		assertEquals(1, count("SELECT COUNT(*) FROM translations WHERE category=? AND language_main=?", "Food", "gris"));
	}

	@Test
	public void removingWithNoWordsOfTheUsersSaysSoAndOffersOnlyCancel() throws Exception {
		// Food holds no words of the user's after a fresh launch.
		open(launch(), "Food").findViewById(R.id.removewords_button).performClick();

		assertEquals("You have not added any words.", shadowOf(dialog()).getMessage());
		assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		assertEquals("Cancel", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}
}
