package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import com.zaldalio.draw.DrawActivity;
import com.zaldalio.draw.Labels;
import gl.Screen;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Stand-in for the device: it starts DrawActivity under Robolectric (the host), plays the GL
 * thread with StandInGL (surface created, changed, then frames at about 60 a second) and the
 * finger (MotionEvents dispatched to the view), from the script that -Dscript names, a line each:
 * frames N, tap X Y, drag X1 Y1 X2 Y2, type TEXT (answers the open text dialog), show (prints the
 * screen that is up and the rows of Labels), with X and Y in view pixels.
 * Run: mvn -q test -Dtest=Device -Dscript=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
	public DrawActivity activity;
	public View view;
	final GL10 gl = StandInGL.create();

	@Test
	public void run() throws Exception {
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			String[] words = line.trim().split("\\s+", 2);
			String rest = words.length > 1 ? words[1] : "";
			if (words[0].equals("type")) {
				type(rest);
			} else if (words[0].equals("show")) {
				show();
			} else if (words[0].equals("frames")) {
				frames(Integer.parseInt(rest));
			} else if (words[0].equals("tap")) {
				float[] at = parse(rest);
				tap(at[0], at[1]);
			} else if (words[0].equals("drag")) {
				float[] at = parse(rest);
				drag(at[0], at[1], at[2], at[3]);
			} else if (!words[0].isEmpty() && !words[0].startsWith("#")) {
				throw new IllegalArgumentException("Unknown script line: " + line);
			}
		}
	}

	public void start() {
		activity = Robolectric.buildActivity(DrawActivity.class).setup().get();
		view = activity.findViewById(android.R.id.content);
		view = ((android.view.ViewGroup) view).getChildAt(0);
		surface();
	}

	/**
	 * A GL surface: the first starts the app, a later one is the context made again, as after a
	 * pause.
	 */
	public void surface() {
		// The EGLConfig passed is null, where a real GLSurfaceView passes the chosen config, and
		// the renderer runs on the test thread instead of a separate GL thread.
		activity.onSurfaceCreated(gl, null);
		activity.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
	}

	public void frames(int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			long start = System.nanoTime();
			activity.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
			long left = 16_666_667 - (System.nanoTime() - start);
			if (left > 0) {
				Thread.sleep(left / 1_000_000, (int) (left % 1_000_000));
			}
		}
	}

	public void tap(float x, float y) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int step = 1; step <= 10; step++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 10, y1 + (y2 - y1) * step / 10);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Every event takes the current time as its down time, where a real gesture keeps the time
		// of its ACTION_DOWN for its moves and lift.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	public void type(String text) throws InterruptedException {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = (EditText) shadowOf(dialog).getView();
		edit.setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		frames(1);
	}

	public Screen screen() {
		return activity.getCurrentScreen();
	}

	public void show() {
		System.out.println("screen: " + screen().getClass().getSimpleName());
		System.out.println("  title: " + Labels.titleText);
		print("sheet1", Labels.sheet1Texts);
		print("sheet2", Labels.sheet2Texts);
		print("sheet3", Labels.sheet3Texts);
		print("sheet4", Labels.sheet4Texts);
	}

	static void print(String name, String[] rows) {
		StringBuilder line = new StringBuilder("  " + name + ":");
		for (int i = 0; i < rows.length; i++) {
			if (!rows[i].isEmpty()) {
				line.append(" ").append(i).append("=").append(rows[i]).append(";");
			}
		}
		System.out.println(line);
	}

	static float[] parse(String rest) {
		String[] parts = rest.split("\\s+");
		float[] numbers = new float[parts.length];
		for (int i = 0; i < parts.length; i++) {
			numbers[i] = Float.parseFloat(parts[i]);
		}
		return numbers;
	}
}
