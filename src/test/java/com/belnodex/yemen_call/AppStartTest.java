package com.belnodex.yemen_call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void setUp() throws Exception {
		// Clears the data folder so files from another test do not change what the launcher shows.
		TestData.reset();
	}

	/** With the five data files in place, the launcher opens the home grid, whose tiles start their screens, and starts TGGG. */
	@Test
	public void launcherOpensHomeGridOnPreparedData() throws Exception {
		TestData.allGroups();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.belnodex.yemen_call");
		// The manifest's launcher must still be activity_main.
		assertEquals(activity_main.class.getName(), launch.getComponent().getClassName());

		Activity main = Robolectric.buildActivity(activity_main.class, launch).setup().get();
		// activity_main forwards straight to the grid with typopen "2".
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(activity_gridnew.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("typopen"));
		// No chat user is stored yet: TGGG posts the welcome that leads to the chat tab.
		assertEquals(com.belnodex.chat.TGGG.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

		// The grid is built from the intent activity_main sent, so it gets the same extras.
		Activity grid = Robolectric.buildActivity(activity_gridnew.class, next).setup().get();
		GridView tiles = (GridView) grid.findViewById(R.id.gridViewnew2);
		// Six tiles; position 4 is the one that opens activity_cod.
		assertEquals(6, tiles.getAdapter().getCount());
		// Clicked with a null view, so the tile listener must work from the position alone.
		tiles.performItemClick(null, 4, 4);
		assertEquals(activity_cod.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
	}
}
