/*
 * Robolectric tests that play the story screens by tapping 次へ and check what each one shows, which
 * screen it starts and what it writes to the saved ints. Each test first seeds state with save,
 * then hands a screen class to play, which collects the textView4 line after every tap until a
 * screen is started. The tests then read keys back with saved. Within one test the saved ints
 * carry over from one play to the next, so the loops advance the story by letting each pass write
 * the counter the next pass reads.
 */
package com.test.example.tower_rpg1;

import static com.test.example.tower_rpg1.TestSupport.save;
import static com.test.example.tower_rpg1.TestSupport.saved;
import static com.test.example.tower_rpg1.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story events, part 2: each screen played through its 次へ button to the screen it starts. */
@RunWith(RobolectricTestRunner.class)
public class Story2Test {
	/**
	 * Line break used inside the expected story lines.
	 */
	private static final String N = "\n";

	/** Opens the screen and taps 次へ until it starts another: the lines shown, then that screen's simple name. */
	private static List<String> play(Class<? extends Activity> type) {
		// Element 0 is the opening line, shown before any tap.
		Activity a = start(type);
		List<String> seen = new ArrayList<>();
		seen.add(TestSupport.text(a, R.id.textView4));
		// With k taps the list ends at size k + 1: the opening line, k - 1 lines after taps that
		// stayed, then the started screen's name. So seen.get(k - 1) is the last line shown. The
		// longest run checked here is 18 taps, and the cap of 30 turns a screen that never leaves
		// into a failure that prints the lines seen rather than an endless loop.
		for (int i = 0; i < 30; i++) {
			TestSupport.next(a, 1);
			// null means this tap only changed the text.
			String next = TestSupport.started(a);
			if (next != null) {
				// Keeps the part after the last dot, e.g.
				// "com.test.example.tower_rpg1.Sub3Activity" becomes "Sub3Activity".
				seen.add(next.substring(next.lastIndexOf('.') + 1));
				return seen;
			}
			seen.add(TestSupport.text(a, R.id.textView4));
		}
		throw new AssertionError("never left: " + seen);
	}

	/**
	 * Joins the four values into one string so a failure shows all of them at once; a key that was
	 * never saved prints as "null".
	 */
	private static void stats(int hp, int mhp, int atk, int def) {
		assertEquals(hp + "/" + mhp + "/" + atk + "/" + def,
				saved("HP") + "/" + saved("MHP") + "/" + saved("ATK") + "/" + saved("DEF"));
	}

	/**
	 * Text of textView1 on a newly started title screen.
	 */
	private static String title() {
		return TestSupport.text(start(MainActivity.class), R.id.textView1);
	}

	@Test
	public void heloFirstMeetingAndLessonsRaiseHeroStepByStep() {
		String[] open = {"黄金の騎士がこちらに向かってくる", "ルドルフが指示を出している" + N + "若手騎士を訓練している様だ",
				"おお、戦士殿ではないか。" + N + "ちと時間はあるかな？", "ふむ。" + N + "話の続きといこうか？",
				"ふぉっふぉっふぉ。" + N + "待たせてしまったかのう？", "待っておったぞ。" + N + "それでは始めようか。",
				"今日はそうじゃな･･･。" + N + "マジック・ガーディアンの話をしよう。",
				"今日はそうじゃな･･･。" + N + "ストーム・ドラゴンの話をしよう。", "ルドルフはこちらを見つめている"};
		// taps[h] is how many 次へ taps the talk for HERO h takes before it leaves; the list size is
		// therefore taps[h] + 1.
		int[] taps = {11, 10, 14, 14, 14, 15, 14, 11, 13};
		// Prefs are not cleared between passes: pass h starts with HERO = h, since the previous
		// pass saved it, and the first pass starts with HERO unsaved, which gives the first talk.
		for (int hero = 0; hero <= 8; hero++) {
			List<String> seen = play(HeloActivity.class);
			assertEquals(open[hero], seen.get(0));
			assertEquals("HERO " + hero, taps[hero] + 1, seen.size());
			assertEquals("ルドルフは立ち去ってしまった", seen.get(taps[hero] - 1));
			assertEquals("Sub3Activity", seen.get(taps[hero]));
			assertEquals(hero + 1, (int) saved("HERO"));
			// MAKEN stays unsaved until the ninth talk (HERO 8) writes 1.
			assertEquals(hero == 8 ? Integer.valueOf(1) : null, saved("MAKEN"));
		}
	}

	@Test
	public void heloRepeatableTalkGivesTheFruitItNames() {
		// HERO 9 selects the repeatable talk; the stats give a known base for the fruit's bonus.
		save("HERO", 9, "HP", 8, "MHP", 10, "ATK", 5, "DEF", 4);
		List<String> seen = play(HeloActivity.class);
		assertEquals("ルドルフがこちらに手を振っている", seen.get(0));
		assertEquals(7, seen.size());
		assertEquals("Sub3Activity", seen.get(6));
		// The test accepts any of four fruits, so it branches on the line shown and checks that
		// the matching bonus was saved. For example, the life fruit's HP+2 raises both HP and MHP,
		// 8/10 to 10/12.
		String fruit = seen.get(3);
		if (fruit.equals("力の実を貰った" + N + "【ATK+1】")) {
			stats(8, 10, 6, 4);
		} else if (fruit.equals("生命の実を貰った" + N + "【HP+2】")) {
			stats(10, 12, 5, 4);
		} else if (fruit.equals("守りの実を貰った" + N + "【DEF+1】")) {
			stats(8, 10, 5, 5);
		} else {
			assertEquals("魂の実を貰った" + N + "【HP+2/ATK+1/DEF+1】", fruit);
			stats(10, 12, 6, 5);
		}
		// The repeatable talk leaves HERO at 9.
		assertEquals(9, (int) saved("HERO"));
	}

	@Test
	public void heloTierSpTalkGivesSoulFruitAndKeepsHeroButYieldsToHeroOne() {
		// TIER_SP 2 takes precedence over the HERO 5 talk.
		save("HERO", 5, "TIER_SP", 2);
		List<String> seen = play(HeloActivity.class);
		assertEquals("ふむ･･･。" + N + "良くない気配が混じっておるな。", seen.get(0));
		assertEquals("魂の実を貰った" + N + "【HP+2/ATK+1/DEF+1】", seen.get(4));
		assertEquals("Sub3Activity", seen.get(7));
		assertEquals(8, seen.size());
		// HP, MHP, ATK and DEF were never saved, so the soul fruit lands on whatever the game
		// reads for them when unsaved, giving 7/7/4/3. HERO is not advanced.
		stats(7, 7, 4, 3);
		assertEquals(5, (int) saved("HERO"));
		// With TIER_SP still 2, HERO 1 plays its regular talk instead: 10 taps, 11 entries, and
		// HERO then becomes 2.
		save("HERO", 1);
		seen = play(HeloActivity.class);
		assertEquals("ルドルフが指示を出している" + N + "若手騎士を訓練している様だ", seen.get(0));
		assertEquals(11, seen.size());
		assertEquals(2, (int) saved("HERO"));
	}

	@Test
	public void talksThatHaveLeftTakeNoFurtherTap() {
		save("HERO", 2);
		HeloActivity helo = start(HeloActivity.class);
		// The HERO 2 talk leaves after 14 taps.
		TestSupport.next(helo, 14);
		assertEquals("com.test.example.tower_rpg1.Sub3Activity", TestSupport.started(helo));
		// A further tap must neither start a second screen nor advance HERO a second time, so HERO
		// stays 3.
		TestSupport.tapAfterLeaving(helo);
		assertEquals(3, (int) saved("HERO"));

		DevilinActivity devilin = start(DevilinActivity.class);
		// With DEVI unsaved, the first Devilin talk leaves after 8 taps.
		TestSupport.next(devilin, 8);
		assertEquals("com.test.example.tower_rpg1.SubActivity", TestSupport.started(devilin));
		TestSupport.tapAfterLeaving(devilin);
		assertEquals(1, (int) saved("DEVI"));
	}

	@Test
	public void devilinTalksFollowDeviAndGiveGifts() {
		String[] open = {"あら、人間さん？" + N + "初めてお会いしますね。", "あら、人間さん。" + N + "またお会いしましたね。",
				"デビリンが笛で指示を出している" + N + "悪魔達はクリスタルを運び出した",
				"デビリンがクリスタルの前にいる" + N + "手帳に何かを記録している",
				"2匹の悪魔が言い争っている" + N + "デビリンが仲介を行っている",
				"デビリンを悪魔達が取り囲んでいる" + N + "デビリンは困っている", "珍しくデビリンがぼんやりしている",
				"見知らぬ悪魔が向かってくる", "デビリンがこちらを見つめている",
				"いつもお世話になっています。" + N + "お会い出来て嬉しいです。", "ああ、人間さん。" + N + "お会い出来て嬉しいです。"};
		// Taps per DEVI value, used the same way as in the Helo test.
		int[] taps = {8, 11, 10, 14, 12, 18, 13, 17, 15, 5, 7};
		for (int devi = 0; devi <= 10; devi++) {
			// BF_FLG alternates 0/1 and decides which tower the talk returns to: Sub2Activity when
			// it is 1, SubActivity when it is 0.
			save("BF_FLG", devi % 2);
			List<String> seen = play(DevilinActivity.class);
			assertEquals(open[devi], seen.get(0));
			assertEquals("DEVI " + devi, taps[devi] + 1, seen.size());
			assertEquals("デビリンは立ち去ってしまった", seen.get(taps[devi] - 1));
			assertEquals(devi % 2 == 1 ? "Sub2Activity" : "SubActivity", seen.get(taps[devi]));
			// DEVI goes up by one each pass, but the talk at DEVI 10 writes 9. The talks for DEVI
			// 9 and 10 therefore take turns from then on.
			assertEquals(devi == 10 ? 9 : devi + 1, (int) saved("DEVI"));
			if (devi == 5) {
				assertEquals("煙球を貰った" + N + "【煙球1+5】", seen.get(7));
				assertEquals("傷薬を貰った" + N + "【傷薬3+5】", seen.get(8));
				assertEquals("魔石を貰った" + N + "【魔石2+5】", seen.get(9));
				// Each item total equals the count shown in its line plus 5, i.e. 1+5, 3+5 and
				// 2+5.
				assertEquals(6 + "/" + 8 + "/" + 7, saved("BALL") + "/" + saved("DRAG") + "/" + saved("STONE"));
			} else if (devi == 8) {
				assertEquals("ティアとの友好度が上がった。" + N + "【0+5】", seen.get(12));
				assertEquals(5, (int) saved("TIER"));
			} else if (devi == 9) {
				assertEquals("生命の実を貰った" + N + "【HP:5+2】", seen.get(2));
				assertEquals(7 + "/" + 7, saved("HP") + "/" + saved("MHP"));
			} else if (devi == 10) {
				assertEquals("魔石を貰った" + N + "【魔石7+2】", seen.get(2));
				// STONE was saved as 7 in the DEVI 5 pass; the gift adds 2, giving 9.
				assertEquals(9, (int) saved("STONE"));
			}
		}
	}

	@Test
	public void devilin2FirstTalkThenMasouScene() {
		// With DEVI_LOVE unsaved, the first talk shows friendship going from 10 to 11 and saves
		// 11.
		List<String> seen = play(Devilin2Activity.class);
		assertEquals("少し休みましょう。" + N + "疲れの色が見えますよ？", seen.get(0));
		assertEquals("デビリンとの友好度が上がった" + N + "友好度【10+1】", seen.get(5));
		assertEquals("Sub4Activity", seen.get(7));
		assertEquals(8, seen.size());
		assertEquals(11, (int) saved("DEVI_LOVE"));
		// With MASOU unsaved and DEVI_LOVE at 29, the second play turns the sword into armour. It
		// saves MASOU 1 and leaves DEVI_LOVE unchanged.
		save("DEVI_LOVE", 29);
		seen = play(Devilin2Activity.class);
		assertEquals("魔剣が魔装に変化した" + N + "追加効果【ダメージ軽減】", seen.get(7));
		assertEquals("Sub4Activity", seen.get(9));
		assertEquals(10, seen.size());
		assertEquals(1, (int) saved("MASOU"));
		assertEquals(29, (int) saved("DEVI_LOVE"));
	}

	@Test
	public void devilin2ChatsRaiseFriendshipByOne() {
		// MASOU 1 makes every play below take the short chat path.
		save("MASOU", 1);
		// Each friendship value selects a different closing line, last[i]. Every chat adds exactly
		// 1, e.g. 16 to 17.
		int[] love = {11, 16, 30, 50};
		String[] last = {"そろそろ進みましょう。" + N + "早く塔を取り戻さないと。", "そろそろ大丈夫ですか?" + N + "無理をせずに進みましょう。",
				"そろそろ進みましょう。" + N + "私も一緒に頑張りますので。", "そろそろ進みましょうか。" + N + "･･･もう少し話していたいですが。"};
		for (int i = 0; i < love.length; i++) {
			save("DEVI_LOVE", love[i]);
			List<String> seen = play(Devilin2Activity.class);
			assertEquals(6, seen.size());
			// The two opening chat lines differ from each other.
			assertNotEquals(seen.get(0), seen.get(1));
			assertEquals("デビリンとしばし会話を楽しんだ", seen.get(2));
			assertEquals("デビリンとの友好度が上がった。" + N + "【" + love[i] + "+1】", seen.get(3));
			assertEquals(last[i], seen.get(4));
			assertEquals("Sub4Activity", seen.get(5));
			assertEquals(love[i] + 1, (int) saved("DEVI_LOVE"));
		}
	}

	@Test
	public void gostEpisodesRaiseGostThenGiveTheGift() {
		String[] first = {"我々はグリード様に殺された者･･･。" + N + "魂を奪われた抜け殻である･･･。",
				"ここはどこなんだろう･･･。" + N + "お父さんはどこにいるの･･･?", "私はガリア王国の騎士･･･。" + N + "元黄金騎士団である･･･。",
				"私はエルフの魔術士であった･･･。" + N + "全ての魔力は奪われた･･･。",
				"私はベリウス様の従者として、" + N + "お屋敷で働いていました･･･。",
				"これはこれは、ジャスミン様･･･。" + N + "ここにいらっしゃいましたか･･･。", "リンダ･･･?" + N + "あなたリンダなの･･･?",
				"君はリンダだね･･･。" + N + "待っていたよ･･･。", "私はベリウスの魔術の師匠･･･。" + N + "君の家庭教師でもあった･･･。"};
		int[] taps = {6, 6, 6, 10, 8, 11, 11, 11, 17};
		// Fixed friendship base: only the ninth episode (GOST 8) adds 10, making 25 into 35. The
		// earlier passes leave it at 25.
		save("DEVI_LOVE", 25);
		// Each pass opens with the same approach line, shows episode GOST at element 1 and saves
		// GOST + 1.
		for (int gost = 0; gost <= 8; gost++) {
			List<String> seen = play(GostActivity.class);
			assertEquals("嘆きの亡霊が近づいて来る" + N + "敵意は無さそうだ", seen.get(0));
			assertEquals(first[gost], seen.get(1));
			assertEquals("GOST " + gost, taps[gost] + 1, seen.size());
			assertEquals("Sub4Activity", seen.get(taps[gost]));
			assertEquals(gost + 1, (int) saved("GOST"));
			assertEquals(gost == 8 ? 35 : 25, (int) saved("DEVI_LOVE"));
			if (gost == 8) {
				assertEquals("デビリンとの友好度が上がった。" + N + "【25+10】", seen.get(16));
			}
		}
		// With GOST at 9 after the loop, the screen only gives a soul fruit. It lands on the
		// unsaved stats as 7/7/4/3, and GOST stays 9.
		List<String> seen = play(GostActivity.class);
		assertEquals("魂の実を1個貰った" + N + "【HP+2/ATK+1/DEF+1】", seen.get(2));
		assertEquals("Sub4Activity", seen.get(5));
		assertEquals(6, seen.size());
		stats(7, 7, 4, 3);
		assertEquals(9, (int) saved("GOST"));
	}

	@Test
	public void bossChallengesThenBattleOrFollowsHimDown() {
		List<String> seen = play(BossActivity.class);
		assertEquals("ふむ。" + N + "私を倒しに来た戦士か", seen.get(0));
		assertEquals("さあ。" + N + "かかって来るが良い！", seen.get(3));
		assertEquals("BattleActivity", seen.get(4));
		// The fight's value is saved before BattleActivity starts.
		assertEquals(5, (int) saved("BATTLE"));
		// With BF_FLG 1 and BATTLE 0, the boss flees instead. The scene returns to Sub2Activity
		// without writing a battle value.
		save("BF_FLG", 1, "BATTLE", 0);
		seen = play(BossActivity.class);
		assertEquals("あっ！" + N + "　悪魔ベリウスが逃げ出しました！", seen.get(0));
		assertEquals("それでは追いかけましょう！", seen.get(2));
		assertEquals("Sub2Activity", seen.get(3));
		assertEquals(0, (int) saved("BATTLE"));
	}

	@Test
	public void boss2FollowsBossThroughBattlesToTheKey() {
		List<String> seen = play(Boss2Activity.class);
		assertEquals("なんと！？" + N + "　ここまで追ってきたのか。", seen.get(0));
		assertEquals("Battle2Activity", seen.get(2));
		// BOSS unsaved: first fight, BATTLE 50. BOSS 1: he flees and BOSS becomes 2. BOSS 2:
		// second fight, BATTLE 70. BOSS 3: the key scene.
		assertEquals(50, (int) saved("BATTLE"));
		save("BOSS", 1);
		seen = play(Boss2Activity.class);
		assertEquals("あっ！" + N + "　また逃げましたよ！", seen.get(0));
		assertEquals("Sub2Activity", seen.get(2));
		assertEquals(2, (int) saved("BOSS"));
		seen = play(Boss2Activity.class);
		assertEquals("ふははっ！" + N + "　やはり来おったな！", seen.get(0));
		assertEquals("Battle2Activity", seen.get(3));
		assertEquals(70, (int) saved("BATTLE"));
		save("BOSS", 3);
		seen = play(Boss2Activity.class);
		assertEquals("や・・・やりましたね！", seen.get(0));
		assertEquals("妖精の鍵を手に入れた", seen.get(4));
		assertEquals("Thank you for playing !!!", seen.get(8));
		// The ending saves KEY 1 and returns to the title, whose heading now reads the fairy tower
		// welcome.
		assertEquals("MainActivity", seen.get(9));
		assertEquals(1, (int) saved("KEY"));
		assertEquals("ようこそ!妖精の塔へ!!", title());
	}

	@Test
	public void greadBattlesThenLeavesTheDevilinChallenge() {
		List<String> seen = play(GreadActivity.class);
		assertEquals("くっくっく･･･。" + N + "ようこそオレ様の塔へ。", seen.get(0));
		assertEquals("貴様らの魂は･･･" + N + "さぞかし美味いんだろうな!", seen.get(16));
		assertEquals("Battle4Activity", seen.get(17));
		// First visit: 16 lines of talk, then Battle4Activity with BATTLE 2600.
		assertEquals(2600, (int) saved("BATTLE"));
		// After the win (GREAD 1 on the ice tower, CIFT 1), the scene saves GREAD 2. The title
		// then offers the Devilin challenge.
		save("GREAD", 1, "CIFT", 1);
		seen = play(GreadActivity.class);
		assertEquals("そんな･･･。" + N + "このオレ様が･･･!?", seen.get(0));
		assertEquals("スタート画面から。" + N + "「デビリンに挑戦」が選択可能となった", seen.get(13));
		assertEquals("MainActivity", seen.get(14));
		assertEquals(2, (int) saved("GREAD"));
		assertEquals("デビリンに挑戦!", title());
	}

	@Test
	public void kingBattlesThenRewardsAndUnlocksTheSwitch() {
		List<String> seen = play(KingActivity.class);
		assertEquals("待ちくたびれたぞ。" + N + "それでは始めようか。", seen.get(0));
		assertEquals("Battle3Activity", seen.get(1));
		assertEquals(600, (int) saved("BATTLE"));
		// EV_KING 1 marks the won fight. The reward adds 5 to each of HP, MHP, ATK and DEF, taking
		// 20/30/10/8 to 25/35/15/13.
		save("EV_KING", 1, "HP", 20, "MHP", 30, "ATK", 10, "DEF", 8);
		seen = play(KingActivity.class);
		assertEquals("あいたたた・・・。" + N + "　中々やりおるではないか。", seen.get(0));
		assertEquals("暖かい光に包まれた", seen.get(2));
		assertEquals("HP+5 ATK+5 DEF+5", TestSupport.toast());
		assertEquals("スタート画面の「切替」により" + N + "氷魔の塔を選択可能となった", seen.get(6));
		assertEquals("Sub3Activity", seen.get(9));
		assertEquals(10, seen.size());
		stats(25, 35, 15, 13);
		// The reward also saves KING 100 and DORAGON 20 and clears EV_KING, and the title then
		// shows the 切替 button.
		assertEquals(100 + "/" + 20 + "/" + 0, saved("KING") + "/" + saved("DORAGON") + "/" + saved("EV_KING"));
		assertNotNull(TestSupport.button(start(MainActivity.class), "切替"));
		// With EV_CIFT 1, the reward shows a different line about the switch, and KING goes from
		// 100 to 150.
		save("EV_KING", 1, "EV_CIFT", 1);
		assertEquals("スタート画面の切替により" + N + "氷魔の塔を選ぶ事が出来ます", play(KingActivity.class).get(6));
		assertEquals(150, (int) saved("KING"));
	}
}
