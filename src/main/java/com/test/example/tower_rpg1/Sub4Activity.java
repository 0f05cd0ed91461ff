/*
 * An Android screen for one stage of a tower crawl, whose progress and stats persist in the
 * default SharedPreferences. Keys such as F3 (floor), FEELD (step within the floor), HP, GOLD and
 * DRAG are read and rewritten by every button handler, and other activities are launched with
 * intents. onCreate draws the current floor, level, HP and a message chosen from DEVI_LOVE.
 * onClick_go advances one step and either climbs a floor, offering boss fights on set floors, or
 * rolls a random event. The other handlers heal, show status, step down a floor or return to
 * MainActivity.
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import jp.co.cayto.appc.sdk.android.AppClient;

public class Sub4Activity extends Activity {
	
	// 定数
	private static final String BR = System.getProperty("line.separator");	//改行

	// ダイアログ
	private void showDialog(Sub4Activity sub4Activity,
			String title, String text) {
		// ボタン作成
		AlertDialog.Builder ad = new AlertDialog.Builder(sub4Activity);
		ad.setTitle(title);
		ad.setMessage(text);
		// A null listener on OK means the button only closes the dialog, so this is used purely to
		// display information.
		ad.setPositiveButton("OK", null);
		ad.show();
	}

	// キーが押されたら呼び出される
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = false;
		// Only the BACK key's down event is consumed here and never reaches super, so pressing
		// back opens the AppClient back-button ad area over the screen instead of the default
		// handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 戻るボタンで広告領域を表示
			AppClient ac = AppClient.getInstance(this);
			// The ad area is attached to the activity's root content view, so it overlays the
			// inflated layout.
			ViewGroup contentRoot = (ViewGroup) (findViewById(android.R.id.content));
			ac.callBackBtnAdArea(contentRoot);
			ret = true;
		} else {
			// Every other key, including the BACK key's up event, goes through normal dispatch.
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	// 作成
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay ahead of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sub);

		// 背景設定
		ImageView imgView1 = (ImageView) findViewById(R.id.imageView1);// 魔王
		imgView1.setImageResource(R.drawable.devilin);
		imgView1.setBackgroundResource(R.drawable.tower5);// 背景
		
		// テーブル読み込み
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int DEVI_SP = sharedPreferences.getInt("DEVI_SP", 0);
		// Only a stored value of exactly 1 swaps in the alternate portrait; any other value,
		// including the default 0, keeps the image set above.
		if (DEVI_SP==1) {		
			imgView1.setImageResource(R.drawable.devilin2);
		} 

		// 床表示
		TextView textSetting = (TextView) findViewById(R.id.textView1);
		// Each getInt default here (floor 1, LV 1, HP and MHP 5, DEVI_LOVE 10) matches the
		// defaults used in the other handlers, so a fresh install shows the same starting state
		// everywhere.
		int F3 = sharedPreferences.getInt("F3", 1);
		textSetting.setText("塔:" + F3+ "F");
		
		// LV表示
		TextView textSetting2 = (TextView) findViewById(R.id.textView2);
		int LV = sharedPreferences.getInt("LV",1);
		textSetting2.setText("LV:"+LV);
		
		// HP表示
		TextView textSetting3 = (TextView) findViewById(R.id.textView3);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
		int DEVI_LOVE = sharedPreferences.getInt("DEVI_LOVE", 10);
		textSetting3.setText("HP:" + HP + "/" + MHP);
		
		// 表示メッセージ
		TextView textSetting4 = (TextView) findViewById(R.id.textView4);
		// This text stays only when DEVI_LOVE is below 20. The chain below tests the highest
		// threshold first, so a value of 55 skips the 60 check and shows the 50 message rather
		// than the 35 or 20 one.
		textSetting4.setText("魔力さえ戻れば･･･。" + BR + "ご迷惑をお掛けします。");
		
		// 愛情度メッセージ
		if (DEVI_LOVE>=60){
			textSetting4.setText("魔力が溢れています･･･。"+BR+"今ならきっと大丈夫です!");
		} else if (DEVI_LOVE>=50){
			textSetting4.setText("凄く調子が良いですね。"+BR+"今なら勝てるかも･･･。");
		} else if (DEVI_LOVE>=35){
			textSetting4.setText("順調に魔力を取り戻しています。"+BR+"この調子で進みましょう。");
		} else if (DEVI_LOVE>=20){
			textSetting4.setText("まだ万全ではありません。"+BR+"慎重に進みましょう。");
		}
		
	}

	// ボタン GO
	public void onClick_go(View view) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int F3 = sharedPreferences.getInt("F3", 1);
		// FEELD counts the steps taken on the current floor. It starts at 1 and is shown as
		// FEELD/8 in the status dialog.
		int FEELD = sharedPreferences.getInt("FEELD",1);
		FEELD++;
		
		Editor editor = sharedPreferences.edit();
		editor.putInt("FEELD", FEELD);
		// The incremented step is committed before the check, so even an ordinary step is saved
		// whatever the random event below does next.
		editor.commit();
		
		// Starting from FEELD 1, the seventh press makes it 8: the floor increases by one and
		// FEELD is reset to 1 in the same commit, so a floor takes seven presses.
		if (FEELD==8){
			// FEELDが8になったら上の階へ上がる
			editor.putInt("F3", F3+1);
			editor.putInt("FEELD", 1);
			editor.commit();
			// F3 is re-read after the commit so that the label shows the stored floor.
			F3 = sharedPreferences.getInt("F3", 1);

			TextView textSetting = (TextView) findViewById(R.id.textView1);
			textSetting.setText("塔:" + F3+ "F");
			
			// メッセージ
			Toast.makeText( 
				Sub4Activity.this, 
				"階層を上がった", 
				Toast.LENGTH_SHORT).
			show();
			
			// ダークナイト
			int DK_KNIGHT = sharedPreferences.getInt("DK_KNIGHT", 10);
			// ドラゴン
			int DK_DORAGON = sharedPreferences.getInt("DK_DORAGON", 5);
			// グリード
			if (F3==50){
				// メッセージ
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				// The boss checks run in order: floor 50 is tested first, so it wins even if
				// DK_KNIGHT or DK_DORAGON also equals 50. With the defaults the knight falls on
				// floor 10 and the dragon on floor 5.
				textSetting4.setText("この先にグリードがいます。"+BR+"準備は大丈夫ですか？");
				// The dialog cannot be cancelled, so the player must choose. YES launches the next
				// activity, and NO undoes the climb.
				showYesNoDialog(this, "ボス戦", "このまま進みますか？", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which==DialogInterface.BUTTON_POSITIVE){
							// 次画面へ
							Intent intent = new Intent();
							// パッケージ名、呼び出したい画面のクラス名を指定
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.GreadActivity");
							// 新たなActivityを起動
							startActivity(intent);
						} else if (which==DialogInterface.BUTTON_NEGATIVE){
							TextView textSetting4 = (TextView) findViewById(R.id.textView4);
							textSetting4.setText("そうですか。"+BR+"準備が出来たら挑みましょう。");
							// 1つ下の階に戻る
							int F3 = sharedPreferences.getInt("F3", 1);
							// Declining steps F3 back down by one. FEELD stays at the 1 written on
							// arrival, so the player restarts the lower floor from step 1 and
							// reaches this prompt again after seven more presses.
							editor.putInt("F3", F3-1);
							editor.commit();
							F3 = sharedPreferences.getInt("F3", 1);

							TextView textSetting = (TextView) findViewById(R.id.textView1);
							textSetting.setText("塔:" + F3+ "F");
						}
					}
				});
			} else if (DK_KNIGHT==F3) {
				// メッセージ
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("この先にダークナイトがいますね。"+BR+"準備は大丈夫ですか？");
				showYesNoDialog(this, "ボス戦", "このまま進みますか？", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which==DialogInterface.BUTTON_POSITIVE){
							// The BATTLE value is committed before Battle4Activity starts, so it
							// is already stored when that screen opens. The knight uses 2900 and
							// the dragon branch 2500.
							editor.putInt("BATTLE", 2900);
							editor.commit();
							// 次画面へ
							Intent intent = new Intent();
							// パッケージ名、呼び出したい画面のクラス名を指定
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle4Activity");
							// 新たなActivityを起動
							startActivity(intent);
						} else if (which==DialogInterface.BUTTON_NEGATIVE){
							TextView textSetting4 = (TextView) findViewById(R.id.textView4);
							textSetting4.setText("そうですか。"+BR+"準備が出来たら挑みましょう！");
							// 1つ下の階に戻る
							int F3 = sharedPreferences.getInt("F3", 1);
							editor.putInt("F3", F3-1);
							editor.commit();
							F3 = sharedPreferences.getInt("F3", 1);

							TextView textSetting = (TextView) findViewById(R.id.textView1);
							textSetting.setText("塔:" + F3+ "F");
						}
					}
				});
			} else if (DK_DORAGON==F3) {
				// メッセージ
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("この階の門番が待ち構えてます。"+BR+"準備は大丈夫ですか？");
				showYesNoDialog(this, "ボス戦", "このまま進みますか？", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (which==DialogInterface.BUTTON_POSITIVE){
							editor.putInt("BATTLE", 2500);
							editor.commit();
							// 次画面へ
							Intent intent = new Intent();
							// パッケージ名、呼び出したい画面のクラス名を指定
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle4Activity");
							// 新たなActivityを起動
							startActivity(intent);
						} else if (which==DialogInterface.BUTTON_NEGATIVE){
							TextView textSetting4 = (TextView) findViewById(R.id.textView4);
							textSetting4.setText("そうですか。"+BR+"準備が出来たら挑みましょう！");
							// 1つ下の階に戻る
							int F3 = sharedPreferences.getInt("F3", 1);
							editor.putInt("F3", F3-1);
							editor.commit();
							F3 = sharedPreferences.getInt("F3", 1);

							TextView textSetting = (TextView) findViewById(R.id.textView1);
							textSetting.setText("塔:" + F3+ "F");
						}
					}
				});
				
			} else {
				// メッセージ
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("新しい階ですね。");
			}
		} else {
			// バトル
			Random r = new Random();
			// n is uniform over 0 to 99, and the else-if chain splits it into bands. The band
			// widths give the odds: 20% for 80 and up, 10% for 70 to 79, 15% for 55 to 69, 5% each
			// for the nine five-wide bands from 10 to 54, 3% for 7 to 9, 4% for 3 to 6 and 3% for
			// 0 to 2.
			int n = r.nextInt(100);	
			// Each battle band stores a different BATTLE code before opening Battle4Activity:
			// 2100, 2700, 2300, 2400, 2800, 2200 and 2000 for the matching bands below.
			if (n>=80){
				editor.putInt("BATTLE", 2100);
				editor.commit();
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle4Activity");
				// 新たなActivityを起動
				startActivity(intent);
			} else if (n>=70){
				editor.putInt("BATTLE", 2700);
				editor.commit();
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle4Activity");
				// 新たなActivityを起動
				startActivity(intent);
			} else if (n>=55){
				editor.putInt("BATTLE", 2300);
				editor.commit();
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle4Activity");
				// 新たなActivityを起動
				startActivity(intent);
			} else if (n>=50){
				// ジャック
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.JackActivity");
				// 新たなActivityを起動
				startActivity(intent);
			} else  if (n>=45){
				// 所持金
				// お金
				int GET_GOLD = (F3+50)*10;
				// メッセージ
				Toast.makeText(
					Sub4Activity.this, 
					GET_GOLD+"Gを発見した", 
					Toast.LENGTH_SHORT).
				show();
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText(GET_GOLD+"Gを見つけました。"+BR+"貰っておきましょう。");
				// The gold found grows with the floor as (F3+50)*10, so on floor 12 the player
				// gains 620G. It is added to the stored total, which defaults to 10.
				int GOLD = sharedPreferences.getInt("GOLD", 10);
				GOLD = GOLD+GET_GOLD;
				// 書き込み
				editor.putInt("GOLD", GOLD);
				editor.commit();
			} else if (n>=40){
				// 魂の実
				int HP = sharedPreferences.getInt("HP", 5);
				int MHP = sharedPreferences.getInt("MHP", 5);
				int ATK = sharedPreferences.getInt("ATK", 3);
				int DEF = sharedPreferences.getInt("DEF", 2);
				// メッセージ
				Toast.makeText(
					Sub4Activity.this, 
					"魂の実を発見した", 
					Toast.LENGTH_SHORT).
				show();
				// テキスト設定(メッセージ)
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("魂の実を見つけました。"+BR+"【HP+2/DATK+1/DEF+1】");
				// 書き込み
				editor.putInt("HP", HP+2);
				editor.putInt("MHP", MHP+2);
				editor.putInt("ATK", ATK+1);
				editor.putInt("DEF", DEF+1);
				editor.commit();
				// HP表示
				TextView textSetting3 = (TextView) findViewById(R.id.textView3);
				textSetting3.setText("HP:" + (HP+2) + "/" + (MHP+2));
			} else if (n>=35){
				// 傷薬
				// メッセージ
				Toast.makeText(
					Sub4Activity.this, 
					"傷薬を発見した", 
					Toast.LENGTH_SHORT).
				show();
				// テキスト設定(メッセージ)
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("傷薬を発見しました。"+BR+"どうぞお持ち下さい。");
				// One healing item is added to the stored count, which defaults to 3. That count
				// gates onClick_heal.
				int DRAG = sharedPreferences.getInt("DRAG", 3);
				DRAG = DRAG+1;
				// 書き込み
				editor.putInt("DRAG", DRAG);
				editor.commit();
			} else if (n>=30){
				editor.putInt("BATTLE", 2400);
				editor.commit();
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle4Activity");
				// 新たなActivityを起動
				startActivity(intent);
			} else if (n>=25){
				editor.putInt("BATTLE", 2800);
				editor.commit();
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle4Activity");
				// 新たなActivityを起動
				startActivity(intent);
			} else if (n>=20){
				// ショップ 
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.ShopActivity");
				// 新たなActivityを起動
				startActivity(intent);
			} else  if (n>=15){
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Devilin2Activity");
				// 新たなActivityを起動
				startActivity(intent);		
			} else  if (n>=10){
				editor.putInt("BATTLE", 2200);
				editor.commit();
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle4Activity");
				// 新たなActivityを起動
				startActivity(intent);		
			} else  if (n>=7){
				// ゴースト
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.GostActivity");
				// 新たなActivityを起動
				startActivity(intent);
			} else  if (n>=3){
				editor.putInt("BATTLE", 2000);
				editor.commit();
				// 次画面へ
				Intent intent = new Intent();
				// パッケージ名、呼び出したい画面のクラス名を指定
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle4Activity");
				// 新たなActivityを起動
				startActivity(intent);		
			} else {
				// HPが減っていれば回復
				int HP = sharedPreferences.getInt("HP", 5);
				int MHP = sharedPreferences.getInt("MHP", 5);
				// This rare band, n of 0 to 2, heals only when HP is below MHP. At full HP it
				// shows a message and writes nothing.
				if (HP==MHP){
					// テキスト設定(メッセージ)
					TextView textSetting4 = (TextView) findViewById(R.id.textView4);
					textSetting4.setText("魔力が淀んでいます。"+BR+"グリードの影響でしょうね。");
				} else {
					// 愛情度
					int DEVI_LOVE = sharedPreferences.getInt("DEVI_LOVE", 10);
					// テキスト設定(メッセージ)
					TextView textSetting4 = (TextView) findViewById(R.id.textView4);
					textSetting4.setText("怪我してますね。"+BR+"回復しておきます。");
					// 計算式
					int HEAL = DEVI_LOVE*8;
					HP = HP + HEAL;
					if (HP>=MHP){
						// The overshoot is subtracted first, while HP still holds the uncapped
						// sum, so this line must stay before the clamp.
						HEAL = HEAL-(HP-MHP);
						HP=MHP;
					}
					// 書き込み
					editor.putInt("HP", HP);
					editor.commit();
					// HP表示
					TextView textSetting3 = (TextView) findViewById(R.id.textView3);
					textSetting3.setText("HP:" + HP + "/" + MHP);
					// メッセージ
					Toast.makeText(
						Sub4Activity.this, 
						"HPが"+HEAL+"回復した", 
						Toast.LENGTH_SHORT).
					show();
				}
			}
		}
	}
	
	// ボタン 傷薬
	public void onClick_heal(View view) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// DRAG is the healing-item count shared with the random event in onClick_go. It defaults
		// to 3.
		int DRAG = sharedPreferences.getInt("DRAG", 3);
		// A count of 0 stops the heal dialog from opening, and YES checks it again.
		if(DRAG==0){
			// メッセージ
			Toast.makeText(
				Sub4Activity.this, 
				"傷薬を持っていない", 
				Toast.LENGTH_SHORT).
			show();
		} else {
			showYesNoDialog(this, "回復", "傷薬を1個消費しますか？", new DialogInterface.OnClickListener() {
				// ボタンが押されたら呼び出される
				public void onClick(DialogInterface dialog, int which) {
					// The count is re-read inside the listener rather than taken from the outer
					// DRAG, so it reflects the stored value at the moment YES is pressed.
					if (which==DialogInterface.BUTTON_POSITIVE && sharedPreferences.getInt("DRAG", 3)>0){
						showDialog(Sub4Activity.this, "回復", "HPが回復した");
						// ロード
						int DRAG = sharedPreferences.getInt("DRAG", 3);
						int MHP = sharedPreferences.getInt("MHP", 5);
						// 傷薬を1個消費
						DRAG = DRAG-1;
						// 書き込み
						Editor editor = sharedPreferences.edit();
						editor.putInt("DRAG", DRAG);
						// Using an item restores HP fully to MHP rather than by a fixed amount,
						// and uses exactly one item.
						editor.putInt("HP", MHP);
						editor.commit();
						
						// 表示更新
						TextView textSetting3 = (TextView) findViewById(R.id.textView3);
						textSetting3.setText("HP:"+MHP+"/"+MHP);
						
						// テキスト設定(メッセージ)
						TextView textSetting4 = (TextView) findViewById(R.id.textView4);
						textSetting4.setText("慎重に行きましょう。");
					}
				}
			});
		}
	}
	
	// ダイアログ
	private void showYesNoDialog(Sub4Activity sub4Activity,
			String title, String text, DialogInterface.OnClickListener listener) {
		// ボタン作成
		AlertDialog.Builder ad = new AlertDialog.Builder(sub4Activity);
		ad.setTitle(title);
		ad.setMessage(text);
		// Both buttons share one listener, which tells them apart by which. The dialog cannot be
		// dismissed without a button.
		ad.setPositiveButton("YES", listener);
		ad.setNegativeButton("NO", listener);
		ad.setCancelable(false);
		ad.show();
	}		

	// ボタン ステータス
	public void onClick_status(View view) {
		// テキスト設定
		TextView textSetting4 = (TextView) findViewById(R.id.textView4);
		// The status handler only reads preferences and writes none, so pressing it never changes
		// progress.
		textSetting4.setText("現在の情報になります。");
		
		// 情報取得
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int F3 = sharedPreferences.getInt("F3", 1);
		// FEELD
		int FEELD = sharedPreferences.getInt("FEELD", 1);
		int LV = sharedPreferences.getInt("LV", 1);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
		int ATK = sharedPreferences.getInt("ATK", 3);
		int DEF = sharedPreferences.getInt("DEF", 2);
		int EXP = sharedPreferences.getInt("EXP", 0);
		// The experience cap is not stored but computed as the level squared, so at LV 4 the line
		// reads EXP:x/16.
		int MEXP = LV*LV;
		int DRAG = sharedPreferences.getInt("DRAG", 3);
		int GOLD = sharedPreferences.getInt("GOLD", 10);
		// アイテム
		// 煙球
		int BALL = sharedPreferences.getInt("BALL", 1);
		// 魔石
		int STONE = sharedPreferences.getInt("STONE", 2);
		// ダイアログ表示
		String MES = "塔:"+F3+"F - "+FEELD+"/8"+BR+
		"Lv:"+LV+BR+
		"HP:"+HP+"/"+MHP+BR+
		"EXP:"+EXP+"/"+MEXP+BR+
		"ATK:"+ATK+BR+
		"DEF:"+DEF+BR+
		"回復薬:"+DRAG+"個"+BR+
		"煙球:"+BALL+"個"+BR+
		"魔石:"+STONE+"個"+BR+
		"所持金:"+GOLD+"G";
		// ダイアログ(メッセージ)
		showDialog(Sub4Activity.this, "ステータス",MES);
	}
		
	// ボタン 後戻り
	public void onClick_back(View view) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int F3 = sharedPreferences.getInt("F3", 1);
		// Floor 1 is the lowest. Stepping down from floor 2 or above decreases F3 by one and
		// resets FEELD to 1, so the lower floor is restarted from its first step.
		if (F3>=2){
			// メッセージ
			Toast.makeText(Sub4Activity.this, "１つ下の階へ下がった",Toast.LENGTH_SHORT).show();
			// 書き込み
			Editor editor = sharedPreferences.edit();
			F3 = F3-1;
			editor.putInt("F3", F3);
			editor.putInt("FEELD", 1);
			editor.commit();
			
			// テキスト設定
			TextView textSetting = (TextView) findViewById(R.id.textView1);
			textSetting.setText("塔:" + F3 + "F");
			
			// テキスト設定(メッセージ)
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("慎重に進みましょう。");
			
		} else {
			// At floor 1 nothing is written, and only the toast and message report that the player
			// cannot go lower.
			Toast.makeText(Sub4Activity.this, "下に下りれなかった", Toast.LENGTH_SHORT).show();
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("ここは最下層ですね。");
		}
	}

	// 終わるボタン
	public void onClick_finish(View view) {
		// 次画面へ
		Intent intent = new Intent();
		// パッケージ名、呼び出したい画面のクラス名を指定
		intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.MainActivity");
		// 新たなActivityを起動
		startActivity(intent);
	}
}
