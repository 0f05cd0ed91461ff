/*
 * Checks three shop activities started on preferences seeded by save: the floor, level, gold,
 * greeting and pictures they open with, what each item costs and adds, and the confirm dialog's
 * YES and NO. It also checks the refusal toast when gold runs short and which tower screen 終了
 * returns to. opens, buy, leaves and eat each wrap one screen or one purchase and assert as they
 * go, so a failure points at the step. Within a test the saved flags build up, so each later check
 * runs with every earlier flag still saved.
 */
package com.test.example.tower_rpg1;

import static com.test.example.tower_rpg1.TestSupport.answer;
import static com.test.example.tower_rpg1.TestSupport.message;
import static com.test.example.tower_rpg1.TestSupport.save;
import static com.test.example.tower_rpg1.TestSupport.saved;
import static com.test.example.tower_rpg1.TestSupport.start;
import static com.test.example.tower_rpg1.TestSupport.started;
import static com.test.example.tower_rpg1.TestSupport.tap;
import static com.test.example.tower_rpg1.TestSupport.text;
import static com.test.example.tower_rpg1.TestSupport.title;
import static com.test.example.tower_rpg1.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The merchants' shops (ShopActivity, Shop2Activity) and Jack's fruit stall (JackActivity). */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * Jack's greeting and the second merchant's greeting span two lines joined with this
	 * separator.
	 */
	private static final String BR = System.lineSeparator();

	/**
	 * Every call expects LV 3 and 50 gold on screen, so callers must save those first.
	 */
	private static void opens(Class<? extends Activity> type, String floor, String greeting, int picture, int tower) {
		Activity screen = start(type);
		assertEquals("塔:" + floor + "F", text(screen, R.id.textView1));
		assertEquals("LV:3", text(screen, R.id.textView2));
		assertEquals("G:50", text(screen, R.id.textView3));
		assertEquals(greeting, text(screen, R.id.textView4));
		ImageView image = (ImageView) screen.findViewById(R.id.imageView1);
		assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(tower, shadowOf(image.getBackground()).getCreatedFromResId());
	}

	@Test
	public void opensOnTheFloorOfTheTowerLeft() {
		// All four floor keys hold different values, so the floor label shows which key each
		// screen read.
		save("LV", 3, "GOLD", 50, "F", 4, "BF", 2, "F2", 5, "F3", 7);
		String kevin = "まいど、旅の商人ケビンです！", jack = "木の実の精霊ジャックです。" + BR + "木の実をお一つ如何ですか？";
		opens(ShopActivity.class, "4", kevin, R.drawable.shop3, R.drawable.tower3);
		opens(JackActivity.class, "4", jack, R.drawable.jack, R.drawable.tower3);
		opens(Shop2Activity.class, "5", "いらっしゃ～い。" + BR + "旅の商人ローラだよ♪", R.drawable.shop2, R.drawable.tower4);
		// BF_FLG 1 moves the shop and Jack to basement floor B2 on the tower_b1 background; the
		// flags saved after it stay saved alongside it.
		save("BF_FLG", 1);
		opens(ShopActivity.class, "B2", kevin, R.drawable.shop3, R.drawable.tower_b1);
		opens(JackActivity.class, "B2", jack, R.drawable.jack, R.drawable.tower_b1);
		// KEY 2 is checked on Jack alone, whose screen moves to F2, floor 5.
		save("KEY", 2);
		opens(JackActivity.class, "5", jack, R.drawable.jack, R.drawable.tower4);
		// CIFT 1 takes both the shop and Jack to F3, floor 7, even with BF_FLG and KEY still
		// saved.
		save("CIFT", 1);
		opens(ShopActivity.class, "7", kevin, R.drawable.shop3, R.drawable.tower5);
		opens(JackActivity.class, "7", jack, R.drawable.jack, R.drawable.tower5);
	}

	/** Taps the item, checks its description and price, answers the dialog and checks the gold shown. */
	private static void buy(Activity shop, String item, String description, int price, String answer, int gold) {
		tap(shop, item);
		assertEquals(description, text(shop, R.id.textView4));
		// The dialog title ends with the price after a full-width colon.
		assertTrue(title(), title().endsWith("：" + price + "G"));
		answer(answer);
		assertEquals(gold, (int) saved("GOLD"));
		assertEquals("G:" + gold, text(shop, R.id.textView3));
	}

	private static void buysItems(Class<? extends Activity> type, String drag, String ball, String stone) {
		// Clears the save so each shop starts from LV 1, 30 gold and 3 potions.
		TestSupport.prefs().edit().clear().commit();
		save("LV", 1, "GOLD", 30, "DRAG", 3);
		Activity shop = start(type);
		buy(shop, "魔石", stone, 16, "NO", 30);
		assertNull(saved("STONE"));
		// One stone purchase takes STONE from unsaved to 3, one potion takes DRAG from 3 to 4, and
		// one smoke ball takes BALL from unsaved to 2.
		buy(shop, "魔石", stone, 16, "YES", 14);
		assertEquals(3, (int) saved("STONE"));
		buy(shop, "傷薬", drag, 8, "YES", 6);
		assertEquals(4, (int) saved("DRAG"));
		buy(shop, "煙球", ball, 4, "YES", 2);
		assertEquals(2, (int) saved("BALL"));
		// Label and price pairs: 16 + 8 + 4 = 28 of the 30 gold is spent, and with 2 left each tap
		// is refused with a toast naming the price while gold and counts stay put.
		String[] items = {"傷薬", "8", "魔石", "16", "煙球", "4"};
		for (int i = 0; i < items.length; i += 2) {
			tap(shop, items[i]);
			assertEquals(items[i + 1] + "Gを持っていない", toast());
		}
		assertEquals(2, (int) saved("GOLD"));
		assertEquals(4, (int) saved("DRAG"));
		assertEquals(2, (int) saved("BALL"));
		assertEquals(3, (int) saved("STONE"));
	}

	@Test
	public void shopsSellForTheGoldSaved() {
		buysItems(ShopActivity.class, "使うとHPが全回復するよ。", "使うと戦闘から逃げれるよ。", "魔剣の発動に必要だよ。");
		buysItems(Shop2Activity.class, "すっごく癒されちゃうよ～。", "もくもくって煙が出るよ～。", "ばちっとはじけるよ～。");
	}

	/** Taps 終了: NO stays, YES goes to the tower screen named. */
	private static void leaves(Class<? extends Activity> type, Class<? extends Activity> tower) {
		// Each call starts a new screen, so it reads the flags saved so far.
		Activity screen = start(type);
		tap(screen, "終了");
		answer("NO");
		assertNull(started(screen));
		tap(screen, "終了");
		answer("YES");
		assertEquals(tower.getName(), started(screen));
	}

	@Test
	public void leavingGoesBackToTheTowerSaved() {
		leaves(ShopActivity.class, SubActivity.class);
		leaves(JackActivity.class, SubActivity.class);
		leaves(Shop2Activity.class, Sub3Activity.class);
		// BF_FLG sends the shop and Jack back to Sub2Activity; KEY 2 then changes Jack's return to
		// Sub3Activity, and CIFT 1 sends both to Sub4Activity.
		save("BF_FLG", 1);
		leaves(ShopActivity.class, Sub2Activity.class);
		leaves(JackActivity.class, Sub2Activity.class);
		save("KEY", 2);
		leaves(JackActivity.class, Sub3Activity.class);
		save("CIFT", 1);
		leaves(ShopActivity.class, Sub4Activity.class);
		leaves(JackActivity.class, Sub4Activity.class);
	}

	/** Buys a fruit with YES and returns the gain that the dialog names, checked for every draw. */
	private static int eat(Activity jack, String fruit, String description, String stat, int old, int min, int max) {
		tap(jack, fruit);
		assertEquals(description, text(jack, R.id.textView4));
		assertEquals(fruit + "：50G", title());
		answer("YES");
		// The gain is the single digit after the old value in the message; it is read back rather
		// than fixed, then checked against the bounds.
		Matcher m = Pattern.compile(stat + "があがった【" + old + "\\+(\\d)】").matcher(message());
		assertTrue(message(), m.matches());
		int gain = Integer.parseInt(m.group(1));
		assertTrue(message(), gain >= min && gain <= max);
		return gain;
	}

	@Test
	public void jacksFruitsRaiseStatsForLevelTimes25Gold() {
		// At LV 2 each fruit costs 50, so 160 gold buys three and leaves 10.
		save("LV", 2, "GOLD", 160, "ATK", 5, "DEF", 4, "MHP", 20, "HP", 10);
		Activity jack = start(JackActivity.class);
		tap(jack, "赤い実");
		answer("NO");
		assertEquals(160, (int) saved("GOLD"));
		assertEquals(5, (int) saved("ATK"));
		// Java evaluates 5 + eat(...) before saved, so the ATK read happens after the purchase.
		assertEquals(5 + eat(jack, "赤い実", "攻撃力に関係する木の実です。", "ATK", 5, 1, 3), (int) saved("ATK"));
		assertEquals(110, (int) saved("GOLD"));
		assertEquals(4 + eat(jack, "青い実", "防御力に関係する木の実になります。", "DEF", 4, 1, 3), (int) saved("DEF"));
		assertEquals(60, (int) saved("GOLD"));
		// The white fruit's message names the old MHP 20, and its gain goes to both MHP and HP.
		int gain = eat(jack, "白い実", "体力に関係する木の実になります。", "HP", 20, 2, 4);
		assertEquals(20 + gain, (int) saved("MHP"));
		assertEquals(10 + gain, (int) saved("HP"));
		assertEquals(10, (int) saved("GOLD"));
		assertEquals("G:10", text(jack, R.id.textView3));
		for (String fruit : new String[] {"赤い実", "青い実", "白い実"}) {
			// At 10 gold every fruit is refused, and MHP stays where the last purchase left it.
			tap(jack, fruit);
			assertEquals("50Gを持っていない", toast());
		}
		assertEquals(10, (int) saved("GOLD"));
		assertEquals(20 + gain, (int) saved("MHP"));
	}
}
