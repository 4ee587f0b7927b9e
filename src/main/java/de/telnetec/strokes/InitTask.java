package de.telnetec.strokes;

import cinderella.interaction.UiTask;

/**
 * Passes the mode to the inspector that ModeInitializer stored in the mode.
 */
final class InitTask extends UiTask {
	private ModeInitializer modeInitializer;

	InitTask(ModeInitializer modeInitializer) {
		super();
		this.modeInitializer = modeInitializer;
	}

	@Override
	public final void perform() {
		modeInitializer.mode.inspector.setMode(modeInitializer.mode);
	}
}
