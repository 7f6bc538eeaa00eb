/*
 * Runs a whole receipt through FitPrintAndroidLan and writes each call's return code to standard
 * output instead of asserting it. The test therefore fails only on an exception, and a refused
 * step shows up as a negative code in the output.
 */
package com.belnonex.fitPrint.Library.FitPrintAndroidLan_v1011;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's example: what an app does to print a receipt. Robolectric is the Android host.
 * Run it against a printer, or the stand-in in stubs/printer, with
 * mvn -q test -Dtest=PrintSample -Dprinter=127.0.0.1 -Dimage=some.png
 */
@RunWith(RobolectricTestRunner.class)
public class PrintSample
{
	@Test
	public void printReceipt()
	{
		FitPrintAndroidLan printer = new FitPrintAndroidLan();
		// Without -Dprinter it connects to the local address, where LanPrinter may be listening.
		show("Connect", printer.Connect(System.getProperty("printer", "127.0.0.1")));
		show("GetPrinterStatus", printer.GetPrinterStatus());
		show("SetLocale", printer.SetLocale(8));
		show("SetAlignment", printer.SetAlignment(1));
		show("SetFont", printer.SetFont(true, true, false, true));
		show("PrintText", printer.PrintText("FitPrint receipt\n領収書\n", "SJIS"));
		show("PrintBarcode", printer.PrintBarcode(2, "4901234567894", 2, 0, 2, 60));
		show("PrintQrCode", printer.PrintQrCode("https://example.com/receipt/1", 1, 4, false));
		String image = System.getProperty("image");
		// The image step is skipped when -Dimage is missing or empty.
		if (image != null && !image.isEmpty()){
			show("PrintImageFile", printer.PrintImageFile(image));
		}
		show("PaperFeed", printer.PaperFeed(40));
		show("CutPaper", printer.CutPaper(0));
		printer.Disconnect();
		System.out.println("Disconnect");
	}

	private static void show(String call, int code)
	{
		System.out.println(call + ": " + code);
	}
}
