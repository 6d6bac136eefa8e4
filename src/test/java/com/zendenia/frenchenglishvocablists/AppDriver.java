/*
 * Drives the app under Robolectric as a user would: it launches the launcher activity, waits out
 * the first-launch import, taps views, fills and confirms the latest dialog, and reads back screen
 * text and database counts. Each action ends by idling the main looper, so work a click posted has
 * run before a test looks. Screens are read through texts, which flattens each child of a
 * container into its TextViews, so most lookups find a view by the position of its text.
 */
package com.zendenia.frenchenglishvocablists;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives the app's screens as a user does, for the tests and the start. */
final class AppDriver {
	private AppDriver() {
	}

	static ListCategories launch() throws InterruptedException {
		return start().get();
	}

	/** Starts the launcher activity from the launch intent and lets a first-launch import finish. */
	static ActivityController<ListCategories> start() throws InterruptedException {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<ListCategories> controller = Robolectric.buildActivity(ListCategories.class, intent).setup();
		ListCategories screen = controller.get();
		// The wait lasts at most 20000 ms, sleeping 10 ms and draining the main looper each pass
		// so a result posted back can close the dialog; if the dialog stays open past that, the
		// wait simply ends.
		long end = System.currentTimeMillis() + 20000;
		while (screen.progressdialog != null && screen.progressdialog.isShowing()
				&& System.currentTimeMillis() < end) {
			Thread.sleep(10);
			idle();
		}
		idle();
		return controller;
	}

	/** Taps the category's block and starts the activity that the tap asks for. */
	static DictionaryActivity open(ListCategories screen, String category) {
		ViewGroup blocks = (ViewGroup) screen.findViewById(R.id.parent_container);
		// The category must be listed, or indexOf gives -1, getChildAt gives null and the click
		// throws; the index matches the child only while every block has text, since texts skips
		// children without any.
		blocks.getChildAt(categoryNames(screen).indexOf(category)).performClick();
		// Robolectric records the started intent rather than launching it, so the activity is
		// built from that intent here.
		DictionaryActivity words = Robolectric.buildActivity(DictionaryActivity.class,
				shadowOf(screen).getNextStartedActivity()).setup().get();
		idle();
		return words;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text in the given column of each child that has one, in screen order. */
	static List<String> texts(ViewGroup container, int column) {
		List<String> texts = new ArrayList<String>();
		// Column picks the nth TextView found depth-first in a child, and children with fewer are
		// skipped: for a row holding "rouge" and "red", column 0 gives "rouge" and column 1 gives
		// "red".
		for (int i = 0; i < container.getChildCount(); i++) {
			List<TextView> found = new ArrayList<TextView>();
			collect(container.getChildAt(i), found);
			if (found.size() > column) {
				texts.add(found.get(column).getText().toString());
			}
		}
		return texts;
	}

	private static void collect(View view, List<TextView> found) {
		// Buttons, EditTexts and CheckBoxes are TextViews too, so each takes a column of its own.
		if (view instanceof TextView) {
			found.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** The screen's own root layout, under the window's content frame. */
	static ViewGroup root(Activity screen) {
		return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	static List<String> categoryNames(ListCategories screen) {
		return texts((ViewGroup) screen.findViewById(R.id.parent_container), 0);
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** Types into the dialog's fields, in order, and presses its positive button. */
	static void fillAndPress(String... values) {
		AlertDialog dialog = dialog();
		View view = shadowOf(dialog).getView();
		// A one-field dialog uses values[0] only; a two-field dialog needs at least two values.
		if (view instanceof EditText) {
			((EditText) view).setText(values[0]);
		} else {
			((EditText) view.findViewById(R.id.edittext_one)).setText(values[0]);
			((EditText) view.findViewById(R.id.edittext_two)).setText(values[1]);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Ticks the named row's checkbox in the removal dialog and presses Delete. */
	static void tickAndDelete(String name) {
		// Entry i of the text list is taken as child 2*i, so the list must alternate a named row
		// with a child that holds no text.
		ViewGroup list = dialogList();
		((ViewGroup) list.getChildAt(2 * texts(list, 0).indexOf(name))).getChildAt(1).performClick();
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	static LinearLayout dialogList() {
		return (LinearLayout) shadowOf(dialog()).getView().findViewById(R.id.searchresult_scrollview);
	}

	static int count(String query, String... args) {
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("main_db", 0, null);
		Cursor c = db.rawQuery(query, args);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		db.close();
		return n;
	}
}
