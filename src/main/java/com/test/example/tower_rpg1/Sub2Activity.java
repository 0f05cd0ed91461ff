/*
 * Runs one tower floor screen where each tap advances the player along a floor and may trigger a
 * random event. All game state lives in the default SharedPreferences under keys such as BF
 * (floor), FEELD (position on the floor), HP, MHP and DRAG, read with the same defaults in every
 * method and written back with commit. onClick_go drives progress: steps along a floor lead one
 * floor down, and floors 10, 20, 30 and the one stored in ARMOR2 can raise a boss prompt built by
 * showYesNoDialog. Battles and other events start separate activities by class name, passing the
 * encounter kind through the BATTLE key.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import jp.co.cayto.appc.sdk.android.AppClient;

public class Sub2Activity extends Activity {
	/**
	 * Platform line separator, joined into the two-line messages shown in textView4 and into the
	 * status dialog text.
	 */
	private static final String BR = System.getProperty("line.separator");
	/**
	 * Shows a one-button message dialog; the OK button has no listener, so pressing it only
	 * dismisses the dialog.
	 */
	private void showDialog(Sub2Activity sub2Activity, String title,
			String text) {
		AlertDialog.Builder ad = new AlertDialog.Builder(sub2Activity);
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("OK", null);
		ad.show();
	}
	/**
	 * Consumes each back-key ACTION_DOWN by handing the content root to
	 * AppClient.callBackBtnAdArea and returning true, so that event never reaches the default back
	 * handling; every other event, including the back key's ACTION_UP, goes to the superclass.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		      boolean flag;
		      if((event.getAction() == KeyEvent.ACTION_DOWN) &&
		         (event.getKeyCode() == KeyEvent.KEYCODE_BACK))
		      {
		         AppClient ac = AppClient.getInstance(this);
		         ViewGroup contentRoot = (ViewGroup) findViewById(android.R.id.content);
		               ac.callBackBtnAdArea(contentRoot);
		               flag = true;
		      }
		      else
		      {
		               flag = super.dispatchKeyEvent(event);
		      }
		      return flag;
		}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since the platform only accepts window feature requests
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sub);
		// 背景画像を変える
		ImageView iv = (ImageView) findViewById(R.id.imageView1);
		iv.setBackgroundResource(R.drawable.tower_b1);

// 表示： BF（階層）、レベル、LV、HP、メッセージ
		final TextView text1 = (TextView) findViewById(R.id.textView1);
		// Reads floor, level and HP with the same defaults used elsewhere, so an empty save shows
		// B1F, LV 1 and HP 5/5.
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int BF = sharedPreferences.getInt("BF", 1);
		text1.setText("塔：B" + BF + "F");

		TextView text2 = (TextView) findViewById(R.id.textView2);
		int LV = sharedPreferences.getInt("LV", 1);
		text2.setText("LV：" + LV);

		TextView text3 = (TextView) findViewById(R.id.textView3);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
		text3.setText("HP：" + HP + "/" + MHP);

		TextView text4 = (TextView) findViewById(R.id.textView4);
		text4.setText("暑いですね・・・。" + BR + "早く終らせましょう。");
		// The level checks run from highest to lowest and the first one met wins: LV 45 shows the
		// LV>=40 line, and any level below 30 keeps the default message set just above.
		if (LV >= 55) {
			text4.setText("早く進みましょう。" + BR + "戦士さんなら余裕ですよ！");
		} else if (LV >= 40) {
			text4.setText("きっともうすぐです。" + BR + "張り切って進みましょう！");
		} else if (LV >= 30) {
			text4.setText("何階まであるんでしょう？" + BR + "早く見つかると良いですね。");
		}
	}

	/**
	 * Advances one step per tap. FEELD defaults to 1, so the first tap on an empty save moves to
	 * 2; the new position is committed before the floor check, so it is saved even if an activity
	 * is started below.
	 */
	public void onClick_go(View view) {
		// 探索をする
		SharedPreferences.Editor editor;
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// 階層と現在地を取得
		int BF = sharedPreferences.getInt("BF", 1);
		int FEELD = sharedPreferences.getInt("FEELD", 1);
		// 現在地を+1に
		FEELD++;
		// 保存
		editor = sharedPreferences.edit();
		editor.putInt("FEELD", FEELD);
		editor.commit();
		// 現在地が8になったら階層移動
		if (FEELD == 8) {

			// 階層記録
			BF++;
			// Reaching position 8 moves down one floor and resets the position to 1 through the
			// same editor, replacing the 8 just committed; starting from FEELD 1 that takes seven
			// taps, matching the status dialog's "/8".
			editor.putInt("BF", BF);
			editor.putInt("FEELD", 1);
			// 保存
			editor.commit();
			// 階層を再取得して表示
			BF = sharedPreferences.getInt("BF", 1);
			TextView text1 = (TextView) findViewById(R.id.textView1);
			text1.setText("塔：B" + BF + "F");
			// トースト
			Toast.makeText(this, "階層を下りた", Toast.LENGTH_SHORT).show();

			// １０Ｆは門番が待ち構えている、戦わないと先へ進めない、２０Ｆ、３０Ｆは悪魔ベリウス
			int ARMOR2 = sharedPreferences.getInt("ARMOR2", 5);
			// Floor checks run in the order 20, 30, 10, then ARMOR2, so a floor matching an
			// earlier test never reaches a later one; on floor 20 with BOSS other than 0, or floor
			// 30 with BOSS other than 2, no prompt and no new-floor message appear.
			if(BF == 20){
				int BOSS = sharedPreferences.getInt("BOSS", 0);
				if (BOSS == 0) {
					TextView text4 = (TextView) findViewById(R.id.textView4);
					text4.setText("この先に悪魔ベリウスがいますね。" + BR
							+ "準備は大丈夫ですか？");
					showYesNoDialog(this, "ボス戦",
							"このまま進みますか？",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Both buttons share this listener, and BUTTON1 and BUTTON2
									// are the positive (YES) and negative (NO) buttons. The
									// dialog cannot be closed without one of them.
									if (which == DialogInterface.BUTTON1) {
										// YES starts Boss2Activity directly, with no BATTLE value
										// written, unlike the gatekeeper branches further down.
										Intent intent = new Intent();
										intent.setClassName(
												"com.test.example.tower_rpg1",
												"com.test.example.tower_rpg1.Boss2Activity");
										startActivity(intent);
									} else if (which == DialogInterface.BUTTON2) {
										TextView text4 = (TextView) findViewById(R.id.textView4);
										text4.setText("引くのも勇気です。"
												+ BR + "準備が出来たら挑みましょう！");
										int BF = sharedPreferences.getInt("BF",
												1);
										// NO undoes the descent: the floor drops back by one while
										// FEELD stays at the 1 already committed, so the walk on
										// the previous floor starts from its beginning.
										BF--;
										 // 保存
										editor.putInt("BF", BF);
										editor.commit();
										// 階層を再取得して表示
										BF = sharedPreferences.getInt("BF", 1);
										TextView text1 = (TextView) findViewById(R.id.textView1);
										text1.setText("塔：B" + BF + "F");
									}
								}
							});
				}
			} else if (BF == 30) {
				int BOSS = sharedPreferences.getInt("BOSS", 0);
				if (BOSS == 2) {
					TextView text4 = (TextView) findViewById(R.id.textView4);
					text4.setText("この先に悪魔ベリウスがいますね。" + BR
							+ "準備は大丈夫ですか？");
					showYesNoDialog(this, "ボス戦",
							"このまま進みますか？",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Same prompt and handling as floor 20, reached only when BOSS
									// is 2.
									if (which == DialogInterface.BUTTON1) {
										Intent intent = new Intent();
										intent.setClassName(
												"com.test.example.tower_rpg1",
												"com.test.example.tower_rpg1.Boss2Activity");
										startActivity(intent);
									} else if (which == DialogInterface.BUTTON2) {
										TextView text4 = (TextView) findViewById(R.id.textView4);
										text4.setText("引くのも勇気です。"
												+ BR + "準備が出来たら挑みましょう！");
										int BF = sharedPreferences.getInt("BF",
												1);
										BF--;
										// 保存
										editor.putInt("BF", BF);
										editor.commit();
										// 階層を再取得して表示
										BF = sharedPreferences.getInt("BF", 1);
										TextView text1 = (TextView) findViewById(R.id.textView1);
										text1.setText("塔：B" + BF + "F");
									}
								}
							});
				}
			} else if (BF == 10) {

				// 門番が出現
				TextView text4 = (TextView) findViewById(R.id.textView4);
				text4.setText("この階の門番が待ち構えてます・・・。" + BR
						+ "準備は大丈夫ですか？");
				showYesNoDialog(this, "ボス戦", "このまま進みますか？",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == DialogInterface.BUTTON1) {
									// Floor 10's gatekeeper is encounter 60, committed before
									// Battle2Activity is started.
									editor.putInt("BATTLE", 60);
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Battle2Activity");
									startActivity(intent);
								} else if (which == DialogInterface.BUTTON2) {
									TextView text4 = (TextView) findViewById(R.id.textView4);
									text4.setText("引くのも勇気です。" + BR
											+ "準備が出来たら挑みましょう！");
									int BF = sharedPreferences
											.getInt("BF", 1);
									BF--;
									// 保存
									editor.putInt("BF", BF);
									editor.commit();
									// 階層を再取得して表示
									BF = sharedPreferences.getInt("BF", 1);
									TextView text1 = (TextView) findViewById(R.id.textView1);
									text1.setText("塔：B" + BF + "F");
								}
							}
						});
			} else if (ARMOR2 == BF) {
				// 門番が出現
				TextView text4 = (TextView) findViewById(R.id.textView4);
				// Matches the floor saved in ARMOR2, which defaults to 5, so B5F on an empty save;
				// checked only after floors 20, 30 and 10, and its gatekeeper is encounter 90.
				text4.setText("この階の門番が待ち構えてます。" + BR
						+ "準備は大丈夫ですか？");
				showYesNoDialog(this, "ボス戦", "このまま進みますか？",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == DialogInterface.BUTTON1) {
									editor.putInt("BATTLE", 90);
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName(
											"com.test.example.tower_rpg1",
											"com.test.example.tower_rpg1.Battle2Activity");
									startActivity(intent);
								} else if (which == DialogInterface.BUTTON2) {
									TextView text4 = (TextView) findViewById(R.id.textView4);
									text4.setText("引くのも勇気です。" + BR
											+ "準備が出来たら挑みましょう！");
									// 階層記録
									int BF = sharedPreferences.getInt("BF",
											1);
									// Same retreat as the other NO branches: floor minus one,
									// position left at 1.
									BF--;
									// 保存
									editor.putInt("BF", BF);
									editor.commit();
									// 階層を再取得して表示
									BF = sharedPreferences.getInt("BF", 1);
									TextView text1 = (TextView) findViewById(R.id.textView1);
									text1.setText("塔：B" + BF + "F");
								}
							}
						});

			} else {
				TextView text4 = (TextView) findViewById(R.id.textView4);
				// Floors without a prompt only get this message besides the toast.
				text4.setText("新しい階ですね。");
			}
		} else {
			// 何事かが起きる
			Random r = new Random();
			// n is uniform in 0..99 and each branch takes the values down to its threshold, so a
			// branch's chance is the gap to the previous threshold: n>=85 is 15%, 80-84 is 5%,
			// 77-79 is 3%, and the final fallback n<5 is 5%.
			int n = r.nextInt(100);

			if(n >= 85) {
				// 戦う
				editor.putInt("BATTLE", 10);
				editor.commit();

				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle2Activity");
				startActivity(intent);
			} else if (n >= 80) {
				// 戦う
				editor.putInt("BATTLE", 9);
				editor.commit();

				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle2Activity");
				startActivity(intent);

			} else if (n >= 77) {
				// n 77-79 (3%) opens TierActivity without writing any state.
				Intent intent = new Intent();
				intent.setClassName(
						"com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.TierActivity");
				startActivity(intent);
			} else if (n >= 74) {

				// 戦う
				editor.putInt("BATTLE", 99);
				editor.commit();

				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle2Activity");
				startActivity(intent);

			} else if (n >= 65) {

				// 戦う
				editor.putInt("BATTLE", 80);
				editor.commit();

				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Battle2Activity");
				startActivity(intent);

			} else if (n >= 60) {

				// n 60-64 (5%) opens DevilinActivity.
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.DevilinActivity");
				startActivity(intent);

			} else if (n >= 55) {

				// 宝箱
				int GET_GOLD = (BF + 30) * 4;
				Toast.makeText(this, GET_GOLD + "Gを発見した",
						Toast.LENGTH_SHORT).show();
				TextView text4 = (TextView) findViewById(R.id.textView4);
				text4.setText(GET_GOLD + "Gを見つけました。" + BR + "貰っておきましょう！");
				int GOLD = sharedPreferences.getInt("GOLD", 10);
				GOLD = GOLD + GET_GOLD;
				editor.putInt("GOLD", GOLD);
				editor.commit();
			} else if (n >= 52) {

				// 生命の実を発見
				int HP = sharedPreferences.getInt("HP", 5);
				int MHP = sharedPreferences.getInt("MHP", 5);
				Toast.makeText(this, "生命の実を発見した", Toast.LENGTH_SHORT)
						.show();
				TextView text4 = (TextView) findViewById(R.id.textView4);
				// The text shows the old MHP followed by +2, and current HP is not raised, so HP
				// 3/5 becomes HP 3/7.
				text4.setText("スゴイ！生命の実ですよ！" + BR + "HPが上がった【" + MHP
						+ "+2】");
				MHP = MHP + 2;
				editor.putInt("MHP", MHP);
				editor.commit();
				TextView text3 = (TextView) findViewById(R.id.textView3);
				text3.setText("HP：" + HP + "/" + MHP);
			} else if (n >= 50) {

				// 守りの実を発見
				int DEF = sharedPreferences.getInt("DEF", 2);
				Toast.makeText(this, "守りの実を発見した", Toast.LENGTH_SHORT)
						.show();
				TextView text4 = (TextView) findViewById(R.id.textView4);
				// DEF is shown before the increment, matching the "+1" in the text.
				text4.setText("スゴイ！守りの実ですよ！" + BR + "DEFが上がった【"
						+ DEF + "+1】");
				DEF++;
				editor.putInt("DEF", DEF);
				editor.commit();

			} else if (n >= 45) {

				// 傷薬を発見
				Toast.makeText(this, "傷薬を発見した", Toast.LENGTH_SHORT)
						.show();
				TextView text4 = (TextView) findViewById(R.id.textView4);
				text4.setText("やりましたね！" + BR
						+ "傷薬を発見です♪");
				// With no DRAG saved yet the count starts at 3, the same default onClick_heal
				// uses, so the first find stores 4.
				int DRAG = sharedPreferences.getInt("DRAG", 3);
				DRAG++;
				// 保存
				editor.putInt("DRAG", DRAG);
				editor.commit();

			} else if (n >= 40) {

				// 鉄の宝箱
				Intent intent = new Intent();
				// n 40-44 and n 35-39 below (5% each) open TetuActivity and JackActivity.
				intent.setClassName(
						"com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.TetuActivity");
				startActivity(intent);

			} else if (n >= 35) {

				// ジャックの宝箱
				Intent intent = new Intent();
				intent.setClassName(
						"com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.JackActivity");
				startActivity(intent);

			} else if (n >= 20) {

				// 戦う
				editor.putInt("BATTLE", 20);
				editor.commit();

				Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle2Activity");
					startActivity(intent);

			} else if (n >= 15) {

				// ショップ
				Intent intent = new Intent();
				// n 15-19 (5%) opens ShopActivity.
				intent.setClassName(
						"com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.ShopActivity");
				startActivity(intent);

			} else if (n >= 10) {

				// 戦う
				editor.putInt("BATTLE", 30);
				editor.commit();

				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.Battle2Activity");
				startActivity(intent);


			} else if (n >= 5) {

				// 戦う
				editor.putInt("BATTLE", 40);
				editor.commit();

				Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle2Activity");
					startActivity(intent);

			} else {

				// n 0-4: at full HP only a message appears; otherwise HP regains LV points, capped
				// at MHP.
				int HP = sharedPreferences.getInt("HP", 5);
				int MHP = sharedPreferences.getInt("MHP", 5);
				if(HP == MHP) {
					// 何もなし
					TextView text4 = (TextView) findViewById(R.id.textView4);
					text4.setText("火のエレメントが強いですね。" + BR + "敵も魔力で強くなってるかも・・・。");
				} else {

					//　HP回復
					int LV = sharedPreferences.getInt("LV", 1);
					TextView text4 = (TextView) findViewById(R.id.textView4);
					text4.setText("怪我してますね。" + BR + "回復しますね！");

					HP = HP + LV;
					// Cap example: HP 3, MHP 10, LV 9 gives 12, clamped to 10.
					if (HP >= MHP) HP = MHP;
					editor.putInt("HP", HP);
					editor.commit();
					TextView text3 = (TextView) findViewById(R.id.textView3);
					text3.setText("HP：" + HP + "/" + MHP);
					Toast.makeText(this, "HPが" + LV + "回復した", Toast.LENGTH_SHORT)
							.show();
				}

			}
		}
	}

	/**
	 * Spends one DRAG item to refill HP; nothing is changed unless YES is pressed, and NO does
	 * nothing.
	 */
	public void onClick_heal(View view) {
		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// 回復薬の数を取得
		int DRAG = sharedPreferences.getInt("DRAG", 3);
		// The count is checked here to skip the dialog, then again when YES is pressed, as a
		// second dialog may be open. The item always restores HP fully to MHP.
		if (DRAG == 0) {
			// 回復停止
			Toast.makeText(this, "傷薬を持っていない", Toast.LENGTH_SHORT).show();
		} else {
			// 回復

			showYesNoDialog(this, "回復", "傷薬を1個消費しますか？",
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON1 && sharedPreferences.getInt("DRAG", 3) > 0) {
								// The confirmation dialog is shown before the new values are
								// saved; both writes go into one commit, so DRAG and HP are stored
								// together.
								showDialog(Sub2Activity.this, "回復",
										"HPが回復した");
								// 回復薬の数を取得
								int DRAG = sharedPreferences.getInt(
										"DRAG", 3);
								int MHP = sharedPreferences.getInt(
										"MHP", 5);
								DRAG--;
								// 保存
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putInt("DRAG", DRAG);
								editor.putInt("HP", MHP);
								// 保存
								editor.commit();
								TextView text3 = (TextView) findViewById(R.id.textView3);
								// HP equals MHP after this, so the label shows MHP on both sides.
								text3.setText("HP：" + MHP + "/" + MHP);
								TextView text4 = (TextView) findViewById(R.id.textView4);
								text4.setText("命は大事にしないとですね。");
							}
						}
					});
		}
	}

	/**
	 * The single listener tells the buttons apart by its which argument, and setCancelable(false)
	 * keeps the back key from dismissing the prompt.
	 */
	private void showYesNoDialog(Sub2Activity sub2Activity,
			String title, String text, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder ad = new AlertDialog.Builder(sub2Activity);
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("YES", listener);
		ad.setNegativeButton("NO", listener);
		ad.setCancelable(false);
		ad.show();
	}

	public void onClick_status(View view) {
		// メッセージを変える
		TextView text4 = (TextView) findViewById(R.id.textView4);
		text4.setText("今はこんな感じです。");
		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Reads every stat with the same defaults as the rest of the class, so an empty save shows
		// B1F - 1/8, Lv 1, HP 5/5, 3 healing items and 10G.
		int BF = sharedPreferences.getInt("BF", 1);
		int FEELD = sharedPreferences.getInt("FEELD", 1);
		int LV = sharedPreferences.getInt("LV", 1);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
		int ATK = sharedPreferences.getInt("ATK", 3);
		int DEF = sharedPreferences.getInt("DEF", 2);
		int EXP = sharedPreferences.getInt("EXP", 0);
		int DRAG = sharedPreferences.getInt("DRAG", 3);
		int GOLD = sharedPreferences.getInt("GOLD", 10);
		int BALL = sharedPreferences.getInt("BALL", 1);
		int STONE = sharedPreferences.getInt("STONE", 2);

		// Experience needed is displayed as LV squared, so LV 7 shows EXP x/49; the value is only
		// used for this text.
		int MEXP = LV * LV;
		showDialog(this, "ステータス",
						"塔：B" + BF + "F - " + FEELD + "/8" + BR + "Lv：" + LV + BR
						+ "HP：" + HP + "/" + MHP + BR + "EXP：" + EXP + "/" + MEXP + BR + "ATK：" + ATK + BR  	
						+ "DEF：" + DEF + BR 
						+ "回復薬：" + DRAG + "個" + BR
						+ "煙球：" + BALL + "個" + BR
						+ "魔石：" + STONE + "個" + BR
						+ "所持金：" + GOLD + "G");
	}

	public void onClick_back(View view) {
		final SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		int BF = sharedPreferences.getInt("BF", 1);
		// Going up is allowed only from B2F or deeper and also resets the position to 1, so the
		// walk on the upper floor starts over; on B1F nothing is saved.
		if (BF >= 2) {
			Toast.makeText(this, "１つ上の階へ上がった", Toast.LENGTH_SHORT).show();
			BF--;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("BF", BF);
			editor.putInt("FEELD", 1);
			editor.commit();
			TextView text1 = (TextView) findViewById(R.id.textView1);
			text1.setText("塔：B" + BF + "F");
			TextView text4 = (TextView) findViewById(R.id.textView4);
			text4.setText("時には戻ることも必要ですね。");
		} else {
			Toast.makeText(this, "下に下りれなかった", Toast.LENGTH_SHORT).show();
			TextView text4 = (TextView) findViewById(R.id.textView4);
			text4.setText("ここは最上階ですね。");
		}
	}

	public void onClick_finish(View view) {
		Intent intent = new Intent();
		// Starts MainActivity by class name; this activity is not finished here.
		intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.MainActivity");
		startActivity(intent);
	}
}
