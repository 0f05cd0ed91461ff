// Stand-in for the appC ad SDK's AppClient, which can't be had here: it shows a plain
// placeholder ad area and fetches no ads.
package jp.co.cayto.appc.sdk.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AppClient {
	private static final AppClient INSTANCE = new AppClient();

	public static AppClient getInstance(Context context) {
		return INSTANCE;
	}

	/** Puts the placeholder ad area into the given view group. */
	public void callBackBtnAdArea(ViewGroup parent) {
		TextView area = new TextView(parent.getContext());
		area.setText("広告");
		area.setGravity(Gravity.CENTER);
		area.setTextColor(Color.WHITE);
		area.setBackgroundColor(Color.DKGRAY);
		parent.addView(area, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
	}
}
