/*
 * Runs a dialogue with the blacksmith character, driven by values in the default
 * SharedPreferences. onCreate picks the background from BF_FLG and the opening line from the
 * stored TETU stage. Each tap on onClick_next shows the next line for that stage and advances the
 * in-memory step counter. The last step of every stage commits preference changes (BATTLE=1001 for
 * a fight, or a new TETU stage with stat or item rewards), starts either the battle or the sub
 * screen, choosing the "2" variant when BF_FLG is 1, and then finishes this activity.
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

public class TetuActivity extends Activity {
	/**
	 * Platform line separator, concatenated into the dialogue strings to split each TextView
	 * message over two lines.
	 */
	private static final String BR = System.getProperty("line.separator");
	/**
	 * Step within the current stage's dialogue, advanced by one per tap in onClick_next. It is not
	 * written to the Bundle or to preferences, so a new instance of this activity always starts
	 * its dialogue again at step 0, while the stored TETU stage carries over.
	 */
	int flag = 0;
	/**
	 * Only the ACTION_DOWN of the Back key is consumed, so this screen is normally left through
	 * the final dialogue step, which saves progress before navigating. All other key events go to
	 * the default handling.
	 */
	public boolean dispatchKeyEvent( KeyEvent event ) {
		 // 戻るキーの押下は処理済とする
		if ( event.getAction() == KeyEvent.ACTION_DOWN &&
				 event.getKeyCode() == KeyEvent.KEYCODE_BACK ) {
				 // 何もしない=イベント処理済
				 		return true;
				 	}
				 // それ以外のイベントは親クラスのメソッドを呼び出す
				 return super.dispatchKeyEvent( event );
	}

	/**
	 * Builds the screen in its stage-specific opening state. No preferences are written here, so
	 * opening the screen alone never changes progress.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.openning);

		SharedPreferences data1 = PreferenceManager.getDefaultSharedPreferences(this);
		ImageView imgView1 = (ImageView) findViewById(R.id.imageView1);
		// The background defaults to tower3 and is swapped for tower_b1 when BF_FLG is 1. The
		// character image is set with setImageResource, so it is drawn on top of whichever
		// background was chosen.
		imgView1.setBackgroundResource(R.drawable.tower3);
		int BF_FLG = data1.getInt("BF_FLG", 0);
		if(BF_FLG == 1){
			imgView1.setBackgroundResource(R.drawable.tower_b1);
		}
		imgView1.setImageResource(R.drawable.tetu);

		TextView textSetting4 = (TextView) findViewById(R.id.textView4);
		// The stage-0 greeting is set first and serves as the fallback: any TETU value outside 1
		// to 5 keeps this text.
		textSetting4.setText("よう、兄ちゃん。" + BR +
				"こんな所で何してんだい？");
		int TETU = data1.getInt("TETU", 0);
		if(TETU == 1){
			textSetting4.setText("中々やるじゃねえか。" + BR +
					"気に入ったぜ！");
		}else if(TETU == 2){
			textSetting4.setText("よう、兄ちゃん。" + BR +
					"また会ったな。");
		}else if(TETU == 3){
			textSetting4.setText("やるじゃねえか。" + BR +
					"また腕を上げたな。");
		}else if(TETU == 4){
			textSetting4.setText("兄ちゃんじゃねえか。" + BR +
					"今の所は無事そうだな。");
		}else if(TETU == 5){
			// Stage 5 opens with narration rather than speech; its story is chosen later by
			// TK_TETU in onClick_next.
			textSetting4.setText("テツが何やらぼんやりしている");
		}
	}

	/**
	 * Each call shows the text for the current TETU stage at step flag, then sets flag to the next
	 * step. The last step of a stage commits preferences, starts the next activity and calls
	 * finish().
	 */
	public void onClick_next(View v){
		// After finish() has been called, further taps are ignored, so a quick double tap on the
		// last step cannot start a second activity or apply a reward twice.
		if (isFinishing()) {
			return;
		}
		SharedPreferences data1 = PreferenceManager.getDefaultSharedPreferences(this);
		int TETU = data1.getInt("TETU", 0);
		// Stage 0 is the first meeting: five lines of introduction (flag 0 to 4), then a fight on
		// the sixth tap. This branch does not change TETU itself.
		if(TETU == 0){
			if(flag == 0){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("依頼で悪魔退治だって？" + BR +
						"そいつはご苦労なこった。");
			flag = 1;
			}else if(flag == 1){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("あん？" + BR +
						"オレが何者かって？");
				flag = 2;
			}else if(flag == 2){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("オレはテツってもんだ。" + BR +
					"ここらじゃ有名な鍛冶屋だぜ。");
				flag = 3;
			}else if (flag == 3){
					TextView textSetting4 = (TextView) findViewById(R.id.textView4);
					textSetting4.setText("ここらにクリスタルってあんだろ。" + BR +
							"材料としてあれを集めてんだ。");
					flag = 4;
			}else if (flag == 4){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("兄ちゃんの装備も鍛えてやろうか？" + BR +
						"ただし、腕を試させて貰うがな！");
				flag = 5;
			}else if (flag == 5){
				// BATTLE is set to 1001 and committed before the battle activity starts. commit()
				// writes synchronously, so the value is stored before that activity can read it.
				Editor editor = data1.edit();
				editor.putInt("BATTLE", 1001);
				editor.commit();
				// The same BF_FLG that chose the background in onCreate selects Battle2Activity
				// when it is 1 and BattleActivity otherwise.
				int BF_FLG = data1.getInt("BF_FLG", 0);
				if(BF_FLG == 1){
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.Battle2Activity");
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.BattleActivity");
					startActivity(intent);
				}
				// Finishing removes this screen from the back stack, so the battle does not return
				// to a half-finished dialogue.
				finish();
					}
		}else if(TETU == 1){
			// Stage 1 pays out the reward for the fight: ATK and DEF each +2 at flag 1, two
			// closing lines, then the stage is saved as 2.
			if(flag == 0){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("約束通り装備を鍛えてやる。" + BR +
						"ちょっと待ってな。");
				flag = 1;
			}else if (flag == 1){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("テツに装備を鍛えて貰った" + BR + "【ATK+2/DEF+2】");
				Editor edit = data1.edit();
				// Unset stats default to ATK 3 and DEF 2, so on a fresh save this stores ATK 5 and
				// DEF 4.
				int ATK = data1.getInt("ATK", 3);
				int DEF = data1.getInt("DEF", 2);
				edit.putInt("ATK", ATK + 2);
				edit.putInt("DEF", DEF + 2);
				edit.commit();
				flag = 2;
			}else if (flag == 2){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("それじゃあな。" + BR +
						"また腕を磨いとけよ。");
				flag = 3;
			}else if (flag == 3){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("テツは立ち去ってしまった");
				flag = 4;
			}else if (flag == 4){
				Editor editor = data1.edit();
				// Moving TETU to 2 makes the next meeting a rematch instead of repeating this
				// reward.
				editor.putInt("TETU", 2);
				editor.commit();
				int BF_FLG = data1.getInt("BF_FLG", 0);
				if(BF_FLG == 1){
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		}else if(TETU == 2){
			if(flag == 0){
				// nextInt(5) returns 0 to 4, and each of these values has its own taunt, so every
				// tap shows one of the five lines with equal chance.
				Random r = new Random();
				int rr1 = r.nextInt(5);
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				if(rr1 == 0){
				textSetting4.setText("ちゃんと腕を磨いてるか？" + BR +
						"試させて貰うぜ！");
				}else if(rr1 == 1){
				textSetting4.setText("ほう、いい面構えだ。" + BR +
						"楽しませて貰うぜ！");
				}else if(rr1 == 2){
				textSetting4.setText("良質の材料が揃ってるぜ。" + BR +
						"だが、その前に景気付けだ！");
				}else if(rr1 == 3){
				textSetting4.setText("ここらはクリスタルが豊富だな。" +
						BR + "鍛えてやるからかかって来な！");
				}else if(rr1 == 4){
				textSetting4.setText("今から町に戻るが・・・。" + BR +
						"まあ、その前に相手してやるよ！");
				}
				flag = 1;
			}else if(flag == 1){
				// Like stage 0, the rematch sets only BATTLE and leaves TETU at 2.
				Editor editor = data1.edit();
				editor.putInt("BATTLE", 1001);
				editor.commit();
				int BF_FLG = data1.getInt("BF_FLG", 0);
				if(BF_FLG == 1){
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.Battle2Activity");
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.BattleActivity");
					startActivity(intent);
				}
				finish();
			}
		}else if(TETU == 3){
			// Stage 3 repeats the stage 1 reward (ATK+2/DEF+2) with different opening text, but
			// saves the stage as 4 instead of 2.
			if(flag == 0){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("ちょっと待ってな。" + BR +
						"すぐ鍛えてやっからよ。");
			flag = 1;
			}else if(flag == 1){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("テツに装備を鍛えて貰った" + BR + "【ATK+2/DEF+2】");
				Editor edit = data1.edit();
				int ATK = data1.getInt("ATK", 3);
				int DEF = data1.getInt("DEF", 2);
				edit.putInt("ATK", ATK + 2);
				edit.putInt("DEF", DEF + 2);
				edit.commit();
				flag = 2;
			}else if (flag == 2){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("それじゃあな。" + BR +
						"また腕を磨いとけよ。");
				flag = 3;
			}else if (flag == 3){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("テツは立ち去ってしまった");
				flag = 4;
			}else if (flag == 4){
				Editor editor = data1.edit();
				editor.putInt("TETU", 4);
				editor.commit();
				int BF_FLG = data1.getInt("BF_FLG", 0);
				if(BF_FLG == 1){
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		}else if(TETU == 4){
			// Stage 4 gives a smoke ball in place of a stat upgrade and takes six taps (flag 0 to
			// 5) before saving the stage as 5.
			if(flag == 0){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("今は装備を鍛えてやれねえ。" + BR +
						"材料の集まりが悪くてよ。");
			flag = 1;
			}else if(flag == 1){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("代わりといっちゃなんだが、" + BR +
						"こいつをくれてやる。");
				flag = 2;
			}else if (flag == 2){
				// BALL defaults to 1 when unset, so a fresh save shows "煙球1+1" and stores 2.
				int BALL = data1.getInt("BALL", 1);
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("煙球を貰った" + BR + "【煙球" + BALL + "+1】");
				Editor edit = data1.edit();
				edit.putInt("BALL", BALL + 1);
				edit.commit();
				flag = 3;
			}else if (flag == 3){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("危なくなったら使いな。" + BR +
						"命は大事にしろよ。");
				flag = 4;
			}else if (flag == 4){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("テツは立ち去ってしまった");
				flag = 5;
			}else if (flag == 5){
				Editor editor = data1.edit();
				editor.putInt("TETU", 5);
				editor.commit();
				int BF_FLG = data1.getInt("BF_FLG", 0);
				if(BF_FLG == 1){
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		}else if(TETU == 5){
			// TK_TETU is read on every tap and selects one of four stories (0 to 3) for steps 1 to
			// 4 and the reward at step 6. A value outside 0 to 3 sets no new text at those steps
			// and is left unchanged at step 9.
			int TK_TETU = data1.getInt("TK_TETU", 0);
			if(flag == 0){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("ああ、兄ちゃんか。" + BR + "ちと昔を思い出してな。");
				flag = 1;
			}else if(flag == 1){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				if(TK_TETU == 0){
					textSetting4.setText("こう見えてオレも" + BR + "若い頃は冒険者だったんだぜ。");
				}else if(TK_TETU == 1){
					textSetting4.setText("こいつを見てくれ。");
				}else if(TK_TETU == 2){
					textSetting4.setText("ちと聞かせてくれねえか。" + BR + "兄ちゃんは何故戦うんだ？");
				}else if(TK_TETU == 3){
					textSetting4.setText("オレが鍛冶屋を始めたのはよ" + BR +
							"誰かを守れると思ったんだよ。");
				}
				flag = 2;
			}else if(flag == 2){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				if(TK_TETU == 0){
					textSetting4.setText("無茶も色々したが" + BR + "やっぱ楽しかったな･･･。");
				}else if(TK_TETU == 1){
					textSetting4.setText("差し出された写真を見ると" +
							BR + "小さな子供が写っている");
				}else if(TK_TETU == 2){
					textSetting4.setText("守りたいものがあるから･･･。" +
							BR + "その為に力が必要なのか？");
				}else if(TK_TETU == 3){
					textSetting4.setText("自分が強くなるんじゃねえ･･･。" +
							BR + "気に入った奴の力になりてえんだ。");
				}
				flag = 3;
			}else if(flag == 3){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				if(TK_TETU == 0){
					textSetting4.setText("兄ちゃん達を見てると" + BR + "ついつい思い出しちまった。");
				}else if(TK_TETU == 1){
					textSetting4.setText("オレの息子でハヤトってんだ。" + BR +
							"まあ、10年前に亡くなったがな。");
				}else if(TK_TETU == 2){
					textSetting4.setText("兄ちゃんは強えな。" + BR + "オレもそれだけ心が強かったら･･･。");
				}else if(TK_TETU == 3){
					textSetting4.setText("だから兄ちゃんも鍛えてやってんだ。" +
							BR + "武器や防具だけじゃねえぜ？");
				}
				flag = 4;
			}else if(flag == 4){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				if(TK_TETU == 0){
					textSetting4.setText("旅は良いもんだよな。" + BR +
							"存分に楽しんどけよ!");
				}else if(TK_TETU == 1){
					textSetting4.setText("オレが旅に出ている間に" + BR +
							"モンスターに襲われてよ･･･。");
				}else if(TK_TETU == 2){
					textSetting4.setText("いや･･･。" + BR + "気にしねえでくれ。");
				}else if(TK_TETU == 3){
					textSetting4.setText("兄ちゃん自身を･･･。" + BR +
							"身も心もってな。");
				}
				flag = 5;
			}else if(flag == 5){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				// Step 5 is shared by all four stories and leads into the reward.
				textSetting4.setText("･･･っと、" + BR + "話に付き合わせちまったな。" +
						BR + "こいつはほんの礼だ。");
				flag = 6;
			}else if(flag == 6){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				// Rewards by story: 0 gives DRAG +2, 1 and 3 give STONE +2, and 2 gives ATK/DEF +2
				// with the same defaults as stage 1.
				if(TK_TETU == 0){
					// DRAG defaults to 3 and STONE to 2 when unset, so a fresh save shows "傷薬3+2"
					// and stores 5.
					int DRAG = data1.getInt("DRAG", 3);
					textSetting4.setText("傷薬を貰った" + BR + "【傷薬" + DRAG + "+2】");
					Editor edit = data1.edit();
					edit.putInt("DRAG", DRAG + 2);
					edit.commit();
				}else if(TK_TETU == 1){
					// STONE defaults to 2 when unset, so a fresh save shows "魔石2+2" and stores 4.
					int STONE = data1.getInt("STONE", 2);
					textSetting4.setText("魔石を貰った" + BR + "【魔石" + STONE+"+2】");
					Editor edit = data1.edit();
					edit.putInt("STONE", STONE + 2);
					edit.commit();
				}else if(TK_TETU == 2){
					textSetting4.setText("テツに装備を鍛えて貰った" + BR +
							"【ATK+2/DEF+2】");
					Editor edit = data1.edit();
					int ATK = data1.getInt("ATK", 3);
					int DEF = data1.getInt("DEF", 2);
					edit.putInt("ATK", ATK + 2);
					edit.putInt("DEF", DEF + 2);
					edit.commit();
				}else if(TK_TETU == 3){
					int STONE = data1.getInt("STONE", 2);
					textSetting4.setText("魔石を貰った" + BR + "【魔石" + STONE + "+2】");
					Editor edit = data1.edit();
					edit.putInt("STONE", STONE + 2);
					edit.commit();
				}
				flag = 7;
			}else if(flag == 7){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("それじゃあ、また会おうぜ。" + BR +
						"次もしっかり生きてろよな!");
				flag = 8;
			}else if (flag == 8){
				TextView textSetting4 = (TextView) findViewById(R.id.textView4);
				textSetting4.setText("テツは立ち去ってしまった");
				flag = 9;
			}else if (flag == 9){
				// TK_TETU moves 0→1→2→3→0, so the four stories come round in turn across visits.
				// TETU goes back to 2 in the same commit, so the next meeting is a rematch fight.
				// The story stage is reached again only when something else sets TETU back to 5.
				Editor edit = data1.edit();
				if(TK_TETU == 0){
					edit.putInt("TK_TETU", 1);
				}else if(TK_TETU == 1){
					edit.putInt("TK_TETU", 2);
				}else if(TK_TETU == 2){
					edit.putInt("TK_TETU", 3);
				}else if(TK_TETU == 3){
					edit.putInt("TK_TETU", 0);
				}
				edit.putInt("TETU", 2);
				edit.commit();
				int BF_FLG = data1.getInt("BF_FLG", 0);
				// The BF_FLG check picks Sub2Activity when it is 1, matching the choice made for
				// the battle screens.
				if(BF_FLG == 1){
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.Sub2Activity");
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClassName(
							"com.test.example.tower_rpg1",
							"com.test.example.tower_rpg1.SubActivity");
					startActivity(intent);
				}
				finish();
			}
		}
	}
}
