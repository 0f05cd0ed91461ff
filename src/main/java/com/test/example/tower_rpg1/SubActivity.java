/*
 * Drives the tower-exploration hub screen, keeping every piece of player progress in the default
 * SharedPreferences (floor F, step counter FEELD, level, HP, items, gold) rather than in fields.
 * Each button handler reads the values it needs, changes them, commits, and rewrites the affected
 * TextViews. The go button advances FEELD and climbs a floor when FEELD reaches 8, asking through
 * a yes/no dialog before a gate or boss fight. On other steps it rolls a random event that either
 * changes stats in place or starts another activity, and it writes a BATTLE code first when that
 * activity is a fight.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import jp.co.cayto.appc.sdk.android.AppClient;

/**
 * Apart from BR, the class holds no state, so nothing carries over in memory between clicks; every
 * value comes from preferences each time.
 */
public class SubActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    // Must run before setContentView, because Android rejects window features requested after
	    // content is set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sub);

		TextView textSetting = (TextView) findViewById(R.id.textView1);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// These fallbacks (floor 1, LV 1, HP 5/5) act as new-game values, and the other handlers
		// repeat the same defaults, so they must stay equal everywhere.
		int F = sharedPreferences.getInt("F", 1);//keyで値を探す。ない場合の初期値
		textSetting.setText("塔：" + F + "F" );

		textSetting = (TextView) findViewById(R.id.textView2);
		int LV = sharedPreferences.getInt("LV", 1);//keyで値を探す。ない場合の初期値
		textSetting.setText("LV：" + LV );
		textSetting = (TextView) findViewById(R.id.textView3);
		int HP = sharedPreferences.getInt("HP", 5);//keyで値を探す。ない場合の初期値
		int MHP = sharedPreferences.getInt("MHP", 5);//keyで値を探す。ない場合の初期値
		textSetting.setText("HP：" + HP + "/" + MHP);
		textSetting = (TextView) findViewById(R.id.textView4);
		textSetting.setText("さて、どうしましょう。" + BR + "とりあえず進みますか？");
		// Thresholds are tested from highest down, so LV 22 gets the first message, not the LV 15
		// one. Below LV 10 the default line set just above stays.
		if (LV >= 22) {
			textSetting.setText("早く挑みましょう。" + BR + "戦士さんなら余裕ですよ♪");
		} else if (LV >= 15) {
			textSetting.setText("頂上までもう一息。" + BR + "張り切って進みましょう！");
		} else if (LV >= 10) {
			textSetting.setText("半分は登ったでしょうか?" + BR + "まだまだ頑張りましょう！");
		}
	}

	/**
	 * Every press costs one step. Reaching step 8 climbs a floor and may open a gate dialog; any
	 * other step draws one random event.
	 */
	public void onClick_go(View view) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int F = sharedPreferences.getInt("F", 1);
		int FEELD = sharedPreferences.getInt("FEELD", 1);
		// The increment is committed before the check. Starting from FEELD 1, the seventh press
		// stores 8 and takes the climb branch, where the same editor resets FEELD to 1.
		FEELD++;
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("FEELD", FEELD);
		editor.commit();
//確率で冒険イベント発生
		if (FEELD == 8) {
			F++;
			editor.putInt("F", F);
			editor.putInt("FEELD", 1);
			editor.commit();
			// Reading F back returns the value just committed, so the label shows the new floor.
			F = sharedPreferences.getInt("F", 1);
			TextView textSetting = (TextView) findViewById(R.id.textView1);
			textSetting.setText("塔：" + F + "F");
			Toast.makeText(this, "階層を上がった", Toast.LENGTH_SHORT).show();
			// The default is 5, so without a stored ARMOR, floor 5 is also gated.
			int ARMOR = sharedPreferences.getInt("ARMOR", 5);

			// Floors 20 and 10 are tested before ARMOR == F, so if ARMOR is 10 or 20, that floor
			// uses the fixed branch and its BATTLE code instead of 9.
			if (F == 20) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("ここが悪魔ベリウスの部屋ですね。" + BR + "準備は大丈夫ですか？");
				showYesNoDialog(this, "ボス戦", "このまま進みますか？", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							//boss
							editor.putInt("BATTLE", 5);
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.BossActivity");
							startActivity(intent);
						}
						else if (which == DialogInterface.BUTTON_NEGATIVE){
							//return
							TextView textSetting4 = (TextView) findViewById(R.id.textView4);
							textSetting4.setText("引くのも勇気です。" + BR + "準備が出来たら挑みましょう！");
							// Declining drops the player back one floor. FEELD is already 1, so
							// seven more presses are needed to face the boss again. The dialog
							// cannot be closed without pressing a button.
							int F = sharedPreferences.getInt("F", 1);
							F--;
							editor.putInt("F", F);
							editor.commit();
							F = sharedPreferences.getInt("F", 1);
							TextView textSetting = (TextView) findViewById(R.id.textView1);
							textSetting.setText("塔：" + F + "F" );
						}
					}
				});
			}
			else if (F == 10) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("この階の門番が待ち構えてます。" + BR + "準備は大丈夫ですか？");
				showYesNoDialog(this, "ボス戦", "このまま進みますか？", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							//boss
							editor.putInt("BATTLE", 3);
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.BattleActivity");
							startActivity(intent);
						}
						else if (which == DialogInterface.BUTTON_NEGATIVE){
							//return
							TextView textSetting4 = (TextView) findViewById(R.id.textView4);
							textSetting4.setText("引くのも勇気です。" + BR + "準備が出来たら挑みましょう！");
							int F = sharedPreferences.getInt("F", 1);
							F--;
							editor.putInt("F", F);
							editor.commit();
							F = sharedPreferences.getInt("F", 1);
							TextView textSetting = (TextView) findViewById(R.id.textView1);
							textSetting.setText("塔：" + F + "F" );
						}
					}
				});
			}
			else if (ARMOR == F) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("この階の門番が待ち構えてます。" + BR + "準備は大丈夫ですか？");
				showYesNoDialog(this, "ボス戦", "このまま進みますか？", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							//boss
							editor.putInt("BATTLE", 9);
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.BattleActivity");
							startActivity(intent);
						}
						else if (which == DialogInterface.BUTTON_NEGATIVE){
							//return
							TextView textSetting4 = (TextView) findViewById(R.id.textView4);
							textSetting4.setText("引くのも勇気です。" + BR + "準備が出来たら挑みましょう！");
							int F = sharedPreferences.getInt("F", 1);
							F--;
							editor.putInt("F", F);
							editor.commit();
							F = sharedPreferences.getInt("F", 1);
							TextView textSetting = (TextView) findViewById(R.id.textView1);
							textSetting.setText("塔：" + F + "F" );
						}
					}
				});
			}
			else {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("新しい階ですね。");
			}
		}
		else {
			// nextInt(100) gives 0 to 99, and the branches test falling lower bounds, so each
			// band's width is its chance. For example, 80–99 is 20% fight code 1, 75–77 is 3%
			// pitfall, and 0–4 is 5% fight code 4.
			Random r = new Random();
			int n = r.nextInt(100);
			if (n>=80) {//戦闘
				editor.putInt("BATTLE", 1);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.BattleActivity");
				startActivity(intent);
			}
			else if (n>=78) {
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.TierActivity");
				startActivity(intent);
			}
			else if (n>=75) {//落とし穴イベント
				// On floor 1 the pitfall does nothing. Otherwise it drops one floor but leaves
				// FEELD as it was, unlike onClick_back, which resets it.
				if (F == 1) {
					TextView textSetting4 = (TextView) findViewById(R.id.textView4);
					textSetting4.setText("何もありませんね。");
				}
				else {
					TextView textSetting4 = (TextView) findViewById(R.id.textView4);
					textSetting4.setText("あっ・・・！" + BR + "落とし穴ですね・・・");
					Toast.makeText(this, "階層が下がってしまった", Toast.LENGTH_SHORT).show();
					F--;
					editor.putInt("F", F);
					editor.commit();
				}
				TextView textSetting = (TextView) findViewById(R.id.textView1);
				textSetting.setText("塔：" + F + "F");
			}
			else if (n>=70) {//デビリンイベント
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.DevilinActivity");
				startActivity(intent);
			}
			else if (n>=65) {//ジャックイベント
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.JackActivity");
				startActivity(intent);
			}
			else if (n>=55) {
				editor.putInt("BATTLE", 8);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.BattleActivity");
				startActivity(intent);
			}
			else if (n>=45) {//金
				// Gold scales with the floor. On floor 3 the find is 12G, and with no stored GOLD
				// (default 10) the total becomes 22.
				int GET_GOLD = F * 4;
				Toast.makeText(this, GET_GOLD + "Gを発見した", Toast.LENGTH_SHORT).show();
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText(GET_GOLD + "Gを見つけました。" + BR + "貰っておきましょう！");
				int GOLD = sharedPreferences.getInt("GOLD", 10);//keyで値を探す。ない場合の初期値
				GOLD += GET_GOLD;
				editor.putInt("GOLD", GOLD);
				editor.commit();
			}
			else if (n>=42) {//最大HP上昇
				int HP = sharedPreferences.getInt("HP", 5);//keyで値を探す。ない場合の初期値
				int MHP = sharedPreferences.getInt("MHP", 5);//keyで値を探す。ない場合の初期値
				Toast.makeText(this, "生命の実を発見した", Toast.LENGTH_SHORT).show();
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				// The message shows MHP before the +2. Only MHP rises and HP stays, so 5/5 becomes
				// 5/7 on the label.
				textSetting4.setText("スゴイ！生命の実ですよ！" + BR + "HPが上がった【" + MHP + "+2】");
				MHP += 2;
				editor.putInt("MHP", MHP);
				editor.commit();
				TextView textSetting3 = (TextView) findViewById(R.id.textView3);
				textSetting3.setText("HP：" + HP + "/" + MHP);
			}
			else if (n>=40) {//DEF上昇
				int DEF = sharedPreferences.getInt("DEF", 2);//keyで値を探す。ない場合の初期値
				Toast.makeText(this, "守りの実を発見した", Toast.LENGTH_SHORT).show();
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				// As with MHP, the message shows the old DEF; DEF 2 stores 3.
				textSetting4.setText("スゴイ！守りの実ですよ！" + BR + "DEFが上がった【" + DEF + "+1】");
				DEF += 1;
				editor.putInt("DEF", DEF);
				editor.commit();
			}
			else if (n>=35) {//回復薬発見
				Toast.makeText(this, "傷薬を発見した", Toast.LENGTH_SHORT).show();
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("やりましたね！" + BR + "傷薬を発見です♪");
				// The default 3 must match the one in onClick_heal and onClick_status, or a fresh
				// save shows different potion counts.
				int DRAG = sharedPreferences.getInt("DRAG", 3);//keyで値を探す。ない場合の初期値
				DRAG++;
				editor.putInt("DRAG", DRAG);
				editor.commit();
			}
			else if (n>=15) {
				// At 20% (rolls 15–34), this fight code ties with code 1 as the most likely
				// outcome.
				editor.putInt("BATTLE", 2);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.BattleActivity");
				startActivity(intent);
			}
			else if (n>=10) {//ショップ
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.ShopActivity");
				startActivity(intent);
			}
			else if (n>=5) {
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.TetuActivity");
				startActivity(intent);
			}
			else {//enemy
				editor.putInt("BATTLE", 4);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.BattleActivity");
				startActivity(intent);
			}
		}
	}

	/**
	 * The outer check only decides whether to ask. The count and MHP are read again inside the
	 * listener, so the values used are those at the moment YES is tapped.
	 */
	public void onClick_heal(View view) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int DRAG = sharedPreferences.getInt("DRAG", 3);//keyで値を探す。ない場合の初期値
		// At zero no dialog is shown, and YES checks the count again, so it never drops below zero.
		if (DRAG == 0) {
			Toast.makeText(this, "傷薬を持っていない", Toast.LENGTH_SHORT).show();
		}
		else {
			showYesNoDialog(this, "回復", "傷薬を1個消費しますか？", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE && sharedPreferences.getInt("DRAG", 3) > 0) {
						// show returns at once, so the writes below still run and the labels
						// update behind this dialog.
						showDialog(SubActivity.this, "回復", "HPが回復した");
						int DRAG = sharedPreferences.getInt("DRAG", 3);//keyで値を探す。ない場合の初期値
						int MHP = sharedPreferences.getInt("MHP", 5);//keyで値を探す。ない場合の初期値
						DRAG--;
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putInt("DRAG", DRAG);
						// Healing always refills to full, not by a fixed amount. HP 2 of 9 with 3
						// potions becomes 9/9 with 2 potions.
						editor.putInt("HP", MHP);
						editor.commit();
						TextView textSetting3 = (TextView) findViewById(R.id.textView3);
						textSetting3.setText("HP：" + MHP + "/" + MHP );
						TextView textSetting4 = (TextView) findViewById(R.id.textView4);
						textSetting4.setText("命は大事にしないとですね。");
					}
				}
			});
		}
	}

	public void onClick_status(View view) {
		TextView textSetting4 = (TextView) findViewById(R.id.textView4);
		textSetting4.setText("今はこんな感じです。");
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int F = sharedPreferences.getInt("F", 1);//keyで値を探す。ない場合の初期値
		int FEELD = sharedPreferences.getInt("FEELD", 1);//keyで値を探す。ない場合の初期値
		int LV = sharedPreferences.getInt("LV", 1);//keyで値を探す。ない場合の初期値
		int HP = sharedPreferences.getInt("HP", 5);//keyで値を探す。ない場合の初期値
		int MHP = sharedPreferences.getInt("MHP", 5);//keyで値を探す。ない場合の初期値
		int ATK = sharedPreferences.getInt("ATK", 3);//keyで値を探す。ない場合の初期値
		int DEF = sharedPreferences.getInt("DEF", 2);//keyで値を探す。ない場合の初期値
		int EXP = sharedPreferences.getInt("EXP", 0);//keyで値を探す。ない場合の初期値
		int DRAG = sharedPreferences.getInt("DRAG", 3);//keyで値を探す。ない場合の初期値
		int GOLD = sharedPreferences.getInt("GOLD", 10);//keyで値を探す。ない場合の初期値
		int BALL = sharedPreferences.getInt("BALL", 1);//keyで値を探す。ない場合の初期値
		int STONE = sharedPreferences.getInt("STONE", 2);//keyで値を探す。ない場合の初期値
		// The EXP shown as the target is LV squared. At LV 4 the line reads EXP x/16.
		int MEXP = LV * LV;
		// FEELD shows as progress out of 8, the value at which onClick_go climbs a floor.
		showDialog(this, "ステータス", "塔：F" + F + " - " + FEELD + "/8" + BR + "Lv：" + LV + BR +
				"HP：" + HP + "/" + MHP + BR + "EXP：" + EXP + "/" + MEXP + BR +
				"ATK：" + ATK + BR + "DEF：" + DEF + BR +
				"回復薬：" + DRAG + "個" + BR +
				"煙球：" + BALL + "個" + BR +
				"魔石：" + STONE + "個" + BR +
				"所持金：" + GOLD + "G");
	}

	/**
	 * Steps down one floor only from floor 2 or higher. Floor 1 is the floor, so F never goes
	 * below 1 here.
	 */
	public void onClick_back(View view) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int F = sharedPreferences.getInt("F", 1);//keyで値を探す。ない場合の初期値
		if (F >= 2) {
			Toast.makeText(this, "１つ下の階へ下りた", Toast.LENGTH_SHORT).show();
			F--;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("F", F);
			// Stepping down also resets the step counter, so the next climb again needs seven go
			// presses.
			editor.putInt("FEELD", 1);
			editor.commit();
			TextView textSetting = (TextView) findViewById(R.id.textView1);
			textSetting.setText("塔：" + F + "F");
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("時には戻ることも必要ですね。");
		}
		else {
			Toast.makeText(this, "下に下りれなかった", Toast.LENGTH_SHORT).show();
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("ここは最下層ですね。");
		}
	}

	/**
	 * Only starts MainActivity. All progress is already committed by each action, so nothing is
	 * saved here.
	 */
	public void onClick_finish(View view) {
		Intent intent = new Intent();
		intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.MainActivity");
		startActivity(intent);
	}
	/**
	 * The subActivity argument serves only as the dialog's context. The null listener makes OK
	 * simply dismiss the dialog.
	 */
	private void showDialog(SubActivity subActivity, String title, String text) {
		AlertDialog.Builder ad = new AlertDialog.Builder(subActivity);// 必要なクラスの宣言
		// ダイアログのタイトルとメッセージを設定
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("OK", null);
		// ダイアログ作成と表示
		ad.show();// 表示
	}

	/**
	 * Both buttons share one listener, so every caller must branch on which to tell YES from NO.
	 */
	private void showYesNoDialog(SubActivity subActivity, String title, String text, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder ad = new AlertDialog.Builder(subActivity);
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("YES", listener);
		ad.setNegativeButton("NO", listener);
		ad.setCancelable(false);
		ad.show();
	}

	/**
	 * Only the ACTION_DOWN of the back key is caught. It passes the content root view to
	 * AppClient's callBackBtnAdArea and returns true, so the default back handling for that event
	 * does not run. All other key events go to super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			AppClient ac = AppClient.getInstance(this);
			// 画面内の広告ホルダーのViewを取得
			ViewGroup contentRoot = (ViewGroup) findViewById(android.R.id.content);
			ac.callBackBtnAdArea(contentRoot);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	/**
	 * The platform line separator breaks lines in the TextView and dialog texts.
	 */
	private static final String BR = System.getProperty("line.separator"); 
}
