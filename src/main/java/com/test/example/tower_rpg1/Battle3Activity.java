/*
 * Runs one turn-based fight against a single enemy whose kind comes from the integer BATTLE in the
 * default shared preferences. onCreate picks the layout, picture and intro text for that code,
 * then shows the floor, level and HP. Each attack or skill press rereads the player's stats, looks
 * up enemy HP, damage and rewards for BATTLE under one of two tables chosen by TIER_SP, and adds
 * the hit to the DAMAGE field. On a win the rewards are committed and the OK button leads to the
 * next screen; otherwise the enemy strikes back, a defeat is handled, and the helper heals. The
 * fields DAMAGE, TURN and MANA carry the fight's progress between presses, while all lasting stats
 * live in preferences.
 */
package com.test.example.tower_rpg1;

import android.annotation.SuppressLint;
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

/**
 * Fight screen; enemy HP is never stored, only the running total of damage dealt, which is
 * compared on each press against an enemy HP recomputed from preferences.
 */
public class Battle3Activity extends Activity {
	/**
	 * Joins dialog and label lines with the platform line separator.
	 */
	private static final String BR = System.getProperty("line.separator");
	/**
	 * Sum of every hit dealt in this activity instance, kept across presses and never reset, so
	 * the enemy is beaten once it reaches the ENM_HP computed for that press.
	 */
	int DAMAGE = 0;
	int TURN = 1;	//ターン数
	/**
	 * Boosted turns left; magic sets it to 3 or 4, and each attack or skill press while it is at
	 * least 1 uses one up.
	 */
	int MANA = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	// Window features must be requested before setContentView, or Android throws when the
    	// content is added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.battle);

		ImageView imgView1 = (ImageView) findViewById(R.id.imageView1);
		imgView1.setBackgroundResource(R.drawable.tower4);

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key gives 1, which matches no branch, so the battle layout keeps only the
		// tower background and its default text.
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		if(BATTLE == 100){
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("フェアリー・ナイトが現れた！");
			imgView1.setImageResource(R.drawable.mob3);
		}else if(BATTLE == 200){
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("ミスト・マジシャンが現れた！");
			imgView1.setImageResource(R.drawable.last_boss_3);
		}else if(BATTLE == 300){
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("フェアリー・ドラゴンが現れた！");
			imgView1.setImageResource(R.drawable.boss2);
		}else if(BATTLE == 310){
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("ストーム・ドラゴンが現れた！" + BR + "【危険】超強敵モンスターだ！");
			imgView1.setImageResource(R.drawable.boss3);
		}else if(BATTLE == 400){
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("オリデオコンだ！" + BR + "壊すと大量の経験値になるよ！");
			imgView1.setImageResource(R.drawable.bonus3);
		}else if(BATTLE == 500){
			// setContentView replaces the whole view tree, so imgView1 no longer belongs to the
			// screen and the image view is looked up again in the gate layout.
			setContentView(R.layout.gate);
			ImageView imgView01 = (ImageView) findViewById(R.id.imageView1);
			imgView01.setImageResource(R.drawable.boss2);
			imgView01.setBackgroundResource(R.drawable.gate3);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("フェアリー・ドラゴン(BOSS)が現れた！");
		}else if(BATTLE == 600){
			// No image is set for this code, so the picture shown is whatever the king_boss layout
			// defines.
			setContentView(R.layout.king_boss);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("妖精女王ティタニア(BOSS)が現れた！");
		}else if(BATTLE == 800){
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("マジック・ガーディアンが現れた！");
			imgView1.setImageResource(R.drawable.rock3);
		}else if(BATTLE == 900){
			setContentView(R.layout.gate);
			ImageView imgView01 = (ImageView) findViewById(R.id.imageView1);
			imgView01.setImageResource(R.drawable.armor3);
			imgView01.setBackgroundResource(R.drawable.gate3);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("エルブン・ヒーロー(BOSS)が現れた！");
		}else if(BATTLE == 910){
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("エルブン・ナイトが現れた！");
			imgView1.setImageResource(R.drawable.armor4);
		}else if(BATTLE == 1002){
			setContentView(R.layout.last_boss);
			ImageView imgView01 = (ImageView) findViewById(R.id.imageView1);
			imgView01.setBackgroundResource(R.drawable.tower4);
			imgView01.setImageResource(R.drawable.anna);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("妖精騎士アンナが現れた！");
		}else if(BATTLE == 2600){
			ImageView imgView01 = (ImageView) findViewById(R.id.imageView1);
			imgView01.setImageResource(R.drawable.gread2);
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("グリードの怨念が現れた！");
		}

		// These lookups run after any layout swap above, so every replacement layout must also
		// contain textView1, textView2, textView3 and button5.
		TextView textSetting = (TextView) findViewById(R.id.textView1);
		int F2 = sharedPreferences.getInt("F2", 1);  //階層
		textSetting.setText("塔:" + F2 + "F");

		TextView textSetting2 = (TextView) findViewById(R.id.textView2);
		int LV = sharedPreferences.getInt("LV", 1);  //レベル
		textSetting2.setText("LV:" + LV);

		TextView textSetting3 = (TextView) findViewById(R.id.textView3);
		int HP = sharedPreferences.getInt("HP", 5); //HP
		int MHP = sharedPreferences.getInt("MHP", 5);   //MHP
		textSetting3.setText("HP:" + HP + "/" + MHP);

		// Only the button label changes here; MASOU lowers enemy damage only on presses made while
		// MANA is active.
		int MASOU = sharedPreferences.getInt("MASOU", 0);
		if(MASOU ==1){
			TextView btn = (TextView)findViewById(R.id.button5);
			btn.setText("魔装");
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of BACK is swallowed, so the back key cannot leave the fight; the
		// key-up and every other key pass to the default handling.
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:	//ボタンが押されたとき
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
			break;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Shows a single OK dialog that cannot be cancelled, so the listener runs only when OK is
	 * pressed; show() returns at once, so code after a call runs before the player answers.
	 */
	private void showDialog(Battle3Activity battle3Activity, String title, String text, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder ad = new AlertDialog.Builder(battle3Activity);
		ad.setTitle(title);	   // ダイアログのタイトルを設定
		ad.setMessage(text);
		ad.setPositiveButton("OK", listener );
		ad.setCancelable(false);
		ad.show();	 //ダイアログを表示する
	}

	/**
	 * One attack turn: build the enemy numbers for BATTLE, apply any MANA boost, deal damage, then
	 * resolve a win, a defeat or a survived turn with an optional heal.
	 */
	public void onClick_attack(View view) {
		SharedPreferences sharedPreferences;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);  //戦闘の種類
		int F2 = sharedPreferences.getInt("F2", 1);  //階層
		int LV = sharedPreferences.getInt("LV", 1);   //レベル
		int HP = sharedPreferences.getInt("HP", 5); //HP
		int MHP = sharedPreferences.getInt("MHP", 5);   //MHP
		int ATK = sharedPreferences.getInt("ATK", 3);   //攻撃力
		int DEF = sharedPreferences.getInt("DEF", 2);   //防御力
		int EXP = sharedPreferences.getInt("EXP", 0);   //経験値
		int GOLD = sharedPreferences.getInt("GOLD", 10);   //お金

		int TIER = sharedPreferences.getInt("TIER", 0);   //ティア
		int TIER_SP = sharedPreferences.getInt("TIER_SP", 0);

		// EXP needed to level is the square of the level, for example 100 at LV 10.
		int MEXP = LV * LV; //最大経験値
		// Defaults for any BATTLE with no branch below; with F2 10 the enemy has 360 HP, the hit
		// is ATK minus 240, the enemy deals 240 minus DEF, and 480 EXP and gold are gained.
		int ENM_HP = (F2 + 50) * 6; //敵HP
		int NOW_DAMAGE= ATK - (F2 + 50) * 4;
		int NEW_EXP = EXP + (F2 + 50) * 8;
		int NEW_GOLD = GOLD + (F2 + 50) * 8;
		int ENM_DAMAGE = ((F2 + 50) * 4) - DEF ;
		int GET = (F2 + 50) * 8;

		// TIER_SP equal to 2 selects the harder table with larger rewards; every other value uses
		// the else table.
		if(TIER_SP == 2){
			if(BATTLE == 200){
				ENM_HP = (F2 + 50) * 7; //敵HP
				NOW_DAMAGE= ATK - (F2 + 50) * 3;
				NEW_EXP = EXP + (F2 + 50) * 10;
				NEW_GOLD = GOLD + (F2 + 50) * 10;
				ENM_DAMAGE =((F2 + 50) * 5) - DEF;
				GET = (F2 + 50) * 10;
			}else if(BATTLE == 300){
				ENM_HP = (F2 + 52) * 50 ; //敵HP
				NOW_DAMAGE= ATK - (F2 + 52) * 3;
				NEW_EXP = EXP + (F2 + 52) * 25;
				NEW_GOLD = GOLD + (F2 + 52) * 25;
				ENM_DAMAGE =((F2 + 52) * 5) - DEF;
				GET = (F2 + 52) * 25;
			}else if(BATTLE == 310){
				// HP grows with the square of the floor offset: F2 10 gives 67 * 67 = 4489.
				ENM_HP = (F2 + 57) * (F2 + 57); //敵HP
				NOW_DAMAGE= ATK - (F2 + 57) * 4;
				NEW_EXP = EXP + (F2 + 57) * 40;
				NEW_GOLD = GOLD + (F2 + 52) * 40;
				ENM_DAMAGE = ((F2 + 52) * 4);
				GET = (F2 + 52) * 40;
			}else if(BATTLE == 400){
				// Fixed numbers ignore ATK and DEF, and F2 only scales the reward; at 16 per press
				// the 100 HP falls on the seventh press (6 * 16 = 96, 7 * 16 = 112).
				ENM_HP = (100); //敵HP
				NOW_DAMAGE= 16;
				NEW_EXP = EXP + (F2 + 50) * 80;
				NEW_GOLD = GOLD + (F2 + 50) * 80;
				ENM_DAMAGE = (16);
				GET = (F2 + 50) * 80;
			}else if(BATTLE == 500){
				ENM_HP = (F2 + 57) * (F2 + 57); //敵HP
				NOW_DAMAGE= ATK - (F2 + 57) * 4;
				NEW_EXP = EXP + (F2 + 57) * 40;
				NEW_GOLD = GOLD + (F2 + 57) * 40;
				ENM_DAMAGE =((F2 + 65) * 5) - DEF;
				GET = (F2 + 57) * 30;
			}else if(BATTLE == 600){
				ENM_HP = (F2 + 60) * (F2 + 60); //敵HP
				NOW_DAMAGE= ATK - (F2 + 60) * 4;
				NEW_EXP = EXP + (F2 + 60) * (F2 + 60);
				NEW_GOLD = GOLD + (F2 + 60) * (F2 + 60);
				ENM_DAMAGE =((F2 + 60) * 6) - DEF;
				GET = (F2 + 60) * (F2 + 60);
			}else if(BATTLE == 800){
				ENM_HP = (F2 + 50) * 6 ; //敵HP
				NOW_DAMAGE= ATK - (F2 + 50) * 5;
				NEW_EXP = EXP + (F2 + 50) * 15;
				NEW_GOLD = GOLD + (F2 + 50) * 15;
				ENM_DAMAGE =((F2 + 50) * 5) - DEF;
				GET = (F2 + 50) * 15;
			}else if(BATTLE == 900){
				ENM_HP = (F2 + 55) * (F2 + 55); //敵HP
				NOW_DAMAGE= ATK - (F2 + 55) * 5;
				NEW_EXP = EXP + (F2 + 55) * 50;
				NEW_GOLD = GOLD + (F2 + 53) * 50;
				ENM_DAMAGE =((F2 + 50) * 3);
				GET = (F2 + 55) * 50;
			}else if(BATTLE == 910){
				ENM_HP = (F2 + 50) * 30 ; //敵HP
				NOW_DAMAGE= ATK - (F2 + 50) * 4;
				NEW_EXP = EXP + (F2 + 50) * 25;
				NEW_GOLD = GOLD + (F2 + 50) * 25;
				ENM_DAMAGE =((F2 + 50) * 2);
				GET = (F2 + 50) * 25;
			}else if(BATTLE == 1002){
				// This enemy scales with the player's level, not the floor: LV 20 gives 700 HP and
				// a hit of ATK minus 80.
				ENM_HP = LV * 35 ; //敵HP
				NOW_DAMAGE= ATK - LV * 4;
				NEW_EXP = EXP + LV * 30;
				NEW_GOLD = GOLD + LV * 30;
				ENM_DAMAGE =(LV * 2);
				GET = LV * 30;
			}else if(BATTLE == 2600){
				ENM_HP = (F2 + 70) * 70 ; //敵HP
				NOW_DAMAGE= ATK - (F2 + 70) * 4;
				NEW_EXP = EXP + (F2 + 70) * 40;
				NEW_GOLD = GOLD + (F2 + 70) * 40;
				ENM_DAMAGE =((F2 + 70) * 3);
				GET = (F2 + 60) * 40;
			}
		}else{
			if(BATTLE == 100){
				ENM_HP = (F2 + 50) * 6 ; //敵HP
				NOW_DAMAGE= ATK - (F2 + 50) * 3;
				NEW_EXP = EXP + (F2 + 50) * 5;
				NEW_GOLD = GOLD + (F2 + 50) * 5;
				ENM_DAMAGE =((F2 + 50) * 3) - DEF;
				GET = (F2 + 50) * 5;
			}else if(BATTLE == 200){
				ENM_HP = (F2 + 50) * 7; //敵HP
				NOW_DAMAGE= ATK - (F2 + 50) * 2;
				NEW_EXP = EXP + (F2 + 50) * 8;
				NEW_GOLD = GOLD + (F2 + 50) * 8;
				ENM_DAMAGE =((F2 + 50) * 4) - DEF;
				GET = (F2 + 50) * 8;
			}else if(BATTLE == 300){
				ENM_HP = (F2 + 52) * 50 ; //敵HP
				NOW_DAMAGE= ATK - (F2 + 52) * 2;
				NEW_EXP = EXP + (F2 + 52) * 20;
				NEW_GOLD = GOLD + (F2 + 52) * 20;
				ENM_DAMAGE =((F2 + 52) * 4) - DEF;
				GET = (F2 + 52) * 20;
			}else if(BATTLE == 310){
				ENM_HP = (F2 + 57) * (F2 + 57); //敵HP
				NOW_DAMAGE= ATK - (F2 + 57) * 3;
				NEW_EXP = EXP + (F2 + 57) * 30;
				NEW_GOLD = GOLD + (F2 + 52) * 30;
				ENM_DAMAGE = ((F2 + 52) * 3);
				GET = (F2 + 52) * 30;
			}else if(BATTLE == 400){
				// At 4 per press the 25 HP falls on the seventh press, since 6 * 4 = 24.
				ENM_HP = (25); //敵HP
				NOW_DAMAGE= 4;
				NEW_EXP = EXP + (F2 + 50) * 50;
				NEW_GOLD = GOLD + (F2 + 50) * 50;
				ENM_DAMAGE = (4);
				GET = (F2 + 50) * 50;
			}else if(BATTLE == 500){
				ENM_HP = (F2 + 57) * (F2 + 57); //敵HP
				NOW_DAMAGE= ATK - (F2 + 57) * 3;
				NEW_EXP = EXP + (F2 + 57) * 30;
				NEW_GOLD = GOLD + (F2 + 57) * 30;
				ENM_DAMAGE =((F2 + 57) * 4) - DEF;
				GET = (F2 + 57) * 30;
			}else if(BATTLE == 600){
				ENM_HP = (F2 + 60) * (F2 + 60); //敵HP
				NOW_DAMAGE= ATK - (F2 + 60) * 3;
				NEW_EXP = EXP + (F2 + 60) * (F2 + 60);
				NEW_GOLD = GOLD + (F2 + 60) * (F2 + 60);
				ENM_DAMAGE =((F2 + 60) * 5) - DEF;
				GET = (F2 + 60) * (F2 + 60);
			}else if(BATTLE == 800){
				ENM_HP = (F2 + 50) * 6 ; //敵HP
				NOW_DAMAGE= ATK - (F2 + 50) * 4;
				NEW_EXP = EXP + (F2 + 50) * 10;
				NEW_GOLD = GOLD + (F2 + 50) * 10;
				ENM_DAMAGE =((F2 + 50) * 4) - DEF;
				GET = (F2 + 50) * 10;
			}else if(BATTLE == 900){
				ENM_HP = (F2 + 55) * (F2 + 55); //敵HP
				NOW_DAMAGE= ATK - (F2 + 55) * 4;
				NEW_EXP = EXP + (F2 + 55) * 40;
				NEW_GOLD = GOLD + (F2 + 53) * 40;
				ENM_DAMAGE =((F2 + 50) * 2);
				GET = (F2 + 55) * 40;
			}else if(BATTLE == 910){
				ENM_HP = (F2 + 50) * 30 ; //敵HP
				NOW_DAMAGE= ATK - (F2 + 50) * 3;
				NEW_EXP = EXP + (F2 + 50) * 15;
				NEW_GOLD = GOLD + (F2 + 50) * 15;
				ENM_DAMAGE =((F2 + 50));
				GET = (F2 + 50) * 15;
			}else if(BATTLE == 1002){
				ENM_HP = LV * 25 ; //敵HP
				NOW_DAMAGE= ATK - LV * 3;
				NEW_EXP = EXP + LV * 20;
				NEW_GOLD = GOLD + LV * 20;
				ENM_DAMAGE =(LV);
				GET = LV * 20;
			}
		}


		// While charged, the hit gains 3 * LV, plus LV more with MAKEN; at LV 10 with MAKEN that
		// adds 40. One charge is used per press.
		if(MANA >= 1){
			NOW_DAMAGE= NOW_DAMAGE + (LV) * 3;

			int MAKEN = sharedPreferences.getInt("MAKEN", 0);
			if(MAKEN == 1){
				NOW_DAMAGE= NOW_DAMAGE + (LV);   //剣の攻撃力
			}
			MANA--;

			// This override comes after the bonus, so a charged press against this enemy deals
			// only 1 instead of the fixed table value.
			if(BATTLE == 400){
				NOW_DAMAGE = (1) ;
			}

			int MASOU = sharedPreferences.getInt("MASOU", 0);
			// MASOU cuts the enemy's hit by LV, but only on charged presses, and the cut is
			// applied before the minimum-of-1 clamp below.
			if(MASOU == 1){
				ENM_DAMAGE = ENM_DAMAGE - (LV);
			}
		}
		TextView textSetting4 = (TextView) findViewById(R.id.textView4);
		// Clamping to 1 means each press adds at least 1 to DAMAGE, so the enemy's HP total is
		// eventually reached unless the player falls first.
		if(NOW_DAMAGE <= 0){
			NOW_DAMAGE = 1;
		}

		DAMAGE += NOW_DAMAGE;

		// The win check comes before the enemy strikes, so the finishing blow costs no HP.
		if(DAMAGE >= ENM_HP){
			SharedPreferences.Editor editor = sharedPreferences.edit();
			// At most one level per win; on level-up the stored EXP becomes 0 and the surplus is
			// dropped, for example LV 10 with 50 EXP plus 480 gained gives LV 11 with 0 EXP, full
			// HP at MHP + 4, ATK + 3 and DEF + 2.
			if(NEW_EXP >= MEXP){
				EXP = 0;
				NEW_EXP = EXP;
				LV++;
				MHP = MHP +4;
				editor.putInt("LV", LV);
				editor.putInt("HP", MHP);
				editor.putInt("MHP", MHP);
				editor.putInt("ATK", ATK + 3);
				editor.putInt("DEF", DEF + 2);
				Toast.makeText(this, "LVが上がった", Toast.LENGTH_SHORT).show();
			}
			// Written after the level block so that a level-up stores 0; gold is added whether or
			// not the level rises.
			editor.putInt("EXP", NEW_EXP);
			editor.putInt("GOLD", NEW_GOLD);
			editor.commit();
			// GET is only shown in the message; the amounts actually stored are NEW_EXP and
			// NEW_GOLD.
			showDialog(this, "勝利", "【戦士⇒モンスター】" + BR + NOW_DAMAGE + "のダメージを与えた" + BR + BR + GET + "の経験地と" + GET + "Gを手に入れた",
					new DialogInterface.OnClickListener(){
				@SuppressLint("NewApi") @Override
				public void onClick(DialogInterface dialog, int which ){
					if (which == DialogInterface.BUTTON_POSITIVE) {
						SharedPreferences.Editor editor = sharedPreferences.edit();
						// BATTLE is read again from preferences inside the listener to choose
						// where to go: 600 sets EV_KING and opens KingActivity, 500 adds 10
						// DORAGON, 900 adds 10 ARMOR3, 1002 updates ANNA and opens AnnaActivity,
						// and the rest open Sub3Activity.
						int BATTLE = sharedPreferences.getInt("BATTLE", 1);  //戦闘の種類
						if(BATTLE == 600){
							editor.putInt("EV_KING", 1);
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.KingActivity");
							startActivity(intent);
						}else if(BATTLE == 500){
							int DORAGON = sharedPreferences.getInt("DORAGON", 10);
							editor.putInt("DORAGON", DORAGON + 10);
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
							startActivity(intent);
						}else if(BATTLE == 900){
							int ARMOR3 = sharedPreferences.getInt("ARMOR3", 5); //鎧素材
							editor.putInt("ARMOR3", ARMOR3 + 10);
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
							startActivity(intent);
						}else if(BATTLE == 1002){
							int ANNA = sharedPreferences.getInt("ANNA", 0);
							// ANNA 2 becomes 3; any other value, 3 included, becomes 1.
							if(ANNA == 2){
								editor.putInt("ANNA", 3);
							}else{
								editor.putInt("ANNA", 1);
							}
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.AnnaActivity");
							startActivity(intent);
						}else{
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
							startActivity(intent);
						}
						// Finishing after startActivity removes this fight from the back stack
						// once the next screen is open.
						finish();
					}
				}
			});
		}else{
			// With the clamp, each survived turn costs at least 1 HP.
			if(ENM_DAMAGE <= 0){
				ENM_DAMAGE = 1;
			}

			// HP is committed at once, even when it drops to zero or below; a defeat then
			// overwrites it with 1 before returning.
			HP = HP - ENM_DAMAGE;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("HP", HP);
			editor.commit();

			// Defeat leaves 1 HP, drops one floor but not below 1 (F2 10 becomes 9), and sets gold
			// to 0.
			if(HP <= 0){
				HP = 1;
				F2 = F2 -1;

				if(F2 <= 0){
					F2 = 1;
				}
				editor.putInt("HP", HP);
				editor.putInt("F2", F2);
				editor.putInt("GOLD", 0);
				editor.commit();
				Toast.makeText(this, "敗北してしまった", Toast.LENGTH_SHORT).show();

				// OK opens Sub3Activity; the return that follows skips the heal and leaves TURN
				// unchanged.
				showDialog(this, "敗北", "【戦士⇒モンスター】" + BR + NOW_DAMAGE + "のダメージを与えた" + BR + BR
						+ "【モンスター⇒戦士】" + BR + ENM_DAMAGE + "のダメージを受けた",
						new DialogInterface.OnClickListener(){
					@SuppressLint("NewApi") @Override
					public void onClick(DialogInterface dialog, int which ){
						if (which == DialogInterface.BUTTON_POSITIVE) {
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
							startActivity(intent);
						}
					}});
				return;
			}
			// HP is read back from preferences so the display shows the value just committed.
			TextView textSetting3 = (TextView) findViewById(R.id.textView3);
			HP = sharedPreferences.getInt("HP", 3);
			textSetting3.setText("HP:" + HP + "/" + MHP);

			// The title shows the turn number before it is incremented, and the empty listener
			// only closes the dialog.
			showDialog(this, TURN + "ターン目", "【戦士⇒モンスター】" + BR + NOW_DAMAGE + "のダメージを与えた" + BR + BR + "【モンスター⇒戦士】" + BR + ENM_DAMAGE + "のダメージを受けた",
					new DialogInterface.OnClickListener(){
				@SuppressLint("NewApi") @Override
				public void onClick(DialogInterface dialog, int which ){
				}
			});

			// When TIER is at least 1, the heal message below replaces this text.
			textSetting4.setText("手ごわいな・・・");

			// Tier heal runs on every turn both sides survive. nextInt(3)
			// gives 0 to 2, so TIER 3 heals 6 to 8, or 21 to 23 on the TIER_SP table. The result
			// is capped at MHP.
			if(TIER >=1){
				Random r = new Random();		//乱数の処理
				int n = r.nextInt(3);
				int HEAL = (TIER * 2) + n;
				if(TIER_SP == 2){
					HEAL = (TIER * 7) + n;
				}

				textSetting4.setText("ティアは回復魔法を使った" + BR + "HPが" + HEAL + "回復した");
				// The clamp comes after adding, so a heal that overshoots stops exactly at MHP.
				HP = HP + HEAL;
				if(HP >= MHP){
					HP = MHP;
				}
				editor.putInt("HP", HP);
				editor.commit();
				textSetting3.setText("HP:" + HP + "/" + MHP);
			}
			// Counts only survived turns, because a win or a defeat leaves the method before this
			// line.
			TURN++;
		}
	}

	/**
	 * Same flow as onClick_attack, but the hit starts from ATK * 2, the tables hit harder, the
	 * charge adds 4 * LV, MASOU cuts 2 * LV, and TURN rises before the heal.
	 */
	public void onClick_skill(View view) {
		SharedPreferences sharedPreferences;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);  //戦闘の種類

		int F2 = sharedPreferences.getInt("F2", 1);  //階層
		int LV = sharedPreferences.getInt("LV", 1);   //レベル
		int HP = sharedPreferences.getInt("HP", 5); //HP
		int MHP = sharedPreferences.getInt("MHP", 5);   //MHP
		int ATK = sharedPreferences.getInt("ATK", 3);   //攻撃力
		int DEF = sharedPreferences.getInt("DEF", 2);   //防御力
		int EXP = sharedPreferences.getInt("EXP", 0);   //経験値
		int GOLD = sharedPreferences.getInt("GOLD", 10);   //お金

		int TIER = sharedPreferences.getInt("TIER", 0);   //ティア
		int TIER_SP = sharedPreferences.getInt("TIER_SP", 0);

		int MEXP = LV * LV; //最大経験値
		// Defaults for codes without a branch; with F2 10 the enemy has 300 HP, the hit is 2 * ATK
		// minus 180, and the enemy deals 300 minus DEF.
		int ENM_HP = 5 * (50 + F2); //敵HP
		int NOW_DAMAGE= ATK * 2 - ((50 + F2) * 3);
		int NEW_EXP = EXP + ((50 + F2) * 5);
		int NEW_GOLD = GOLD + ((50 + F2) * 5);
		int ENM_DAMAGE = ((50 + F2) * 5) - DEF;
		int GET = (F2 + 50) * 5;

		if(TIER_SP == 2){
			// This is a separate if rather than part of the chain below, so for 100 the chain is
			// still tested, but none of its values is 100.
			if(BATTLE == 100){
				ENM_HP = (F2 + 50) * 5; //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 50) * 4;
				NEW_EXP = EXP + (F2 + 50) * 8;
				NEW_GOLD = GOLD + (F2 + 50) * 8;
				ENM_DAMAGE =((F2 + 50) * 6) - DEF;
				GET = (F2 + 50) * 8;
			}
			if(BATTLE == 200){
				ENM_HP = (F2 + 50) * 6; //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 50) * 3;
				NEW_EXP = EXP + (F2 + 50) * 10;
				NEW_GOLD = GOLD + (F2 + 50) * 10;
				ENM_DAMAGE =((F2 + 50) * 7) - DEF;
				GET = (F2 + 50) * 10;
			}else if(BATTLE == 300){
				ENM_HP = (F2 + 52) * 50 ; //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 52) * 3;
				NEW_EXP = EXP + (F2 + 52) * 25;
				NEW_GOLD = GOLD + (F2 + 52) * 25;
				ENM_DAMAGE =((F2 + 52) * 7) - DEF;
				GET = (F2 + 52) * 25;
			}else if(BATTLE == 310){
				ENM_HP = (F2 + 57) * (F2 + 57); //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 57) * 4;
				NEW_EXP = EXP + (F2 + 57) * 40;
				NEW_GOLD = GOLD + (F2 + 52) * 40;
				ENM_DAMAGE = ((F2 + 52) * 6);
				GET = (F2 + 52) * 40;
			}else if(BATTLE == 400){
				ENM_HP = (100); //敵HP
				// At 32 per press the 100 HP falls on the fourth press (3 * 32 = 96, 4 * 32 =
				// 128).
				NOW_DAMAGE= 32;
				NEW_EXP = EXP + (F2 + 50) * 80;
				NEW_GOLD = GOLD + (F2 + 50) * 80;
				ENM_DAMAGE = (32);
				GET = (F2 + 50) * 80;
			}else if(BATTLE == 500){
				ENM_HP = (F2 + 57) * (F2 + 57); //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 57) * 4;
				NEW_EXP = EXP + (F2 + 57) * 40;
				NEW_GOLD = GOLD + (F2 + 57) * 40;
				ENM_DAMAGE =((F2 + 65) * 7) - DEF;
				GET = (F2 + 57) * 40;
			}else if(BATTLE == 600){
				ENM_HP = (F2 + 60) * (F2 + 60); //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 60) * 4;
				NEW_EXP = EXP + (F2 + 60) * (F2 + 60);
				NEW_GOLD = GOLD + (F2 + 60) * (F2 + 60);
				ENM_DAMAGE =((F2 + 60) * 8) - DEF;
				GET = (F2 + 60) * (F2 + 60);
			}else if(BATTLE == 800){
				ENM_HP = (F2 + 50) * 6 ; //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 50) * 7;
				NEW_EXP = EXP + (F2 + 50) * 15;
				NEW_GOLD = GOLD + (F2 + 50) * 15;
				ENM_DAMAGE =((F2 + 50) * 6) - DEF;
				GET = (F2 + 50) * 15;
			}else if(BATTLE == 900){
				ENM_HP = (F2 + 55) * (F2 + 55); //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 55) * 5;
				NEW_EXP = EXP + (F2 + 55) * 50;
				NEW_GOLD = GOLD + (F2 + 55) * 50;
				ENM_DAMAGE =((F2 + 50) * 4);
				GET = (F2 + 55) * 50;
			}else if(BATTLE == 910){
				ENM_HP = (F2 + 50) * 30 ; //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 50) * 4;
				NEW_EXP = EXP + (F2 + 50) * 25;
				NEW_GOLD = GOLD + (F2 + 50) * 25;
				ENM_DAMAGE =((F2 + 50) * 3);
				GET = (F2 + 50) * 25;
			}else if(BATTLE == 1002){
				ENM_HP = LV * 35 ; //敵HP
				NOW_DAMAGE= (ATK * 2) - LV * 5;
				NEW_EXP = EXP + LV * 30;
				NEW_GOLD = GOLD + LV * 30;
				ENM_DAMAGE =(LV * 4);
				GET = LV * 30;
			}else if(BATTLE == 2600){
				ENM_HP = (F2 + 70) * 70 ; //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 70) * 4;
				NEW_EXP = EXP + (F2 + 70) * 40;
				NEW_GOLD = GOLD + (F2 + 70) * 40;
				ENM_DAMAGE =((F2 + 70) * 5);
				GET = (F2 + 60) * 40;
			}
		}else{
			if(BATTLE == 200){
				ENM_HP = (F2 + 50) * 6; //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 50) * 2;
				NEW_EXP = EXP + (F2 + 50) * 8;
				NEW_GOLD = GOLD + (F2 + 50) * 8;
				ENM_DAMAGE =((F2 + 50) * 6) - DEF;
				GET = (F2 + 50) * 8;
			}else if(BATTLE == 300){
				ENM_HP = (F2 + 52) * 50 ; //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 52) * 2;
				NEW_EXP = EXP + (F2 + 52) * 20;
				NEW_GOLD = GOLD + (F2 + 52) * 20;
				ENM_DAMAGE =((F2 + 52) * 6) - DEF;
				GET = (F2 + 52) * 20;
			}else if(BATTLE == 310){
				ENM_HP = (F2 + 57) * (F2 + 57); //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 57) * 3;
				NEW_EXP = EXP + (F2 + 57) * 30;
				NEW_GOLD = GOLD + (F2 + 52) * 30;
				ENM_DAMAGE = ((F2 + 52) * 5);
				GET = (F2 + 52) * 30;
			}else if(BATTLE == 400){
				ENM_HP = (25); //敵HP
				// At 8 per press the 25 HP falls on the fourth press, since 3 * 8 = 24.
				NOW_DAMAGE= 8;
				NEW_EXP = EXP + (F2 + 50) * 50;
				NEW_GOLD = GOLD + (F2 + 50) * 50;
				ENM_DAMAGE =  (8);
				GET = (F2 + 50) * 50;
			}else if(BATTLE == 500){
				ENM_HP = (F2 + 57) * (F2 + 57); //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 57) * 3;
				NEW_EXP = EXP + (F2 + 57) * 30;
				NEW_GOLD = GOLD + (F2 + 57) * 30;
				ENM_DAMAGE =((F2 + 57) * 6) - DEF;
				GET = (F2 + 57) * 30;
			}else if(BATTLE == 600){
				ENM_HP = (F2 + 60) * (F2 + 60); //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 60) * 3;
				NEW_EXP = EXP + (F2 + 60) * (F2 + 60);
				NEW_GOLD = GOLD + (F2 + 60) * (F2 + 60);
				ENM_DAMAGE =((F2 + 60) * 7) - DEF;
				GET = (F2 + 60) * (F2 + 60);
			}else if(BATTLE == 800){
				ENM_HP = (F2 + 50) * 6 ; //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 50) * 6;
				NEW_EXP = EXP + (F2 + 50) * 10;
				NEW_GOLD = GOLD + (F2 + 50) * 10;
				ENM_DAMAGE =((F2 + 50) * 5) - DEF;
				GET = (F2 + 50) * 10;
			}else if(BATTLE == 900){
				ENM_HP = (F2 + 55) * (F2 + 55); //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 55) * 4;
				NEW_EXP = EXP + (F2 + 55) * 40;
				NEW_GOLD = GOLD + (F2 + 55) * 40;
				ENM_DAMAGE =((F2 + 50) * 3);
				GET = (F2 + 55) * 40;
			}else if(BATTLE == 910){
				ENM_HP = (F2 + 50) * 30 ; //敵HP
				NOW_DAMAGE= (ATK * 2) - (F2 + 50) * 3;
				NEW_EXP = EXP + (F2 + 50) * 15;
				NEW_GOLD = GOLD + (F2 + 50) * 15;
				ENM_DAMAGE =((F2 + 50) * 2);
				GET = (F2 + 50) * 15;
			}else if(BATTLE == 1002){
				ENM_HP = LV * 25 ; //敵HP
				NOW_DAMAGE= (ATK * 2) - LV * 4;
				NEW_EXP = EXP + LV * 20;
				NEW_GOLD = GOLD + LV * 20;
				ENM_DAMAGE =(LV * 2);
				GET = LV * 20;
			}
		}

		// Charged bonus for the skill: at LV 10 with MAKEN the hit gains 40 + 10 = 50.
		if(MANA >= 1){
			NOW_DAMAGE= NOW_DAMAGE + (LV) * 4;


			int MAKEN = sharedPreferences.getInt("MAKEN", 0);
			if(MAKEN == 1){
				NOW_DAMAGE= NOW_DAMAGE + (LV);   //剣の攻撃力
			}
			MANA--;

			if(BATTLE == 400){
				NOW_DAMAGE = (1) ;
			}

			int MASOU = sharedPreferences.getInt("MASOU", 0);
			if(MASOU == 1){
				// Twice the attack's cut: at LV 10 the enemy's hit drops by 20 before clamping.
				ENM_DAMAGE = ENM_DAMAGE - (LV * 2);
			}
		}

		TextView textSetting4 = (TextView) findViewById(R.id.textView4);
		if(NOW_DAMAGE <= 0){
			NOW_DAMAGE = 1;
		}

		DAMAGE += NOW_DAMAGE;
		// Resolves a win the same way as onClick_attack, with the same level-up rule and the same
		// OK destinations.
		if(DAMAGE >= ENM_HP){
			SharedPreferences.Editor editor = sharedPreferences.edit();
			if(NEW_EXP >= MEXP){
				EXP = 0;
				NEW_EXP = EXP;
				LV++;
				MHP = MHP +4;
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

			showDialog(this, "勝利", "【戦士⇒モンスター】" + BR + NOW_DAMAGE + "のダメージを与えた" + BR + BR + GET + "の経験地と" + GET + "Gを手に入れた",
					new DialogInterface.OnClickListener(){
				@SuppressLint("NewApi") @Override
				public void onClick(DialogInterface dialog, int which ){
					if (which == DialogInterface.BUTTON_POSITIVE) {
						SharedPreferences.Editor editor = sharedPreferences.edit();
						int BATTLE = sharedPreferences.getInt("BATTLE", 1);  //戦闘の種類
						if(BATTLE == 600){
							editor.putInt("EV_KING", 1);
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.KingActivity");
							startActivity(intent);
						}else if(BATTLE == 500){
							int DORAGON = sharedPreferences.getInt("DORAGON", 10);
							editor.putInt("DORAGON", DORAGON + 10);
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
							startActivity(intent);
						}else if(BATTLE == 900){
							int ARMOR3 = sharedPreferences.getInt("ARMOR3", 5); //鎧素材
							editor.putInt("ARMOR3", ARMOR3 + 10);
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
							startActivity(intent);
						}else if(BATTLE == 1002){
							int ANNA = sharedPreferences.getInt("ANNA", 0);
							if(ANNA == 2){
								editor.putInt("ANNA", 3);
							}else{
								editor.putInt("ANNA", 1);
							}
							editor.commit();
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.AnnaActivity");
							startActivity(intent);
						}else{
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
							startActivity(intent);
						}
						finish();
					}
				}
			});
		}else{

			if(ENM_DAMAGE <= 0){
				ENM_DAMAGE = 1;
			}

			HP = HP - ENM_DAMAGE;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("HP", HP);
			editor.commit();

			// Same defeat handling as the attack: 1 HP, one floor down to a minimum of 1, and gold
			// set to 0.
			if(HP <= 0){
				HP = 1;
				F2 = F2 -1;

				if(F2 <= 0){
					F2 = 1;
				}
				editor.putInt("HP", HP);
				editor.putInt("F2", F2);
				editor.putInt("GOLD", 0);
				editor.commit();
				Toast.makeText(this, "敗北してしまった", Toast.LENGTH_SHORT).show();

				showDialog(this, "敗北", "【戦士⇒モンスター】" + BR + NOW_DAMAGE + "のダメージを与えた" + BR + BR + "【モンスター⇒戦士】" + BR + ENM_DAMAGE + "のダメージを受けた",
						new DialogInterface.OnClickListener(){
					@SuppressLint("NewApi") @Override
					public void onClick(DialogInterface dialog, int which ){
						if (which == DialogInterface.BUTTON_POSITIVE) {
							Intent intent = new Intent();
							intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
							startActivity(intent);
						}
					}});
				return;
			}
			TextView textSetting3 = (TextView) findViewById(R.id.textView3);
			HP = sharedPreferences.getInt("HP", 3);
			textSetting3.setText("HP:" + HP + "/" + MHP);

			showDialog(this, TURN + "ターン目", "【戦士⇒モンスター】" + BR + NOW_DAMAGE + "のダメージを与えた" + BR + BR + "【モンスター⇒戦士】" + BR + ENM_DAMAGE + "のダメージを受けた",
					new DialogInterface.OnClickListener(){
				@SuppressLint("NewApi") @Override
				public void onClick(DialogInterface dialog, int which ){
				}
			});

			// TURN rises here, before the heal, unlike in onClick_attack; the heal message
			// replaces this text when TIER is at least 1.
			textSetting4.setText("くっ・・・！");
			TURN++;

			if(TIER >=1){
				Random r = new Random();		//乱数の処理
				int n = r.nextInt(3);
				int HEAL = (TIER * 2) + n;
				if(TIER_SP == 2){
					// The skill's stronger-table heal is TIER * 8 plus 0 to 2, for example 24 to
					// 26 at TIER 3.
					HEAL = (TIER * 8) + n;
				}
				textSetting4.setText("ティアは回復魔法を使った" + BR + "HPが" + HEAL + "回復した");
				HP = HP + HEAL;
				if(HP >= MHP){
					HP = MHP;
				}
				editor.putInt("HP", HP);
				editor.commit();
				textSetting3.setText("HP:" + HP + "/" + MHP);
			}
		}
	}

	/**
	 * Charges the sword without using a turn. While MANA is still at least 1 it only shows a
	 * message, so charges cannot stack.
	 */
	public void onClick_magic(View view) {
		SharedPreferences sharedPreferences;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		int STONE = sharedPreferences.getInt("STONE", 2); //魔石

		if(MANA >= 1){
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("魔剣状態になっている");
		}else{
			// A missing key counts as 2 stones, and only exactly 0 blocks the dialog.
			if(STONE == 0){
				Toast.makeText(this, "魔石を持っていない", Toast.LENGTH_SHORT).show();
			}else{
				showYesNoDialog(this, "魔法", "魔石を1個消費しますか？",
						new DialogInterface.OnClickListener(){
					@SuppressLint("NewApi") @Override
					public void onClick(DialogInterface dialog, int which){
						if (which == DialogInterface.BUTTON_POSITIVE) {
							TextView textSetting4 = (TextView) findViewById(R.id.textView4);
							textSetting4.setText("剣に魔力が流れ出した");
							// STONE is reread when YES is pressed, so the decrement uses the value
							// stored at that moment.
							int STONE = sharedPreferences.getInt("STONE", 2); //魔石
							SharedPreferences.Editor editor = sharedPreferences.edit();
							editor.putInt("STONE", STONE - 1);
							editor.commit();
							// The charge starts from the next attack or skill press: 3 charged
							// presses, or 4 with MAKEN.
							MANA = 3;
							int MAKEN = sharedPreferences.getInt("MAKEN", 0);
							if(MAKEN == 1){
								MANA = 4;
							}
						}
					}
				});
			}
		}
	}


	/**
	 * Uses one salve to refill HP to MHP outside the turn order; the enemy does not strike and
	 * TURN does not change.
	 */
	public void onClick_heal(View view) {
		SharedPreferences sharedPreferences;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		int DRAG = sharedPreferences.getInt("DRAG", 3); //傷薬

		if(DRAG == 0){
			Toast.makeText(this, "傷薬を持っていない", Toast.LENGTH_SHORT).show();
		}else{
			showYesNoDialog(this, "回復", "傷薬を1個消費しますか？",
					new DialogInterface.OnClickListener(){
				@SuppressLint("NewApi") @Override
				public void onClick(DialogInterface dialog, int which ){
					if (which == DialogInterface.BUTTON_POSITIVE) {
						TextView textSetting4 = (TextView) findViewById(R.id.textView4);
						textSetting4.setText("HPが全回復した");

						// show() does not block, so the count and HP below are stored at once, and
						// the label text set next replaces the one above.
						showDialog(Battle3Activity.this, "回復", "HPが回復した", new DialogInterface.OnClickListener(){
							@SuppressLint("NewApi") @Override
							public void onClick(DialogInterface dialog, int which ){
							}});
						// DRAG is reread at confirmation time, and the stored HP becomes MHP
						// whatever the current HP is.
						int DRAG = sharedPreferences.getInt("DRAG", 3); //傷薬
						DRAG--;
						int MHP = sharedPreferences.getInt("MHP", 3);

						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putInt("DRAG", DRAG);
						editor.putInt("HP", MHP);
						editor.commit();

						textSetting4.setText("あぶない所だった・・・");
						TextView textSetting3 = (TextView) findViewById(R.id.textView3);
						textSetting3.setText("HP:" + MHP + "/" + MHP);
					}
				}
			});
		}
	}

	/**
	 * One listener serves both buttons, so each caller checks for BUTTON_POSITIVE; the dialog
	 * stays cancelable, and a dismissal without a button press calls neither branch.
	 */
	private void showYesNoDialog(Battle3Activity battle3Activity, String title, String text, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder ad = new AlertDialog.Builder(battle3Activity);
		ad.setTitle(title);	   // ダイアログのタイトルを設定
		ad.setMessage(text);
		ad.setPositiveButton("YES", listener);
		ad.setNegativeButton("NO", listener);
		ad.show();	 //ダイアログを表示する
	}

	/**
	 * Read-only summary of the stored stats and items; the EXP target shown is the same LV * LV
	 * used to level up.
	 */
	public void onClick_status(View view) {
		SharedPreferences sharedPreferences;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		int F2 = sharedPreferences.getInt("F2", 1);  //階層
		int FEELD = sharedPreferences.getInt("FEELD", 1); //エリア
		int LV = sharedPreferences.getInt("LV", 1);   //レベル
		int HP = sharedPreferences.getInt("HP", 3); //HP
		int MHP = sharedPreferences.getInt("MHP", 3);   //MHP
		int ATK = sharedPreferences.getInt("ATK", 3);   //攻撃力
		int DEF = sharedPreferences.getInt("DEF", 2);   //防御力
		int EXP = sharedPreferences.getInt("EXP", 0);   //経験値
		int DRAG = sharedPreferences.getInt("DRAG", 3); //傷薬
		int GOLD = sharedPreferences.getInt("GOLD", 10); //お金
		int BALL = sharedPreferences.getInt("BALL", 1); //煙球
		int STONE = sharedPreferences.getInt("STONE", 2); //魔石

		int MEXP = LV * LV; //最大経験値

		showDialog(this, "ステータス", "塔:" + F2 + "F - " + FEELD + "/8" + BR + "Lv:" + LV + BR + "HP:" + HP + "/" + MHP + BR + "EXP:" + EXP + "/" + MEXP + BR + "ATK:" + ATK
				+ BR + "DEF:" + DEF + BR + "傷薬:" + DRAG + "個" + BR + "煙球:" + BALL + "個" + BR + "魔石:" + STONE + "個" + BR + "所持金:" + GOLD + "G"
				, new DialogInterface.OnClickListener(){
			@SuppressLint("NewApi") @Override
			public void onClick(DialogInterface dialog, int which ){
			}});
	}

	/**
	 * Escape item; with at least one smoke ball, a YES press uses one and opens Sub3Activity while
	 * the fight's fields stay as they are.
	 */
	public void onClick_ball(View view) {
		SharedPreferences sharedPreferences;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		int BALL = sharedPreferences.getInt("BALL", 1); //煙球

		if(BALL >= 1){
			showYesNoDialog(this, "逃走", "煙球を使用しますか？",
					new DialogInterface.OnClickListener(){
				@SuppressLint("NewApi") @Override
				public void onClick(DialogInterface dialog, int which ){
					if (which == DialogInterface.BUTTON_POSITIVE) {

						showDialog(Battle3Activity.this, "逃走", "戦闘から逃げ出した。", new DialogInterface.OnClickListener(){
							@SuppressLint("NewApi") @Override
							public void onClick(DialogInterface dialog, int which ){
							}});
						// The count is reread after confirmation, and the decrement is committed
						// before the next screen starts.
						int BALL = sharedPreferences.getInt("BALL", 1);

						BALL--;

						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putInt("BALL", BALL);
						editor.commit();

						Intent intent = new Intent();
						intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
						startActivity(intent);
					}
				}
			});
		}else{
			// Without a ball the fight goes on and nothing is stored.
			showDialog(this, "煙球", "煙玉を所持していない", new DialogInterface.OnClickListener(){
				@SuppressLint("NewApi") @Override
				public void onClick(DialogInterface dialog, int which ){
				}});
			TextView textSetting4 = (TextView) findViewById(R.id.textView4);
			textSetting4.setText("しまった・・・！");
		}
	}

}
