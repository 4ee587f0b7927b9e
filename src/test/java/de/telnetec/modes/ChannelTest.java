/*
 * Opens a loopback listener and names it in the peer property while the fixture is built. It then
 * drags a point with Move and reads the lines the channel sends: the word move, the point's name,
 * then the coordinates.
 */
package de.telnetec.modes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.telnetec.geometry.PGElement;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class ChannelTest {

    @Test
    void theMovesOfADraggedPointGoToThePeerTheSettingNames() throws Exception {
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Port 0 takes any free port, and the 5000 ms accept timeout stops a missing
            // connection from hanging the test.
            peer.setSoTimeout(5000);
            System.setProperty("cinderella.channel.peer", "127.0.0.1:" + peer.getLocalPort());
            EditFixture f;
            try {
                f = new EditFixture();
            } finally {
                // Cleared right after construction so later tests do not see the setting.
                System.clearProperty("cinderella.channel.peer");
            }
            PGElement a = f.point(0, 0);
            f.drag(f.move, f.screen(0, 0), f.screen(2, 1), 0);
            try (Socket s = peer.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()))) {
                assertEquals("move", in.readLine());
                assertEquals(a.name, in.readLine());
                assertEquals(2, Double.parseDouble(in.readLine()), 1e-9);
                // One line between x and y is read and left unchecked.
                in.readLine();
                assertEquals(1, Double.parseDouble(in.readLine()), 1e-9);
            }
        }
    }
}
