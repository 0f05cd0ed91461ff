/*
 * Table-driven tests of the four tower screens, each described by a Tower record, covering
 * stepping, healing, status, moving down a floor and leaving. Every test loops over TOWERS,
 * rebuilds the saved state with fresh, starts the screen, taps a button and checks the text views,
 * toast, latest dialog, started screen and saved keys. FEELD counts steps on the current floor: a
 * step from 7 moves to the next floor and resets it to 1, and some floors ask for a boss fight
 * first. Because the four screens share behaviour but differ in labels, separators and events,
 * each test reads those differences from the record.
 */
package com.test.example.tower_rpg1;

import static com.test.example.tower_rpg1.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The four tower screens (layout sub): opening, 進む, 回復, 情報, 戻る, 終了. */
@RunWith(RobolectricTestRunner.class)
public class TowerTest {
	/**
	 * Expected multi-line texts are joined with the platform's line separator.
	 */
	private static final String BR = System.getProperty("line.separator");
	private static final String PKG = "com.test.example.tower_rpg1.";

	/**
	 * The Sub3 guide has no fixed line: its opening is one of these, or one of SUB3_SP_LINES once
	 * TIER_SP is 2.
	 */
	private static final List<String> SUB3_LINES = Arrays.asList(
			"どこまでも付いて行きます！" + BR + "限界なんてありませんから！",
			"気づいてますか？" + BR + "戦士さんは人の域を超えてますよ。",
			"ここの妖精は強いでしょう？" + BR + "女王様の魔力のお陰なんですよ。",
			"戦士さんはスゴイですね。" + BR + "騎士の称号も夢じゃないです！",
			"どうですか？" + BR + "まだまだ余裕ですよね？",
			"戦士さん強くなりましたね。" + BR + "もしかしたら・・・。");
	private static final List<String> SUB3_SP_LINES = Arrays.asList(
			"ふふふ･･･。" + BR + "とても楽しいですね!",
			"戦士さん･･･。" + BR + "また強くなりましたか?",
			"戦士さんって大きいですね。" + BR + "え?私が小さいんですか?",
			"もう少しまって下さい･･･。" + BR + "今よりもっと成長しますので!",
			"痛い所は無いですか?" + BR + "しっかりサポートしますよ!",
			"あれ何でしょうか?" + BR + "ちょっと見に行きましょう!",
			"デビリンさん･･･。" + BR + "強力なライバルです･･･。");

	/**
	 * One tower screen. key is its saved floor key, floor the heading format, and colon and
	 * statusColon the label separators. guide and highGuide are the opening lines without and with
	 * highKey saved as highValue, and are null for Sub3. up is the floor-change toast, no the line
	 * after declining a boss, and events the simple names a step may start.
	 */
	private static final class Tower {
		final Class<? extends Activity> type;
		final String key, floor, colon, status, statusColon, guide, highKey, highGuide, up, no;
		final int highValue;
		final List<String> events;

		Tower(Class<? extends Activity> type, String key, String floor, String colon, String status, String statusColon,
				String guide, String highKey, int highValue, String highGuide, String up, String no, String... events) {
			this.type = type;
			this.key = key;
			this.floor = floor;
			this.colon = colon;
			this.status = status;
			this.statusColon = statusColon;
			this.guide = guide;
			this.highKey = highKey;
			this.highValue = highValue;
			this.highGuide = highGuide;
			this.up = up;
			this.no = no;
			this.events = Arrays.asList(events);
		}
	}

	/**
	 * Line shown after NO on a boss prompt in the first three towers.
	 */
	private static final String RETREAT = "引くのも勇気です。" + BR + "準備が出来たら挑みましょう！";
	/**
	 * The order is fixed: the boss table refers to towers by index 0 to 3.
	 */
	private static final Tower[] TOWERS = {
		new Tower(SubActivity.class, "F", "塔：%dF", "：", "塔：F%d", "：",
				"さて、どうしましょう。" + BR + "とりあえず進みますか？", "LV", 22, "早く挑みましょう。" + BR + "戦士さんなら余裕ですよ♪",
				"階層を上がった", RETREAT,
				"BattleActivity", "TierActivity", "DevilinActivity", "JackActivity", "ShopActivity", "TetuActivity"),
		new Tower(Sub2Activity.class, "BF", "塔：B%dF", "：", "塔：B%dF", "：",
				"暑いですね・・・。" + BR + "早く終らせましょう。", "LV", 55, "早く進みましょう。" + BR + "戦士さんなら余裕ですよ！",
				"階層を下りた", RETREAT,
				"Battle2Activity", "TierActivity", "DevilinActivity", "TetuActivity", "JackActivity", "ShopActivity"),
		new Tower(Sub3Activity.class, "F2", "塔:%dF", ":", "塔：%dF", "：",
				null, "TIER_SP", 2, null, "階層を上がった", RETREAT,
				"Battle3Activity", "HeloActivity", "TierActivity", "JackActivity", "AnnaActivity", "Shop2Activity"),
		new Tower(Sub4Activity.class, "F3", "塔:%dF", ":", "塔:%dF", ":",
				"魔力さえ戻れば･･･。" + BR + "ご迷惑をお掛けします。", "DEVI_LOVE", 60, "魔力が溢れています･･･。" + BR + "今ならきっと大丈夫です!",
				"階層を上がった", "そうですか。" + BR + "準備が出来たら挑みましょう！",
				"Battle4Activity", "JackActivity", "ShopActivity", "Devilin2Activity", "GostActivity"),
	};

	/** A fresh save holding only these values. */
	private static void fresh(Object... keysAndValues) {
		// Clears every key so only the given pairs are saved.
		prefs().edit().clear().commit();
		save(keysAndValues);
	}

	/** The guide's line: the one expected, or for Sub3 (null) one of its drawn set. */
	private static void assertGuide(String expected, List<String> drawn, String line) {
		// null stands for a drawn line, which can only be checked against its set.
		if (expected != null) {
			assertEquals(expected, line);
		} else {
			assertTrue(line, drawn.contains(line));
		}
	}

	@Test
	public void openingShowsFloorLvHpAndTheGuidesLine() {
		for (Tower t : TOWERS) {
			// E.g. for SubActivity, floor 3 gives "塔：3F", and the labels read "LV：2" and "HP：4/9".
			fresh(t.key, 3, "LV", 2, "HP", 4, "MHP", 9);
			Activity a = start(t.type);
			assertEquals(String.format(t.floor, 3), text(a, R.id.textView1));
			assertEquals("LV" + t.colon + 2, text(a, R.id.textView2));
			assertEquals("HP" + t.colon + "4/9", text(a, R.id.textView3));
			assertGuide(t.guide, SUB3_LINES, text(a, R.id.textView4));
			// Saved on top of the previous state, then read by a newly started screen, e.g. LV 22
			// for SubActivity.
			save(t.highKey, t.highValue);
			assertGuide(t.highGuide, SUB3_SP_LINES, text(start(t.type), R.id.textView4));
		}
	}

	@Test
	public void aStepSavesFeeldAndDrawsOneEvent() {
		for (Tower t : TOWERS) {
			// FEELD 3 on floor 1: the step saves 4 and keeps the floor.
			fresh(t.key, 1, "FEELD", 3);
			Activity a = start(t.type);
			String guide = text(a, R.id.textView4);
			tap(a, "進む");
			assertEquals((Integer) 4, saved("FEELD"));
			assertEquals((Integer) 1, saved(t.key));
			String next = started(a);
			// A step either starts one of the tower's events, saving BATTLE first for a fight, or
			// stays and changes the guide's line.
			if (next == null) {
				assertTrue(guide, !guide.equals(text(a, R.id.textView4)));
			} else {
				assertTrue(next, t.events.contains(next.replace(PKG, "")));
				if (next.contains("Battle")) {
					assertNotNull(saved("BATTLE"));
				}
			}
		}
	}

	@Test
	public void theSeventhStepChangesTheFloor() {
		for (Tower t : TOWERS) {
			// Floor 3 is not a boss floor, so step 7 moves straight to 4 with FEELD 1, a toast and
			// the new-floor line, and no dialog or screen.
			fresh(t.key, 3, "FEELD", 7);
			Activity a = start(t.type);
			tap(a, "進む");
			assertEquals((Integer) 1, saved("FEELD"));
			assertEquals((Integer) 4, saved(t.key));
			assertEquals(String.format(t.floor, 4), text(a, R.id.textView1));
			assertEquals(t.up, toast());
			assertEquals("新しい階ですね。", text(a, R.id.textView4));
			assertNull(dialog());
			assertNull(started(a));
		}
	}

	@Test
	public void yesOnABossFloorStartsTheFight() {
		// Each row is tower index, floor before the step, expected BATTLE or null, and started
		// screen. E.g. row {1, 9, 60, ...} moves BF 9 to 10 and starts Battle2Activity with BATTLE
		// 60.
		Object[][] bosses = {
			{0, 9, 3, "BattleActivity"}, {0, 19, 5, "BossActivity"}, {0, 4, 9, "BattleActivity"},
			{1, 9, 60, "Battle2Activity"}, {1, 19, null, "Boss2Activity"}, {1, 29, null, "Boss2Activity"},
			{1, 4, 90, "Battle2Activity"},
			{2, 49, null, "KingActivity"}, {2, 9, 500, "Battle3Activity"}, {2, 4, 900, "Battle3Activity"},
			{3, 49, null, "GreadActivity"}, {3, 9, 2900, "Battle4Activity"}, {3, 4, 2500, "Battle4Activity"},
		};
		for (Object[] boss : bosses) {
			Tower t = TOWERS[(Integer) boss[0]];
			int floor = (Integer) boss[1];
			// BOSS 2 is saved only for BF 29, whose prompt also leads to Boss2Activity.
			fresh(t.key, floor, "FEELD", 7, "BOSS", floor == 29 ? 2 : 0);
			Activity a = start(t.type);
			tap(a, "進む");
			assertEquals("ボス戦", title());
			assertEquals("このまま進みますか？", message());
			answer("YES");
			String where = t.key + floor;
			// The new floor is saved before the fight starts.
			assertEquals(where, (Integer) (floor + 1), saved(t.key));
			assertEquals(where, boss[2], saved("BATTLE"));
			assertEquals(where, PKG + boss[3], started(a));
		}
	}

	@Test
	public void noOnABossFloorStepsTheFloorBack() {
		for (Tower t : TOWERS) {
			// Step 7 from floor 9 shows floor 10 and the boss prompt. NO puts the floor back to 9
			// with FEELD 1, shows the tower's line and writes no battle.
			fresh(t.key, 9, "FEELD", 7);
			Activity a = start(t.type);
			tap(a, "進む");
			assertEquals(String.format(t.floor, 10), text(a, R.id.textView1));
			answer("NO");
			assertEquals((Integer) 9, saved(t.key));
			assertEquals((Integer) 1, saved("FEELD"));
			assertEquals(String.format(t.floor, 9), text(a, R.id.textView1));
			assertEquals(t.no, text(a, R.id.textView4));
			assertNull(saved("BATTLE"));
			assertNull(started(a));
		}
	}

	@Test
	public void backOnABossPromptLeavesItOpen() {
		for (Tower t : TOWERS) {
			fresh(t.key, 9, "FEELD", 7);
			Activity a = start(t.type);
			tap(a, "進む");
			// Back does not close the prompt, and YES still works afterwards.
			dialog().onBackPressed();
			idle();
			assertTrue(t.key, dialog().isShowing());
			answer("YES");
			assertEquals((Integer) 10, saved(t.key));
			assertNotNull(started(a));
		}
	}

	@Test
	public void healUsesAPotionOnlyWhenThereIsOne() {
		for (Tower t : TOWERS) {
			// DRAG 2, HP 3/9: NO keeps both, and YES uses one potion and fills HP to MHP.
			fresh("DRAG", 2, "HP", 3, "MHP", 9);
			Activity a = start(t.type);
			tap(a, "回復");
			assertEquals("傷薬を1個消費しますか？", message());
			answer("NO");
			assertEquals((Integer) 2, saved("DRAG"));
			tap(a, "回復");
			answer("YES");
			assertEquals((Integer) 1, saved("DRAG"));
			assertEquals((Integer) 9, saved("HP"));
			assertEquals("HP" + t.colon + "9/9", text(a, R.id.textView3));
			assertEquals("HPが回復した", message());

			fresh("DRAG", 0, "HP", 3, "MHP", 9);
			a = start(t.type);
			// Taken before the tap, so assertSame shows no new dialog was opened.
			AlertDialog last = dialog();
			tap(a, "回復");
			assertEquals("傷薬を持っていない", toast());
			assertSame(last, dialog());
			assertEquals((Integer) 0, saved("DRAG"));
			assertEquals((Integer) 3, saved("HP"));
			assertEquals("HP" + t.colon + "3/9", text(a, R.id.textView3));
		}
	}

	@Test
	public void statusShowsTheSavedState() {
		for (Tower t : TOWERS) {
			// FEELD 4 appears after the floor as "4/8", and EXP 3 appears as "3/4".
			fresh(t.key, 3, "FEELD", 4, "LV", 2, "HP", 4, "MHP", 9, "EXP", 3, "ATK", 5, "DEF", 6,
					"DRAG", 1, "BALL", 2, "STONE", 3, "GOLD", 70);
			tap(start(t.type), "情報");
			String c = t.statusColon;
			assertEquals("ステータス", title());
			assertEquals(String.format(t.status, 3) + " - 4/8" + BR + "Lv" + c + "2" + BR + "HP" + c + "4/9" + BR
					+ "EXP" + c + "3/4" + BR + "ATK" + c + "5" + BR + "DEF" + c + "6" + BR + "回復薬" + c + "1個" + BR
					+ "煙球" + c + "2個" + BR + "魔石" + c + "3個" + BR + "所持金" + c + "70G", message());
		}
	}

	@Test
	public void backGoesOneFloorDownButNotBelowTheFirst() {
		for (Tower t : TOWERS) {
			// From floor 3, 戻る saves 2 and resets FEELD to 1. From floor 1 it only shows a toast
			// and changes nothing, FEELD 5 included.
			fresh(t.key, 3, "FEELD", 5);
			Activity a = start(t.type);
			tap(a, "戻る");
			assertEquals((Integer) 2, saved(t.key));
			assertEquals((Integer) 1, saved("FEELD"));
			assertEquals(String.format(t.floor, 2), text(a, R.id.textView1));

			fresh(t.key, 1, "FEELD", 5);
			a = start(t.type);
			tap(a, "戻る");
			assertEquals("下に下りれなかった", toast());
			assertEquals((Integer) 1, saved(t.key));
			assertEquals((Integer) 5, saved("FEELD"));
			assertEquals(String.format(t.floor, 1), text(a, R.id.textView1));
		}
	}

	@Test
	public void finishGoesBackToTheTitle() {
		for (Tower t : TOWERS) {
			// 終了 returns to the title whatever the saved state.
			Activity a = start(t.type);
			tap(a, "終了");
			assertEquals(PKG + "MainActivity", started(a));
		}
	}
}
