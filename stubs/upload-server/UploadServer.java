/*
 * Stand-in for the upload server that UploadHelper posts to, which is not part of this project. It
 * is not compiled into the app. It takes POSTs to /allupload.php on this machine, prints one line
 * for each upload with every form field it got, and answers 200.
 *
 * Start it with: java stubs/upload-server/UploadServer.java PORT
 */
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UploadServer {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/allupload.php", exchange -> {
			// The form is decoded in the charset that its Content-Type names, UTF-8 when it names none.
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			Charset charset = type.contains("charset=")
					? Charset.forName(type.substring(type.indexOf("charset=") + 8).trim())
					: StandardCharsets.UTF_8;
			String body;
			try (InputStream in = exchange.getRequestBody()) {
				body = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
			}
			List<String> fields = new ArrayList<String>();
			for (String pair : body.split("&")) {
				String[] nameAndValue = pair.split("=", 2);
				fields.add(URLDecoder.decode(nameAndValue[0], charset) + "="
						+ URLDecoder.decode(nameAndValue.length > 1 ? nameAndValue[1] : "", charset));
			}
			System.out.println("upload: " + String.join(", ", fields));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		System.out.println("Upload stand-in listening on http://localhost:" + args[0] + "/allupload.php");
	}
}
