/*
 * Shows a boss scene whose dialogue moves forward one line per tap of the next button, picking one
 * of two scripts from the "GREAD" integer in the default shared preferences. onCreate sets the
 * boss image and the opening line for that script. On each tap, onClick_next reads the same
 * preference again and uses the field flag as a step counter. With GREAD at 0, the last step
 * stores BATTLE as 2600 and opens Battle4Activity. With GREAD at 1, the last step stores GREAD as
 * 2 and returns to MainActivity. Any other value leaves the text unchanged on every tap.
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

public class GreadActivity extends Activity {
	/**
	 * Platform line separator that splits each dialogue text into its two displayed lines.
	 */
	private static final String BR = System.getProperty("line.separator");
	/**
	 * Index of the next dialogue step. A new instance always starts at 0 and nothing restores it,
	 * so a recreated activity replays its script from the start.
	 */
	int flag = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ev_boss1);
		
		ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
		imgView1.setImageResource(R.drawable.gread);
		imgView1.setBackgroundResource(R.drawable.boss_floor5);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key reads as 0, so a first visit gets the pre-battle script. A value of 1
		// selects the post-battle lines.
		int GREAD = prefs.getInt("GREAD", 0);
		
		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
		textSetting4.setText("くっくっく･･･。" + BR + "ようこそオレ様の塔へ。");
		// Overwrites the greeting set just above, so only one opening line is ever visible.
		if ( GREAD == 1 ) {
			textSetting4.setText("そんな･･･。" + BR + "このオレ様が･･･!?");
		}
	}
	
	public void onClick_next(View view) {
		// Ignores taps that arrive after finish(), so a quick double tap on the final step cannot
		// start a second activity or commit again.
		if (isFinishing()) {
			return;
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();
		
		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
		// Read on every tap instead of being cached. It changes only on a final step, just before
		// finish.
		int GREAD = prefs.getInt("GREAD", 0);
		if ( GREAD == 0) {
			// Each branch shows one line and advances flag by one. For example, at flag 3 a tap
			// shows the fourth line and sets flag to 4, and the tap at flag 16 starts the battle.
			if ( flag == 0 ) {
				textSetting4.setText("オレ様が氷魔王グリード様だ。" + BR + "一応は自己紹介しといてやる。");
				flag = 1;
			} else if ( flag == 1 ) {
				textSetting4.setText("それにしてもこの塔はイケてるよな。" + BR + "勝手に魔力が集まるんだからよ。");
				flag = 2;
			} else if ( flag == 2 ) {
				textSetting4.setText("正にオレ様が求めていた物だ。" + BR + "ベリウスを使って正解だったぜ。");
				flag = 3;
			} else if ( flag == 3 ) {
				textSetting4.setText("ああ、そうそう･･･。" + BR + "お前はベリウスの娘だったな。");
				flag = 4;
			} else if ( flag == 4 ) {
				textSetting4.setText("ご苦労だった。" + BR + "お前も中々使える奴だな。");
				flag = 5;
			} else if ( flag == 5 ) {
				textSetting4.setText("その人間を殺して下がるが良い。");
				flag = 6;
			} else if ( flag == 6 ) {
				textSetting4.setText("･･････。" + BR + "なぜ、オレ様の命令に従わない?");
				flag = 7;
			} else if ( flag == 7 ) {
				textSetting4.setText("グリードはデビリンを睨み付けた" + BR + "デビリンは反発の眼差しで返した");
				flag = 8;
			} else if ( flag == 8 ) {
				textSetting4.setText("オレ様の支配下にない･･･。" + BR + "どういう事だ･･･?");
				flag = 9;
			} else if ( flag == 9 ) {
				textSetting4.setText("その姿にその魔力･･･。" + BR + "そうか、ベリウスの仕業か･･･。");
				flag = 10;
			} else if ( flag == 10 ) {
				textSetting4.setText("ベリウスの娘よ。" + BR + "状況は理解出来たぞ。");
				flag = 11;
			} else if ( flag == 11 ) {
				textSetting4.setText("認めたくは無いが今のお前は、" + BR + "このオレ様と同格というわけだ。");
				flag = 12;
			} else if ( flag == 12 ) {
				textSetting4.setText("そう、一時的とはいえ･･･" + BR + "魔王クラスの魔力を持つという事だ!");
				flag = 13;
			} else if ( flag == 13 ) {
				textSetting4.setText("クソッタレめが!" + BR + "オレ様の計画を逆手に取りやがって!");
				flag = 14;
			} else if ( flag == 14 ) {
				textSetting4.setText("･･･だが、良かろう。" + BR + "そこの人間諸共、殺すだけだ。");
				flag = 15;
			} else if ( flag == 15 ) {
				textSetting4.setText("貴様らの魂は･･･" + BR + "さぞかし美味いんだろうな!");
				flag = 16;
			} else if ( flag == 16 ) {
				// Marks which battle to run. commit writes synchronously, so the value is stored
				// before Battle4Activity starts.
				editor.putInt("BATTLE", 2600);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.Battle4Activity" );
				startActivity(intent);
				// Removes this scene from the back stack, so leaving the battle does not return to
				// a half-played dialogue.
				finish();
			}
		} else if ( GREAD == 1 ) {
			// Post-battle script: thirteen lines at flag 0 to 12, then the tap at flag 13 saves
			// and leaves.
			if ( flag == 0 ) {
				textSetting4.setText("ありえねぇ･･･。" + BR + "こんな雑魚に負けるなんて･･･。");
				flag = 1;
			} else if ( flag == 1 ) {
				textSetting4.setText("魔王であるこのオレ様が･･･。" + BR + "こんな所で･･･!?");
				flag = 2;
			} else if ( flag == 2 ) {
				textSetting4.setText("グリードの体は砕け散り、" + BR + "霧の様に消えていった");
				flag = 3;
			} else if ( flag == 3 ) {
				// At step 3 the portrait changes to the devilin2 drawable, which stays for the
				// rest of the script.
				ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
				imgView1.setImageResource(R.drawable.devilin2);
				textSetting4.setText("グリードを倒した･･･。" + BR + "お父様の仇が討てた･･･。");
				flag = 4;
			} else if ( flag == 4 ) {
				textSetting4.setText("それだけではありません。" + BR + "囚われた魂も開放されたでしょう。");
				flag = 5;
			} else if ( flag == 5 ) {
				textSetting4.setText("ありがとう御座います。" + BR + "これも人間さんのお陰です。");
				flag = 6;
			} else if ( flag == 6 ) {
				textSetting4.setText("私はこの塔の管理人として、" + BR + "悪魔の皆さんを受け入れます。");
				flag = 7;
			} else if ( flag == 7 ) {
				textSetting4.setText("無闇に人を襲わない様に、" + BR + "魔力を分け与えるつもりです。");
				flag = 8;
			} else if ( flag == 8 ) {
				textSetting4.setText("人間さんは旅立つんですよね?" + BR + "次の困ってる人を助ける為に･･･。");
				flag = 9;
			} else if ( flag == 9 ) {
				textSetting4.setText("私はいつでもお待ちしてます。" + BR + "この塔で人間さんの事を。");
				flag = 10;
			} else if ( flag == 10 ) {
				textSetting4.setText("私はもっと強くなってますので、" + BR + "次に会う時はお手合わせ下さい。");
				flag = 11;
			} else if ( flag == 11 ) {
				textSetting4.setText("それではまたお会いしましょう。" + BR + "お元気で!");
				flag = 12;
			} else if ( flag == 12 ) {
				textSetting4.setText("スタート画面から。" + BR + "「デビリンに挑戦」が選択可能となった");
				flag = 13;
			} else if ( flag == 13 ) {
				// With GREAD at 2, neither script branch in onClick_next runs on a later visit to
				// this activity.
				editor.putInt("GREAD", 2);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.MainActivity" );
				startActivity(intent);
				finish();
			}
		}
	}
}
