package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.rabbit.gbd.Gbd;

/**
 * Stand-in for the outside dialog helper: plain Android dialogs on the host Activity, the help
 * page and the progress notice.
 */
public class Dialogs {
	public static void show() {
		showDialog("Help", "Swap two neighbouring jewels to line up three or more of one colour.");
	}

	public static void showProgress(int step) {
		showDialog("Progress", "Progress step " + step + " reached.");
	}

	private static void showDialog(String title, String message) {
		final Activity activity = (Activity) Gbd.app;
		activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show());
	}
}
