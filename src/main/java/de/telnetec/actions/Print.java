/*
 * Shows the print dialog and prints the open ports of the port's context; a printing failure is
 * logged, not thrown.
 */
package de.telnetec.actions;

import cinderella.interaction.Log;

import de.telnetec.ports.Document;

import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints the open views of the construction, one page per view.
 */
public class Print extends CinderellaAction {

	@Override
	public final void perform(final Document port, final boolean extended) {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(port.context.ports);
		// Cancelling the dialog skips printing entirely.
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				Log.getLog().error("printing failed", e);
			}
		}
	}
}
