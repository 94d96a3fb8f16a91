/*
 * Checks that picking an entry on the settings screen stores it in OpenGLRenderer's preferences,
 * and that a wallpaper started afterwards draws with the stored values.
 */
package com.dravalio.mk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.dravalio.mk.stubs.ShadowEglHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	@Test
	public void choosingAValueStoresItUnderItsKey() {
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The preference's order is used as its row in the screen's list.
		int position = activity.findPreference("wallpaper_line_numbers").getOrder();
		shadowOf(Looper.getMainLooper()).idle();
		activity.getListView().performItemClick(null, position, 0);
		// Idling lets the click open the choice dialog before the test reads the latest dialog.
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The third entry, at position 2, stores the string "20".
		assertEquals("20", activity.getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, Context.MODE_PRIVATE).getString("wallpaper_line_numbers", null));
	}

	@Test
	public void nextSurfaceAppliesTheSavedValues() throws InterruptedException {
		// The values are committed before the engine starts, so its first surface reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences(OpenGLRenderer.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString("wallpaper_line_numbers", "5").putString("wallpaper_balls", "ball2")
				.putString("wallpaper_inners", "ring3").putString("wallpaper_title", "2")
				.putBoolean("wallpaper_crest_on", false).commit();
		WallpaperService.Engine engine = LiveWallpaperServiceTest.startAndDraw();
		// With the crest off, the frame ends after the rings, and five lines are drawn.
		assertEquals(LiveWallpaperServiceTest.frame(R.drawable.background3, R.drawable.csik2, 5, R.drawable.ring3, 0), ShadowEglHelper.lastFrame);
		StartExample.stop(engine);
	}
}
