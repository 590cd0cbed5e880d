package fr.dalterio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part in the tests: starting screens as the system would, running the main looper
 * while the app's threads work, and the empty shadows that let a TabActivity start its tabs.
 */
public final class Screens {

	private Screens() {
	}

	public static <T extends Activity> T start(Class<T> clazz, int game) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), clazz);
		intent.putExtra("GAME_NUMBER", Integer.valueOf(game));
		return Robolectric.buildActivity(clazz, intent).setup().get();
	}

	/** Runs the main looper until done holds, for 30 seconds at most. */
	public static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Taps a row of the list, then starts the screen that the app asked for, as the system would. */
	public static <T extends Activity> T tapRow(Activity from, ListView list, int row, Class<T> expected) {
		assertTrue(shadowOf(list).performItemClick(row));
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
		assertEquals(expected.getName(), next[0].intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next[0].intent).setup().get();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	public static Map<String, String> row(ListView list, int position) {
		return (Map<String, String>) list.getItemAtPosition(position);
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroupShadow extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivityShadow extends RealActivityGroupShadow {
	}

	@Implements(TabHost.class)
	public static class RealTabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpecShadow {
	}

	@Implements(className = "com.android.sdksandbox.flags.Flags", isInAndroidSdk = false)
	public static class SandboxFlagsShadow {
		@Implementation
		protected static boolean sandboxActivitySdkBasedContext() {
			return false;
		}
	}
}
