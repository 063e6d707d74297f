package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the Fabric SDK entry point, which is not served here. Starting kits records the
 * context and the kits it is given to android.util.Log under the tag "Fabric"; nothing is sent.
 */
public class Fabric {

	/** Records the kits the app starts with the given context. */
	public static void with(Context context, Object... kits) {
		Log.i("Fabric", "with: " + context.getPackageName() + " " + Arrays.toString(kits));
	}
}
