/*
 * Runs a multi-stage, tap-by-tap conversation with a character whose progress is kept in the
 * default SharedPreferences under the integer key "DEVI". onCreate picks the background, portrait
 * and opening line from "BF_FLG" and "DEVI". Each call to onClick_next then advances the in-memory
 * step counter `flag` within the branch for the current DEVI value, and some steps add items or
 * stats to preferences. The last step of each branch stores the next DEVI value, opens SubActivity
 * or Sub2Activity depending on BF_FLG, and finishes this screen. Stage 10 hands back to stage 9,
 * so the last two conversations alternate.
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

/**
 * Screen state is split in two: the current conversation stage lives in preferences and survives
 * restarts, while the position inside that conversation lives only in `flag`.
 */
public class DevilinActivity extends Activity{

	/**
	 * Used to break each message into two or three lines. On Android this property is "\n".
	 */
	private static final String BR =
		      System.getProperty("line.separator");// 改行コードを取得

	/**
	 * Zero-based index of the next message in the current stage's script; onClick_next reads it to
	 * choose the text and then sets it one higher. It is not written to savedInstanceState, so a
	 * new instance of this screen always starts the script again at step 0.
	 */
	int flag = 0;


	//戻るボタン押下時のキーイベントを取得
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// Only the press (ACTION_DOWN) of the back key is consumed here. Returning true stops the
		// event before the default handling, so the player can leave only by finishing the
		// conversation.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
		// 戻るボタンが押下されたときは何もしない
		return true;
            }
		}
		// All other keys, and the back key's ACTION_UP, go through the normal Activity dispatch.
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// requestWindowFeature has to be called before setContentView; the framework rejects
		// window features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.openning);

		//インスタンス取得
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		//背景
		final ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
        // The default background. It is set first so the basement check below only has to handle
        // the case that differs.
        imgView1.setBackgroundResource(R.drawable.tower3);

		//地下設定の時、背景を変更
        int BF_FLG = preferences.getInt("BF_FLG", 0);
		// BF_FLG equal to 1 selects the basement background. Any other value, including the
		// default 0 for a missing key, keeps the tower background. The same test later picks the
		// screen to return to.
		if (BF_FLG == 1) {
			imgView1.setBackgroundResource(R.drawable.tower_b1);
		}
		// The usual portrait. Stages 7 and 10 replace it below with a different drawable.
		imgView1.setImageResource(R.drawable.mob4);

		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
		// The first-meeting line. It is set before the DEVI check so that stage 0, and any DEVI
		// value outside 1 to 10, keeps this text.
		textSetting4.setText("あら、人間さん？"+BR+"初めてお会いしますね。");

		//DEVIフラグに応じて表示を変える
		int DEVI = preferences.getInt("DEVI", 0);
		// Each stage from 1 to 10 swaps in its own opening line. This line is what the player sees
		// before the first tap, so onClick_next starts each script at the following message.
		if (DEVI == 1) {
			textSetting4.setText("あら、人間さん。"+BR+"またお会いしましたね。");
		} else if (DEVI == 2) {
			textSetting4.setText("デビリンが笛で指示を出している"+BR+"悪魔達はクリスタルを運び出した");
		} else if (DEVI == 3) {
			textSetting4.setText("デビリンがクリスタルの前にいる"+BR+"手帳に何かを記録している");
		} else if (DEVI == 4) {
			textSetting4.setText("2匹の悪魔が言い争っている"+BR+"デビリンが仲介を行っている");
		} else if (DEVI == 5) {
			textSetting4.setText("デビリンを悪魔達が取り囲んでいる"+BR+"デビリンは困っている");
		} else if (DEVI == 6) {
			textSetting4.setText("珍しくデビリンがぼんやりしている");
		} else if (DEVI == 7) {
			textSetting4.setText("見知らぬ悪魔が向かってくる");
			// Stage 7's script has the character appear in another form, so the portrait changes
			// together with the text.
			imgView1.setImageResource(R.drawable.devilin);
		} else if (DEVI == 8) {
			textSetting4.setText("デビリンがこちらを見つめている");
		} else if (DEVI == 9) {
			textSetting4.setText("いつもお世話になっています。"+BR+"お会い出来て嬉しいです。");
		} else if (DEVI == 10) {
			textSetting4.setText("ああ、人間さん。"+BR+"お会い出来て嬉しいです。");
			// Stage 10 shows the same alternate portrait as stage 7. Stage 9, which alternates
			// with it, keeps the default one.
			imgView1.setImageResource(R.drawable.devilin);
		}
	}

    //次へ  ######################################################################
	public void onClick_next(View v){
		// After the last step calls finish(), further taps can still arrive while the screen
		// closes. Returning early stops a second preference write and a second startActivity for
		// the same exit.
		if (isFinishing()) {
			return;
		}

		//インスタンス取得
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		//DEVIフラグに応じて会話を進める
		int DEVI = preferences.getInt("DEVI", 0);
		// The stage is read again on every tap instead of being cached from onCreate. Within one
		// visit it only changes on the final step, just before finish(). Any DEVI value outside 0
		// to 10 matches no branch below, so a tap does nothing.
		if (DEVI == 0) {
			//最初は自己紹介
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				// Stage 0 shows seven messages (flag 0 to 6), one per tap. The eighth tap (flag 7)
				// writes the next stage and leaves. The messages are only rewritten text on one
				// view; nothing is added.
				textSetting4.setText("私はデビリンです。"+BR+"戦う意思はありません。");
				flag = 1;
			} else if(flag == 1){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("私が何者か？");
				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("そうですね・・・。"+BR+"この塔の調整役でしょうか。");
				flag = 3;
			} else if(flag == 3){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("力尽きた挑戦者を下に運んだり、"+BR+"塔内の悪魔の管理をしたり・・・。");
				flag = 4;
			} else if(flag == 4){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("裏方として忙しく働いていますね。");
				flag = 5;
			} else if(flag == 5){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それでは用事の途中ですので、"+BR+"失礼させて頂きます。");
				flag = 6;
			} else if(flag == 6){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				// Each branch ends with this departure message. The tap after it runs the exit
				// step, so the player sees the message before the screen changes.
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 7;
			} else if(flag == 7){
				//フラグ変更
				SharedPreferences.Editor editor = preferences.edit();
				// The exit sequence every branch repeats: store the next stage, commit, re-read
				// BF_FLG, start the matching screen, finish. For example, DEVI 0 with BF_FLG 0
				// stores DEVI 1 and opens SubActivity.
				editor.putInt("DEVI", 1);
				// commit() writes synchronously, so the new stage is already stored when the next
				// screen starts. The next time this screen is created, onCreate reads it and shows
				// that stage's opening line.
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				// BF_FLG is read at exit time, not reused from onCreate. The return target
				// therefore follows whatever value is stored at the moment the conversation ends.
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					// The target is named by package and class strings, so renaming or moving the
					// destination class is not caught at compile time. Every exit step uses the
					// same two names.
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				// Ending this activity keeps it out of the back stack, so the conversation screen
				// is not returned to from the next screen.
				finish();
			}
		} else if (DEVI == 1) {
			// Stage 1 has ten messages (flag 0 to 9); the eleventh tap stores stage 2 and exits.
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("申し訳ありませんが、"+BR+"現在は取り込み中です。");
				flag = 1;
			} else if(flag == 1){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("床に空いた隙間に"+BR+"ロックデビルが挟まっている");
				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンの指示の元に"+BR+"デーモンJr達が救出を試みていた");
				flag = 3;
			} else if(flag == 3){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("彼らに協力頂いているのですが、"+BR+"いかんせん非力なもので・・・。");
				flag = 4;
			} else if(flag == 4){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("見るに見かねて、"+BR+"あなたは救出に手を貸した");
				flag = 5;
			} else if(flag == 5){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("助けた悪魔達はこちらに手を振り"+BR+"その場から立ち去って行った");
				flag = 6;
			} else if(flag == 6){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("無事に救出する事が出来ました。"+BR+"おかげ様で助かりました。");
				flag = 7;
			} else if(flag == 7){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それにしても悪魔を助けるなんて"+BR+"あなたは変わった方ですね・・・。");
				flag = 8;
			} else if(flag == 8){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それでは私も忙しいもので"+BR+"そろそろ失礼させて頂きます。");
				flag = 9;
			} else if(flag == 9){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				// The departure text is identical in every stage. Only the flag value of the exit
				// step that follows it differs.
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 10;
			} else if(flag == 10){
				//フラグ変更
				SharedPreferences.Editor editor = preferences.edit();
				// Moves the story from stage 1 to 2. onCreate will then open with a stage-2 line
				// instead of the stage-1 greeting.
				editor.putInt("DEVI", 2);
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		} else if (DEVI == 2) {
			// Stage 2 has nine messages (flag 0 to 8); the tenth tap stores stage 3 and exits. No
			// preference other than DEVI is written in this stage.
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ああ、人間さん。"+BR+"あれをどうするかですか？");
				flag = 1;
			} else if(flag == 1){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ベリウス様にお届けします。"+BR+"ご主人様の魔力の源ですので。");
				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ふふっ・・・。"+BR+"複雑な表情をなさってますね。");
				flag = 3;
			} else if(flag == 3){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("確かにあれが届くと"+BR+"ご主人様は元気になります。");
				flag = 4;
			} else if(flag == 4){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ただ、勘違いしないで下さい。"+BR+"あれは人間の為でもあるのです。");
				flag = 5;
			} else if(flag == 5){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("そもそもクリスタルがある事で、"+BR+"ここの悪魔は人を殺しません。");
				flag = 6;
			} else if(flag == 6){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("いつでも魔力が得られれますので"+BR+"人の魂を必要としないのです。");
				flag = 7;
			} else if(flag == 7){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それでは私も忙しいもので"+BR+"そろそろ失礼させて頂きます。");
				flag = 8;
			} else if(flag == 8){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 9;
			} else if(flag == 9){
				//フラグ変更
				SharedPreferences.Editor editor = preferences.edit();
				// Moves the story from stage 2 to 3. The return screen is chosen in the same way
				// as in every other branch.
				editor.putInt("DEVI", 3);
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		} else if (DEVI == 3) {
			// Stage 3 is one of the longer scripts: thirteen messages (flag 0 to 12), then the
			// fourteenth tap stores stage 4 and exits. Inserting or removing a message here means
			// renumbering every following flag value, including the exit check at 13.
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("私が何をしているか"+BR+"気になりますか？");
				flag = 1;
			} else if(flag == 1){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("クリスタルの生成期間について"+BR+"調査を行っていた所です。");
				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("この仕事内容を説明するには"+BR+"塔の役目からお話が必要ですね。");
				flag = 3;
			} else if(flag == 3){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("この塔は周囲の魔力を集め"+BR+"クリスタルを生成する為の物です。");
				flag = 4;
			} else if(flag == 4){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("常に一定量を周囲から吸収し"+BR+"塔中に魔力を満たしています。");
				flag = 5;
			} else if(flag == 5){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("勿論、魔力を吸われた生命は"+BR+"若干の気力を奪われます。");
				flag = 6;
			} else if(flag == 6){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ですがそれも命に別状は無く、"+BR+"少し疲れを感じる程度ですよ？");
				flag = 7;
			} else if(flag == 7){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("この地から生命が逃げ出せば、"+BR+"安定した供給が出来ませんので。");
				flag = 8;
			} else if(flag == 8){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("話が長くなりました･･･。"+BR+"先程の調査に話を戻しますね。");
				flag = 9;
			} else if(flag == 9){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("私が行っているこの調査は"+BR+"周囲の魔力バランスの確認です。");
				flag = 10;
			} else if(flag == 10){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("周囲の魔力が増減していないか"+BR+"その状況を確認しています。");
				flag = 11;
			} else if(flag == 11){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それでは次の確認がありますので"+BR+"この辺りで失礼します。");
				flag = 12;
			} else if(flag == 12){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 13;
			} else if(flag == 13){
				//フラグ変更
				SharedPreferences.Editor editor = preferences.edit();
				// Moves the story from stage 3 to 4.
				editor.putInt("DEVI", 4);
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();

			}
		} else if (DEVI == 4) {
			// Stage 4 has eleven messages (flag 0 to 10); the twelfth tap stores stage 5 and
			// exits. The text refers to a companion, but this code writes no preference for it.
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それではこの件については"+BR+"私の方で預からせて頂きます。");
				flag = 1;
			} else if(flag == 1){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("2匹の悪魔は渋々ではあるが"+BR+"その場を去って行った");
				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ああ、人間さん。"+BR+"身内の恥を晒してしまいました。");
				flag = 3;
			} else if(flag == 3){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンはどことなく"+BR+"疲れているようだ");
				flag = 4;
			} else if(flag == 4){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ご心配には及びません。"+BR+"この程度はいつもの事ですので。");
				flag = 5;
			} else if(flag == 5){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("足元はふらついている"+BR+"弱い所を見せたく無いのだろう");
				flag = 6;
			} else if(flag == 6){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ティアにお願いをして"+BR+"回復魔法を使って貰った");
				flag = 7;
			} else if(flag == 7){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("･･･癒しの魔力も悪くないですね。"+BR+"とても楽になってきました。");
				flag = 8;
			} else if(flag == 8){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ありがとう御座います。"+BR+"もう十分です。");
				flag = 9;
			} else if(flag == 9){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それでは私も忙しいもので"+BR+"そろそろ失礼させて頂きます。");
				flag = 10;
			} else if(flag == 10){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 11;
			} else if(flag == 11){
				//フラグ変更
				SharedPreferences.Editor editor = preferences.edit();
				// Moves the story from stage 4 to 5.
				editor.putInt("DEVI", 5);
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		} else if (DEVI == 5) {
			// Stage 5 is the longest script: seventeen messages (flag 0 to 16), with item rewards
			// at flags 6, 7 and 8, then an exit at 17 that stores stage 6.
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("こんな事困ります･･･。"+BR+"私は仕事中ですので。");
				flag = 1;
			} else if(flag == 1){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("周囲の悪魔達はデビリンに"+BR+"様々なプレゼントを渡していた");
				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ああ、そんな強引に･･･。"+BR+"こんなにどうしましょう･･･。");
				flag = 3;
			} else if(flag == 3){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("悪魔達はプレゼントを押し付け"+BR+"その場を去って行った");
				flag = 4;
			} else if(flag == 4){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ああ、人間さん。"+BR+"丁度良い所に。");
				flag = 5;
			} else if(flag == 5){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("申し訳ないのですが、"+BR+"こちらを貰って下さい。");
				flag = 6;
			} else if(flag == 6){
				//テキストを書き換える
				int BALL = preferences.getInt("BALL", 1);
				// The shown count is the value read before the reward. With no stored BALL, the
				// default 1 is shown followed by "+5", and 6 is saved.
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("煙球を貰った"+BR+"【煙球"+BALL+"+5】");
				SharedPreferences.Editor editor = preferences.edit();
				// The item is granted and committed when its message appears, not at the end of
				// the conversation. Leaving the screen afterwards does not undo it.
				editor.putInt("BALL", BALL + 5);
				editor.commit();

				flag = 7;
			} else if(flag == 7){
				//テキストを書き換える
				int DRAG = preferences.getInt("DRAG", 3);
				// Same pattern with a default of 3. A missing DRAG key is shown as 3 followed by
				// "+5" and stored as 8.
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("傷薬を貰った"+BR+"【傷薬"+DRAG+"+5】");
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("DRAG", DRAG + 5);
				editor.commit();

				flag = 8;
			} else if(flag == 8){
				//テキストを書き換える
				int STONE = preferences.getInt("STONE", 2);
				// Same pattern with a default of 2. A missing STONE key shows 2 followed by "+5"
				// and becomes 7. Stage 10 reads STONE with the same default, so both places agree
				// on it.
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("魔石を貰った"+BR+"【魔石"+STONE+"+5】");
				SharedPreferences.Editor editor = preferences.edit();
				// The sum is not capped. A stored value close to Integer.MAX_VALUE would overflow
				// to a negative count.
				editor.putInt("STONE", STONE + 5);
				editor.commit();

				flag = 9;
			} else if(flag == 9){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("皆さん良くして下さるのですが"+BR+"少し強引すぎますね･･･。");
				flag = 10;
			} else if(flag == 10){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デーモンJrさん達は"+BR+"とても無邪気ですし、");
				flag = 11;
			} else if(flag == 11){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("大鎌の悪魔さん達は"+BR+"陽気な方が多いですし、");
				flag = 12;
			} else if(flag == 12){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("その他の皆さんも"+BR+"良い方々ばかりなのですが･･･。");
				flag = 13;
			} else if(flag == 13){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("あ、プレゼントを渡した事は"+BR+"他の方には秘密ですよ？");
				flag = 14;
			} else if(flag == 14){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("皆さんに知られてしまうと"+BR+"きっと悲しみますので。");
				flag = 15;
			} else if(flag == 15){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それでは仕事中ですので、"+BR+"そろそろ失礼します。");
				flag = 16;
			} else if(flag == 16){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 17;
			} else if(flag == 17){
				//フラグ変更
				SharedPreferences.Editor editor = preferences.edit();
				// Moves the story from stage 5 to 6. Stage 5 therefore grants its three items only
				// once in the normal stage order.
				editor.putInt("DEVI", 6);
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		} else if (DEVI == 6) {
			// Stage 6 has twelve messages (flag 0 to 11); the thirteenth tap stores stage 7. The
			// three-line message at flag 4 uses BR twice.
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("あ、人間さん。"+BR+"どうかしましたか？");
				flag = 1;
			} else if(flag == 1){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("私がどうかしたかですか？"+BR+"少し考え事を･･･。");
				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("そうですね･･･。"+BR+"折角ですので聞いて下さい。");
				flag = 3;
			} else if(flag == 3){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("驚かれると思いますが、"+BR+"私は元々人間だったそうです。");
				flag = 4;
			} else if(flag == 4){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("人間の時に悪魔に襲われ、"+BR+"死にかけていた所を、"+BR+"ベリウス様に助けられました。");
				flag = 5;
			} else if(flag == 5){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("とはいえ、体はダメになっており、"+BR+"この身となった訳です。");
				flag = 6;
			} else if(flag == 6){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("そんな悲しい顔をしないで下さい。"+BR+"悪い事ばかりではありませんので。");
				flag = 7;
			} else if(flag == 7){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("元々が人だった為、"+BR+"私には特別な力があります。");
				flag = 8;
			} else if(flag == 8){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("そうですね・・・。"+BR+"次回までに用意しておきます。");
				flag = 9;
			} else if(flag == 9){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("私の持つ秘密の力については"+BR+"それまでのお楽しみですね。");
				flag = 10;
			} else if(flag == 10){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("では、この辺りで失礼します。"+BR+"またお会いしましょう。");
				flag = 11;
			} else if(flag == 11){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 12;
			} else if(flag == 12){
				//フラグ変更
				SharedPreferences.Editor editor = preferences.edit();
				// Moves the story to stage 7, whose opening in onCreate also changes the portrait.
				editor.putInt("DEVI", 7);
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		} else if (DEVI == 7) {
			// Stage 7 has sixteen messages (flag 0 to 15); the seventeenth tap stores stage 8 and
			// exits. Only the portrait set in onCreate sets this stage apart visually. Nothing
			// here changes the image.
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ふふふ･･･。"+BR+"警戒しなくて大丈夫ですよ。");
				flag = 1;
			} else if(flag == 1){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("姿が変わっていますが、"+BR+"私はデビリンです。");
				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("驚いて頂けましたか?"+BR+"これが私の秘密の力の一部です。");
				flag = 3;
			} else if(flag == 3){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("私が悪魔に生まれ変わる際に、"+BR+"ベリウス様が能力を下さいました。");
				flag = 4;
			} else if(flag == 4){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("クリスタルを制御する能力と、"+BR+"人の体に戻る能力です。");
				flag = 5;
			} else if(flag == 5){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("クリスタルを消費しますので"+BR+"普段は滅多に使用しませんが･･･。");
				flag = 6;
			} else if(flag == 6){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ちなみにこの状態ですと、"+BR+"魔力が飛躍的に向上します。");
				flag = 7;
			} else if(flag == 7){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("塔の悪魔を管理する為に、"+BR+"特別に与えられた力ですね。");
				flag = 8;
			} else if(flag == 8){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("･･･そうだ。"+BR+"折角なので質問をさせて下さい。");
				flag = 9;
			} else if(flag == 9){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("人間さんの目から見て、"+BR+"この姿は如何でしょうか?");
				flag = 10;
			} else if(flag == 10){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("悪魔の皆さんは何故かこの姿だと、"+BR+"非常に喜ばれるのですが･･･。");
				flag = 11;
			} else if(flag == 11){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("どこか変ではないでしょうか？");
				flag = 12;
			} else if(flag == 12){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("･･･私の姿は可愛いのですか?"+BR+"そう言われると嬉しいですね。");
				flag = 13;
			} else if(flag == 13){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("今日は一日楽しい気持ちで"+BR+"仕事をこなせそうです。");
				flag = 14;
			} else if(flag == 14){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それでは仕事がありますので、"+BR+"そろそろ失礼させて頂きます。");
				flag = 15;
			} else if(flag == 15){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 16;
			} else if(flag == 16){
				//フラグ変更
				SharedPreferences.Editor editor = preferences.edit();
				// Moves the story from stage 7 to 8.
				editor.putInt("DEVI", 8);
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		} else if (DEVI == 8) {
			// Stage 8 has fourteen steps (flag 0 to 13), including a stat reward at flag 11; the
			// fifteenth tap stores stage 9.
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("そちらの妖精さん･･･。"+BR+"ティアさんでしたね?");
				flag = 1;
			} else if(flag == 1){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("あなたの魔力はまだ、"+BR+"眠ったままの状態の様です。");
				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ティアは突然の事に驚いている");
				flag = 3;
			} else if(flag == 3){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("あなたの魔力を縛るのは、"+BR+"不安な気持ちですね。");
				flag = 4;
			} else if(flag == 4){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("自分に自信が持てない為に、"+BR+"能力を出し切れなのですね。");
				flag = 5;
			} else if(flag == 5){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("何故そんな事がわかるのか？");
				flag = 6;
			} else if(flag == 6){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("クリスタルを扱う能力は、"+BR+"魔力を操る能力でもあります。");
				flag = 7;
			} else if(flag == 7){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それに私はこの塔の中で、"+BR+"沢山の悪魔を管理してますので。");
				flag = 8;
			} else if(flag == 8){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("では、以前に助けて頂きましたので、"+BR+"魔法の言葉を差し上げましょう。");
				flag = 9;
			} else if(flag == 9){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンはティアに何かを耳打ちした"+BR+"途端にティアの表情が明るくなった");
				flag = 10;
			} else if(flag == 10){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("もっと自信を持って大丈夫ですよ。"+BR+"そして、パートナーを信じて下さい。");
				flag = 11;
			} else if(flag == 11){
				//ティアとの友好度UP
				int TIER = preferences.getInt("TIER", 0);

				// The message shows the TIER value before the increase. With no stored key the
				// default 0 is shown followed by "+5", and 5 is saved.
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("ティアとの友好度が上がった。"+BR+"【"+TIER+"+5】");

				// Written and committed right away, like the item rewards in stage 5, so it counts
				// even if the remaining messages are skipped by leaving the screen.
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("TIER", TIER + 5);
				editor.commit();

				flag = 12;
			} else if(flag == 12){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それでは仕事がありますので"+BR+"この辺りで失礼します。");
				flag = 13;
			} else if(flag == 13){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 14;
			} else if(flag == 14){
				//フラグ変更
				SharedPreferences.Editor editor = preferences.edit();
				// From here DEVI only moves between 9 and 10, so this is the last one-time stage.
				editor.putInt("DEVI", 9);
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		} else if (DEVI == 9) {
			// Stage 9 is short: four steps (flag 0 to 3) with a reward at flag 1, then an exit at
			// flag 4 that stores stage 10. It runs again after every stage-10 visit, so its reward
			// repeats.
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("先ほど手に入れた物です。"+BR+"宜しければお持ち下さい。");
				flag = 1;
			} else if(flag == 1){
				//生命の実を取得
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);

				SharedPreferences.Editor editor = preferences.edit();
				// HP and MHP default to 5 when missing, and both are raised by the same amount.
				// For example, HP 3 and MHP 5 become 5 and 7, so HP stays below MHP by the same
				// gap it had.
				int HP = preferences.getInt("HP", 5);
				int MHP = preferences.getInt("MHP", 5);
				// Only MHP's old value appears in the text, so the message shows the maximum, not
				// the current HP.
				textSetting4.setText("生命の実を貰った"+BR+"【HP:"+MHP+"+2】");
				editor.putInt("HP", HP + 2);
				editor.putInt("MHP", MHP + 2);
				// Both keys go in one editor and one commit, so they are stored together rather
				// than one at a time.
				editor.commit();

				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("本当はお話をしたいのですが。"+BR+"急いでいるもので･･･。");
				flag = 3;
			} else if(flag == 3){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 4;
			} else if(flag == 4){
				//フラグ変更
				SharedPreferences.Editor editor = preferences.edit();
				// Hands over to stage 10. Stage 10 in turn stores 9, which gives the alternating
				// pattern.
				editor.putInt("DEVI", 10);
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		} else if (DEVI == 10) {
			// Stage 10 has six steps (flag 0 to 5) with a STONE reward at flag 1; the seventh tap
			// stores stage 9 again.
			if(flag == 0){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("先ほど沢山頂きまして･･･。"+BR+"宜しければ貰って下さい。");
				flag = 1;
			} else if(flag == 1){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				// Defaults to 2 as in stage 5. A missing key is shown as 2 followed by "+2" and
				// stored as 4. Since stages 9 and 10 alternate, every second visit adds 2 more.
				int STONE = preferences.getInt("STONE", 2);
				textSetting4.setText("魔石を貰った"+BR+"【魔石"+STONE+"+2】");
				SharedPreferences.Editor editor = preferences.edit();
				editor.putInt("STONE", STONE + 2);
				editor.commit();

				flag = 2;
			} else if(flag == 2){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("使えそうな物があれば、"+BR+"また取っておきますね。");
				flag = 3;
			} else if(flag == 3){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("最近は人間さんに出会うのが"+BR+"少し楽しみになっています。");
				flag = 4;
			} else if(flag == 4){
				//テキストを書き換える
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("それでは、またお会いしましょう。");
				flag = 5;
			} else if(flag == 5){
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("デビリンは立ち去ってしまった");
				flag = 6;
			} else if(flag == 6){
				//フラグ変更（9と10を交互に繰り返す）
				SharedPreferences.Editor editor = preferences.edit();
				// Stores 9 rather than a higher stage. Stages 9 and 10 then repeat for as long as
				// the player keeps meeting the character.
				editor.putInt("DEVI", 9);
				editor.commit();

				//地下設定に応じて戻り先を変える
				int BF_FLG = preferences.getInt("BF_FLG", 0);
				if (BF_FLG == 1) {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				// Same ending as the other stages: the stage is already committed and the return
				// screen started, so closing here completes the hand-off.
				finish();
			}
		}
	}
}
