/*
 * Runs a turn-based fight against one enemy, chosen by the saved BATTLE value. onCreate draws the
 * enemy and the player's status from the default SharedPreferences. Each attack or skill tap works
 * out the enemy's numbers from the floor F3 and the player's stats, then adds to the running
 * DAMAGE total. That tap either grants EXP and gold and moves on to the next screen, or takes the
 * enemy's counter-hit, which leads to a defeat or to a heal from the companion. Player stats live
 * only in preferences and are read again on every tap, while DAMAGE, TURN and MANA are fields that
 * last only as long as this activity instance.
 */
package com.test.example.tower_rpg1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

//戦闘シーン４
public class Battle4Activity extends Activity {
	/**
	 * Total damage dealt to the enemy in this fight. Both onClick_attack and onClick_skill add to
	 * it, and the enemy falls once it reaches ENM_HP. It is never saved to preferences, so it
	 * starts again at 0 whenever the activity is created.
	 */
	int DAMAGE = 0;
	/**
	 * Turn number shown in the title of the per-turn dialog. It only goes up on turns where
	 * neither side falls.
	 */
	int TURN = 1;
	/**
	 * Number of boosted attack or skill taps left. onClick_magic sets it to 4, and each attack or
	 * skill tap made while it is at least 1 uses one up.
	 */
	int MANA = 0;

	/**
	 * Platform line separator, used to break lines in dialog and message texts.
	 */
	private static final String BR = System.getProperty("line.separator");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// タイトル非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Default battle layout. The 2500, 2600 and 2900 branches below replace it with another
		// layout.
		setContentView(R.layout.battle);

		// Tower backdrop for the ordinary enemies. After a layout swap below, this view is no
		// longer part of the screen shown.
		ImageView ImgView1 = (ImageView) findViewById(R.id.imageView1);
		ImgView1.setBackgroundResource(R.drawable.tower5);

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// BATTLE picks the enemy. A value that matches no branch leaves the default layout with no
		// enemy image or name set here.
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		// 戦闘データ

		if (BATTLE == 2100) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("フロスト・デーモンが現れた！");
			ImgView1.setImageResource(R.drawable.mob6);
		} else if (BATTLE == 2200) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("嘆きの亡霊が現れた！");
			ImgView1.setImageResource(R.drawable.mob5);
		} else if (BATTLE == 2300) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("アイス・デビルが現れた！");
			ImgView1.setImageResource(R.drawable.rock4);
		} else if (BATTLE == 2400) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("クリスタル(黒)だ！" + BR + "壊すと大量の経験値になるよ！");
			ImgView1.setImageResource(R.drawable.bonus4);
		} else if (BATTLE == 2500) {
			// The boss layout replaces the whole view tree, so the image and text views are looked
			// up again from it instead of reusing ImgView1.
			setContentView(R.layout.gate);
			ImageView ImgView01 = (ImageView) findViewById(R.id.imageView1);
			ImgView01.setImageResource(R.drawable.boss4);
			ImgView01.setBackgroundResource(R.drawable.gate4);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("ダーク・ドラゴン(BOSS)が現れた！");
		} else if (BATTLE == 2600) {
			setContentView(R.layout.last_boss);
			ImageView ImgView01 = (ImageView) findViewById(R.id.imageView1);
			ImgView01.setBackgroundResource(R.drawable.boss_floor5);
			ImgView01.setImageResource(R.drawable.gread);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("氷魔王グリード(BOSS)が現れた！");
		} else if (BATTLE == 2700) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("デュラハンが現れた！");
			ImgView1.setImageResource(R.drawable.armor2);
		} else if (BATTLE == 2800) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("ダーク・ドラゴンが現れた！");
			ImgView1.setImageResource(R.drawable.boss4);
		} else if (BATTLE == 2900) {
			setContentView(R.layout.gate);
			ImageView ImgView01 = (ImageView) findViewById(R.id.imageView1);
			ImgView01.setImageResource(R.drawable.armor5);
			ImgView01.setBackgroundResource(R.drawable.gate4);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("ダーク・ナイト(BOSS)が現れた！");
		} else if (BATTLE == 2000) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("グレーター・デーモンが現れた！" + BR
					+ "【危険】超強敵モンスターだ！");
			ImgView1.setImageResource(R.drawable.last_boss_1);
		}
		// タワー
		TextView textSetting = (TextView) findViewById(R.id.textView1);
		// These lookups run after any layout swap. Each of the battle, gate and last_boss layouts
		// therefore needs textView1 to textView3, or setText is called on a null view.
		int F3 = sharedPreferences.getInt("F3", 1);
		textSetting.setText("塔:" + F3 + "F");
		// レベル
		TextView textSetting2 = (TextView) findViewById(R.id.textView2);
		int LV = sharedPreferences.getInt("LV", 1);
		textSetting2.setText("LV:" + LV);
		// HP
		TextView textSetting3 = (TextView) findViewById(R.id.textView3);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
		textSetting3.setText("HP:" + HP + "/" + MHP);

		// With MASOU at 1, the fifth button is relabelled. MASOU also cuts the enemy's hit while
		// MANA is active, in both onClick_attack and onClick_skill.
		int MASOU = sharedPreferences.getInt("MASOU", 0);
		if (MASOU == 1) {
			TextView button5 = (TextView) findViewById(R.id.button5);
			button5.setText("魔装");
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back-key presses are consumed on key-down and never reach the default handling. Every
		// other key event goes to the superclass.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	// 通常サイズのダイアログを表示
	private void showDialog(Battle4Activity battle4Activity, String title,
			String text, DialogInterface.OnClickListener listener) {
		// Builds an OK-only dialog that cannot be cancelled, so the only way to close it is OK,
		// which calls the given listener. Callers either check for BUTTON_POSITIVE or pass an
		// empty listener.
		AlertDialog.Builder ad = new AlertDialog.Builder(battle4Activity);
		ad.setTitle(title); // タイトル
		ad.setMessage(text);

		ad.setPositiveButton("OK", listener);
		ad.setCancelable(false);
		ad.show();// 表示
	}

	// 攻撃部分
	public void onClick_attack(View view) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// All stats are read fresh on each tap, so values committed by an earlier tap or by
		// another screen are seen here.
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		// 戦闘データ
		int F3 = sharedPreferences.getInt("F3", 1);
		int LV = sharedPreferences.getInt("LV", 1);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
		int ATK = sharedPreferences.getInt("ATK", 3);
		int DEF = sharedPreferences.getInt("DEF", 2);
		int EXP = sharedPreferences.getInt("EXP", 0);
		int GOLD = sharedPreferences.getInt("GOLD", 10);
		int DEVI_LOVE = sharedPreferences.getInt("DEVI_LOVE", 10);

		// The EXP needed for the next level is the square of the level, e.g. LV 4 needs 16.
		int MEXP = LV * LV;
		// 次のレベルアップまで経験をためる
		// 敵とのデータ
		int ENM_HP = (F3 + 50) * 12;
		int NOW_DAMAGE = ATK - ((F3 + 50) * 6);
		int NEW_EXP = EXP + (F3 + 50) * 10;
		int NEW_GOLD = GOLD + (F3 + 50) * 10;
		int ENM_DAMAGE = ((F3 + 50) * 8) - DEF;
		int GET = (F3 + 50) * 10;

		// Companion damage, added every turn on top of the warrior's hit; DEVI_LOVE 10 gives 50.
		// It is zeroed for the crystal so that only the warrior's fixed hit counts there.
		int DEVI_DAME = DEVI_LOVE * 5;
		if (BATTLE == 2400) {
			DEVI_DAME = 0;
		}
		if (BATTLE == 2200) {
			ENM_HP = (F3 + 50) * 16;
			NOW_DAMAGE = ATK - ((F3 + 50) * 6);
			NEW_EXP = EXP + (F3 + 50) * 16;
			NEW_GOLD = GOLD + (F3 + 50) * 16;
			ENM_DAMAGE = ((F3 + 50) * 10) - DEF;
			GET = (F3 + 50) * 16;
		} else if (BATTLE == 2300) {
			ENM_HP = (F3 + 50) * 16;
			NOW_DAMAGE = ATK - ((F3 + 50) * 7);
			NEW_EXP = EXP + (F3 + 50) * 20;
			NEW_GOLD = GOLD + (F3 + 50) * 20;
			ENM_DAMAGE = ((F3 + 50) * 9) - DEF;
			GET = (F3 + 50) * 20;
		} else if (BATTLE == 2400) {
			// The crystal ignores ATK. It has 100 HP and a fixed hit of 16, so it takes 7 plain
			// attacks.
			ENM_HP = 100;
			NOW_DAMAGE = 16;
			NEW_EXP = EXP + (F3 + 50) * 100;
			NEW_GOLD = GOLD + (F3 + 50) * 100;
			ENM_DAMAGE = 16;
			GET = (F3 + 50) * 100;
		} else if (BATTLE == 2500) {
			// Gate boss HP grows with the square of the floor offset, e.g. F3 = 10 gives 120 * 120
			// = 14400.
			ENM_HP = (F3 + 110) * (F3 + 110);
			NOW_DAMAGE = ATK - ((F3 + 60) * 6);
			NEW_EXP = EXP + (F3 + 60) * 80;
			NEW_GOLD = GOLD + (F3 + 60) * 80;
			ENM_DAMAGE = ((F3 + 60) * 10) - DEF;
			GET = (F3 + 60) * 80;
		} else if (BATTLE == 2600) {
			ENM_HP = (F3 + 130) * (F3 + 130);
			NOW_DAMAGE = ATK - ((F3 + 80) * 8);
			NEW_EXP = EXP + (F3 + 100) * (F3 + 100);
			NEW_GOLD = GOLD + (F3 + 100) * (F3 + 100);
			ENM_DAMAGE = ((F3 + 85) * 10) - DEF;
			GET = (F3 + 100) * (F3 + 100);
		} else if (BATTLE == 2700) {
			// In this branch and the 2900 branch, the enemy's hit does not subtract DEF.
			ENM_HP = (F3 + 80) * 50;
			NOW_DAMAGE = ATK - ((F3 + 70) * 8);
			NEW_EXP = EXP + (F3 + 70) * 20;
			NEW_GOLD = GOLD + (F3 + 70) * 40;
			ENM_DAMAGE = ((F3 + 70) * 3);
			GET = (F3 + 70) * 40;
		} else if (BATTLE == 2800) {
			ENM_HP = (F3 + 60) * 100;
			NOW_DAMAGE = ATK - ((F3 + 60) * 6);
			NEW_EXP = EXP + (F3 + 60) * 50;
			NEW_GOLD = GOLD + (F3 + 60) * 50;
			ENM_DAMAGE = ((F3 + 60) * 9) - DEF;
			GET = (F3 + 60) * 50;
		} else if (BATTLE == 2900) {
			ENM_HP = (F3 + 120) * (F3 + 120);
			NOW_DAMAGE = ATK - ((F3 + 70) * 8);
			NEW_EXP = EXP + (F3 + 70) * 100;
			NEW_GOLD = GOLD + (F3 + 70) * 100;
			ENM_DAMAGE = ((F3 + 70) * 3);
			GET = (F3 + 70) * 100;
		} else if (BATTLE == 2000) {
			ENM_HP = (F3 + 130) * (F3 + 130);
			NOW_DAMAGE = ATK - ((F3 + 80) * 8);
			NEW_EXP = EXP + (F3 + 100) * (F3 + 100);
			NEW_GOLD = GOLD + (F3 + 100) * (F3 + 100);
			ENM_DAMAGE = ((F3 + 80) * 10) - DEF;
			GET = (F3 + 100) * (F3 + 100);
		}

		// Magic boost: the warrior's hit gains LV * 4 on this tap, e.g. LV 10 adds 40, and one
		// MANA charge is used up.
		if (MANA >= 1) {
			// The MANA bonus is added before the clamp below, so a negative base hit can still
			// end up above 1.
			NOW_DAMAGE = NOW_DAMAGE + (LV * 4);
			MANA--;
			// Against the crystal, a boosted hit is replaced by 1. While charges remain, magic
			// lowers the warrior's hit on it from 16 to 1.
			if (BATTLE == 2400) {
				NOW_DAMAGE = 1;
			}

			int MASOU = sharedPreferences.getInt("MASOU", 0);
			if (MASOU == 1) {
				// MASOU lowers the enemy's hit only while MANA is active. The clamp below keeps
				// it at least 1.
				ENM_DAMAGE = ENM_DAMAGE - LV;
			}
		}

		TextView textSetting4 = (TextView) findViewById(R.id.textView4);

		// A hit never drops below 1, so the total always grows even when ATK is far below the
		// enemy's defence term. Against the F3 = 10 default enemy, ATK 300 gives -60, which is
		// clamped to 1; adding 50 from DEVI_LOVE 10 makes 51 per turn.
		if (NOW_DAMAGE <= 0) {
			NOW_DAMAGE = 1;
		}
		DAMAGE = DAMAGE + NOW_DAMAGE + DEVI_DAME;
		// The win is judged on the total of all turns so far, not on this hit alone.
		if (DAMAGE >= ENM_HP) {

			Editor editor = sharedPreferences.edit();

			// A level-up happens at most once per win and resets EXP to 0, dropping any surplus.
			// For example, LV 3 (needs 9) winning 600 EXP becomes LV 4 with 0 EXP. The raised MHP
			// is also written as the current HP, so HP is refilled.
			if (NEW_EXP >= MEXP) {
				EXP = 0;
				NEW_EXP = EXP;
				LV++;
				MHP = MHP + 4;
				editor.putInt("LV", LV);
				editor.putInt("HP", MHP);
				editor.putInt("MHP", MHP);
				editor.putInt("ATK", ATK + 3);
				editor.putInt("DEF", DEF + 2);
				Toast.makeText(this, "LVが上がった", Toast.LENGTH_SHORT).show();

			}
			// Without a level-up, EXP becomes NEW_EXP. Gold is added in both cases, and all values
			// go out in a single commit.
			editor.putInt("EXP", NEW_EXP);
			editor.putInt("GOLD", NEW_GOLD);
			editor.commit();

			// The dialog lists only this tap's hits, and shows GET both as EXP and as gold.
			showDialog(this, "勝利", "【戦士⇒モンスター】"
					+ BR
					+ NOW_DAMAGE
					+ "のダメージを与えた"
					+ BR
					+ BR
					+ "【デビリン⇒モンスター】"
					+ BR
					+ DEVI_DAME
					+ "のダメージを与えた"
					+ BR
					+ BR
					+ GET
					+ "の経験地と"
					+ GET
					+ "Gを手に入れた",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {

								Editor editor = sharedPreferences.edit();

								// BATTLE is read again when OK is pressed, to choose the next
								// screen.
								int BATTLE = sharedPreferences.getInt("BATTLE",
										1);
								// Beating the 2600 boss stores GREAD = 1 before moving on.
								if (BATTLE == 2600) {
									editor.putInt("GREAD", 1);
									editor.commit();

									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.GreadActivity");
									startActivity(intent);
								} else if (BATTLE == 2900) {
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Open2Activity");
									startActivity(intent);
								} else if (BATTLE == 2500) {
									// Each 2500 win adds 10 to DK_DORAGON. With no stored value it
									// starts from 5, so the first win stores 15.
									int DK_DORAGON = sharedPreferences
											.getInt("DK_DORAGON", 5);
									DK_DORAGON = DK_DORAGON + 10;
									editor.putInt("DK_DORAGON", DK_DORAGON);
									editor.commit();

									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Sub4Activity");
									startActivity(intent);
								} else {
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Sub4Activity");
									startActivity(intent);
								}
								// Every OK path closes this battle after starting the next screen.
								finish();
							}
						}

					});

		} else {
			// The enemy's hit is clamped to at least 1 only here, after the win check, so a
			// winning tap never costs HP.
			if (ENM_DAMAGE <= 0) {
				ENM_DAMAGE = 1;
			}
			HP = HP - ENM_DAMAGE;

			Editor editor = sharedPreferences.edit();

			// The hit is committed before the defeat check. On defeat, the stored HP is
			// overwritten just below.
			editor.putInt("HP", HP);
			editor.commit();
			// Defeat: HP is set back to 1, the player drops one floor but never below 1, and all
			// gold is lost. For example, F3 = 1 stays at 1.
			if (HP <= 0) {
				HP = 1;
				F3--;
				if (F3 <= 0) {
					F3 = 1;
				}
				editor.putInt("HP", HP);
				editor.putInt("F3", F3);
				editor.putInt("GOLD", 0);
				editor.commit();
				Toast.makeText(this, "敗北してしまった", Toast.LENGTH_SHORT).show();
				showDialog(this, "敗北", "【戦士⇒モンスター】" + BR + NOW_DAMAGE
						+ "のダメージを与えた" + BR + BR + "【デビリン⇒モンスター】"
						+ BR + DEVI_DAME + "のダメージを与えた" + BR + BR
						+ "【モンスター⇒戦士】" + BR + ENM_DAMAGE + "のダメージを受けた",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Sub4Activity");
									startActivity(intent);
								}
							}

						});
			} else {
				TextView textSetting3 = (TextView) findViewById(R.id.textView3);
				// This re-reads the HP just committed above.
				HP = sharedPreferences.getInt("HP", 3);
				textSetting3.setText("HP:" + HP + "/" + MHP);
				showDialog(this, TURN + "ターン目", "【戦士⇒モンスター】" + BR + NOW_DAMAGE
						+ "のダメージを与えた" + BR + BR + "【デビリン⇒モンスター】"
						+ BR + DEVI_DAME + "のダメージを与えた" + BR + BR
						+ "【モンスター⇒戦士】" + BR + ENM_DAMAGE + "のダメージを受けた",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}

						});
				// TURN goes up after the dialog text is built, so the dialog shows the number of
				// the turn just played.
				TURN++;
				// The companion then heals DEVI_LOVE * 3, capped at MHP. With HP 40, MHP 50 and
				// DEVI_LOVE 10, 40 + 30 = 70 is cut to 50.
				textSetting4.setText("デビリンは回復魔法を使った" + BR + "HPが"
						+ (DEVI_LOVE * 3) + "回復した");
				HP = HP + DEVI_LOVE * 3;
				if (HP >= MHP) {
					HP = MHP;
				}
				// The healed HP goes out in a second commit, after the post-hit HP committed
				// above.
				editor.putInt("HP", HP);
				editor.commit();
				textSetting3.setText("HP:" + HP + "/" + MHP);
			}

		}

	}

	/**
	 * Same flow as onClick_attack, but with doubled ATK, a larger companion hit, harder enemy hits
	 * and its own reward tables, all adding to the same DAMAGE field.
	 */
	public void onClick_skill(View view) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		// 戦闘データ
		int F3 = sharedPreferences.getInt("F3", 1);
		int LV = sharedPreferences.getInt("LV", 1);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
		int ATK = sharedPreferences.getInt("ATK", 3);
		int DEF = sharedPreferences.getInt("DEF", 2);
		int EXP = sharedPreferences.getInt("EXP", 0);
		int GOLD = sharedPreferences.getInt("GOLD", 10);
		int DEVI_LOVE = sharedPreferences.getInt("DEVI_LOVE", 10);

		int MEXP = LV * LV;
		// 次のレベルアップまで経験をためる
		// 敵とのデータ
		int ENM_HP = (F3 + 50) * 12;
		int NOW_DAMAGE = ATK * 2 - ((F3 + 50) * 6);
		int NEW_EXP = EXP + (F3 + 50) * 10;
		int NEW_GOLD = GOLD + (F3 + 50) * 10;
		int ENM_DAMAGE = ((F3 + 50) * 12) - DEF;
		int GET = (F3 + 50) * 10;
		// DEVI_LOVE 10 gives 150 here, against 50 for a plain attack.
		int DEVI_DAME = DEVI_LOVE * 15;
		if (BATTLE == 2400) {
			DEVI_DAME = 0;
		}

		if (BATTLE == 2200) {
			ENM_HP = (F3 + 50) * 16;
			NOW_DAMAGE = ATK * 2 - ((F3 + 50) * 6);
			NEW_EXP = EXP + (F3 + 50) * 16;
			NEW_GOLD = GOLD + (F3 + 50) * 16;
			ENM_DAMAGE = ((F3 + 50) * 15) - DEF;
			GET = (F3 + 50) * 16;
		} else if (BATTLE == 2300) {
			ENM_HP = (F3 + 50) * 20;
			NOW_DAMAGE = ATK * 2 - ((F3 + 50) * 8);
			NEW_EXP = EXP + (F3 + 50) * 20;
			NEW_GOLD = GOLD + (F3 + 50) * 20;
			ENM_DAMAGE = ((F3 + 50) * 13) - DEF;
			GET = (F3 + 50) * 20;
		} else if (BATTLE == 2400) {
			// A skill hits the crystal for a fixed 32, so 4 skill taps reach 100 (3 give only 96).
			// Attacks and skills can be mixed, since both add to DAMAGE.
			ENM_HP = 100;
			NOW_DAMAGE = 32;
			// The crystal's reward depends on which button lands the last hit. With F3 = 10, a
			// skill gives 110 * 50 = 5500, while a plain attack gives 60 * 100 = 6000.
			NEW_EXP = EXP + (F3 + 100) * 50;
			NEW_GOLD = GOLD + (F3 + 100) * 50;
			ENM_DAMAGE = 32;
			GET = (F3 + 100) * 50;
		} else if (BATTLE == 2500) {
			ENM_HP = (F3 + 115) * (F3 + 115);
			NOW_DAMAGE = ATK * 2 - ((F3 + 60) * 6);
			NEW_EXP = EXP + (F3 + 60) * 80;
			NEW_GOLD = GOLD + (F3 + 60) * 80;
			ENM_DAMAGE = ((F3 + 60) * 14) - DEF;
			GET = (F3 + 60) * 80;
		} else if (BATTLE == 2600) {
			ENM_HP = (F3 + 130) * (F3 + 130);
			NOW_DAMAGE = ATK * 2 - ((F3 + 80) * 8);
			NEW_EXP = EXP + (F3 + 100) * (F3 + 100);
			NEW_GOLD = GOLD + (F3 + 100) * (F3 + 100);
			ENM_DAMAGE = ((F3 + 85) * 14) - DEF;
			GET = (F3 + 100) * (F3 + 100);
		} else if (BATTLE == 2700) {
			ENM_HP = (F3 + 80) * 50;
			NOW_DAMAGE = ATK * 2 - ((F3 + 70) * 8);
			NEW_EXP = EXP + (F3 + 70) * 40;
			NEW_GOLD = GOLD + (F3 + 70) * 40;
			ENM_DAMAGE = ((F3 + 70) * 5);
			GET = (F3 + 70) * 40;
		} else if (BATTLE == 2800) {
			ENM_HP = (F3 + 60) * 100;
			NOW_DAMAGE = ATK * 2 - ((F3 + 60) * 3);
			NEW_EXP = EXP + (F3 + 60) * 50;
			NEW_GOLD = GOLD + (F3 + 60) * 50;
			ENM_DAMAGE = ((F3 + 60) * 14) - DEF;
			GET = (F3 + 60) * 50;
		} else if (BATTLE == 2900) {
			ENM_HP = (F3 + 120) * (F3 + 120);
			NOW_DAMAGE = ATK * 2 - ((F3 + 70) * 8);
			NEW_EXP = EXP + (F3 + 70) * 150;
			NEW_GOLD = GOLD + (F3 + 70) * 150;
			ENM_DAMAGE = ((F3 + 70) * 6);
			GET = (F3 + 70) * 150;
		} else if (BATTLE == 2000) {
			ENM_HP = (F3 + 130) * (F3 + 130);
			NOW_DAMAGE = ATK * 2 - ((F3 + 80) * 8);
			NEW_EXP = EXP + (F3 + 100) * (F3 + 100);
			NEW_GOLD = GOLD + (F3 + 100) * (F3 + 100);
			ENM_DAMAGE = ((F3 + 80) * 14) - DEF;
			GET = (F3 + 100) * (F3 + 100);
		}

		// The skill boost is LV * 5, and MASOU cuts the enemy's hit by LV * 2. Both are larger
		// than in onClick_attack.
		if (MANA >= 1) {
			NOW_DAMAGE = NOW_DAMAGE + (LV * 5);
			MANA--;
			if (BATTLE == 2400) {
				NOW_DAMAGE = 1;
			}
			int MASOU = sharedPreferences.getInt("MASOU", 0);
			if (MASOU == 1) {
				ENM_DAMAGE = ENM_DAMAGE - LV * 2;
			}
		}

		TextView textSetting4 = (TextView) findViewById(R.id.textView4);

		if (NOW_DAMAGE <= 0) {
			NOW_DAMAGE = 1;
		}
		DAMAGE = DAMAGE + NOW_DAMAGE + DEVI_DAME;
		// From here on, the win, defeat and turn handling matches onClick_attack step for step;
		// only the numbers worked out above differ.
		if (DAMAGE >= ENM_HP) {

			Editor editor = sharedPreferences.edit();

			if (NEW_EXP >= MEXP) {
				EXP = 0;
				NEW_EXP = EXP;
				LV++;
				MHP = MHP + 4;
				editor.putInt("LV", LV);
				editor.putInt("HP", MHP);
				editor.putInt("MHP", MHP);
				editor.putInt("ATK", ATK + 3);
				editor.putInt("DEF", DEF + 2);
				Toast.makeText(this, "LVが上がった", Toast.LENGTH_SHORT).show();

			}
			editor.putInt("EXP", NEW_EXP);
			editor.putInt("GOLD", NEW_GOLD);
			editor.commit();

			showDialog(this, "勝利", "【戦士⇒モンスター】"
					+ BR
					+ NOW_DAMAGE
					+ "のダメージを与えた"
					+ BR
					+ BR
					+ "【デビリン⇒モンスター】"
					+ BR
					+ DEVI_DAME
					+ "のダメージを与えた"
					+ BR
					+ BR
					+ GET
					+ "の経験地と"
					+ GET
					+ "Gを手に入れた",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {

								Editor editor = sharedPreferences.edit();

								int BATTLE = sharedPreferences.getInt("BATTLE",
										1);
								if (BATTLE == 2600) {
									editor.putInt("GREAD", 1);
									editor.commit();

									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.GreadActivity");
									startActivity(intent);
								} else if (BATTLE == 2900) {
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Open2Activity");
									startActivity(intent);
								} else if (BATTLE == 2500) {
									int DK_DORAGON = sharedPreferences
											.getInt("DK_DORAGON", 5);
									DK_DORAGON = DK_DORAGON + 10;
									editor.putInt("DK_DORAGON", DK_DORAGON);
									editor.commit();

									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Sub4Activity");
									startActivity(intent);
								} else {
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Sub4Activity");
									startActivity(intent);
								}
								finish();
							}
						}

					});

		} else {
			// As in onClick_attack, the counter-hit is clamped only on a tap that does not win.
			if (ENM_DAMAGE <= 0) {
				ENM_DAMAGE = 1;
			}
			HP = HP - ENM_DAMAGE;

			Editor editor = sharedPreferences.edit();

			editor.putInt("HP", HP);
			editor.commit();
			if (HP <= 0) {
				HP = 1;
				F3--;
				if (F3 <= 0) {
					F3 = 1;
				}
				editor.putInt("HP", HP);
				editor.putInt("F3", F3);
				editor.putInt("GOLD", 0);
				editor.commit();
				Toast.makeText(this, "敗北してしまった", Toast.LENGTH_SHORT).show();
				showDialog(this, "敗北", "【戦士⇒モンスター】" + BR + NOW_DAMAGE
						+ "のダメージを与えた" + BR + BR + "【デビリン⇒モンスター】"
						+ BR + DEVI_DAME + "のダメージを与えた" + BR + BR
						+ "【モンスター⇒戦士】" + BR + ENM_DAMAGE + "のダメージを受けた",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Sub4Activity");
									startActivity(intent);
								}
							}

						});
			} else {
				TextView textSetting3 = (TextView) findViewById(R.id.textView3);
				// The HP committed just above is read back for the display, before the companion's
				// heal.
				HP = sharedPreferences.getInt("HP", 3);
				textSetting3.setText("HP:" + HP + "/" + MHP);
				showDialog(this, TURN + "ターン目", "【戦士⇒モンスター】" + BR + NOW_DAMAGE
						+ "のダメージを与えた" + BR + BR + "【デビリン⇒モンスター】"
						+ BR + DEVI_DAME + "のダメージを与えた" + BR + BR
						+ "【モンスター⇒戦士】" + BR + ENM_DAMAGE + "のダメージを受けた",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}

						});
				TURN++;
				textSetting4.setText("デビリンは回復魔法を使った" + BR + "HPが"
						+ (DEVI_LOVE * 3) + "回復した");
				HP = HP + DEVI_LOVE * 3;
				if (HP >= MHP) {
					HP = MHP;
				}
				editor.putInt("HP", HP);
				editor.commit();
				textSetting3.setText("HP:" + HP + "/" + MHP);
			}

		}

	}

	/**
	 * While MANA charges remain, magic is refused with a message and costs nothing.
	 */
	public void onClick_magic(View view) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Stones default to 2 when none are stored.
		int STONE = sharedPreferences.getInt("STONE", 2);
		if (MANA >= 1) {
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("魔剣状態になっている");
		} else {
			// Only a count of exactly 0 counts as having no stones.
			if (STONE == 0) {
				Toast.makeText(this, "魔石を持っていない", Toast.LENGTH_SHORT).show();
			} else {
				showYesNoDialog(this, "魔法", "魔石を1個消費しますか？",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Magic only changes MANA and the stone count. The enemy does not
								// attack and DAMAGE is unchanged.
								if (which == DialogInterface.BUTTON_POSITIVE) {
									TextView textSetting4 = (TextView) findViewById(R.id.textView4);
									textSetting4.setText("剣に魔力が流れ出した");
									// The stone count is read again when YES is pressed, then
									// saved one lower.
									int STONE = sharedPreferences.getInt(
											"STONE", 2);
									Editor editor = sharedPreferences.edit();
									editor.putInt("STONE", STONE - 1);
									editor.commit();
									// Four charges: the next four attack or skill taps get the
									// boost.
									MANA = 4;
								}
							}
						});
			}
		}
	}

	public void onClick_heal(View view) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Potions default to 3 when none are stored, and only a count of 0 blocks use.
		int DRAG = sharedPreferences.getInt("DRAG", 3);
		if (DRAG == 0) {
			Toast.makeText(this, "傷薬を持っていない", Toast.LENGTH_SHORT).show();
		} else {
			showYesNoDialog(this, "回復", "傷薬を1個消費しますか？",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								TextView textSetting4 = (TextView) findViewById(R.id.textView4);
								textSetting4.setText("HPが全回復した");
								showDialog(Battle4Activity.this, "回復",
										"HPが回復した",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}

										});
								// HP is set straight to MHP and one potion is used. The enemy does
								// not act on this tap, and DAMAGE is left as it was.
								int DRAG = sharedPreferences
										.getInt("DRAG", 3);
								DRAG--;
								int MHP = sharedPreferences
										.getInt("MHP", 3);
								Editor editor = sharedPreferences
										.edit();
								editor.putInt("DRAG", DRAG);
								editor.putInt("HP", MHP);
								editor.commit();
								// This replaces the text set just above, so only this line stays
								// visible.
								textSetting4.setText("あぶない所だった・・・");
								TextView textSetting3 = (TextView) findViewById(R.id.textView3);
								textSetting3.setText("HP:" + MHP + "/" + MHP);
							}
						}
					});
		}
	}

	// ＹＥＳＯＲＮＯダイアログを表示
	private void showYesNoDialog(Battle4Activity battle4Activity, String title,
			String text, DialogInterface.OnClickListener listener) {
		// Both buttons share one listener, so callers act only on BUTTON_POSITIVE. The dialog is
		// not made non-cancelable, so it can also be dismissed without pressing a button, and then
		// no listener runs.
		AlertDialog.Builder ad = new AlertDialog.Builder(battle4Activity);
		ad.setTitle(title); // タイトル
		ad.setMessage(text);

		ad.setPositiveButton("YES", listener);
		ad.setNegativeButton("NO", listener);
		ad.show();// 表示
	}

	// ステータス部分
	public void onClick_status(View view) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// タワー
		int F3 = sharedPreferences.getInt("F3", 1);
		int FEELD = sharedPreferences.getInt("FEELD", 1);
		int LV = sharedPreferences.getInt("LV", 1);
		int HP = sharedPreferences.getInt("HP", 3);
		int MHP = sharedPreferences.getInt("MHP", 3);
		int ATK = sharedPreferences.getInt("ATK", 3);
		int DEF = sharedPreferences.getInt("DEF", 2);
		int EXP = sharedPreferences.getInt("EXP", 0);
		int DRAG = sharedPreferences.getInt("DRAG", 3);
		int GOLD = sharedPreferences.getInt("GOLD", 10);
		int BALL = sharedPreferences.getInt("BALL", 1);
		int STONE = sharedPreferences.getInt("STONE", 2);

		// Same LV * LV threshold as in battle, shown as the EXP target.
		int MEXP = LV * LV;

		// FEELD is shown out of 8.
		showDialog(this, "ステータス", "塔:" + F3 + "F - " + FEELD + "/8" + BR + "Lv:"
				+ LV + BR + "HP:" + HP + "/" + MHP + BR + "EXP:" + EXP + "/"
				+ MEXP + BR + "ATK:" + ATK + BR + "DEF:" + DEF + BR + "傷薬:"
				+ DRAG + "個" + BR + "煙球:" + BALL + "個" + BR + "魔石:" + STONE
				+ "個" + BR + "所持金:" + GOLD + "G",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}

				});
	}

	// フィールドに戻るボタン
	public void onClick_ball(View view) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Smoke balls default to 1 when none are stored.
		int BALL = sharedPreferences.getInt("BALL", 1);
		if (BALL >= 1) {
			showYesNoDialog(this, "逃走", "煙球を使用しますか？",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								showDialog(Battle4Activity.this, "逃走",
										"戦闘から逃げ出した。",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}

										});
								int BALL = sharedPreferences.getInt(
										"BALL", 1);
								// A smoke ball is used up and the battle is left. DAMAGE is not
								// saved, so the damage dealt is lost.
								BALL--;
								Editor editor = sharedPreferences.edit();
								editor.putInt("BALL", BALL);
								editor.commit();
								// The field screen is started right after the notice dialog is
								// shown, without waiting for its OK.
								Intent intent = new Intent();
								intent.setClassName(
										"com.test.example.tower_rpg1",
										"com.test.example.tower_rpg1.Sub4Activity");
								startActivity(intent);
							}
						}

					});
		} else {

			// With no smoke balls the player stays in the fight, and nothing is saved.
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
