/*
 * Drives the five battle activities through Robolectric: each case seeds the saved preferences,
 * starts a screen and taps its buttons by label. It then reads back the dialog title and message,
 * toasts, on-screen text, saved keys and the next activity started. open is the shared entry point
 * and must run before each screen, since it clears the preferences, resets the recorded dialogs
 * and toasts, and saves TIER 0 and BATTLE before the case's own state. The five parallel arrays
 * share one screen index from 0 to 4, so a case for screen 3 reads its activity, floor key, way
 * back and default foe from slot 3 of each.
 */
package com.test.example.tower_rpg1;

import static com.test.example.tower_rpg1.TestSupport.answer;
import static com.test.example.tower_rpg1.TestSupport.button;
import static com.test.example.tower_rpg1.TestSupport.message;
import static com.test.example.tower_rpg1.TestSupport.save;
import static com.test.example.tower_rpg1.TestSupport.saved;
import static com.test.example.tower_rpg1.TestSupport.started;
import static com.test.example.tower_rpg1.TestSupport.tap;
import static com.test.example.tower_rpg1.TestSupport.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The five battle screens, played through their buttons and dialogs. TIER=0 is saved, so no fight draws a random number. */
@RunWith(RobolectricTestRunner.class)
public class BattleTest {
	/**
	 * Dialog messages put each damage report on its own line, so expected texts join their parts
	 * with the platform line separator.
	 */
	private static final String BR = System.getProperty("line.separator");
	/**
	 * Battle activities indexed by screen number; open starts the one at the index it is given.
	 */
	private static final Class<?>[] SCREEN = {BattleActivity.class, Battle2Activity.class, Battle3Activity.class,
			Battle4Activity.class, Battle5Activity.class};
	/**
	 * Saved key that holds the current floor for each screen; screens 3 and 4 share F3.
	 */
	private static final String[] FLOOR = {"F", "BF", "F2", "F3", "F3"};
	/**
	 * Simple class name of the activity each screen returns to after a defeat or an escape; a win
	 * on screen 4 goes to Open2Activity instead, as the reward test expects.
	 */
	private static final String[] TOWER = {"SubActivity", "Sub2Activity", "Sub3Activity", "Sub4Activity", "MainActivity"};
	/**
	 * BATTLE value used for the ordinary foe of each screen when a case does not need a particular
	 * one.
	 */
	private static final int[] FOE = {1, 10, 100, 2100, 2600};
	/** A foe that outlasts several hits: floor, ATK, DEF, LV, HP=MHP and more, per screen. */
	private static final Object[][] STURDY = {
			{"F", 2, "ATK", 3, "DEF", 1, "LV", 1, "HP", 100, "MHP", 100},
			{"BF", 1, "ATK", 64, "DEF", 60, "LV", 2, "HP", 100, "MHP", 100},
			{"F2", 1, "ATK", 154, "DEF", 150, "LV", 1, "HP", 200, "MHP", 200, "MASOU", 1, "MAKEN", 1},
			{"F3", 1, "ATK", 307, "DEF", 405, "LV", 1, "HP", 300, "MHP", 300, "MASOU", 1, "DEVI_LOVE", 1},
			{"F3", 1, "ATK", 649, "DEF", 850, "LV", 1, "HP", 500, "MHP", 500}};

	/** Starts a screen on a fresh save holding TIER=0, BATTLE and the given state. */
	private static Activity open(int screen, int battle, Object... state) {
		// Clearing first keeps keys saved by an earlier row from reaching the next one, because
		// most tests open several screens in one method.
		TestSupport.prefs().edit().clear().commit();
		ShadowDialog.reset();
		ShadowToast.reset();
		// The case state is saved after these two, so a case that passes TIER or BATTLE again
		// replaces the value, as the defeat test does with TIER 1.
		save("TIER", 0, "BATTLE", battle);
		save(state);
		// asSubclass turns the Class<?> entry into an Activity type and throws if an entry is not
		// an Activity.
		return TestSupport.start(SCREEN[screen].asSubclass(Activity.class));
	}

	private static String text(Activity activity, int id) {
		// Screen labels use the full-width colon; turning it into an ASCII colon lets expected
		// strings such as LV:3 be written plainly.
		return TestSupport.text(activity, id).replace('：', ':');
	}

	/**
	 * Checks the turn's dialog title and that its message holds the player's damage line; the
	 * counter line is checked only for a positive hurt, so a winning turn can pass 0 and skip it.
	 */
	private static void assertTurn(String title, int hit, int hurt) {
		assertEquals(title, title());
		assertTrue(message(), message().contains("【戦士⇒モンスター】" + BR + hit + "のダメージを与えた"));
		if (hurt > 0) {
			assertTrue(message(), message().contains("【モンスター⇒戦士】" + BR + hurt + "のダメージを受けた"));
		}
	}

	/** Taps OK on the shown dialog with this title, which may lie under a later one. */
	private static void ok(String title) {
		// Looks through every dialog shown since open reset them and takes the first AlertDialog
		// with a matching title, so a 敗北 dialog can be answered even when another dialog sits
		// above it.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				// Idles after the click so the work it triggers runs before the caller checks
				// which activity was started.
				TestSupport.idle();
				return;
			}
		}
		// Reaching this point means no shown dialog had the title, and the test fails naming it.
		throw new AssertionError("no dialog " + title);
	}

	private static int drawable(Activity activity, boolean background) {
		ImageView view = activity.findViewById(R.id.imageView1);
		// The foe picture and the tower background are both identified by the resource id
		// Robolectric records for the drawable they were created from.
		return shadowOf(background ? view.getBackground() : view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void openingShowsFoeFloorLvAndHpOnTheFoesLayout() {
		// Row: screen, BATTLE, announced foe, foe picture, background, and whether a 逃走 button
		// exists; rows with false show no way to escape.
		Object[][] rows = {
				{0, 1, "デーモンJrが現れた！", R.drawable.mob1, R.drawable.tower3, true},
				{0, 3, "デビルリザード(BOSS)が現れた！", R.drawable.boss1, R.drawable.gate2, true},
				{0, 5, "悪魔ベリウス(BOSS)が現れた！", R.drawable.last_boss_1, R.drawable.boss_floor2, false},
				{0, 1001, "鍛冶屋テツが現れた！", R.drawable.tetu, R.drawable.tower3, false},
				{1, 10, "レッドデーモンが現れた！", R.drawable.mob_b1, R.drawable.tower_b1, true},
				{1, 50, "悪魔ベリウス(BOSS)が現れた！", R.drawable.last_boss_1, R.drawable.boss_floor2, false},
				{2, 600, "妖精女王ティタニア(BOSS)が現れた！", R.drawable.king_boss, R.drawable.tower4, true},
				{2, 1002, "妖精騎士アンナが現れた！", R.drawable.anna, R.drawable.tower4, false},
				{3, 2500, "ダーク・ドラゴン(BOSS)が現れた！", R.drawable.boss4, R.drawable.gate4, true},
				{3, 2600, "氷魔王グリード(BOSS)が現れた！", R.drawable.gread, R.drawable.boss_floor5, false},
				{4, 2600, "魔王デビリン(BOSS)が現れた！", R.drawable.devilin2, R.drawable.boss_floor3, false}};
		for (Object[] row : rows) {
			int screen = (Integer) row[0];
			// Every row saves floor 4, LV 3 and HP 5 of 9, so the level and HP labels are the same
			// for all rows and only the floor label's form depends on the screen.
			Activity battle = open(screen, (Integer) row[1], FLOOR[screen], 4, "LV", 3, "HP", 5, "MHP", 9);
			String at = row[2].toString();
			assertEquals(at, row[2], TestSupport.text(battle, R.id.textView4));
			assertEquals(at, row[3], drawable(battle, false));
			assertEquals(at, row[4], drawable(battle, true));
			assertEquals(at, row[5], button(battle, "逃走") != null);
			// Screen 1 shows the floor as a basement, while screen 4 shows 50F even though 4 was
			// saved to F3.
			assertEquals(at, new String[] {"塔:4F", "塔:B4F", "塔:4F", "塔:4F", "塔:50F"}[screen], text(battle, R.id.textView1));
			assertEquals(at, "LV:3", text(battle, R.id.textView2));
			assertEquals(at, "HP:5/9", text(battle, R.id.textView3));
			// Only the presence of the magic button is checked here: 魔装 on screen 4 and 魔剣 on the
			// others.
			assertNotNull(at, button(battle, screen == 4 ? "魔装" : "魔剣"));
		}
	}

	@Test
	public void attackTurnThenWinningHitSavesRewardsLevelsUpAndOkGoesBack() {
		Object[][] rows = { // screen, ATK, DEF, LV, HP, MHP, hit, hurt, HP after the turn, reward
				{0, 3, 2, 1, 5, 5, 2, 1, 4, 1},
				{1, 105, 60, 7, 20, 20, 42, 3, 17, 63},
				{2, 306, 150, 15, 20, 20, 153, 3, 17, 255},
				{3, 607, 400, 22, 20, 40, 301, 8, 15, 510},
				{4, 5749, 850, 100, 20, 20, 5101, 10, 10, 10201}};
		for (Object[] row : rows) {
			int screen = (Integer) row[0], atk = (Integer) row[1], def = (Integer) row[2], lv = (Integer) row[3];
			int mhp = (Integer) row[5], hit = (Integer) row[6], get = (Integer) row[9];
			// EXP 0 and GOLD 10 give fixed baselines for the reward checks, and floor 1 is saved
			// under the screen's floor key.
			Activity battle = open(screen, FOE[screen], FLOOR[screen], 1, "ATK", atk, "DEF", def, "LV", lv, "HP", row[4],
					"MHP", mhp, "EXP", 0, "GOLD", 10, "DEVI_LOVE", 1);
			// Taking row 0: the first 攻撃 deals 2 and takes 1, leaving 5 - 1 = 4 HP; the second hit
			// wins and the reward of 1 takes gold from 10 to 11.
			tap(battle, "攻撃");
			assertTurn("1ターン目", hit, (Integer) row[7]);
			assertEquals(row[8], saved("HP"));
			assertEquals("HP:" + row[8] + "/" + mhp, text(battle, R.id.textView3));
			// The second identical hit must win, so each row's foe falls to exactly two hits.
			tap(battle, "攻撃");
			assertTurn("勝利", hit, 0);
			assertTrue(message().endsWith(BR + get + "の経験地と" + get + "Gを手に入れた"));
			assertTrue(ShadowToast.showedToast("LVが上がった"));
			// A win levels the player up once: LV +1, MHP +4 with HP refilled to it, ATK +3, DEF
			// +2, EXP back to 0; for row 0 MHP 5 becomes 9 and HP 9.
			assertEquals(lv + 1, (int) saved("LV"));
			assertEquals(mhp + 4, (int) saved("MHP"));
			assertEquals(mhp + 4, (int) saved("HP"));
			assertEquals(atk + 3, (int) saved("ATK"));
			assertEquals(def + 2, (int) saved("DEF"));
			assertEquals(0, (int) saved("EXP"));
			assertEquals(10 + get, (int) saved("GOLD"));
			// Nothing is started until the victory dialog is answered.
			assertNull(started(battle));
			answer("OK");
			assertEquals("com.test.example.tower_rpg1." + (screen == 4 ? "Open2Activity" : TOWER[screen]), started(battle));
		}
	}

	@Test
	public void defeatLeavesOneHpNoGoldALowerFloorAndSendsThePlayerBack() {
		// Floor 1 checks the lower bound, where max(1, 0) keeps it at 1, while floor 3 steps down
		// to 2.
		for (int screen = 0; screen < 5; screen++) {
			for (int floor : new int[] {1, 3}) {
				// ATK 1, DEF 0 and HP 1 make the first 攻撃 a loss; GOLD 50 shows the whole purse is
				// taken, not part of it.
				Activity battle = open(screen, FOE[screen], FLOOR[screen], floor, "ATK", 1, "DEF", 0, "HP", 1, "GOLD", 50);
				tap(battle, "攻撃");
				assertTrue(ShadowToast.showedToast("敗北してしまった"));
				assertEquals(1, (int) saved("HP"));
				assertEquals(0, (int) saved("GOLD"));
				// Screen 4's floor key is not checked after a defeat.
				if (screen < 4) {
					assertEquals(Math.max(1, floor - 1), (int) saved(FLOOR[screen]));
				}
				ok("敗北");
				assertEquals("com.test.example.tower_rpg1." + TOWER[screen], started(battle));
			}
		}
		// Losing to a tower boss also clears the boss flag; 攻撃 and 必殺 step one floor down alike.
		for (String move : new String[] {"攻撃", "必殺"}) {
			// Starting from floor 20 with BF_FLG 1 shows both the drop to 19 and the flag going
			// back to 0.
			tap(open(0, 5, "F", 20, "HP", 1, "BF_FLG", 1), move);
			assertEquals(0, (int) saved("BF_FLG"));
			assertEquals(19, (int) saved("F"));
		}
		// Losing at BATTLE 50 on screen 1 resets BOSS from 2 to 0.
		tap(open(1, 50, "BF", 20, "HP", 1, "BOSS", 2), "攻撃");
		assertEquals(0, (int) saved("BOSS"));
	}

	@Test
	public void defeatEndsTheTurnWithNoTurnDialogAndNoHeal() {
		for (int screen = 0; screen < 5; screen++) {
			for (String move : new String[] {"攻撃", "必殺"}) {
				// Even with TIER 1 the losing tap goes straight to the 敗北 dialog and HP stays at
				// 1.
				Activity battle = open(screen, FOE[screen], FLOOR[screen], 3, "ATK", 1, "DEF", 0, "HP", 1, "MHP", 9, "TIER", 1);
				tap(battle, move);
				assertEquals(screen + move, "敗北", title());
				assertEquals(screen + move, 1, (int) saved("HP"));
			}
		}
	}

	@Test
	public void victoryDialogWaitsForOkAndOkEndsTheBattle() {
		for (int screen = 0; screen < 5; screen++) {
			for (String move : new String[] {"攻撃", "必殺"}) {
				// ATK 1000000 makes either move end the fight in one tap on every screen, so a
				// victory dialog is always there to answer.
				Activity battle = open(screen, FOE[screen], FLOOR[screen], 1, "ATK", 1000000, "LV", 100, "GOLD", 0);
				tap(battle, move);
				// Gold is read before OK so the check below shows that answering the dialog adds
				// nothing more.
				int gold = saved("GOLD");
				AlertDialog won = TestSupport.dialog();
				// A back press must leave the victory dialog showing, so the reward dialog cannot
				// be skipped that way.
				won.onBackPressed();
				TestSupport.idle();
				assertTrue(screen + move, won.isShowing());
				answer("OK");
				assertTrue(screen + move, battle.isFinishing());
				assertEquals(gold, (int) saved("GOLD"));
			}
		}
	}

	@Test
	public void skillDoublesTheAttackAndDrawsAHarderCounter() {
		// Columns: hit dealt, counter taken, HP after; on screen 0 the sturdy foe hits back for 7,
		// so HP 100 drops to 93.
		int[][] expected = {{4, 7, 93}, {65, 24, 76}, {155, 105, 95}, {308, 207, 96}, {650, 354, 146}};
		for (int screen = 0; screen < 5; screen++) {
			Activity battle = open(screen, FOE[screen], STURDY[screen]);
			tap(battle, "必殺");
			assertTurn("1ターン目", expected[screen][0], expected[screen][1]);
			assertEquals(expected[screen][2], (int) saved("HP"));
			// Only screen 3's sturdy state saves DEVI_LOVE, and only on that screen does the
			// message also report Devilin dealing 15.
			assertEquals(screen == 3, message().contains("【デビリン⇒モンスター】" + BR + "15のダメージを与えた"));
		}
	}

	@Test
	public void magicSpendsAStoneAndChargesTheNextHits() {
		// The magic button's label differs by screen.
		String[] label = {"魔剣", "魔剣", "魔装", "魔装", "魔装"};
		int[][] expected = { // charged hit, charged counter, charges, plain counter
				{2, 5, 3, 5}, {5, 3, 3, 3}, {5, 2, 4, 3}, {5, 2, 4, 3}, {5, 9, 4, 10}};
		for (int screen = 0; screen < 5; screen++) {
			int[] e = expected[screen];
			Activity battle = open(screen, FOE[screen], STURDY[screen]);
			// The stone count is saved after the screen has started, so the test relies on it
			// being read when the button is tapped.
			save("STONE", 0);
			tap(battle, label[screen]);
			assertEquals("魔石を持っていない", TestSupport.toast());
			save("STONE", 2);
			tap(battle, label[screen]);
			assertEquals("魔石を1個消費しますか？", message());
			answer("NO");
			assertEquals(2, (int) saved("STONE"));
			tap(battle, label[screen]);
			answer("YES");
			assertEquals("剣に魔力が流れ出した", TestSupport.text(battle, R.id.textView4));
			assertEquals(1, (int) saved("STONE"));
			// A second tap while charged shows the charged notice and spends no stone.
			tap(battle, label[screen]);
			assertEquals("魔剣状態になっている", TestSupport.text(battle, R.id.textView4));
			assertEquals(1, (int) saved("STONE"));
			// Taps one more than the charge count: the charged turns show e[0] dealt and e[1]
			// taken, the last one a plain 1 dealt and e[3] taken; on screen 0 that is three turns
			// of 2 and 5, then 1 and 5.
			for (int turn = 1; turn <= e[2] + 1; turn++) {
				tap(battle, "攻撃");
				boolean charged = turn <= e[2];
				assertTurn(turn + "ターン目", charged ? e[0] : 1, charged ? e[1] : e[3]);
			}
		}
	}

	@Test
	public void healSpendsAPotionAndRefillsHp() {
		for (int screen = 0; screen < 5; screen++) {
			// DRAG 0 first checks the refusal toast; two potions are then saved for one refused
			// use and one accepted use.
			Activity battle = open(screen, FOE[screen], "DRAG", 0, "HP", 3, "MHP", 9);
			tap(battle, "回復");
			assertEquals("傷薬を持っていない", TestSupport.toast());
			save("DRAG", 2);
			tap(battle, "回復");
			assertEquals("傷薬を1個消費しますか？", message());
			answer("NO");
			assertEquals(3, (int) saved("HP"));
			tap(battle, "回復");
			// YES refills HP to MHP, 3 to 9, and spends one potion, 2 to 1.
			answer("YES");
			assertEquals("HPが回復した", message());
			assertEquals(9, (int) saved("HP"));
			assertEquals(1, (int) saved("DRAG"));
			assertEquals("HP:9/9", text(battle, R.id.textView3));
			assertEquals("あぶない所だった・・・", TestSupport.text(battle, R.id.textView4));
		}
	}

	@Test
	public void statusShowsTheSavedValues() {
		for (int screen = 0; screen < 5; screen++) {
			// A distinct value for each stat keeps every part of the status text unambiguous.
			Activity battle = open(screen, FOE[screen], FLOOR[screen], 5, "FEELD", 3, "LV", 7, "HP", 3, "MHP", 9, "ATK", 11,
					"DEF", 6, "EXP", 4, "DRAG", 4, "BALL", 2, "STONE", 1, "GOLD", 99);
			tap(battle, "情報");
			assertEquals("ステータス", title());
			String shown = message().replace('：', ':');
			// Each screen has its own form of floor label, and each is followed by the same - 3/8
			// suffix.
			for (String part : new String[] {new String[] {"塔:F5", "塔:B5F", "塔:5F", "塔:5F", "塔:50F"}[screen] + " - 3/8", "Lv:7", "HP:3/9", "EXP:4/49", "ATK:11",
					"DEF:6", "薬:4個", "煙球:2個", "魔石:1個", "所持金:99G"}) {
				assertTrue(screen + " " + shown, shown.contains(part));
			}
		}
	}

	@Test
	public void escapeSpendsASmokeBallOrFailsWithoutOne() {
		// Screen 4 is left out because its BATTLE 2600 fight shows no 逃走 button, as the opening
		// test checks.
		for (int screen = 0; screen < 4; screen++) {
			Activity battle = open(screen, FOE[screen], "BALL", 0);
			tap(battle, "逃走");
			// With no smoke ball the escape fails at once with a message and a new line on screen,
			// and no confirmation is asked.
			assertEquals("煙玉を所持していない", message());
			assertEquals("しまった・・・！", TestSupport.text(battle, R.id.textView4));
			save("BALL", 2);
			tap(battle, "逃走");
			assertEquals("煙球を使用しますか？", message());
			answer("NO");
			assertNull(started(battle));
			assertEquals(2, (int) saved("BALL"));
			tap(battle, "逃走");
			// Accepting spends one ball and returns to the screen's tower.
			answer("YES");
			assertEquals("戦闘から逃げ出した。", message());
			assertEquals(1, (int) saved("BALL"));
			assertEquals("com.test.example.tower_rpg1." + TOWER[screen], started(battle));
		}
	}

	@Test
	public void bossVictoriesSaveWhatTheGameReadsNext() {
		Object[][] rows = { // screen, BATTLE, button, next screen, key, saved before (or null), saved after
				{0, 9, "攻撃", "SubActivity", "ARMOR", 7, 17},
				{0, 5, "必殺", "BossActivity", "BF_FLG", 0, 1},
				{0, 1001, "攻撃", "TetuActivity", "TETU", null, 1},
				{0, 1001, "必殺", "TetuActivity", "TETU", 2, 3},
				{1, 50, "攻撃", "Boss2Activity", "BOSS", 0, 1},
				{1, 70, "必殺", "Boss2Activity", "BOSS", 2, 3},
				{1, 90, "攻撃", "Sub2Activity", "ARMOR2", 7, 17},
				{1, 1001, "必殺", "TetuActivity", "TETU", 0, 1},
				{2, 600, "攻撃", "KingActivity", "EV_KING", 0, 1},
				{2, 500, "必殺", "Sub3Activity", "DORAGON", 7, 17},
				{2, 900, "攻撃", "Sub3Activity", "ARMOR3", 7, 17},
				{2, 1002, "攻撃", "AnnaActivity", "ANNA", null, 1},
				{2, 1002, "必殺", "AnnaActivity", "ANNA", 2, 3},
				{3, 2600, "攻撃", "GreadActivity", "GREAD", 0, 1},
				{3, 2900, "必殺", "Open2Activity", "GREAD", 0, 0},
				{3, 2500, "攻撃", "Sub4Activity", "DK_DORAGON", 7, 17},
				{4, 2600, "必殺", "Open2Activity", "TIER_SP", null, 1},
				{4, 2600, "攻撃", "Open2Activity", "TIER_SP", 2, 2}};
		for (Object[] row : rows) {
			int screen = (Integer) row[0];
			String key = (String) row[4];
			// Floor 1 and ATK 1000000 let either move win at once, so every row reaches the
			// victory dialog.
			Activity battle = open(screen, (Integer) row[1], FLOOR[screen], 1, "ATK", 1000000);
			// A null leaves the key unsaved to cover a first win; otherwise, for example, ARMOR 7
			// becomes 17 after BATTLE 9, GREAD stays 0 after BATTLE 2900 and TIER_SP 2 stays 2.
			if (row[5] != null) {
				save(key, row[5]);
			}
			tap(battle, (String) row[2]);
			assertEquals("勝利", title());
			answer("OK");
			String at = row[1] + " " + row[2];
			assertEquals(at, "com.test.example.tower_rpg1." + row[3], started(battle));
			assertEquals(at, row[6], saved(key));
			// Both screen 4 rows also expect GREAD 3 after the win, though neither saves GREAD
			// beforehand.
			if (screen == 4) {
				assertEquals(3, (int) saved("GREAD"));
			}
		}
	}

	@Test
	public void blackCrystalSavesTheGoldItShows() {
		// Screen 3 at BATTLE 2400 with 200 HP lasts through seven 攻撃 taps, and the seventh deals
		// 16 and wins.
		Activity battle = open(3, 2400, "F3", 1, "LV", 100, "EXP", 0, "GOLD", 0, "HP", 200, "MHP", 200);
		for (int turn = 1; turn <= 7; turn++) {
			tap(battle, "攻撃");
		}
		assertTurn("勝利", 16, 0);
		// The reward named in the message must match what is saved: EXP and GOLD both rise from 0
		// to 5100.
		assertTrue(message().endsWith(BR + "5100の経験地と5100Gを手に入れた"));
		assertEquals(5100, (int) saved("EXP"));
		assertEquals(5100, (int) saved("GOLD"));
	}
}
