/*
 * Checks how bitmaps, image files and logos become raster commands in standard and page mode, and
 * checks the page-mode layout commands. image() places three black pixels that can be found again
 * in the expected bytes. The PNG test expects standardRaster() again, since lossless decoding must
 * give back the same pixels.
 */
package com.belnonex.fitPrint.Library.FitPrintAndroidLan_v1011;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageTest extends PrinterTestBase
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A white 10 x 50 image, black at (0, 0), (9, 1) and (3, 49). */
	private static Bitmap image()
	{
		Bitmap bitmap = Bitmap.createBitmap(10, 50, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		bitmap.setPixel(0, 0, Color.BLACK);
		bitmap.setPixel(9, 1, Color.BLACK);
		bitmap.setPixel(3, 49, Color.BLACK);
		return bitmap;
	}

	/** image() in standard mode: bands of 48 and 2 rows of 2 bytes, LSB first. */
	private static byte[] standardRaster()
	{
		byte[] rows = new byte[100];
		// Each row is 2 bytes for 10 pixels, with bit 0 as the leftmost pixel. So (0, 0) is 0x01
		// at index 0, (9, 1) is bit 1 of row 1's second byte at index 3, and (3, 49) is 0x08 at
		// index 98.
		rows[0] = 0x01;
		rows[3] = 0x02;
		rows[98] = 0x08;
		// 48 rows of 2 bytes fill the first band's 96 bytes, and the remaining 4 bytes go in a
		// second band of 2 rows.
		return bytes(GS, "euE", 0, GS, "ev", 1, 2, 48, Arrays.copyOf(rows, 96),
			GS, "ev", 1, 2, 2, Arrays.copyOfRange(rows, 96, 100));
	}

	@Test
	public void printImageSendsRasterBands() throws Exception
	{
		assertEquals(0, printer.PrintImage(image()));
		assertEquals(-1002, printer.PrintImage(null));
		assertEquals(-1003, printer.PrintImage(Bitmap.createBitmap(641, 1, Bitmap.Config.ARGB_8888)));
		assertSent(standardRaster());
	}

	@Test
	public void printImageInPageModeSendsOneGraphicsBlock() throws Exception
	{
		assertEquals(0, printer.SetPageMode());
		assertEquals(0, printer.PrintImage(image()));
		byte[] rows = new byte[100];
		// Page mode packs the bits the other way, leftmost first, so the same pixels give 0x80,
		// 0x40 and 0x10.
		rows[0] = (byte)0x80;
		rows[3] = 0x40;
		rows[98] = 0x10;
		// The 110 in the header is the 100 data bytes plus the 10 bytes from "0p0" through the
		// height 50, 0.
		assertSent(bytes(ESC, "L", GS, "euE", 0, GS, "8L", 110, 0, 0, 0, "0p0", 1, 1, "1", 10, 0, 50, 0, rows,
			GS, "(L", 2, 0, "02"));
	}

	@Test
	public void printImageFileSendsTheDecodedImage() throws Exception
	{
		File png = folder.newFile("image.png");
		try (FileOutputStream out = new FileOutputStream(png)){
			image().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		File large = folder.newFile();
		try (RandomAccessFile file = new RandomAccessFile(large, "rw")){
			file.setLength(393217);
		}
		assertEquals(0, printer.PrintImageFile(png.getPath()));
		assertEquals(-3001, printer.PrintImageFile(new File(folder.getRoot(), "missing.png").getPath()));
		assertEquals(-1005, printer.PrintImageFile(large.getPath()));
		assertSent(standardRaster());
	}

	@Test
	public void logosAreStoredPrintedAndDeletedByKey() throws Exception
	{
		Bitmap logo = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
		logo.eraseColor(Color.WHITE);
		logo.setPixel(0, 0, Color.BLACK);
		logo.setPixel(9, 1, Color.BLACK);
		assertEquals(0, printer.SetLogo(logo, 42));
		assertEquals(0, printer.PrintLogo(42, 2, 1));
		assertEquals(0, printer.DeleteLogo(42));
		assertEquals(0, printer.DeleteLogo(0));
		assertEquals(-1005, printer.SetLogo(logo, 61));
		assertEquals(-1005, printer.PrintLogo(61, 1, 1));
		assertEquals(-1005, printer.DeleteLogo(61));
		// The 15 counts "0C024", the 1, the sizes 10, 0, 2, 0, the "1" and the 4 data bytes. Key
		// 42 appears as the characters 2 and 4 in every command, and key 0 sends 0ACLR instead.
		assertSent(bytes(GS, "8L", 15, 0, 0, 0, "0C024", 1, 10, 0, 2, 0, "1", 0x80, 0, 0, 0x40,
			GS, "(L", 6, 0, "0E24", 2, 1,
			GS, "(L", 4, 0, "0B24",
			GS, "(L", 5, 0, "0ACLR"));
	}

	@Test
	public void pageModeLayout() throws Exception
	{
		assertEquals(0, printer.SetPageMode());
		assertEquals(0, printer.SetPageArea(300, 0, 512, 3324));
		assertEquals(-1005, printer.SetPageArea(0, 0, 512, 3325));
		assertEquals(0, printer.SetPageDirection(1));
		assertEquals(0, printer.SetLeftPos(true, 300));
		assertEquals(0, printer.SetLeftPos(false, -10));
		assertEquals(0, printer.SetTopPos(true, 20));
		assertEquals(0, printer.SetTopPos(false, -10));
		assertEquals(0, printer.PrintPage());
		assertEquals(0, printer.CancelPage());
		assertEquals(0, printer.SetStandardMode());
		// Positions go as two bytes, low byte first: 300 is 0x2C 1, 3324 is 0xFC 0x0C, and -10 is
		// 0xF6 0xFF in two's complement. PrintPage sends ESC 0x0C, and CancelPage sends the single
		// byte 0x18.
		assertSent(bytes(ESC, "L", ESC, "W", 0x2C, 1, 0, 0, 0, 2, 0xFC, 0x0C, ESC, "T", 1,
			ESC, "$", 0x2C, 1, ESC, "\\", 0xF6, 0xFF, GS, "$", 20, 0, GS, "\\", 0xF6, 0xFF,
			ESC, 0x0C, 0x18, ESC, "S"));
	}
}
