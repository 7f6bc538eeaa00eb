/*
 * Checks the bytes that barcode and 2D-code calls produce, and that refused calls send nothing.
 * Each test makes several calls on the connection PrinterTestBase opened, then compares
 * LanPrinter's whole received body with one sequence, so the order of the calls is checked too.
 */
package com.belnonex.fitPrint.Library.FitPrintAndroidLan_v1011;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BarcodeTest extends PrinterTestBase
{
	/** GS ( k with its parameter length, then the parameters. */
	private static byte[] gsK(Object... parameters)
	{
		byte[] p = bytes(parameters);
		// The parameter count goes as two bytes, low byte first: "1P0" plus 300 characters is 303
		// bytes, sent as 47 then 1.
		return bytes(GS, "(k", p.length % 256, p.length / 256, p);
	}

	@Test
	public void printBarcodeSendsSettingsAndData() throws Exception
	{
		assertEquals(0, printer.PrintBarcode(2, "4901234567894", 2, 1, 3, 80));
		assertEquals(0, printer.PrintBarcode(6, "12345", 0, 0, 2, 50));
		assertEquals(0, printer.PrintBarcode(19, "0123456789012", 0, 0, 4, 600));
		assertEquals(0, printer.PrintBarcode(25, "AB12", 0, 0, 4, 100, 4));
		// Types 2 and 6 send GS H, f, w and h from arguments three to six, then GS k with 0x41
		// plus the type, and type 6 wraps its data in 'a'. Types 19 and 25 send no settings and
		// put width and height inside GS k instead, with 600 going as 0x58 0x02.
		assertSent(bytes(GS, "H", 2, GS, "f", 1, GS, "w", 3, GS, "h", 80, GS, "k", 0x43, 13, "4901234567894",
			GS, "H", 0, GS, "f", 0, GS, "w", 2, GS, "h", 50, GS, "k", 0x47, 7, "a12345a",
			GS, "k", 0x54, 4, 0x58, 0x02, 0, 13, "0123456789012",
			GS, "k", 0x5A, 4, 100, 0, 4, 4, "AB12"));
	}

	@Test
	public void printBarcodeRefusesBadCodesAndSizes() throws Exception
	{
		assertEquals(-1101, printer.PrintBarcode(2, "123", 0, 0, 2, 50));
		assertEquals(-1100, printer.PrintBarcode(2, "490123456789A", 0, 0, 2, 50));
		assertEquals(-1100, printer.PrintBarcode(4, "AB*C", 0, 0, 2, 50));
		assertEquals(-1100, printer.PrintBarcode(8, "ABC", 0, 0, 2, 50));
		assertEquals(-1005, printer.PrintBarcode(2, "4901234567894", 0, 0, 7, 50));
		assertEquals(-1005, printer.PrintBarcode(2, "4901234567894", 0, 0, 2, 0));
		assertEquals(-1005, printer.PrintBarcode(25, "AB12", 0, 0, 4, 100, 3));
		assertEquals(-1005, printer.PrintBarcode(25, "AB12", 0, 0, 4, 100, 22));
		// Every refused call must return before writing a byte, so the body is empty.
		assertSent(new byte[0]);
	}

	@Test
	public void printQrCodeAndBarcode2D() throws Exception
	{
		String data = "A".repeat(300);
		assertEquals(0, printer.PrintQrCode(data, 1, 4, false, 3));
		assertEquals(0, printer.PrintBarcode2D("ABC", 5));
		// This is refused at 36 characters with a second argument of 2, while 300 characters pass
		// with 1, so the length limit follows that argument.
		assertEquals(-1101, printer.PrintQrCode("A".repeat(36), 2, 4, false));
		assertEquals(-1005, printer.PrintQrCode("ABC", 2, 4, false, 4));
		assertEquals(-1005, printer.PrintQrCode("ABC", 1, 17, false));
		assertEquals(-1005, printer.PrintBarcode2D("ABC", 0));
		assertSent(bytes(gsK("1A2", 0), gsK("1C", 4), gsK("1E2"), gsK("1P0", data), gsK("1R0"), gsK("1Q0"),
			gsK("1C", 5), gsK("1P0ABC"), gsK("1Q0")));
	}

	@Test
	public void printPdf417() throws Exception
	{
		assertEquals(0, printer.PrintPdf417("PDF", 2, 3, 4, 5, 1, 2));
		assertEquals(-1005, printer.PrintPdf417("PDF", 9, 3, 4, 5, 1, 2));
		assertEquals(-1005, printer.PrintPdf417("PDF", 2, 3, 30, 31, 1, 2));
		// The settings go out with the fourth and fifth arguments first, then the second and
		// third.
		assertSent(bytes(gsK("0A", 4), gsK("0B", 5), gsK("0C", 2), gsK("0D", 3), gsK("0E02"), gsK("0F", 1),
			gsK("0P0PDF"), gsK("0R0"), gsK("0Q0")));
	}

	@Test
	public void printMaxiCode() throws Exception
	{
		assertEquals(0, printer.PrintMaxiCode("123456789", 4));
		assertEquals(-1005, printer.PrintMaxiCode("123456789", 6));
		assertEquals(-1100, printer.PrintMaxiCode("12345", 2));
		assertSent(bytes(gsK("2A4"), gsK("2P0123456789"), gsK("2R0"), gsK("2Q0")));
	}

	@Test
	public void printDataMatrixSquareAndRectangular() throws Exception
	{
		assertEquals(0, printer.PrintDataMatrix("DM", 16, 0, 4));
		assertEquals(0, printer.PrintDataMatrix("DM", 18, 8, 3));
		assertEquals(-1005, printer.PrintDataMatrix("DM", 11, 0, 4));
		assertEquals(-1005, printer.PrintDataMatrix("DM", 16, 0, 17));
		// A third argument of 0 sends the second argument twice (16, 16), while 8 gives 9A1 with
		// 18 and 8.
		assertSent(bytes(gsK("9A0", 16, 16), gsK("9C", 4), gsK("9P0DM"), gsK("9R0"), gsK("9Q0"),
			gsK("9A1", 18, 8), gsK("9C", 3), gsK("9P0DM"), gsK("9R0"), gsK("9Q0")));
	}
}
