/*
 * GameContext calls onShow when a screen goes up, onHide then dispose when it is replaced, and
 * update then render each frame; the constructor's cast requires the manager to be a GameContext.
 */
package gl;

import framework.GameContext;
import framework.ScreenManager;

public abstract class Screen {
	protected final ScreenManager manager;
	protected final GameContext context;
	protected final GlHost glHost;

	public Screen(ScreenManager manager) {
		this.manager = manager;
		this.context = (GameContext) manager;
		this.glHost = context.getGraphics();
	}

	public abstract void onShow();

	public abstract void onHide();

	public abstract void update(float deltaTime);

	public abstract void render(float deltaTime);

	public abstract void dispose();
}
