package com.belnodex.yemen_call;

import android.app.ListActivity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Data-folder browser (opened by SettPrefsActivity and activity_down2): lists the folders and
 * files of external storage, lets the user go into a folder or up, and saves the shown folder,
 * ending in "/", as pref "path_data1".
 */
public class activity_file extends ListActivity {

	File root = Environment.getExternalStorageDirectory();
	File currentDir;
	// the folder opened by each row, in row order; null for a file
	List<File> rowDirs = new ArrayList<File>();
	TextView pathText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_file);

		pathText = (TextView) findViewById(R.id.textView3);
		Button SelButton = (Button) findViewById(R.id.buttse11);
		SelButton.setText("اختيار هذا المجلد");
		SelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				savePath();
			}
		});

		// start in the current data folder if it exists
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		File start = new File(sharedPrefs.getString("path_data1",
				Environment.getExternalStorageDirectory() + "/com.belnodex.yemen_call/"));
		// A saved path that is no longer a folder falls back to the storage root.
		if (!start.isDirectory())
			start = root;
		showDir(start);
	}

	private void showDir(File dir) {
		currentDir = dir;
		pathText.setText(dir.getAbsolutePath());
		// rowDirs is rebuilt together with the rows, so a click position maps to that row's
		// folder.
		rowDirs.clear();
		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

		// The storage shortcut is hidden only at the root itself. ".." shows whenever there is a
		// parent, so browsing can go above the root.
		if (!dir.equals(root))
			addRow(aList, R.drawable.root, "الذاكرة", root);
		if (dir.getParentFile() != null)
			addRow(aList, R.drawable.up, "..", dir.getParentFile());

		// folders first, then files, each by name; listFiles is null for an unreadable folder
		File[] files = dir.listFiles();
		if (files == null)
			files = new File[0];
		// File order compares paths case-sensitively, so upper-case names sort before lower-case
		// ones.
		Arrays.sort(files);
		for (File f : files)
			if (f.isDirectory() && !f.isHidden())
				addRow(aList, R.drawable.folder, f.getName(), f);
		for (File f : files)
			if (!f.isDirectory() && !f.isHidden())
				addRow(aList, R.drawable.file, f.getName(), null);

		String[] from = { "icon", "name" };
		int[] to = { R.id.fileicon, R.id.filename };
		setListAdapter(new SimpleAdapter(this, aList, R.layout.list_file, from, to));
	}

	private void addRow(List<HashMap<String, String>> aList, int icon, String name, File dir) {
		HashMap<String, String> hm = new HashMap<String, String>();
		// SimpleAdapter reads a String bound to an ImageView as a resource id
		hm.put("icon", Integer.toString(icon));
		hm.put("name", name);
		aList.add(hm);
		rowDirs.add(dir);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The same index as the row, because addRow appends to both lists together.
		File dir = rowDirs.get(position);
		if (dir != null)
			showDir(dir);
	}

	private void savePath() {
		String path = currentDir.getAbsolutePath();
		// Callers append file names after this path. For example, "/sdcard/data" is saved as
		// "/sdcard/data/".
		if (!path.endsWith("/"))
			path = path + "/";
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putString("path_data1", path);
		// commit writes synchronously before finish, so the opening screen reads the new path when
		// it resumes.
		editor.commit();
		Toast.makeText(this, "تم حفظ مسار البيانات\n" + path, Toast.LENGTH_SHORT).show();
		finish();
	}
}
