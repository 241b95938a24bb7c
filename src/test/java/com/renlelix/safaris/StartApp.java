package com.renlelix.safaris;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on its host here (not part of the test suite): the backend stand-in with the sample seed,
 * MainActivity opened as the launcher does, then the screen it opens. Prints the texts shown and writes
 * target/start.png. Run: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTestBase {

	@Test
	public void start() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Activity shown = main;
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent next = shadowOf(main).getNextStartedActivity();
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		shown = Robolectric.buildActivity(type, next).setup().get();
		for (int i = 0; i < 20; i++) {
			waitFor(() -> true);
			Thread.sleep(50);
		}
		View root = shown.getWindow().getDecorView();
		System.out.println("Screen: " + shown.getClass().getSimpleName());
		printTexts(root);
		// the first start opens the drawer; the user closes it to see the screen's pictures
		if (root.findViewById(R.id.drawer_layout) instanceof DrawerLayout) {
			((DrawerLayout) root.findViewById(R.id.drawer_layout)).closeDrawers();
		}
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// frames half a second apart, each at its own time as the window's frames are drawn, so that
		// the drawer's close and the pictures' fade-in finish
		for (int frame = 0; frame < 4; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
			bitmap.eraseColor(0);
			root.draw(new Canvas(bitmap));
		}
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote target/start.png");
	}

	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
