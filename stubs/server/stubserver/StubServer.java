// Stands in for every server the app calls (the hosts in stubs/hosts, all NAME.example): one
// server on 127.0.0.1, http on port 80 and https on 443, that answers by the last part of the
// path whatever the host and folder: the config text, the chat API, the caller lookup, the XML
// lists and the downloadable files, all made from the text data in stubs/data.
// Settings (system properties, read at each request): stub.lock (flag in the config text,
// default 0), stub.downmode (ulrdown.xml item 5: 1 single zip, 2 seven parts; default 1),
// stub.baseurl, stub.version. Paths: stubs.dir (default the hosts file's folder, else stubs),
// stubs.build (default the truststore's folder, else target/stubs). While this JVM serves, its
// system property stubs.serving is "here".
// Alone: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test
// With "-Dexec.args=MAIN ARGS..." it runs that main class while serving, then stops.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
	private static final String PASS = "stubpass";
	private static final String FILES_URL = "https://downloads.example/data/", PARTS_URL = "https://downloads.example/parts/";
	private static HttpServer http, https;
	private static final boolean[] told = new boolean[2];
	private static Data data;
	private static Chat chat;
	private static Path files;
	private static ExecutorService pool;
	private static boolean warm;

	public static void main(String[] args) throws Exception {
		start();
		if (args.length == 0) {
			if (http != null || https != null) Thread.currentThread().join();
			return;
		}
		try {
			Class.forName(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
		} finally {
			stop();
		}
	}

	/** Serves on each port not yet served here; a port another process holds is left to it. */
	public static synchronized void start() {
		try {
			// Load the JDK's TLS classes now: once Robolectric puts Conscrypt first among the
			// providers, their first use fails (Conscrypt cannot make the JDK's EC curve params).
			if (!warm) {
				SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
				c.init(null, null, null);
				c.createSSLEngine();
				warm = true;
			}
			if (http == null) http = bind(80, false);
			if (https == null) https = bind(443, true);
		} catch (Exception e) {
			throw new IllegalStateException("[stub server] cannot start: " + e, e);
		}
	}

	/** Frees the ports at once; closing the connections is left to a daemon thread, as a TLS close
	 * blocks while a client leaves a download unread (activity_down2 opens one only for its length). */
	public static synchronized void stop() {
		for (HttpServer s : new HttpServer[] {http, https}) {
			if (s == null) continue;
			Thread t = new Thread(() -> s.stop(0), "stub-server-stop");
			t.setDaemon(true);
			t.start();
			try {
				t.join(500);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		if (http != null || https != null) System.out.println("[stub server] stopped");
		http = https = null;
		System.clearProperty("stubs.serving");
	}

	private static HttpServer bind(int port, boolean tls) throws Exception {
		InetSocketAddress at = new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port);
		HttpServer s;
		try {
			s = tls ? HttpsServer.create(at, 50) : HttpServer.create(at, 50);
		} catch (BindException e) {
			if (!told[tls ? 1 : 0]) System.out.println("[stub server] 127.0.0.1:" + port + " is in use: using the server already there");
			told[tls ? 1 : 0] = true;
			return null;
		}
		try {
			if (data == null) load();
			if (tls) ((HttpsServer) s).setHttpsConfigurator(new HttpsConfigurator(tls()));
		} catch (Exception e) {
			s.stop(0);
			throw e;
		}
		s.createContext("/", StubServer::handle);
		s.setExecutor(pool);
		s.start();
		System.setProperty("stubs.serving", "here");
		System.out.println("[stub server] serving " + (tls ? "https" : "http") + "://127.0.0.1:" + port + "/ from " + files);
		return s;
	}

	private static void load() throws Exception {
		Path dir = Path.of(System.getProperty("stubs.dir", parentOf("jdk.net.hosts.file", "stubs")));
		files = Path.of(System.getProperty("stubs.build", parentOf("javax.net.ssl.trustStore", "target/stubs")), "files");
		Data d = new Data(dir.resolve("data"));
		Build.all(d, dir.resolve("data"), files);
		chat = new Chat(d, System.currentTimeMillis());
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		data = d;
	}

	private static String parentOf(String property, String fallback) {
		String p = System.getProperty(property);
		return p == null ? fallback : Path.of(p).toAbsolutePath().getParent().toString();
	}

	private static SSLContext tls() throws Exception {
		Path store = files.resolveSibling("keystore.jks");
		if (!Files.exists(store)) throw new IllegalStateException(store + " is missing (made by keytool in mvn generate-test-resources)");
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(store)) {
			ks.load(in, PASS.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(ks, PASS.toCharArray());
		SSLContext c = SSLContext.getInstance("TLS", "SunJSSE");
		c.init(kmf.getKeyManagers(), null, null);
		return c;
	}

	private static void handle(HttpExchange x) throws IOException {
		try (x) {
			String path = x.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			Map<String, String> p = params(x);
			String text = switch (name) {
				case "ulr_ycall_php.txt", "server_url.txt" -> System.getProperty("stub.baseurl", "https://appserver.example/calls/")
						+ "%_#" + System.getProperty("stub.version", "16") + "%_*" + System.getProperty("stub.lock", "0") + "%_$";
				case "AddUserCh1_YCall.php" -> chat.addUser(p);
				case "sendMessCh1_YCall.php" -> chat.send(p);
				case "getMessCh1_YCall.php" -> chat.get(p);
				case "deletUserCh1_YCall.php" -> chat.deleteUser(p);
				case "deletMessCh1_YCall.php" -> chat.deleteMessages(p);
				case "getNum_YCall.php" -> lookup(p.getOrDefault("data1", ""));
				case "ulrupch.xml", "ulrdown.xml", "ulrdown2.xml" -> groupsXml(name);
				case "up_n.xml", "up_n_m.xml", "up_name.xml" -> updatesXml(name);
				case "mess.xml" -> messXml();
				case "tx71.txt", "tx73.txt", "tx77.txt", "tx70.txt", "txaa.txt" -> FILES_URL + Build.base(name.substring(2, 4)) + ".zip";
				default -> null;
			};
			if (text != null) {
				String type = name.endsWith(".xml") ? "text/xml" : name.startsWith("get") ? "application/json" : "text/plain";
				byte[] b = text.getBytes(UTF_8);
				x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
				x.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
				x.getResponseBody().write(b);
				return;
			}
			Path f = files.resolve(name);
			if (name.isEmpty() || name.equals("built.stamp") || !Files.isRegularFile(f)) {
				x.sendResponseHeaders(404, -1);
				return;
			}
			x.getResponseHeaders().set("Content-Type", name.endsWith(".zip") ? "application/zip" : "application/octet-stream");
			x.sendResponseHeaders(200, Files.size(f));
			Files.copy(f, x.getResponseBody());
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/** Query string and form body (the app sends "&data1=..." with raw values, or encoded forms). */
	private static Map<String, String> params(HttpExchange x) throws IOException {
		Map<String, String> m = new HashMap<>();
		String q = x.getRequestURI().getRawQuery();
		String all = (q == null ? "" : q) + "&" + new String(x.getRequestBody().readAllBytes(), UTF_8);
		for (String s : all.split("&")) {
			int i = s.indexOf('=');
			if (i > 0) m.put(decode(s.substring(0, i)), decode(s.substring(i + 1)));
		}
		return m;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** getNum_YCall.php: data1 is the number with its country code (967... or a foreign one). */
	private static String lookup(String data1) {
		String n = data1.replaceAll("\\D", "");
		String key = n.startsWith("967") ? n.substring(3) : n;
		StringBuilder b = new StringBuilder("{\"Android\":[");
		for (String[] r : data.directory) {
			if (!r[0].equals(key)) continue;
			if (b.charAt(b.length() - 1) != '[') b.append(',');
			Map<String, String> m = new LinkedHashMap<>();
			m.put("status", "update");
			m.put("numbmobile", n);
			m.put("namemob", r[1]);
			m.put("addmob", r[2]);
			json(b, m);
		}
		return b.append("]}").toString();
	}

	/** ulrupch.xml (versions), ulrdown.xml (zip URLs + mode), ulrdown2.xml (part URLs): groups 71, 73, 77, 70, aa. */
	private static String groupsXml(String name) {
		String mode = System.getProperty("stub.downmode", "1"), root = name.equals("ulrupch.xml") ? "udata" : "words";
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">\n");
		for (String g : Data.GROUPS) {
			String z = Build.base(g) + ".zip";
			if (name.equals("ulrupch.xml")) {
				b.append("<data nad=\"").append(g).append("\" nouw=\"").append(data.versions.getOrDefault(g, "0")).append("\"/>\n");
			} else if (name.equals("ulrdown.xml")) {
				b.append("<word value=\"").append(g).append("\" value3=\"").append(FILES_URL).append(z).append("\"/>\n");
			} else {
				b.append("<word value=\"").append(g).append("\" value3=\"").append(PARTS_URL).append('"');
				for (int i = 1; i <= 7; i++) b.append(" value3").append(i).append("=\"").append(z).append(".00").append(i).append('"');
				b.append("/>\n");
			}
		}
		if (!name.equals("ulrupch.xml")) b.append("<word value=\"mode\" value3=\"").append(attr(mode)).append("\"/>\n");
		return b.append("</").append(root).append(">\n").toString();
	}

	/** up_n.xml (source n, n<no>.db), up_n_m.xml (source m, m<no>.db): one word per update;
	 * up_name.xml: one word per number sent in. */
	private static String updatesXml(String name) {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<words>\n");
		String source = name.equals("up_n.xml") ? "n" : "m";
		String host = source.equals("n") ? "https://updates-b.example/" : "https://updates.example/";
		String last = null;
		for (String[] u : data.updates) {
			if (name.equals("up_name.xml")) {
				b.append("<word value=\"").append(u[3]).append("\" value2=\"").append(attr(u[4])).append("\" value4=\"").append(attr(u[2])).append("\"/>\n");
			} else if (u[0].equals(source) && !(u[0] + u[1]).equals(last)) {
				last = u[0] + u[1];
				b.append("<word value=\"").append(u[1]).append("\" value2=\"").append(attr(u[2])).append("\" value3=\"")
						.append(host).append(last).append(".db\"/>\n");
			}
		}
		return b.append("</words>\n").toString();
	}

	private static String messXml() {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<m>\n");
		for (String[] m : data.messages)
			b.append("<word valno=\"").append(attr(m[0])).append("\" valyp=\"").append(attr(m[1])).append("\" valdt=\"").append(attr(m[2]))
					.append("\" valtit=\"").append(attr(m[3])).append("\" valmas=\"").append(attr(m[4])).append("\" valur=\"")
					.append(attr(m[5])).append("\" valmch=\"\"/>\n");
		return b.append("</m>\n").toString();
	}

	private static String attr(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static void json(StringBuilder b, Map<String, String> m) {
		b.append('{');
		for (Map.Entry<String, String> e : m.entrySet()) {
			if (b.charAt(b.length() - 1) != '{') b.append(',');
			b.append('"').append(e.getKey()).append("\":\"");
			for (char c : e.getValue().toCharArray()) {
				if (c == '"' || c == '\\') b.append('\\').append(c);
				else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
				else b.append(c);
			}
			b.append('"');
		}
		b.append('}');
	}
}
