/*
 * Runs one turn-based fight against the enemy picked by the stored "BATTLE" code in the default
 * SharedPreferences. onCreate draws that enemy and the player's floor, level and HP. The attack
 * and skill taps rebuild the enemy's numbers from the stored floor (BF) or level, add this tap's
 * hit to a running total, and then either pay out rewards and open the next screen, or apply the
 * enemy's hit, handle defeat and run the optional TIER heal. Magic, heal and escape spend stored
 * items. Player stats live only in preferences and are re-read on each tap, while DAMAGE, TURN and
 * MANA live in this instance and so start fresh with each new battle screen.
 */
package com.test.example.tower_rpg1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class Battle2Activity extends Activity {

	/**
	 * Platform line separator, used to break label and dialog text into lines.
	 */
	private static final String BR = System.getProperty("line.separator");
	/**
	 * Total damage dealt to the current enemy across all taps; the attack and skill handlers
	 * compare it with that tap's enemy HP to decide the win.
	 */
	int DAMAGE = 0;
	/**
	 * Turn number shown in the per-turn dialog title; it goes up only after an exchange that both
	 * sides survive.
	 */
	int TURN = 1;
	/**
	 * Remaining magic-charged hits. onClick_magic adds 3, and each attack or skill tap while it is
	 * positive uses one.
	 */
	int MANA = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.battle);

		ImageView imgView1 = (ImageView) findViewById(R.id.imageView1);
		imgView1.setBackgroundResource(R.drawable.tower_b1);

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);

		// These codes must match the ones in onClick_attack and onClick_skill, which supply the
		// numbers for the enemy drawn here.
		if (BATTLE == 10) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("レッドデーモンが現れた！");
			imgView1.setImageResource(R.drawable.mob_b1);

		} else if (BATTLE == 20) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("大鎌の悪魔が現れた！");
			imgView1.setImageResource(R.drawable.mob2);

		} else if (BATTLE == 30) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("デビルリザードが現れた！");
			imgView1.setImageResource(R.drawable.boss1);

		} else if (BATTLE == 40) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("マジック・クリスタル(赤)だ！" + BR + "壊すと大量の経験値になるよ！");
			imgView1.setImageResource(R.drawable.bonus2);

		} else if (BATTLE == 50) {
			// Swapping to the last_boss layout discards the views found so far, so imageView1 and
			// textView4 are looked up again; imgView1 still points at the old, detached view.
			setContentView(R.layout.last_boss);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("悪魔ベリウス(BOSS)が現れた！");
			ImageView imgView = (ImageView) findViewById(R.id.imageView1);
			imgView.setImageResource(R.drawable.last_boss_1);

		} else if (BATTLE == 60) {
			// Codes 60 and 90 replace the tower background with gate2 before setting the enemy
			// image.
			imgView1.setBackgroundResource(R.drawable.gate2);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("デビルリザード(BOSS)が現れた！");
			imgView1.setImageResource(R.drawable.boss1);

		} else if (BATTLE == 70) {
			setContentView(R.layout.last_boss);
			ImageView imgView = (ImageView) findViewById(R.id.imageView1);
			imgView.setImageResource(R.drawable.last_boss_2);
			imgView.setBackgroundResource(R.drawable.boss_floor3);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("悪魔ベリウス(BOSS)が現れた！");

		} else if (BATTLE == 80) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("マグマデビルが現れた！");
			imgView1.setImageResource(R.drawable.rock2);

		} else if (BATTLE == 9) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("リビング・アーマーが現れた！");
			imgView1.setImageResource(R.drawable.armor1);

		} else if (BATTLE == 90) {
			imgView1.setBackgroundResource(R.drawable.gate2);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("デュラハン(BOSS)が現れた！");
			imgView1.setImageResource(R.drawable.armor2);

		} else if (BATTLE == 99) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("デスサイズが現れた！" + BR + "【危険】超強敵モンスターだ！");
			imgView1.setImageResource(R.drawable.mob_b2);
		} else if (BATTLE == 1001) {
			setContentView(R.layout.last_boss);
			ImageView imgView = (ImageView) findViewById(R.id.imageView1);
			imgView.setBackgroundResource(R.drawable.tower_b1);
			imgView.setImageResource(R.drawable.tetu);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("鍛冶屋テツが現れた！");

		}
		// These lookups run after any layout swap, so they resolve in whichever layout is now
		// current. With nothing stored, the labels show B1F, LV 1 and HP 5/5.
		TextView textSetting = (TextView) findViewById(R.id.textView1);
		int BF = sharedPreferences.getInt("BF", 1);
		textSetting.setText("塔：B" + BF + "F");

		TextView textSetting2 = (TextView) findViewById(R.id.textView2);
		int LV = sharedPreferences.getInt("LV", 1);
		textSetting2.setText("LV：" + LV);

		TextView textSetting3 = (TextView) findViewById(R.id.textView3);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
		textSetting3.setText("HP：" + HP + "/" + MHP);

	}

	/**
	 * Consuming the back key's down event keeps the player from leaving the battle with the back
	 * button; every other key and action gets the default handling.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * OK-only dialog that cannot be cancelled, so it can only be closed with OK; this makes sure
	 * the win and defeat listeners, which do the screen changes, run whenever the dialog goes
	 * away.
	 */
	private void showDialog(Battle2Activity battle2Activity, String title,
			String text, DialogInterface.OnClickListener listener) {
		// ダイアログ表示
		AlertDialog.Builder ad = new AlertDialog.Builder(battle2Activity);
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("OK", listener);
		ad.setCancelable(false);
		ad.show(); // ダイアログ表示
	}

	/**
	 * Normal attack for one turn. It builds this enemy's HP, the player's hit, the rewards and the
	 * counterattack from BF or LV, adds the hit to DAMAGE, then takes either the win path or the
	 * counterattack path.
	 */
	public void onClick_attack(View view) {
		// 必要な値の取得
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		int BF = sharedPreferences.getInt("BF", 1);
		int LV = sharedPreferences.getInt("LV", 1);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
		int ATK = sharedPreferences.getInt("ATK", 3);
		int DEF = sharedPreferences.getInt("DEF", 2);
		int EXP = sharedPreferences.getInt("EXP", 0);
		int GOLD =sharedPreferences.getInt("GOLD", 10);
		int TIER = sharedPreferences.getInt("TIER", 0);
		// Level-up threshold grows with the square of the level; for example LV 3 needs 9 EXP.
		int MEXP = LV * LV;// レベルアップに必要な経験値
		// The defaults hold for code 10 and any unlisted code. For example, at BF 1: enemy HP 84,
		// hit ATK−63, 63 EXP and gold, counterattack 63−DEF.
		int ENM_HP = (BF + 20) * 4;// 敵の体力
		int NOW_DAMAGE = ATK - ((BF + 20) * 3);// 攻撃結果を一時的に代入
		int NEW_EXP = EXP + ((BF + 20) * 3);// 獲得経験値
		int NEW_GOLD = GOLD + ((BF + 20) * 3);// 獲得ゴールド
		int ENM_DAMAGE = ((BF + 20) * 3) - DEF;// 敵攻撃結果
		int GET = ((BF + 20) * 3);

		// Per-enemy overrides of the defaults. For example, code 30 at BF 1 gives an enemy with
		// 22×25 = 550 HP.
		if (BATTLE == 20) {
			ENM_HP = (BF + 20) * 6;
			NOW_DAMAGE = ATK - ((BF + 20) * 2);
			NEW_EXP = EXP + ((BF + 20) * 2);
			NEW_GOLD = GOLD + ((BF + 20) * 2);
			ENM_DAMAGE = ((BF + 20) * 3) - DEF;
			GET = ((BF + 20) * 2);
		} else if (BATTLE == 30) {
			ENM_HP = (BF + 21) * 25;
			NOW_DAMAGE = ATK - ((BF + 21) * 2);
			NEW_EXP = EXP + ((BF + 21) * 10);
			NEW_GOLD = GOLD + ((BF + 21) * 10);
			ENM_DAMAGE = ((BF + 21) * 3) - DEF;
			GET = ((BF + 21) * 10);

		} else if (BATTLE == 40) {
			// The crystal ignores ATK. It has a fixed 12 HP and takes 2 per hit, so it falls in 6
			// plain attacks, and it always hits back for 2.
			ENM_HP = 12;
			NOW_DAMAGE = 2;
			NEW_EXP = EXP + ((BF + 20) * 20);
			NEW_GOLD = GOLD + ((BF + 20) * 20);
			ENM_DAMAGE = 2;
			GET = ((BF + 20) * 20);

		} else if (BATTLE == 50 || BATTLE == 60) {
			// Boss HP grows with the square of the floor; for example, BF 5 gives 30×30 = 900.
			ENM_HP = (BF + 25) * (BF + 25);
			NOW_DAMAGE = ATK - ((BF + 25) * 2);
			NEW_EXP = EXP + ((BF + 25) * 20);
			NEW_GOLD = GOLD + ((BF + 25) * 20);
			ENM_DAMAGE = ((BF + 25) * 3) - DEF;
			GET = ((BF + 25) * 20);
		} else if (BATTLE == 70) {
			ENM_HP = (BF + 27) * (BF + 27);
			NOW_DAMAGE = ATK - ((BF + 27) * 2);
			NEW_EXP = EXP + ((BF + 27) * (BF + 27));
			NEW_GOLD = GOLD + ((BF + 27) * (BF + 27));
			ENM_DAMAGE = ((BF + 27) * 4) - DEF;
			GET = ((BF + 27) * (BF + 27));

		} else if (BATTLE == 80) {
			ENM_HP = (BF + 20) * 4;
			NOW_DAMAGE = ATK - ((BF + 20) * 3);
			NEW_EXP = EXP + ((BF + 20) * 5);
			NEW_GOLD = GOLD + ((BF + 20) * 5);
			ENM_DAMAGE = ((BF + 20) * 3) - DEF;
			GET = ((BF + 20) * 5);
		} else if (BATTLE == 9) {
			ENM_HP = (BF + 21) * 21;
			NOW_DAMAGE = ATK - ((BF + 21) * 3);
			NEW_EXP = EXP + ((BF + 21) * 10);
			NEW_GOLD = GOLD + ((BF + 21) * 10);
			ENM_DAMAGE = ((BF + 21) * 3) - DEF;
			GET = ((BF + 21) * 10);

		} else if (BATTLE == 90) {
			ENM_HP = (BF + 23) * 38;
			NOW_DAMAGE = ATK - ((BF + 23) * 3);
			NEW_EXP = EXP + ((BF + 23) * 15);
			NEW_GOLD = GOLD + ((BF + 23) * 15);
			ENM_DAMAGE = ((BF + 23) * 3) - DEF;
			GET = ((BF + 23) * 15);

		} else if (BATTLE == 99) {
			ENM_HP = (BF + 25) * (BF + 25);
			NOW_DAMAGE = ATK - ((BF + 25) * 2);
			NEW_EXP = EXP + ((BF + 25) * (BF + 25));
			NEW_GOLD = GOLD + ((BF + 25) * (BF + 25));
			ENM_DAMAGE = ((BF + 25) * 4) - DEF;
			GET = ((BF + 25) * (BF + 25));

		} else if (BATTLE == 1001) {
			// Code 1001 scales with the player's level rather than the floor, and its
			// counterattack is the player's own ATK minus DEF.
			ENM_HP = LV * 15;
			NOW_DAMAGE = ATK - (LV * 2);
			NEW_EXP = EXP + (LV * 15);
			NEW_GOLD = GOLD + (LV * 15);
			ENM_DAMAGE = ATK - DEF;
			GET = (LV * 15);

		}

		// 魔法分のダメージを足す
		if (MANA >= 1) {
			// Magic adds LV×2 to the hit; for example LV 4 adds 8. Against the crystal, a charged
			// hit is forced to 1 instead, so charges there still get used up.
			NOW_DAMAGE = NOW_DAMAGE + (LV * 2);
			MANA--;
			if (BATTLE == 40) {
				NOW_DAMAGE = 1;
			}
		}

		TextView textSetting4 = (TextView) findViewById(R.id.textView4);

		// A hit is never below 1, so every tap moves the fight forward even when ATK is far below
		// the enemy's level.
		if (NOW_DAMAGE <= 0) {
			NOW_DAMAGE = 1;
		}
		// DAMAGE adds up over taps, while the enemy HP it is compared with is recomputed from the
		// stored values on every tap.
		DAMAGE = DAMAGE + NOW_DAMAGE;
		// 倒したか確認
		if (DAMAGE >= ENM_HP) {
			// レベルアップ確認
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Level-up test on EXP plus this reward. A level-up sets EXP to 0 rather than keeping
			// the surplus, fills HP to the new MHP (old +4), and adds 3 ATK and 2 DEF. For
			// example, LV 2 with 0 EXP beating a default BF 1 enemy: 63 ≥ 4, so the player reaches
			// LV 3 with 0 EXP.
			if (NEW_EXP >= MEXP) {
				EXP = 0;
				NEW_EXP = EXP;
				LV += 1;
				MHP += 4;
				editor.putInt("LV", LV);
				editor.putInt("HP", MHP);
				editor.putInt("MHP", MHP);
				editor.putInt("ATK", ATK + 3);
				editor.putInt("DEF", DEF + 2);
				Toast.makeText(this, "LVが上がった", Toast.LENGTH_SHORT).show();
			}
			// 報酬の設定
			editor.putInt("EXP", NEW_EXP);
			editor.putInt("GOLD", NEW_GOLD);
			editor.commit();

			// The message shows GET as both EXP and gold, even when a level-up has set the stored
			// EXP to 0.
			showDialog(this, "勝利",
					"【戦士⇒モンスター】" + BR + NOW_DAMAGE + "のダメージを与えた" + BR + BR
							+ GET + "の経験地と" + GET + "Gを手に入れた",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// BATTLE is read from storage again when OK is pressed. Code 50 sets
							// BOSS 1 and code 70 sets BOSS 3, both going to Boss2Activity. Code 90
							// adds 10 to ARMOR2 (default 5). Code 1001 sets TETU to 3 if it was 2,
							// otherwise to 1, and opens TetuActivity. Every other code returns to
							// Sub2Activity.
							if (which == DialogInterface.BUTTON_POSITIVE) {
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								int BATTLE = sharedPreferences.getInt("BATTLE",
										1);
								if (BATTLE == 50) {
									editor.putInt("BOSS", 1);
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Boss2Activity");
									startActivity(intent);
								} else if (BATTLE == 70) {
									editor.putInt("BOSS", 3);
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Boss2Activity");
									startActivity(intent);

								} else if (BATTLE == 90) {
									int ARMOR2 = sharedPreferences.getInt(
											"ARMOR2", 5);
									editor.putInt("ARMOR2", ARMOR2 + 10);
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Sub2Activity");
									startActivity(intent);

								} else if (BATTLE == 1001) {
									int TETU = sharedPreferences.getInt("TETU",
											0);
									if (TETU == 2) {
										editor.putInt("TETU", 3);
									} else {
										editor.putInt("TETU", 1);
									}
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.TetuActivity");
									startActivity(intent);

								} else {

									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Sub2Activity");
									startActivity(intent);

								}
								// Closing this screen after starting the next one means a later
								// battle gets a new instance with DAMAGE, TURN and MANA back at
								// their starting values.
								finish();
							}
						}
					});

		} else {

			// The enemy always deals at least 1, even when DEF is higher than its attack.
			if (ENM_DAMAGE <= 0) {
				ENM_DAMAGE = 1;
			}
			// 体力管理
			HP -= ENM_DAMAGE;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("HP", HP);
			editor.commit();
			// 死んだ時の処理
			if (HP <= 0) {
				HP = 1;
				BF--;
				if(BF<=0){
					BF = 1;
				}
				// Only a defeat at code 50 also sets BOSS back to 0.
				if (BATTLE == 50) {
					editor.putInt("BOSS", 0);
					editor.putInt("BF", BF);
					editor.commit();
				}

				editor.putInt("HP", HP);
				editor.putInt("BF", BF);
				editor.putInt("GOLD", 0);
				editor.commit();

				Toast.makeText(this, "敗北してしまった", Toast.LENGTH_SHORT).show();

				// After this dialog, OK opens Sub2Activity.
				showDialog(this, "敗北", "【戦士⇒モンスター】" + BR + NOW_DAMAGE
						+ "のダメージを与えた" + BR + BR + "【モンスター⇒戦士】" + BR + ENM_DAMAGE
						+ "のダメージを受けた", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1",
									"com.test.example.tower_rpg1.Sub2Activity");
							startActivity(intent);
						}
					}
				});
				return;
			}

			TextView textSetting3 = (TextView) findViewById(R.id.textView3);
			// HP is read back from storage, so the value just committed is shown.
			HP = sharedPreferences.getInt("HP", 3);
			textSetting3.setText("HP：" + HP + "/" + MHP);

			// The turn summary is shown on every turn both sides survive and does nothing when closed.
			showDialog(this, TURN + "ターン目", "【戦士⇒モンスター】" + BR + NOW_DAMAGE
					+ "のダメージを与えた" + BR + BR + "【モンスター⇒戦士】" + BR + ENM_DAMAGE
					+ "のダメージを受けた", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});

			// When TIER is at least 1, the heal message below replaces this line.
			textSetting4.setText("手ごわいな・・・");

			// Tier's heal is TIER plus 0 to 2, capped at MHP. Example: TIER 2 heals 2 to 4. It
			// runs after the HP re-read.
			if (TIER >= 1) {
				// nextInt(3) yields 0, 1 or 2, so the heal spans TIER to TIER+2.
				Random r = new Random();
				int n = r.nextInt(3);
				int HEAL = TIER + n;
				textSetting4.setText("ティアは回復魔法を使った" + BR + "HPが" + HEAL
						+ "回復した");
				HP = HP + HEAL;
				if (HP >= MHP) {
					HP = MHP;
				}
				editor.putInt("HP", HP);
				editor.commit();

				textSetting3.setText("HP：" + HP + "/" + MHP);
			}

			// Only exchanges that both sides survive reach this point, so TURN counts completed
			// turns.
			TURN += 1;

		}
	}

	/**
	 * Skill attack, following the same steps as onClick_attack but with the player's hit based on
	 * ATK×2 and a heavier counterattack. For example, at BF 1 by default: hit 2×ATK−63 and
	 * counterattack 84−DEF, against 63−DEF for a normal attack.
	 */
	public void onClick_skill(View view) {
		// 必要な値の取得
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		int BF = sharedPreferences.getInt("BF", 1);
		int LV = sharedPreferences.getInt("LV", 1);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
		int ATK = sharedPreferences.getInt("ATK", 3);
		int DEF = sharedPreferences.getInt("DEF", 2);
		int EXP = sharedPreferences.getInt("EXP", 0);
		int GOLD =sharedPreferences.getInt("GOLD", 10);
		int TIER = sharedPreferences.getInt("TIER", 0);
		int MEXP = LV * LV;// レベルアップに必要な経験値
		int ENM_HP = (BF + 20) * 4;// 敵の体力
		int NOW_DAMAGE = (ATK * 2) - ((BF + 20) * 3);// 攻撃結果を一時的に代入
		int NEW_EXP = EXP + ((BF + 20) * 3);// 獲得経験値
		int NEW_GOLD = GOLD + ((BF + 20) * 3);// 獲得ゴールド
		int ENM_DAMAGE = ((BF + 20) * 4) - DEF;// 敵攻撃結果
		int GET = ((BF + 20) * 3);

		// Enemy HP and rewards match onClick_attack for each code; only the hit and counterattack
		// formulas differ.
		if (BATTLE == 20) {
			ENM_HP = (BF + 20) * 6;
			NOW_DAMAGE = (ATK * 2) - ((BF + 20) * 2);
			NEW_EXP = EXP + ((BF + 20) * 2);
			NEW_GOLD = GOLD + ((BF + 20) * 2);
			ENM_DAMAGE = ((BF + 20) * 5) - DEF;
			GET = ((BF + 20) * 2);

		} else if (BATTLE == 30) {
			ENM_HP = (BF + 21) * 25;
			NOW_DAMAGE = (ATK * 2) - ((BF + 21) * 2);
			NEW_EXP = EXP + ((BF + 21) * 10);
			NEW_GOLD = GOLD + ((BF + 21) * 10);
			ENM_DAMAGE = ((BF + 21) * 5) - DEF;
			GET = ((BF + 21) * 10);
		} else if (BATTLE == 40) {
			// The crystal takes a fixed 4 per skill hit, so it falls in 3 taps; it pays (BF+20)×30
			// instead of ×20 and hits back for 4.
			ENM_HP = 12;
			NOW_DAMAGE = 4;
			NEW_EXP = EXP + ((BF + 20) * 30);
			NEW_GOLD = GOLD + ((BF + 20) * 30);
			ENM_DAMAGE = 4;
			GET = ((BF + 20) * 30);

		} else if (BATTLE == 50 || BATTLE == 60) {
			ENM_HP = (BF + 25) * (BF + 25);
			NOW_DAMAGE = (ATK * 2) - ((BF + 25) * 2);
			NEW_EXP = EXP + ((BF + 25) * 20);
			NEW_GOLD = GOLD + ((BF + 25) * 20);
			ENM_DAMAGE = ((BF + 25) * 5) - DEF;
			GET = ((BF + 25) * 20);

		} else if (BATTLE == 70) {
			ENM_HP = (BF + 27) * (BF + 27);
			NOW_DAMAGE = (ATK * 2) - ((BF + 27) * 2);
			NEW_EXP = EXP + ((BF + 27) * (BF + 27));
			NEW_GOLD = GOLD + ((BF + 27) * (BF + 27));
			ENM_DAMAGE = ((BF + 27) * 6) - DEF;
			GET = ((BF + 27) * (BF + 27));

		} else if (BATTLE == 80) {
			ENM_HP = (BF + 20) * 4;
			// Code 80 subtracts (BF+20)×5 from the doubled ATK, more than the ×3 used by
			// onClick_attack.
			NOW_DAMAGE = (ATK * 2) - ((BF + 20) * 5);
			NEW_EXP = EXP + ((BF + 20) * 5);
			NEW_GOLD = GOLD + ((BF + 20) * 5);
			ENM_DAMAGE = ((BF + 20) * 4) - DEF;
			GET = ((BF + 20) * 5);

		} else if (BATTLE == 9) {
			ENM_HP = (BF + 21) * 21;
			NOW_DAMAGE = (ATK * 2) - ((BF + 21) * 3);
			NEW_EXP = EXP + ((BF + 21) * 10);
			NEW_GOLD = GOLD + ((BF + 21) * 10);
			ENM_DAMAGE = ((BF + 21) * 5) - DEF;
			GET = ((BF + 21) * 10);

		} else if (BATTLE == 90) {
			ENM_HP = (BF + 23) * 38;
			NOW_DAMAGE = (ATK * 2) - ((BF + 23) * 3);
			NEW_EXP = EXP + ((BF + 23) * 15);
			NEW_GOLD = GOLD + ((BF + 23) * 15);
			ENM_DAMAGE = ((BF + 23) * 5) - DEF;
			GET = ((BF + 23) * 15);

		} else if (BATTLE == 99) {
			ENM_HP = (BF + 25) * (BF + 25);
			NOW_DAMAGE = (ATK * 2) - ((BF + 25) * 2);
			NEW_EXP = EXP + ((BF + 25) * (BF + 25));
			NEW_GOLD = GOLD + ((BF + 25) * (BF + 25));
			ENM_DAMAGE = ((BF + 25) * 6) - DEF;
			GET = ((BF + 25) * (BF + 25));

		} else if (BATTLE == 1001) {
			// For code 1001, both the hit and the counterattack come from the player's own ATK and
			// DEF; for example, ATK 10 and DEF 4 give a hit of 16 and a counterattack of 12.
			ENM_HP = LV * 15;
			NOW_DAMAGE = (ATK * 2) - DEF;
			NEW_EXP = EXP + (LV * 15);
			NEW_GOLD = GOLD + (LV * 15);
			ENM_DAMAGE = (ATK * 2) - (DEF * 2);
			GET = (LV * 15);

		}

		// 魔法分のダメージを足す
		if (MANA >= 1) {
			// A charged skill adds LV×3, against LV×2 for a normal attack; the crystal is again
			// forced to 1.
			NOW_DAMAGE = NOW_DAMAGE + (LV * 3);
			MANA--;
			if (BATTLE == 40) {
				NOW_DAMAGE = 1;
			}
		}

		TextView textSetting4 = (TextView) findViewById(R.id.textView4);

		// The same minimum of 1 as in onClick_attack, applied after the magic bonus.
		if (NOW_DAMAGE <= 0) {
			NOW_DAMAGE = 1;
		}
		DAMAGE = DAMAGE + NOW_DAMAGE;
		// 倒したか確認
		if (DAMAGE >= ENM_HP) {
			// レベルアップ確認
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// Level-up and reward writes are the same as in onClick_attack.
			if (NEW_EXP >= MEXP) {
				EXP = 0;
				NEW_EXP = EXP;
				LV += 1;
				MHP += 4;
				editor.putInt("LV", LV);
				editor.putInt("HP", MHP);
				editor.putInt("MHP", MHP);
				editor.putInt("ATK", ATK + 3);
				editor.putInt("DEF", DEF + 2);
				Toast.makeText(this, "LVが上がった", Toast.LENGTH_SHORT).show();
			}
			// 報酬の設定
			editor.putInt("EXP", NEW_EXP);
			editor.putInt("GOLD", NEW_GOLD);
			editor.commit();

			showDialog(this, "勝利",
					"【戦士⇒モンスター】" + BR + NOW_DAMAGE + "のダメージを与えた" + BR + BR
							+ GET + "の経験地と" + GET + "Gを手に入れた",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The routing after the win dialog is the same as in onClick_attack
							// and depends only on the stored BATTLE code, not on which button won
							// the fight.
							if (which == DialogInterface.BUTTON_POSITIVE) {
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								int BATTLE = sharedPreferences.getInt("BATTLE",
										1);
								if (BATTLE == 50) {
									editor.putInt("BOSS", 1);
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Boss2Activity");
									startActivity(intent);
								} else if (BATTLE == 70) {
									editor.putInt("BOSS", 3);
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Boss2Activity");
									startActivity(intent);

								} else if (BATTLE == 90) {
									int ARMOR2 = sharedPreferences.getInt(
											"ARMOR2", 5);
									editor.putInt("ARMOR2", ARMOR2 + 10);
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Sub2Activity");
									startActivity(intent);

								} else if (BATTLE == 1001) {
									int TETU = sharedPreferences.getInt("TETU",
											0);
									if (TETU == 2) {
										editor.putInt("TETU", 3);
									} else {
										editor.putInt("TETU", 1);
									}
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.TetuActivity");
									startActivity(intent);

								} else {

									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Sub2Activity");
									startActivity(intent);

								}
								finish();
							}
						}
					});

		} else {

			// The counterattack is never below 1.
			if (ENM_DAMAGE <= 0) {
				ENM_DAMAGE = 1;
			}
			// 体力管理
			HP -= ENM_DAMAGE;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("HP", HP);
			editor.commit();
			// 死んだ時の処理
			if (HP <= 0) {
				HP = 1;
				BF--;
				if(BF<=0){
					BF = 1;
				}
				if (BATTLE == 50) {
					editor.putInt("BOSS", 0);
					editor.putInt("BF", BF);
					editor.commit();
				}

				editor.putInt("HP", HP);
				editor.putInt("BF", BF);
				editor.putInt("GOLD", 0);
				editor.commit();

				Toast.makeText(this, "敗北してしまった", Toast.LENGTH_SHORT).show();

				showDialog(this, "敗北", "【戦士⇒モンスター】" + BR + NOW_DAMAGE
						+ "のダメージを与えた" + BR + BR + "【モンスター⇒戦士】" + BR + ENM_DAMAGE
						+ "のダメージを受けた", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1",
									"com.test.example.tower_rpg1.Sub2Activity");
							startActivity(intent);
						}
					}
				});
				return;
			}

			TextView textSetting3 = (TextView) findViewById(R.id.textView3);
			// The committed HP is read back before showing it, as in onClick_attack.
			HP = sharedPreferences.getInt("HP", 3);
			textSetting3.setText("HP：" + HP + "/" + MHP);

			showDialog(this, TURN + "ターン目", "【戦士⇒モンスター】" + BR + NOW_DAMAGE
					+ "のダメージを与えた" + BR + BR + "【モンスター⇒戦士】" + BR + ENM_DAMAGE
					+ "のダメージを受けた", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});

			// The TIER heal below, when it runs, replaces this line with its own message.
			textSetting4.setText("くっ・・・！");

			// Same heal as in onClick_attack: TIER plus 0 to 2, capped at MHP and saved at once.
			if (TIER >= 1) {
				Random r = new Random();
				int n = r.nextInt(3);
				int HEAL = TIER + n;
				textSetting4.setText("ティアは回復魔法を使った" + BR + "HPが" + HEAL
						+ "回復した");
				HP = HP + HEAL;
				if (HP >= MHP) {
					HP = MHP;
				}
				editor.putInt("HP", HP);
				editor.commit();

				textSetting3.setText("HP：" + HP + "/" + MHP);
			}

			TURN += 1;

		}

	}

	/**
	 * Loads 3 magic charges for one stone, but only when no charges are left; while MANA is
	 * positive it just reports the charged state and spends nothing.
	 */
	public void onClick_magic(View view) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		int STONE = sharedPreferences.getInt("STONE", 2);

		if (MANA >= 1) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("魔剣状態になっている");

		} else {
			// Only a stored count of exactly 0 blocks the offer; with nothing stored, the default
			// of 2 applies.
			if (STONE == 0) {
				Toast.makeText(this, "魔石を持っていない", Toast.LENGTH_SHORT).show();
			} else {
				showYesNoDialog(this, "魔法", "魔石を1個消費しますか？",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The shared Yes/No listener also gets NO, so only the positive
								// button spends a stone.
								if (which == DialogInterface.BUTTON_POSITIVE) {
									TextView textSetting4 = (TextView) findViewById(R.id.textView4);
									textSetting4.setText("剣に魔力が流れ出した");
									// STONE is read again at confirm time, so the decrement uses
									// the value stored at that moment.
									int STONE = sharedPreferences.getInt(
											"STONE", 2);
									SharedPreferences.Editor editor = sharedPreferences
											.edit();
									editor.putInt("STONE", STONE - 1);
									editor.commit();
									// MANA is 0 whenever this dialog is offered, so it always ends
									// at 3 here.
									MANA += 3;
								}
							}
						});
			}
		}
	}

	/**
	 * Uses one DRAG item to set HP to MHP; it costs no turn, so the enemy does not hit back.
	 */
	public void onClick_heal(View view) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		int DRAG = sharedPreferences.getInt("DRAG", 3);
		if (DRAG == 0) {
			Toast.makeText(this, "傷薬を持っていない", Toast.LENGTH_SHORT).show();
		} else {

			showYesNoDialog(this, "回復", "傷薬を1個消費しますか？",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The confirmation dialog opens first, then the stored count and HP
							// are written and the labels updated.
							if (which == DialogInterface.BUTTON_POSITIVE) {
								TextView textSetting4 = (TextView) findViewById(R.id.textView4);
								textSetting4.setText("HPが全回復した");
								
								showDialog(Battle2Activity.this, "回復", "HPが回復した",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});
								int DRAG = sharedPreferences
										.getInt("DRAG", 3);
								DRAG--;
								// The full heal uses the stored MHP, and the HP label is set
								// directly from it instead of being read back.
								int MHP = sharedPreferences.getInt("MHP", 3);
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putInt("DRAG", DRAG);
								editor.putInt("HP", MHP);
								editor.commit();

								// Replaces the full-heal text set just above with the closing
								// line.
								textSetting4.setText("あぶない所だった・・・");

								TextView textSetting3 = (TextView) findViewById(R.id.textView3);
								textSetting3.setText("HP：" + MHP + "/" + MHP);
							}
						}
					});
		}
	}

	/**
	 * Yes/No dialog that sends both buttons to one listener, so callers must check for
	 * BUTTON_POSITIVE. Unlike showDialog it can be cancelled, and a cancel calls no listener.
	 */
	private void showYesNoDialog(Battle2Activity battle2Activity, String title,
			String text, DialogInterface.OnClickListener listener) {
		// ダイアログ表示
		AlertDialog.Builder ad = new AlertDialog.Builder(battle2Activity);
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("YES", listener);
		ad.setNegativeButton("NO", listener);
		ad.show();
	}

	/**
	 * Read-only status dialog built from stored values; it changes nothing. EXP is shown against
	 * LV×LV, and the area progress as FEELD out of 8.
	 */
	public void onClick_status(View view) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		int BF = sharedPreferences.getInt("BF", 1);
		int FEELD = sharedPreferences.getInt("FEELD", 1);
		int LV = sharedPreferences.getInt("LV", 1);
		int HP = sharedPreferences.getInt("HP", 3);
		int MHP = sharedPreferences.getInt("MHP", 3);
		int ATK = sharedPreferences.getInt("ATK", 3);
		int DEF = sharedPreferences.getInt("DEF", 2);
		int EXP = sharedPreferences.getInt("EXP", 0);
		int DRAG = sharedPreferences.getInt("DRAG", 3);
		int GOLD =sharedPreferences.getInt("GOLD", 10);
		int BALL = sharedPreferences.getInt("BALL", 1);
		int STONE = sharedPreferences.getInt("STONE", 2);
		int MEXP = LV * LV;// レベルアップに必要な経験値
		showDialog(this, "ステータス", "塔：B" + BF + "F - " + FEELD + "/8" + BR
				+ "Lv：" + LV + BR + "HP：" + HP + "/" + MHP + BR + "EXP："
				+ EXP + "/" + MEXP + BR + "ATK：" + ATK + BR + "DEF：" + DEF + BR
				+ "傷薬：" + DRAG + "個" + BR + "煙球：" + BALL + "個" + BR + "魔石："
				+ STONE + "個" + BR + "所持金：" + GOLD + "G", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

	/**
	 * Escape spends one BALL and returns to Sub2Activity. The enemy takes no turn, and DAMAGE
	 * stays in this instance.
	 */
	public void onClick_ball(View view) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		int BALL = sharedPreferences.getInt("BALL", 1);

		// A smoke ball is offered only when at least 1 is stored (default 1); otherwise the player
		// only sees a message and stays in the fight.
		if (BALL >= 1) {

			showYesNoDialog(this, "逃走", "煙球を使用しますか？",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								showDialog(Battle2Activity.this, "逃走",
										"戦闘から逃げ出した。",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {

											}
										});
								// BALL is read again at confirm time before the decrement is
								// written.
								int BALL = sharedPreferences
										.getInt("BALL", 1);
								BALL--;
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putInt("BALL", BALL);
								editor.commit();

								// The escape opens Sub2Activity right after the confirmation
								// dialog is shown, without waiting for its OK.
								Intent intent = new Intent();
								intent.setClassName(
										"com.test.example.tower_rpg1",
										"com.test.example.tower_rpg1.Sub2Activity");
								startActivity(intent);
							}
						}
					});

		} else {
			// Without a smoke ball, the dialog and label explain why, and the fight goes on
			// unchanged.
			showDialog(this, "煙球", "煙玉を所持していない",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});

			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("しまった・・・！");
		}
	}

}
