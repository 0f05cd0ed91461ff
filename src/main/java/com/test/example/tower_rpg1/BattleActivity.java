/*
 * Runs one turn-based fight. onCreate picks the layout, the enemy message and the enemy picture
 * from the stored BATTLE number, then shows floor, level and HP. The attack and skill buttons each
 * work out the enemy's stats again from the stored floor or level and add this press's damage to
 * the running total; they then either pay the rewards and leave through a dialog, or take the
 * enemy's hit. Magic spends a stone to arm a damage boost for three actions, heal spends a potion
 * to refill HP, and the ball spends an item to flee. Every move to another screen goes through
 * startActivity with explicit class names.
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

/**
 * Battle screen. The enemy comes from the stored "BATTLE" value. Player stats live in the default
 * SharedPreferences and are committed on every change. DAMAGE, TURN and MANA are fields of this
 * instance only and are never stored.
 */
public class BattleActivity extends Activity {
	
	// 改行コードを取得
	private static final String BR = System.getProperty("line.separator");
	
	// 敵に与えた累計ダメージ
	int DAMAGE = 0; 
	// ターン数
	int TURN = 1;
	// 魔剣状態の残りターン数
	int MANA = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // タイトルバー非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // レイアウト読み込み
        setContentView(R.layout.battle);
		
        // データ読み込み
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		
		// BATTLE 3 and 9 switch to the gate layout, and 5 and 1001 to the last_boss layout. The
		// findViewById calls after each switch search the new layout, so each of those layouts
		// must hold textView4 and imageView1, and also textView1 to textView3, which are used
		// below. Any value not listed keeps the plain battle layout without enemy text.
		if (BATTLE == 1) {
			// テキスト4
			TextView textSetting4 = (TextView)findViewById(R.id.textView4);
			textSetting4.setText("デーモンJrが現れた！");
			
			// 画像を読み込んで設定
	        ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
	        imgView1.setImageResource(R.drawable.mob1);
		} else if (BATTLE == 2) {
			// テキスト4
			TextView textSetting4 = (TextView)findViewById(R.id.textView4);
			textSetting4.setText("大鎌の悪魔が現れた！");
			
			// 画像を読み込んで設定
	        ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
	        imgView1.setImageResource(R.drawable.mob2);
		} else if (BATTLE == 3) {
	        // レイアウト読み込み
	        setContentView(R.layout.gate);
	        // テキスト4
			TextView textSetting4 = (TextView)findViewById(R.id.textView4);
			textSetting4.setText("デビルリザード(BOSS)が現れた！");
			
			// 画像を読み込んで設定
	        ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
	        imgView1.setImageResource(R.drawable.boss1);
		} else if (BATTLE == 4) {
			// テキスト4
			TextView textSetting4 = (TextView)findViewById(R.id.textView4);
			textSetting4.setText("マジック・クリスタルだ！" + BR + "　壊すと大量の経験値になるよ！");
			
			// 画像を読み込んで設定
	        ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
	        imgView1.setImageResource(R.drawable.bonus);
		} else if (BATTLE == 5) {
	        // レイアウト読み込み
	        setContentView(R.layout.last_boss);
	        // テキスト4
			TextView textSetting4 = (TextView)findViewById(R.id.textView4);
			textSetting4.setText("悪魔ベリウス(BOSS)が現れた！");
			
			// 画像を読み込んで設定
	        ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
	        imgView1.setImageResource(R.drawable.last_boss_1);
		} else if (BATTLE == 8) {
			// テキスト4
			TextView textSetting4 = (TextView)findViewById(R.id.textView4);
			textSetting4.setText("ロックデビルが現れた！");
			
			// 画像を読み込んで設定
	        ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
	        imgView1.setImageResource(R.drawable.rock1);
		} else if (BATTLE == 9) {
	        // レイアウト読み込み
	        setContentView(R.layout.gate);
	        // テキスト4
			TextView textSetting4 = (TextView)findViewById(R.id.textView4);
			textSetting4.setText("リビング・アーマー(BOSS)が現れた！");
			
			// 画像を読み込んで設定
	        ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
	        imgView1.setImageResource(R.drawable.armor1);
		} else if (BATTLE == 1001) {
			// レイアウト読み込み
			setContentView(R.layout.last_boss);
			
			// 画像を読み込んで設定
	        ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
	        // 背景
	        imgView1.setBackgroundResource(R.drawable.tower3);
	        // 敵
	        imgView1.setImageResource(R.drawable.tetu);
	        
	        // テキスト4
			TextView textSetting4 = (TextView)findViewById(R.id.textView4);
			// Battle 1001 is the only branch that also sets a background image under the enemy
			// picture.
			textSetting4.setText("鍛冶屋テツが現れた！");
		}
		
		
		// テキスト1
		TextView textSetting = (TextView)findViewById(R.id.textView1);
		// Floor, level and HP use the same defaults as the buttons (1, 1, 5/5), so an empty save
		// shows floor 1, LV 1 and HP 5/5.
		int F = sharedPreferences.getInt("F", 1);
        textSetting.setText("塔：" + F + "F");
        
        // テキスト2
		TextView textSetting2 = (TextView)findViewById(R.id.textView2);
		int LV = sharedPreferences.getInt("LV", 1);
        textSetting2.setText("LV：" + LV);
        
        // テキスト3
		TextView textSetting3 = (TextView)findViewById(R.id.textView3);
		int HP = sharedPreferences.getInt("HP", 5);
		int MHP = sharedPreferences.getInt("MHP", 5);
        textSetting3.setText("HP：" + HP + "/" + MHP);
    }
    
    /**
     * Only the key-down event of the back key is consumed, so that press does not reach the
     * Activity's default handling. Every other event, including the back key's up event, goes to
     * super.
     */
    @Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 戻るボタンの処理
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			// 戻るキーが押された場合
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

    /**
     * Builds an OK-only dialog that cannot be cancelled, so it closes only through OK and its
     * listener then gets BUTTON_POSITIVE. The victory paths move to the next screen only inside
     * that listener.
     */
    private void showDialog(BattleActivity battleActivity, String title, String text, DialogInterface.OnClickListener listener) {
         AlertDialog.Builder ad = new AlertDialog.Builder(battleActivity);
         ad.setTitle(title);
         ad.setMessage(text);
         ad.setPositiveButton("OK", listener);
         ad.setCancelable(false);
         ad.show();
    }
    
    // 攻撃
    public void onClick_attack(View view){
    	// データ保存（読み込み）
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    	
		// コントラクタ
		SharedPreferences.Editor editor;
		
		// DATA設定
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		// All stats are read fresh on every press, so HP or other values committed by an earlier
		// press feed into this one. Only DAMAGE, TURN and MANA carry over in memory.
		int F = sharedPreferences.getInt("F", 1);
		int LV = sharedPreferences.getInt("LV", 1);
	    int HP = sharedPreferences.getInt("HP", 5);
	    // 最大ＨＰ
	    int MHP = sharedPreferences.getInt("MHP", 5);
	    // 攻撃力
	    int ATK = sharedPreferences.getInt("ATK", 3);
	    // 防御力
	    int DEF = sharedPreferences.getInt("DEF", 2);
	    // 経験値取得用
	    int EXP = sharedPreferences.getInt("EXP", 0);
	    int GOLD = sharedPreferences.getInt("GOLD", 10);
	    // ティアの回復力
	    int TIER = sharedPreferences.getInt("TIER", 0);
	    
	    // 次のＬＶまでの経験値
	    int MEXP = LV * LV;
	    
		// 敵ステータスと報酬
	    int ENM_HP = F * 4;
	    // Default enemy, also used for BATTLE 1 and any unlisted value. For example, F=3, ATK=6
	    // and DEF=2 give enemy HP 12, 3 damage per hit (4 hits to win) and 9-2=7 damage taken per
	    // turn.
	    int NOW_DAMAGE = ATK - F;
	    int NEW_EXP = EXP + F;
	    int NEW_GOLD = GOLD + F;
	    int ENM_DAMAGE = F * 3 - DEF;
	    int GET = F;
	    
	    if (BATTLE == 2) {
	    	// 大鎌の悪魔
		    ENM_HP = F * 6;
		    // The scythe enemy has 1.5 times the HP, takes F less damage per hit and pays double,
		    // but hits as hard as the default.
		    NOW_DAMAGE = ATK - F * 2;
		    NEW_EXP = EXP + F * 2;
		    NEW_GOLD = GOLD + F * 2;
		    ENM_DAMAGE = F * 3 - DEF;
		    GET = F * 2;
	    } else if (BATTLE == 3 || BATTLE == 5) {
	    	// ＢＯＳＳ戦
		    ENM_HP = F * F;
		    // Bosses 3 and 5 grow with the square of the floor. At F=5 that is HP 25, a player hit
		    // of ATK-14, an enemy hit of 21-DEF, and 25 EXP and gold.
		    NOW_DAMAGE = ATK - (F + 2) * 2;
		    NEW_EXP = EXP + F * 5;
		    NEW_GOLD = GOLD + F * 5;
		    ENM_DAMAGE = (F + 2) * 3 - DEF;
		    GET = F * 5;
	    } else if (BATTLE == 4) {
	    	// ゴミクリスタル
	    	ENM_HP = 6;
	    	// The crystal has a fixed 6 HP and takes 1 per hit, so six attack presses win. It
	    	// deals 1 per turn and pays ten times the floor.
	    	NOW_DAMAGE = 1;
	    	NEW_EXP = EXP + F * 10;
		    NEW_GOLD = GOLD + F * 10;
		    ENM_DAMAGE = 1;
		    GET = F * 10;
	    } else if (BATTLE == 8) {
	    	// ロックデビル
	    	ENM_HP = F * 4;
		    // Hard to hurt (ATK minus 3F) but hits softer than the default (2F minus DEF).
		    NOW_DAMAGE = ATK - F * 3;
		    NEW_EXP = EXP + F * 3;
		    NEW_GOLD = GOLD + F * 3;
		    ENM_DAMAGE = F * 2 - DEF;
		    GET = F * 3;
	    } else if (BATTLE == 9) {
	    	// リビングアーマー
	    	ENM_HP = (F + 1) * 16;
		    // Scales with F+1. At F=2 that is HP 48, a player hit of ATK-9 and 30 EXP and gold.
		    NOW_DAMAGE = ATK - (F + 1) * 3;
		    NEW_EXP = EXP + (F + 1) * 10;
		    NEW_GOLD = GOLD + (F + 1) * 10;
		    ENM_DAMAGE = (F + 1) * 3 - DEF;
		    GET = (F + 1) * 10;
	    } else if (BATTLE == 1001) {
	    	// 鍛冶屋テツ
	    	ENM_HP = LV * 10;
	    	// Battle 1001 scales with the player's level rather than the floor. Its hit on the
	    	// player is ATK-DEF, built from the player's own attack.
	    	NOW_DAMAGE = ATK - LV * 2;
	    	NEW_EXP = EXP + LV * 10;
		    NEW_GOLD = GOLD + LV * 10;
		    ENM_DAMAGE = ATK - DEF;
		    GET = LV * 10;
	    }
	    
	    // 魔法中の場合
	    if (MANA >= 1) {
	    	// 攻撃力アップ
	    	NOW_DAMAGE += LV;
	    	// Each boosted press uses one MANA charge, and onClick_magic adds 3. So three attack
	    	// or skill presses get the extra LV damage before it runs out.
	    	MANA--;
	    	// While a charge is spent on the crystal, its damage is set to a flat 1 instead of
	    	// adding the bonus.
	    	if (BATTLE == 4) {
	    		// ゴミクリスタルの場合は変動なし
	    		NOW_DAMAGE = 1;
	    	}
	    }
	    
	    TextView textSetting4 = (TextView)findViewById(R.id.textView4);
	    
	    // At least 1 damage per hit, so DAMAGE always rises and every battle can end.
	    if (NOW_DAMAGE <= 0) {
	    	// ダメージ０以下にはしない
	    	NOW_DAMAGE = 1;
	    }
	    
	    // 自分の攻撃
		DAMAGE = DAMAGE + NOW_DAMAGE;

		// DAMAGE is the running total for this instance. ENM_HP is worked out again on every press
		// from the current stored values.
		if (DAMAGE >= ENM_HP) {
			// Victory: rewards go into one editor and are committed before the dialog appears, so
			// they are stored as soon as the last hit lands.
			editor = sharedPreferences.edit();
			
			// MEXP is LV squared. At LV 2 with EXP 3, a default win on F=2 makes NEW_EXP 5, which
			// is at least 4. LV becomes 3, EXP restarts at 0, HP is refilled to MHP+4, ATK rises
			// by 3 and DEF by 2.
			if (NEW_EXP >= MEXP) {
				// レベルアップ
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
			
			// Gold is added whether or not the level rose.
			editor.putInt("GOLD", NEW_GOLD);
			editor.commit();
			// The win dialog shows only this press's damage, and GET as the amount of both EXP and
			// gold gained.
			showDialog(
					BattleActivity.this,
					"勝利",
					"【戦士⇒モンスター】" + BR +
					NOW_DAMAGE + "のダメージを与えた" + BR +
					BR +
					GET + "の経験地と" + GET + "Gを手に入れた",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								
								// BATTLE is read again when OK is pressed, to choose the next
								// screen. finish() runs after that screen is started, so this
								// battle screen closes only after OK.
								int BATTLE = sharedPreferences.getInt("BATTLE", 1);

								// Winning battle 5 sets BF_FLG to 1 before opening BossActivity. A
								// loss in battle 5 sets it back to 0 further down.
								if (BATTLE == 5) {
									// ＢＯＳＳの場合はBOSS画面へ
									// コントラクタ
									SharedPreferences.Editor editor = sharedPreferences.edit();
									
									// BF対戦フラグ
									editor.putInt("BF_FLG", 1);
									// データ保存
									editor.commit();
									
									Intent i = new Intent();
									i.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.BossActivity");
									startActivity(i);
								} else if (BATTLE == 9) {
									// 防具を強化する
									// 防具耐久値
									int ARMOR = sharedPreferences.getInt("ARMOR", 5);
			
									// コントラクタ
									SharedPreferences.Editor editor = sharedPreferences.edit();
									
									// 防具耐久値を加算
									editor.putInt("ARMOR", ARMOR + 10);
									// データ保存
									editor.commit();
									
									// サブ画面へ遷移
									Intent i = new Intent();
									// A win in battle 9 stores ARMOR plus 10 (5 when unset, giving
									// 15) before returning to SubActivity.
									i.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.SubActivity");
									startActivity(i);
								} else if (BATTLE == 1001) {
									// 鍛冶屋テツ
			
									// テツフラグ取得
									int TETU = sharedPreferences.getInt("TETU", 0);
			
									// コントラクタ
									SharedPreferences.Editor editor = sharedPreferences.edit();
									
									// TETU 2 moves to 3. Any other value, including unset, becomes
									// 1.
									if (TETU == 2) {
										editor.putInt("TETU", 3);
									} else {
										editor.putInt("TETU", 1);
									}
									
									// データ保存
									editor.commit();
			
									// テツ画面へ遷移
									Intent i = new Intent();
									i.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.TetuActivity");
									startActivity(i);
								} else {
									// サブ画面へ遷移
									Intent i = new Intent();
									i.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.SubActivity");
									startActivity(i);
								}
								finish();
							}
						}
					});
		} else {
			// 敵の攻撃(ガード有効)
			if (ENM_DAMAGE <= 0) {
				// ダメージ０以下にはしない
				ENM_DAMAGE = 1;
			}
			// The enemy's hit is at least 1. The new HP is committed at once, even at 0 or below;
			// the defeat branch then overwrites it.
			HP = HP - ENM_DAMAGE;
			editor = sharedPreferences.edit();
			editor.putInt("HP", HP);
			editor.commit();
			
			if ( HP <= 0 ) {
				// 負け
				// フロアが減る
				HP = 1;
				// Defeat costs one floor but never goes below 1 (F=1 stays 1). It also resets HP
				// to 1 and gold to 0, and these three are committed together.
				if (--F <= 0) F = 1;
				// Reuses the editor already committed above; its later puts go out with the next
				// commit.
				if (BATTLE == 5) {
					// ＢＯＳＳの場合は対戦フラグを戻す
					
					// BF対戦フラグ
					editor.putInt("BF_FLG", 0);
					// データ保存
					editor.commit();
				}
				editor.putInt("HP", HP);
				editor.putInt("F", F);
				editor.putInt("GOLD", 0);
				editor.commit();
				Toast.makeText(this, "敗北してしまった", Toast.LENGTH_SHORT).show();
				// The defeat dialog is shown and SubActivity is started right away, without
				// waiting for OK. The return skips the turn message, the heal and TURN++.
				showDialog(
						BattleActivity.this,
						"敗北",
						"【戦士⇒モンスター】" + BR +
						NOW_DAMAGE + "のダメージを与えた" + BR +
						BR +
						"【モンスター⇒戦士】" + BR +
						ENM_DAMAGE + "のダメージを受けた",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 何もしない
							}
						});
				// サブ画面へ遷移
				Intent i2 = new Intent();
				i2.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.SubActivity");
				startActivity(i2);
				return;
			}
	     	
			// テキスト3
			TextView textSetting3 = (TextView)findViewById(R.id.textView3);
			// HP is read back from storage, so it shows the value just committed.
			HP = sharedPreferences.getInt("HP", 3);
	        textSetting3.setText("HP：" + HP + "/" + MHP);
	        
	        // The title uses TURN before it is incremented, so the first exchange is turn 1.
	        showDialog(
					BattleActivity.this,
					TURN + "ターン目",
					"【戦士⇒モンスター】" + BR +
					NOW_DAMAGE + "のダメージを与えた" + BR +
					BR +
					"【モンスター⇒戦士】" + BR +
					ENM_DAMAGE + "のダメージを受けた",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 何もしない
						}
					});
	        
			// テキスト4				
			textSetting4.setText("手ごわいな・・・");
			
			// ティアの回復魔法
			if (TIER >= 1) {
				Random r = new Random();
				// nextInt(3) gives 0 to 2, so TIER 2 heals 2 to 4. HP is capped at MHP and stored
				// in a second commit after the damage.
				int n = r.nextInt(3);
				int HEAL = TIER + n;
				
				textSetting4.setText(
						"ティアは回復魔法を使った" + BR +
						"HPが" + HEAL + "回復した");
				
				HP = HP + HEAL;
				if (HP >= MHP) HP = MHP;
				
				editor.putInt("HP", HP);
				editor.commit();
				
				// テキスト3
				textSetting3.setText("HP：" + HP + "/" + MHP);
			}

			// TURN advances only on turns the enemy survives.
			TURN++;
		}
    }
    // スキル
    public void onClick_skill(View view){
    	// データ保存（読み込み）
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    	
		// コントラクタ
		SharedPreferences.Editor editor;
		
		// DATA設定
		int BATTLE = sharedPreferences.getInt("BATTLE", 1);
		// Same flow as onClick_attack, with a doubled attack and harder enemy hits. At F=3, ATK=6
		// and DEF=2, the default enemy takes 12-3=9 (2 hits for its 12 HP) but deals 12-2=10
		// instead of 7.
		int F = sharedPreferences.getInt("F", 1);
		int LV = sharedPreferences.getInt("LV", 1);
	    int HP = sharedPreferences.getInt("HP", 5);
	    // 最大ＨＰ
	    int MHP = sharedPreferences.getInt("MHP", 5);
	    // 攻撃力
	    int ATK = sharedPreferences.getInt("ATK", 3);
	    // 防御力
	    int DEF = sharedPreferences.getInt("DEF", 2);
	    // 経験値取得用
	    int EXP = sharedPreferences.getInt("EXP", 0);
	    int GOLD = sharedPreferences.getInt("GOLD", 10);
	    // ティアの回復力
	    int TIER = sharedPreferences.getInt("TIER", 0);
	    
	    // 次のＬＶまでの経験値
	    int MEXP = LV * LV;
	    
		// 敵ステータスと報酬
	    int ENM_HP = F * 4;
	    int NOW_DAMAGE = ATK * 2 - F;
	    int NEW_EXP = EXP + F;
	    int NEW_GOLD = GOLD + F;
	    int ENM_DAMAGE = F * 4 - DEF;
	    int GET = F;
	    
	    if (BATTLE == 2) {
	    	// 大鎌の悪魔
		    ENM_HP = F * 6;
		    NOW_DAMAGE = ATK * 2 - F * 2;
		    NEW_EXP = EXP + F * 2;
		    NEW_GOLD = GOLD + F * 2;
		    // The scythe enemy's counter rises to 5F minus DEF, against 3F on a normal attack.
		    ENM_DAMAGE = F * 5 - DEF;
		    GET = F * 2;
	    } else if (BATTLE == 3 || BATTLE == 5) {
	    	// ＢＯＳＳ戦
		    ENM_HP = F * F;
		    // Bosses take double ATK minus (F+2)*2 and strike back with (F+2)*5 minus DEF.
		    NOW_DAMAGE = ATK * 2 - (F + 2) * 2;
		    NEW_EXP = EXP + F * 5;
		    NEW_GOLD = GOLD + F * 5;
		    ENM_DAMAGE = (F + 2) * 5 - DEF;
		    GET = F * 5;
	    } else if (BATTLE == 4) {
	    	// ゴミクリスタル
	    	ENM_HP = 6;
	    	// The crystal takes 2 per skill, so three presses break its 6 HP, and it deals 2 back.
	    	NOW_DAMAGE = 2;
	    	NEW_EXP = EXP + F * 10;
		    NEW_GOLD = GOLD + F * 10;
		    ENM_DAMAGE = 2;
		    GET = F * 10;
	    } else if (BATTLE == 8) {
	    	// ロックデビル
	    	ENM_HP = F * 4;
		    // The rock enemy's defence counts 5F here, against 3F on a normal attack.
		    NOW_DAMAGE = ATK * 2 - F * 5;
		    NEW_EXP = EXP + F * 3;
		    NEW_GOLD = GOLD + F * 3;
		    ENM_DAMAGE = F * 4 - DEF;
		    GET = F * 3;
	    } else if (BATTLE == 9) {
	    	// リビングアーマー
	    	ENM_HP = (F + 1) * 16;
		    NOW_DAMAGE = ATK * 2 - (F + 1) * 3;
		    NEW_EXP = EXP + (F + 1) * 10;
		    NEW_GOLD = GOLD + (F + 1) * 10;
		    ENM_DAMAGE = (F + 1) * 5 - DEF;
		    GET = (F + 1) * 10;
	    } else if (BATTLE == 1001) {
	    	// 鍛冶屋テツ
	    	ENM_HP = LV * 10;
	    	// Battle 1001 subtracts the player's own DEF from double ATK, and hits back with
	    	// double ATK minus double DEF.
	    	NOW_DAMAGE = ATK * 2 - DEF;
	    	NEW_EXP = EXP + LV * 10;
		    NEW_GOLD = GOLD + LV * 10;
		    ENM_DAMAGE = ATK * 2 - DEF * 2;
		    GET = LV * 10;
	    }
	    
	    // 魔法中の場合
	    if (MANA >= 1) {
	    	// 攻撃力アップ
	    	NOW_DAMAGE += LV * 2;
	    	// The skill doubles the MANA bonus to LV*2. For the crystal a boosted press does 1,
	    	// not its usual 2.
	    	MANA--;
	    	if (BATTLE == 4) {
	    		// ゴミクリスタルの場合は変動なし
	    		NOW_DAMAGE = 1;
	    	}
	    }
	    
	    TextView textSetting4 = (TextView)findViewById(R.id.textView4);
	    
	    if (NOW_DAMAGE <= 0) {
	    	// ダメージ０以下にはしない
	    	NOW_DAMAGE = 1;
	    }
	    
		DAMAGE = DAMAGE + NOW_DAMAGE;

		// The victory and defeat handling below mirror onClick_attack step for step, so a change
		// to one usually belongs in both.
		if (DAMAGE >= ENM_HP) {
			editor = sharedPreferences.edit();
			
			if (NEW_EXP >= MEXP) {
				// レベルアップ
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
			showDialog(
					BattleActivity.this,
					"勝利",
					"【戦士⇒モンスター】" + BR +
					NOW_DAMAGE + "のダメージを与えた" + BR +
					BR +
					GET + "の経験地と" + GET + "Gを手に入れた",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								
								int BATTLE = sharedPreferences.getInt("BATTLE", 1);

								if (BATTLE == 5) {
									// ＢＯＳＳの場合はBOSS画面へ
									// コントラクタ
									SharedPreferences.Editor editor = sharedPreferences.edit();
									
									// BF対戦フラグ
									editor.putInt("BF_FLG", 1);
									// データ保存
									editor.commit();
									
									Intent i = new Intent();
									i.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.BossActivity");
									startActivity(i);
								} else if (BATTLE == 9) {
									// 防具を強化する
									// 防具耐久値
									int ARMOR = sharedPreferences.getInt("ARMOR", 5);
			
									// コントラクタ
									SharedPreferences.Editor editor = sharedPreferences.edit();
									
									// 防具耐久値を加算
									editor.putInt("ARMOR", ARMOR + 10);
									// データ保存
									editor.commit();
									
									// サブ画面へ遷移
									Intent i = new Intent();
									i.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.SubActivity");
									startActivity(i);
								} else if (BATTLE == 1001) {
									// 鍛冶屋テツ
			
									// テツフラグ取得
									int TETU = sharedPreferences.getInt("TETU", 0);
			
									// コントラクタ
									SharedPreferences.Editor editor = sharedPreferences.edit();
			
									if (TETU == 2) {
										editor.putInt("TETU", 3);
									} else {
										editor.putInt("TETU", 1);
									}
									// データ保存
									editor.commit();
			
									// テツ画面へ遷移
									Intent i = new Intent();
									i.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.TetuActivity");
									startActivity(i);
								} else {
									// サブ画面へ遷移
									Intent i = new Intent();
									i.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.SubActivity");
									startActivity(i);
								}
								finish();
							}
						}
					});
		} else {
			// 敵の攻撃(ガード有効)
			if (ENM_DAMAGE <= 0) {
				// １以下にさせない
				ENM_DAMAGE = 1;
			}
			HP = HP - ENM_DAMAGE;
			editor = sharedPreferences.edit();
			editor.putInt("HP", HP);
			editor.commit();
			
			if ( HP <= 0 ) {
				// 負け
				// フロアが減る
				HP = 1;
				// As in onClick_attack, the lost floor is floored at 1, and HP 1, F and gold 0 are
				// committed together.
				if (--F <= 0) F = 1;
				if (BATTLE == 5) {
					// ＢＯＳＳの場合は対戦フラグを戻す
					
					// BF対戦フラグ
					editor.putInt("BF_FLG", 0);
					// データ保存
					editor.commit();
				}
				editor.putInt("HP", HP);
				editor.putInt("F", F);
				editor.putInt("GOLD", 0);
				editor.commit();
				Toast.makeText(this, "敗北してしまった", Toast.LENGTH_SHORT).show();

				showDialog(
						BattleActivity.this,
						"敗北",
						"【戦士⇒モンスター】" + BR +
						NOW_DAMAGE + "のダメージを与えた" + BR +
						BR +
						"【モンスター⇒戦士】" + BR +
						ENM_DAMAGE + "のダメージを受けた",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 何もしない
							}
						});
				// サブ画面へ遷移
				Intent i2 = new Intent();
				i2.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.SubActivity");
				startActivity(i2);
				return;
			}
	        TextView textSetting3 = (TextView)findViewById(R.id.textView3);
			// HP is read back after the commit, so the label shows the stored value.
			HP = sharedPreferences.getInt("HP", 3);
	        textSetting3.setText("HP：" + HP + "/" + MHP);
	        
	        showDialog(
					BattleActivity.this,
					TURN + "ターン目",
					"【戦士⇒モンスター】" + BR +
					NOW_DAMAGE + "のダメージを与えた" + BR +
					BR +
					"【モンスター⇒戦士】" + BR +
					ENM_DAMAGE + "のダメージを受けた",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 何もしない
						}
					});
	        
			// テキスト4				
			textSetting4.setText("くっ・・・！");
			// ティアの回復魔法
			if (TIER >= 1) {
				Random r = new Random();
				int n = r.nextInt(3);
				// The same heal as in onClick_attack: TIER plus 0 to 2, capped at MHP.
				int HEAL = TIER + n;
				
				textSetting4.setText(
						"ティアは回復魔法を使った" + BR +
						"HPが" + HEAL + "回復した");
				
				HP = HP + HEAL;
				if (HP >= MHP) HP = MHP;
				
				editor.putInt("HP", HP);
				editor.commit();
				
				// テキスト3
				textSetting3.setText("HP：" + HP + "/" + MHP);
			}
			
			TURN++;
		}
    }

    
    // 魔法
    public void onClick_magic(View view){
    	// データ保存（読み込み）
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// STONE defaults to 2 when unset.
		int STONE = sharedPreferences.getInt("STONE", 2);
		
		// While any charge remains, only a message is shown and no stone is offered.
		if (MANA >= 1){
			TextView textSetting4 = (TextView)findViewById(R.id.textView4);
			textSetting4.setText("魔剣状態になっている");
		} else if ( STONE == 0 ) {
			Toast.makeText(BattleActivity.this, "魔石を持っていない", Toast.LENGTH_SHORT).show();
		} else {
			showYesNoDialog(
					BattleActivity.this,
					"魔法",
					"魔石を1個消費しますか？",
					new DialogInterface.OnClickListener() {
						// YES and NO share this listener, and only BUTTON_POSITIVE acts, so NO
						// leaves stones and MANA unchanged.
						public void onClick(DialogInterface dialog, int which) {
							// whichに押されたボタンの定数が格納されている
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE: {
								// YESが選択された時の処理
								TextView textSetting4 = (TextView)findViewById(R.id.textView4);
								textSetting4.setText("剣に魔力が流れ出した");
								// The stone count is read again at YES time, lowered by one and
								// committed before MANA gains 3 charges.
								int STONE = sharedPreferences.getInt("STONE", 2);
								// コントラクタ
								SharedPreferences.Editor editor = sharedPreferences.edit();
								
								// 使用
								editor.putInt("STONE", STONE - 1);
								// データ保存
								editor.commit();
								
								MANA += 3;
								break;
							}
							}
						}
					});
		}
    }
    

    // 回復処理
    public void onClick_heal(View view){
    	
    	// データ保存（読み込み）
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// DRAG defaults to 3 when unset.
		int DRAG = sharedPreferences.getInt("DRAG", 3);
		
		if ( DRAG == 0 ) {
			Toast.makeText(BattleActivity.this, "傷薬を持っていない", Toast.LENGTH_SHORT).show();
		} else {
			showYesNoDialog(
					BattleActivity.this,
					"回復",
					"傷薬を1個消費しますか？",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// whichに押されたボタンの定数が格納されている
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE: {
								
								// テキスト4
								TextView textSetting4 = (TextView)findViewById(R.id.textView4);
								textSetting4.setText("HPが全回復した");
								// The notice dialog is shown before the stored values change; its
								// OK does nothing.
								showDialog(
										BattleActivity.this,
										"回復",
										"HPが回復した",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// 何もしない
											}
										});
								
								// YESが選択された時の処理
								int DRAG = sharedPreferences.getInt("DRAG", 3);
								// 使用
								DRAG--;
								// MAX－ＨＰ
								int MHP = sharedPreferences.getInt("MHP", 3);
								// コントラクタ
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putInt("DRAG", DRAG);
								// HP is set straight to MHP, a full refill whatever the current
								// HP. The potion count was read again, lowered by one and
								// committed in the same edit.
								editor.putInt("HP", MHP);
								
								// データ保存
								editor.commit();
								// This replaces the text set a few lines above, so it is the
								// message left on screen.
								textSetting4.setText("あぶない所だった・・・");
								
								// テキスト3
								TextView textSetting3 = (TextView)findViewById(R.id.textView3);
								textSetting3.setText("HP：" + MHP + "/" + MHP);
								break;
							}
							}
						}
					});
		}
    }
    
    /**
     * YES and NO share one listener, which must check which. Unlike showDialog, this dialog stays
     * cancelable, and cancelling it calls neither button's listener.
     */
    private void showYesNoDialog(BattleActivity battleActivity, String title, String text, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder ad = new AlertDialog.Builder(battleActivity);
        ad.setTitle(title);
        ad.setMessage(text);
        ad.setPositiveButton("YES", listener);
        ad.setNegativeButton("NO", listener);
        ad.show();
    }
    
    // ステータス
    public void onClick_status(View view){

    	// データ保存（読み込み）
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    	
		// DATA設定
		int F = sharedPreferences.getInt("F", 1);
		// FEELD is shown as a count out of 8; this screen only reads it.
		int FEELD = sharedPreferences.getInt("FEELD", 1);
		int LV = sharedPreferences.getInt("LV", 1);
	    int HP = sharedPreferences.getInt("HP", 3);
	    // 最大ＨＰ
	    int MHP = sharedPreferences.getInt("MHP", 3);
	    // 攻撃力
	    int ATK = sharedPreferences.getInt("ATK", 3);
	    // 防御力
	    int DEF = sharedPreferences.getInt("DEF", 2);
	    // 経験値取得用
	    int EXP = sharedPreferences.getInt("EXP", 0);
	    // 回復薬の所持数
	    int DRAG = sharedPreferences.getInt("DRAG", 3);
	    // 所持金
	    int GOLD = sharedPreferences.getInt("GOLD", 10);
	    int BALL = sharedPreferences.getInt("BALL", 1);
	    int STONE = sharedPreferences.getInt("STONE", 2);
	    
	    // 次のＬＶまでの経験値
	    int MEXP = LV * LV;

		// Read-only: shows the stored values and EXP against LV squared (LV 3 shows EXP x/9).
		// Nothing is written.
		showDialog(
				BattleActivity.this,
				"ステータス",
				"塔：F" + F + " - " + FEELD + "/8" + BR +
				"Lv：" + LV + BR +
				"HP：" + HP + "/" + MHP + BR +
				"EXP：" + EXP + "/" + MEXP + BR +
				"ATK：" + ATK + BR +
				"DEF：" + DEF + BR +
				"回復薬：" + DRAG + "個" + BR +
				"煙球：" + BALL + "個" + BR +
				"魔石：" + STONE + "個" + BR +
				"所持金：" + GOLD + "G",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 何もしない
					}
				});
    }
    
    // 逃走
    public void onClick_ball(View view){
    	
    	// データ保存（読み込み）
    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// BALL defaults to 1 when unset.
		int BALL = sharedPreferences.getInt("BALL", 1);
		
		if ( BALL >= 1 ) {
			showYesNoDialog(
					BattleActivity.this,
					"逃走",
					"煙球を使用しますか？",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// whichに押されたボタンの定数が格納されている
							switch (which) {
							case DialogInterface.BUTTON_POSITIVE: {
								// Escaping shows a notice, lowers BALL by one, commits, and starts
								// SubActivity at once without waiting for OK on the notice.
								showDialog(
										BattleActivity.this,
										"逃走",
										"戦闘から逃げ出した。",
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												// 何もしない
											}
										});
								// 煙球
								int BALL = sharedPreferences.getInt("BALL", 1);
								// 使用
								BALL--;
								// コントラクタ
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putInt("BALL", BALL);
								
								// データ保存
								editor.commit();
								
								// サブ画面へ遷移
								Intent i2 = new Intent();
								// Leaving for SubActivity ends this battle; DAMAGE and TURN are
								// not kept anywhere.
								i2.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.SubActivity");
								startActivity(i2);
								break;
							}
							}
						}
					});
		} else {
			showDialog(
					BattleActivity.this,
					"煙球",
					"煙玉を所持していない",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 何もしない
						}
					});
			// Without a ball the fight goes on; only the dialog and the textView4 message appear.
			TextView textSetting4 = (TextView)findViewById(R.id.textView4);
			textSetting4.setText("しまった・・・！");
		}

    }

}
