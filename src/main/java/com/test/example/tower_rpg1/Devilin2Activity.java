/*
 * Runs a tap-driven conversation with the Devilin character and then moves on to Sub4Activity.
 * onCreate sets up the portrait, the background and the opening line. Each onClick_next call reads
 * DEVI_LOVE and MASOU from the default SharedPreferences and picks a dialogue branch from them. It
 * then shows the step given by flag and advances flag by one. Only the last step of a branch
 * writes to preferences, commits, starts Sub4Activity and finishes, so a conversation changes
 * stored state at most once.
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

public class Devilin2Activity extends Activity {
	/**
	 * Index of the next dialogue step that onClick_next will show. It starts at 0 for every new
	 * instance and is not saved in a Bundle, so a recreated activity starts its dialogue from the
	 * beginning.
	 */
	int flag=0;
	/**
	 * The platform line separator, used to split each dialogue text into two displayed lines.
	 */
	private static final String BR = System.getProperty("line.separator");
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent e){
		// Only the back key's ACTION_DOWN event is consumed, so back cannot leave the
		// conversation. Every other key, and the back key's up event, still goes to the default
		// dispatch.
		if (e.getAction() == KeyEvent.ACTION_DOWN && e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
		    return true;
		    } else {
			return super.dispatchKeyEvent(e);
		    }
		
	}
    @Override
    protected  void onCreate(Bundle savedInstanceState){
    super.onCreate( savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.openning);
    ImageView imgView1 =(ImageView)findViewById(R.id.imageView1);
    imgView1.setImageResource(R.drawable.devilin);
    imgView1.setBackgroundResource(R.drawable.tower5);
    // The key defaults to 0 when absent. Only the exact value 1 swaps in the alternate portrait;
    // any other value keeps the default image.
    int DEVI_SP=PreferenceManager.getDefaultSharedPreferences(this).getInt("DEVI_SP",0);
    if(DEVI_SP==1)
    	imgView1.setImageResource(R.drawable.devilin2);
    TextView textSetting4=(TextView)findViewById(R.id.textView4);
    // This line shows before any tap. The first onClick_next call replaces it with the flag-0 text
    // of whichever branch applies.
    textSetting4.setText("少し休みましょう。"+BR+"疲れの色が見えますよ？");
    }
    public void onClick_next(View view){
        // After finish() has run, flag still points at a final step. Without this guard, another
        // tap would commit again and start a second Sub4Activity.
        if (isFinishing()) {
            return;
        }
        Intent intent=new Intent();
        SharedPreferences deviPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Missing keys read as DEVI_LOVE 10 and MASOU 0, which is the first-visit branch. Both
        // values are re-read on every tap, and the shown code writes them only at a branch's last
        // step.
        int DEVI_LOVE=deviPreferences.getInt("DEVI_LOVE",10);
        int MASOU=deviPreferences.getInt("MASOU", 0);
    	// The order of the checks matters: the exact value 10 is tested first, then 50 and above,
    	// 30 and above, and 16 and above. For example, 35 fails the 10 and 50 checks and lands in
    	// the 30 branch.
    	if(DEVI_LOVE==10){
      		// The fixed seven-step script for the first visit: six text steps at flag 0 to 5, then
      		// the save at flag 6.
      		if(flag==0){
    		TextView textSetting4=(TextView)findViewById(R.id.textView4);
    		textSetting4.setText("･･･すみません。"+BR+"あまりお役に立てておらず。");
    		flag=1;
    		}
      		else if(flag==1){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("人間さんに頼りっぱなしで、"+BR+"負担をかけてしまってますね。");
      		flag=2;
      		}
      		else if(flag==2){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("制御室に入る事が出来れば、"+BR+"今以上の魔力が使えるのですが･･･。");
      		flag=3;
      		}
      		else if(flag==3){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("申し訳ありませんが、"+BR+"それまでは宜しくお願いします。");
      		flag=4;
      		}
      		else if(flag==4){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("デビリンとの友好度が上がった"+BR+"友好度【10+1】");
      		flag=5;
      		}
      		else if(flag==5){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("そろそろ進みましょう。"+BR+"早く塔を取り戻さないと。");
      		flag=6;
      		}
      		else if(flag==6){
              //preference
              Editor editor = deviPreferences.edit();

              //値の書き込み
              editor.putInt("DEVI_LOVE", 11);
              editor.commit();
              intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
              startActivity(intent);
              finish();
      		}
    	}
    	else if(DEVI_LOVE>=50){
      		if(flag==0){
      			Random rand = new Random();
      	        // nextInt(3) returns 0, 1 or 2, and each value picks one of the three opening
      	        // lines, so some text is always set.
      	        int ran = rand.nextInt(3);
      	        TextView textSetting4=(TextView)findViewById(R.id.textView4);
      	        if(ran==0){textSetting4.setText("きっと、もうすぐ終りますね･･･。"+BR+"これが寂しさでしょうか･･･？");}
      	        else if(ran==1){textSetting4.setText("何故か心がフワフワします。"+BR+"こんな気持ちは初めてです。");}
      	        else if(ran==2){textSetting4.setText("グリードを倒した後も･･･。"+BR+"いえ、忘れて下さい。");}
      		    flag=1;
      		}
      		else if(flag==1){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("デビリンとしばし会話を楽しんだ");
      		flag=2;
      		}
      		else if(flag==2){
        	TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		// Shows the value as read before saving. For example, DEVI_LOVE 50 displays 【50+1】,
      		// and the save step then stores 51.
      		textSetting4.setText("デビリンとの友好度が上がった。"+BR+"【"+DEVI_LOVE+"+1】");
      		flag=3;
      		}
      		else if(flag==3){
        	TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("そろそろ進みましょうか。"+BR+"･･･もう少し話していたいですが。");
      		flag=4;
      		}
      		else if(flag==4){
      			 //preference
                  Editor editor = deviPreferences.edit();

                  //値の書き込み
                  editor.putInt("DEVI_LOVE", DEVI_LOVE+1);
                  // commit() writes to storage synchronously before Sub4Activity is started, so
                  // the increment is stored by the time the next screen reads preferences.
                  editor.commit(); 
                  intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                  startActivity(intent);
                  finish();
      		}
    	}
    	else if(DEVI_LOVE>=30){
    		if(flag==0){
    			Random rand = new Random();
      	        int ran = rand.nextInt(3);
          		TextView textSetting4=(TextView)findViewById(R.id.textView4);
          		if(ran==0){textSetting4.setText("悪魔と人間は･･･。"+BR+"共存可能と思いますか?");}
          		else if(ran==1){textSetting4.setText("人間さんはスゴク良いですね。"+BR+"何が良いかは秘密です。");}
      			else if(ran==2){textSetting4.setText("不謹慎かもしれませんが、"+BR+"この冒険を楽しいと感じています。");}
          		flag=1;
      		}
      		else if(flag==1){
      			TextView textSetting4=(TextView)findViewById(R.id.textView4);
          		textSetting4.setText("デビリンとしばし会話を楽しんだ");
          		flag=2;
      		}
      		else if(flag==2){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("デビリンとの友好度が上がった。"+BR+"【"+DEVI_LOVE+"+1】");
      		flag=3;
      		}
      		else if(flag==3){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("そろそろ進みましょう。"+BR+"私も一緒に頑張りますので。");
      		flag=4;
      		}
      		else if(flag==4){
      			//preference
                 Editor editor = deviPreferences.edit();

                 //値の書き込み
                 editor.putInt("DEVI_LOVE", DEVI_LOVE+1);
                 editor.commit(); 
                 intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                 startActivity(intent);
                 finish();
      		}
    	}
    	else if(DEVI_LOVE>=16){
    		// MASOU 0 runs a nine-step script, with text steps at flag 0 to 7 and the save at flag
    		// 8.
    		if(MASOU==0){//8魔装
    		if(flag==0){
    		TextView textSetting4=(TextView)findViewById(R.id.textView4);
    		textSetting4.setText("そういえば魔剣でしたか?"+BR+"随分と修練を詰まれましたね。");
    		flag=1;
    		}
    		else if(flag==1){
    		TextView textSetting4=(TextView)findViewById(R.id.textView4);
    		textSetting4.setText("以前と比較すると格段に"+BR+"魔力の制御が上達しています。");
    		flag=2;
    		}
    		else if(flag==2){
    		TextView textSetting4=(TextView)findViewById(R.id.textView4);
    		textSetting4.setText("今の戦士さんでしたら、"+BR+"魔装が使えそうですね。");
    		flag=3;
    		}
    		else if(flag==3){
    		TextView textSetting4=(TextView)findViewById(R.id.textView4);
    		textSetting4.setText("デビリンはそっと両の手を取った"+BR+"途端に魔力が全身を包み込む");
    		flag=4;
    		}
    		else if(flag==4){
    		TextView textSetting4=(TextView)findViewById(R.id.textView4);
    		textSetting4.setText("全身に流れる魔力を感じますか?"+BR+"この感覚を忘れないで下さい。");
    		flag=5;
    		}
    		else if(flag==5){
    		TextView textSetting4=(TextView)findViewById(R.id.textView4);
    		textSetting4.setText("あなたの魔力は攻撃のみでなく、"+BR+"防御にも利用する事が可能です。");
    		flag=6;
    		}
    		else if(flag==6){
    		TextView textSetting4=(TextView)findViewById(R.id.textView4);
    		textSetting4.setText("魔剣が魔装に変化した"+BR+"追加効果【ダメージ軽減】");
    		flag=7;
    		}
    		else if(flag==7){
    		TextView textSetting4=(TextView)findViewById(R.id.textView4);
    		textSetting4.setText("そろそろ進みましょうか。"+BR+"少しは戦闘が楽になったはずです。");
    		flag=8;
    		}
    		else if(flag==8){
            //preference
            Editor editor = deviPreferences.edit();

            //値の書き込み
            editor.putInt("MASOU", 1);
            editor.commit(); 
            intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
            startActivity(intent);
            finish();
    		}
    		}
    		else{
    			    if(flag==0){
      			        Random rand = new Random();
          		        int ran1 = rand.nextInt(3);
          		        TextView textSetting4=(TextView)findViewById(R.id.textView4);
          		        if(ran1==0){textSetting4.setText("人間さんはとても強いですね。"+BR+"頼りにしています。");}
          		        else if(ran1==1){textSetting4.setText("失礼かもしれませんが、"+BR+"ベリウス様と同じ空気を感じます･･･。");}
          		        else if(ran1==2){textSetting4.setText("人間さんと一緒だと、"+BR+"とても落ち着けますね。");}
          		        flag=1;
      		        }
      		        else if(flag==1){
          		        TextView textSetting4=(TextView)findViewById(R.id.textView4);
              		    textSetting4.setText("デビリンとしばし会話を楽しんだ");
              		    flag=2;
      		        }
      		        else if(flag==2){
          		        TextView textSetting4=(TextView)findViewById(R.id.textView4);
          		        textSetting4.setText("デビリンとの友好度が上がった。"+BR+"【"+DEVI_LOVE+"+1】");
          		        flag=3;
      		        }
      		        else if(flag==3){
          		        TextView textSetting4=(TextView)findViewById(R.id.textView4);
          		        textSetting4.setText("そろそろ大丈夫ですか?"+BR+"無理をせずに進みましょう。");
          		        flag=4;
      		        }
      		        else if(flag==4){
      			         //preference
			            Editor editor = deviPreferences.edit();
			
			            //値の書き込み
			            editor.putInt("DEVI_LOVE", DEVI_LOVE+1);
			            editor.commit();
			            intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
			            startActivity(intent);
			            finish();
      		        }
    		}
    	}
    	else{
      	    if(flag==0){
      	      	Random rand = new Random();
      	        int ran2 = rand.nextInt(3);
      	        TextView textSetting4=(TextView)findViewById(R.id.textView4);
      	        if(ran2==0){textSetting4.setText("お役に立てず申し訳ありません。"+BR+"このご恩はいずれ必ず。");}
      	        else if(ran2==1){textSetting4.setText("この地は本来暖かいのですが･･･。"+BR+"グリードを倒せば元に戻りますね。");}
      	        else if(ran2==2){textSetting4.setText("悪魔の皆さん無事でしょうか･･･。"+BR+"大人しくしていれば良いのですが。");}
      	        flag=1;
      		}
      		else if(flag==1){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("デビリンとしばし会話を楽しんだ");
      		flag=2;
      		}
      		else if(flag==2){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("デビリンとの友好度が上がった。"+BR+"【"+DEVI_LOVE+"+1】");
      		flag=3;
      		}
      		else if(flag==3){
      		TextView textSetting4=(TextView)findViewById(R.id.textView4);
      		textSetting4.setText("そろそろ進みましょう。"+BR+"早く塔を取り戻さないと。");
      		flag=4;
      		}
      		else if(flag==4){
      			 //preference
                   Editor editor = deviPreferences.edit();

                   //値の書き込み
                   editor.putInt("DEVI_LOVE", DEVI_LOVE+1);
                   // As in the other branches, the commit must precede startActivity and finish,
                   // so the next screen reads the new DEVI_LOVE, for example 12 after a visit that
                   // began at 11.
                   editor.commit(); 
                   intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                   startActivity(intent);
                   finish();
      		}
    		}
    }
}
