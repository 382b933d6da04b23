/*
 * Launches the app under Robolectric the way a device would and walks up to three screens in turn,
 * printing what each one shows. Before that, it can copy .db files from the folder named by the
 * "data" system property into the test data directory. Each screen is built from the current
 * intent and run through its lifecycle. Then its visible views are printed through show, along
 * with any dialog still showing and its buttons. The activity that screen started becomes the next
 * intent.
 */
package com.belnodex.yemen_call;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * The app's start, the way Android does it, with Robolectric as the host: launches the
 * manifest's launcher activity and prints each screen that opens and what it shows.
 * Run: mvn test -Dtest=AppStart [-Ddata=FOLDER], FOLDER holding the directory files (*.db)
 * to put in the data folder first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	/**
	 * The loop ends when a screen starts no further activity, because getNextStartedActivity then
	 * gives null, or after the third screen. Screens that keep starting one another therefore
	 * cannot loop without end.
	 */
	@Test
	public void start() throws Exception {
		// When the property is absent, nothing is copied and the data directory stays as TestData
		// leaves it.
		String data = System.getProperty("data");
		if (data != null) {
			// mkdirs comes first so the copy targets have a directory to land in.
			TestData.dataDir().mkdirs();
			// Only names ending in ".db" are copied, and REPLACE_EXISTING lets a file overwrite
			// one of the same name already there.
			for (File db : new File(data).listFiles((dir, name) -> name.endsWith(".db")))
				Files.copy(db.toPath(), new File(TestData.dataDir(), db.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// The intent comes from the manifest's launcher entry, so whatever activity the package
		// declares as its entry point is started.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (int screens = 0; intent != null && screens < 3; screens++) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup() takes the activity through create, start and resume and makes it visible
			// before it is printed.
			Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
			System.out.println("Screen opened: " + screen.getSimpleName());
			show(activity.getWindow().getDecorView(), "  ");
			// The latest dialog may have been created but not shown, or already closed, so
			// isShowing keeps such a dialog out of the report.
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("  Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
				// getButton gives null for a button the dialog does not define, so only the
				// buttons it has are printed, in neutral, positive, negative order.
				for (int button : new int[] { DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE })
					if (dialog.getButton(button) != null)
						System.out.println("    [" + dialog.getButton(button).getText() + "]");
			}
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	/**
	 * Walks the view tree depth-first and prints with the same indent at every depth. A view that
	 * is not VISIBLE is skipped along with all its children.
	 */
	private static void show(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		// AdapterView is tested first because it is also a ViewGroup. Its items come from the
		// adapter via getItemAtPosition and print by toString, including rows that are not laid
		// out.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getCount(); i++)
				System.out.println(indent + "- " + list.getItemAtPosition(i));
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				show(((ViewGroup) view).getChildAt(i), indent);
		}
	}
}
