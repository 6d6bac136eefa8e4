/*
 * Checks the category list screen: the first-launch import, adding, removing and searching through
 * its dialogs, opening a category, and the ad banner. Each test launches through AppDriver and
 * checks both the listed names and counts in the categories and translations tables. The bundled
 * data is three categories of six pairs each, 18 pairs in all, and each test starts from an empty
 * database so its first launch imports it.
 */
package com.zendenia.frenchenglishvocablists;

import static com.zendenia.frenchenglishvocablists.AppDriver.categoryNames;
import static com.zendenia.frenchenglishvocablists.AppDriver.count;
import static com.zendenia.frenchenglishvocablists.AppDriver.dialog;
import static com.zendenia.frenchenglishvocablists.AppDriver.dialogList;
import static com.zendenia.frenchenglishvocablists.AppDriver.fillAndPress;
import static com.zendenia.frenchenglishvocablists.AppDriver.launch;
import static com.zendenia.frenchenglishvocablists.AppDriver.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListCategoriesTest {
	/**
	 * The bundled categories in the order the screen lists them.
	 */
	static final List<String> BUNDLED = Arrays.asList("Animals", "Colours", "Food");

	@Test
	public void firstLaunchImportsTheBundledVocabularyAndLaterLaunchesOnlyListIt() throws Exception {
		ListCategories first = launch();
		// The first launch shows a progress dialog with this title while it imports, and start has
		// waited until it closed.
		assertEquals("Loading database…", shadowOf((AlertDialog) first.progressdialog).getTitle());
		assertFalse(first.progressdialog.isShowing());
		assertEquals(BUNDLED, categoryNames(first));
		assertEquals(6, count("SELECT COUNT(*) FROM translations WHERE category=? AND createdbyuser=0", "Food"));

		// A second launch in the same test finds the database filled: no progress dialog is made
		// and the counts stay at 3 categories and 18 pairs, which an import run twice would
		// double.
		ListCategories second = launch();
		assertNull(second.progressdialog);
		assertEquals(BUNDLED, categoryNames(second));
		assertEquals(3, count("SELECT COUNT(*) FROM categories"));
		assertEquals(18, count("SELECT COUNT(*) FROM translations"));
	}

	@Test
	public void addingACategoryStoresItAsTheUsersAndAppendsIt() throws Exception {
		ListCategories screen = launch();
		screen.findViewById(R.id.addcategory_button).performClick();
		assertEquals("New category", shadowOf(dialog()).getTitle());
		fillAndPress("Weather");

		assertEquals(Arrays.asList("Animals", "Colours", "Food", "Weather"), categoryNames(screen));
		assertEquals(1, count("SELECT COUNT(*) FROM categories WHERE name=? AND createdbyuser=1", "Weather"));
	}

	@Test
	public void aCategoryAlreadyThereInAnotherCaseReopensTheDialogAndStoresNothing() throws Exception {
		ListCategories screen = launch();
		screen.findViewById(R.id.addcategory_button).performClick();
		// "fOOD" matches the stored "Food" only without regard to case; the test expects the
		// dialog to come back with a message and nothing stored.
		fillAndPress("fOOD");

		assertTrue(dialog().isShowing());
		assertEquals("\"fOOD\" already exists", shadowOf(dialog()).getMessage());
		assertEquals(BUNDLED, categoryNames(screen));
		assertEquals(3, count("SELECT COUNT(*) FROM categories"));
	}

	@Test
	public void removingOffersOnlyTheUsersCategoriesAndDeletesTheTickedOnesWithTheirWords() throws Exception {
		ListCategories screen = launch();
		for (String name : new String[] {"Weather", "Sport"}) {
			screen.findViewById(R.id.addcategory_button).performClick();
			fillAndPress(name);
		}
		// Weather gets one word so that deleting the category shows its words go with it.
		AppDriver.open(screen, "Weather").findViewById(R.id.addwords_button).performClick();
		fillAndPress("la pluie", "the rain");

		screen.findViewById(R.id.remove_button).performClick();
		assertEquals("Remove categories", shadowOf(dialog()).getTitle());
		assertEquals(Arrays.asList("Weather", "Sport"), texts(dialogList(), 0));
		AppDriver.tickAndDelete("Weather");

		assertEquals(Arrays.asList("Animals", "Colours", "Food", "Sport"), categoryNames(screen));
		assertEquals(0, count("SELECT COUNT(*) FROM categories WHERE name=?", "Weather"));
		assertEquals(0, count("SELECT COUNT(*) FROM translations WHERE category=?", "Weather"));
		// 18 is the bundled total, so the user's one pair went with Weather and no bundled pair
		// was touched.
		assertEquals(18, count("SELECT COUNT(*) FROM translations"));
	}

	@Test
	public void removingWithNoCategoriesOfTheUsersSaysSoAndOffersOnlyCancel() throws Exception {
		launch().findViewById(R.id.remove_button).performClick();

		assertEquals("You have not added any categories.", shadowOf(dialog()).getMessage());
		assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
		assertEquals("Cancel", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void searchListsEachWordWhoseFrenchSideHoldsTheTermUnderAFlagHeader() throws Exception {
		ListCategories screen = launch();
		screen.findViewById(R.id.search_button).performClick();
		// "che" occurs in the French "le cheval" and "la vache", which should list in that order.
		fillAndPress("che");

		assertEquals("Search results", shadowOf(dialog()).getTitle());
		// The first child is a header whose nested ImageView holds the flag; it gives no text, so
		// the text lists below start at the first match.
		ViewGroup header = (ViewGroup) dialogList().getChildAt(0);
		assertTrue(((ViewGroup) header.getChildAt(0)).getChildAt(0) instanceof ImageView);
		assertEquals(Arrays.asList("le cheval", "la vache"), texts(dialogList(), 0));
		assertEquals(Arrays.asList("the horse", "the cow"), texts(dialogList(), 1));
	}

	@Test
	public void searchForATermOnlyOnTheEnglishSideFindsNoMatch() throws Exception {
		launch().findViewById(R.id.search_button).performClick();
		// "the" appears in English sides such as "the horse" but in no French side, so the list
		// holds only the no-match row.
		fillAndPress("the");

		assertEquals(Arrays.asList("No matches found"), texts(dialogList(), 0));
	}

	@Test
	public void tappingACategoryOpensItsDictionary() throws Exception {
		ListCategories screen = launch();
		((ViewGroup) screen.findViewById(R.id.parent_container)).getChildAt(1).performClick();

		// Child 1 is Colours, the second bundled category; the click only records the intent,
		// which names the dictionary activity and carries the category under this extra key.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(DictionaryActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Colours", next.getStringExtra("com.example.frenchvocablists.category_heading"));
	}

	@Test
	public void bothScreensShowAnAdAndTheListDestroysItsOwn() throws Exception {
		// start keeps the controller so the test can destroy the list activity later.
		ActivityController<ListCategories> controller = AppDriver.start();
		DictionaryActivity words = AppDriver.open(controller.get(), "Food");
		// The test expects the banner to be the first text under each screen's root layout.
		assertEquals(Arrays.asList("Ad"), texts(AppDriver.root(controller.get()), 0).subList(0, 1));
		assertEquals(Arrays.asList("Ad"), texts(AppDriver.root(words), 0).subList(0, 1));

		// Destroying the list activity should take its banner away; the dictionary screen is not
		// checked again.
		controller.destroy();
		assertFalse(texts(AppDriver.root(controller.get()), 0).contains("Ad"));
	}
}
