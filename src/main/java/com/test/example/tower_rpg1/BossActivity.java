/*
 * Runs a tap-through boss encounter whose path depends on the "BF_FLG" value in the default shared
 * preferences. onCreate shows the boss image and greeting, or the guide image when BF_FLG is 1.
 * onClick_next uses the instance field flag to step through the lines of that same path. That path
 * then ends in Sub2Activity or, after storing BATTLE=5, in BattleActivity. The back key is
 * swallowed, so taps are the only way forward.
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

public class BossActivity extends Activity{

	private static final String BR = System.getProperty("line.separator");
	/**
	 * Step counter for the dialogue; a newly created instance always starts at 0.
	 */
	int flag = 0;

	//キーイベント無効化処理
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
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

		ImageView imgView1 = (ImageView)this.findViewById(R.id.imageView1);
		imgView1.setImageResource(R.drawable.last_boss_1);

		SharedPreferences sharedPre
		= PreferenceManager.getDefaultSharedPreferences(this);
		// Any value other than 1, including the default 0, gets the boss-confrontation path here
		// and in onClick_next.
		int BF_FLG = sharedPre.getInt("BF_FLG",0);
		TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
		textSetting4.setText("ふむ。"+BR
				+"私を倒しに来た戦士か");
		if(BF_FLG == 1){
			imgView1.setImageResource(R.drawable.guide);
			textSetting4.setText("あっ！"+BR
					+"　悪魔ベリウスが逃げ出しました！");
		}
	}
	public void onClick_next(View view){
		// A tap arriving after finish() has been called returns here, so the next activity is not
		// started twice.
		if (isFinishing()) {
			return;
		}
		SharedPreferences sharedPre
		= PreferenceManager.getDefaultSharedPreferences(this);
		TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
		int BF_FLG = sharedPre.getInt("BF_FLG", 0);

		// Three taps: two lines at flag 0 and 1, then the third opens Sub2Activity without writing
		// any preference.
		if(BF_FLG == 1){
			if(flag == 0){
				textSetting4.setText("ここに隠し通路があります。"+BR
						+"地下まで移動出来る様ですね。");
				flag = 1;
			}else if(flag == 1){
				textSetting4.setText("それでは追いかけましょう！");
				flag = 2;
			}else if(flag == 2){
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.Sub2Activity");
				startActivity(intent);
				finish();
			}
		}else{
			if(flag == 0){
				textSetting4.setText("よくここまで辿り着いた。"+BR
						+"まずは褒めてやろう。");
				flag = 1;
			}else if(flag == 1){
				textSetting4.setText("だが、貴様に倒せるかな？"+BR
						+"この悪魔ベリウス様を。");
				flag = 2;
			}else if(flag == 2){
				textSetting4.setText("さあ。"+BR
						+"かかって来るが良い！");
				flag = 3;
			}else if(flag == 3){
				// commit() stores BATTLE=5 synchronously before BattleActivity is started on the
				// fourth tap.
				SharedPreferences.Editor editor = sharedPre.edit();
				editor.putInt("BATTLE", 5);
				editor.commit();

				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.BattleActivity");
				startActivity(intent);
				finish();
			}
		}
	}
}
