/*
 * Stand-in for the LAN receipt printer: not a printer, and nothing is printed. It listens on
 * port 9100 as the printer does, keeps every byte that it receives, unchanged, and answers the
 * two requests that the library reads a reply to: the status request DLE EOT n (n from 1 to 4)
 * with byte n of its status, and the reset command (ESC '=' 0x02 "RESET3" ESC '=' 0x03) with
 * its status bytes 1 to 3. It does not parse the other commands, so those byte sequences inside
 * image or text data are answered too.
 *
 *   java stubs/printer/LanPrinter.java [address] [output file] [status]
 *
 * address defaults to 127.0.0.1, the output file (appended to) to printer-out.bin, and the status,
 * four bytes as 8 hex digits, to 12121212 (online, idle).
 */
package printer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HexFormat;

public class LanPrinter implements Runnable
{
	public static final int PORT = 9100;
	private static final byte[] RESET = {0x1B, '=', 0x02, 'R', 'E', 'S', 'E', 'T', '3', 0x1B, '=', 0x03};

	private final ServerSocket server;
	private final byte[] status;
	private final OutputStream received;
	private Thread thread;

	public LanPrinter(String address, byte[] status, OutputStream received) throws IOException
	{
		this.status = status.clone();
		this.received = received;
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(address, PORT));
	}

	public static void main(String[] args) throws IOException
	{
		String address = args.length > 0 ? args[0] : "127.0.0.1";
		String file = args.length > 1 ? args[1] : "printer-out.bin";
		byte[] status = HexFormat.of().parseHex(args.length > 2 ? args[2] : "12121212");
		if (status.length != 4){
			throw new IllegalArgumentException("status: 8 hex digits");
		}
		try (OutputStream out = new FileOutputStream(file, true)){
			System.out.println("printer stand-in on " + address + ":" + PORT + ", writing to " + file);
			new LanPrinter(address, status, out).run();
		}
	}

	/** Serves connections one after another until the stand-in is stopped. */
	@Override
	public void run()
	{
		while (!server.isClosed()){
			try (Socket socket = server.accept()){
				System.out.println("connection opened: " + socket.getRemoteSocketAddress());
				serve(socket.getInputStream(), socket.getOutputStream());
				System.out.println("connection closed: " + socket.getRemoteSocketAddress());
			} catch (IOException e){
				if (!server.isClosed()){
					System.out.println("connection failed: " + e);
				}
			}
		}
	}

	/** Runs the stand-in on its own thread. */
	public void start()
	{
		thread = new Thread(this, "LanPrinter");
		thread.start();
	}

	/** Stops taking connections, and returns once the open one has been served to its end. */
	public void stop() throws IOException, InterruptedException
	{
		server.close();
		if (thread != null){
			thread.join();
		}
	}

	private void serve(InputStream in, OutputStream reply) throws IOException
	{
		byte[] buffer = new byte[4096];
		// The last bytes received, so that a request split across reads is still recognised.
		byte[] tail = new byte[RESET.length];
		int last = tail.length - 1;
		int n;
		while ((n = in.read(buffer)) >= 0){
			received.write(buffer, 0, n);
			received.flush();
			for (int i = 0; i < n; i++){
				System.arraycopy(tail, 1, tail, 0, last);
				tail[last] = buffer[i];
				if (tail[last - 2] == 0x10 && tail[last - 1] == 0x04 && tail[last] >= 1 && tail[last] <= 4){
					// The reply is always the byte fixed at construction, whatever was sent
					// before, whereas a real printer answers with its current state, which changes
					// as it runs.
					reply.write(status[tail[last] - 1]);
				}
				else if (Arrays.equals(tail, RESET)){
					reply.write(status, 0, 3);
				}
			}
			reply.flush();
		}
	}
}
