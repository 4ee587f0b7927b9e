/*
 * Task bound to one port registration. It applies only to events whose sender is that
 * registration's port or owner, compared by identity, and when run makes the entry the
 * application's current topic.
 */
package de.telnetec;

import cinderella.interaction.PortRegistration;
import cinderella.interaction.Task;

final class EntryFilter extends Task {
	private final PortRegistration entry;

	@Override
	public boolean appliesTo(Object sender) {
		return sender == entry.getPort() || sender == entry.getOwner();
	}

	private TopicTracker owner;

	public EntryFilter(final TopicTracker owner, final PortRegistration entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public void run() {
	    owner.application.setCurrentTopic(entry);
	}
}
