/*
 * Runs a turn-based fight. Each attack or skill press rebuilds the enemy's stats from F3 and
 * BATTLE, adds the hit to a running damage total, and then either ends the fight with a win or
 * applies the enemy's counterattack. Wins and losses write rewards or penalties to the default
 * SharedPreferences and close through a non-cancelable dialog, whose OK handler may start another
 * activity. Magic and heal each ask for confirmation and spend a STONE or DRAG count, and magic
 * arms the MANA field that later hits use. Status only reads preferences and shows them.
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

/**
 * Battle screen for floor 50. Player stats live in the default SharedPreferences, while DAMAGE,
 * TURN and MANA are plain fields, so they last only as long as this activity instance.
 */
public class Battle5Activity extends Activity {
	/**
	 * Joined between the lines of every dialog message built below.
	 */
	private static final String BR = System.getProperty("line.separator");
	/**
	 * DAMAGE is the total damage dealt so far in this fight. TURN is the number shown in the turn
	 * dialog title. MANA is the count of empowered hits left: magic sets it to 4, and each attack
	 * or skill uses one.
	 */
	int DAMAGE=0,TURN=1,MANA=0;
	//メインメソッド
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//タイトルバーを消す
		setContentView(R.layout.last_boss);
		ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
		imgView1.setImageResource(R.drawable.devilin2);
		imgView1.setBackgroundResource(R.drawable.boss_floor3);
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		((TextView)findViewById(R.id.button5)).setText("魔装");
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		// Only a BATTLE value of 2600 replaces the encounter text; the same value also switches
		// the damage formulas in attack and skill.
		if (BATTLE==2600){
			((TextView)findViewById(R.id.textView4)).setText("魔王デビリン(BOSS)が現れた！");
		}

		//文字設定
		((TextView)findViewById(R.id.textView1)).setText("塔:50F");
		//レベルを取得
		TextView textSetting2 = (TextView) findViewById(R.id.textView2);
		int lv=sharedPreferences.getInt("LV",1);
		textSetting2.setText("LV:"+lv);
		//hpを取得
		TextView textSetting3 = (TextView) findViewById(R.id.textView3);
		// The defaults of 5 apply only when the HP or MHP keys are absent.
		int hp=sharedPreferences.getInt("HP",5);
		int mhp=sharedPreferences.getInt("MHP", 5);
		textSetting3.setText("HP:"+hp+"/"+mhp);
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only a back-key press-down is swallowed, so the back key never finishes this screen;
		// every other event, including the back key's release, goes to normal dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// 戻るボタンを押した時は、何もしないことで、Activityを終了しない
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * OKボタンだけのダイアログを表示するメソッド
	 */
	private void showDialog (Battle5Activity battle5Activity,
			String title,String text,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder ad = new AlertDialog.Builder(battle5Activity);

		ad.setTitle(title);

		ad.setMessage(text);
		ad.setPositiveButton("OK", listener);
		// With cancel turned off, back or an outside tap cannot close the dialog, so the OK
		// listener is the only way out; the win handlers rely on this to move on.
		ad.setCancelable(false);
		ad.show();
	}

	//攻撃ボタンを押したとき
	public void onClick_attack(View view){
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		int F3 =  sharedPreferences.getInt("F3",1);
		int LV = sharedPreferences.getInt("LV",1);
		int HP = sharedPreferences.getInt("HP",5);
		int MHP = sharedPreferences.getInt("MHP",5);
		int ATK = sharedPreferences.getInt("ATK",3);
		int DEF = sharedPreferences.getInt("DEF",2);
		int EXP = sharedPreferences.getInt("EXP",0);
		int GOLD = sharedPreferences.getInt("GOLD",10);
		// Experience needed for the next level is the square of LV, e.g. LV 10 needs 100.
		int MEXP =LV*LV;
		int ENM_HP,NOW_DAMAGE,NEW_EXP,NEW_GOLD,ENM_DAMAGE,GET;
		// Normal-encounter values scale with F3+50: with F3 = 1 the enemy has 51*12 = 612 HP, a
		// hit does ATK - 306, the enemy hits back for 408 - DEF, and a win gives 510 EXP and 510
		// gold.
		ENM_HP =  (F3+50)*12;
		NOW_DAMAGE = ATK-((F3+50)*6);
		NEW_EXP = EXP+(F3+50)*10;
		NEW_GOLD = GOLD+(F3+50)*10;
		ENM_DAMAGE =  (F3+50)*8-DEF;
		GET = (F3+50)*10;
		// BATTLE 2600 overwrites every value: with F3 = 1 the enemy has 101*101 = 10201 HP, a hit
		// does ATK - 648, the counter is 860 - DEF, and EXP and gold both rise by 10201.
		if (BATTLE == 2600){
			ENM_HP =  (F3+100)*(F3+100);
			NOW_DAMAGE = ATK-((F3+80)*8);
			NEW_EXP = EXP+(F3+100)*(F3+100);
			NEW_GOLD = GOLD+(F3+100)*(F3+100);
			ENM_DAMAGE =  (F3+85)*10-DEF;
			GET = (F3+100)*(F3+100);
		}
		// An armed sword adds LV*4 to the hit, softens the counter by LV and spends one MANA
		// charge; at LV 20 that is +80 damage and 20 less taken.
		if (MANA>=1){
			NOW_DAMAGE+=LV*4;
			MANA--;
			ENM_DAMAGE-=LV;
		}////////////攻撃　・防御　計算////////////////////////////////////////////

		TextView textSetting4 = (TextView) findViewById(R.id.textView4);
		//1未満限定
		if(NOW_DAMAGE<=0){
			NOW_DAMAGE=1;
		}
		DAMAGE +=NOW_DAMAGE;

		// Enemy HP is not stored. The running DAMAGE total is checked against ENM_HP, which is
		// worked out again from F3 on every press.
		if(DAMAGE>=ENM_HP){//エネミーを倒したら経験値とゴールドをかせぐ
			final Editor editor = sharedPreferences.edit();
			// At most one level can be gained per win, and EXP resets to zero instead of carrying
			// the surplus; e.g. LV 10 with NEW_EXP 730 becomes LV 11 with EXP 0.
			if (NEW_EXP>=MEXP){//レベルアップ判定
				NEW_EXP=0;
				LV++;
				editor.putInt("LV" , LV);
				MHP+=4;
				// HP is refilled to the raised maximum along with MHP.
				editor.putInt("HP", MHP);
				editor.putInt("MHP", MHP);
				editor.putInt("ATK", ATK+3);
				editor.putInt("DEF", DEF+2);
				Toast.makeText(this, "LVが上がった", Toast.LENGTH_SHORT).show();
			}
			editor.putInt("EXP", NEW_EXP);
			editor.putInt("GOLD", NEW_GOLD);
			// commit writes synchronously, so the new values are stored before the dialog appears.
			editor.commit();
			showDialog(this, "勝利",
					new StringBuilder("【戦士⇒モンスター】").append(BR)
					.append(NOW_DAMAGE).append("のダメージを与えた")
					.append(BR).append(BR).append(GET).append("の経験地と")
					.append(GET).append("Gを手に入れた").toString(),
					new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE){
						final Editor editor = sharedPreferences.edit();
						int BATTLE = sharedPreferences.getInt("BATTLE", 1);
						int TIER_SP= sharedPreferences.getInt("TIER_SP", 0);
						// The screen is left only when BATTLE is 2600; for other values OK just
						// closes the dialog, and this screen stays with DAMAGE already at or above
						// ENM_HP.
						if (BATTLE == 2600){
							editor.putInt("GREAD", 3);
							// TIER_SP only ever goes from 0 to 1 here; it is never lowered or
							// raised further.
							if (TIER_SP==0){
								editor.putInt("TIER_SP", 1);
							}
							editor.commit();
							final Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Open2Activity");
							startActivity(intent);
							// finish removes this screen, so the back stack does not return to the
							// finished fight.
							finish();
						}
					}
				}
			});
		}else{
			// The counter is also floored at 1, so each surviving turn costs at least 1 HP.
			if(ENM_DAMAGE<=0){
				ENM_DAMAGE=1;
			}
			HP -=ENM_DAMAGE;
			final Editor editor = sharedPreferences.edit();
			// HP is committed before the defeat check, so the reduced value is stored on both
			// paths.
			editor.putInt("HP", HP);
			editor.commit();
			if(HP<=0){

				// On defeat HP is set to 1 and gold to 0, and F3 is written back with the value
				// read at the start.
				HP=1;
				editor.putInt("HP", HP);
				editor.putInt("F3", F3);
				editor.putInt("GOLD", 0);
				editor.commit();
				Toast.makeText(this, "敗北してしまった", Toast.LENGTH_SHORT).show();
				showDialog(this, "敗北",
						new StringBuilder("【戦士⇒モンスター】").append(BR)
						.append(NOW_DAMAGE).append("のダメージを与えた")
						.append(BR).append(BR).append("【モンスター⇒戦士】")
						.append(BR).append(ENM_DAMAGE).append("のダメージを受けた")
						.toString(),
						new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE){
							final Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.MainActivity");
							// The defeat dialog starts the main screen but does not call finish,
							// unlike the win path.
							startActivity(intent);
						}
					}
				});
			}else{//状態表示
				TextView textSetting3 = (TextView) findViewById(R.id.textView3);
				// Reads back the HP just committed; the default of 3 would apply only if the key
				// were missing.
				HP=sharedPreferences.getInt("HP",3);
				textSetting3.setText("HP:"+HP+"/"+MHP);
				showDialog(this, TURN+"ターン目",
						new StringBuilder("【戦士⇒モンスター】").append(BR)
						.append(NOW_DAMAGE).append("のダメージを与えた")
						.append(BR).append(BR).append("【モンスター⇒戦士】")
						.append(BR).append(ENM_DAMAGE).append("のダメージを受けた")
						.toString(),
						new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				textSetting4.setText("流石に強い･･･。");
				// TURN grows only on surviving turns, so the next dialog title shows the following
				// turn number.
				TURN++;
			}
		}


	}

	//必殺ボタンを押したとき
	public void onClick_skill(View view){
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		int F3 =  sharedPreferences.getInt("F3",1);
		int LV = sharedPreferences.getInt("LV",1);
		int HP = sharedPreferences.getInt("HP",5);
		int MHP = sharedPreferences.getInt("MHP",5);
		int ATK = sharedPreferences.getInt("ATK",3);
		int DEF = sharedPreferences.getInt("DEF",2);
		int EXP = sharedPreferences.getInt("EXP",0);
		int GOLD = sharedPreferences.getInt("GOLD",10);
		int MEXP =LV*LV;
		int ENM_HP,NOW_DAMAGE,NEW_EXP,NEW_GOLD,ENM_DAMAGE,GET;
		ENM_HP =  (F3+50)*12;
		// The skill doubles ATK before the defense subtraction and scales the counter by 12
		// instead of 8; with F3 = 1 it deals 2*ATK - 306 and takes 612 - DEF.
		NOW_DAMAGE = ATK*2-((F3+50)*6);
		NEW_EXP = EXP+(F3+50)*10;
		NEW_GOLD = GOLD+(F3+50)*10;
		ENM_DAMAGE =  (F3+50)*12-DEF;
		GET = (F3+50)*10;
		if (BATTLE == 2600){
			ENM_HP =  (F3+100)*(F3+100);
			// At BATTLE 2600 with F3 = 1 the skill deals 2*ATK - 648 and takes 86*14 - DEF = 1204
			// - DEF.
			NOW_DAMAGE = ATK*2-((F3+80)*8);
			NEW_EXP = EXP+(F3+100)*(F3+100);
			NEW_GOLD = GOLD+(F3+100)*(F3+100);
			ENM_DAMAGE =  (F3+85)*14-DEF;
			GET = (F3+100)*(F3+100);

		}
		// Armed hits add LV*5 and cut the counter by LV*2, drawing on the same MANA charges as
		// attack.
		if(MANA>=1){
			NOW_DAMAGE += LV*5;
			MANA--;
			ENM_DAMAGE-=LV*2;
		}////////////必殺　計算////////////////////////////////////////////

		TextView textSetting4 = (TextView) findViewById(R.id.textView4);
		//1未満限定
		if(NOW_DAMAGE<=0){
			NOW_DAMAGE=1;
		}
		DAMAGE +=NOW_DAMAGE;

		// From here the win, defeat and turn paths match onClick_attack.
		if(DAMAGE>=ENM_HP){//エネミーを倒したら経験値とゴールドをかせぐ
			final Editor editor = sharedPreferences.edit();
			if (NEW_EXP>=MEXP){//レベルアップ判定
				NEW_EXP=0;
				LV++;
				editor.putInt("LV" , LV);
				MHP+=4;
				editor.putInt("HP", MHP);
				editor.putInt("MHP", MHP);
				editor.putInt("ATK", ATK+3);
				editor.putInt("DEF", DEF+2);
				Toast.makeText(this, "LVが上がった", Toast.LENGTH_SHORT).show();
			}
			editor.putInt("EXP", NEW_EXP);
			editor.putInt("GOLD", NEW_GOLD);
			editor.commit();
			showDialog(this, "勝利",
					new StringBuilder("【戦士⇒モンスター】").append(BR)
					.append(NOW_DAMAGE).append("のダメージを与えた")
					.append(BR).append(BR).append(GET).append("の経験地と")
					.append(GET).append("Gを手に入れた").toString(),
					new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE){
						final Editor editor = sharedPreferences.edit();
						int BATTLE = sharedPreferences.getInt("BATTLE", 1);
						int TIER_SP= sharedPreferences.getInt("TIER_SP", 0);
						if (BATTLE == 2600){
							editor.putInt("GREAD", 3);
							if (TIER_SP==0){
								editor.putInt("TIER_SP", 1);
							}
							editor.commit();
							final Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Open2Activity");
							startActivity(intent);
							finish();
						}
					}
				}
			});
		}else{
			if(ENM_DAMAGE<=0){
				ENM_DAMAGE=1;
			}
			HP -=ENM_DAMAGE;
			final Editor editor = sharedPreferences.edit();
			editor.putInt("HP", HP);
			editor.commit();
			if(HP<=0){
				HP=1;
				editor.putInt("HP", HP);
				editor.putInt("F3", F3);
				editor.putInt("GOLD", 0);
				editor.commit();
				Toast.makeText(this, "敗北してしまった", Toast.LENGTH_SHORT).show();
				showDialog(this, "敗北",
						new StringBuilder("【戦士⇒モンスター】").append(BR)
						.append(NOW_DAMAGE).append("のダメージを与えた")
						.append(BR).append(BR).append("【モンスター⇒戦士】")
						.append(BR).append(ENM_DAMAGE).append("のダメージを受けた")
						.toString(),
						new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE){
							final Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.MainActivity");
							startActivity(intent);
						}
					}
				});
			}else{//状態表示
				TextView textSetting3 = (TextView) findViewById(R.id.textView3);
				HP=sharedPreferences.getInt("HP",3);
				textSetting3.setText("HP:"+HP+"/"+MHP);
				showDialog(this, TURN+"ターン目",
						new StringBuilder("【戦士⇒モンスター】").append(BR)
						.append(NOW_DAMAGE).append("のダメージを与えた")
						.append(BR).append(BR).append("【モンスター⇒戦士】")
						.append(BR).append(ENM_DAMAGE).append("のダメージを受けた")
						.toString(),
						new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				textSetting4.setText("流石に強い･･･。");
				TURN++;
			}
		}
	}

	//魔法ボタンを押したとき
	public void onClick_magic(View view){
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int STONE = sharedPreferences.getInt("STONE", 2);
		// While charges remain, pressing again only shows a message, so a stone is never spent to
		// top up a partly used charge.
		if(MANA>=1){
			((TextView)findViewById(R.id.textView4)).setText("魔剣状態になっている");
		}else if (STONE==0){
			Toast.makeText(this, "魔石を持っていない", Toast.LENGTH_SHORT).show();
		}else{
			showYesNoDialog(this, "魔法", "魔石を1個消費しますか？", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE){
						((TextView)findViewById(R.id.textView4)).setText("剣に魔力が流れ出した");
						// STONE is read again on YES instead of reusing the value checked before
						// the dialog.
						int STONE = sharedPreferences.getInt("STONE", 2);
						final Editor editor = sharedPreferences.edit();
						editor.putInt("STONE", STONE-1);
						editor.commit();
						// Sets four charges whatever was left; each attack or skill press uses
						// one.
						MANA=4;
					}
				}
			});
		}
	}

	//回復ボタンを押したとき
	public void onClick_heal(View view){
		final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// This count only decides whether to ask; the YES handler reads DRAG again.
		final int DRAG=sharedPreferences.getInt("DRAG",3);
		if(DRAG==0){
			Toast.makeText(this, "傷薬を持っていない", Toast.LENGTH_SHORT).show();
		}else{
			showYesNoDialog(this, "回復","傷薬を1個消費しますか？",
					new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE){
						TextView textSetting4 = (TextView) findViewById(R.id.textView4);
						textSetting4.setText("HPが全回復した");
						// show returns at once, so the preference writes below still run while
						// this dialog is open.
						showDialog(Battle5Activity.this, "回復",
								"HPが回復した",
								new DialogInterface.OnClickListener(){
							@Override
							public void onClick(DialogInterface dialog, int which) {
							}
						});
						int DRAG=sharedPreferences.getInt("DRAG",3);
						DRAG--;
						int MHP=sharedPreferences.getInt("MHP", 3);
						final Editor editor = sharedPreferences.edit();
						editor.putInt("DRAG", DRAG);
						// Healing always sets HP to MHP and costs one DRAG.
						editor.putInt("HP", MHP);
						editor.commit();

						// This replaces the text set a few lines above before the screen redraws,
						// so only this message is seen.
						textSetting4.setText("あぶない所だった・・・");

						TextView textSetting3 = (TextView) findViewById(R.id.textView3);
						textSetting3.setText("HP:"+MHP+"/"+MHP);
					}
				}
			});
		}
	}



	//YesNoダイアログを表示
	private void showYesNoDialog (Battle5Activity battle5Activity, String title,String text,
			DialogInterface.OnClickListener listener){
		AlertDialog.Builder ad = new AlertDialog.Builder(battle5Activity);

		ad.setTitle(title);

		ad.setMessage(text);

		// Both buttons share one listener, so each caller must check which for BUTTON_POSITIVE; a
		// NO press reaches the listener and each caller here ignores it.
		ad.setPositiveButton("YES", listener);

		ad.setNegativeButton("NO", listener);

		// Unlike showDialog, this leaves the dialog cancelable, so back or an outside tap closes
		// it without calling the listener.
		ad.show();
	}

	//自分の状態を確認するボタンを押したとき
	public void onClick_status(View view){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// FEELD is shown out of 8 next to the floor label.
		int FEELD = sharedPreferences.getInt("FEELD",1);//現在いるフロア
		int LV=sharedPreferences.getInt("LV",1);//現在のレベル
		int HP=sharedPreferences.getInt("HP",3);//現在のHP
		int MHP=sharedPreferences.getInt("MHP", 3);//現在のHPの上限
		int ATK = sharedPreferences.getInt("ATK",3);//現在の攻撃力
		int DEF = sharedPreferences.getInt("DEF",2);//現在の防御力
		int EXP = sharedPreferences.getInt("EXP",0);//現在の経験地
		int DRAG= sharedPreferences.getInt("DRAG",3);//傷薬の残数
		int GOLD= sharedPreferences.getInt("GOLD",10);//所持金
		int BALL = sharedPreferences.getInt("BALL",1);//所持玉
		int STONE= sharedPreferences.getInt("STONE", 2);//持っている魔石の数
		// Uses the same LV*LV threshold as the fight methods and shows it as the EXP target.
		int MEXP =LV*LV;
		//ダイアログ表示のためのメソッドを呼び出す
		showDialog(this, "ステータス",
				new StringBuilder("塔：50F - ").append(FEELD).append("/8")
				.append(BR).append("Lv：").append(LV).append(BR)
				.append("HP：").append(HP).append("/").append(MHP)
				.append(BR).append("EXP：").append(EXP).append("/").append(MEXP)
				.append(BR).append("ATK：").append(ATK).append(BR)
				.append("DEF：").append(DEF).append(BR)
				.append("傷薬：").append(DRAG).append("個").append(BR)
				.append("煙球：").append(BALL).append("個").append(BR)
				.append("魔石：").append(STONE).append("個").append(BR)
				.append("所持金：").append(GOLD).append("G").toString(),
				new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
	}

}
