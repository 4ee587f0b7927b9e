package de.telnetec.api.actions;

import de.telnetec.actions.CinderellaAction;
import de.telnetec.actions.ClassChooserDialog;
import de.telnetec.api.examples.GraphAlgorithm;
import de.telnetec.ports.Document;

import java.io.File;

/**
 * Lets the user pick the graph algorithm among the classes on the class path, and runs it on the
 * graph being built.
 */
public final class ChooseGraphAlgorithm extends CinderellaAction {

	@Override
	public final void perform(Document document, boolean extended) {
		String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
		File[] paths = new File[entries.length];
		for (int i = 0; i < entries.length; i++)
			paths[i] = new File(entries[i]);
		ClassChooserDialog chooser = new ClassChooserDialog(null, paths, GraphAlgorithm.class);
		chooser.setSize(360, 420);
		chooser.setLocationRelativeTo(document);
		chooser.setVisible(true);
		if (chooser.isAccepted())
			context.getEditorHelper().setAlgorithm(chooser.getSelectedClass());
	}
}
