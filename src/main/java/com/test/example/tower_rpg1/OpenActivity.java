/*
 * Runs the opening dialogue screen for the tower game. A guide character speaks one line per tap,
 * and the script is chosen from two shared-preference ints. TIER_SP equal to 1 takes precedence
 * over KEY, then KEY 0 or 1 selects the other two scripts. The field flag counts taps through the
 * chosen script. Its last step writes a new preference value, launches SubActivity or
 * Sub3Activity, and closes this screen. The back key is intercepted, so finishing a script is the
 * way off this screen.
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

public class OpenActivity extends Activity {
	/**
	 * System line separator, used to split each dialogue line into two rows of the TextView.
	 */
	private static final String BR = System.getProperty("line.separator");
	/**
	 * Step counter for the dialogue. It starts at 0, and each tap in onClick_next shows the line
	 * for the current value and then increments it. It is not saved in a Bundle, so a recreated
	 * activity restarts the script from its first tap.
	 */
	int flag = 0;

	/**
	 * Returning true for the back key's down event marks it handled and skips the super dispatch
	 * for it. Every other key and action falls through to the default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
		}
		return super.dispatchKeyEvent(event);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features have to be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.openning);
		ImageView imgView1 = (ImageView) findViewById(R.id.imageView1);
		imgView1.setImageResource(R.drawable.guide);
		TextView textSetting4 = (TextView) findViewById(R.id.textView4);
		textSetting4.setText("あ、旅の戦士さん・・・。" + BR + "この塔に御用ですか？");
		// The default 0 for both keys means a never-written preference selects the first-run
		// presentation.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int KEY = sharedPreferences.getInt("KEY", 0);
		int TIER_SP = sharedPreferences.getInt("TIER_SP", 0);
		// Checked in the same order as onClick_next, so the portrait and greeting set here match
		// the script that taps will play. Example: TIER_SP 1 with KEY 1 shows guide2 and the
		// TIER_SP greeting, not the KEY 1 greeting.
		if(TIER_SP == 1){
			imgView1.setImageResource(R.drawable.guide2);
			imgView1.setBackgroundResource(R.drawable.gate3);
			textSetting4.setText("あ、戦士さん。" + BR + "聞いて下さい！");
		}else if (KEY == 1) {
			imgView1.setBackgroundResource(R.drawable.gate3);
			textSetting4.setText("あ、旅の戦士さん。" + BR + "やはり来てくれたんですね！");
		}
	}

	/**
	 * Advances the dialogue on each tap, presumably wired from the layout. When TIER_SP is not 1
	 * and KEY is neither 0 nor 1, no branch matches and taps leave the screen unchanged.
	 */
	public void onClick_next(View view) {
		// After finish() on the last step, a tap still queued before the activity is gone would
		// otherwise reach the final branch again and start the next activity a second time.
		if (isFinishing()) {
			return;
		}
		// The preferences are re-read on every tap rather than stored in fields. The branch
		// therefore follows the current saved values, which this method itself changes only on a
		// script's last step.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int KEY = sharedPreferences.getInt("KEY", 0);
		int TIER_SP = sharedPreferences.getInt("TIER_SP", 0);
		// TIER_SP script: 16 taps show lines with flag going 1 through 16, and the 17th tap
		// reaches flag 16 and leaves the screen.
		if(TIER_SP == 1){
			if (flag == 0) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("女王様に認められたんですよ!" + BR + "私が塔の管理人にです！");
				flag = 1;
			}else if (flag == 1) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("え・・・？" + BR + "私が誰かですか?");
				flag = 2;
			}else if (flag == 2){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("ああ、そうでした!" + BR + "この姿は初めてでしたね。");
				flag = 3;
			}else if (flag == 3){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("私はティアです。" + BR + "妖精のティアですよ!");
				flag = 4;
			}else if (flag == 4){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("塔の管理人になったご褒美に"+ BR + "女王様にお願いしたんです。");
				flag = 5;
			}else if (flag == 5){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("戦士さんと同じ大きさに" + BR + "大きくして下さいって。");
				flag = 6;
			}else if (flag == 6){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("･･･どうしたんですか?" + BR + "難しい顔をしてますね。");
				flag = 7;
			}else if (flag == 7){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("ああ、塔の管理人になったら、"+ BR + "外に出れなくなる話しですか。");
				flag = 8;
			}else if (flag == 8){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("その事は知ってますよ。" + BR + "それでもこれは名誉な事なんです。");
				flag = 9;
			}else if (flag == 9){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("落ちこぼれだった私が、" + BR + "皆の役に立てるんですから。");
				flag = 10;
			}else if (flag == 10){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("･･･それと実はまだ見習いで、"+ BR + "数年は自由が認められます。");
				flag = 11;
			}else if (flag == 11){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("もうしばらくの間だけ、" + BR + "ご一緒させて下さいね!");
				flag = 12;
			}else if (flag == 12){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("･･･あ、そうだ。" + BR + "塔に入る前にご忠告です。");
				flag = 13;
			}else if (flag == 13){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("私が管理人に加わった事で"+ BR + "塔の魔力が増してます。");
				flag = 14;
			}else if (flag == 14){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("中の皆さん強くなってますので"+ BR + "厳しい際は階を下りて下さい。");
				flag = 15;
			}else if (flag == 15){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("それでは早速入りましょう。"+ BR + "一緒に成長して行きましょうね!");
				flag = 16;
			}else if (flag == 16){
				// Writing 2 means this script no longer matches on later launches, and the KEY
				// value then decides what is shown. commit() writes synchronously, so the value is
				// stored before the next activity starts.
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putInt("TIER_SP", 2);
				editor.commit();
				Intent intent = new Intent();
				// Explicit component given by package and class name, so no intent resolution by
				// action is involved.
				intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub3Activity");
				startActivity(intent);
				// Removes this screen from the back stack, so returning from the started activity
				// does not replay the dialogue here.
				finish();
			}
		} else if (KEY == 0) {
			if (flag == 0) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("この悪魔の塔は非常に危険です。" + BR + "入らない方が良いですよ。");
				flag = 1;
			} else if (flag == 1) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("え・・・？" + BR + "近くの村で依頼を受けたんですか。");
				flag = 2;
			} else if (flag == 2) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("そうですか・・・。" + BR + "悪魔ベリウスを倒しに来たんですね。");
				flag = 3;
			} else if (flag == 3) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("それでしたら私もお手伝いします！" + BR + "私たちも被害を受けていますので。");
				flag = 4;
			} else if (flag == 4) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("申し遅れました。" + BR + "私の名前はティアです。");
				flag = 5;
			} else if (flag == 5) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("塔の中ではサポートを致します。" + BR + "もちろん戦う事は出来ませんが･･･。");
				flag = 6;
			} else if (flag == 6) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("それでは早速アドバイスを。" + BR + "塔の中での基本ルール4原則です。");
				flag = 7;
			} else if (flag == 7) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("1つ目はLVと階層を合わせる事。" + BR + "LV以上の階だと苦戦しますよ。");
				flag = 8;
			} else if (flag == 8) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("2つ目は回復薬を常に常備。" + BR + "HPが0になるとお金を奪われます。");
				flag = 9;
			} else if (flag == 9) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("3つ目は煙玉を常に常備。" + BR + "敵わない敵は素直に逃げましょう。");
				flag = 10;
			} else if (flag == 10) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("最後は必殺の注意です。" + BR + "捨て身なので反撃には気を付けて!");
				flag = 11;
			} else if (flag == 11) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("それではお待たせしました。" + BR + "これより塔へと進みましょう。");
				flag = 12;
			} else if (flag == 12) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("あなたの冒険に幸があらん事を。");
				flag = 13;
			} else if (flag == 13) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// Only OPEN is written here, and KEY is left at 0. This method alone therefore
				// picks the same first-run script on a later launch.
				editor.putInt("OPEN", 1);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
				"com.test.example.tower_rpg1.SubActivity");
				startActivity(intent);
				finish();
			}
		} else if (KEY == 1) {
			if (flag == 0) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("この塔に入るんですよね。" + BR + "その前に少しお待ち下さい！");
				flag = 1;
			} else if (flag == 1) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("ティアは慌てて誰かを連れて来た");
				flag = 2;
			} else if (flag == 2) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("ふむ。" + BR + "お主がティアの認めた者か。");
				// From this step the portrait changes to a second character, while the gate3
				// background set in onCreate stays.
				ImageView imgView1 = (ImageView) findViewById(R.id.imageView1);
				imgView1.setImageResource(R.drawable.king_boss);
				flag = 3;
			} else if (flag == 3) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("ああ、いかんいかん。" + BR + "まずは自己紹介からじゃな。");
				flag = 4;
			} else if (flag == 4) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("ワシの名はティタニア。" + BR + "妖精族の女王を務めておる。");
				flag = 5;
			} else if (flag == 5) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("また、塔の管理者でもある。" + BR + "挑戦者の相手も勤めておるぞ。");
				flag = 6;
			} else if (flag == 6) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("よくわからんという顔じゃな。" + BR + "まあ、それも良かろう。");
				flag = 7;
			} else if (flag == 7) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("ワシは50階でお主を待つ。" + BR + "辿り着ければ相手をしよう。");
				flag = 8;
			} else if (flag == 8) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("あまり待たせるでないぞ。");
				flag = 9;
			} else if (flag == 9) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("女王ティタニアは" + BR + "塔の中に消えて行った");
				flag = 10;
			} else if (flag == 10) {
				// Restores the guide portrait before the closing lines, undoing the swap made at
				// flag 2.
				ImageView imgView1 = (ImageView) findViewById(R.id.imageView1);
				imgView1.setImageResource(R.drawable.guide);
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("女王様は50階へ向かいましたね。");
				flag = 11;
			} else if (flag == 11) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("それでは50階を目指しましょう。"+ BR + "女王様がお待ちですので。");
				flag = 12;
			} else if (flag == 12) {
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("試練をクリアすれば、" + BR + "女王様が力を与えてくれますよ♪");
				flag = 13;
			} else if (flag == 13) {
				SharedPreferences.Editor editor = sharedPreferences.edit();
				// KEY 2 matches neither KEY branch, so this script plays only once unless the
				// value is changed again.
				editor.putInt("KEY", 2);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
				"com.test.example.tower_rpg1.Sub3Activity");
				startActivity(intent);
				finish();
			}
		}
	}
}
