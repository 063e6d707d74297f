package com.crashlytics.android.core;

/**
 * Stand-in for the Crashlytics core, which is not served here. It only keeps the disabled flag the
 * app sets, so that the kit's record in the log shows it.
 */
public class CrashlyticsCore {
	private final boolean disabled;

	CrashlyticsCore(boolean disabled) {
		this.disabled = disabled;
	}

	@Override
	public String toString() {
		return "CrashlyticsCore[disabled=" + disabled + "]";
	}

	/** Builds the core with its disabled flag. */
	public static class Builder {
		private boolean disabled;

		public Builder disabled(boolean isDisabled) {
			this.disabled = isDisabled;
			return this;
		}

		public CrashlyticsCore build() {
			return new CrashlyticsCore(disabled);
		}
	}
}
