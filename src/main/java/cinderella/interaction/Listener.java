package cinderella.interaction;

import java.util.EventListener;

/**
 * A listener that a PortList registers on each of its ports.
 */
public interface Listener extends EventListener {
}
