package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

/**
 * Stand-in for the Crashlytics crash reporting kit, which is not served here. Nothing is sent
 * anywhere: what the app hands over is recorded to android.util.Log under the tag "Crashlytics".
 */
public class Crashlytics {
	private static final String TAG = "Crashlytics";

	private final CrashlyticsCore core;

	Crashlytics(CrashlyticsCore core) {
		this.core = core;
	}

	/** Records a breadcrumb message. */
	public static void log(String msg) {
		Log.i(TAG, "log: " + msg);
	}

	/** Records a caught exception with its stack trace. */
	public static void logException(Throwable throwable) {
		Log.e(TAG, "logException", throwable);
	}

	/** Records a key/value pair that the real kit would attach to crash reports. */
	public static void setString(String key, String value) {
		Log.i(TAG, "setString: " + key + "=" + value);
	}

	@Override
	public String toString() {
		return "Crashlytics[" + core + "]";
	}

	/** Builds the kit around its core. */
	public static class Builder {
		private CrashlyticsCore core;

		public Builder core(CrashlyticsCore core) {
			this.core = core;
			return this;
		}

		public Crashlytics build() {
			return new Crashlytics(core);
		}
	}
}
