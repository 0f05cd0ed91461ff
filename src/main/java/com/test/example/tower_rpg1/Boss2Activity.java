/*
 * Runs a tap-through boss dialogue whose picture, background and first line are chosen from the
 * "BOSS" value in the default shared preferences. onCreate sets up that first screen. Each
 * onClick_next call reads "BOSS" again and uses the instance field flag to pick the next line
 * within the same branch. The last step of a branch writes a preference ("BATTLE" or "BOSS"),
 * starts another activity and finishes this one. The back key is swallowed, so taps are the only
 * way forward.
 */
package com.test.example.tower_rpg1;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class Boss2Activity extends Activity{

	private static final String BR = System.getProperty("line.separator");
	/**
	 * Step counter within the current BOSS branch; a newly created instance always starts again at
	 * 0.
	 */
	int flag = 0;

	//キーイベント無効化処理
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the ACTION_DOWN of back is consumed; returning true keeps it from reaching super,
		// while every other key goes on to the default handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				// 戻るキー無効にする
				return true;
			default:
				break;
			}
		}

		return super.dispatchKeyEvent(event);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.ev_boss1);

		SharedPreferences sharedPre
		= PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to 0 when never written; a value outside 1 to 3 keeps the last_boss_1 picture,
		// boss_floor2 background and line set just below.
		int BOSS = sharedPre.getInt("BOSS",0);
		TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
		textSetting4.setText("なんと！？"+BR
				+"　ここまで追ってきたのか。");

		ImageView imgView1 = (ImageView)this.findViewById(R.id.imageView1);
		imgView1.setImageResource(R.drawable.last_boss_1);
		imgView1.setBackgroundResource(R.drawable.boss_floor2);
		// Each branch overrides only some of the defaults above; for example, BOSS 1 keeps the
		// boss_floor2 background.
		if(BOSS == 1){
			imgView1.setImageResource(R.drawable.guide);
			textSetting4.setText("あっ！"+BR
					+"　また逃げましたよ！");
		}else if(BOSS == 2){
			imgView1.setBackgroundResource(R.drawable.boss_floor3);
			imgView1.setImageResource(R.drawable.last_boss_2);
			textSetting4.setText("ふははっ！"+BR
					+"　やはり来おったな！");
		}else if(BOSS == 3){
			imgView1.setImageResource(R.drawable.guide);
			imgView1.setBackgroundResource(R.drawable.boss_floor3);
			textSetting4.setText("や・・・やりましたね！");
		}
	}

	public void onClick_next(View view){
		// A tap arriving after finish() was already called returns here, so the next activity is
		// not started twice.
		if (isFinishing()) {
			return;
		}
		SharedPreferences sharedPre
					= PreferenceManager.getDefaultSharedPreferences(this);
		TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
		int BOSS = sharedPre.getInt("BOSS", 0);

		// BOSS 0 takes two taps: the first shows one line and sets flag to 1; the second stores
		// BATTLE=50 and opens Battle2Activity.
		if(BOSS == 0){

			if(flag == 0){
				textSetting4.setText("ならば仕方が無い。"+BR
						+"　ここで返り討ちにしてくれよう！");
				flag = 1;
			}else if(flag == 1){
				SharedPreferences.Editor editor = sharedPre.edit();
				editor.putInt("BATTLE", 50);
				// commit() writes synchronously, so the value is stored before the next activity
				// is launched.
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.Battle2Activity");
				startActivity(intent);
				finish();
			}
		}else if(BOSS == 1){
			if(flag == 0){
				textSetting4.setText("下に続く階段があります。"+BR
						+"また追いかけましょう。");
				flag = 1;
			}else if(flag == 1){
				SharedPreferences.Editor editor = sharedPre.edit();
				// Setting BOSS to 2 makes a later visit to this screen take the BOSS == 2 branch.
				editor.putInt("BOSS", 2);
				editor.commit();

				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.Sub2Activity");
				startActivity(intent);
				finish();
			}
		}else if(BOSS == 2){
			// Three taps: two more lines (flag 0 and 1), then the third stores BATTLE=70 and opens
			// Battle2Activity.
			if(flag == 0){
				textSetting4.setText("ここは魔力の保管庫。"+BR
						+"私の魔力が最大となる場所だ。");
				flag = 1;
			}else if(flag == 1){
				textSetting4.setText("私の本当の力を味わうが良い！");
				flag = 2;
			}else if(flag == 2){
				SharedPreferences.Editor editor = sharedPre.edit();
				editor.putInt("BATTLE", 70);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.Battle2Activity");
				startActivity(intent);
				finish();
			}
		}else if(BOSS == 3){
			// Ending sequence: flag runs 0 to 8, each tap shows one line and adds one; the ninth
			// tap, with flag 8, returns to MainActivity.
			if(flag == 0){
				textSetting4.setText("とうとうベリアルを倒しました。"+BR
						+"とても長かったですね・・・。");
				flag = 1;
			}else if(flag == 1){
				textSetting4.setText("ありがとうございます。"+BR
						+"これで周囲一帯の平和が戻ります。");
				flag = 2;
			}else if(flag == 2){
				textSetting4.setText("戦士さんはまた旅に立つんですか？"+BR
						+"それではこれはほんのお礼です。");
				flag = 3;
			}else if(flag == 3){
				textSetting4.setText("妖精の鍵を手に入れた");
				// KEY=1 is committed on the same tap that shows the key-obtained line, before the
				// remaining dialogue.
				SharedPreferences.Editor editor = sharedPre.edit();
				editor.putInt("KEY", 1);
				editor.commit();
				flag = 4;
			}else if(flag == 4){
				textSetting4.setText("ここから北に妖精の塔があります。"+BR
						+"その鍵で入る事が出来ます。");
				flag = 5;
			}else if(flag == 5){
				textSetting4.setText("別名で試練の塔とも呼ばれ、"+BR
						+"挑めばとても強くなれますよ。");
				flag = 6;
			}else if(flag == 6){
				textSetting4.setText("それではまたお会いしましょう。"+BR
						+"再会を楽しみにしています！");
				flag = 7;
			}else if(flag == 7){
				textSetting4.setText("Thank you for playing !!!");
				flag = 8;
			}else if(flag == 8){
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.MainActivity");
				startActivity(intent);
				finish();
			}
		}
	}
}
