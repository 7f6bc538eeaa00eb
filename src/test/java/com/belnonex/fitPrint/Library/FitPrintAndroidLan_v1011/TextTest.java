/*
 * Checks the bytes of the text, paper, drawer and buzzer calls, and the return codes of calls that
 * are refused. Text goes through the charset named in the call, text files are sent line by line
 * with a newline after each line, and SendData and SendDataFile must pass bytes through unchanged.
 */
package com.belnonex.fitPrint.Library.FitPrintAndroidLan_v1011;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextTest extends PrinterTestBase
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void setLocaleSwitchesKanjiModeLocaleAndCodePage() throws Exception
	{
		assertEquals(0, printer.SetLocale(8));
		assertEquals(-1005, printer.SetLocale(3));
		// Kanji mode is switched on before the locale is checked.
		assertSent(bytes(FS, "C", 1, ESC, "R", 8, ESC, "t", 1, FS, "C", 1));
	}

	@Test
	public void setFontSetsBothCommandsBits() throws Exception
	{
		assertEquals(0, printer.SetFont(true, false, false, true));
		assertEquals(0, printer.SetFont(false, true, true, false));
		// Each call sets bits in both ESC ! and FS !. The first and fourth flags give 0x28 and
		// 0x04, and the second and third give 0x90 and 0x88.
		assertSent(bytes(ESC, "!", 0x28, FS, "!", 0x04, ESC, "!", 0x90, FS, "!", 0x88));
	}

	@Test
	public void setAlignment() throws Exception
	{
		assertEquals(0, printer.SetAlignment(2));
		assertEquals(-1005, printer.SetAlignment(3));
		assertSent(bytes(ESC, "a", 2));
	}

	@Test
	public void printTextSendsTheEncodedText() throws Exception
	{
		byte[] longText = new byte[7000];
		for (int i = 0; i < longText.length; i++){
			// These 7000 ASCII letters are expected as one unbroken run, so however the library
			// splits long text, no byte may be lost or repeated.
			longText[i] = (byte)('a' + i % 26);
		}
		assertEquals(0, printer.PrintText("日本語\n", "SJIS"));
		assertEquals(0, printer.PrintText(new String(longText, "US-ASCII"), "US-ASCII"));
		assertEquals(-1004, printer.PrintText(null, "SJIS"));
		assertEquals(-1004, printer.PrintText("text", "X-NO-SUCH-ENCODING"));
		// The byte-array overload refuses a length of 3 for a 2-byte array.
		assertEquals(-1003, printer.PrintText(new byte[2], 3));
		assertSent(bytes(0x93, 0xFA, 0x96, 0x7B, 0x8C, 0xEA, "\n", longText));
	}

	@Test
	public void printTextFileSendsEachLine() throws Exception
	{
		File lines = folder.newFile();
		Files.write(lines.toPath(), bytes("first\r\nsecond"));
		File utf16 = folder.newFile();
		Files.write(utf16.toPath(), bytes(0xFF, 0xFE, "a", 0, "b", 0));
		File utf8 = folder.newFile();
		Files.write(utf8.toPath(), bytes(0xEF, 0xBB, 0xBF, "cd"));
		assertEquals(0, printer.PrintTextFile(lines.getPath(), "US-ASCII"));
		assertEquals(0, printer.PrintTextFile(utf16.getPath(), "US-ASCII"));
		assertEquals(0, printer.PrintTextFile(utf8.getPath(), "UTF-8"));
		assertEquals(0, printer.PrintTextFile(utf8.getPath(), "SJIS"));
		assertEquals(-3001, printer.PrintTextFile(new File(folder.getRoot(), "missing").getPath(), "US-ASCII"));
		// CRLF becomes one newline, and the last line gains one. The FF FE mark makes the file
		// read as two-byte text despite US-ASCII being named, and the EF BB BF mark is dropped
		// whether UTF-8 or SJIS is named.
		assertSent(bytes("first\nsecond\nab\ncd\ncd\n"));
	}

	@Test
	public void paperFeed() throws Exception
	{
		assertEquals(0, printer.PaperFeed(5));
		// 256 does not fit in the single byte after ESC J.
		assertEquals(-1005, printer.PaperFeed(256));
		assertSent(bytes(ESC, "J", 5));
	}

	@Test
	public void cutPaper() throws Exception
	{
		assertEquals(0, printer.CutPaper(0));
		assertEquals(0, printer.CutPaper(1));
		assertEquals(-1005, printer.CutPaper(2));
		assertSent(bytes(GS, "VA", 0, GS, "VB", 0));
	}

	@Test
	public void sendDataAndSendDataFileSendTheBytesUnchanged() throws Exception
	{
		byte[] all = new byte[256];
		for (int i = 0; i < all.length; i++){
			all[i] = (byte)i;
		}
		byte[] fromFile = new byte[3000];
		for (int i = 0; i < fromFile.length; i++){
			// A period of 251 does not divide buffer sizes such as 1024 or 4096, so a block sent
			// twice or skipped changes the compared bytes.
			fromFile[i] = (byte)(i % 251);
		}
		File file = folder.newFile();
		Files.write(file.toPath(), fromFile);
		assertEquals(0, printer.SendData(all, all.length));
		assertEquals(0, printer.SendDataFile(file.getPath()));
		assertEquals(-3001, printer.SendDataFile(new File(folder.getRoot(), "missing").getPath()));
		assertSent(bytes(all, fromFile));
	}

	@Test
	public void openDrawer() throws Exception
	{
		assertEquals(0, printer.OpenDrawer(1, 100, 200));
		assertEquals(-1005, printer.OpenDrawer(2, 100, 200));
		assertSent(bytes(ESC, "p", 1, 100, 200));
	}

	@Test
	public void beepHalvesItsTimesAndBuzzerSendsItsPattern() throws Exception
	{
		assertEquals(0, printer.Beep(255, 1));
		assertEquals(0, printer.Buzzer(3, 2));
		assertEquals(-1005, printer.Buzzer(6, 1));
		// Beep halves its times rounding up, so 255 gives 128 and 1 stays 1.
		assertSent(bytes(ESC, "p", 2, 128, 1, ESC, "p", 3, 100, 100, 2));
	}
}
