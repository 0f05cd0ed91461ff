/*
 * Runs the shop screen of the tower game, using the default SharedPreferences as the shared store
 * for the floor, level, gold, flags and item counts. onCreate reads that state and fills the
 * header labels. Each item button sets a price from LV and shows a YES/NO dialog if the player has
 * enough gold. On YES, the handler rereads the gold and item count, writes them back with commit,
 * and refreshes the gold label. The end button uses the same CIFT and BF_FLG priority as onCreate
 * to choose which activity to start.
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

/**
 * Holds no fields; every handler reads state again from preferences, so values written by other
 * screens are picked up on each click.
 */
public class ShopActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//タイトルなしにする
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shop);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		int CIFT = sp.getInt("CIFT", 0);
		int BF_FLG = sp.getInt("BF_FLG", 0);
		// CIFT is checked before BF_FLG, so when both are 1 the header shows the F3 floor with the
		// shop3 image. BF_FLG only matters when CIFT is not 1.
		if(CIFT == 1){
			ImageView image1 = (ImageView)findViewById(R.id.imageView1);
			image1.setImageResource(R.drawable.shop3);
			image1.setBackgroundResource(R.drawable.tower5);
			TextView setF = (TextView)findViewById(R.id.textView1);
			int F3 = sp.getInt("F3", 1);
			setF.setText("塔:" + F3 + "F");
		}else if(BF_FLG == 1){
			ImageView image1 = (ImageView)findViewById(R.id.imageView1);
			image1.setBackgroundResource(R.drawable.tower_b1);
			TextView setBF = (TextView)findViewById(R.id.textView1);
			int BF = sp.getInt("BF", 1);
			// Basement floors get a "B" prefix, so a stored BF of 2 shows as 塔:B2F.
			setBF.setText("塔:B" + BF + "F");
		}else{
			int F = sp.getInt("F", 1);
			TextView setF = (TextView)findViewById(R.id.textView1);
			setF.setText("塔:" + F + "F");
		}
		TextView setLv = (TextView)findViewById(R.id.textView2);
		int LV = sp.getInt("LV", 1);
		setLv.setText("LV:" + LV);
		TextView setG = (TextView)findViewById(R.id.textView3);
		// A player with no saved GOLD starts with 10, which can pay for 回復薬 and 煙球 at LV 1 but not
		// for 魔石 (16).
		int Gold = sp.getInt("GOLD", 10);
		setG.setText("G:" + Gold);
		TextView mes = (TextView)findViewById(R.id.textView4);
		mes.setText("まいど、旅の商人ケビンです！");
	}

	// "戻る"キーのイベントを処理
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int nKeyCode = 0;
		if ((event.getAction()) == KeyEvent.ACTION_DOWN){
			nKeyCode = event.getKeyCode();
			// Consumes only the key-down of the back key, so this screen is left only through
			// onClick_end. Other keys and key-up events go to the default handling.
			if (nKeyCode == KeyEvent.KEYCODE_BACK) {
				
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	//アラートダイアログを表示する
	private void showDialog(ShopActivity shopActivity, String title, String message) {
		AlertDialog.Builder ad = new AlertDialog.Builder(shopActivity);
		ad.setTitle(title);
		ad.setMessage(message);
		// With a null listener the OK button only dismisses the dialog.
		ad.setPositiveButton("OK", null);
		ad.show();
	}
	
	public void onClick_drag(View view){
		//回復薬
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		int LV = sp.getInt("LV", 1);
		int Gold = sp.getInt("GOLD", 10);
		// The price grows with level. At LV 3 it is 3 × 8 = 24G.
		final int DRAG_GOLD = LV * 8;
		TextView mes = (TextView) findViewById(R.id.textView4);
		mes.setText("使うとHPが全回復するよ。");
		// Equal gold is enough. With 24G and a price of 24, the purchase is offered and the gold
		// becomes 0.
		if(Gold >= DRAG_GOLD){
		//GOLDがDRAG_GOLDより大きいか等しい場合だけYES&NOダイアログを出す、でYESのとき
		//引数はcontext,title,message,OnClickListener
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which は、押されたボタンを示す
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					//OKダイアログボックスを出す
					showDialog(ShopActivity.this, "回復薬："+DRAG_GOLD+"G", "回復薬を購入した");
					//DRAG,GOLDを読み込む
					int DRAG = sp.getInt("DRAG", 3);
					// Gold is read again at the moment YES is pressed rather than reused from the
					// outer variable, and the price stays the one fixed when the button was
					// clicked.
					int Gold = sp.getInt("GOLD", 10);
					//DRAGを+1、GOLDをDRAG_GOLD分減らし、DRAG,GOLDを書き込む
					DRAG+=1;
					Gold-=DRAG_GOLD;
					SharedPreferences.Editor editor1 = sp.edit();
					editor1.putInt("DRAG", DRAG);
					editor1.putInt("GOLD", Gold);
					// commit writes synchronously, so the new values are stored before the label
					// below is refreshed.
					editor1.commit();
					//再度メッセージ
					TextView mes = (TextView) findViewById(R.id.textView4);
					mes.setText("まいどあり！");
					//G再表示
					TextView setG = (TextView)findViewById(R.id.textView3);
					setG.setText("G:" + Gold);
					break;
				}
			}
		};
		//YesNoDialog(this,タイトル,メッセージ,OnClickListener)
		showYesNoDialog(this,"回復薬："+DRAG_GOLD+"G", "回復薬を1個購入しますか？",listener);
		}else{
			//GOLDがDRAG_GOLDより小さいのでショートメッセージ,メッセージ+DRAG_GOLD
			Toast.makeText(
					this,
					DRAG_GOLD+"G"+"を持っていない", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	public void onClick_ball(View view){
		//煙球
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		int LV = sp.getInt("LV", 1);
		int Gold = sp.getInt("GOLD", 10);
		// Half the 回復薬 rate. At LV 5 it costs 5 × 4 = 20G.
		final int BALL_GOLD = LV * 4;
		TextView mes = (TextView) findViewById(R.id.textView4);
		mes.setText("使うと戦闘から逃げれるよ。");
		if(Gold >= BALL_GOLD){
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// which は、押されたボタンを示す
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					//OKダイアログボックスを出す
					showDialog(ShopActivity.this, "煙球："+BALL_GOLD+"G", "煙球を購入した");
					//BALL,GOLDを読み込む
					int BALL = sp.getInt("BALL", 1);
					int Gold = sp.getInt("GOLD", 10);
					//BALLを+1、GOLDをBALL_GOLD分減らし、BALL,GOLDを書き込む
					BALL+=1;
					Gold-=BALL_GOLD;
					SharedPreferences.Editor editor2 = sp.edit();
					editor2.putInt("BALL", BALL);
					editor2.putInt("GOLD", Gold);
					editor2.commit();
					TextView mes = (TextView) findViewById(R.id.textView4);
					mes.setText("まいどあり！");
					//G再表示
					TextView setG = (TextView)findViewById(R.id.textView3);
					setG.setText("G:" + Gold);
					break;
				}
			}
		};
		showYesNoDialog(ShopActivity.this,"煙球："+BALL_GOLD+"G", "煙球を1個購入しますか？",listener);
		}else{
			//GOLDがBALL_GOLDより小さいのでショートメッセージ,メッセージ+BALL_GOLD
			Toast.makeText(
					this,
					BALL_GOLD+"G"+"を持っていない", Toast.LENGTH_SHORT)
					.show();
		}
			
	}
	
	public void onClick_stone(View view){
		//魔石
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		int LV = sp.getInt("LV", 1);
		int Gold = sp.getInt("GOLD", 10);
		// The most expensive item. At LV 2 it costs 32G, and even at LV 1 its 16G exceeds the
		// default 10G.
		final int LV_GOLD = LV * 16;
		TextView mes = (TextView) findViewById(R.id.textView4);
		mes.setText("魔剣の発動に必要だよ。");
		//Goldが足りるか
		if(Gold >= LV_GOLD){
		//足りるのでダイアログ
			DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						//STONE,GOLDを読み込む
						int STONE = sp.getInt("STONE", 2);
						int Gold = sp.getInt("GOLD", 10);
						//OKダイアログボックスを出す
						showDialog(ShopActivity.this, "魔石："+LV_GOLD+"G", "魔石を購入した");
						//STONEを+1、GOLDをLV_GOLD分減らす
						Gold-=LV_GOLD;
						SharedPreferences.Editor editor3 = sp.edit();
						// The count is incremented inside the putInt call rather than in a
						// separate step.
						editor3.putInt("STONE", STONE+1);
						editor3.putInt("GOLD", Gold);
						editor3.commit();
						TextView mes = (TextView) findViewById(R.id.textView4);
						mes.setText("まいどあり！");
						//G再表示
						TextView setG = (TextView)findViewById(R.id.textView3);
						setG.setText("G:" + Gold);
						break;
					}
				}
			};
			showYesNoDialog(ShopActivity.this,"魔石："+LV_GOLD+"G", "魔石を1個購入しますか？",listener1);
			}else{
				//GOLDがLV_GOLDより小さいのでショートメッセージ,メッセージ+LV_GOLDG
				Toast.makeText(
						this,
						LV_GOLD+"G"+"を持っていない", Toast.LENGTH_SHORT)
						.show();
			}
	}
	
	public void onClick_end(View view){
		//終了
		//記念品を持っているなら移動先を変える
		//メッセージの表示
		TextView mes = (TextView)findViewById(R.id.textView4);
		mes.setText("もういいのかい？");
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		
		// Read once when the button is clicked and captured as final by the listeners. A flag
		// changed after this click does not alter the chosen destination.
		final int BF_FLG = sp.getInt("BF_FLG", 0);
		final int CIFT = sp.getInt("CIFT", 0);
		if(CIFT == 1){
			//移動先サブ4Activity
			DialogInterface.OnClickListener listener2 = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// which は、押されたボタンを示す
					switch (which) {
					//OK
					case DialogInterface.BUTTON_POSITIVE:
						//移動先サブ4Activityへ
						Intent intent = new Intent();
						// An explicit package and class name. This activity is not finished, so it
						// stays below the started one in the task.
						intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.Sub4Activity");
						startActivity(intent);
						break;
					
					}
				}
			};
			showYesNoDialog(ShopActivity.this,"終了", "購入を終えますか？",listener2);
		}else if(BF_FLG == 1){
			//移動先サブ2Activity
			DialogInterface.OnClickListener listener4 = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// which は、押されたボタンを示す
					switch (which) {
					//OK
					case DialogInterface.BUTTON_POSITIVE:
						//移動先サブ2Activity
						Intent intent = new Intent();
						// Destination when BF_FLG is 1 and CIFT is not.
						intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.Sub2Activity");
						startActivity(intent);
						break;
					
					}
				}
			};
			showYesNoDialog(ShopActivity.this,"終了", "購入を終えますか？",listener4);
		}else{
			//通常の処理
			DialogInterface.OnClickListener listener3 = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// which は、押されたボタンを示す
					switch (which) {
					//OK
					case DialogInterface.BUTTON_POSITIVE:
						//移動先サブActivityへ
						Intent intent = new Intent();
						// Destination when neither CIFT nor BF_FLG is 1.
						intent.setClassName("com.test.example.tower_rpg1",
						"com.test.example.tower_rpg1.SubActivity");
						startActivity(intent);
						break;
					
					}
				}
			};
			showYesNoDialog(ShopActivity.this,"終了", "購入を終えますか？",listener3);
		}
	}
	
	//yesNoDialog
	private void showYesNoDialog(ShopActivity shopActivity, String title, String message,DialogInterface.OnClickListener listener) {
		// Both buttons share one listener. Every caller acts only on BUTTON_POSITIVE, so NO just
		// closes the dialog without changing anything.
		AlertDialog.Builder ad = new AlertDialog.Builder(shopActivity);
		ad.setTitle(title);
		ad.setMessage(message);
		ad.setPositiveButton("YES", listener);
		ad.setNegativeButton("NO", listener);
		ad.show();
	}
}
