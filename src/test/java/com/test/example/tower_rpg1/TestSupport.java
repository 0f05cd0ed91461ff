package com.test.example.tower_rpg1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Plays the game as a person would: saved state, taps on buttons, answers to dialogs. */
final class TestSupport {
	private TestSupport() {
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Saves key, value pairs of ints, as the game does. */
	static void save(Object... keysAndValues) {
		SharedPreferences.Editor editor = prefs().edit();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			editor.putInt((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
		}
		editor.commit();
	}

	/** The saved int, or null when nothing was saved under the key. */
	static Integer saved(String key) {
		return (Integer) prefs().getAll().get(key);
	}

	static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The shown button with this label, or null. */
	static Button button(Activity activity, String label) {
		return find(activity.getWindow().getDecorView(), label);
	}

	private static Button find(View view, String label) {
		if (view instanceof Button && view.isShown() && label.equals(((Button) view).getText().toString())) {
			return (Button) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button found = find(group.getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps the layout's button with this label. */
	static void tap(Activity activity, String label) {
		Button button = button(activity, label);
		assertNotNull("no button " + label, button);
		button.performClick();
		idle();
	}

	/** Taps the 次へ button n times. */
	static void next(Activity activity, int times) {
		for (int i = 0; i < times; i++) {
			tap(activity, "次へ");
		}
	}

	/** Taps 次へ once more on a screen that has just left: it is closing and starts nothing. */
	static void tapAfterLeaving(Activity activity) {
		next(activity, 1);
		assertNull("left again", started(activity));
		assertTrue("still open", activity.isFinishing());
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String title() {
		return shadowOf(dialog()).getTitle().toString();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	/** Taps the latest dialog's button with this label (YES, NO, OK). */
	static void answer(String label) {
		AlertDialog dialog = dialog();
		assertNotNull("no dialog", dialog);
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
			Button button = dialog.getButton(which);
			if (button != null && label.equals(button.getText().toString())) {
				button.performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no dialog button " + label + " in " + shadowOf(dialog).getMessage());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The class name of the next screen that the activity started, or null. */
	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
