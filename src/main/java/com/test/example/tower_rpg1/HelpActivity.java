/*
 * Help screen. onCreate sets three section headings and the labels of the topic buttons. Each
 * numbered onClick handler opens a dialog with that topic's title and text through showDialog,
 * except onClick0, which starts MainActivity.
 */
package com.test.example.tower_rpg1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class HelpActivity extends Activity {
	/**
	 * Separator for the help text. Two in a row leave a blank line between paragraphs.
	 */
	private static final String BR = System.getProperty( "line.separator" );
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help);
        
    	// The labels are set here in code. The button ids are cast to TextView, which works
    	// because Button extends TextView.
    	TextView textSetting_1 = (TextView)findViewById(R.id.textView1);
    	textSetting_1.setText("《基本情報》");
    	TextView textSetting_2 = (TextView)findViewById(R.id.textView2);
    	textSetting_2.setText("《戦闘画面情報》");
    	TextView textSetting_3 = (TextView)findViewById(R.id.textView3);
    	textSetting_3.setText("《移動画面情報》");
    	TextView textSetting_4 = (TextView)findViewById(R.id.button1);
    	textSetting_4.setText("目的");
    	TextView textSetting_5 = (TextView)findViewById(R.id.button2);
    	textSetting_5.setText("階層");
    	TextView textSetting_6 = (TextView)findViewById(R.id.button3);
    	textSetting_6.setText("能力");
    	TextView textSetting_7 = (TextView)findViewById(R.id.button4);
    	textSetting_7.setText("攻撃");
    	TextView textSetting_8 = (TextView)findViewById(R.id.button5);
    	textSetting_8.setText("必殺");
    	// button11 holds the 魔剣 label and is handled by onClick11, so handler numbers follow
    	// button ids, not screen order.
    	TextView textSetting_9 = (TextView)findViewById(R.id.button11);
    	textSetting_9.setText("魔剣");
    	TextView textSetting_10 = (TextView)findViewById(R.id.button6);
    	textSetting_10.setText("回復");
    	TextView textSetting_11 = (TextView)findViewById(R.id.button7);
    	textSetting_11.setText("逃走");
    	TextView textSetting_12 = (TextView)findViewById(R.id.button8);
    	textSetting_12.setText("進む");
    	TextView textSetting_13 = (TextView)findViewById(R.id.button9);
    	textSetting_13.setText("戻る");
    	TextView textSetting_14 = (TextView)findViewById(R.id.button10);
    	textSetting_14.setText("情報");
    }
    
    /**
     * Each call builds and shows a new modal alert. Its OK button has a null listener, so a tap
     * only dismisses the dialog. Callers pass this activity as the context.
     */
    private void showDialog(HelpActivity helpActivity, String title, String text) {
        AlertDialog.Builder ad = new AlertDialog.Builder(helpActivity);
        ad.setTitle( title );
        ad.setMessage( text );
        ad.setPositiveButton("OK", null);
        ad.show(); // 表示
    }
    
    /**
     * Starts MainActivity without calling finish, so this screen stays on the back stack beneath
     * it.
     */
    public void onClick0(View view) {
    	Intent intent = new Intent();
        intent.setClassName("com.test.example.tower_rpg1",
        		"com.test.example.tower_rpg1.MainActivity" );
        startActivity(intent);
    }

    public void onClick1(View view) {
    	// Each topic text passes a fixed title and body to showDialog and changes no state. Taps
    	// can be repeated freely.
    	showDialog(this,"目的", "悪魔ベリウスの退治です。" + BR + BR + "悪魔ベリウスは塔周辺の人々を脅かす存在です。" + BR + BR + "退治して人々の平和を取り戻しましょう。");
    }
    
    public void onClick2(View view) {
    	showDialog(this,"階層(F/BF)", "現在移動中の階層になります。" + BR + BR + "階層が上がるとモンスターのレベルも上がります。");
    	
    }
    
    public void onClick3(View view) {
    	// The status topic also states the defeat rule: at 0 HP money is lost and the player drops
    	// one floor.
    	showDialog(this,"ステータス", "HP ：体力" + BR + "ATK：攻撃力"  + BR + "DEF：防御力" + BR + BR + "※HPが0になるとお金を奪われ、階層を一つ下げられます。");
    }
    
    public void onClick4(View view) {
    	showDialog(this,"攻撃", "通常の攻撃方法です。" + BR + BR + "こちらの攻撃後にモンスターが反撃してきます。");
    }
    
    public void onClick5(View view) {
    	showDialog(this,"必殺", "捨て身の大ダメージ攻撃です。" + BR + BR + "一撃で倒せないと反撃も大ダメージです。");
    }
    
    /**
     * Unlike the other topics, this text has a single break between the first two sentences and a
     * double break before the cost note.
     */
    public void onClick11(View view) {
    	showDialog(this,"魔剣", "剣に魔力を流し、防御力無視の追加ダメージを上乗せします。"+ BR + "効果は3ターンの間有効。"+ BR + BR + "ただし、使用には魔石が一つ必要です。");
    }
    
    public void onClick6(View view) {
    	showDialog(this,"回復", "HPを全回復します。" + BR + BR +"ただし、回復には回復薬が一つ必要です。");
    }
    
    public void onClick7(View view) {
    	showDialog(this,"逃走", "戦闘から逃げ出します。" + BR + BR +"ただし、逃走には煙玉が一つ必要です。");
    }
    
    public void onClick8(View view) {
    	// States the movement rule of eight moves per floor, as shown to the player.
    	showDialog(this,"進む", "塔の中を移動します。" + BR + BR +"8回の移動で次の階へ移動となります。"+ BR + BR +"また、モンスターとの戦闘やアイテム取得等のイベントも発生します。");
    }
    
    public void onClick9(View view) {
    	showDialog(this,"戻る", "階層を一つ戻ります。" + BR + BR +"モンスターが強く感じる際は一度戻るのも手です。");
    }
    
    public void onClick10(View view) {
    	showDialog(this,"情報", "各種情報を参照します。" + BR + BR +"情報は戦闘中も参照可能です。");
    }
}
