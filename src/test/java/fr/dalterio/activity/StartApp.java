/*
 * Finds the launcher activity of the app's own package and starts it under Robolectric with native
 * graphics. It then lays the window out at 480 by 800, prints the title and the rows of the main
 * list, and saves a drawing of the window to target/start-screen.png. Nothing is asserted: the
 * output is for a person to read and look at.
 */
package fr.dalterio.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, under Robolectric: `mvn -q test -Dtest=StartApp`.
 * Prints the screen's title and rows and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
		// The first match is taken. With no launcher activity, get(0) throws and the run fails.
		String name = found.get(0).activityInfo.name;
		launch.setClassName(RuntimeEnvironment.getApplication(), name);
		// Loads the class named by the package manager by reflection, so the run starts whatever
		// activity the manifest marks as launcher.
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();

		View decor = activity.getWindow().getDecorView();
		// Measures and lays out the decor view by hand at a fixed size so the drawing has real
		// bounds. The looper is idled after that so that posted work runs before the list is read.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		shadowOf(activity.getMainLooper()).idle();

		System.out.println("== " + activity.getTitle());
		ListView list = activity.findViewById(R.id.mainlistview);
		for (int i = 0; i < list.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) list.getItemAtPosition(i);
			System.out.println("  " + row.get("titre") + " : " + row.get("description"));
		}

		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 is ignored. The target directory must already
			// exist, or the stream cannot open.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}
