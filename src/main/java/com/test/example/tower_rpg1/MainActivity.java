/*
 * Title screen of the tower game. On creation it reads progress flags from the default
 * SharedPreferences to choose a layout, a greeting and an image. The start button reads the same
 * flags, first steps certain floor counters back by one, then opens an activity chosen by a fixed
 * priority of flags. Other handlers toggle the CIFT mode flag and update the view at once, reset
 * every saved value after a YES/NO confirmation, or open help or an ad list. The back key is sent
 * to an ad area instead of the default handling.
 */
package com.test.example.tower_rpg1;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.cayto.appc.sdk.android.AppClient;
import jp.co.cayto.appc.sdk.android.WebViewActivity;

public class MainActivity extends Activity {

	/**
	 * Holds this activity itself; only onClick_appc uses it, as the Context for the ad list
	 * intent.
	 */
	Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		//タイトルを表示しない
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any setContentView call, or Android throws when the
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//レイアウトファイル読み込み
		setContentView(R.layout.activity_main);


		//初期設定呼び出し
		SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);

		// KING defaults to 50, the same value a reset writes, so only a stored value of 51 or more
		// switches to the second layout; 50 keeps activity_main.
		int KING = data.getInt("KING", 50);
		if(KING >= 51){
			// This call replaces the first layout, so the lookups below resolve against
			// activity_main2, which then needs textView1 and imageView1 too.
			setContentView(R.layout.activity_main2);
		}

		//デビリンイベント開始チェック
		int KEY = data.getInt("KEY", 0);
		// CIFT is tested before KEY, so once CIFT is 1 the KEY greeting is never shown, whatever
		// the key count.
		int CIFT = data.getInt("CIFT", 0);
		int GREAD = data.getInt("GREAD", 0);
		//鍵出現後
		if(CIFT == 1){
			TextView textSetting04 = (TextView) this.findViewById(R.id.textView1);
			textSetting04.setText("ようこそ!氷魔の塔へ!!");

			//メリファ復活後表記
			if(GREAD == 2){
				// Only a GREAD of exactly 2 overrides the greeting just set; the image change
				// below still runs.
				textSetting04.setText("デビリンに挑戦!");
			}

			//画像の変更
			ImageView imgView1 = (ImageView) this.findViewById(R.id.imageView1);
			imgView1.setImageResource(R.drawable.top_devilin);
		}
		//鍵入手後
		else if(KEY >= 1){
			// Any KEY of 1 or more gives this greeting, and the image stays as the layout defines
			// it.
			TextView textSetting03 = (TextView) this.findViewById(R.id.textView1);
			textSetting03.setText("ようこそ!妖精の塔へ!!");

		}
	}
	//アラートダイアログの表示
	private void showDialog(MainActivity mainActivity, String title, String msg){
		// The OK button has no listener, so tapping it only dismisses the notice.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mainActivity);
		alertDialog.setTitle(title);				//ダイアログタイトル
		alertDialog.setMessage(msg);				//ダイアログメッセージ
		//OKボタンを追加
		alertDialog.setPositiveButton("OK", null);
		alertDialog.show();
	}
	//ボタンをタップした時の処理
	public void onClick(View v){
		// All flags are read once here. The rewinds below write to storage but do not reread these
		// locals, so the routing further down uses the values as first loaded.
		SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
		int KEY = data.getInt("KEY", 0);
		int BOSS = data.getInt("BOSS", 0);
		int OPEN = data.getInt("OPEN", 0);
		int BF_FLG = data.getInt("BF_FLG", 0);
		int F = data.getInt("F", 1);
		int BF = data.getInt("BF", 1);
		int F2 = data.getInt("F2", 1);
		int F3 = data.getInt("F3", 1);

		//イベント用フロア
		int ARMOR = data.getInt("ARMOR",5);
		int ARMOR2 = data.getInt("ARMOR2",5);
		int ARMOR3 = data.getInt("ARMOR3",5);
		//デビリン用フロア
		int CIFT = data.getInt("CIFT",0);
		int DK_KNIGHT = data.getInt("DK_KNIGHT",0);
		int DK_DORAGON = data.getInt("DK_DORAGON",0);

		//20Fボスバトルのバグ修返し
		if(F == 20){
			SharedPreferences.Editor editor = data.edit();
			editor.putInt("F", 19);
			editor.commit();
		}
		//30Fボスバトルのバグ修返し
		else if(BF == 30){
			SharedPreferences.Editor editor = data.edit();
			editor.putInt("BF", 29);
			editor.commit();
		}
		//ここまでクリアした時 20F
		else if(BF == 20){
			// At BF 20 the step back happens only once BOSS is at least 1; otherwise nothing in
			// the chain changes.
			if(BOSS >= 1){
				SharedPreferences.Editor editor = data.edit();
				editor.putInt("BF", 19);
				editor.commit();
			}
		}else if(F == ARMOR){
			SharedPreferences.Editor editor = data.edit();
			editor.putInt("F", F-1);
			editor.commit();
		}else if(BF == ARMOR2){
			SharedPreferences.Editor editor = data.edit();
			editor.putInt("BF", BF-1);
			editor.commit();
		}else if(F2 == ARMOR3){
			SharedPreferences.Editor editor = data.edit();
			editor.putInt("F2", F2-1);
			editor.commit();
		}else if(F3 == DK_DORAGON){
			SharedPreferences.Editor editor = data.edit();
			editor.putInt("F3", F3-1);
			editor.commit();
		}else if(F3 == DK_KNIGHT){
			SharedPreferences.Editor editor = data.edit();
			editor.putInt("F3", F3-1);
			editor.commit();
		}else if(F3 == 50){
			SharedPreferences.Editor editor = data.edit();
			editor.putInt("F3", F3-1);
			editor.commit();
		}
		//ここまでのフロアバグ修返し

		//鍵イベント起動
		if(CIFT == 1){
			//恋人イベント起動
			int EV_CIFT = data.getInt("EV_CIFT",0);
			// Under CIFT=1, an EV_CIFT of 0 or a GREAD of 2 and above both open Open2Activity;
			// only a nonzero EV_CIFT with GREAD below 2 leads to Sub4Activity.
			int GREAD = data.getInt("GREAD", 0);

			//鍵のイベント移動
			if(EV_CIFT == 0){
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Open2Activity");
				startActivity(intent);
			}else if(GREAD >= 2){
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Open2Activity");
				startActivity(intent);
			}else{
				//復活後の恋人会話発生
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub4Activity");
				startActivity(intent);
			}
		//鍵所持チェック
		}else if(KEY == 1){
			Intent intent = new Intent();
			intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.OpenActivity");
			startActivity(intent);
		//妖精王イベント起動
		}else if(KEY == 2){
			// With KEY 2, a TIER_SP of 1 goes to OpenActivity and any other value to Sub3Activity.
			// A KEY of 3 or more matches neither key branch and falls through to the OPEN and
			// BF_FLG checks.
			int TIER_SP = data.getInt("TIER_SP", 0);
			if(TIER_SP == 1){
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.OpenActivity");
				startActivity(intent);
			}else{
				Intent intent = new Intent();
				intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub3Activity");
				startActivity(intent);
			}
		//まだ宝箱を開けてない
		}else if(OPEN == 0){
			Intent intent = new Intent();
			intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.OpenActivity");
			startActivity(intent);
		//クリスタルにお奨めされた時
		}else if(BF_FLG == 1){
			Intent intent = new Intent();
			intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.Sub2Activity");
			startActivity(intent);
		//選ばれてない時
		}else{
			// Reached when CIFT is not 1, KEY is neither 1 nor 2, OPEN is nonzero and BF_FLG is
			// not 1.
			Intent intent = new Intent();
			intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.SubActivity");
			startActivity(intent);
		}
	}

	//ユーザーデータの消去
	public void onClick_delete(View v){
		// Declared final so the anonymous listener can capture it; the preferences are written
		// only when YES is chosen.
		final SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);		//初期設定呼び出し

		//YESNOダイアログの表示
		showYesNoDialog(this, "初期化", "これまでのデータを消去しますか？",
					new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog, int which){
							// One listener serves both buttons, so which tells them apart;
							// dismissing the dialog without pressing a button runs neither branch.
							if( which == AlertDialog.BUTTON_POSITIVE ){
								//初期化処理
								showDialog(MainActivity.this, "初期化", "データを初期化しました");
								//SharedPreferencesヘアクセスするクラスをインスタンス化
								SharedPreferences.Editor editor = data.edit();
								//各フラグを初期値に戻す
								editor.putInt("TIER", 0);			//選択画面のラスト
								editor.putInt("TETU", 0);			//アンナ選択時、鉄のメッセージを一度だけ表示する
								editor.putInt("ANNA", 0);	//プレイヤーに鉄を読ませ、アンナを一度だけ仲間にする
								editor.putInt("DEVI", 0);			//デビル戦のフラグ
								editor.putInt("HERO", 0);			//エルフ共闘のフラグ
								editor.putInt("MAKEN", 0);		//魔法の剣を手に入れ、エルフ会話のフラグ
								editor.putInt("MASOU", 0);		//魔法の鎧を手に入れ、剣会話のフラグ
								editor.putInt("TK_TETU", 0);	//カレンイベント起動時の鉄戦フラグ
								editor.putInt("TK_ANNA", 0);		//カレンイベント起動時のアンナ救出成功後、マオ会話時フラグ
								// DEVI_LOVE and DEVI_SP reset to 10 rather than 0, and KING to 50
								// so that onCreate keeps the first layout.
								editor.putInt("DEVI_LOVE", 10);	//エルフに借りた箱を渡した後の会話フラグ
								editor.putInt("DEVI_SP", 10);			//あまいかおり、会話後
								editor.putInt("GOST", 0);			//決戦時、幽霊会話フラグ
								editor.putInt("OPEN", 0);			//最初の鍵を開けた
								editor.putInt("KEY", 0);				//鍵の所持数
								editor.putInt("ARMOR", 5);		//鉄の鎧のいる場所
								editor.putInt("ARMOR2", 5);		//嵐の剣のいる場所
								editor.putInt("ARMOR3", 5);		//魔法の鎧のいる場所
								editor.putInt("DORAGON", 10);		//TK_ARMOR10F
								editor.putInt("DK_DORAGON", 5);		//デビ鍵ドラゴンのいる場所
								editor.putInt("DK_KNIGHT", 10);		//TK_ARMOR15F
								editor.putInt("KING", 50);		//たっちすると王の間に移動 50で初期化
								editor.putInt("GREAD", 0);		//メリファ復活イベント
								editor.putInt("TIER_SP", 0);		//空白のティア（ティアの最後の行を表示）
								editor.putInt("EV_KING", 0);		//魔剣の間の会話後
								editor.putInt("BF_FLG", 0);		//恋人のおすすめ時
								editor.putInt("CIFT", 0);		//恋人部屋限定フラグ
								editor.putInt("EV_CIFT", 0);		//恋人部屋限定の移動できる部屋
								editor.putInt("BOSS", 0);		//ボスを倒し、お願いごとへ向う

								//プレイヤー・タワー情報
								editor.putInt("F", 1);			//プレイヤーが何Fにいるか
								editor.putInt("BF", 1);			//プレイヤーが何BFにいるか
								editor.putInt("F2", 1);			//プレイヤーが何Fにいるか
								editor.putInt("F3", 1);			//プレイヤーが何Fにいるか
								editor.putInt("FEELD", 1);		//プレイヤーのいるエリア

								//キャラクター１情報
								editor.putInt("LV", 1);
								// The character restarts at level 1 with HP equal to MHP, both 5.
								editor.putInt("HP", 5);
								editor.putInt("MHP",5);
								editor.putInt("ATK",3);
								editor.putInt("DEF",2);
								editor.putInt("EXP",0);
								editor.putInt("MEXP",1);
								editor.putInt("DRAG",3);		//デビリンの鍵

								//プレイヤー所持金
								editor.putInt("GOLD", 10);		//現在の所持金

								editor.putInt("BALL", 1);		//プレイヤーのバトルアイテム所持数 example
								editor.putInt("STONE", 2);		//プレイヤーのクリスタル所持数 example

								//すべての値を保存
								editor.commit();

								//MainActivityに移動
								Intent intent = new Intent();
								// Starting MainActivity again runs onCreate with the reset values,
								// so the default greeting and layout come back.
								intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.MainActivity");
								startActivity(intent);
							}else if( which == AlertDialog.BUTTON_NEGATIVE ){
								showDialog(MainActivity.this, "初期化", "初期化をキャンセルしました");
							}
						}
					});
	}

	//YESNOダイアログ表示
	private void showYesNoDialog(MainActivity mainActivity, String title, String msg,
				DialogInterface.OnClickListener listener){
		// Both buttons share the caller's listener, which gets BUTTON_POSITIVE or BUTTON_NEGATIVE
		// as which.
		AlertDialog.Builder alertDialog2 = new AlertDialog.Builder( mainActivity );

		alertDialog2.setTitle(title);						//ダイアログタイトル
		alertDialog2.setMessage(msg);						//ダイアログメッセージ
		alertDialog2.setPositiveButton("YES", listener);		//YESボタンを追加
		alertDialog2.setNegativeButton("NO", listener);		//NOボタンを追加

		alertDialog2.show();
	}

	//タイトルタップ時
	public void onClick_help(View v){
		//ヘルプ
		Intent intent = new Intent();
		intent.setClassName("com.test.example.tower_rpg1", "com.test.example.tower_rpg1.HelpActivity");
		startActivity(intent);
	}
	/**
	 * finish closes only this activity.
	 */
	public void onClick_end(View v){
		//処理終了
		finish();
	}

	public void onClick_appc(View v){
		//広告一覧を表示
		Intent intent = new Intent(mContext, WebViewActivity.class);
		// The intent starts from mContext, which is this activity, so no new-task flag is needed.
		intent.putExtra("type", "pr_list");
		mContext.startActivity(intent);
	}

	public void onClick_cift(View v){
		SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);		//初期設定呼び出し

		// CIFT toggles between 0 and 1, and text and image change at once to match what onCreate
		// would show next time; any other stored value leaves everything unchanged.
		int CIFT = data.getInt("CIFT",0);
		int GREAD = data.getInt("GREAD", 0);

		//隠し会話用
		TextView textSetting01 = (TextView) this.findViewById(R.id.textView1);
		//画像の変更
		ImageView imgView1 = (ImageView) this.findViewById(R.id.imageView1);

			if(CIFT == 0){
				//鍵山の会話に変更
				textSetting01.setText("ようこそ!氷魔の塔へ!!");
				//メリファ復活後表記
				if(GREAD >= 2){
					// Unlike onCreate, any GREAD of 2 or more gives the challenge greeting here.
					textSetting01.setText("デビリンに挑戦!");
				}
				//画像の変更
				imgView1.setImageResource(R.drawable.top_devilin);
				SharedPreferences.Editor editor = data.edit();
				editor.putInt("CIFT", 1);

				editor.commit();
			}else if(CIFT == 1){
				textSetting01.setText("ようこそ!妖精の塔へ!!");
				// Switching back sets top_guide explicitly, because the image on screen may still
				// be top_devilin.
				imgView1.setImageResource(R.drawable.top_guide);
				SharedPreferences.Editor editor = data.edit();
				editor.putInt("CIFT", 0);

				editor.commit();
			}
	}

	public boolean dispatchKeyEvent(KeyEvent event){
		boolean ret = false;

		// Only a back key press-down is caught here; its release and every other key go to the
		// default dispatch.
		if(event.getAction() == KeyEvent.ACTION_DOWN){	//キーを押したとき
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){

				AppClient ac = AppClient.getInstance(this);	//シングルトンなインスタンスを取得
				ViewGroup suv = (ViewGroup)findViewById(android.R.id.content);	//画面のベースとなる画面に広告を埋め込む
				// The AppClient singleton places its ad area into the activity's content root, and
				// returning true marks the press as handled, so the default handling does not see
				// this down event.
				ac.callBackBtnAdArea(suv);
				ret = true;	//ここで処理を済ますのでtrue

			}else{
				ret = super.dispatchKeyEvent(event);
			}
		}else{
			ret = super.dispatchKeyEvent(event);
		}

		return ret;
	}

}
