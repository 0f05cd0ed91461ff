/*
 * Runs one tower-floor screen of a game and keeps all its state in the default SharedPreferences,
 * where keys such as F2 (floor), FEELD (step), HP, MHP, LV, DRAG and GOLD are shared with the
 * other screens it starts. onCreate fills the header text views from those keys and picks a random
 * guide line. Each button handler re-reads the keys it needs, changes them through an editor and
 * commits before it updates the views or starts another activity, so that screen reads values
 * already written. onClick_go is the main loop: it counts steps, climbs a floor every eighth step
 * with an optional boss prompt, and otherwise rolls for an encounter.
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

public class Sub3Activity extends Activity {
	
	/**
	 * Platform line separator, used to break every two-line guide message into two rows.
	 */
	private static final String BR = System.getProperty("line.separator");
	
	/**
	 * Shows an information dialog whose OK button has a null listener, so pressing it only
	 * dismisses the dialog.
	 */
	private void showDialog(Sub3Activity sub3Activity, String title, String text) {
		// Dialog
		AlertDialog.Builder ad = new AlertDialog.Builder(sub3Activity);
		// Title/Message/Button
		ad.setTitle(title);
		ad.setMessage(text);
		ad.setPositiveButton("OK", null);
		// 表示
		ad.show();
	}
	
	/**
	 * The back key's ACTION_DOWN event is consumed here and never reaches the default handler; it
	 * goes to the AppClient ad area instead, which receives the content root view. Every other
	 * event, including the back key's ACTION_UP, takes the normal path.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {

		// True means handled; it stays true only in the back-key branch.
		boolean ret = true;

		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// AppClientクラスのシングルトンインスタンス取得
			AppClient ac = AppClient.getInstance(this);
			// バックボタン処理によるアプリ終了時の広告エリア表示制御
			ViewGroup contentRoot = (ViewGroup)findViewById(android.R.id.content);
			// The ad library gets the activity's content root so it can place its area over the
			// current layout.
			ac.callBackBtnAdArea(contentRoot);
		} else {
			// ほかのキーイベントは通常通りの処理
			ret = super.dispatchKeyEvent(event);
		}

		return ret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, because the platform rejects window
		// features once content is added.
		super.onCreate(savedInstanceState);
		
		//タイトルバーを消去する
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
	    setContentView(R.layout.sub);
	    
	    ImageView imgView1 = (ImageView) findViewById(R.id.imageView1);
	    // The tower image is set as the background, so the guide image set later with
	    // setImageResource draws on top of it.
	    imgView1.setBackgroundResource(R.drawable.tower4);
	    
	    //TextViewの文字を設定する
	    TextView textSetting = (TextView) findViewById(R.id.textView1);
	    //Preferenceからセーブデータをよみとる
	    SharedPreferences sharedPreferences =
	    		PreferenceManager.getDefaultSharedPreferences(this);
	    // Defaults (floor 1, LV 1, HP 5/5) apply when no save exists yet and must match the
	    // defaults the other handlers use for the same keys.
	    int F2 = sharedPreferences.getInt("F2", 1);
		textSetting.setText("塔:" + F2 + "F");
		
		TextView textSetting2 = (TextView) findViewById(R.id.textView2);
	    int LV = sharedPreferences.getInt("LV", 1);
	    textSetting2.setText("LV:" + LV);
	    
	    TextView textSetting3 = (TextView) findViewById(R.id.textView3);
	    int HP = sharedPreferences.getInt("HP", 5);
	    int MHP = sharedPreferences.getInt("MHP", 5);
	    // Shows current over maximum HP, e.g. "HP:3/5".
	    textSetting3.setText("HP:" + HP + "/" + MHP);
	    
	    TextView textSetting4 = (TextView) findViewById(R.id.textView4);
	    //乱数生成
		Random r = new Random();
		
		//乱数を生成
		int n = r.nextInt(7);
		
		//その2が攻略された設定の場合
		int TIER_SP = sharedPreferences.getInt("TIER_SP", 0);
	    // A TIER_SP value of 2 swaps in the second guide image and a different set of lines. Both
	    // sets are indexed by n, which nextInt(7) keeps in 0..6, so exactly one line is always
	    // chosen.
	    if (TIER_SP == 2) {
	    	imgView1.setImageResource(R.drawable.guide2);
	    	if (n == 0) {
		    	textSetting4.setText("ふふふ･･･。" + BR + "とても楽しいですね!");
		    }else if (n == 1) {
		    	textSetting4.setText("戦士さん･･･。" + BR + "また強くなりましたか?");
		    }else if (n == 2) {
		    	textSetting4.setText("戦士さんって大きいですね。" + BR + "え?私が小さいんですか?");
		    }else if (n == 3) {
		    	textSetting4.setText("もう少しまって下さい･･･。" + BR + "今よりもっと成長しますので!");
		    }else if (n == 4) {
		    	textSetting4.setText("痛い所は無いですか?" + BR + "しっかりサポートしますよ!");
		    }else if (n == 5) {
		    	textSetting4.setText("あれ何でしょうか?" + BR + "ちょっと見に行きましょう!");
		    }else if (n == 6) {
		    	textSetting4.setText("デビリンさん･･･。" + BR + "強力なライバルです･･･。");
		    }
	    }else {
	    	if (n == 0) {
		    	textSetting4.setText("どこまでも付いて行きます！" + BR + "限界なんてありませんから！");
		    }else if (n == 1) {
		    	textSetting4.setText("気づいてますか？" + BR + "戦士さんは人の域を超えてますよ。");
		    }else if (n == 2) {
		    	textSetting4.setText("ここの妖精は強いでしょう？" + BR + "女王様の魔力のお陰なんですよ。");
		    }else if (n == 3) {
		    	textSetting4.setText("戦士さんはスゴイですね。" + BR + "騎士の称号も夢じゃないです！");
		    }else if (n == 4) {
		    	textSetting4.setText("ここの妖精は強いでしょう？" + BR + "女王様の魔力のお陰なんですよ。");
		    }else if (n == 5) {
		    	textSetting4.setText("どうですか？" + BR + "まだまだ余裕ですよね？");
		    }else if (n == 6) {
		    	textSetting4.setText("戦士さん強くなりましたね。" + BR + "もしかしたら・・・。");
		    }
	    }
	}
	

	//進むボタン
	public void onClick_go(View view) {
	    SharedPreferences sharedPreferences =
		    		PreferenceManager.getDefaultSharedPreferences(this);
	    // Step counter FEELD runs from 1 to 7 on a floor; the increment below is committed at
	    // once, so a step is kept even if an activity is started afterwards.
	    int F2 = sharedPreferences.getInt("F2", 1);
	    int FEELD = sharedPreferences.getInt("FEELD", 1);
	    FEELD++;
	    
	    //設定変更用
	    SharedPreferences.Editor editor = sharedPreferences.edit();
	    editor.putInt("FEELD", FEELD);
	    editor.commit();

	    // Reaching 8 completes the floor: F2 goes up and FEELD resets to 1. For example, F2=4 and
	    // FEELD=7 become F2=5 and FEELD=1. Any other value takes the random-encounter branch
	    // instead.
	    if (FEELD == 8) {
		    F2++;
			//設定変更
			editor.putInt("F2", F2);
			editor.putInt("FEELD", 1);
			editor.commit();
			// Re-reading after commit makes the label show the stored value rather than the local
			// copy.
			F2 = sharedPreferences.getInt("F2", 1);
			
			//TextViewの文字を設定する
		    TextView textSetting = (TextView) findViewById(R.id.textView1);
			textSetting.setText("塔:" + F2 + "F");

			Toast.makeText(this, "階層を上がった", Toast.LENGTH_SHORT).show();

			//Preferenceからセーブデータをよみとる
			int ARMOR3 = sharedPreferences.getInt("ARMOR3", 5);
			// Boss floors come from saved keys with defaults 5, 10 and 50. They are checked in the
			// order KING, DORAGON, ARMOR3, so if stored values coincide, the first match wins.
			int DORAGON = sharedPreferences.getInt("DORAGON", 10);
			int KING = sharedPreferences.getInt("KING", 50);
			if (KING == F2) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("この先に女王様がいますね。" + BR + "準備は大丈夫ですか？");
				
				// The step is already saved before this prompt, and the dialog cannot be dismissed
				// without YES or NO, so one of the two branches below always runs.
				showYesNoDialog(this, "ボス戦", "このまま進みますか？",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// YES starts KingActivity directly, without writing a BATTLE value
								// as the other two bosses do.
								if(which == DialogInterface.BUTTON_POSITIVE)
								{
									Intent intent = new Intent();
									intent.setClassName("com.test.example.tower_rpg1",
										          "com.test.example.tower_rpg1.KingActivity");
									startActivity (intent);
								}
								else if(which == DialogInterface.BUTTON_NEGATIVE)
								{
									TextView textSetting4 = (TextView) findViewById(R.id.textView4);
									textSetting4.setText("引くのも勇気です。" + BR + "準備が出来たら挑みましょう！");
									
									//Preferenceからセーブデータをよみとる
									int F2 = sharedPreferences.getInt("F2", 1);
									
									// Declining undoes the climb by lowering F2 again, while FEELD
									// stays reset to 1. For example, arriving at 50 and pressing
									// NO leaves the player at floor 49, step 1, and the next
									// floor-up returns to 50 and asks again.
									F2--;
									//設定変更
									editor.putInt("F2", F2);
									editor.commit();
								    F2 = sharedPreferences.getInt("F2", 1);
								    
								    //TextViewの文字を設定する
								    TextView textSetting = (TextView) findViewById(R.id.textView1);
									textSetting.setText("塔:" + F2 + "F");
								}
							}
						});
			}else if (DORAGON == F2) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("この先にドラゴンがいますね。" + BR + "準備は大丈夫ですか？");

				showYesNoDialog(this, "ボス戦", "このまま進みますか？",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(which == DialogInterface.BUTTON_POSITIVE)
								{
									// Writes the encounter value under BATTLE and commits it
									// before Battle3Activity starts, so it is stored by the time
									// that screen opens.
									editor.putInt("BATTLE", 500);
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName("com.test.example.tower_rpg1",
										          "com.test.example.tower_rpg1.Battle3Activity");
									startActivity (intent);
								}
								else if(which == DialogInterface.BUTTON_NEGATIVE)
								{
									TextView textSetting4 = (TextView) findViewById(R.id.textView4);
									textSetting4.setText("引くのも勇気です。" + BR + "準備が出来たら挑みましょう！");
									
									//Preferenceからセーブデータをよみとる
									int F2 = sharedPreferences.getInt("F2", 1);
									
									// Same retreat as the king prompt: one floor back down, FEELD
									// left at 1.
									F2--;
									//設定変更
									editor.putInt("F2", F2);
									editor.commit();
								    F2 = sharedPreferences.getInt("F2", 1);
								    
								    //TextViewの文字を設定する
								    TextView textSetting = (TextView) findViewById(R.id.textView1);
									textSetting.setText("塔:" + F2 + "F");
								}
							}
						});
			}else if (ARMOR3 == F2) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("この階の門番が待ち構えてます。" + BR + "準備は大丈夫ですか？");

				showYesNoDialog(this, "ボス戦", "このまま進みますか？",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(which == DialogInterface.BUTTON_POSITIVE)
								{
									// The gatekeeper uses the same Battle3Activity screen as the
									// dragon and differs only in the BATTLE value written.
									editor.putInt("BATTLE", 900);
									editor.commit();
									Intent intent = new Intent();
									intent.setClassName("com.test.example.tower_rpg1",
										          "com.test.example.tower_rpg1.Battle3Activity");
									startActivity (intent);
								}
								else if(which == DialogInterface.BUTTON_NEGATIVE)
								{
									TextView textSetting4 = (TextView) findViewById(R.id.textView4);
									textSetting4.setText("引くのも勇気です。" + BR + "準備が出来たら挑みましょう！");
									
									//Preferenceからセーブデータをよみとる
									int F2 = sharedPreferences.getInt("F2", 1);
									
									// Retreat again lowers only F2.
									F2--;
									//設定変更
									editor.putInt("F2", F2);
									editor.commit();
								    F2 = sharedPreferences.getInt("F2", 1);
								    
								    //TextViewの文字を設定する
								    TextView textSetting = (TextView) findViewById(R.id.textView1);
									textSetting.setText("塔:" + F2 + "F");
								}
							}
						});
			}else {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				// Reached when the new floor matches no boss key.
				textSetting4.setText("新しい階ですね。");
			}
			
		}else {
		
		    // Read once here; it changes the n 50..54 outcome and the heal amount in the n 0..4
		    // branch.
		    int TIER_SP = sharedPreferences.getInt("TIER_SP", 0);
		    
			//乱数生成
			Random r = new Random();

			//乱数を生成
			int n = r.nextInt(100);
			
		    // n is in 0..99 and the branches are tested from the top down, so each threshold
		    // covers the values up to the previous one. The widths are 15 (BATTLE 100), 5
		    // HeloActivity, 2 TierActivity, 5 (910), 8 (800), 10 JackActivity, 5 gold or 2600, 5
		    // fruit, 5 potion, 5 (400), 5 AnnaActivity, 3 (310), 12 (200), 5 Shop2Activity, 5
		    // (300) and 5 heal. These add up to 100 percent.
		    if (n >= 85) {
		    	editor.putInt("BATTLE", 100);
		    	editor.commit();
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.Battle3Activity");
				startActivity (intent);
			} else if (n >= 80) {
		    	// Screens started without a BATTLE write, such as this one, Tier, Jack, Anna and
		    	// Shop2, leave whatever BATTLE value is already stored untouched.
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.HeloActivity");
				startActivity (intent);
			} else if (n >= 78) {
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.TierActivity");
				startActivity (intent);
			} else if (n >= 73) {
		    	editor.putInt("BATTLE", 910);
		    	editor.commit();
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.Battle3Activity");
				startActivity (intent);
			} else if (n >= 65) {
		    	editor.putInt("BATTLE", 800);
		    	editor.commit();
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.Battle3Activity");
				startActivity (intent);
			} else if (n >= 55) {
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.JackActivity");
				startActivity (intent);
			} else if (n >= 50) {
				// With TIER_SP 2 this slot becomes a battle; otherwise it gives gold.
				if (TIER_SP == 2) {
			    	editor.putInt("BATTLE", 2600);
			    	editor.commit();
			    	Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1",
						          "com.test.example.tower_rpg1.Battle3Activity");
					startActivity (intent);
				}else {
					// Gold scales with the floor. For example, F2=3 gives (3+50)*4 = 212G, added
					// to GOLD, which defaults to 10.
					int GET_GOLD = (F2+50) * 4;
					Toast.makeText(this, String.valueOf(GET_GOLD) + "Gを発見した", Toast.LENGTH_SHORT).show();
					TextView textSetting4 = (TextView) findViewById(R.id.textView4);
					textSetting4.setText(String.valueOf(GET_GOLD) + "Gを見つけました。" + BR + "貰っておきましょう！");
					//プレイヤーのお金に足す
					int GOLD = sharedPreferences.getInt("GOLD", 10);
					GOLD = GOLD + GET_GOLD;
					editor.putInt("GOLD", GOLD);
					editor.commit();
				}
			} else if (n >= 45) {
				//HP/MHP/ATK/DEFを取得
				int HP = sharedPreferences.getInt("HP", 5);
				int MHP = sharedPreferences.getInt("MHP", 5);
				int ATK = sharedPreferences.getInt("ATK", 3);
				int DEF = sharedPreferences.getInt("DEF", 2);
				Toast.makeText(this, "魂の実を発見した", Toast.LENGTH_SHORT).show();
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("スゴイ！魂の実ですよ！" + BR + "【HP+2/DATK+1/DEF+1】");
				//HP/MHP/ATK/DEFを変更
				editor.putInt("HP", HP + 2);
				editor.putInt("MHP", MHP + 2);
				editor.putInt("ATK", ATK + 1);
				editor.putInt("DEF", DEF + 1);
				editor.commit();
				
				//TextViewの文字を設定する
			    TextView textSetting3 = (TextView) findViewById(R.id.textView3);
				// The label is built from the local sums instead of re-reading the preferences,
				// which matches what was just committed.
				textSetting3.setText("HP:" + (HP + 2) + "/" + (MHP + 2));
			} else if (n >= 40) {
				Toast.makeText(this, "傷薬を発見した", Toast.LENGTH_SHORT).show();
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("やりましたね！" + BR + "傷薬を発見です♪");
				
				int DRAG = sharedPreferences.getInt("DRAG", 3);
				// The potion count defaults to 3 when unsaved, so the first find stores 4.
				DRAG++;
				editor.putInt("DRAG", DRAG);
				editor.commit();
			} else if (n >= 35) {
		    	editor.putInt("BATTLE", 400);
		    	editor.commit();
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.Battle3Activity");
				startActivity (intent);
			} else if (n >= 30) {
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.AnnaActivity");
				startActivity (intent);
			} else if (n >= 27) {
		    	editor.putInt("BATTLE", 310);
		    	editor.commit();
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.Battle3Activity");
				startActivity (intent);
			} else if (n >= 15) {
		    	editor.putInt("BATTLE", 200);
		    	editor.commit();
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.Battle3Activity");
				startActivity (intent);
			} else if (n >= 10) {
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.Shop2Activity");
				startActivity (intent);
			} else if (n >= 5) {
		    	editor.putInt("BATTLE", 300);
		    	editor.commit();
		    	Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
					          "com.test.example.tower_rpg1.Battle3Activity");
				startActivity (intent);
			} else {
				//HP/MHP/LVを取得
				int HP = sharedPreferences.getInt("HP", 5);
				int MHP = sharedPreferences.getInt("MHP", 5);
				// At full HP only a message is shown and nothing is written.
				if (HP == MHP) {
					TextView textSetting4 = (TextView) findViewById(R.id.textView4);
					textSetting4.setText("周囲の魔力を感じませんか？" + BR + "少しずつ強くなってますよ♪");
				}else {
					int LV = sharedPreferences.getInt("LV", 1);
					TextView textSetting4 = (TextView) findViewById(R.id.textView4);
					textSetting4.setText("怪我してますね。" + BR + "回復しますね！");
					if (TIER_SP == 2) {
						// Heals LV*5 (or LV*2 below) and caps at MHP. For example, with LV 3, HP
						// 10 and MHP 12 outside TIER_SP 2, 10+6=16 is capped to 12. The toast
						// still reports LV*2 (6), not the 2 actually gained.
						HP = HP + (LV * 5);
						if (HP >= MHP) {
							HP = MHP;
						}
						
						//HPを変更
						editor.putInt("HP", HP);
						editor.commit();
						
						//TextViewの文字を設定する
					    TextView textSetting3 = (TextView) findViewById(R.id.textView3);
						textSetting3.setText("HP:" + HP + "/" + MHP);
						
						Toast.makeText(this, "HPが" + LV*5 + "回復した", Toast.LENGTH_SHORT).show();
					}else {
						HP = HP + (LV * 2);
						if (HP >= MHP) {
							HP = MHP;
						}
						
						//HPを変更
						editor.putInt("HP", HP);
						editor.commit();
						
						//TextViewの文字を設定する
					    TextView textSetting3 = (TextView) findViewById(R.id.textView3);
						textSetting3.setText("HP:" + HP + "/" + MHP);
						
						Toast.makeText(this, "HPが" + LV*2 + "回復した", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
		
	}
	
	//回復ボタン
	public void onClick_heal(View view) {
	    SharedPreferences sharedPreferences =
	    		PreferenceManager.getDefaultSharedPreferences(this);
	    // Zero potions ends here with a toast and no dialog.
	    int DRAG = sharedPreferences.getInt("DRAG", 3);
	    if (DRAG == 0) {
	    	Toast.makeText(this, "傷薬を持っていない", Toast.LENGTH_SHORT).show();
	    }else {
	    	showYesNoDialog(this, "回復", "傷薬を1個消費しますか？",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The count is read again at click time, so the committed value at
							// that moment decides whether a potion is used.
							if(which == DialogInterface.BUTTON_POSITIVE && sharedPreferences.getInt("DRAG", 3) > 0)
							{
								//メッセージを表示
								showDialog(
											Sub3Activity.this, "回復", "HPが回復した");
								//Preferenceからセーブデータをよみとる
								int DRAG = sharedPreferences.getInt("DRAG", 3);
								//Preferenceからセーブデータをよみとる
								int MHP = sharedPreferences.getInt("MHP", 5);
								//傷薬を減らす
								DRAG--;
								//設定変更
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putInt("DRAG", DRAG);
								// A potion restores HP fully to MHP instead of adding a fixed
								// amount, and the count drops by one in the same commit.
								editor.putInt("HP", MHP);
								editor.commit();
								
								//TextViewの文字を設定する
							    TextView textSetting3 = (TextView) findViewById(R.id.textView3);
								// The label is written as MHP/MHP because HP was just set equal to
								// MHP.
								textSetting3.setText("HP:" + MHP + "/" + MHP);
								
								TextView textSetting4 = (TextView) findViewById(R.id.textView4);
								textSetting4.setText("命は大事にしないとですね。");
							}
						}
					});
	    }
	}
	
	/**
	 * Both buttons get the same listener, and callers branch on DialogInterface.BUTTON_POSITIVE
	 * and BUTTON_NEGATIVE. It cannot be cancelled without a button.
	 */
	private void showYesNoDialog(Sub3Activity sub3Activity, String title, String text, DialogInterface.OnClickListener listener){
		AlertDialog.Builder ad = new AlertDialog.Builder(sub3Activity);
		ad.setTitle(title);
		ad.setMessage(text);
		
		// YES/NO両方のボタンに引数のリスナーを登録
		ad.setPositiveButton("YES", listener);
		ad.setNegativeButton("NO", listener);
		ad.setCancelable(false);
		ad.show();
	}
	
	//ステータスボタン
	public void onClick_status(View view) {
		TextView textSetting4 = (TextView) findViewById(R.id.textView4);
		textSetting4.setText("今はこんな感じです。");
		SharedPreferences sharedPreferences =
	    		PreferenceManager.getDefaultSharedPreferences(this);
		// Every value uses the same default as the other handlers, so a fresh save shows floor 1,
		// step 1, LV 1, HP 5/5 and so on.
		int F2 = sharedPreferences.getInt("F2", 1);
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
		// The EXP shown as needed is the level squared. For example, LV 4 shows EXP x/16.
		int MEXP = LV * LV;
		//メッセージを表示
		showDialog(
					Sub3Activity.this, "ステータス", "塔：" + F2 + "F - " + FEELD + "/" + 8 + BR
							+ "Lv：" + LV + BR + "HP：" + HP + "/" + MHP + BR
							+ "EXP：" + EXP + "/" + MEXP + BR + "ATK："
							+ ATK + BR + "DEF：" + DEF + BR + "回復薬：" + DRAG + "個" + BR
							+ "煙球：" + BALL + "個" + BR + "魔石：" + STONE + "個" + BR + "所持金：" + GOLD + "G");
	}
	
	//戻るボタン
	public void onClick_back(View view) {
		//Preferenceからセーブデータをよみとる
		SharedPreferences sharedPreferences =
	    		PreferenceManager.getDefaultSharedPreferences(this);
		int F2 = sharedPreferences.getInt("F2", 1);
		// Floor 1 is the lowest; going down from any higher floor also resets FEELD to 1, so the
		// step count starts over on the lower floor.
		if (F2 >= 2) {
			Toast.makeText(this, "１つ下の階へ下がった", Toast.LENGTH_SHORT).show();
			
			// For example, F2=6 with FEELD=5 becomes F2=5 and FEELD=1.
			F2--;
			//設定変更
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("F2", F2);
			editor.putInt("FEELD", 1);
			editor.commit();
			
			//TextViewの文字を設定する
		    TextView textSetting = (TextView) findViewById(R.id.textView1);
			textSetting.setText("塔:" + F2 + "F");
				
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("時には戻ることも必要ですね。");
		}else {
			Toast.makeText(this, "下に下りれなかった", Toast.LENGTH_SHORT).show();
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("ここは最下層ですね。");
		}
	}
	
	//終了ボタン
	public void onClick_finish(View view) {
		// Starts MainActivity by explicit package and class name without calling finish, so this
		// activity stays on the back stack below it.
		Intent intent = new Intent();
		intent.setClassName("com.test.example.tower_rpg1",
			          "com.test.example.tower_rpg1.MainActivity");
		startActivity (intent);
	}
}
