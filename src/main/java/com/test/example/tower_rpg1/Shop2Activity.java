/*
 * A shop screen that reads the player's floor, level and gold from the default SharedPreferences
 * and shows them in the header text views. The three purchase handlers price an item by level,
 * check the gold, and ask for confirmation with showYesNoDialog. On YES, each handler adds one to
 * that item's stored count, subtracts the price from the stored gold and refreshes the gold text.
 * The end handler asks the same way and then opens Sub3Activity. These screens share state only
 * through the preference keys F2, LV, GOLD, DRAG, BALL and STONE.
 */
package com.test.example.tower_rpg1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Shop2Activity extends Activity {

/**
 * Platform line separator used to break the greeting onto two lines.
 */
private static final String BR = System.getProperty("line.separator");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The title bar must be removed before setContentView, or requestWindowFeature throws once
		// content has been set.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop);
	
		//画像表示
		ImageView imgView1 = (ImageView)findViewById(R.id.imageView1);
		imgView1.setImageResource(R.drawable.shop2);
		imgView1.setBackgroundResource(R.drawable.tower4);
		
		
		//現在のデータの取得
		SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(this);
		int F2 = sharedPreferences.getInt("F2",1);
        TextView textSetting = (TextView)findViewById(R.id.textView1);
        textSetting.setText("塔:"+F2+"F");	
        
        TextView textSetting2 = (TextView)findViewById(R.id.textView2);
        int  LV = sharedPreferences.getInt("LV",1);
        textSetting2.setText("LV:"+LV);	
        
        TextView textSetting3 = (TextView)findViewById(R.id.textView3);
        int  GOLD = sharedPreferences.getInt("GOLD",10);
        textSetting3.setText("G:"+GOLD);	
        
        TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        textSetting4.setText("いらっしゃ～い。"+BR+"旅の商人ローラだよ♪");
        
	}
	
	@Override
	//戻るを無効化
	public boolean dispatchKeyEvent(KeyEvent event) {
	        // Only the key-down of the back key is consumed, so the screen can only be left
	        // through onClick_end's dialog; every other key event goes to the normal dispatch.
	        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK)
	                return true;
	        return super.dispatchKeyEvent(event);                        
	}
	
    //メッセージウィンドウ
    private void showDialog(final Shop2Activity shop2Activity,String title,String text) {
        AlertDialog.Builder ad = new AlertDialog.Builder(shop2Activity);
        ad.setTitle(title); 											//ダイアログTITLE
        ad.setMessage(text); 	 									//ダイアログ本文
        ad.setPositiveButton("OK", null);
        ad.show();
    }

	/**
	 * Shows the medicine price, and stores the purchase only after the player confirms.
	 */
	public void onClick_drag(View view) {	//傷薬の購入
    	SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(this);
		int  LV = sharedPreferences.getInt("LV",1);
        int  GOLD = sharedPreferences.getInt("GOLD",10);
        // The price scales with level: LV 1 costs 8G, so a fresh save with 10G can afford it, and
        // LV 5 costs 40G.
        final int DRAG_GOLD = LV*8;
        
        TextView textSetting = (TextView)findViewById(R.id.textView4);
        textSetting.setText("すっごく癒されちゃうよ～。");
        
        // The gold check happens here, before the dialog opens; the callback does not check again.
        if(GOLD >= DRAG_GOLD){
            showYesNoDialog(this,"傷薬："+DRAG_GOLD+"G","傷薬を1個購入しますか？",
                    
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which) {
                            switch (which) {
                            // NO uses the same listener with BUTTON_NEGATIVE, which matches no
                            // case, so declining changes nothing.
                            case DialogInterface.BUTTON_POSITIVE:	//YES
                    	        // show() does not block, so the dialog appears while the code
                    	        // below goes on to update the stored counts.
                    	        showDialog(Shop2Activity.this,"傷薬："+DRAG_GOLD+"G","傷薬を購入した");
                    	        
                    			// Counts are read again inside the callback, so the stored gold at
                    			// confirmation time is used rather than the value checked earlier;
                    			// a missing DRAG key counts as 3.
                    			int  DRAG = sharedPreferences.getInt("DRAG",3);
                    			int  GOLD = sharedPreferences.getInt("GOLD",10);

                    			DRAG = DRAG + 1;						//傷薬を買う
                    			GOLD = GOLD - DRAG_GOLD;				//ゴールドを減らす
                                
                    			SharedPreferences.Editor editor =  sharedPreferences.edit();
                    	        editor.putInt("DRAG",DRAG);
                    	        editor.putInt("GOLD",GOLD);
                    	        // commit writes synchronously, so the new values are stored before
                    	        // the text is updated.
                    	        editor.commit();
                    	        //表示テキスト
                                TextView textSetting = (TextView)findViewById(R.id.textView4);
                                textSetting.setText("ありがとね～♪");
                                
                                TextView textSetting3 = (TextView)findViewById(R.id.textView3);
                                // Only the gold label is refreshed; item counts are not shown on
                                // this screen.
                                textSetting3.setText("G:"+GOLD);	//ゴールド表示更新
                                break;
                            }
                        }
                    });
        }
        else{
    		Toast.makeText(this, ""+DRAG_GOLD+"Gを持っていない", 
					Toast.LENGTH_SHORT).show();
        }

    }
	
	/**
	 * The smoke ball purchase follows the same flow as the medicine, at half its price.
	 */
	public void onClick_ball(View view) {
    	SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(this);
		int  LV = sharedPreferences.getInt("LV",1);
        int  GOLD = sharedPreferences.getInt("GOLD",10);
        // LV 1 costs 4G and LV 3 costs 12G.
        final int BALL_GOLD = LV*4;
        
        TextView textSetting = (TextView)findViewById(R.id.textView4);
        textSetting.setText("もくもくって煙が出るよ～。");
        
        if(GOLD >= BALL_GOLD){
            showYesNoDialog(this,"煙球："+BALL_GOLD+"G","煙球を1個購入しますか？",
                    
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which) {
                            switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:	//YES
                    	        showDialog(Shop2Activity.this,"煙球："+BALL_GOLD+"G","煙球を購入した");
                    	        
                    			// A missing BALL key counts as 1, so the first purchase stores 2.
                    			int  BALL = sharedPreferences.getInt("BALL",1);
                    			int  GOLD = sharedPreferences.getInt("GOLD",10);

                    			BALL = BALL + 1;						//煙球を買う
                    			GOLD = GOLD - BALL_GOLD;				//ゴールドを減らす
                                
                    			SharedPreferences.Editor editor =  sharedPreferences.edit();
                    	        editor.putInt("BALL",BALL);
                    	        editor.putInt("GOLD",GOLD);
                    	        editor.commit();
                    	        //表示テキスト
                                TextView textSetting = (TextView)findViewById(R.id.textView4);
                                textSetting.setText("ありがとね～♪");
                                
                                TextView textSetting3 = (TextView)findViewById(R.id.textView3);
                                textSetting3.setText("G:"+GOLD);	//ゴールド表示更新
                                break;
                            }
                        }
                    });
        }
        else{
    		Toast.makeText(this, ""+BALL_GOLD+"Gを持っていない", 
					Toast.LENGTH_SHORT).show();
        }
    }
	
	public void onClick_stone(View view) {
    	SharedPreferences sharedPreferences =PreferenceManager.getDefaultSharedPreferences(this);
		int  LV = sharedPreferences.getInt("LV",1);
        int  GOLD = sharedPreferences.getInt("GOLD",10);
        // The most expensive item: LV 1 already costs 16G, above the default 10 gold, so a fresh
        // save is refused with the toast.
        final int STONE_GOLD = LV*16;
        
        TextView textSetting = (TextView)findViewById(R.id.textView4);
        textSetting.setText("ばちっとはじけるよ～。");
        
        if(GOLD >= STONE_GOLD){
            showYesNoDialog(this,"魔石："+STONE_GOLD+"G","魔石を1個購入しますか？",
                    
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int which) {
                            switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:	//YES
                    			// When the key is missing, the stone count defaults to 2, while
                    			// medicine defaults to 3 and smoke balls to 1. A first purchase
                    			// therefore stores 3 here, 4 for medicine and 2 for smoke balls.
                    			int  STONE = sharedPreferences.getInt("STONE",2);
                    			int  GOLD = sharedPreferences.getInt("GOLD",10);
                    	        showDialog(Shop2Activity.this,"魔石："+STONE_GOLD+"G","魔石を購入した");
                    	        
                    			GOLD = GOLD - STONE_GOLD;				//ゴールドを減らす
                                
                    			SharedPreferences.Editor editor =  sharedPreferences.edit();
                    	        // The count is incremented inline while writing, not in a separate
                    	        // step as the other two handlers do.
                    	        editor.putInt("STONE",STONE+1);
                    	        editor.putInt("GOLD",GOLD);
                    	        editor.commit();
                    	        //表示テキスト
                                TextView textSetting = (TextView)findViewById(R.id.textView4);
                                textSetting.setText("ありがとね～♪");
                                
                                TextView textSetting3 = (TextView)findViewById(R.id.textView3);
                                textSetting3.setText("G:"+GOLD);	//ゴールド表示更新
                                break;
                            }
                        }
                    });
        }
        else{
    		// The toast shows only the price that could not be paid, not the gold held.
    		Toast.makeText(this, ""+STONE_GOLD+"Gを持っていない", 
					Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Asks before leaving; NO, like the purchase dialogs, falls through the switch and stays in
     * the shop.
     */
    public void onClick_end(View view) {
        TextView textSetting4 = (TextView)findViewById(R.id.textView4);
        textSetting4.setText("もう帰っちゃうの？");
    	showYesNoDialog(this,"終了","購入を終えますか？",
                
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:	//YES
                        	Intent intent = new Intent();
                			// An explicit component by package and class name; this activity is
                			// not finished, so it stays on the back stack under Sub3Activity.
                			intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
                			startActivity(intent);
                            break;
                        }
                    }
                });
    }
    
    //確認ウィンドウ
    private void showYesNoDialog(final Shop2Activity shop2Activity,String title,String text,DialogInterface.OnClickListener listener) {
        AlertDialog.Builder ad = new AlertDialog.Builder(shop2Activity);
        ad.setTitle(title);			//ダイアログTITLE
        ad.setMessage(text);		//ダイアログ本文
        ad.setPositiveButton("YES",listener);//ボタン作成
        ad.setNegativeButton("NO", listener);//ボタン作成
        ad.show();
    }
}
