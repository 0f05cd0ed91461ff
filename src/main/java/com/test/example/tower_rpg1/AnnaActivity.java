/*
 * Runs a tap-through dialogue scene with a swordswoman and a fairy, whose script depends on the
 * saved integer "ANNA" in the default SharedPreferences. onCreate picks the opening line for that
 * state. Each call of onClick_next shows the next line, chosen by the in-memory step counter flag.
 * Some steps also write rewards back to the same preferences. The last step of each branch saves a
 * new ANNA (or a BATTLE value) and replaces this screen with Battle3Activity or Sub3Activity. The
 * Back key is swallowed, so the scene can only be left through these final steps.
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

public class AnnaActivity extends Activity {
	/**
	 * Platform line separator, used to split each message into two lines in the TextView.
	 */
	private static final String BR =
			System.getProperty("line.separator");
	/**
	 * Step counter for the current scene; it is used only by onClick_next. It is a plain field and
	 * is not saved in onSaveInstanceState, so a recreated activity restarts the scene from step 0.
	 */
	int flag = 0;

	/**
	 * Consumes the Back key-down so the player cannot leave mid-dialogue. Every other key, and the
	 * Back key-up, goes to the default handling.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
				case KeyEvent.KEYCODE_BACK:
   					// Returning true marks the event handled, so super never sees Back and the
   					// activity is not finished.
   					return true;
			}
   		}
   		return super.dispatchKeyEvent(event);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.openning);

		// The same default preferences file is read and written by onClick_next, so ANNA read here
		// matches the branch that the taps will follow.
		SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(this);

		ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
		imgView1.setBackgroundResource(R.drawable.tower4);
		imgView1.setImageResource(R.drawable.anna);
		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
		textSetting4.setText("女剣士と妖精が向かってくる");
		// A missing key reads as 0, the first-meeting state. In that state the generic line set
		// above stays, as it does for any value above 5.
		int ANNA = preferences.getInt("ANNA", 0);
		if (ANNA == 1) {
			textSetting4.setText("そんな・・・！？" + BR + "アンナさんが負けるなんて！");
		} else if (ANNA == 2) {
			// nextInt(3) returns 0, 1 or 2, so one of the three greetings is always shown.
			Random r = new Random();
			int n = r.nextInt(3);
			if (n == 0) {
				textSetting4.setText("ごきげんよう。" + BR + "またお会いしましたわね。");
			} else if (n == 1) {
				textSetting4.setText("あら、奇遇ですわね。" + BR + "調子はいかがかしら？");
			} else if (n == 2) {
				textSetting4.setText("・・・奇遇。" + BR + "会えてうれしい。");
			}
		} else if (ANNA == 3) {
			textSetting4.setText("さすがですわ。" + BR + "相変わらずのお手並みで。");
		} else if (ANNA == 4) {
			// As in state 2, all three results of nextInt(3) have a line, and result 2 reuses
			// state 2's third line.
			Random r = new Random();
			int n = r.nextInt(3);
			if (n == 0) {
				textSetting4.setText("アンナはぼんやりとしている");
			} else if (n == 1) {
				textSetting4.setText("アンナは眠そうにしている。");
			} else if (n == 2) {
				textSetting4.setText("・・・奇遇。" + BR + "会えてうれしい。");
			}
		} else if (ANNA == 5) {
			textSetting4.setText("･･･話がしたい。" + BR +"少し付き合ってくれ･･･。");
		}
	}

	/**
	 * Advances the scene by one step per tap; it is presumably bound from the layout's onClick.
	 * ANNA is re-read on every tap, but within one scene only the final step changes it, so a
	 * scene stays in one branch. Each step sets flag to the next value. Taps after the last step
	 * return early because the activity is finishing.
	 */
	public void onClick_next(View view) {
		// Guards against a second tap arriving after finish() has already been called, which would
		// launch the next activity twice or grant a reward again.
		if (isFinishing()) {
			return;
		}
		SharedPreferences preferences =  PreferenceManager.getDefaultSharedPreferences(this);
		int ANNA = preferences.getInt("ANNA", 0);
		// First meeting: steps 0 to 12 each show one line, so the battle starts on the 14th tap.
		if (ANNA == 0) {
			if (flag == 0) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("あら？" + BR + "やはりティアさんでしたわね。");
				flag = 1;
			} else if (flag == 1) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("妖精は軽くお辞儀をした");
				flag = 2;
			} else if (flag == 2) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("はじめまして戦士さん。" + BR + "私はマーガレットと申します。");
				flag = 3;
			} else if (flag == 3) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("そして隣の彼女はアンナさん。"+ BR + "私のパートナーですの。");
				flag = 4;
			}  else if (flag == 4) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナは軽く頭を下げてきた");
				flag = 5;
			}  else if (flag == 5) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナさんはシャイで無口ですの。"+ BR + "あまり気になさらないで下さいね。");
				flag = 6;
			}  else if (flag == 6) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナはマーガレットに" + BR + "そっと耳打ちした");
				flag = 7;
			}  else if (flag == 7) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナさん・・・？" + BR + "どうかなさいまして？");
				flag = 8;
			}  else if (flag == 8) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("・・・えー。" + BR + "非常に申しにくいのですが・・・。");
				flag = 9;
			}  else if (flag == 9) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("戦士さんと戦いたいそうです。" + BR + "お手合わせ願えませんか？");
				flag = 10;
			}  else if (flag == 10) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナはやる気まんまんだ" + BR + "とても断れそうにない");
				flag = 11;
			}  else if (flag == 11) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("あ、戦う前に忠告を・・・。" + BR + "怪我を為さらぬ様お気を付けて。");
				flag = 12;
			}  else if (flag == 12) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナさんは元黄金騎士団。" + BR + "とてもお強いですわよ？");
				flag = 13;
			}  else if (flag == 13) {
				// 1002 is stored under "BATTLE" and committed before the launch, so the value is
				// on disk when Battle3Activity starts. State 2's repeat fight writes the same
				// value.
				Editor editor = preferences.edit();
				editor.putInt("BATTLE", 1002);
				editor.commit();
     				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle3Activity");
     				startActivity(intent);
     				// finish() removes this screen from the back stack, so returning from the next
     				// activity does not come back here.
     				finish();
			}
		} else if (ANNA == 1) {
			if (flag == 0) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("・・・お見事ですわ。" + BR + "こちらは戦利品となります。");
				flag = 1;
			} else if (flag == 1) {
				// With no saved "DRAG" the count starts at 3. The text then shows "3+5" and 8 is
				// stored. The reward is granted at this step, not at the end, so it is kept even
				// if the scene is left early.
				int DRAG = preferences.getInt("DRAG", 3);
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("傷薬を5個貰った" + BR + "【傷薬：" + DRAG + "+5】");
				Editor editor = preferences.edit();
				editor.putInt("DRAG", DRAG+5);
				editor.commit();
				flag = 2;
			} else if (flag == 2) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナさんも満足された様です。" + BR + "それではそろそろ失礼します。");
				flag = 3;
			} else if (flag == 3) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナとマーガレットは" + BR + "立ち去ってしまった");
				flag = 4;
			} else if (flag == 4) {
				Editor editor = preferences.edit();
				// After the first win the state moves to 2, the repeatable-battle state.
				editor.putInt("ANNA", 2);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
				startActivity(intent);
				finish();
			}
		} else if (ANNA == 2) {
			if (flag == 0) {
				Random r = new Random();
				// nextInt(5) gives 0 to 4, and each value has a line, so the text always changes
				// before flag becomes 1.
				int n = r.nextInt(5);
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				if (n == 0) {
					textSetting4.setText("アンナさんのお気に入りさん。" + BR + "準備は宜しいですか？");
				} else if (n == 1) {
					textSetting4.setText("アンナさん嬉しそうですわね。" + BR + "それでは宜しくお願いします。");
				} else if (n == 2) {
					textSetting4.setText("アンナはやる気満々のようだ");
				} else if (n == 3) {
					textSetting4.setText("いざ、参る・・・。");
				} else if (n == 4) {
					textSetting4.setText("お土産を用意してますわ。" + BR + "勿論、お渡しは勝利後ですわよ？");
				}
				flag = 1;
			} else if (flag == 1) {
				// The second tap in state 2 starts the same battle as the first meeting. ANNA is
				// not changed here.
				Editor editor = preferences.edit();
				editor.putInt("BATTLE", 1002);
				editor.commit();
     				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Battle3Activity");
     				startActivity(intent);
     				finish();
			}
		} else if (ANNA == 3) {
			if (flag == 0) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("こちらは戦利品になります。" + BR + "お受け取り下さい。");
				flag = 1;
			} else if (flag == 1) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				// Raises HP and MHP by 4, and ATK and DEF by 2, each from its own default when
				// missing. With all four keys missing, 5, 5, 3 and 2 become 9, 9, 5 and 4.
				textSetting4.setText("魂の実を2個貰った" + BR + "【HP+4/ATK+2/DEF+2】");
				Editor editor = preferences.edit();
				int HP = preferences.getInt("HP", 5);
				int MHP = preferences.getInt("MHP", 5);
				int ATK = preferences.getInt("ATK", 3);
				int DEF = preferences.getInt("DEF", 2);
				editor.putInt("HP", HP+4);
				editor.putInt("MHP", MHP+4);
				editor.putInt("ATK", ATK+2);
				editor.putInt("DEF", DEF+2);
				editor.commit();
				flag = 2;
			} else if (flag == 2) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				Random r = new Random();
				int n = r.nextInt(4);
				if (n == 0) {
					textSetting4.setText("それでは失礼します。" + BR + "またお会いしましょう。");
				} else if (n == 1) {
					textSetting4.setText("また会おう・・・。");
				} else if (n == 2) {
					textSetting4.setText("次は負けない・・・。");
				} else if (n == 3) {
					textSetting4.setText("次に会う時には、" + BR + "アンナさんも強くなってますわよ。");
				}
				flag = 3;
			} else if (flag == 3) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナとマーガレットは" + BR + "立ち去ってしまった");
				flag = 4;
			} else if (flag == 4) {
				Editor editor = preferences.edit();
				// Moves state 3 on to 4, the gift-giving visit.
				editor.putInt("ANNA", 4);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
				startActivity(intent);
				finish();
			}
		} else if (ANNA == 4) {
			if (flag == 0) {
				Random r = new Random();
				int n = r.nextInt(5);
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				if (n == 0) {
					textSetting4.setText("アンナは傷薬を手渡して来た");
				} else if (n == 1) {
					textSetting4.setText("今は戦う気分で無いそうです。" + BR + "でも、折角なのでこちらをどうぞ。");
				} else if (n == 2) {
					textSetting4.setText("・・・もって行け。");
				} else if (n == 3) {
					textSetting4.setText("先ほど沢山見つけましたの。" + BR + "おすそ分けですわ。");
				} else if (n == 4) {
					textSetting4.setText("ふふふ・・・。" + BR + "アンナさんからプレゼントですわ。");
				}
				flag = 1;
			} else if (flag == 1) {
				int DRAG = preferences.getInt("DRAG", 3);
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				// Same pattern as the state-1 reward, but +3. A missing DRAG shows "3+3" and
				// stores 6.
				textSetting4.setText("傷薬を3個貰った" + BR + "【傷薬：" + DRAG + "+3】");
				Editor editor = preferences.edit();
				editor.putInt("DRAG", DRAG+3);
				editor.commit();
				flag = 2;
			} else if (flag == 2) {
				Random r = new Random();
				int n = r.nextInt(4);
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				if (n == 0) {
					textSetting4.setText("それでは失礼します。" + BR + "またお会いしましょう。");
				} else if (n == 1) {
					textSetting4.setText("また会おう・・・。");
				} else if (n == 2) {
					textSetting4.setText("沢山あって邪魔だから・・・。");
				} else if (n == 3) {
					textSetting4.setText("マーガレットが何か言おうとして、" + BR + "アンナが邪魔をしている");
				}
				flag = 3;
			} else if (flag == 3) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナとマーガレットは" + BR + "立ち去ってしまった");
				flag = 4;
			} else if (flag == 4) {
				Editor editor = preferences.edit();
				// Moves state 4 on to 5, the conversation state.
				editor.putInt("ANNA", 5);
				editor.commit();
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
				startActivity(intent);
				finish();
			}
		} else if (ANNA == 5) {
			// TK_ANNA picks which of four story chapters is told, and TIER_SP selects the
			// alternate scene below. Both default to 0 when missing.
			int TK_ANNA = preferences.getInt("TK_ANNA", 0);
			int TIER_SP = preferences.getInt("TIER_SP", 0);
			Random r = new Random();
			// A fresh random value is drawn on every tap in state 5, but only step 1 of the
			// TIER_SP == 2 branch reads it. nextInt(4) gives 0 to 3, matching its four lines.
			int n = r.nextInt(4);
			// When TIER_SP is exactly 2, this shorter scene replaces the chapter talk. Its steps
			// run 0, 1, 2, then jump to 7, 8 and 9. TK_ANNA is never advanced in this branch.
			if (TIER_SP == 2) {
				if (flag == 0) {
					TextView textSetting4 = (TextView)findViewById(R.id.textView4);
					textSetting4.setText("･･･氷魔王グリードの事は聞いた。" + BR + "皆の仇をありがとう･･･。");
					flag = 1;
				} else if (flag == 1) {
					TextView textSetting4 = (TextView)findViewById(R.id.textView4);
					if (n == 0) {
						textSetting4.setText("･･･私はもっと強くなる。" + BR + "あなたと並べる様に･･･。");
					} else if (n == 1) {
						textSetting4.setText("･･･いずれ私は故郷に帰る。" + BR + "ガリア王国復興の為に･･･。");
					} else if (n == 2) {
						textSetting4.setText("･･･団長は黒い騎士に?" + BR + "そうか、安らかに逝ったか･･･。");
					} else if (n == 3) {
						textSetting4.setText("･･･困った時はいつでも呼んでくれ。" + BR + "どこだろうと駆けつける･･･。");
					}
					flag = 2;
				} else if (flag == 2) {
					TextView textSetting4 = (TextView)findViewById(R.id.textView4);
					textSetting4.setText("魂の実を1個貰った" + BR + "【HP+2/ATK+1/DEF+1】");
					Editor editor = preferences.edit();
					int HP = preferences.getInt("HP", 5);
					int MHP = preferences.getInt("MHP", 5);
					int ATK = preferences.getInt("ATK", 3);
					int DEF = preferences.getInt("DEF", 2);
					editor.putInt("HP", HP+2);
					editor.putInt("MHP", MHP+2);
					editor.putInt("ATK", ATK+1);
					editor.putInt("DEF", DEF+1);
					editor.commit();
					// Skips steps 3 to 6, which belong to the chapter branch, and rejoins the
					// shared closing lines at 7.
					flag = 7;
				} else if (flag == 7) {
					TextView textSetting4 = (TextView)findViewById(R.id.textView4);
					textSetting4.setText("･･･それでは。" + BR + "今日は話せて良かった･･･。");
					flag = 8;
				} else if (flag == 8) {
					TextView textSetting4 = (TextView)findViewById(R.id.textView4);
					textSetting4.setText("アンナとマーガレットは" + BR + "立ち去ってしまった");
					flag = 9;
				} else if (flag == 9) {
					Editor editor = preferences.edit();
					// Returns to state 2, so the next visit is a battle again.
					editor.putInt("ANNA", 2);
					editor.commit();
					Intent intent = new Intent();
					intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
					startActivity(intent);
					finish();
				}
			} else if (flag == 0) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("･･･私の事。" + BR + "少しだけ聞いて欲しい･･･。");
				flag = 1;
			} else if (flag == 1) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				// Only TK_ANNA values 0 to 3 have text. For any other value the previous line
				// stays on screen while flag still advances.
				if (TK_ANNA == 0) {
					textSetting4.setText("･･･私はガリア王国の騎士だった。" + BR +"でも、ガリア王国はもう無い･･･。");
				} else if (TK_ANNA == 1) {
					textSetting4.setText("･･･子供の時、森に住んでいた。" + BR +"母と二人だけで･･･。");
				} else if (TK_ANNA == 2) {
					textSetting4.setText("･･･森で一人だった私は、" + BR +"団長に拾われた･･･。");
				} else if (TK_ANNA == 3) {
					textSetting4.setText("･･･私は黄金騎士団で強くなった。" + BR + "団長の次に強かった･･･。");
				}
				flag = 2;
			} else if (flag == 2) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				if (TK_ANNA == 0) {
					textSetting4.setText("･･･悪魔に滅ぼされた。" + BR +"皆、殺されてしまった･･･。");
				} else if (TK_ANNA == 1) {
					textSetting4.setText("･･･でも、母は死んだ。" + BR + "病気で死んでしまった･･･。");
				} else if (TK_ANNA == 2) {
					textSetting4.setText("団長は私を娘と呼んだ･･･。" + BR +"私は団長に感謝している･･･。");
				} else if (TK_ANNA == 3) {
					textSetting4.setText("でも、守れなかった･･･。" + BR + "団長も、他の皆も･･･。");
				}
				flag = 3;
			} else if (flag == 3) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				if (TK_ANNA == 0) {
					textSetting4.setText("･･･私は強くなりたい。" + BR + "奪われた王国を取り戻したい･･･。");
				} else if (TK_ANNA == 1) {
					textSetting4.setText("･･･私は一人で生き抜いた。" + BR + "3年間森で一人だった･･･。");
				} else if (TK_ANNA == 2) {
					textSetting4.setText("･･･あなたは似ている。" + BR + "団長と同じ感じがする･･･。");
				} else if (TK_ANNA == 3) {
					textSetting4.setText("･･･だから次は守る。" + BR + "私が大切に思う人達を･･･。");
				}
				flag = 4;
			} else if (flag == 4) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				if (TK_ANNA == 0) {
					textSetting4.setText("･･･あなたは強い。" + BR + "あなたと戦うと強くなれる･･･。");
				} else if (TK_ANNA == 1) {
					textSetting4.setText("･･･だから私は強かった。" + BR + "獣に負けない程度には･･･。");
				} else if (TK_ANNA == 2) {
					textSetting4.setText("･･･あなたを見てると、" + BR + "気持ちが軽くなる･･･。");
				} else if (TK_ANNA == 3) {
					textSetting4.setText("･･･でも、私が危ない時は、" + BR + "あなたに助けて欲しい･･･。");
				}
				flag = 5;
			} else if (flag == 5) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				// This line is the same for all chapters. It precedes the chapter-specific reward
				// at the next step.
				textSetting4.setText("･･･長くなった。" + BR + "これは礼･･･。");
				flag = 6;
			} else if (flag == 6) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				if (TK_ANNA == 0) {
					// Chapters 0 and 2 give the smaller stat gift: HP and MHP +2, and ATK and DEF
					// +1. With all four keys missing, 5, 5, 3 and 2 become 7, 7, 4 and 3.
					textSetting4.setText("魂の実を1個貰った" + BR + "【HP+2/ATK+1/DEF+1】");
					Editor editor = preferences.edit();
					int HP = preferences.getInt("HP", 5);
					int MHP = preferences.getInt("MHP", 5);
					int ATK = preferences.getInt("ATK", 3);
					int DEF = preferences.getInt("DEF", 2);
					editor.putInt("HP", HP+2);
					editor.putInt("MHP", MHP+2);
					editor.putInt("ATK", ATK+1);
					editor.putInt("DEF", DEF+1);
					editor.commit();
				} else if (TK_ANNA == 1) {
					// Chapters 1 and 3 give magic stones instead. A missing STONE reads as 2, so
					// the text shows "2+2" and 4 is stored.
					int STONE = preferences.getInt("STONE", 2);
					textSetting4.setText("魔石を貰った" + BR + "【魔石" + STONE + "+2】");
					Editor editor = preferences.edit();
					editor.putInt("STONE", STONE+2);
					editor.commit();
				} else if (TK_ANNA == 2) {
					textSetting4.setText("魂の実を1個貰った" + BR + "【HP+2/ATK+1/DEF+1】");
					Editor editor = preferences.edit();
					int HP = preferences.getInt("HP", 5);
					int MHP = preferences.getInt("MHP", 5);
					int ATK = preferences.getInt("ATK", 3);
					int DEF = preferences.getInt("DEF", 2);
					editor.putInt("HP", HP+2);
					editor.putInt("MHP", MHP+2);
					editor.putInt("ATK", ATK+1);
					editor.putInt("DEF", DEF+1);
					editor.commit();
				} else if (TK_ANNA == 3) {
					int STONE = preferences.getInt("STONE", 2);
					textSetting4.setText("魔石を貰った" + BR + "【魔石" + STONE + "+2】");
					Editor editor = preferences.edit();
					editor.putInt("STONE", STONE+2);
					editor.commit();
				}
				flag = 7;
			} else if (flag == 7) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("･･･それでは。" + BR + "今日は話せて良かった･･･。");
				flag = 8;
			} else if (flag == 8) {
				TextView textSetting4 = (TextView)findViewById(R.id.textView4);
				textSetting4.setText("アンナとマーガレットは" + BR + "立ち去ってしまった");
				flag = 9;
			} else if (flag == 9) {
				// Advances the chapter in a cycle, 0 to 1 to 2 to 3 and back to 0. It is written
				// in the same commit as ANNA, so both keys are saved together before the screen
				// changes.
				Editor editor = preferences.edit();
				if (TK_ANNA == 0) {
					editor.putInt("TK_ANNA", 1);
				} else if (TK_ANNA == 1) {
					editor.putInt("TK_ANNA", 2);
				} else if (TK_ANNA == 2) {
					editor.putInt("TK_ANNA", 3);
				} else if (TK_ANNA == 3) {
					editor.putInt("TK_ANNA", 0);
				}
				// Whatever the chapter, the conversation ends in state 2. Reaching the next
				// chapter therefore takes another pass through the battle and reward states.
				editor.putInt("ANNA", 2);
				editor.commit();
				Intent intent = new Intent();
				// Each scene that does not end in battle exits to Sub3Activity by explicit class
				// name, and finish() follows so this screen does not stay below it.
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
				startActivity(intent);
				finish();
			}
		}
	}
}
