/*
 * Robolectric tests of the title screen's buttons, written against saved ints, started intents,
 * dialogs and shown views. route rebuilds the saved state from scratch, taps スタート and returns the
 * started class, so each call checks which screen one combination of keys continues on and how it
 * adjusts a saved floor. The other tests tap a single button and check the dialog text, the saved
 * keys, the started intent or the view changes it causes.
 */
package com.test.example.tower_rpg1;

import static com.test.example.tower_rpg1.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import jp.co.cayto.appc.sdk.android.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The title screen's jobs: continue, reset, help, quit, ad list, back key, tower switch. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest {
	/**
	 * Package prefix of the started class names.
	 */
	private static final String P = "com.test.example.tower_rpg1.";

	/** Taps スタート on a fresh title screen over only this saved state; the next screen. */
	private static String route(Object... state) {
		// Clearing first keeps earlier route calls in the same test from leaking keys; with no
		// pairs the save is empty.
		prefs().edit().clear().commit();
		save(state);
		MainActivity title = start(MainActivity.class);
		tap(title, "スタート");
		return started(title);
	}

	private static int picture(Activity activity) {
		// Resource id the ImageView's drawable was created from, read through the Robolectric
		// shadow.
		return shadowOf(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startContinuesOnTheSavedScreen() {
		// Each row adds or changes keys, e.g. KEY 2 alone goes to Sub3Activity, adding TIER_SP 1
		// sends it back to OpenActivity, and GREAD 2 sends the Sub4 case to Open2Activity.
		assertEquals(P + "OpenActivity", route());
		assertEquals(P + "SubActivity", route("OPEN", 1));
		assertEquals(P + "Sub2Activity", route("OPEN", 1, "BF_FLG", 1));
		assertEquals(P + "OpenActivity", route("OPEN", 1, "KEY", 1));
		assertEquals(P + "Sub3Activity", route("OPEN", 1, "KEY", 2));
		assertEquals(P + "OpenActivity", route("OPEN", 1, "KEY", 2, "TIER_SP", 1));
		assertEquals(P + "Open2Activity", route("OPEN", 1, "KEY", 2, "CIFT", 1));
		assertEquals(P + "Sub4Activity", route("OPEN", 1, "CIFT", 1, "EV_CIFT", 1));
		assertEquals(P + "Open2Activity", route("OPEN", 1, "CIFT", 1, "EV_CIFT", 1, "GREAD", 2));
		// With both floors saved, only F is stepped back (20 to 19) and BF keeps 30.
		assertEquals(P + "SubActivity", route("OPEN", 1, "F", 20, "BF", 30));
		assertEquals(19, (int) saved("F"));
		assertEquals(30, (int) saved("BF"));
	}

	@Test
	public void startStepsOneStaleFloorBack() {
		// Cases: BF 30 becomes 29, but BF 20 stays 20 unless BOSS 1 is saved, which makes it 19. F
		// 5 becomes 4. F3 50 with both DK keys becomes 49.
		route("BF", 30);
		assertEquals(29, (int) saved("BF"));
		route("BF", 20);
		assertEquals(20, (int) saved("BF"));
		route("BF", 20, "BOSS", 1);
		assertEquals(19, (int) saved("BF"));
		route("F", 5);
		assertEquals(4, (int) saved("F"));
		route("F3", 50, "DK_DORAGON", 5, "DK_KNIGHT", 10);
		assertEquals(49, (int) saved("F3"));
		route("F", 7, "BF", 3, "F2", 2, "F3", 3, "DK_DORAGON", 5, "DK_KNIGHT", 10);
		// With these values nothing is changed or added; the TreeMap sorts the keys so the string
		// does not depend on map order.
		assertEquals("{BF=3, DK_DORAGON=5, DK_KNIGHT=10, F=7, F2=2, F3=3}",
				new java.util.TreeMap<>(prefs().getAll()).toString());
	}

	@Test
	public void resetWritesTheStartOnYesAndNothingOnNo() {
		save("LV", 9, "F", 12, "KEY", 2, "GOLD", 500);
		MainActivity title = start(MainActivity.class);
		tap(title, "初期化");
		// NO only shows a cancel message: LV stays 9 and no screen starts.
		answer("NO");
		assertEquals("初期化をキャンセルしました", message());
		assertEquals(9, (int) saved("LV"));
		assertNull(started(title));

		tap(title, "初期化");
		answer("YES");
		assertEquals("データを初期化しました", message());
		// A sample of the start values YES writes; the title then restarts itself.
		for (Object[] kv : new Object[][] {{"LV", 1}, {"HP", 5}, {"MHP", 5}, {"GOLD", 10}, {"F", 1}, {"KEY", 0}, {"KING", 50}}) {
			assertEquals(kv[0].toString(), kv[1], saved((String) kv[0]));
		}
		assertEquals(P + "MainActivity", started(title));
	}

	@Test
	public void helpShowsEachTopicAndGoesBack() {
		MainActivity title = start(MainActivity.class);
		tap(title, "ヘルプ");
		// The tap only records the intent, so the help screen is built separately.
		assertEquals(P + "HelpActivity", started(title));
		HelpActivity help = start(HelpActivity.class);
		tap(help, "目的");
		assertEquals("目的", title());
		assertTrue(message().startsWith("悪魔ベリウスの退治です。"));
		String[][] topics = {{"階層", "階層(F/BF)"}, {"能力", "ステータス"}, {"攻撃", "攻撃"}, {"必殺", "必殺"}, {"魔剣", "魔剣"},
				{"回復", "回復"}, {"逃走", "逃走"}, {"進む", "進む"}, {"戻る", "戻る"}, {"情報", "情報"}};
		for (String[] topic : topics) {
			// Each topic opens a dialog whose title is checked, and OK closes it before the next
			// tap.
			tap(help, topic[0]);
			assertEquals(topic[1], title());
			answer("OK");
		}
		// This button is clicked by id rather than by label.
		help.findViewById(R.id.button0).performClick();
		assertEquals(P + "MainActivity", started(help));
	}

	@Test
	public void endFinishesTheTitle() {
		MainActivity title = start(MainActivity.class);
		tap(title, "終了");
		assertTrue(title.isFinishing());
	}

	@Test
	public void recommendedAppsOpenTheAdList() {
		MainActivity title = start(MainActivity.class);
		tap(title, "おすすめアプリ");
		android.content.Intent intent = shadowOf(title).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		// The ad list is opened with a type extra of "pr_list", and building the list screen from
		// that intent shows the same text.
		assertEquals("pr_list", intent.getStringExtra("type"));
		WebViewActivity list = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertFalse(list.isFinishing());
		ViewGroup content = list.findViewById(android.R.id.content);
		assertEquals("pr_list", ((android.widget.TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void backKeyShowsTheAdAreaAndStays() {
		// For both the title and a tower screen, the back key is consumed, adds one view to the
		// content area and does not finish the screen.
		for (Activity screen : new Activity[] {start(MainActivity.class), start(SubActivity.class)}) {
			ViewGroup content = screen.findViewById(android.R.id.content);
			int before = content.getChildCount();
			assertTrue(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			idle();
			assertEquals(before + 1, content.getChildCount());
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void switchTogglesTheTower() {
		// KING 51 is enough for 切替 to be shown, since tap fails when the button is absent.
		save("KING", 51);
		MainActivity title = start(MainActivity.class);
		tap(title, "切替");
		assertEquals("ようこそ!氷魔の塔へ!!", text(title, R.id.textView1));
		assertEquals(R.drawable.top_devilin, picture(title));
		// Each tap flips CIFT between 1 and 0, together with the heading and the picture.
		assertEquals(1, (int) saved("CIFT"));
		tap(title, "切替");
		assertEquals("ようこそ!妖精の塔へ!!", text(title, R.id.textView1));
		assertEquals(R.drawable.top_guide, picture(title));
		assertEquals(0, (int) saved("CIFT"));
		// Once GREAD is 2, the switch leads to the challenge heading, and a newly started title
		// keeps it.
		save("GREAD", 2);
		tap(title, "切替");
		assertEquals("デビリンに挑戦!", text(title, R.id.textView1));

		title = start(MainActivity.class);
		assertEquals("デビリンに挑戦!", text(title, R.id.textView1));
		// With GREAD back at 0, a new title shows the ice tower's heading and picture instead.
		save("GREAD", 0);
		title = start(MainActivity.class);
		assertEquals("ようこそ!氷魔の塔へ!!", text(title, R.id.textView1));
		assertEquals(R.drawable.top_devilin, picture(title));
	}
}
