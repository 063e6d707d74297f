package app.rater.prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import app.locale.StringResources;
import app.rate.CrashHandler;

import com.dormevo.finance.library.locale.AppHelper;

/**
 * Asks the user to rate the app on the store once it has been used long enough: minLaunches
 * launches and minDays days since the first launch, counted in the prefs "apprate_prefs". Installs
 * CrashHandler, and after a crash it records there the prompt stays quiet.
 */
public class AppRater {
	private final Activity activity;
	private final SharedPreferences prefs;
	private long minDays;
	private long minLaunches;
	private boolean debug;

	public AppRater(Activity activity) {
		this.activity = activity;
		prefs = activity.getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
	}

	public void setMinDays(long minDays) {
		this.minDays = minDays;
	}

	public void setMinLaunches(long minLaunches) {
		this.minLaunches = minLaunches;
	}

	/** In debug the prompt shows at every launch, whatever the counts. */
	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * Counts this launch and shows the rate dialog when both thresholds are met, unless the user
	 * rated, chose never, or the app has crashed.
	 */
	public void showIfNeeded() {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		if (!(handler instanceof CrashHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(handler, activity));
		}
		if (prefs.getBoolean("pref_app_has_crashed", false) || prefs.getBoolean("dont_show_again", false)) {
			return;
		}
		long launches = prefs.getLong("launch_count", 0) + 1;
		long firstLaunch = prefs.getLong("date_first_launch", System.currentTimeMillis());
		prefs.edit().putLong("launch_count", launches).putLong("date_first_launch", firstLaunch).apply();
		if (debug || (launches >= minLaunches
				&& System.currentTimeMillis() - firstLaunch >= minDays * DateUtils.DAY_IN_MILLIS)) {
			showDialog();
		}
	}

	private void showDialog() {
		new AlertDialog.Builder(activity)
				.setTitle(StringResources.appRateTitle)
				.setMessage(StringResources.appRateMessage)
				.setPositiveButton(StringResources.appRatePositive, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dont_show_again", true).apply();
						new AppHelper(activity).rateApp();
					}
				})
				.setNeutralButton(StringResources.appRateNeutral, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Later: counting starts over from this launch.
						prefs.edit().putLong("launch_count", 0).putLong("date_first_launch", System.currentTimeMillis()).apply();
					}
				})
				.setNegativeButton(StringResources.appRateNegative, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean("dont_show_again", true).apply();
					}
				})
				.show();
	}
}
