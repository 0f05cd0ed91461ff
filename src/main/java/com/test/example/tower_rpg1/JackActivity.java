/*
 * Runs a fruit shop in the tower. onCreate reads the player's progress from the default
 * SharedPreferences to choose the background and floor label, and shows level and gold. Three buy
 * handlers each charge LV * 25 gold and, after a YES/NO confirmation, add a random amount to ATK,
 * DEF or HP and commit it. The end handler asks for confirmation and opens one of four activities,
 * chosen with the same flag priority that onCreate uses. Both dialog helpers build AlertDialogs on
 * this activity.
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

public class JackActivity extends Activity {
	
	/**
	 * Platform line separator, inserted between the two lines of a shop message.
	 */
	private static final String BR = System.getProperty("line.separator");	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //タイトルを非表示
		setContentView(R.layout.jack);   //レイアウトファイルとの関連付け
		//SharedPreferences…端末のメモリ（ローカル領域）に保存したプロパティを取得するAPI
		SharedPreferences sharedPreferences
		= PreferenceManager.getDefaultSharedPreferences(this);
		ImageView imgView1 = (ImageView)findViewById(R.id.imageView1); 
		imgView1.setImageResource(R.drawable.jack);
		
		//他の地形の継続の為のフラグ取得
		int BF_FLG = sharedPreferences.getInt("BF_FLG", 0);
		int KEY = sharedPreferences.getInt("KEY", 0);
		int CIFT = sharedPreferences.getInt("CIFT", 0);
		// Flags are checked in a fixed priority: CIFT == 1 wins over KEY == 2, which wins over
		// BF_FLG == 1. For example, CIFT = 1 with KEY = 2 shows tower5 and floor F3; only the
		// final else keeps the layout's own background.
		if(CIFT == 1){
			imgView1.setBackgroundResource(R.drawable.tower5);  //背景画像設定
			TextView textSetting = (TextView)findViewById(R.id.textView1);
			//何階か取得
			int F3 = sharedPreferences.getInt("F3", 1);
			textSetting.setText("塔:" + F3 + "F");	
		}
		else if(KEY == 2){
			imgView1.setBackgroundResource(R.drawable.tower4);  //背景画像設定
			TextView textSetting = (TextView)findViewById(R.id.textView1);
			//何階か取得
			int F2 = sharedPreferences.getInt("F2", 1);
			textSetting.setText("塔:" + F2 + "F");			
		}		
		else  if (BF_FLG == 1){
			imgView1.setBackgroundResource(R.drawable.tower_b1);  //背景画像設定		
			TextView textSetting = (TextView)findViewById(R.id.textView1);
			//何階か取得
			int BF = sharedPreferences.getInt("BF", 1);
			// Basement floors get a B prefix, so BF = 3 displays "塔:B3F".
			textSetting.setText("塔:B" + BF + "F");
		} else{			
			//何階か取得
			int F = sharedPreferences.getInt("F", 1);
			TextView textSetting = (TextView)findViewById(R.id.textView1);
			textSetting.setText("塔:" + F + "F");
		}
		//レベル
		TextView textSetting2 = (TextView)findViewById(R.id.textView2);
		// The LV (1) and GOLD (10) defaults match those in the buy handlers, so the shown level
		// and gold agree with the prices charged when the keys are unset.
		int LV = sharedPreferences.getInt("LV", 1);
		textSetting2.setText("LV:" + LV);
		//所持金
		TextView textSetting3 = (TextView)findViewById(R.id.textView3);
		int GOLD = sharedPreferences.getInt("GOLD", 10);
		textSetting3.setText("G:" + GOLD);
		
		//メッセージの表示 
		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
		textSetting4.setText("木の実の精霊ジャックです。" + BR + "木の実をお一つ如何ですか？");
		

		//onCreateメソッド終了
	}
		
	/**
	 * Consumes the Back key's ACTION_DOWN so this screen is left only through the end button;
	 * every other event goes to the default dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

	    //戻るキーを無効化
	    if(event.getAction() == KeyEvent.ACTION_DOWN) {
	    	if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
	    		return true;
	    	}
	    }

	    return super.dispatchKeyEvent(event);
	}

	//ここからショップ部分
			private void showDialog(JackActivity jackActivity, String title, String message) {
				AlertDialog.Builder ad = new AlertDialog.Builder(jackActivity);
				ad.setTitle(title);
				ad.setMessage(message);
				ad.setPositiveButton("OK", null);
				ad.show();
			}
			
			//ATKアップアイテム
			public void onClick_drag(View view) {
				
				SharedPreferences sharedPreferences
				                = PreferenceManager.getDefaultSharedPreferences(this);
				int LV = sharedPreferences.getInt("LV", 1);   //レベル
				int GOLD = sharedPreferences.getInt("GOLD", 10);
				// The price scales with level: LV 4 costs 100G. At the defaults (LV 1, GOLD 10)
				// the price of 25 exceeds 10, so the toast branch runs.
				int LV_GOLD = LV * 25;  //レベル * 25G
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("攻撃力に関係する木の実です。");
				
				// Affordability is judged on the gold read at the moment of the click, before any
				// dialog is shown.
				if(GOLD >= LV_GOLD){  //所持金に余裕がある場合
					showYesNoDialog(JackActivity.this, "赤い実：" + LV_GOLD + "G", "赤い実を1個購入しますか？", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case  DialogInterface.BUTTON_POSITIVE:
								
				                // Runs only on YES. It reads ATK and GOLD again at confirm time,
				                // while LV_GOLD and sharedPreferences are the effectively final
				                // locals captured from onClick_drag.
				                int ATK = sharedPreferences.getInt("ATK", 3);   //攻撃力
				                int GOLD = sharedPreferences.getInt("GOLD", 10);
				                
								int GET = 1;
								// nextInt(5) returns 0–4: 0 gives +2, 1 gives +3, and 2–4 give +1,
								// so +1 comes up 3 times in 5.
								int rand = new Random().nextInt(5);
								if (rand == 0){
									GET = 2;
								} else if(rand == 1){
									GET = 3;
								}
								// Shows the old value plus the gain, for example 【3+2】 when ATK is
								// 3 and rand is 0.
								showDialog(JackActivity.this, "赤い実：" + LV_GOLD + "G", "ATKがあがった【" + ATK + "+" + GET + "】");
								GOLD = GOLD - LV_GOLD;
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putInt("ATK", ATK + GET);  //攻撃アップ
								editor.putInt("GOLD", GOLD);				
								// commit() writes synchronously, so the next read of ATK or GOLD,
								// including a following purchase, sees the new values.
								editor.commit();
								TextView textSetting4 = (TextView)findViewById(R.id.textView4);
								textSetting4.setText("ありがとうございます。");
								TextView textSetting3 = (TextView)findViewById(R.id.textView3);
								// The gold label is refreshed from the same local value that was
								// committed.
								textSetting3.setText("G:" + GOLD);
								break;

							// NO closes the dialog and leaves the stats and gold unchanged.
							case DialogInterface.BUTTON_NEGATIVE:					
					
								break;
							default:
								break;
							}
						}
					});
				} else { //所持金に余裕がない場合
					Toast.makeText(this, "" + LV_GOLD + "Gを持っていない", Toast.LENGTH_SHORT).show();
				}
			}
			
			//DEFアップアイテム
			public void onClick_lv(View view) {
				
				SharedPreferences sharedPreferences
				                = PreferenceManager.getDefaultSharedPreferences(this);
				int LV = sharedPreferences.getInt("LV", 1);   //レベル
				int GOLD = sharedPreferences.getInt("GOLD", 10);
				// Same LV * 25 price as the other fruits.
				int LV_GOLD = LV * 25;  //レベル * 25G
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("防御力に関係する木の実になります。");
				
				if(GOLD >= LV_GOLD){  //所持金に余裕がある場合
					showYesNoDialog(JackActivity.this, "青い実：" + LV_GOLD + "G", "青い実を1個購入しますか？", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case  DialogInterface.BUTTON_POSITIVE:
								
				                // The DEF default of 2 is used when the key has never been stored.
				                int DEF = sharedPreferences.getInt("DEF", 2);   //防御力
				                int GOLD = sharedPreferences.getInt("GOLD", 10);
				                
								int GET = 2;
								// nextInt(6) returns 0–5: 0 gives +1, 1 gives +3, and 2–5 keep the
								// base +2, which comes up 4 times in 6.
								int rand = new Random().nextInt(6);
								if (rand == 0){
									GET = 1;
								} else if(rand == 1){
									GET = 3;
								}
								showDialog(JackActivity.this, "青い実：" + LV_GOLD + "G", "DEFがあがった【" + DEF + "+" + GET + "】");
								GOLD = GOLD - LV_GOLD;
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putInt("DEF", DEF + GET);  //DEFアップ
								editor.putInt("GOLD", GOLD);				
								editor.commit();
								TextView textSetting4 = (TextView)findViewById(R.id.textView4);
								textSetting4.setText("ありがとうございます。");
								TextView textSetting3 = (TextView)findViewById(R.id.textView3);
								textSetting3.setText("G:" + GOLD);
								break;

							case DialogInterface.BUTTON_NEGATIVE:					
					
								break;
							default:
								break;
							}
						}
					});
				} else { //所持金に余裕がない場合
					Toast.makeText(this, "" + LV_GOLD + "Gを持っていない", Toast.LENGTH_SHORT).show();
				}
			}
			
			//HPアップアイテム
			public void onClick_ball(View view) {
				
				SharedPreferences sharedPreferences
				                = PreferenceManager.getDefaultSharedPreferences(this);
				int LV = sharedPreferences.getInt("LV", 1);   //レベル
				int GOLD = sharedPreferences.getInt("GOLD", 10);
				int LV_GOLD = LV * 25;  //レベル * 25G
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("体力に関係する木の実になります。");
				
				if(GOLD >= LV_GOLD){  //所持金に余裕がある場合
					showYesNoDialog(JackActivity.this, "白い実：" + LV_GOLD + "G", "白い実を1個購入しますか？", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case  DialogInterface.BUTTON_POSITIVE:
								
				                // Current HP and maximum HP rise by the same GET, so the gap
				                // between them stays the same. HP 3 / MHP 5 with GET 4 becomes 7 /
				                // 9.
				                int HP = sharedPreferences.getInt("HP", 5);   //現在HP
				                int MHP = sharedPreferences.getInt("MHP", 5);   //最大HP
				                int GOLD = sharedPreferences.getInt("GOLD", 10);
				                
								int GET = 2;  //アップ値
								// nextInt(6): 0 gives +3, 1 gives +4, and the other four results
								// keep +2.
								int rand = new Random().nextInt(6);
								if (rand == 0){
									GET = 3;
								} else if(rand == 1){
									GET = 4;
								}
								// The message reports the maximum HP, not the current HP, as the
								// base value.
								showDialog(JackActivity.this, "白い実：" + LV_GOLD + "G", "HPがあがった【" + MHP + "+" + GET + "】");
								GOLD = GOLD - LV_GOLD;
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putInt("MHP", MHP + GET);  //最大HPアップ
								editor.putInt("HP", HP + GET);  //現在HPアップ
								editor.putInt("GOLD", GOLD);				
								editor.commit();
								TextView textSetting4 = (TextView)findViewById(R.id.textView4);
								textSetting4.setText("ありがとうございます。");
								TextView textSetting3 = (TextView)findViewById(R.id.textView3);
								textSetting3.setText("G:" + GOLD);
								
								break;

							case DialogInterface.BUTTON_NEGATIVE:					
					
								break;
							default:
								break;
							}
						}
					});
				} else { //所持金に余裕がない場合
					Toast.makeText(this, "" + LV_GOLD + "Gを持っていない", Toast.LENGTH_SHORT).show();
				}
			}
			
			//終了ボタン
			public void onClick_end(View view) {
				//メッセージの表示
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("もう宜しいのですか？");
				// Uses the same flag priority as onCreate, so leaving the shop returns to the
				// screen that matches the tower label shown.
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				int BF_FLG = sharedPreferences.getInt("BF_FLG", 0);
				int KEY = sharedPreferences.getInt("KEY", 0);
				int CIFT = sharedPreferences.getInt("CIFT", 0);
						
				if(CIFT == 1){
					// Each YES starts the target activity without calling finish(), so this shop
					// stays in the back stack beneath it.
					showYesNoDialog(JackActivity.this, "終了", "購入を終えますか？", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case  DialogInterface.BUTTON_POSITIVE:
							
								Intent intent = new Intent();
								// setClassName takes the package name and the fully qualified
								// class name.
								intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub4Activity");
								startActivity(intent);
								break;

							case DialogInterface.BUTTON_NEGATIVE:					
					
								break;
							default:
								break;
							}
						}
					});	
				}
				else if(KEY == 2){
					showYesNoDialog(JackActivity.this, "終了", "購入を終えますか？", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case  DialogInterface.BUTTON_POSITIVE:
							
								Intent intent = new Intent();
								// KEY == 2 returns to Sub3Activity.
								intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
								startActivity(intent);
								break;

							case DialogInterface.BUTTON_NEGATIVE:					
					
								break;
							default:
								break;
							}
						}
					});	
				} 
				else if (BF_FLG == 1){
					showYesNoDialog(JackActivity.this, "終了", "購入を終えますか？", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case  DialogInterface.BUTTON_POSITIVE:
							
								Intent intent = new Intent(); 
								// BF_FLG == 1, the basement branch, returns to Sub2Activity.
								intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub2Activity");
								startActivity(intent);
								break;

							case DialogInterface.BUTTON_NEGATIVE:					
					
								break;
							default:
								break;
							}
						}
					});
				}
				else{
					showYesNoDialog(JackActivity.this, "終了", "購入を終えますか？", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case  DialogInterface.BUTTON_POSITIVE:
							
								Intent intent = new Intent(); 
								// With no flag set, the shop returns to SubActivity.
								intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.SubActivity");
								startActivity(intent);
								break;

							case DialogInterface.BUTTON_NEGATIVE:					
					
								break;
							default:
								break;
							}
						}
					});
				}
			}

							
			/**
			 * The same listener is attached to both YES and NO, so each listener tells them apart
			 * by switching on which (BUTTON_POSITIVE or BUTTON_NEGATIVE).
			 */
			private void showYesNoDialog(JackActivity jackActivity, String title, String message, DialogInterface.OnClickListener listener) {
				AlertDialog.Builder ad = new AlertDialog.Builder(jackActivity);
				ad.setTitle(title);
				ad.setMessage(message);
				ad.setPositiveButton("YES", listener);
				ad.setNegativeButton("NO", listener);
				ad.show();
			}
	
}
