/*
 * Runs a tap-through ghost encounter for an Android RPG. A counter saved under the preference key
 * "GOST" picks which scripted episode plays, and the instance field flag counts how far into that
 * episode the player has tapped. onCreate shows the same ghost image and intro line for every
 * episode. Each call to onClick_next then re-reads "GOST", replaces the text (and in some episodes
 * the image) for the current flag value, and advances flag. An episode's last tap stores GOST+1,
 * starts Sub4Activity and finishes, so the next visit plays the following episode. Counter values
 * outside 0 to 8 play one closing scene that raises stats and leaves the counter unchanged.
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

public class GostActivity extends Activity {
        /**
         * Platform line separator, read once when the class loads. It is placed between the two
         * halves of most messages so each screen shows two lines in textView4.
         */
        private static final String BR;
        static {
                BR = System.getProperty("line.separator");
        }
        /**
         * Step reached within the current episode. It starts at 0 for every new instance and
         * nothing saves it in a Bundle, so a recreated activity restarts its episode from the
         * intro screen while "GOST" still holds the same episode number. Each branch below checks
         * one value and sets the next. The highest value depends on the episode: 4 in the closing
         * scene, 16 in episode 8.
         */
        int flag = 0;
        /**
         * Only the key-down of Back is consumed, by returning true before super sees it. Every
         * other key, and the key-up of Back, still go to the default Activity dispatch.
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

        // This has to run before setContentView: the platform throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        setContentView(R.layout.openning);

        // The ghost drawable mob5 is the foreground over the tower5 background. Later steps in
        // some episodes swap only the foreground to devilin, so the tower background stays for the
        // whole scene.
        ImageView imgView1 = (ImageView)findViewById(R.id.imageView1); 
        imgView1.setImageResource(R.drawable.mob5);
        imgView1.setBackgroundResource(R.drawable.tower5);

        // This intro line appears before the first tap in every episode. The first tap replaces it
        // with the episode's flag 0 text.
        TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        textSetting4.setText( "嘆きの亡霊が近づいて来る" + BR + "敵意は無さそうだ" );
    }

        /**
         * Advances the scene by exactly one step per call; the View argument is not used. Because
         * the branches form a single else-if chain, setting flag inside one branch can never
         * trigger the next branch in the same call.
         */
        public void onClick_next(View v) {
                // Taps that arrive after finish() has been called return here without touching the
                // views or the preferences.
                if (isFinishing()) {
                        return;
                }
                // Default shared preferences hold the episode counter and the player stats. This
                // one object serves both the reads in this call and the edit made on an exit step.
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                // An absent key reads as 0, so a new save starts at episode 0. Values 0 to 8 each
                // have their own branch below. Any other value, including a negative one, falls
                // through to the closing scene at the end.
                int GOST = pref.getInt("GOST",0);
                if(GOST==0){
                        // In episode 0, flag values 0 to 4 each show one line and then step flag.
                        // The flag 4 screen is the farewell line that every episode shows just
                        // before it ends.
                        if(flag==0){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "我々はグリード様に殺された者･･･。"+BR
                          + "魂を奪われた抜け殻である･･･。" );
                                // The text is updated first and flag second. The next tap is
                                // therefore the one that shows the flag 1 screen.
                                flag=1;
                        } else
                        if(flag==1){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "我われの魂は開放されない･･･。"+BR
                          + "グリード様が死なぬ限り･･･。" );
                                flag=2;
                        } else
                        if(flag==2){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "我々はグリード様に従うのみ･･･。"+BR
                          + "自由など存在しない･･･。" );
                                flag=3;
                        } else
                        if(flag==3){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "我々はただ願うのみ･･･。"+BR
                          + "魂の解放者が現れるのを･･･。" );
                                flag=4;
                        } else
                        if(flag==4){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "嘆きの亡霊は立ち去ってしまった" );
                                flag=5;
                        } else
                        if(flag==5){
                                // Reached only after the five text screens, on the sixth tap.
                                // commit() writes synchronously before the next activity starts;
                                // its boolean result is ignored. This activity is finished, so no
                                // further tap commits another increment.
                                SharedPreferences.Editor ed = pref.edit();
                                ed.putInt("GOST",GOST+1); ed.commit();
                                Intent intent = new Intent();
                                intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                                startActivity(intent);
                                // finish() comes after startActivity, so this encounter is closed
                                // rather than kept under Sub4Activity. The isFinishing() check
                                // then turns away any later taps.
                                finish();
                        }
                } else
                if(GOST==1){
                        if(flag==0){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "ここはどこなんだろう･･･。"+BR
                          + "お父さんはどこにいるの･･･?" );
                                flag=1;
                        } else
                        if(flag==1){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "探しても見つからない･･･。"+BR
                          + "ずっとずっと探してるのに･･･。" );
                                flag=2;
                        } else
                        if(flag==2){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "僕の名前はハヤト･･･。"+BR
                          + "お父さんはどこにいるの･･･?" );
                                flag=3;
                        } else
                        if(flag==3){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "すごく苦しいよ･･･。"+BR
                          + "助けてお父さん･･･。" );
                                flag=4;
                        } else
                        if(flag==4){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "嘆きの亡霊は立ち去ってしまった" );
                                flag=5;
                        } else
                        if(flag==5){
                                // Stores GOST+1, which is 2 here. The value is committed before
                                // Sub4Activity starts, so the next visit to this activity reads 2
                                // and plays episode 2.
                                SharedPreferences.Editor ed = pref.edit();
                                ed.putInt("GOST",GOST+1); ed.commit();
                                Intent intent = new Intent();
                                intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                                startActivity(intent);
                                finish();
                        }
                } else
                if(GOST==2){
                        if(flag==0){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "私はガリア王国の騎士･･･。"+BR
                          + "元黄金騎士団である･･･。" );
                                flag=1;
                        } else
                        if(flag==1){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "我々はグリード様に負けた･･･。"+BR
                          + "そしてグリード様の兵となった･･･。" );
                                flag=2;
                        } else
                        if(flag==2){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "団長は黒い騎士に変えられた･･･。"+BR
                          + "もはや意思すら残っていない･･･。" );
                                flag=3;
                        } else
                        if(flag==3){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "あの子は無事逃げただろうか･･･。"+BR
                          + "あの子は私達の最後の希望･･･。" );
                                flag=4;
                        } else
                        if(flag==4){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "嘆きの亡霊は立ち去ってしまった" );
                                flag=5;
                        } else
                        if(flag==5){
                                SharedPreferences.Editor ed = pref.edit();
                                ed.putInt("GOST",GOST+1); ed.commit();
                                Intent intent = new Intent();
                                intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                                startActivity(intent);
                                finish();
                        }
                } else
                if(GOST==3){
                        if(flag==0){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "私はエルフの魔術士であった･･･。"+BR
                          + "全ての魔力は奪われた･･･。" );
                                flag=1;
                        } else
                        if(flag==1){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "グリード様は貪欲なお方だ･･･。"+BR
                          + "常に魔力を求めている・・・。" );
                                flag=2;
                        } else
                        if(flag==2){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "時には人間を騙す事もあった･･･。"+BR
                          + "ベリウスという貴族も騙された･･･。" );
                                flag=3;
                        } else
                        if(flag==3){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "子供の命を盾に魂を要求され、"+BR
                          + "悪魔の身となり働かされた･･･。" );
                                flag=4;
                        } else
                        if(flag==4){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "グリード様は子の命も奪った･･･。"+BR
                          + "自身の支配下に置いたのだ･･･。" );
                                flag=5;
                        } else
                        if(flag==5){
                                // In this episode the farewell comes at flag 5, one step later
                                // than in episodes 0 to 2, because this ghost has five lines
                                // instead of four.
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "嘆きの亡霊は立ち去ってしまった" );
                                flag=6;
                        } else
                        if(flag==6){
                                // Only the foreground image changes, and it stays devilin until
                                // this activity finishes. The next visit starts over from the
                                // ghost image set in onCreate.
                                ImageView imgView1 = (ImageView)findViewById(R.id.imageView1); 
                                imgView1.setImageResource(R.drawable.devilin);
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "デビリンは呆然としている" );
                                flag=7;
                        } else
                        if(flag==7){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "ベリウス様がグリードの･･･?"+BR
                          + "まさか、そんな･･･。" );
                                flag=8;
                        } else
                        if(flag==8){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "いえ、先に進みましょう。"+BR
                          + "進めば真相はわかるはずです。" );
                                flag=9;
                        } else
                        if(flag==9){
                                // Exit for episode 3. It follows the same write, start, finish
                                // order as every other numbered episode and stores 4.
                                SharedPreferences.Editor ed = pref.edit();
                                ed.putInt("GOST",GOST+1); ed.commit();
                                Intent intent = new Intent();
                                intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                                startActivity(intent);
                                finish();
                        }
                } else
                if(GOST==4){
                        if(flag==0){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "私はベリウス様の従者として、"+BR
                          + "お屋敷で働いていました･･･。" );
                                flag=1;
                        } else
                        if(flag==1){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "伯爵であるベリウス様は、"+BR
                          + "魔術師としても優秀でした･･･。" );
                                flag=2;
                        } else
                        if(flag==2){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "魔力についての多大な知識を持ち、"+BR
                          + "それをグリード様に狙われた･･･。" );
                                flag=3;
                        } else
                        if(flag==3){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "ベリウス様は仰られた･･･。"+BR
                          + "悪魔の要求に従うと･･･。" );
                                flag=4;
                        } else
                        if(flag==4){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "私は呟きを聞いていました･･･。"+BR
                          + "このまま終らせないと･･･。" );
                                flag=5;
                        } else
                        if(flag==5){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "あの時の言葉の意味は、"+BR
                          + "何だったのだろう･･･。" );
                                flag=6;
                        } else
                        if(flag==6){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "嘆きの亡霊は立ち去ってしまった" );
                                flag=7;
                        } else
                        if(flag==7){
                                SharedPreferences.Editor ed = pref.edit();
                                ed.putInt("GOST",GOST+1); ed.commit();
                                Intent intent = new Intent();
                                intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                                startActivity(intent);
                                finish();
                        }
                } else
                if(GOST==5){
                        if(flag==0){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "これはこれは、ジャスミン様･･･。"+BR
                          + "ここにいらっしゃいましたか･･･。" );
                                flag=1;
                        } else
                        if(flag==1){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "執事のポールはここです･･･。"+BR
                          + "すぐお茶を用意致しましょう･･･。" );
                                flag=2;
                        } else
                        if(flag==2){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "所でリンダお嬢様は･･･?"+BR
                          + "奥様をお探しでしたが･･･。" );
                                flag=3;
                        } else
                        if(flag==3){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "そういえばジャスミン様･･･。"+BR
                          + "今日は体調が宜しい様ですな･･･。" );
                                flag=4;
                        } else
                        if(flag==4){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "今日のジャスミン様は、"+BR
                          + "いつもより若く見えまずぞ･･･。" );
                                flag=5;
                        } else
                        if(flag==5){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "それではお茶が用意出来るまで、"+BR
                          + "しばらくお待ち下さい･･･。" );
                                flag=6;
                        } else
                        if(flag==6){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "嘆きの亡霊は立ち去ってしまった" );
                                flag=7;
                        } else
                        if(flag==7){
                                // The image swap comes one tap after the farewell line, the same
                                // pattern episodes 3, 6, 7 and 8 use.
                                ImageView imgView1 = (ImageView)findViewById(R.id.imageView1); 
                                imgView1.setImageResource(R.drawable.devilin);
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "デビリンは不思議そうな表情だ" );
                                flag=8;
                        } else
                        if(flag==8){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "ジャスミンとリンダ･･･。"+BR
                          + "何だか懐かしい感じがする･･･。" );
                                flag=9;
                        } else
                        if(flag==9){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "いえ、何でも無いです。"+BR
                          + "それでは先に進みましょう。" );
                                flag=10;
                        } else
                        if(flag==10){
                                SharedPreferences.Editor ed = pref.edit();
                                ed.putInt("GOST",GOST+1); ed.commit();
                                Intent intent = new Intent();
                                intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                                startActivity(intent);
                                finish();
                        }
                } else
                if(GOST==6){
                        if(flag==0){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "リンダ･･･?"+BR
                          + "あなたリンダなの･･･?" );
                                flag=1;
                        } else
                        if(flag==1){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "こんなに大きくなって･･･。"+BR
                          + "母の事がわかりますか･･･?" );
                                flag=2;
                        } else
                        if(flag==2){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "あら、ベリウスは･･･?"+BR
                          + "お父様は一緒ではないの･･･?" );
                                flag=3;
                        } else
                        if(flag==3){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "そんな不安な顔をしないの･･･。"+BR
                          + "お父様があなたを守りますから･･･。" );
                                flag=4;
                        } else
                        if(flag==4){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "お父様を信じなさい･･･。"+BR
                          + "あの人が何とかするから･･･。" );
                                flag=5;
                        } else
                        if(flag==5){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "お父様を探してきますね･･･。"+BR
                          + "しばらくお待ちなさい･･･。" );
                                flag=6;
                        } else
                        if(flag==6){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "嘆きの亡霊は立ち去ってしまった" );
                                flag=7;
                        } else
                        if(flag==7){
                                // Same swap to devilin as in episodes 3 and 5. The foreground set
                                // here stays until the exit two taps later.
                                ImageView imgView1 = (ImageView)findViewById(R.id.imageView1); 
                                imgView1.setImageResource(R.drawable.devilin);
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "デビリンは呆然としている" );
                                flag=8;
                        } else
                        if(flag==8){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "私がリンダ･･･?"+BR
                          + "ベリウス様の娘･･･。" );
                                flag=9;
                        } else
                        if(flag==9){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "･･･真相を確かめる為にも、"+BR
                          + "先に進みましょう。" );
                                flag=10;
                        } else
                        if(flag==10){
                                SharedPreferences.Editor ed = pref.edit();
                                ed.putInt("GOST",GOST+1); ed.commit();
                                Intent intent = new Intent();
                                intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                                startActivity(intent);
                                finish();
                        }
                } else
                if(GOST==7){
                        if(flag==0){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "君はリンダだね･･･。"+BR
                          + "待っていたよ･･･。" );
                                flag=1;
                        } else
                        if(flag==1){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "私はブライト･･･。"+BR
                          + "ベリウスの親友だ･･･。" );
                                flag=2;
                        } else
                        if(flag==2){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "ベリウスからの預かり物だ･･･。"+BR
                          + "受け取ってくれ･･･。" );
                                flag=3;
                        } else
                        if(flag==3){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "ブライトはデビリンに"+BR
                          + "一枚のシオリを渡した" );
                                flag=4;
                        } else
                        if(flag==4){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "それは記憶のシオリ･･･。"+BR
                          + "ベリウスが残した記憶だよ･･･。" );
                                flag=5;
                        } else
                        if(flag==5){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "君は魔術を習っているね･･･?"+BR
                          + "その魔力に触れてみなさい･･･。" );
                                flag=6;
                        } else
                        if(flag==6){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "嘆きの亡霊は立ち去ってしまった" );
                                flag=7;
                        } else
                        if(flag==7){
                                ImageView imgView1 = (ImageView)findViewById(R.id.imageView1); 
                                imgView1.setImageResource(R.drawable.devilin);
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "デビリンはシオリを握り締め、" + BR +
                                                                          "青い顔で立ち尽くしている" );
                                flag=8;
                        } else
                        if(flag==8){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "ベリウス様と私の思い出･･･?"+BR
                          + "私はやはりベリウス様の娘･･･?" );
                                flag=9;
                        } else
                        if(flag==9){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "デビリンは話せる状態にない" + BR +
                                                                          "デビリンの手を引き先に進んだ" );
                                flag=10;
                        } else
                        if(flag==10){
                                // Stores 8, which selects the longest episode on the next visit.
                                SharedPreferences.Editor ed = pref.edit();
                                ed.putInt("GOST",GOST+1); ed.commit();
                                Intent intent = new Intent();
                                intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                                startActivity(intent);
                                finish();
                        }
                } else
                if(GOST==8){
                        if(flag==0){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "私はベリウスの魔術の師匠･･･。"+BR
                          + "君の家庭教師でもあった･･･。" );
                                flag=1;
                        } else
                        if(flag==1){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "ベリウスは私に頼んだ･･･。"+BR
                          + "悪魔となった君の記憶の封印を･･･。" );
                                flag=2;
                        } else
                        if(flag==2){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "そして君に別の魔術も施せと･･･。"+BR
                          + "10年かけて魔力を溜め込む術を･･･。" );
                                flag=3;
                        } else
                        if(flag==3){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "そして時は来た･･･。"+BR
                          + "君に施した封印を今こそ解こう･･･。" );
                                flag=4;
                        } else
                        if(flag==4){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "嘆きの亡霊は水晶玉を取り出すと" + BR +
                                                                          "それを地面に投げて叩き割った" );
                                flag=5;
                        } else
                        if(flag==5){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "私の教えを思い出したかね･･･?"+BR
                          + "君は君の義務を果たしなさい･･･。" );
                                flag=6;
                        } else
                        if(flag==6){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "嘆きの亡霊は立ち去ってしまった" );
                                flag=7;
                        } else
                        if(flag==7){
                                // From here until the exit, the screens are devilin's, and the
                                // image stays devilin.
                                ImageView imgView1 = (ImageView)findViewById(R.id.imageView1); 
                                imgView1.setImageResource(R.drawable.devilin);
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "デビリンの顔は表情を失っていた" + BR +
                                                                          "微かに体も震えている" );
                                flag=8;
                        } else
                        if(flag==8){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "思い出しました･･･。"+BR
                          + "私が人であった時の記憶を･･･。" );
                                flag=9;
                        } else
                        if(flag==9){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "私の名前はリンダ。"+BR
                          + "ベリウスお父様の娘です。" );
                                flag=10;
                        } else
                        if(flag==10){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "お父様は私の為に犠牲になった。"+BR
                          + "そして私に全てを託した。" );
                                flag=11;
                        } else
                        if(flag==11){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "私の中で枷が外れたのを感じます。"+BR
                          + "グリードに対抗する力です。" );
                                flag=12;
                        } else
                        if(flag==12){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "お父様がいつも言っていました。"+BR
                          + "力を持つ物には義務があると。" );
                                flag=13;
                        } else
                        if(flag==13){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "自らの誇りを守る為に、"+BR
                          + "力を正しく使う義務があると。" );
                                flag=14;
                        } else
                        if(flag==14){
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "グリードの元に急ぎましょう。"+BR
                          + "私の力はその為の物です。" );
                                flag=15;
                        } else                        
                        if(flag==15){
                                // Shows the stored value before the raise; the "+10" is literal
                                // text. Nothing is written on this tap, and the raise happens on
                                // the next one. With no stored value the default 10 is shown,
                                // giving "【10+10】".
                                int DEVI_LOVE= pref.getInt("DEVI_LOVE", 10);
                                TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                                textSetting4.setText( "デビリンとの友好度が上がった。"+BR+"【"+DEVI_LOVE +"+10】" );
                                flag=16;
                        } else                        
                        if(flag==16){
                                // Reads the value again, with the same default, rather than
                                // carrying it over from the previous tap. For example, a stored 25
                                // shows "【25+10】" one tap earlier and saves 35 here, while an
                                // absent key saves 20. No upper bound is applied.
                                int DEVI_LOVE= pref.getInt("DEVI_LOVE", 10) + 10;
                                SharedPreferences.Editor ed = pref.edit();
                                ed.putInt("DEVI_LOVE",DEVI_LOVE); 
                                // DEVI_LOVE and the advance of GOST to 9 go out in the same
                                // commit, so both are stored together before Sub4Activity starts.
                                ed.putInt("GOST",GOST+1); ed.commit();
                                Intent intent = new Intent();
                                intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                                startActivity(intent);
                                finish();
                        }
                } else

                if(flag==0){
                        // Closing scene for any GOST outside 0 to 8, stepping flag from 0 to 4.
                        // Unlike the numbered episodes it never changes "GOST", so every later
                        // visit replays it from the intro.
                        TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                        textSetting4.setText( "ベリウスが託した希望の子よ･･･。"+BR
                  + "これを持って行きなさい･･･。" );
                        flag=1;
                } else
                if(flag==1){
                        TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                        // The message and the stat write happen on the same tap, with the message
                        // set first. The bonus is applied on this tap rather than on the exit.
                        textSetting4.setText( "魂の実を1個貰った"+BR+"【HP+2/ATK+1/DEF+1】" );

                        SharedPreferences.Editor ed = pref.edit();
                        // Each stat is read with its own default. With no saved keys, HP 5 and MHP
                        // 5 become 7, ATK 3 becomes 4, and DEF 2 becomes 3. HP and MHP rise by the
                        // same 2, so the gap between current and maximum HP is kept, and no cap is
                        // applied.
                        int HP =pref.getInt("HP",5); int MHP =pref.getInt("MHP",5);
                        int ATK=pref.getInt("ATK",3);int DEF =pref.getInt("DEF",2);
                        ed.putInt("HP",HP+2); ed.putInt("MHP",MHP+2);
                        ed.putInt("ATK",ATK+1);ed.putInt("DEF",DEF+1);
                        ed.commit();
                                // flag moves to 2 only after the commit. A further tap in this
                                // visit therefore shows the next line instead of applying the
                                // bonus again, but a later visit that replays this scene passes
                                // this step again.
                                flag=2;
                } else
                if(flag==2){
                        TextView textSetting4 = (TextView)findViewById(R.id.textView4);
                        textSetting4.setText( "どうか皆を救って下さい･･･。"+BR
                  + "必ずやグリード様を･･･。" );
                        flag=3;
                } else
                if(flag==3){
                        ((TextView)findViewById(R.id.textView4)).setText( "嘆きの亡霊は立ち去ってしまった" );
                        flag=4;
                } else
                if(flag==4){
                        // Unlike the numbered episodes, this exit writes no preferences.
                        Intent intent = new Intent();
                        // Same destination as every numbered exit, reached at flag 4. finish()
                        // follows, so this activity is closed rather than left under Sub4Activity.
                        intent.setClassName("com.test.example.tower_rpg1","com.test.example.tower_rpg1.Sub4Activity");
                        startActivity(intent);
                        finish();
                }
        }

}
