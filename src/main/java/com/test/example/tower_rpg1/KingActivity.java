/*
 * Shows a boss event whose flow depends on the stored EV_KING value. With EV_KING 0, the next tap
 * stores BATTLE = 600 and moves to Battle3Activity. With EV_KING 1, each tap advances the instance
 * field flag through dialogue steps 0–8. Step 1 adds 5 to HP, MHP, ATK and DEF. Step 8 raises
 * DORAGON and KING, resets EV_KING to 0 and opens Sub3Activity.
 */
package com.test.example.tower_rpg1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class KingActivity extends Activity {
	
	private static final String BR = System.getProperty("line.separator");
	/**
	 * Dialogue step index, 0 to 8. It lives only in this instance and is never written to
	 * preferences.
	 */
	int flag = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //タイトルを非表示
		setContentView(R.layout.ev_boss1);   //レイアウトファイルとの関連付け
		
		ImageView imgView1;
		imgView1 = (ImageView)findViewById(R.id.imageView1);
		imgView1.setImageResource(R.drawable.king_boss);
		
        imgView1.setBackgroundResource(R.drawable.boss_floor4);  //背景画像設定
		
		//キング登場フラグ
		SharedPreferences sharedPreferences
        = PreferenceManager.getDefaultSharedPreferences(this);
		int EV_KING = sharedPreferences.getInt("EV_KING", 0);
		//メッセージ画面
		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
		textSetting4.setText("待ちくたびれたぞ。" + BR + "それでは始めようか。");
		//2回目からのメッセージ
		if(EV_KING == 1){  //フラグが1の時は次の会話から
			textSetting4.setText("あいたたた・・・。" + BR + "　中々やりおるではないか。");
		}
		
	}
		
	public void onClick_next(View view){		
		// Ignores taps made after finish() has been called, such as a second quick tap.
		if (isFinishing()) {
			return;
		}
		//SharedPreferences…端末のメモリ（ローカル領域）に保存したプロパティを取得するAPI
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		
		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
		
		// KING is used only at step 8. Its default is 50.
		int KING = sharedPreferences.getInt("KING", 50);
		int EV_KING = sharedPreferences.getInt("EV_KING", 0);
		// Any EV_KING other than 0 or 1 makes a tap do nothing.
		if (EV_KING == 0){  //戦闘へ
			editor.putInt("BATTLE", 600);
			editor.commit();
			Intent intent = new Intent();
			intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle3Activity");
			startActivity(intent);
			finish();
		}
		else if(EV_KING == 1){  //戦闘後の会話
			
			if(flag == 0){
				textSetting4.setText("それでは褒美を授けよう。" + BR + "我が魔力を受け取るが良い。");
				flag = 1;				
			} 
			else if(flag == 1){
				textSetting4.setText("暖かい光に包まれた");
				Toast.makeText(this, "HP+5 ATK+5 DEF+5", Toast.LENGTH_SHORT).show(); 
				//能力値を書き込み
				int HP = sharedPreferences.getInt("HP", 5); //現在HP
				int MHP = sharedPreferences.getInt("MHP", 5); //HP
				int ATK = sharedPreferences.getInt("ATK", 3); //ATK
				int DEF = sharedPreferences.getInt("DEF", 2); //DEF
				// Current HP and maximum HP both gain 5, which keeps the gap between them.
				editor.putInt("HP", HP + 5);  
				editor.putInt("MHP", MHP + 5);  
				editor.putInt("ATK", ATK + 5);				
				editor.putInt("DEF", DEF + 5);	
				editor.commit();				
				flag = 2;
			} 
			else if(flag == 2){
				textSetting4.setText("そうえばお主は聞いておるか?" + BR + "ここから北に出来た塔の噂を。");
				flag = 3;
			} 
			else if(flag == 3){
				textSetting4.setText("相当な魔力を持った悪魔が、" + BR + "塔の管理を行っておるらしい。");
				flag = 4;
			} 
			else if(flag == 4){
				textSetting4.setText("興味があれば一度、" + BR + "訪れてみるのはどうじゃ?");
				flag = 5;
			} 
			else if(flag == 5){
				textSetting4.setText("スタート画面の切替により" + BR + "氷魔の塔を選ぶ事が出来ます");
				int EV_CIFT = sharedPreferences.getInt("EV_CIFT", 0);
				// While EV_CIFT is still 0, this alternative message replaces the one set just
				// above.
				if (EV_CIFT == 0){
					textSetting4.setText("スタート画面の「切替」により" + BR + "氷魔の塔を選択可能となった");
				}
				flag = 6;
			} 
			else if(flag == 6){
				textSetting4.setText("それでは移動するとしよう。" + BR + "ワシは更に奥で待っておるよ。");
				flag = 7;
			} 
			else if(flag == 7){
				textSetting4.setText("それでは。" + BR + "次も待たせぬ様にな。");
				flag = 8;
			} 
			else if(flag == 8){//最後
				int DORAGON = sharedPreferences.getInt("DORAGON", 10);
				// KING grows by 50 on each pass, from the default 50 to 100, and DORAGON grows by
				// 10. Resetting EV_KING to 0 makes the next visit start with the battle again.
				editor.putInt("DORAGON", DORAGON + 10);  
				editor.putInt("KING", KING + 50); 
				editor.putInt("EV_KING", 0);
				editor.commit();
				
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
				startActivity(intent);
				finish();
			} 
		}
		
	}	
}
