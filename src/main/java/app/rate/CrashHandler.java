/*
 * Records in a private preferences store that the app has crashed, then passes the uncaught
 * exception on to the handler that was in place before this one.
 */
package app.rate;

import android.content.Context;
import android.content.SharedPreferences;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	SharedPreferences	prefs;
	private final Thread.UncaughtExceptionHandler previousHandler;

	public CrashHandler(Thread.UncaughtExceptionHandler previousHandler, Context context) {
		prefs = context.getSharedPreferences("apprate_prefs", Context.MODE_PRIVATE);
		this.previousHandler = previousHandler;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable exception) {
		// commit() writes synchronously, so the flag is stored before the previous handler runs
		// and possibly ends the process.
		prefs.edit().putBoolean("pref_app_has_crashed", true).commit();
		previousHandler.uncaughtException(thread, exception);
	}
}
