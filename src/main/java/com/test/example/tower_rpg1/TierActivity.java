/*
 * Shows a rest-stop dialogue screen whose images depend on the KEY, BF_FLG and TIER_SP values in
 * the default SharedPreferences, and advances the text one step per onClick_next call. The
 * instance field flag tracks the step, and TIER, read on every click, picks the script. When TIER
 * is 0, a fixed sequence plays and TIER is then set to 1. Otherwise a random line is shown and
 * TIER is incremented once. The last step starts Sub3Activity, Sub2Activity or SubActivity, then
 * finishes, and the back key does not leave the screen.
 */
package com.test.example.tower_rpg1;

import android.app.Activity;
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

import java.util.Random;

public class TierActivity extends Activity {
	/**
	 * Separator placed between the two lines of every message shown in textView4.
	 */
	private static final String BR = System.getProperty("line.separator");

	/**
	 * Dialogue step counter, starting at 0 for each new instance. It is not saved in a Bundle, so
	 * a recreated activity restarts its dialogue from step 0.
	 */
	int flag = 0;

	/**
	 * Only back-key down events are consumed by returning true before super is reached. Back-key
	 * up events and all other keys get default handling.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 戻るボタン無効
		if	(event.getAction() == KeyEvent.ACTION_DOWN
			&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.dispatchKeyEvent(event);
	}
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);

		    // Must run before setContentView, because Android rejects window feature requests once
		    // content has been set.
		    requestWindowFeature(Window.FEATURE_NO_TITLE); //タイトルバーを非表示にする

		    setContentView(R.layout.openning);

			SharedPreferences sharedPreferences
				= PreferenceManager.getDefaultSharedPreferences(this);

			ImageView imgView1 = (ImageView)this.findViewById(R.id.imageView1);
			// tower3 is the fallback background. KEY 2 outranks BF_FLG 1, the same precedence
			// onClick_next uses to choose the next activity.
			imgView1.setBackgroundResource(R.drawable.tower3);

			int BF_FLG = sharedPreferences.getInt("BF_FLG", 0);
			int KEY = sharedPreferences.getInt("KEY", 0);
			if(KEY == 2){
				imgView1.setBackgroundResource(R.drawable.tower4);
			}else if(BF_FLG == 1){
				imgView1.setBackgroundResource(R.drawable.tower_b1);
			}

			// The guide image goes into the same ImageView with setImageResource, so it is drawn
			// over the background set above.
			int TIER_SP = sharedPreferences.getInt("TIER_SP", 0);
			if(TIER_SP == 2){
				imgView1.setImageResource(R.drawable.guide2);
			}else{
				imgView1.setImageResource(R.drawable.guide);
			}

			TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
			textSetting4.setText("疲れましたね・・・。" + BR + "少し休みませんか？");

	}
	public void onClick_next(View v){
		// After finish() runs at the last step, further taps return here, so no second destination
		// activity is started.
		if (isFinishing()) {
			return;
		}

		SharedPreferences sharedPreferences
		= PreferenceManager.getDefaultSharedPreferences(this);

		// Both keys are reread on every tap. In the TIER 0 script, TIER becomes 1 only at the step
		// that also finishes, so the chosen branch stays fixed while the dialogue runs.
		int TIER = sharedPreferences.getInt("TIER", 0);
		int TIER_SP = sharedPreferences.getInt("TIER_SP", 0);

		if(TIER == 0){
			if (flag == 0){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				textSetting4.setText("そういえば質問なんですが・・・。" + BR + "戦士さんはどうして旅を？");
				flag =1;
			}else if (flag == 1){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				textSetting4.setText("困っている人を助けるため？" + BR + "それは素晴らしいですね！");
				flag =2;
			}else if(flag == 2){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				textSetting4.setText("それでは私も頑張ります。" + BR + "戦士さんをお助けしまね♪");
				flag =3;
			}else if(flag == 3){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				textSetting4.setText("ティアが戦闘中に" + BR + "回復を行う様になった");
				flag =4;
			}else if(flag == 4){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				textSetting4.setText("そろそろ進みましょうか。" + BR + "一緒に頑張って行きましょう！");
				flag =5;
			}else if(flag == 5){
				// commit writes synchronously, so TIER is stored as 1 before the next activity is
				// started.
				Editor editor = sharedPreferences.edit();
				editor.putInt("TIER", 1);
				editor.commit();

				// Reread here rather than taken from onCreate. The destination uses the stored
				// values at the moment of the final tap.
				int BF_FLG = sharedPreferences.getInt("BF_FLG", 0);
				int KEY = sharedPreferences.getInt("KEY", 0);
				if(KEY == 2){
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
					startActivity(intent);
				}else if(BF_FLG == 1){
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();

			}
		}else if(TIER_SP == 2){
			if(flag == 0){
				Random rand = new Random();
				// nextInt(7) returns 0 to 6, and each value has a branch below, so a new line is
				// always shown.
				int i = rand.nextInt(7);

				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);

				if(i == 0){
					textSetting4.setText("攻撃魔法は諦めました。" + BR + "代りに回復魔法は上級者です♪");
				}else if(i == 1){
					textSetting4.setText("私は回復魔法の専門家です。" + BR + "それで良いんだって思います。");
				}else if(i == 2){
					textSetting4.setText("後どの位ですしょうか･･･。" + BR + "戦士さんと一緒にいられるのは。");
				}else if(i == 3){
					textSetting4.setText("アンナさんって綺麗ですよね。" + BR + "戦士さんはどう思います?");
				}else if(i == 4){
					textSetting4.setText("お役に立ててますよね?" + BR + "今の私でしたら。");
				}else if(i == 5){
					textSetting4.setText("私が大人になったら凄いですよ。" + BR + "きっと戦士さんもイチコロです!");
				}else if(i == 6){
					textSetting4.setText("戦士さんは気付いてない･･･?" + BR + "それともわざとでしょうか･･･?");
				}

				flag =1;

			}else if(flag == 1){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				textSetting4.setText("ティアとしばし会話を楽しんだ");
				flag =2;
			}else if(flag == 2){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				// The old value is displayed. For example, TIER 3 shows 【3+1】 and stores 4.
				textSetting4.setText("ティアとの友好度が上がった。" + BR + "【"+TIER+"+1】");

				Editor editor = sharedPreferences.edit();
				// This runs once per visit because flag moves to 3 right after. Each new instance
				// of this screen adds one more.
				editor.putInt("TIER", TIER + 1);
				editor.commit();
				flag =3;
			}else if(flag == 3){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				textSetting4.setText("それではそろそろ進みましょうか。" + BR + "一緒に頑張って行きましょう！");
				flag =4;
			}else if(flag == 4){
				// Same precedence as in onCreate: KEY 2 leads to Sub3Activity, otherwise BF_FLG 1
				// leads to Sub2Activity, otherwise SubActivity.
				int BF_FLG = sharedPreferences.getInt("BF_FLG", 0);
				int KEY = sharedPreferences.getInt("KEY", 0);

				if(KEY == 2){
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
					startActivity(intent);
				}else if(BF_FLG == 1){
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);

				}
				finish();
			}
		}else{
			// This default pool is used whenever TIER is nonzero and TIER_SP is anything other
			// than 2, including when it is unset.
			if(flag == 0){
				Random rand = new Random();
				int i = rand.nextInt(7);

				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);

				if(i == 0){
					textSetting4.setText("いつも守って貰ってすみません。" + BR + "とても感謝してます♪");
				}else if(i == 1){
					textSetting4.setText("時々、商人さんに会いますよね？" + BR + "実は獣人族なので強いですよ！");
				}else if(i == 2){
					textSetting4.setText("獣人族には縄張りがあります。" + BR + "基本は縄張りから出ないですね。");
				}else if(i == 3){
					textSetting4.setText("妖精族にも戦える方はいます。" + BR + "魔法使いはとても強いですね！");
				}else if(i == 4){
					textSetting4.setText("私も少しは魔法が使えますよ。" + BR + "攻撃魔法は苦手ですけど・・・。");
				}else if(i == 5){
					textSetting4.setText("ストームドラゴンはご存知ですか？" + BR + "恐ろしい伝説のドラゴンですよ。");
				}else if(i == 6){
					textSetting4.setText("私の里にはヒーローがいます。" + BR + "とても強くてカッコいいですよ！");
				}

				flag =1;

			}else if(flag == 1){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				textSetting4.setText("ティアとしばし会話を楽しんだ");
				flag =2;
			}else if(flag == 2){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				// As in the TIER_SP branch, the text shows the value before the increment stored
				// below.
				textSetting4.setText("ティアとの友好度が上がった。" + BR + "【"+TIER+"+1】");

				Editor editor = sharedPreferences.edit();
				editor.putInt("TIER", TIER + 1);
				editor.commit();
				flag =3;
			}else if(flag == 3){
				TextView textSetting4 = (TextView)this.findViewById(R.id.textView4);
				textSetting4.setText("それではそろそろ進みましょうか。" + BR + "一緒に頑張って行きましょう！");
				flag =4;
			}else if(flag == 4){
				int BF_FLG = sharedPreferences.getInt("BF_FLG", 0);
				int KEY = sharedPreferences.getInt("KEY", 0);

				if(KEY == 2){
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
					startActivity(intent);
				}else if(BF_FLG == 1){
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);

				}
				// finish() follows startActivity, so this screen leaves the back stack and the
				// isFinishing guard blocks any later taps.
				finish();
			}
		}
	}
}
