// Stand-in for the appC ad SDK's WebViewActivity, which can't be had here: a plain screen
// that names the list type it was started with and loads nothing.
package jp.co.cayto.appc.sdk.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WebViewActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(getIntent().getStringExtra("type"));
		setContentView(text);
	}
}
