/*
 * onTouch runs on the UI thread and appends events under this object's lock, and the GL thread
 * copies them with getTouchEvents, then empties the queue with clearTouchEvents.
 */
package framework;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches, on the UI thread, for the screen to take on the GL thread.
 */
public class Input implements View.OnTouchListener {

	public static class TouchEvent {
		/**
		 * 0 down, 1 up, 2 dragged.
		 */
		public int type;
		/**
		 * In view pixels, y downwards.
		 */
		public int x, y;
	}

	final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();

	public Input(View view) {
		view.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		TouchEvent touchEvent = new TouchEvent();
		// Only the first pointer's position is recorded, and other actions, such as a second
		// finger going down, are consumed without an event.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchEvent.type = 0;
			break;
		case MotionEvent.ACTION_UP:
		// A cancel counts as a release, so a press never stays open.
		case MotionEvent.ACTION_CANCEL:
			touchEvent.type = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			touchEvent.type = 2;
			break;
		default:
			// Returning true keeps the view sending the rest of the gesture.
			return true;
		}
		touchEvent.x = (int) event.getX();
		touchEvent.y = (int) event.getY();
		synchronized (this) {
			touchEvents.add(touchEvent);
		}
		return true;
	}

	/**
	 * A copy, so the events stay while clearTouchEvents empties the queue.
	 */
	public synchronized List<TouchEvent> getTouchEvents() {
		return new ArrayList<TouchEvent>(touchEvents);
	}

	public synchronized void clearTouchEvents() {
		touchEvents.clear();
	}
}
