/*
 * Runs a tap-through dialogue scene with a character at the tower entrance or a control room,
 * driven by progress values kept in the default SharedPreferences. onCreate reads GREAD and
 * EV_CIFT to pick the opening picture and line. Each call to onClick_next shows the next line by
 * stepping the flag counter through one script branch, chosen from EV_CIFT, GREAD and DK_KNIGHT.
 * The last step of each branch writes updated progress or stats, then starts the next Activity and
 * finishes this one. The back key is blocked so the scene can only be left through that last step.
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
import android.widget.Toast;

public class Open2Activity extends Activity {
	/**
	 * Joins the two halves of each message, so most lines show as two rows in the TextView.
	 */
	private static final String BR = System.getProperty("line.separator");

	/**
	 * Position within the current script branch. It lives only in this instance, starts at 0 and
	 * goes up by one per tap; each branch checks its own range of values.
	 */
	int flag = 0;



	/**
	 * Key-down events for the back key are consumed by returning true, so the default handling
	 * never sees them. Every other key and action goes to the normal dispatch.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			// The back key is swallowed during this scene
			case KeyEvent.KEYCODE_BACK:
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; window features can't be requested once the content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.openning);


    	// Default scene: the character image over the gate background, with the entrance text. The
    	// checks below may replace all three.
    	ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);

        imgView1.setImageResource(R.drawable.devilin);

        imgView1.setBackgroundResource(R.drawable.gate4);

        TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        // This line stays only when GREAD is neither 2 nor 3 and EV_CIFT is not 1.
        textSetting4.setText("塔の入り口にデビリンが立っている" + BR + "何やら困っている様だ");


        SharedPreferences SP01 = PreferenceManager
        		.getDefaultSharedPreferences(this);

        // Both keys read 0 when absent, so a fresh save shows the entrance scene.
        int GREAD = SP01.getInt("GREAD",0);
        int EV_CIFT = SP01.getInt("EV_CIFT",0);


        // GREAD is checked before EV_CIFT here. Values 2 and 3 both show the second character
        // image on the boss floor background and differ only in text.
        if(GREAD == 2){
        	textSetting4.setText("よく来て下さいました。" + BR + "早速、お手合わせをお願いします。");



            imgView1.setImageResource(R.drawable.devilin2);
            imgView1.setBackgroundResource(R.drawable.boss_floor3);

    	}else if(GREAD == 3){
        	textSetting4.setText("また強くなりましたね。" + BR + "勝利のご褒美です。");
            imgView1.setImageResource(R.drawable.devilin2);
            imgView1.setBackgroundResource(R.drawable.boss_floor3);
    	}else if(EV_CIFT == 1){
        	// With EV_CIFT at 1 the gate images stay and only the text changes to the control room
        	// line.
        	textSetting4.setText("中央に巨大な黒クリスタルがある" + BR + "ここが制御室になっている様だ");
         }


    }

    /**
     * Advances the dialogue one line per tap. Branches are tried in this order: EV_CIFT == 0,
     * GREAD == 2, GREAD == 3, then DK_KNIGHT 10/20, 30 or 40. Only the first match runs, and it
     * reads or changes flag just for that branch.
     */
    public void onClick_next(View view) {
        // Once finish() has been called, further taps return here, so a transition and its
        // preference writes are not repeated.
        if (isFinishing()) {
            return;
        }
        SharedPreferences SP01 = PreferenceManager
        		.getDefaultSharedPreferences(this);



        int EV_CIFT = SP01.getInt("EV_CIFT",0);
        // DK_KNIGHT defaults to 10 when absent, so a save without the key falls into the first
        // crystal branch.
        int DK_KNIGHT = SP01.getInt("DK_KNIGHT",10);
        int GREAD = SP01.getInt("GREAD",0);



        // Intro script: flags 0 to 22 each show one line and move on. The 24th tap, at flag 23,
        // records the intro as seen and leaves.
        if(EV_CIFT == 0){
        	if(flag == 0){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("あぁ、人間さん・・・。" + BR + "まさかここで出会えるなんて。");flag = 1;
        	}else if(flag == 1){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("厚かましいお願いですが、" + BR + "私を助けて頂けないでしょうか?");flag = 2;
        	}else if(flag == 2){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("･･･突然の事ですみません。" + BR + "まずは事情を説明しますね。");flag = 3;
        	}else if(flag == 3){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("この塔は私が建てた物となります。" + BR + "塔の悪魔の逃げ先として･･･。");flag = 4;
        	}else if(flag == 4){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("この辺りは人も住んでおらず、" + BR + "魔力も中々に豊富です。");flag = 5;
        	}else if(flag == 5){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("ベリウス様の塔と同じ様に、" + BR + "悪魔の皆さんが生活可能です。");flag = 6;
        	}else if(flag == 6){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("ただ、完成したのは良いのですが、" + BR + "他の悪魔に乗っ取られまして･･･。");flag = 7;
        	}else if(flag == 7){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("相手は氷の魔王グリード。" + BR + "とても強い相手です･･･。");flag = 8;
        	}else if(flag == 8){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("グリードの狙いは塔の魔力、" + BR + "クリスタルの独占にあります。");flag = 9;
        	}else if(flag == 9){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("悪魔の皆さんに必要な物が、" + BR + "今はグリードの物となっています。");flag = 10;
        	}else if(flag == 10){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("早く塔を取り戻さないと、" + BR + "悪魔の皆さんが飢え死にします。");flag = 11;
        	}else if(flag == 11){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("恐らく飢餓状態になれば、" + BR + "人を襲う者も出て来るかと･･･。");flag = 12;
        	}else if(flag == 12){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("私は塔を取り戻さねばなりません。" + BR + "ですがグリードには勝てない･･･。");flag = 13;
        	}else if(flag == 13){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("ですが、人間さんと二人であれば、" + BR + "きっと何とかなると思います。");flag = 14;
        	}else if(flag == 14){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("改めてお願いします。" + BR + "一緒に塔を登って下さい!");flag = 15;
        	}else if(flag == 15){TextView textSetting4 = (TextView)findViewById(R.id.textView4); textSetting4.setText("あなたはゆっくりと頷いた");flag = 16;
        	}else if(flag == 16){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("ありがとう御座います。" + BR + "人間さんが一緒だと心強いです。");flag = 17;
        	}else if(flag == 17){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("それと塔に入る前にお願いが。" + BR + "クリスタルの開放についてです。");flag = 18;
        	}else if(flag == 18){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("この塔は50階まであります。" + BR + "そして10階毎に制御室があります。");flag = 19;
        	}else if(flag == 19){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("制御室に連れて行って頂ければ、" + BR + "魔力の制御が取り戻せます。");flag = 20;
        	}else if(flag == 20){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("私の能力を最大限引き出す為に、" + BR + "ついでに立ち寄らせて下さい。");flag = 21;
        	}else if(flag == 21){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("それでは塔に入りましょう。" + BR + "二人ならきっと大丈夫です。");flag = 22;
        	}else if(flag == 22){TextView textSetting4 = (TextView) findViewById(R.id.textView4);
        	textSetting4.setText("あなたとデビリンは" + BR + "塔の中へ足を踏み入れた");flag = 23;
        	}else if(flag == 23){

				Editor e = SP01.edit();
				// EV_CIFT is set to 1 before leaving, so the next time this scene opens, this
				// branch is skipped. commit() writes synchronously and finishes before the next
				// screen starts.
				e.putInt("EV_CIFT", 1);
				e.commit();
				Intent intent = new Intent();
                    // Targets the next screen explicitly by package and class name.
                    intent.setClassName("com.test.example.tower_rpg1",
                                            "com.test.example.tower_rpg1.Sub4Activity");
                     startActivity(intent);
                     // Finishing removes this scene from the back stack, so it is not returned to
                     // from the next screen.
                     finish();


            }

        }else if(GREAD == 2){
        	// Two taps: one challenge line, then the move to the battle screen.
        	if(flag == 0){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("今の私は強いですよ?");flag = 1;
        	}else if(flag == 1){
				Editor e = SP01.edit();
				// BATTLE is committed before Battle5Activity is started.
				e.putInt("BATTLE", 2600);
				e.commit();
				Intent intent = new Intent();
	                intent.setClassName("com.test.example.tower_rpg1",
	                                        "com.test.example.tower_rpg1.Battle5Activity");
	                 startActivity(intent);
	                 finish();
        	}
    	}else if(GREAD == 3){

    		// Looked up once for the whole branch, unlike the other branches, which look it up
    		// inside each step.
    		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	// The stat bonus is applied in the same tap that sets flag to 1, so it is granted once
        	// per pass through this scene.
        	if(flag == 0){textSetting4.setText("暖かい魔力に包まれた");
				Toast.makeText(Open2Activity.this, "HP+10 ATK+5 DEF+5", Toast.LENGTH_SHORT).show();

				// Defaults apply to absent keys: with none stored, HP 5 becomes 15, MHP 5 becomes
				// 15, ATK 3 becomes 8 and DEF 2 becomes 7.
				int HP = SP01.getInt("HP",5);
				int MHP = SP01.getInt("MHP",5);
				int ATK = SP01.getInt("ATK",3);
				int DEF = SP01.getInt("DEF",2);
				Editor e = SP01.edit();
				e.putInt("HP", HP + 10);
				e.putInt("MHP", MHP + 10);
				e.putInt("ATK", ATK + 5);
				e.putInt("DEF", DEF + 5);
				e.commit();
        		flag = 1;
        	}else if(flag == 1){textSetting4.setText("それではまた。" + BR + "次の挑戦をお待ちしてます。");flag = 2;
        	}else if(flag == 2){textSetting4.setText("次に挑戦頂く際には、" + BR + "今より強くなってますので。");flag = 3;
        	}else if(flag == 3){

        		// F3 defaults to 1 when absent.
        		int F3 = SP01.getInt("F3",1);

				Editor e = SP01.edit();
	        	// GREAD goes from 3 back to 2, so the next visit opens with the challenge line and
	        	// the battle branch instead of the reward.
	        	if(GREAD == 3){
	        		e.putInt("GREAD", 2);
				}
				// F3 goes up by 10; from the default, 1 becomes 11.
				e.putInt("F3", F3 + 10);
				e.commit();

				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1",
				"com.test.example.tower_rpg1.MainActivity");
				startActivity(intent);
				finish();
        	}
        }else if(DK_KNIGHT == 10 || DK_KNIGHT == 20){

            if(flag == 0){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
	    	textSetting4.setText("少しお待ち下さい。" + BR + "クリスタルを開放しますので。");flag = 1;
            }else if(flag == 1){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
	    	textSetting4.setText("デビリンは黒いクリスタルに触れた" + BR + "クリスタルは黒から緑に変色した");flag = 2;
            }else if(flag == 2){TextView textSetting4 = (TextView)findViewById(R.id.textView4); textSetting4.setText("あるべき流れに戻りました。" + BR + "ここの魔力は私の制御下にあります。");flag = 3;
            }else if(flag == 3){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("これで使える魔力が増えました。" +BR+"私の戦闘能力も上がりましたよ。");flag = 4;
            }else if(flag == 4){
            	// With no stored value this reads 10, and the line below shows 【10+5】 before 15 is
            	// saved.
            	int DEVI_LOVE = SP01.getInt("DEVI_LOVE",10);
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		// Shows the value before the increase, followed by the amount added.
        		textSetting4.setText("デビリンとの友好度が上がった。" + BR + "【" + DEVI_LOVE + "+5】");
				Editor e = SP01.edit();

				e.putInt("DEVI_LOVE", DEVI_LOVE + 5);
				e.commit();
        		flag = 5;

            }else if(flag == 5){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("それでは次に向かいましょう。" + BR + "グリードは最上階ですので。");flag = 6;
            }else if(flag == 6){
				Editor e = SP01.edit();
				// Raises DK_KNIGHT by 10 so the next control room visit picks the next script.
				e.putInt("DK_KNIGHT", DK_KNIGHT + 10);
				e.commit();

				Intent intent = new Intent();
		        intent.setClassName("com.test.example.tower_rpg1",
		                                "com.test.example.tower_rpg1.Sub4Activity");
		        startActivity(intent);
		        finish();
        	}
        }else if(DK_KNIGHT == 30){
            if(flag == 0){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
	    	textSetting4.setText("少しお待ち下さい。" + BR + "クリスタルを開放しますので。");flag = 1;
            }else if(flag == 1){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
	    	textSetting4.setText("デビリンは黒いクリスタルに触れた" + BR + "クリスタルは黒から緑に変色した");flag = 2;
            }else if(flag == 2){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("これで残りはあと一つです。" +BR+"かなり魔力も上がってきましたね。");flag = 3;
            }else if(flag == 3){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("でも、この感覚は一体･･･。" +BR+"いえ、何でもありません。");flag = 4;
            }else if(flag == 4){
            	int DEVI_LOVE = SP01.getInt("DEVI_LOVE",10);
        		TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        		// Shows the value before the increase and +10; the sum is saved in the lines
        		// below.
        		textSetting4.setText("デビリンとの友好度が上がった。" + BR + "【" + DEVI_LOVE + "+10】");
				Editor e = SP01.edit();

				e.putInt("DEVI_LOVE", DEVI_LOVE + 10);
				e.commit();
        		flag = 5;
            }else if(flag == 5){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("それでは次に向かいましょう。" +BR+"そろそろ先が見えてきましたよ。");flag = 6;
            }else if(flag == 6){
				Editor e = SP01.edit();
				// Moves DK_KNIGHT from 30 to 40, which selects the final crystal script on the
				// next visit.
				e.putInt("DK_KNIGHT", DK_KNIGHT + 10);
				e.commit();

				Intent intent = new Intent();
		        intent.setClassName("com.test.example.tower_rpg1",
		                                "com.test.example.tower_rpg1.Sub4Activity");
		        startActivity(intent);
		        finish();
        	}
        }else if(DK_KNIGHT == 40){
            if(flag == 0){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        	textSetting4.setText("これで最後ですね。" + BR + "少々お待ち下さい。");flag = 1;
            }else if(flag == 1){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("デビリンは黒いクリスタルに触れた" +BR+"クリスタルは黒から緑に変色した");flag = 2;
            }else if(flag == 2){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("えっ･･･!" +BR+"急に魔力が流れ込んでっ･･･!?");flag = 3;
            }else if(flag == 3){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("デビリンの体が急に輝き出した" +BR+"何かが起きようとしている");flag = 4;
            }else if(flag == 4){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("これは一体･･･？");

			// Only the foreground image changes at this step; the background set in onCreate
			// stays.
			ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);



			imgView1.setImageResource(R.drawable.devilin2);


		     flag = 5;

            }else if(flag == 5){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("デビリンの体は光に包まれ" +BR+"姿も少し変化している");flag = 6;
            }else if(flag == 6){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("スゴイ魔力を感じます･･･。" +BR+"もしやこれは昇格･･･？");flag = 7;
            }else if(flag == 7){TextView textSetting4 = (TextView)findViewById(R.id.textView4);

             textSetting4.setText("･･･ああ、失礼しました。" +BR+"説明を行いますね。");flag = 8;
            }else if(flag == 8){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("ベリウス様から聞いた話ですが、" +BR+"悪魔には階級が存在します。");flag = 9;
            }else if(flag == 9){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("魔力の総量が大きいと階級も高く、" +BR+"悪魔同士では多きな意味を持つと。");flag = 10;
            }else if(flag == 10){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("恐らくは一度に多くの魔力に触れ、" +BR+"私の階級が上がったのでしょう。");flag = 11;
            }else if(flag == 11){TextView textSetting4 = (TextView)findViewById(R.id.textView4);
            textSetting4.setText("この状態であれば、" +BR+"あるいはグリードにも･･･。");flag = 12;
            }else if(flag == 12){
            	 // Only shows the increase. Nothing is written here; the sum is computed and saved
            	 // from a fresh read at flag 14, so the +20 is applied once.
            	 int DEVI_LOVE = SP01.getInt("DEVI_LOVE",10);
	             TextView textSetting4 = (TextView)findViewById(R.id.textView4);
	             textSetting4.setText("デビリンとの友好度が上がった。" + BR + "【" + DEVI_LOVE + "+20】");

	             flag = 13;

	         }else if(flag == 13){
	             TextView textSetting4 = (TextView)findViewById(R.id.textView4);
	             textSetting4.setText("それでは行きましょう。" +BR+"後はグリードだけです。");flag = 14;
	         }else if(flag == 14){
	        	 int DEVI_LOVE = SP01.getInt("DEVI_LOVE",10);

	            Editor e = SP01.edit();
	            // Writes the friendship increase, sets DEVI_SP and raises DK_KNIGHT from 40 to 50
	            // in one commit. On later visits with EV_CIFT 1 and GREAD neither 2 nor 3,
	            // DK_KNIGHT 50 matches none of the branches above.
	            e.putInt("DEVI_LOVE", DEVI_LOVE + 20);
	            e.putInt("DEVI_SP", 1);
		        e.putInt("DK_KNIGHT", DK_KNIGHT + 10);
		        e.commit();

		        Intent intent = new Intent();
		        intent.setClassName("com.test.example.tower_rpg1",
		                                "com.test.example.tower_rpg1.Sub4Activity");
		        startActivity(intent);
		        finish();

        	}
        }
    }


}
