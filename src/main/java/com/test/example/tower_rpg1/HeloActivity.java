/*
 * Plays a dialogue scene one line at a time in a single text view, choosing the scene from the
 * integer HERO and TIER_SP values in the default shared preferences. onCreate sets the picture and
 * the scene's first line. Each call to onClick_next reads both values again and uses the instance
 * field flag as the step index within the chosen scene: it shows the line for the current step and
 * moves flag up by one. Some steps also raise HP, MHP, ATK and DEF or set MAKEN in the same
 * preferences, and the last step of most scenes commits HERO plus one. The last step of every
 * scene starts Sub3Activity and finishes this one.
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

import java.util.Random;

public class HeloActivity extends Activity {
	private static final String BR = System.getProperty("line.separator");
	/**
	 * Step index within the current scene. At 0 the onCreate text is showing, and each
	 * onClick_next call shows the text for the current value and then raises it by one. It lives
	 * only in this instance and is not put in the saved-instance bundle, so a newly created
	 * instance starts the scene again from 0.
	 */
	int flag=0;
	
	// 戻るボタン無効
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down half is checked. A back press coming down returns true, which marks
		// the event as consumed and keeps it from the default back handling, so the scene is left
		// through its final step rather than with the back key. Every other key, and every key-up,
		// goes on to the superclass.
		if(event.getAction() == KeyEvent.ACTION_DOWN){
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
    
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, which is why this
        // call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.openning);
        // Preferences are read here only to pick the opening line; onClick_next reads them again
        // on each call.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		ImageView imageView = (ImageView)findViewById(R.id.imageView1);
		// Two drawables share this one view: the background resource fills behind, and the image
		// resource is drawn over it.
		imageView.setBackgroundResource(R.drawable.tower4);
		imageView.setImageResource(R.drawable.armor3);
		
		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
		// This default line stays in place when no branch below matches, for example with HERO 0
		// and TIER_SP other than 2.
		textSetting4.setText("黄金の騎士がこちらに向かってくる");
		
		// Missing keys read as 0. On a first visit with nothing stored, the default line shows
		// here and onClick_next plays the HERO 0 scene.
		int HERO = prefs.getInt("HERO", 0);
		int TIER_SP = prefs.getInt("TIER_SP", 0);
        // The order of the tests sets priority: HERO 1 is tested before TIER_SP 2, and TIER_SP 2
        // before HERO 2 to 9. With HERO 5 and TIER_SP 2, for example, the TIER_SP line is the one
        // shown.
        if(HERO==1){
        	textSetting4.setText("ルドルフが指示を出している"+BR+"若手騎士を訓練している様だ");
        }else if(TIER_SP==2){
        	textSetting4.setText("ふむ･･･。"+BR+"良くない気配が混じっておるな。");
        }else if(HERO==2){
        	textSetting4.setText("おお、戦士殿ではないか。"+BR+"ちと時間はあるかな？");
        }else if(HERO==3){
        	textSetting4.setText("ふむ。"+BR+"話の続きといこうか？");
        }else if(HERO==4){
        	textSetting4.setText("ふぉっふぉっふぉ。"+BR+"待たせてしまったかのう？");
        }else if(HERO==5){
        	textSetting4.setText("待っておったぞ。"+BR+"それでは始めようか。");
        }else if(HERO==6){
        	textSetting4.setText("今日はそうじゃな･･･。"+BR+"マジック・ガーディアンの話をしよう。");
        }else if(HERO==7){
        	textSetting4.setText("今日はそうじゃな･･･。"+BR+"ストーム・ドラゴンの話をしよう。");
        }else if(HERO==8){
        	textSetting4.setText("ルドルフはこちらを見つめている");
        }else if(HERO==9){
        	textSetting4.setText("ルドルフがこちらに手を振っている");
        }
	}
	
	
	/**
	 * Moves the current scene on by one step per call. HERO and TIER_SP are read again on every
	 * call instead of being kept from onCreate. The branch stays the same within a scene because
	 * HERO is written only on a scene's last step, and that step also finishes the activity.
	 */
	public void onClick_next(View v){
		if (isFinishing()) {
			return;
		}
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    	int HERO = prefs.getInt("HERO", 0);
		int TIER_SP = prefs.getInt("TIER_SP", 0);
    	// Branches are tested in this order: HERO 0, HERO 1, TIER_SP 2, then HERO 2 to 9. A HERO
    	// value outside 0 to 9 with TIER_SP not 2 matches nothing, so the call changes neither the
    	// text nor flag, and every later call does the same.
    	if(HERO==0){
    		// HERO 0 scene. Flags 0 to 9 each show one line, so after the opening line there are
    		// ten calls that show text, and the eleventh call, at flag 10, ends the scene.
    		if(flag==0){
        		// The view is looked up again on each step instead of being held in a field. Every
        		// step writes to the same textView4.
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		// Step 0 replaces the default line that onCreate set.
        		textSetting4.setText("おお、ティアではないか。"+BR+"元気にやっておるか？");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("どうやらティアの知り合いらしい");
        		flag=2;
        	}else if(flag==2){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ふむ、聞いておるよ。"+BR+"お主がベリウスを倒した事は。");
        		flag=3;
        	}else if(flag==3){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ワシの名はルドルフ。"+BR+"エルフの勇者と呼ばれておる。");
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("もっとも現役は退いて、"+BR+"今は教官をやっておるがな。");
        		flag=5;
        	}else if(flag==5){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは朗らかに笑っている"+BR+"顔は見えないが優しい老人の様だ");
        		flag=6;
        	}else if(flag==6){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("この塔のいくつかのポイントで"+BR+"挑戦者の指導も行っておる。");
        		flag=7;
        	}else if(flag==7){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("お主の実力はその時に"+BR+"確認させて貰うとしよう。");
        		flag=8;
        	}else if(flag==8){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("それではさらばじゃ。"+BR+"次に会うのを楽しみにしておるぞ。");
        		flag=9;
        	}else if(flag==9){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		// Setting flag to 10 only arms the closing branch; the scene actually ends on the
        		// following call.
        		flag=10;
        	}else if(flag==10){
        		// Only the end of the HERO 0 scene writes HERO 1. commit writes synchronously and
        		// its boolean result is not checked. Because it runs before startActivity, the
        		// stored value is already 1 when the next screen starts.
        		SharedPreferences.Editor editor = prefs.edit();
        		editor.putInt("HERO", 1);
        		editor.commit();
        		// The final step of every scene closes this screen, and a tap that comes while it
        		// is closing does nothing.
        		Intent intent01 = new Intent();
        		// The target is named explicitly by application package and full class name, so no
        		// intent filter is involved.
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    // Calling finish after starting the next screen removes this one from the back
        	    // stack, so leaving Sub3Activity does not return here.
        	    finish();
        	}
    	}else if(HERO==1){
        	// HERO 1 scene. Nine lines show at flags 0 to 8, and the final step at flag 9 writes
        	// HERO 2.
        	if(flag==0){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("よし、今日はここまでにしよう。"+BR+"皆、休憩後に解散じゃ。");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("おお、戦士殿ではないか。"+BR+"お主の方もやっとるようじゃな。");
        		flag=2;
        	}else if(flag==2){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("先程の若い連中は見たろう？"+BR+"中々に筋の良い者達じゃよ。");
        		flag=3;
        	}else if(flag==3){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("いずれの者もワシの伝説を聞いて、"+BR+"騎士に憧れる者達じゃ。");
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ワシの伝説について？"+BR+"そうじゃのう･･･。");
        		flag=5;
        	}else if(flag==5){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("話すとちと長くなる。"+BR+"また次の機会にしよう。");
        		flag=6;
        	}else if(flag==6){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ワシも老体でな･･･。"+BR+"訓練後は流石に疲れるんじゃよ。");
        		flag=7;
        	}else if(flag==7){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("それではさらばじゃ。"+BR+"次に会うのを楽しみにしておるぞ。");
        		flag=8;
        	}else if(flag==8){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		flag=9;
        	}else if(flag==9){
        		// This is the same closing sequence as the HERO 0 scene, with the stored value set
        		// to 2.
        		SharedPreferences.Editor editor = prefs.edit();
        		editor.putInt("HERO", 2);
        		editor.commit();
        		Intent intent01 = new Intent();
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    finish();
        	}
    	}else if(TIER_SP==2){
    		if(flag==0){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("済まぬが頼まれてくれんか?"+BR+"悪魔の討伐についてじゃ。");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("邪悪な存在を塔内で感じる。"+BR+"出会ったら退治しておくれ。");
        		flag=2;
        	}else if(flag==2){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("まあ、その前に力を付けねばな。"+BR+"こいつを食っていきなさい。");
        		flag=3;
        	}else if(flag==3){
        		// The line before this one, at flag 2, leads in. This step both shows the line
        		// listing HP+2/ATK+1/DEF+1 and writes those gains.
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("魂の実を貰った"+BR+"【HP+2/ATK+1/DEF+1】");
        		// The gains are committed at the step where their text appears, not at the end of
        		// the scene, and the defaults cover keys never stored. With nothing stored, the
        		// results are HP and MHP 5+2=7, ATK 3+1=4 and DEF 2+1=3. HP and MHP both rise by
        		// 2, so their difference is unchanged.
        		SharedPreferences.Editor editor = prefs.edit();
            	int HP = prefs.getInt("HP", 5);
        		int MHP = prefs.getInt("MHP", 5);
        		int ATK = prefs.getInt("ATK", 3);
        		int DEF = prefs.getInt("DEF", 2);
            	editor.putInt("HP", HP+2);
        		editor.putInt("MHP", MHP+2);
        		editor.putInt("ATK", ATK+1);
        		editor.putInt("DEF", DEF+1);
        		editor.commit();
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("それではまた会おう。"+BR+"無理はせん様にな。");
        		flag=5;
        	}else if(flag==5){
            	TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		flag=6;
            }else if(flag==6){
        		// Unlike the closing steps of the HERO scenes, this one writes no preference.
        		Intent intent01 = new Intent();
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    finish();
        	}
    	}else if(HERO==2){
    		// Scenes for HERO 2 to 8 follow the same pattern. The text steps end with a step that
    		// writes HERO+1.
    		if(flag==0){
        		// HERO 2 scene. Lines show at flags 0 to 12, and the final step at flag 13 writes
        		// HERO 3, so the scene takes fourteen calls after the opening line.
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("以前話したワシの伝説を。"+BR+"今から話して聞かせよう。");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("あれはもう300年も前の話になる。"+BR+"あの頃はワシも若かった･･･。");
        		flag=2;
        	}else if(flag==2){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("その当時はここも"+BR+"今ほど平和では無くてのう･･･。");
        		flag=3;
        	}else if(flag==3){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("周囲には悪魔が徘徊し、"+BR+"人間の戦争にも巻き込まれた。");
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("エルフ族は戦いを好まない。"+BR+"だが、誰かが戦わねばならなかった。");
        		flag=5;
        	}else if(flag==5){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("そして、ワシらは悪魔や人を退け、"+BR+"この塔を建てる事になった。");
        		flag=6;
        	}else if(flag==6){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("本来この塔の目的は、"+BR+"結界を張る事にある。");
        		flag=7;
        	}else if(flag==7){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("集めた魔力を増幅して利用し、"+BR+"森全体を守る役目を持っておる。");
        		flag=8;
        	}else if(flag==8){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("今でこそ修練の場であるが、"+BR+"それは副産物なんじゃな。");
        		flag=9;
        	}else if(flag==9){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("そして本題はここから。"+BR+"ワシの伝説についてじゃ･･･。");
        		flag=10;
        	}else if(flag==10){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("いや、一旦ここまでにしよう。"+BR+"続きは次のお楽しみじゃな。");
        		flag=11;
        	}else if(flag==11){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("それではまた次に会うのを"+BR+"楽しみに待っていなさい。");
        		flag=12;
        	}else if(flag==12){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		flag=13;
        	}else if(flag==13){
        		// Storing 3 here is what makes onCreate pick the HERO 3 opening line and
        		// onClick_next the HERO 3 scene on the next entry to this screen.
        		SharedPreferences.Editor editor = prefs.edit();
        		editor.putInt("HERO", 3);
        		editor.commit();
        		Intent intent01 = new Intent();
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    finish();
        	}
    	}else if(HERO==3){
    		// HERO 3 scene. Flags 0 to 12 show text, and flag 13 writes HERO 4 and leaves.
    		if(flag==0){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("前回は塔の目的じゃったな。"+BR+"今回はワシの活躍についてじゃ。");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ワシは女王に次いで魔力が高く、"+BR+"肉体的にも優れておった。");
        		flag=2;
        	}else if(flag==2){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("戦いに身を置き連戦連勝。"+BR+"気付いたら勇者と呼ばれておった。");
        		flag=3;
        	}else if(flag==3){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ワシがおる事で森の中は、"+BR+"人も悪魔も入れなんだ。");
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("その戦いの中でも一番の強敵は。"+BR+"氷の魔王を名乗る悪魔じゃった。");
        		flag=5;
        	}else if(flag==5){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("周囲一帯を凍らす悪魔で、"+BR+"非常に魔力も高かった。");
        		flag=6;
        	}else if(flag==6){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("一人では厳しい相手じゃったが、"+BR+"女王と共にその悪魔も倒した。");
        		flag=7;
        	}else if(flag==7){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ただ、ワシは思った。"+BR+"果たしてこのままで良いのかと。");
        		flag=8;
        	}else if(flag==8){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ワシが戦えなくなった時に、"+BR+"この地はどうなる？");
        		flag=9;
        	}else if(flag==9){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("今の状態のままでは、"+BR+"一時的な平和では無いかと。");
        		flag=10;
        	}else if(flag==10){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("次は塔を建てる辺りじゃが、"+BR+"これは次の楽しみにしよう。");
        		flag=11;
        	}else if(flag==11){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("それではまた次に会うのを"+BR+"楽しみに待っていなさい。");
        		flag=12;
        	}else if(flag==12){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		flag=13;
        	}else if(flag==13){
        		SharedPreferences.Editor editor = prefs.edit();
        		editor.putInt("HERO", 4);
        		editor.commit();
        		Intent intent01 = new Intent();
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    finish();
        	}
    	}else if(HERO==4){
    		// HERO 4 scene, the same length as HERO 3: thirteen lines, then a final step at flag
    		// 13 that writes HERO 5.
    		if(flag==0){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("前回はワシの活躍じゃったな。"+BR+"今回は塔の設立についてじゃ。");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ワシはこの地を守る、"+BR+"システムを考えた。");
        		flag=2;
        	}else if(flag==2){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("エルフ族は魔力が高く、"+BR+"この地も魔力に溢れている。");
        		flag=3;
        	}else if(flag==3){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("この力で結界を張り、"+BR+"森を守る為のシステムじゃな。");
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("システム自体はシンプルな物じゃ。"+BR+"魔力を一転に集めて増幅させる。");
        		flag=5;
        	}else if(flag==5){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("その後、塔の最上階から"+BR+"魔力を放出させる。");
        		flag=6;
        	}else if(flag==6){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("これで認められた者しか入れず、"+BR+"森の平和は守られる事となった。");
        		flag=7;
        	}else if(flag==7){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ただ、ワシにも誤算があった。"+BR+"結界の制御が困難だったのじゃ。");
        		flag=8;
        	}else if(flag==8){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("常に誰かの管理を必要とし、"+BR+"熟練の魔術師を必要とした。");
        		flag=9;
        	}else if(flag==9){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("その為、ここの村には掟が出来た。"+BR+"塔の管理者についてのな･･･。");
        		flag=10;
        	}else if(flag==10){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("今回もこの辺りまでじゃな。"+BR+"次回は管理者についてじゃ。");
        		flag=11;
        	}else if(flag==11){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("次に会う時を、"+BR+"楽しみに待っていなさい。");
        		flag=12;
        	}else if(flag==12){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		flag=13;
        	}else if(flag==13){
        		SharedPreferences.Editor editor = prefs.edit();
        		editor.putInt("HERO", 5);
        		editor.commit();
        		Intent intent01 = new Intent();
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    finish();
        	}
    	}else if(HERO==5){
    		// The HERO 5 scene is one step longer than HERO 4. Lines show at flags 0 to 13, and
    		// the final step at flag 14 writes HERO 6.
    		if(flag==0){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("前回は塔の設立じゃったな。"+BR+"今回は管理者についてじゃ。");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("塔の管理者となる者には、"+BR+"魔術の才能が必要となる。");
        		flag=2;
        	}else if(flag==2){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("その条件を満たす者は、"+BR+"多くが王族であった。");
        		flag=3;
        	}else if(flag==3){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("そして管理者となった者は、"+BR+"常に塔の中にいる必要がある。");
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("つまり限られた数名の管理者は。"+BR+"塔から出る事が許されなかった。");
        		flag=5;
        	}else if(flag==5){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("それはそうであろう？"+BR+"重大な責任を負うのじゃから･･･。");
        		flag=6;
        	}else if(flag==6){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("地位も名誉も与えられるが、"+BR+"自由だけは奪われてしまう。");
        		flag=7;
        	}else if(flag==7){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ワシが作ったこの塔は、"+BR+"一部の者を不幸にしてしまった･･･。");
        		flag=8;
        	}else if(flag==8){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("細かい話は省かせて貰ったが、"+BR+"これがワシの伝説と功罪じゃな。");
        		flag=9;
        	}else if(flag==9){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("それでもこの地は平和になり、"+BR+"多くの者は幸せになれた。");
        		flag=10;
        	}else if(flag==10){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("そう思わねばやってられんのう･･･。");
        		flag=11;
        	}else if(flag==11){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ちと疲れてしまった･･･。"+BR+"ワシはそろそろ帰らせて貰うよ。");
        		flag=12;
        	}else if(flag==12){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("それではまたのう。"+BR+"次は別の話がしたい所じゃな。");
        		flag=13;
        	}else if(flag==13){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		flag=14;
        	}else if(flag==14){
        		// The written value is fixed at 6 rather than computed from the HERO read above,
        		// so each scene's target value sits in its own closing step.
        		SharedPreferences.Editor editor = prefs.edit();
        		editor.putInt("HERO", 6);
        		editor.commit();
        		Intent intent01 = new Intent();
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    finish();
        	}
    	}else if(HERO==6){
    		// HERO 6 scene. Lines show at flags 0 to 12, and the final step at flag 13 writes HERO
    		// 7.
    		if(flag==0){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("お主も何度か戦っておるだろう？"+BR+"この塔の守護兵じゃな。");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("あれはエルフや妖精ではない。"+BR+"魔力で動く人形なんじゃよ。");
        		flag=2;
        	}else if(flag==2){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("エルフと妖精以外を見ると、"+BR+"排除するよう命じてある。");
        		flag=3;
        	}else if(flag==3){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("この塔と管理者を守る為、"+BR+"ワシが設計した魔法道具じゃ。");
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("あれは中々に硬いじゃろ？"+BR+"オリハルコン製じゃからな。");
        		flag=5;
        	}else if(flag==5){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("オリハルコンは優れた金属でな、"+BR+"硬くて魔力の伝導率も良い。");
        		flag=6;
        	}else if(flag==6){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ワシの身に付けたこの鎧も、"+BR+"実はオリハルコンで出来ておる。");
        		flag=7;
        	}else if(flag==7){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("実はワシが未だに戦えるのは、"+BR+"この鎧の御かげじゃったりする。");
        		flag=8;
        	}else if(flag==8){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("実は手足を動かすというより、"+BR+"魔力による操縦で戦っておるんじゃ。");
        		flag=9;
        	}else if(flag==9){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("少し羨ましくなったかの？"+BR+"じゃがお主には不要であろう。");
        		flag=10;
        	}else if(flag==10){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("お主も武具も非常に優れておる。"+BR+"良く鍛え抜かておるな。");
        		flag=11;
        	}else if(flag==11){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("そろそろ訓練の時間じゃな。"+BR+"それでは失礼させて貰うよ。");
        		flag=12;
        	}else if(flag==12){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		flag=13;
        	}else if(flag==13){
        		SharedPreferences.Editor editor = prefs.edit();
        		editor.putInt("HERO", 7);
        		editor.commit();
        		Intent intent01 = new Intent();
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    finish();
        	}
    	}else if(HERO==7){
    		// The HERO 7 scene is shorter. Lines show at flags 0 to 9, and the final step at flag
    		// 10 writes HERO 8.
    		if(flag==0){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("お主も何度か出会っておるかな？"+BR+"あの凶暴なドラゴンじゃ。");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("この塔の中でもあやつだけは、"+BR+"ワシの言う事を聞こうとせんな。");
        		flag=2;
        	}else if(flag==2){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("本来は嵐の中に現れる龍じゃが、"+BR+"ここが気に入ってしまった様じゃ。");
        		flag=3;
        	}else if(flag==3){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("まあ、魔力も非常に豊富で、"+BR+"強い好敵手もこと欠かんしな。");
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("そんな奴ではあるが、"+BR+"住人には認められておる。");
        		flag=5;
        	}else if(flag==5){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("決して弱い相手を襲わず、"+BR+"また相手の命を奪う事もせん。");
        		flag=6;
        	}else if(flag==6){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("伝説と違って気の良い奴で、"+BR+"この塔の守護者でもあるしのう。");
        		flag=7;
        	}else if(flag==7){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("余裕があれば相手してやってくれ。"+BR+"あやつもそれを喜ぶじゃろう。");
        		flag=8;
        	}else if(flag==8){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("さて、そろそろ約束の時間か。"+BR+"嬢ちゃんの相手もせんとな･･･。");
        		flag=9;
        	}else if(flag==9){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		flag=10;
        	}else if(flag==10){
        		SharedPreferences.Editor editor = prefs.edit();
        		editor.putInt("HERO", 8);
        		editor.commit();
        		Intent intent01 = new Intent();
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    finish();
        	}
    	}else if(HERO==8){
    		// HERO 8 scene. Lines show at flags 0 to 11, with a preference write at flag 9, and
    		// the final step at flag 12 writes HERO 9.
    		if(flag==0){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("そういえばお主は"+BR+"面白い技を使いよるな。");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("魔剣と呼んでおったかな?"+BR+"一つやって見せてくれんか。");
        		flag=2;
        	}else if(flag==2){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフから魔石を1つ貰った");
        		flag=3;
        	}else if(flag==3){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("あなたは貰った魔石を使用し、"+BR+"剣に魔力を流し込んだ");
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("なるほど･･･、"+BR+"魔石の魔力を制御するんじゃな。");
        		flag=5;
        	}else if(flag==5){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("しかし制御が未熟じゃのう･･･。"+BR+"こうするとより良いじゃろう。");
        		flag=6;
        	}else if(flag==6){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフが剣に手を添えた"+BR+"魔力の流れが変化しだした");
        		flag=7;
        	}else if(flag==7){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ただ、魔力を流すのでは無く、"+BR+"薄い膜で覆うイメージじゃ。");
        		flag=8;
        	}else if(flag==8){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("放出される魔力は最小限となり、"+BR+"より鋭利な刃と化すであろう。");
        		flag=9;
        	}else if(flag==9){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("魔剣の効果が変化した"+BR+"【威力上昇/効果4ターン】");
        		// MAKEN is set to 1 rather than incremented, so repeating this step leaves it at
        		// 1. It is committed on its own, before the HERO write at flag 12. If the activity
        		// ends between the two, MAKEN is kept while HERO stays at 8, and this scene is
        		// picked again.
        		SharedPreferences.Editor editor = prefs.edit();
        		editor.putInt("MAKEN", 1);
        		editor.commit();
        		flag=10;
        	}else if(flag==10){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("より修練を積む事じゃな。"+BR+"ワシはそろそろ行かせて貰うよ。");
        		flag=11;
        	}else if(flag==11){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		flag=12;
        	}else if(flag==12){
        		SharedPreferences.Editor editor = prefs.edit();
        		editor.putInt("HERO", 9);
        		editor.commit();
        		Intent intent01 = new Intent();
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    finish();
        	}
    	}else if(HERO==9){
    		// HERO 9 scene. Two lines come first, then one random stat gain at flag 2, two more
    		// lines, and the final step at flag 5. No step writes HERO, so within this class it
    		// stays at 9 and this scene is picked again on later entries.
    		if(flag==0){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("頑張っておる様じゃな。"+BR+"じゃが、無理はせんようにな。");
        		flag=1;
        	}else if(flag==1){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ほれ、こいつを食っていけ。"+BR+"ワシが育てた力作じゃよ。");
        		flag=2;
        	}else if(flag==2){
        		// nextInt(5) returns 0 to 4, each with equal chance. 1 gives ATK, 2 gives HP, 3
        		// gives DEF, and both 0 and 4 give all three. The combined gain therefore comes 2
        		// times in 5, and each single-stat gain 1 time in 5.
        		int i = new Random().nextInt(5);
        		if(i==1){
            		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            		textSetting4.setText("力の実を貰った"+BR+"【ATK+1】");
            		SharedPreferences.Editor editor = prefs.edit();
            		// With no ATK stored, the default 3 makes the new value 4.
            		int ATK = prefs.getInt("ATK", 3);
            		editor.putInt("ATK", ATK+1);
            		editor.commit();
            	}else if(i==2){
            		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            		textSetting4.setText("生命の実を貰った"+BR+"【HP+2】");
            		SharedPreferences.Editor editor = prefs.edit();
                	// HP and MHP are raised together from their own stored values, each defaulting
                	// to 5. With neither stored, both become 7.
                	int HP = prefs.getInt("HP", 5);
            		int MHP = prefs.getInt("MHP", 5);
            		editor.putInt("HP", HP+2);
            		editor.putInt("MHP", MHP+2);
            		editor.commit();
            	}else if(i==3){
            		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            		textSetting4.setText("守りの実を貰った"+BR+"【DEF+1】");
            		SharedPreferences.Editor editor = prefs.edit();
            		int DEF = prefs.getInt("DEF", 2);
                	editor.putInt("DEF", DEF+1);
            		editor.commit();
            	}else if(i==4||i==0){
            		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            		textSetting4.setText("魂の実を貰った"+BR+"【HP+2/ATK+1/DEF+1】");
            		SharedPreferences.Editor editor = prefs.edit();
            		int HP = prefs.getInt("HP", 5);
            		int MHP = prefs.getInt("MHP", 5);
            		int ATK = prefs.getInt("ATK", 3);
            		int DEF = prefs.getInt("DEF", 2);
                	editor.putInt("HP", HP+2);
            		editor.putInt("MHP", MHP+2);
            		editor.putInt("ATK", ATK+1);
            		editor.putInt("DEF", DEF+1);
            		editor.commit();
            	}
        		// flag moves on after whichever gain was written, so a single call at flag 2
        		// grants exactly one gain.
        		flag=3;
        	}else if(flag==3){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("それではまた会おう。"+BR+"何事も程ほどにな。");
        		flag=4;
        	}else if(flag==4){
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		textSetting4.setText("ルドルフは立ち去ってしまった");
        		flag=5;
        	}else if(flag==5){
        		// This closing step matches the TIER_SP scene's: it starts Sub3Activity and
        		// finishes without any preference write.
        		Intent intent01 = new Intent();
        		intent01.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
        	    startActivity(intent01);
        	    finish();
        	}
    	}
    	return;
    }
}
