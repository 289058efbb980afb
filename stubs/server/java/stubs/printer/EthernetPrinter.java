// Stand-in for a network (Ethernet) receipt printer, the device EthernetPrinterManager and
// DTEthernetPrintHelper talk to over TCP: a ServerSocket on 127.0.0.1 that takes one connection at
// a time and records every byte it gets; nothing is printed. EthernetPrinter.start(port) in a test
// (0 = a free port).
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class EthernetPrinter {

    private final ServerSocket serverSocket;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    private EthernetPrinter(ServerSocket serverSocket) {
        this.serverSocket = serverSocket;
    }

    public static EthernetPrinter start(int port) throws IOException {
        EthernetPrinter printer = new EthernetPrinter(new ServerSocket(port, 1, InetAddress.getLoopbackAddress()));
        Thread thread = new Thread(printer::serve, "ethernet-printer");
        thread.setDaemon(true);
        thread.start();
        return printer;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Every byte received so far, over all connections. */
    public byte[] received() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept(); InputStream in = socket.getInputStream()) {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    synchronized (received) {
                        received.write(buffer, 0, count);
                    }
                }
            } catch (IOException e) {
                // Closed, or the client went away: wait for the next connection.
            }
        }
    }
}
