/*
 * Checks what Connect, Disconnect, GetPrinterStatus and Reset exchange with the printer. The
 * status comes from four requests, 0x10 4 n, whose one-byte replies LanPrinter takes from the
 * bytes it was started with, and the resulting codes are compared with a table of such byte sets.
 */
package com.belnonex.fitPrint.Library.FitPrintAndroidLan_v1011;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import printer.LanPrinter;

public class ConnectionTest extends PrinterTestBase
{
	@Test
	public void connectSendsErrorRecoveryAndDisconnectSendsClose() throws Exception
	{
		disconnect();
		// With no calls in between, the body is empty: Connect sends only CONNECT and Disconnect
		// only DISCONNECT.
		assertArrayEquals(bytes(CONNECT, DISCONNECT), received.toByteArray());

		FitPrintAndroidLan unconnected = new FitPrintAndroidLan();
		assertEquals(-2002, unconnected.PaperFeed(1));
		assertEquals(-1002, unconnected.Connect(""));
		// disconnect() has stopped LanPrinter, so nothing is listening and Connect fails with
		// -2001.
		assertEquals(-2001, unconnected.Connect("127.0.0.1"));
	}

	@Test
	public void statusIsReadFromThePrinter() throws Exception
	{
		assertEquals(200, printer.GetPrinterStatus());
		assertSent(bytes(0x10, 4, 1, 0x10, 4, 2, 0x10, 4, 3, 0x10, 4, 4));
	}

	@Test
	public void statusBytesMapToCodes() throws Exception
	{
		String[][] cases = {{"1a121212", "0"}, {"12161212", "301"}, {"12121272", "302"}, {"12123212", "700"}, {"00000000", "1500"}};
		for (String[] c : cases){
			connect(c[0]);
			// The status string is the assertion message, so a failure names its case.
			assertEquals(c[0], Integer.parseInt(c[1]), printer.GetPrinterStatus());
		}
		assertEquals(0, printer.EnableDataReciever(false));
		assertEquals(-3003, printer.GetPrinterStatus());
		assertEquals(0, printer.Reset());
	}

	@Test
	public void statusThatArrivesInTwoPartsIsReadOnce() throws Exception
	{
		disconnect();
		try (ServerSocket server = new ServerSocket()){
			server.setReuseAddress(true);
			// Reusing the address lets the bind succeed while LanPrinter's closed socket on the
			// same port may still linger.
			server.bind(new InetSocketAddress("127.0.0.1", LanPrinter.PORT));
			Thread slowPrinter = new Thread(() -> {
				try (Socket socket = server.accept()){
					InputStream in = socket.getInputStream();
					OutputStream out = socket.getOutputStream();
					// Both halves of the reply come only after the 17 bytes of the connect command
					// and the four requests. The result matches the 12121272 case above only if
					// the library joins the two parts.
					in.readNBytes(CONNECT.length + 12);
					out.write(new byte[] {0x12, 0x12});
					Thread.sleep(800);
					out.write(new byte[] {0x12, 0x72});
					in.readAllBytes();
				} catch (Exception e){
				}
			});
			slowPrinter.start();
			printer = new FitPrintAndroidLan();
			assertEquals(0, printer.Connect("127.0.0.1"));
			assertEquals(302, printer.GetPrinterStatus());
			printer.Disconnect();
			slowPrinter.join();
		}
	}

	@Test
	public void resetWaitsForTheReply() throws Exception
	{
		assertEquals(0, printer.Reset());
		assertSent(bytes(GS, "euE", 1, ESC, "=", 2, "RESET3", ESC, "=", 3, GS, "euE", 0));
	}
}
