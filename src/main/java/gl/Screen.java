package gl;

import framework.GameContext;
import framework.ScreenManager;

public abstract class Screen {
	protected final ScreenManager manager;
	protected final GameContext loader;
	protected final GlHost game;

	public Screen(ScreenManager manager) {
		this.manager = manager;
		this.loader = (GameContext) manager;
		this.game = loader.getGraphics();
	}

	public abstract void onShow();

	public abstract void onHide();

	public abstract void update(float deltaTime);

	public abstract void render(float deltaTime);

	public abstract void dispose();
}
