/*
 * Checks that adding a category, then a word pair, posts each to a local HTTP server the test
 * starts before and stops after each test; the handler records each request as its method and
 * decoded form.
 */
package com.zendenia.frenchenglishvocablists;

import static com.zendenia.frenchenglishvocablists.AppDriver.fillAndPress;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
	/**
	 * The handler runs on the server's thread; this queue hands each form to the test thread in
	 * arrival order.
	 */
	private final BlockingQueue<String> forms = new LinkedBlockingQueue<String>();
	private HttpServer server;
	private String savedUrl;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/allupload.php", exchange -> {
			try (InputStream body = exchange.getRequestBody()) {
				// URLDecoder turns "+" and "%20" into a space, so a posted "la+pluie" reads "la
				// pluie"; the "&" and "=" between fields stay as they are.
				forms.add(exchange.getRequestMethod() + " "
						+ URLDecoder.decode(new String(body.readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
			}
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// The test relies on the app posting to the URL in this property; the old value is kept to
		// put back afterwards.
		savedUrl = System.setProperty("upload.url",
				"http://localhost:" + server.getAddress().getPort() + "/allupload.php");
	}

	@After
	public void stopServer() {
		System.setProperty("upload.url", savedUrl);
		server.stop(0);
	}

	@Test
	public void newCategoriesAndWordPairsArePostedToTheUploadServer() throws Exception {
		ListCategories list = AppDriver.launch();
		list.findViewById(R.id.addcategory_button).performClick();
		fillAndPress("Weather");
		// poll gives null after 20 seconds with no request, so a missing upload fails here instead
		// of hanging.
		assertEquals("POST category=Weather&appname=french-english", forms.poll(20, TimeUnit.SECONDS));

		AppDriver.open(list, "Weather").findViewById(R.id.addwords_button).performClick();
		fillAndPress("la pluie", "the rain");
		assertEquals("POST category=Weather&appname=french-english&lang_main=la pluie&lang_second=the rain",
				forms.poll(20, TimeUnit.SECONDS));
	}
}
