package de.telnetec.comm;

import cinderella.interaction.Config;
import cinderella.interaction.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * A line channel to a peer program: each message is sent as one line of text over TCP.
 */
public final class Channel {

    private final PrintWriter out;

    private Channel(Socket socket) throws IOException {
        out = new PrintWriter(socket.getOutputStream(), true);
    }

    /**
     * @return a channel to the peer that the setting cinderella.channel.peer names
     *         ("host:port", e.g. "127.0.0.1:7531"), or null when none is named or it cannot be
     *         reached
     */
    public static Channel open() {
        String peer = Config.get("cinderella.channel.peer");
        if (peer == null) {
            return null;
        }
        int colon = peer.lastIndexOf(':');
        try {
            return new Channel(new Socket(peer.substring(0, colon),
                    Integer.parseInt(peer.substring(colon + 1))));
        } catch (IOException e) {
            Log.getLog().error("no channel peer at " + peer, e);
            return null;
        }
    }

    public final void send(String message) {
        out.println(message);
    }
}
