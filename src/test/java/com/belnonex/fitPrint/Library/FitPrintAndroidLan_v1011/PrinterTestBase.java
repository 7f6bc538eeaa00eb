/*
 * Gives each test a fresh buffer, a LanPrinter recording into it and a FitPrintAndroidLan
 * connected to it, and builds expected byte sequences with bytes(). sent() disconnects before
 * reading the buffer, so assertSent() comes last in a test, and the @After disconnect() then runs
 * once more on the same objects.
 */
package com.belnonex.fitPrint.Library.FitPrintAndroidLan_v1011;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import printer.LanPrinter;

/**
 * Runs the printer stand-in in-process on 127.0.0.1:9100 and connects a FitPrintAndroidLan to
 * it before each test; sent() disconnects and returns what the printer received in between.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PrinterTestBase
{
	static final int ESC = 0x1B, FS = 0x1C, GS = 0x1D;
	/**
	 * These are checked and cut off by sent().
	 */
	static final byte[] CONNECT = {GS, 'e', 'u', 'E', 0}, DISCONNECT = {GS, 'e', 'c'};

	protected FitPrintAndroidLan printer;
	protected ByteArrayOutputStream received;
	protected LanPrinter standIn;

	@Before
	public void connect() throws Exception
	{
		connect("12121212");
	}

	/** (Re)starts the stand-in with the given status bytes and connects a new printer to it. */
	protected void connect(String status) throws Exception
	{
		// The old LanPrinter must release port 9100 before the new one binds it.
		disconnect();
		received = new ByteArrayOutputStream();
		standIn = new LanPrinter("127.0.0.1", HexFormat.of().parseHex(status), received);
		standIn.start();
		printer = new FitPrintAndroidLan();
		assertEquals(0, printer.Connect("127.0.0.1"));
	}

	@After
	public void disconnect() throws Exception
	{
		if (standIn != null){
			printer.Disconnect();
			// Disconnect must come first, because stop() joins LanPrinter's thread, which ends
			// only once the client closes its socket. By then every byte is in received.
			standIn.stop();
		}
	}

	/** Disconnects, and returns the bytes that the printer received between Connect's and Disconnect's commands. */
	protected byte[] sent() throws Exception
	{
		disconnect();
		byte[] all = received.toByteArray();
		assertArrayEquals(CONNECT, Arrays.copyOf(all, CONNECT.length));
		assertArrayEquals(DISCONNECT, Arrays.copyOfRange(all, all.length - DISCONNECT.length, all.length));
		return Arrays.copyOfRange(all, CONNECT.length, all.length - DISCONNECT.length);
	}

	protected void assertSent(byte[] expected) throws Exception
	{
		assertArrayEquals(expected, sent());
	}

	/** Joins numbers (one byte each), strings (ISO-8859-1) and byte arrays. */
	static byte[] bytes(Object... parts)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Object part : parts){
			if (part instanceof Integer){
				// write(int) keeps the low 8 bits, so 200 and 0xFC each become one byte, and -10
				// would become 0xF6.
				out.write((Integer)part);
			}
			else if (part instanceof String){
				// ISO-8859-1 maps characters up to 0xFF to single bytes, so a backslash gives
				// 0x5C; other characters would become '?'.
				out.writeBytes(((String)part).getBytes(StandardCharsets.ISO_8859_1));
			}
			else{
				out.writeBytes((byte[])part);
			}
		}
		return out.toByteArray();
	}
}
