package de.telnetec.stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the peer machine of a Channel: listens on 127.0.0.1 (port 7531, or the one
 * given) and prints what it receives; a move (the word "move", the element's name and the real
 * and imaginary parts of x, y, z) is printed as one line. Usage: ChannelPeer [port]
 */
public final class ChannelPeer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7531;
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            System.out.println("peer listening on 127.0.0.1:" + port);
            while (true) {
                Socket client = server.accept();
                new Thread(() -> print(client)).start();
            }
        }
    }

    private static void print(Socket client) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()))) {
            for (String line; (line = in.readLine()) != null;) {
                if (line.equals("move")) {
                    String name = in.readLine();
                    String[] v = new String[6];
                    for (int i = 0; i < 6; i++) {
                        v[i] = in.readLine();
                    }
                    System.out.println("move " + name + " to (" + v[0] + "+" + v[1] + "i, " + v[2] + "+"
                            + v[3] + "i, " + v[4] + "+" + v[5] + "i)");
                } else {
                    System.out.println(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
