// Stands in for the databases behind the app's servers: reads the stub server's text data
// (stubs/data/directory.txt, notes.txt, messages.txt, updates.txt) into memory.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {
	/** The five groups in the servers' order (ulrupch.xml, ulrdown.xml, ulrdown2.xml). */
	static final String[] GROUPS = {"71", "73", "77", "70", "aa"};
	static final String[] FILES = {"directory.txt", "notes.txt", "messages.txt", "updates.txt"};

	/** Directory rows: {number, name, address}. */
	final List<String[]> directory = new ArrayList<>();
	final Map<String, String> versions = new LinkedHashMap<>();
	final Map<String, String[]> pools = new LinkedHashMap<>();
	/** Notes: {lang, messtype, age_minutes, lifetime_ms, sender, text, mediaurl}. */
	final List<String[]> notes;
	/** Inbox: {no, type, date, title, body, url}. */
	final List<String[]> messages;
	/** Update rows: {source, no, date, number, name, address}. */
	final List<String[]> updates;

	Data(Path dir) throws IOException {
		for (String[] r : rows(dir.resolve("directory.txt"), 3)) {
			if (r[0].equals("@version")) versions.put(r[1], r[2]);
			else if (r[0].startsWith("@")) pools.put(r[0].substring(1), Arrays.copyOfRange(r, 1, r.length));
			else directory.add(r);
		}
		notes = rows(dir.resolve("notes.txt"), 7);
		messages = rows(dir.resolve("messages.txt"), 6);
		updates = rows(dir.resolve("updates.txt"), 6);
	}

	/** The group a directory number belongs to. */
	static String group(String number) {
		if (number.length() == 9 && number.matches("7[0137]\\d+")) return number.substring(0, 2);
		return "aa";
	}

	/** Non-blank, non-comment lines split on '|', padded to at least min fields. */
	private static List<String[]> rows(Path file, int min) throws IOException {
		List<String[]> out = new ArrayList<>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) continue;
			String[] f = line.split("\\|", -1);
			if (f.length < min) f = Arrays.copyOf(f, min);
			for (int i = 0; i < f.length; i++) f[i] = f[i] == null ? "" : f[i].trim();
			out.add(f);
		}
		return out;
	}
}
