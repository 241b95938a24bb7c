package com.renlelix.safaris;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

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
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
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
