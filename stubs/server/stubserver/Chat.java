// Stands in for the chat server's PHP API (AddUserCh1_YCall.php, sendMessCh1_YCall.php,
// getMessCh1_YCall.php, deletUserCh1_YCall.php, deletMessCh1_YCall.php): users and messages in
// memory, notes (messrec 3) from stubs/data/notes.txt; one id sequence for notes and messages.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Chat {
	private static final String[] FIELDS = {"userfrom", "nameuser", "userto", "messtype", "messrec",
			"messstat", "messdata", "mediaurl", "sendtimelong", "recetimelong"};
	private final List<Map<String, String>> messages = new ArrayList<>();
	/** Registered users (by device id, else e-mail, else name) and the rooms they are in. */
	private final Map<String, Set<String>> users = new HashMap<>();
	private long lastId;

	/** Notes are stamped as sent age_minutes before start, in the app's own form (UTC minus the raw
	 * zone offset, which the app adds back). */
	Chat(Data d, long start) {
		long offset = TimeZone.getDefault().getRawOffset();
		for (String[] n : d.notes) {
			long sent = start - Long.parseLong(n[2]) * 60_000L - offset;
			store(new String[] {"admin", n[4], "all", n[1], "3", n[0], n[5], n[6], Long.toString(sent), n[3]});
		}
	}

	synchronized String addUser(Map<String, String> p) {
		String key = firstOf(p.get("imei"), p.get("emailuser"), p.get("nameuser"));
		if (key == null) return "0";
		Set<String> rooms = users.get(key);
		boolean known = rooms != null;
		if (!known) users.put(key, rooms = new HashSet<>());
		rooms.add("1");
		return known ? "2" : "1";
	}

	synchronized String send(Map<String, String> p) {
		if (p.get("userfrom") == null || p.get("messdata") == null) return "0";
		String[] v = new String[FIELDS.length];
		for (int i = 0; i < v.length; i++) v[i] = p.getOrDefault(FIELDS[i], "");
		if (v[4].isEmpty()) v[4] = "1";
		store(v);
		return "1";
	}

	/** Every message and note with an id above data1 not sent by device data2, as {"Android":[...]}. */
	synchronized String get(Map<String, String> p) {
		long after = num(p.get("data1"));
		String device = p.get("data2");
		StringBuilder b = new StringBuilder("{\"Android\":[");
		for (Map<String, String> m : messages) {
			if (Long.parseLong(m.get("id")) <= after || m.get("userfrom").equals(device)) continue;
			if (b.charAt(b.length() - 1) != '[') b.append(',');
			StubServer.json(b, m);
		}
		return b.append("]}").toString();
	}

	/** data1 = room, data2 = device id. */
	synchronized String deleteUser(Map<String, String> p) {
		Set<String> rooms = users.get(p.getOrDefault("data2", ""));
		if (rooms != null) rooms.remove(p.getOrDefault("data1", "1"));
		return "1";
	}

	/** data1 = room, data2 = highest id to delete. */
	synchronized String deleteMessages(Map<String, String> p) {
		String room = p.getOrDefault("data1", "1");
		long upTo = num(p.get("data2"));
		messages.removeIf(m -> m.get("messrec").equals(room) && Long.parseLong(m.get("id")) <= upTo);
		return "1";
	}

	private void store(String[] v) {
		Map<String, String> m = new LinkedHashMap<>();
		m.put("status", "update");
		m.put("id", Long.toString(++lastId));
		for (int i = 0; i < FIELDS.length; i++) m.put(FIELDS[i], v[i]);
		messages.add(m);
	}

	private static String firstOf(String... s) {
		for (String x : s) if (x != null && !x.isBlank() && !x.equals("null")) return x;
		return null;
	}

	private static long num(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
