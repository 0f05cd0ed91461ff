/*
 * Starts the app as a launcher would, checks the title screen's buttons, and checks that saved KEY
 * and KING values change its text and add a 切替 button.
 */
package com.test.example.tower_rpg1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher intent, resolved as a device would, opens the title screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private Activity launch() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		// Resolving through the package manager reads the manifest's launcher entry, so the test
		// fails if no activity is declared for MAIN and LAUNCHER.
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no launcher activity", info);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// setup takes the activity through create, start and resume, so its views exist when the
		// test reads them.
		return Robolectric.buildActivity(type, intent.setClassName(context, info.activityInfo.name)).setup().get();
	}

	@Test
	public void launcherStartsTheTitleScreen() throws Exception {
		Activity title = launch();
		assertEquals(MainActivity.class, title.getClass());
		assertNotNull(title.findViewById(R.id.imageView1));
		assertNotNull(title.findViewById(R.id.textView1));
		for (String label : new String[] {"スタート", "ヘルプ", "終了", "初期化", "おすすめアプリ"}) {
			assertNotNull(label, TestSupport.button(title, label));
		}
		// A fresh save shows no 切替 button.
		assertNull(TestSupport.button(title, "切替"));
	}

	@Test
	public void savedKeyAndKingChangeTheTitle() throws Exception {
		// Written before launch so the title screen reads them while it is set up.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putInt("KEY", 1).putInt("KING", 100).commit();
		Activity title = launch();
		assertEquals("ようこそ!妖精の塔へ!!", ((TextView) title.findViewById(R.id.textView1)).getText().toString());
		assertNotNull(TestSupport.button(title, "切替"));
	}
}
