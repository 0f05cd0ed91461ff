/*
 * Plays the story screens one 次へ tap at a time. Each case saves the flags that pick a scene,
 * starts the screen and checks its opening line and the lines shown after chosen taps. It then
 * checks which activity the last tap started and what the scene saved. play is the shared driver;
 * it asserts the screen has not left before each tap, so a scene that ends early fails. Several
 * tests chain scenes, starting the same screen again after changing a flag or with the flags the
 * previous scene left.
 */
package com.test.example.tower_rpg1;

import static com.test.example.tower_rpg1.TestSupport.save;
import static com.test.example.tower_rpg1.TestSupport.saved;
import static com.test.example.tower_rpg1.TestSupport.start;
import static com.test.example.tower_rpg1.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Story events, part 1: Tia at the gate, Devilin, Anna, Tetu and a rest with Tia. */
@RunWith(RobolectricTestRunner.class)
public class Story1Test {
	/**
	 * Two-row scene lines are joined with the platform line separator.
	 */
	private static final String BR = System.getProperty("line.separator");
	/**
	 * Package prefix for comparing the class name of the next activity.
	 */
	private static final String P = "com.test.example.tower_rpg1.";

	private static String shown(Activity a) {
		return TestSupport.text(a, R.id.textView4);
	}

	/** Taps 次へ the given times, none but the last leaving; returns the line shown after each tap. */
	private static List<String> play(Activity a, int taps) {
		List<String> lines = new ArrayList<>();
		for (int i = 0; i < taps; i++) {
			// A screen that has already left fails here, naming the tap.
			assertNull("left before tap " + (i + 1), started(a));
			TestSupport.next(a, 1);
			// So lines.get(i) holds the text shown after tap i + 1.
			lines.add(shown(a));
		}
		return lines;
	}

	@Test
	public void tiaFirstVisitShowsAllFourRulesThenTheTower() {
		OpenActivity a = start(OpenActivity.class);
		assertEquals("あ、旅の戦士さん・・・。" + BR + "この塔に御用ですか？", shown(a));
		// The first visit takes 14 taps; the four rules appear after taps 8 to 11.
		List<String> lines = play(a, 14);
		assertEquals("この悪魔の塔は非常に危険です。" + BR + "入らない方が良いですよ。", lines.get(0));
		assertEquals("1つ目はLVと階層を合わせる事。" + BR + "LV以上の階だと苦戦しますよ。", lines.get(7));
		assertEquals("2つ目は回復薬を常に常備。" + BR + "HPが0になるとお金を奪われます。", lines.get(8));
		assertEquals("3つ目は煙玉を常に常備。" + BR + "敵わない敵は素直に逃げましょう。", lines.get(9));
		assertEquals("最後は必殺の注意です。" + BR + "捨て身なので反撃には気を付けて!", lines.get(10));
		assertEquals("あなたの冒険に幸があらん事を。", lines.get(12));
		assertEquals(P + "SubActivity", started(a));
		// The visit marks OPEN 1 and leaves KEY unsaved.
		assertEquals(Integer.valueOf(1), saved("OPEN"));
		assertNull(saved("KEY"));
	}

	@Test
	public void tiaWithTheKeyBringsTheQueen() {
		// KEY 1 picks the queen's scene, which ends in Sub3Activity and raises KEY to 2.
		save("KEY", 1);
		OpenActivity a = start(OpenActivity.class);
		assertEquals("あ、旅の戦士さん。" + BR + "やはり来てくれたんですね！", shown(a));
		List<String> lines = play(a, 14);
		assertEquals("ワシの名はティタニア。" + BR + "妖精族の女王を務めておる。", lines.get(4));
		assertEquals("試練をクリアすれば、" + BR + "女王様が力を与えてくれますよ♪", lines.get(12));
		assertEquals(P + "Sub3Activity", started(a));
		assertEquals(Integer.valueOf(2), saved("KEY"));
	}

	@Test
	public void tiaPromotedTellsItOnce() {
		// TIER_SP 1 plays the promotion news and moves it to 2, so it is told once; KEY stays 2.
		save("KEY", 2, "TIER_SP", 1);
		OpenActivity a = start(OpenActivity.class);
		assertEquals("あ、戦士さん。" + BR + "聞いて下さい！", shown(a));
		List<String> lines = play(a, 17);
		assertEquals("女王様に認められたんですよ!" + BR + "私が塔の管理人にです！", lines.get(0));
		assertEquals("それでは早速入りましょう。" + BR + "一緒に成長して行きましょうね!", lines.get(15));
		assertEquals(P + "Sub3Activity", started(a));
		assertEquals(Integer.valueOf(2), saved("TIER_SP"));
		assertEquals(Integer.valueOf(2), saved("KEY"));
	}

	@Test
	public void devilinOpensTheIceTowerWithEveryLine() {
		Open2Activity a = start(Open2Activity.class);
		assertEquals("塔の入り口にデビリンが立っている" + BR + "何やら困っている様だ", shown(a));
		// The opening scene runs 24 taps before entering Sub4Activity.
		List<String> lines = play(a, 24);
		assertEquals("グリードの狙いは塔の魔力、" + BR + "クリスタルの独占にあります。", lines.get(8));
		assertEquals("悪魔の皆さんに必要な物が、" + BR + "今はグリードの物となっています。", lines.get(9));
		assertEquals("早く塔を取り戻さないと、" + BR + "悪魔の皆さんが飢え死にします。", lines.get(10));
		assertEquals("あなたとデビリンは" + BR + "塔の中へ足を踏み入れた", lines.get(22));
		assertEquals(P + "Sub4Activity", started(a));
		assertEquals(Integer.valueOf(1), saved("EV_CIFT"));
	}

	@Test
	public void devilinChallengesThenRewards() {
		// EV_CIFT 1 with GREAD 2 plays the challenge, which after two taps saves BATTLE 2600 and
		// starts Battle5Activity.
		save("EV_CIFT", 1, "GREAD", 2);
		Open2Activity a = start(Open2Activity.class);
		assertEquals("よく来て下さいました。" + BR + "早速、お手合わせをお願いします。", shown(a));
		assertEquals("今の私は強いですよ?", play(a, 2).get(0));
		assertEquals(P + "Battle5Activity", started(a));
		assertEquals(Integer.valueOf(2600), saved("BATTLE"));

		// GREAD 3 plays the reward: HP and MHP reach 15, ATK 8, DEF 7, GREAD drops back to 2 for
		// the next challenge, and F3 is set to 11.
		save("GREAD", 3);
		a = start(Open2Activity.class);
		assertEquals("また強くなりましたね。" + BR + "勝利のご褒美です。", shown(a));
		List<String> lines = play(a, 4);
		assertEquals("暖かい魔力に包まれた", lines.get(0));
		assertEquals("HP+10 ATK+5 DEF+5", TestSupport.toast());
		assertEquals("次に挑戦頂く際には、" + BR + "今より強くなってますので。", lines.get(2));
		assertEquals(P + "MainActivity", started(a));
		assertEquals(Integer.valueOf(15), saved("HP"));
		assertEquals(Integer.valueOf(15), saved("MHP"));
		assertEquals(Integer.valueOf(8), saved("ATK"));
		assertEquals(Integer.valueOf(7), saved("DEF"));
		assertEquals(Integer.valueOf(2), saved("GREAD"));
		assertEquals(Integer.valueOf(11), saved("F3"));
	}

	@Test
	public void devilinFreesEachControlRoom() {
		// Rows: DK_KNIGHT before, taps, friendship gain; the first room takes 7 taps and adds 5,
		// so 30 becomes 35, and the fourth takes 15 and adds 20.
		int[][] rooms = {{10, 7, 5}, {20, 7, 5}, {30, 7, 10}, {40, 15, 20}};
		for (int[] room : rooms) {
			// DEVI_LOVE is reset to 30 before each room so every gain is measured from the same
			// base.
			save("EV_CIFT", 1, "DK_KNIGHT", room[0], "DEVI_LOVE", 30);
			Open2Activity a = start(Open2Activity.class);
			assertEquals("中央に巨大な黒クリスタルがある" + BR + "ここが制御室になっている様だ", shown(a));
			List<String> lines = play(a, room[1]);
			assertEquals("デビリンは黒いクリスタルに触れた" + BR + "クリスタルは黒から緑に変色した", lines.get(1));
			// The friendship line is the one shown after the third-to-last tap.
			assertEquals("デビリンとの友好度が上がった。" + BR + "【30+" + room[2] + "】", lines.get(room[1] - 3));
			assertEquals(P + "Sub4Activity", started(a));
			assertEquals(Integer.valueOf(30 + room[2]), saved("DEVI_LOVE"));
			// Each room raises DK_KNIGHT by 10.
			assertEquals(Integer.valueOf(room[0] + 10), saved("DK_KNIGHT"));
		}
		// DEVI_SP is checked only once the fourth room has played.
		assertEquals(Integer.valueOf(1), saved("DEVI_SP"));
	}

	@Test
	public void annaFromFirstMeetingThroughHerGifts() {
		// With nothing saved, Anna's scene leads to a fight on Battle3Activity at BATTLE 1002.
		AnnaActivity a = start(AnnaActivity.class);
		assertEquals("女剣士と妖精が向かってくる", shown(a));
		List<String> lines = play(a, 14);
		assertEquals("はじめまして戦士さん。" + BR + "私はマーガレットと申します。", lines.get(2));
		assertEquals("アンナさんは元黄金騎士団。" + BR + "とてもお強いですわよ？", lines.get(12));
		assertEquals(P + "Battle3Activity", started(a));
		assertEquals(Integer.valueOf(1002), saved("BATTLE"));

		// BATTLE is reset to 0 so the later rematch check shows that 1002 is written again.
		save("ANNA", 1, "BATTLE", 0);
		a = start(AnnaActivity.class);
		assertEquals("そんな・・・！？" + BR + "アンナさんが負けるなんて！", shown(a));
		// Five potions are added to 3, giving 8, and ANNA moves to 2.
		assertEquals("傷薬を5個貰った" + BR + "【傷薬：3+5】", play(a, 5).get(1));
		assertEquals(P + "Sub3Activity", started(a));
		assertEquals(Integer.valueOf(8), saved("DRAG"));
		assertEquals(Integer.valueOf(2), saved("ANNA"));

		// ANNA 2 replays a short challenge: two taps lead back to the fight.
		a = start(AnnaActivity.class);
		play(a, 2);
		assertEquals(P + "Battle3Activity", started(a));
		assertEquals(Integer.valueOf(1002), saved("BATTLE"));

		save("ANNA", 3);
		a = start(AnnaActivity.class);
		assertEquals("さすがですわ。" + BR + "相変わらずのお手並みで。", shown(a));
		// ANNA 3 gives two soul fruits: HP and MHP 9, ATK 5, DEF 4, and ANNA 4.
		assertEquals("魂の実を2個貰った" + BR + "【HP+4/ATK+2/DEF+2】", play(a, 5).get(1));
		assertEquals(P + "Sub3Activity", started(a));
		assertEquals(Integer.valueOf(9), saved("HP"));
		assertEquals(Integer.valueOf(9), saved("MHP"));
		assertEquals(Integer.valueOf(5), saved("ATK"));
		assertEquals(Integer.valueOf(4), saved("DEF"));
		assertEquals(Integer.valueOf(4), saved("ANNA"));
		// A tap after the scene has left must not raise ANNA a second time.
		TestSupport.tapAfterLeaving(a);
		assertEquals(Integer.valueOf(4), saved("ANNA"));

		a = start(AnnaActivity.class);
		// ANNA 4 gives three more potions, 8 + 3 = 11, and ANNA 5.
		assertEquals("傷薬を3個貰った" + BR + "【傷薬：8+3】", play(a, 5).get(1));
		assertEquals(P + "Sub3Activity", started(a));
		assertEquals(Integer.valueOf(11), saved("DRAG"));
		assertEquals(Integer.valueOf(5), saved("ANNA"));
	}

	@Test
	public void annaTellsHerStoryAndGivesItsPresent() {
		// ANNA 5 with TK_ANNA 1 plays her story: stones go from 2 to 4, TK_ANNA to 2 and ANNA back
		// to 2.
		save("ANNA", 5, "TK_ANNA", 1);
		AnnaActivity a = start(AnnaActivity.class);
		assertEquals("･･･話がしたい。" + BR + "少し付き合ってくれ･･･。", shown(a));
		List<String> lines = play(a, 10);
		assertEquals("･･･子供の時、森に住んでいた。" + BR + "母と二人だけで･･･。", lines.get(1));
		assertEquals("魔石を貰った" + BR + "【魔石2+2】", lines.get(6));
		assertEquals(P + "Sub3Activity", started(a));
		assertEquals(Integer.valueOf(4), saved("STONE"));
		assertEquals(Integer.valueOf(2), saved("TK_ANNA"));
		assertEquals(Integer.valueOf(2), saved("ANNA"));

		// After Greed: her thanks and a soul fruit, the story not moved on.
		save("ANNA", 5, "TIER_SP", 2);
		// TK_ANNA is still 2 from the story above; the thanks scene raises MHP to 7 and leaves
		// TK_ANNA and ANNA at 2.
		a = start(AnnaActivity.class);
		lines = play(a, 6);
		assertEquals("･･･氷魔王グリードの事は聞いた。" + BR + "皆の仇をありがとう･･･。", lines.get(0));
		assertEquals("魂の実を1個貰った" + BR + "【HP+2/ATK+1/DEF+1】", lines.get(2));
		assertEquals("･･･それでは。" + BR + "今日は話せて良かった･･･。", lines.get(3));
		assertEquals(P + "Sub3Activity", started(a));
		assertEquals(Integer.valueOf(7), saved("MHP"));
		assertEquals(Integer.valueOf(2), saved("TK_ANNA"));
		assertEquals(Integer.valueOf(2), saved("ANNA"));
	}

	@Test
	public void tetuFromFirstMeetingThroughHisGifts() {
		// With nothing saved, Tetu's scene leads to a fight on BattleActivity at BATTLE 1001 and
		// leaves TETU unsaved.
		TetuActivity a = start(TetuActivity.class);
		assertEquals("よう、兄ちゃん。" + BR + "こんな所で何してんだい？", shown(a));
		assertEquals("オレはテツってもんだ。" + BR + "ここらじゃ有名な鍛冶屋だぜ。", play(a, 6).get(2));
		assertEquals(P + "BattleActivity", started(a));
		assertEquals(Integer.valueOf(1001), saved("BATTLE"));
		assertNull(saved("TETU"));

		// TETU 1 plays the forging: ATK 5, DEF 4, TETU 2, and back to SubActivity.
		save("TETU", 1);
		a = start(TetuActivity.class);
		assertEquals("中々やるじゃねえか。" + BR + "気に入ったぜ！", shown(a));
		assertEquals("テツに装備を鍛えて貰った" + BR + "【ATK+2/DEF+2】", play(a, 5).get(1));
		assertEquals(P + "SubActivity", started(a));
		assertEquals(Integer.valueOf(5), saved("ATK"));
		assertEquals(Integer.valueOf(4), saved("DEF"));
		assertEquals(Integer.valueOf(2), saved("TETU"));

		// TETU 3 with BF_FLG 1 returns to the basement tower Sub2Activity, raising ATK to 7 and
		// TETU to 4.
		save("TETU", 3, "BF_FLG", 1);
		a = start(TetuActivity.class);
		assertEquals("やるじゃねえか。" + BR + "また腕を上げたな。", shown(a));
		play(a, 5);
		assertEquals(P + "Sub2Activity", started(a));
		assertEquals(Integer.valueOf(7), saved("ATK"));
		assertEquals(Integer.valueOf(4), saved("TETU"));

		// TETU 4 gives a smoke ball, 1 + 1 = 2, and moves TETU to 5.
		a = start(TetuActivity.class);
		assertEquals("煙球を貰った" + BR + "【煙球1+1】", play(a, 6).get(2));
		assertEquals(P + "Sub2Activity", started(a));
		assertEquals(Integer.valueOf(2), saved("BALL"));
		assertEquals(Integer.valueOf(5), saved("TETU"));
	}

	@Test
	public void tetuInTheBasementFightsOnTheBasementScreen() {
		// TETU 2 in the basement sends the fight to Battle2Activity rather than BattleActivity,
		// still at BATTLE 1001.
		save("TETU", 2, "BF_FLG", 1);
		TetuActivity a = start(TetuActivity.class);
		assertEquals("よう、兄ちゃん。" + BR + "また会ったな。", shown(a));
		play(a, 2);
		assertEquals(P + "Battle2Activity", started(a));
		assertEquals(Integer.valueOf(1001), saved("BATTLE"));
	}

	@Test
	public void tetuTellsHisStoryAndGivesTwoStones() {
		// TETU 5 with TK_TETU 1 plays his story: STONE 4, TK_TETU 2 and TETU back to 2.
		save("TETU", 5, "TK_TETU", 1);
		TetuActivity a = start(TetuActivity.class);
		assertEquals("テツが何やらぼんやりしている", shown(a));
		List<String> lines = play(a, 10);
		assertEquals("こいつを見てくれ。", lines.get(1));
		assertEquals("魔石を貰った" + BR + "【魔石2+2】", lines.get(6));
		assertEquals(P + "SubActivity", started(a));
		assertEquals(Integer.valueOf(4), saved("STONE"));
		assertEquals(Integer.valueOf(2), saved("TK_TETU"));
		assertEquals(Integer.valueOf(2), saved("TETU"));
	}

	@Test
	public void tiaFirstRestInTheFairyTowerReturnsThere() {
		// With KEY 2 the rest returns to Sub3Activity even though BF_FLG 1 is saved, and TIER
		// becomes 1.
		save("KEY", 2, "BF_FLG", 1);
		TierActivity a = start(TierActivity.class);
		assertEquals("疲れましたね・・・。" + BR + "少し休みませんか？", shown(a));
		List<String> lines = play(a, 6);
		assertEquals("そういえば質問なんですが・・・。" + BR + "戦士さんはどうして旅を？", lines.get(0));
		assertEquals("ティアが戦闘中に" + BR + "回復を行う様になった", lines.get(3));
		assertEquals(P + "Sub3Activity", started(a));
		assertEquals(Integer.valueOf(1), saved("TIER"));
	}

	@Test
	public void tiaTalksRaiseHerFriendship() {
		// The talk plays the same for TIER_SP 0 and 2: friendship 3 becomes 4, and with BF_FLG 1
		// the scene returns to Sub2Activity.
		for (int tierSp : new int[] {0, 2}) {
			save("TIER", 3, "TIER_SP", tierSp, "BF_FLG", 1);
			TierActivity a = start(TierActivity.class);
			List<String> lines = play(a, 5);
			assertEquals("ティアとしばし会話を楽しんだ", lines.get(1));
			assertEquals("ティアとの友好度が上がった。" + BR + "【3+1】", lines.get(2));
			assertEquals(P + "Sub2Activity", started(a));
			assertEquals(Integer.valueOf(4), saved("TIER"));
		}
	}
}
