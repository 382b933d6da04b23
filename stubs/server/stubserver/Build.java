// Stands in for the files the app downloads from its servers: the directory archives
// a71.zip, a73.zip, a77.zip, a70.zip, aa.zip (each holding its group's .db), each archive cut
// into seven parts (a71.zip.001 ... .007), and the user-sent update DBs n<no>.db and m<no>.db.
// Built with SQLite from the text data at server start; skipped when already newer than the data.
package stubserver;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Build {
	/** Change when the generated files change shape, so old builds are not reused. */
	private static final String STAMP = "stub-files 1";
	static final long MIB = 1 << 20;
	/** Each a*.db must be at least 2 MiB (activity_main); a70's zip, cut in 7, must give parts
	 * 1-6 of at least 1 MiB (activity_down2), hence over 7 MiB for a70.db. */
	static long target(String g) {
		return g.equals("70") ? 7 * MIB + MIB / 2 : 2 * MIB + MIB / 4;
	}

	static String base(String g) { return g.equals("aa") ? "aa" : "a" + g; }
	static String table(String g) { return g.equals("aa") ? "TT" : "T" + g; }

	static void all(Data d, Path dataDir, Path out) throws Exception {
		Path stamp = out.resolve("built.stamp");
		long newest = 0;
		for (String f : Data.FILES) newest = Math.max(newest, Files.getLastModifiedTime(dataDir.resolve(f)).toMillis());
		if (Files.exists(stamp) && Files.readString(stamp).equals(STAMP)
				&& Files.getLastModifiedTime(stamp).toMillis() > newest) return;
		if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
			s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		Files.createDirectories(out);
		long t0 = System.currentTimeMillis();
		for (String g : Data.GROUPS) {
			Path db = out.resolve(base(g) + ".db");
			directoryDb(d, g, db);
			Path zip = out.resolve(base(g) + ".zip");
			zip(db, zip);
			split(zip, 7);
		}
		for (String[] u : d.updates) {
			Path db = out.resolve(u[0] + u[1] + ".db");
			boolean fresh = !Files.exists(db);
			try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement s = c.createStatement()) {
				if (fresh) s.execute("CREATE TABLE TP(AAP INTEGER, AAN TEXT, AAD TEXT)");
				try (PreparedStatement p = c.prepareStatement("INSERT INTO TP VALUES(?,?,?)")) {
					p.setLong(1, Long.parseLong(u[3]));
					p.setString(2, u[4]);
					p.setString(3, u[5]);
					p.executeUpdate();
				}
			}
		}
		Files.writeString(stamp, STAMP);
		System.out.println("[stub server] built files in " + out + " (" + (System.currentTimeMillis() - t0) + " ms)");
	}

	/** The group's table (AP, AN, AD): the data file's rows, then generated rows up to the size. */
	private static void directoryDb(Data d, String g, Path db) throws Exception {
		String t = table(g);
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db); Statement s = c.createStatement()) {
			s.execute("PRAGMA journal_mode=OFF");
			s.execute("PRAGMA synchronous=OFF");
			s.execute("CREATE TABLE " + t + "(AP INTEGER, AN TEXT, AD TEXT)");
			c.setAutoCommit(false);
			Set<Long> used = new HashSet<>();
			try (PreparedStatement p = c.prepareStatement("INSERT INTO " + t + " VALUES(?,?,?)")) {
				for (String[] r : d.directory) {
					if (!Data.group(r[0]).equals(g)) continue;
					used.add(Long.parseLong(r[0]));
					insert(p, Long.parseLong(r[0]), r[1], r[2]);
				}
				// Generated rows: deterministic numbers in a range the data file keeps clear of,
				// names and addresses drawn from the file's pools.
				String[] given = d.pools.get("given"), family = d.pools.get("family"), place = d.pools.get("place");
				Random rnd = new Random(g.hashCode());
				long first = g.equals("aa") ? 5_000_000L : Long.parseLong(g) * 10_000_000L + 5_000_000L;
				int span = g.equals("aa") ? 1_000_000 : 5_000_000;
				while (size(c) < target(g)) {
					for (int i = 0; i < 2000; i++) {
						long n;
						do n = first + rnd.nextInt(span); while (!used.add(n));
						insert(p, n, pick(rnd, given) + " " + pick(rnd, given) + " " + pick(rnd, family), pick(rnd, place));
					}
					c.commit();
				}
			}
			s.execute("CREATE INDEX I" + t + " ON " + t + "(AP)");
			c.commit();
		}
	}

	private static void insert(PreparedStatement p, long n, String name, String address) throws Exception {
		p.setLong(1, n);
		p.setString(2, name);
		p.setString(3, address);
		p.executeUpdate();
	}

	private static String pick(Random r, String[] a) { return a[r.nextInt(a.length)]; }

	private static long size(Connection c) throws Exception {
		try (Statement s = c.createStatement(); ResultSet r = s.executeQuery(
				"SELECT page_count * page_size FROM pragma_page_count(), pragma_page_size()")) {
			return r.getLong(1);
		}
	}

	/** A zip with the .db as its one top-level entry, stored uncompressed so the sizes follow the db. */
	private static void zip(Path db, Path zip) throws Exception {
		CRC32 crc = new CRC32();
		try (InputStream in = Files.newInputStream(db)) {
			byte[] b = new byte[1 << 16];
			for (int n; (n = in.read(b)) > 0; ) crc.update(b, 0, n);
		}
		ZipEntry e = new ZipEntry(db.getFileName().toString());
		e.setMethod(ZipEntry.STORED);
		e.setSize(Files.size(db));
		e.setCompressedSize(Files.size(db));
		e.setCrc(crc.getValue());
		try (ZipOutputStream z = new ZipOutputStream(Files.newOutputStream(zip))) {
			z.putNextEntry(e);
			Files.copy(db, z);
			z.closeEntry();
		}
	}

	/** Cuts the file into n consecutive byte slices NAME.001 ... NAME.00n (equal, the last shorter). */
	private static void split(Path file, int n) throws Exception {
		long part = (Files.size(file) + n - 1) / n;
		try (InputStream in = Files.newInputStream(file)) {
			for (int i = 1; i <= n; i++)
				try (OutputStream o = Files.newOutputStream(file.resolveSibling(file.getFileName() + ".00" + i))) {
					o.write(in.readNBytes((int) part));
				}
		}
	}
}
