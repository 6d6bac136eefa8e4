/*
 * Uses the same launch the tests use, waiting out a first-launch import, and writes each category
 * name the first screen lists to standard output, in screen order.
 */
package com.zendenia.frenchenglishvocablists;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app under Robolectric as Android does and prints the categories that its
 * first screen lists. Run it with mvn test -Dtest=StartApp; the suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ListCategories screen = AppDriver.launch();
		for (String name : AppDriver.categoryNames(screen)) {
			System.out.println("Category: " + name);
		}
	}
}
