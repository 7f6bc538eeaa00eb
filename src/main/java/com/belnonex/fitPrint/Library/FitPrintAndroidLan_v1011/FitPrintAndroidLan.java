package com.belnonex.fitPrint.Library.FitPrintAndroidLan_v1011;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * Drives one printer over a raw TCP byte stream on port 9100. Methods return 0 on success and
 * negative codes on failure. Status and reset read the reply from the same socket.
 */
public class FitPrintAndroidLan
{
	private		int timeout = 10000;
	int			mPortnum = 9100;
	private 	OutputStream	mOut = null;
	private 	InputStream		mIn = null;
	private 	Socket			mSocket = null;
	/**
	 * Default pause in milliseconds after each write that does not pass its own value.
	 */
	private		int				mSendWait = 10;
	private		boolean			mEnableDataRecv = true;
	/**
	 * Mirrors the last SetPageMode or SetStandardMode call. It is never read back from the
	 * printer.
	 */
	private		boolean			mInPageMode = false;
	boolean						mHasUtf8Bom = false;
	/**
	 * These limits apply only to PrintImage and PrintImageFile.
	 */
	int				ImgWidth_Max = 640;
	int				ImgHeight_Max = 1662;
	int				FileSize_Max = 393216;

	private final byte CHAR_ESC	= (byte)0x1B;
	private final byte CHAR_FS		= (byte)0x1C;
	private final byte CHAR_GS		= (byte)0x1D;
	private final byte CHAR_DLE	= (byte)0x10;
	private final byte CHAR_FF	 = (byte)0x0C;
	private final byte CHAR_CAN	= (byte)0x18;

	public FitPrintAndroidLan() {
	}

	/**
	 *  Connect the FitPrint
	 *  It have only a bytestream in the specified port. (Not http protocol)
	 * @param ipAddress : IP Address
	 * @return 0:Success. Less than 0:Failure
	 */
	public int Connect(String ipAddress)
	{
		int nRtn = 0;
		
		if (ipAddress == null || ipAddress.equals("")){
			nRtn = -1002;
		}
		else{
			// A connection still open is ended before it is replaced.
			Disconnect();
			mSocket = null;
			mOut = null;
			mIn = null;
			// The port is reset to 9100 on every connect.
			mPortnum = 9100;
			try{
				mSocket = new Socket(ipAddress, mPortnum);
				mOut = mSocket.getOutputStream();
				mIn = mSocket.getInputStream();
			} catch (Exception e){
				// A socket that opened but gave no streams is closed, not left open, and no field
				// keeps it, so the next Connect's Disconnect finds nothing half set.
				try{
					if (mSocket != null){
						mSocket.close();
					}
				} catch (IOException e2){
				}
				mSocket = null;
				mOut = null;
				return -2001;
			}
			if (mSocket == null){
				nRtn = -2001;
			}
			else{
				// Error recovery is set to type 0 on every new connection. Its result is ignored,
				// so Connect still returns 0 if it fails.
				CmdEasySetupError(0);
			}
		}
		return nRtn;
	}
	/**
	 *  Disconnect from Printer
	 */
	public void Disconnect()
	{
		if (mSocket != null && mOut != null){
			try{
				byte[] bBuf = new byte[3];
				bBuf[0] = CHAR_GS;
				bBuf[1] = 'e';
				bBuf[2] = 'c';
				// A closing command is sent before the streams are closed. Any IOException is
				// ignored, and the fields are cleared anyway so the next Connect starts fresh.
				SendByteData(bBuf, bBuf.length);
				mOut.close();
				mIn.close();
				mSocket.close();
			} catch (IOException e){
			}
			mSocket = null;
			mOut = null;
			mIn = null;
		}
	}
	/**
	 *  Sending Byte Data
	 * @param byteData : Byte Array
	 * @param nLength : Send Length
	 * @return 0:Success. Less than 0:Failure
	 */
	private int SendByteData(byte[] byteData, int nLength)
	{
		return SendByteData(byteData, nLength, mSendWait);
	}
	/**
	 *  Sending Byte Data 
	 * @param byteData : Byte Array
	 * @param nLength : Send Length
	 * @param nmSec : Interval Time 
	 * @return 0:Success. Less than 0:Failure
	 */
	private int SendByteData(byte[] byteData, int nLength, int nmSec)
	{
		int nRtn = 0;

		if (byteData == null){
			nRtn = -1002;
		}
		else if (mOut == null){
			nRtn = -2002;
		}
		else if (nLength < 0){
			nRtn = -1003;
		}
		else if (byteData.length < nLength){
			nRtn = -1003;
		}
		else{
			try{
				// Every write is flushed and then followed by an optional pause. Callers pass 0 to
				// skip it when sending many small pieces, as in status requests and raster rows.
				mOut.write(byteData, 0, nLength);
				mOut.flush();
				if (nmSec > 0){
					Wait(nmSec);
				}
			}catch (IOException e){
				return -2000;
			}
		}
		return nRtn;
	}
	/**
	 * Received Buffer Clear
	 * @return Byte Length . Over 0:Success. Less than 0:Failure
	 */
	private int ClearReceiveBuffer()
	{
		byte[] buffer = new byte[1024];
		int nRtn = 0;

		if (mSocket == null || mIn == null || mOut == null){
			nRtn = -2002;
		}
		else{
			try{
				if (mIn.available() > 0){
					nRtn = mIn.read(buffer);
					if (nRtn < 0){
						nRtn = -2000;
					}
				}
			} catch (IOException e){
				return -2000;
			}
		}
		return nRtn;
	}
	/**
	 *  status receive 
	 * @param bBuf : status request data
	 * @param length : status request length
	 * @param recvBytes : receive byte
	 * @return receive Int Array
	 */
	private int[] RecvStatus(byte[] bBuf, int length, int recvBytes)
	{
		int nRtn = 0;
		int[] Rtn;
		if (mIn == null){
			Rtn = new int[1];
			Rtn[0] = -2002;
		}
		else{
			byte[]	buffer = new byte[1024];

			if (length > 0){
				nRtn = SendByteData(bBuf, length, 0);
				if (nRtn < 0){
					Rtn =  new int[1];
					Rtn[0] = nRtn;
					return Rtn;
				}
			}
			if (mEnableDataRecv == true){
				long		tmSt = System.currentTimeMillis();
				int[]		recvData;
				recvData = new int[recvBytes];
				int			nRecvCnt = 0;
				int			nAvail = 0;
				int			befByte = -1;

				Wait(300);
				// Polls available() every 50 ms until two reads in a row agree. This lets a reply
				// that arrives in pieces settle before reading starts. befByte starts at -1 and
				// nAvail at 0, so the loop always runs at least once.
				while (nAvail != befByte){
					befByte = nAvail;
					Wait(50);
					try{
						nAvail = mIn.available();
					}
					catch (IOException e){
						Rtn =  new int[1];
						Rtn[0] = -2000;
						return Rtn;
					}
				}
				// Stops as soon as recvBytes bytes are collected. Anything beyond that in the
				// stream is left unread for the next request.
				while (nRecvCnt < recvBytes){
					// A pass that finds nothing available reads and copies nothing.
					nRtn = 0;
					try{
						if (mIn.available() > 0){
							nRtn = mIn.read(buffer);
						}
					}
					catch (IOException e){
						Rtn =  new int[1];
						Rtn[0] = -2000;
						return Rtn;
					}
					if (nRtn < 0){
						Rtn =  new int[1];
						Rtn[0] = -2000;
						return Rtn;
					}
					int	nSt = 0;
					// If one read returns more than recvBytes bytes, only the last recvBytes are
					// kept and earlier partial data is discarded. For example, 6 bytes read with
					// recvBytes 4 gives nSt 2, so buffer[2..5] is kept.
					if (nRtn > recvBytes){
						nSt = nRtn - recvBytes;
						nRecvCnt = 0;
					}
					for (int i = nSt; i < nRtn; i++){
						if (nRecvCnt < recvBytes){
							recvData[nRecvCnt] = buffer[i];
							nRecvCnt++;
						}
					}
					if (nRecvCnt < recvBytes){
						Wait(10);
						// tmSt is taken before the initial 300 ms wait, so the timeout budget
						// includes the settle phase as well as the read loop.
						if ((System.currentTimeMillis() - tmSt) > timeout){
							Rtn =  new int[1];
							Rtn[0] = -2003;
							return Rtn;
						}
					}
					else{
						break;
					}
				}
				int[]	nData;
				nData = new int[nRecvCnt];
				for (int i = 0; i < nRecvCnt; i++){
					// Java bytes are signed, so masking with 0xff maps each status byte into
					// 0..255 before callers test bits.
					nData[i] = recvData[i] & 0xff;
				}
				return nData;
			}
			else{
				// With receiving disabled, a zero-filled array of the requested length is
				// returned. Length checks such as the one in ProcReset then pass without any reply
				// being read.
				Rtn = new int[recvBytes];
				return Rtn;
			}
		}
		return Rtn;
	}

	/**
	 *  get printer status
	 * @return Normal 200. Undefined 1500. Less than 0:Failure
	 */
	private int ProcGetPrinterStatus()
	{
		byte[]bBuf = new byte[12];
		int[] nData;
		int nRtn = 0;

		// Status needs a reply, so it fails with -3003 while receiving is disabled.
		if (mEnableDataRecv == false){
			nRtn = -3003;
		}
		else{
			// All four status requests go out in one write, and one reply byte is expected per
			// request.
			bBuf[0] = CHAR_DLE;
			bBuf[1] = 4;
			bBuf[2] = 1;

			bBuf[3] = CHAR_DLE;
			bBuf[4] = 4;
			bBuf[5] = 2;

			bBuf[6] = CHAR_DLE;
			bBuf[7] = 4;
			bBuf[8] = 3;

			bBuf[9] = CHAR_DLE;
			bBuf[10] = 4;
			bBuf[11] = 4;

			nData = RecvStatus(bBuf, bBuf.length, 4);

			if (nData.length == 4){
				for (int i = 0; i < 4; i++){
					// Every one of the four status bytes must match this fixed bit pattern. If any
					// does not, the reply is treated as unrecognised and 1500 is returned before
					// the code mapping runs.
					if ((nData[i] & 0x93) != 0x12){
						nRtn = 1500;
						return nRtn;
					}
				}
				// map the status bits to a status code; later matches take precedence
				if (
					(nData[0] & 0x08) == 0x00 && (nData[1] & 0x04) == 0x00 && (nData[2] & 0x64) == 0x00 && (nData[3] & 0x60) == 0x00 
				){
					nRtn = 200;
				}
				if (
					(nData[1] & 0x04) == 0x00 && (nData[2] & 0x20) == 0x00 && (nData[3] & 0x0c) == 0x0c
				){
					nRtn = 202;
				}
				if ( (nData[1] & 0x04) == 0x04 && (nData[2] & 0x20) == 0x00 ){
					nRtn = 301;
				}
				if ((nData[1] & 0x04) == 0x00 && (nData[2] & 0x20) == 0x00 && (nData[3] & 0x60) == 0x60 ){
					nRtn = 302;
				}
				if ((nData[1] & 0x04) == 0x00 && (nData[2] & 0x60) == 0x40 && (nData[3] & 0x60) == 0x00 ){
					nRtn = 303;
				}
				if ((nData[1] & 0x04) == 0x00 && (nData[2] & 0x24) == 0x04 && (nData[3] & 0x60) == 0x00 ){
					nRtn = 304;
				}
				if ((nData[1] & 0x04) == 0x00 && (nData[2] & 0x2c) == 0x0c && (nData[3] & 0x60) == 0x00 ){
					nRtn = 305;
				}
				// Checked last, so 700 overrides any code set above whenever this bit is present.
				if ((nData[2] & 0x20) == 0x20) {
					nRtn = 700;
				}
			}
			else{
				nRtn = 1500;
			}
		}
		return nRtn;
	}
	/**
	 *  RESTART
	 * @return 0:Success. Less than 0:Failure
	 */
	private int ProcReset()
	{
		int nRtn = 0;

		// Error recovery is switched to type 1 for the reset and restored to 0 afterwards, whether
		// or not the reply arrived.
		CmdEasySetupError(1);
		byte[] bBuf = new byte[12];
		bBuf[0] = CHAR_ESC;
		bBuf[1] = '=';
		bBuf[2] = 0x02;
		bBuf[3] = 'R';
		bBuf[4] = 'E';
		bBuf[5] = 'S';
		bBuf[6] = 'E';
		bBuf[7] = 'T';
		bBuf[8] = '3';

		bBuf[9] = CHAR_ESC;
		bBuf[10] = '=';
		bBuf[11] = 0x03;
		int[] nData = RecvStatus(bBuf, bBuf.length, 3);
		CmdEasySetupError(0);
		if (nData.length != 3){
			nRtn = -3002;
		}
		return nRtn;
	}
	/**
	 * Enable data receive from printer
	 * @param isReceive : Receive Yes -true, Receive No.-false
	 * @return 0:Success. Less than 0:Failure
	 */
	public int EnableDataReciever(boolean isReceive)
	{
		int nRtn = 0;

		if (isReceive == false && isReceive == true){
			nRtn = -1005;
		}
		else{
			mEnableDataRecv = isReceive;
		}
		return nRtn;
	}
	/**
	 * set printer language
	 * @param localeNo : English -0, Japanese -8
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SetLocale(int localeNo)
	{
		// Kanji mode is switched on before any locale is chosen, even for locale 0. Locale 0 is
		// paired with code page 0 and locale 8 with code page 1.
		int nRtn = CmdSetKanjiMode(1);
		if (nRtn >= 0){
			if (localeNo == 0){
				nRtn = CmdSetLocale(0);
				if (nRtn >= 0){
					nRtn = CmdSetCodePage(0);
				}
			}
			else if (localeNo == 8){
				nRtn = CmdSetLocale(8);
				if (nRtn >= 0){
					nRtn = CmdSetCodePage(1);
				}
			}
			else{
				nRtn = -1005;
			}
		}
		return nRtn;
	}
	/**
	 * set Text Style
	 * @param bXDouble : Horizontal Add Length. true 要, false 不要
	 * @param bYDouble : Vertical Add Length. true 要, false 不要
	 * @param bUnderLine : UnderLine or no . true 要, false 不要
	 * @param bBold : Bold Move
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SetFont(boolean bXDouble, boolean bYDouble, boolean bUnderLine, boolean bBold)
	{
		int bitFlg = 0;

		if (bXDouble == true){
			// Doubling is set twice because ESC ! and FS ! use different bit positions. ESC ! uses
			// 0x20 for width and 0x10 for height; FS ! uses 0x04 for width and 0x08 for height.
			// Bold is sent only through ESC !.
			bitFlg |= 0x20;
		}
		if (bYDouble == true){
			bitFlg |= 0x10;
		}
		if (bBold == true){
			bitFlg |= 0x08;
		}
		if (bUnderLine == true){
			bitFlg |= 0x80;
		}
		byte[] bBuf = new byte[3];
		bBuf[0] = CHAR_ESC;
		bBuf[1] = '!';
		bBuf[2] = (byte)bitFlg;
		int nRtn = SendByteData(bBuf, bBuf.length);

		if (nRtn >= 0){
			bitFlg = 0;
			if (bXDouble == true){
				bitFlg |= 0x04;
			}
			if (bYDouble == true){
				bitFlg |= 0x08;
			}
			if (bUnderLine == true){
				bitFlg |= 0x80;
			}
			bBuf = new byte[3];
			bBuf[0] = CHAR_FS;
			bBuf[1] = '!';
			bBuf[2] = (byte)bitFlg;
			nRtn = SendByteData(bBuf, bBuf.length);
		}
		return nRtn;
	}
	/**
	 * Set the place of Alignment
	 * @param nAlignment : 0-Left, 1-Center, 2-Right
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SetAlignment(int nAlignment)
	{
		int nRtn = 0;

		if (nAlignment >= 0 && nAlignment <= 2){ /* 数値範囲外はエラーとする */
			nRtn = CmdSetAlignment(nAlignment);
		}
		else{
			nRtn = -1005;
		}
		return nRtn;
	}
	/**
	 * Print the string
	 * @param strText : String
	 * @param strEncode : encode (Sjis)
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintText(String strText, String strEncode)
	{
		int nRtn = 0;

		if (strText == null){
			nRtn = -1004;
		}
		else{
			try{
				byte[] bText;
				// A UTF-8 file's byte order mark reaches here as U+FEFF at the start of its first
				// line. It is dropped before encoding, and the flag with it, since it encodes to
				// three bytes in UTF-8 and to one in SJIS.
				if (mHasUtf8Bom == true && strText.startsWith("\uFEFF")){
					strText = strText.substring(1);
					mHasUtf8Bom = false;
				}
				// A null or empty encoding uses the platform default charset.
				if (strEncode == null || strEncode.equalsIgnoreCase("")){
					bText = strText.getBytes();
				}
				else{
					bText = strText.getBytes(strEncode);
				}
				nRtn = PrintText(bText, bText.length);
			} catch (UnsupportedEncodingException e){
				nRtn = -1004;
			}
		}
		return nRtn;
	}
	/**
	 * Print the string (Byte data).
	 * @param byteText : Byte Array
	 * @param length : Data Length
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintText(byte[] byteText, int length)
	{
		int nRtn = 0;

		if (byteText == null){
			nRtn = -1002;
		}
		else if (byteText.length < length){
			nRtn = -1003;
		}
		else{
			// UTF-8の先頭BOM文字を削除する
			if (mHasUtf8Bom == true){
				if (byteText.length > 2){
					for ( int i = 0; i < length - 2; i++){
						byteText[i] = byteText[i + 2];
					}
					length -= 2;
				}
			}
			// The BOM flag set by PrintTextFile is cleared by PrintText(String) when it drops the
			// mark from the file's first line; a flag still set is used up by the next call
			// whatever its result. The caller's array is shifted in place.
			mHasUtf8Bom = false;
			nRtn = SendData(byteText, length);
		}
		return	nRtn;
	}
	/**
	 * The paper is sent in the specified line width. 
	 * @param nCnt : Feed Amount
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PaperFeed(int nCnt)
	{
		int		nRtn;

		if (nCnt < 0 || nCnt > 255){
			nRtn = -1005;
		}
		else{
			byte[] buf = new byte[3];
			buf[0] = CHAR_ESC;
			buf[1] = 'J';
			buf[2] = (byte) nCnt;
			nRtn = SendByteData(buf, buf.length);
		}
		return nRtn;
	}
	/**
	 * Input the Text File
	 * @param path : FilePath
	 * @param strEncode : Code Page Encode
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintTextFile(String path, String strEncode)
	{
		InputStreamReader isr;
		int nRtn = 0;

		if (path == null){
			nRtn = -1002;
		}
		else{
			try{
				FileInputStream	fis0 = new FileInputStream(path);
				byte[]			bCheck;
				bCheck = new byte[5];
				// Only the first bytes are sampled to find a byte order mark. A short or empty
				// file leaves the rest of bCheck as zero and falls through to UTF-8.
				fis0.read(bCheck);
				fis0.close();

				// The file is reopened so the reader starts again at byte 0.
				FileInputStream	fis = new FileInputStream(path);
				mHasUtf8Bom = false;
				if (
					(bCheck[0] == (byte)0xFF && bCheck[1] == (byte)0xFE) ||
					(bCheck[0] == (byte)0xFE && bCheck[1] == (byte)0xFF)
					){
					isr = new InputStreamReader(fis, "UTF-16");
				}
				else{
					isr = new InputStreamReader(fis, "UTF-8");
					if (bCheck[0] == (byte)0xEF && bCheck[1] == (byte)0xBB && bCheck[2] == (byte)0xBF){
						mHasUtf8Bom = true;
					}
				}
				BufferedReader br = new BufferedReader(isr);
				String strLine = "";

				while(true){
					strLine = br.readLine();
					if (strLine == null){
						break;
					}
					// readLine drops the line terminator, so a newline is added back to make each
					// line print as its own line.
					strLine = strLine + '\n';
					nRtn = PrintText(strLine, strEncode);
					// Stops at the first line that fails and returns that line's code.
					if (nRtn < 0){
						break;
					}
				}
				br.close();
				isr.close();
				fis.close();
			} catch (IOException e){
				nRtn = -3001;
			}
		}
		return nRtn;
	}
	/**
	 * Output the single image. (Color System.,Top Shift,Left Shift)
	 * @param bitmap : Image Bitmap Data
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintImage(Bitmap bitmap)
	{
		// Default threshold 128 with 2D error diffusion. The private overload takes the threshold
		// before the dither mode.
		return PrintImage(bitmap, 128, 2);
	}
	/**
	 * Output the single image. (Color System.,Top Shift,Left Shift)
	 * @param bitmap : Image Bitmap Data
	 * @param nDitherAlgo : Dither Algo  0: none, 1: 1D error diffusion, 2: 2D error diffusion
	 * @param nMonochromeThreshold : Monochrome Threshold 0～255
	 * @return 0:Success. Less than 0:Failure
	 */
	private int PrintImage(Bitmap bitmap, int nMonochromeThreshold, int nDitherAlgo)
	{
		int nRtn = 0;

		if (bitmap == null){
			nRtn = -1002;
		}
		else{
			int nWidth = bitmap.getWidth();
			int nHeight = bitmap.getHeight();
			if (nWidth > ImgWidth_Max){
				nRtn = -1003;
			}
			else if (nHeight > ImgHeight_Max){
				nRtn = -1003;
			}
			else{
				int []pixels = new int[nWidth];
				// Two extra slots let the 2D diffusion write to gLine[x + 2] at the last pixel
				// without going out of bounds.
				int []gLine = new int[nWidth+2];
				// Bytes per row, rounded up. For example, a width of 100 gives 13 bytes. The
				// ImgWidth_Max of 640 gives 80, which fits the byte cast in the band header.
				int nDataNum = nWidth / 8;
				if (nDataNum * 8 < nWidth)
					nDataNum++;
				byte bSendData[] = new byte[nDataNum];

				CmdEasySetupError(0);
				if (mInPageMode == false){
					int y = 0;
					int nRemainder = nHeight;
					int startY, endY;
					startY = y;
					while (nRemainder > 0)
					{
						// The image is sent in bands of at most 48 rows, each preceded by its own
						// header giving bytes per row and row count. A height of 100 is sent as
						// 48, 48 and 4 rows.
						int nGap = 48;
						if (nGap <= nRemainder){
							endY = startY + nGap;
							nRtn = CmdSpecialRasterImagePrint((byte)0x01, (byte)nDataNum, (byte)nGap);
							nRemainder -= nGap;
						}
						else{
							endY = startY + nRemainder;
							nRtn = CmdSpecialRasterImagePrint((byte)0x01, (byte)nDataNum, (byte)nRemainder);
							nRemainder = 0;
						}
						if (nRtn < 0){
							return nRtn;
						}
						// Standard-mode bands are packed LSB first (false). The page-mode path
						// below packs MSB first (true).
						nRtn = PrintImageLine( bitmap, pixels, gLine, bSendData, nDataNum, nWidth, startY, endY , nMonochromeThreshold, nDitherAlgo, false);
						if (nRtn < 0){
							return nRtn;
						}
						startY = endY;
					}
					// Pause scaled to the image height, 1.2 ms per row. At the 1662-row maximum
					// this is about 1994 ms.
					Wait((int)(1.2 * nHeight));
				}
				else{
					// In page mode the whole image is sent in one block after a size header, then
					// printed with a separate command. There is no banding.
					nRtn = CmdGraphicsDataSet(nWidth, nHeight);
					if (nRtn < 0){
						return nRtn;
					}
					nRtn = PrintImageLine( bitmap, pixels, gLine, bSendData, nDataNum, nWidth, 0, nHeight, nMonochromeThreshold, nDitherAlgo, true);
					Wait(30);
					if (nRtn < 0){
						return nRtn;
					}
					nRtn = CmdGraphicsDataPrint50();
					Wait(30);
					if (nRtn < 0){
						return nRtn;
					}
				}
				Wait(mSendWait);
			}
		}
		return nRtn;
	}
	/**
	 * Output the single image
	 * @param path : Image FilePath
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintImageFile(String path)
	{
		int nRtn = -1002;

		if (path != null){
			File fileBitmap = new File(path);
			if (fileBitmap.length() < 0 || fileBitmap.length() > FileSize_Max){
				nRtn = -1005;
			}
			else if (fileBitmap.exists() == false){
				nRtn = -3001;
			}
			else{
				// If the file cannot be decoded, bitmap is null and -1002 is returned.
				Bitmap bitmap = BitmapFactory.decodeFile(fileBitmap.getAbsolutePath());
				if (bitmap != null){
					nRtn = PrintImage(bitmap);
				}
			}
		}
		return nRtn;
	}
	/**
	 * Cut
	 * @param cutType : 0-FullCut, 1-SemiCut
	 * @return 0:Success. Less than 0:Failure
	 */
	public int CutPaper(int cutType)
	{
		byte nCut;
		if (cutType == 0)
			nCut = 'A';
		else if (cutType == 1)
			nCut = 'B';
		else
			return -1005;
		byte[] bBuf;
		bBuf = new byte[4];
		bBuf[0] = CHAR_GS;
		bBuf[1] = 'V';
		bBuf[2] = nCut;
		int nRtn = SendByteData(bBuf, bBuf.length);
		Wait(500);
		return nRtn;
	}
	/**
	 * Sending Byte Data 
	 * @param byteText : Send data
	 * @param length : Send Length
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SendData(byte[] byteText, int length)
	{
		int nRtn = 0;
		int nPos = 0;
		int nSendLength;
		// Data goes out in chunks of at most 3000 bytes with 20 ms between them. For example, 7000
		// bytes are sent as 3000, 3000 and 1000. A length of 0 sends nothing and returns 0. length
		// must not exceed byteText.length, or arraycopy throws.
		byte[] dstData = new byte[3000];
		while (length > 0){
			if (length < dstData.length){
				nSendLength = length;
			}
			else{
				nSendLength = dstData.length;
			}
			length -= nSendLength;
			System.arraycopy(byteText, nPos, dstData, 0, nSendLength);
			nRtn = SendByteData(dstData, nSendLength);
			// Stops at the first chunk that does not return 0 and returns that code.
			if (nRtn != 0){
				break;
			}
			nPos += nSendLength;
			Wait(20);
		}
		return nRtn;
	}
	/**
	 * Sending Byte Data file
	 * @param path : FilePath
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SendDataFile(String path)
	{
		int nRtn = 0;

		if (path == null){
			nRtn = -1002;
		}
		else{
			try{
				byte[]				buf = new byte[1024];
				FileInputStream	fis = new FileInputStream(path);
				BufferedInputStream	bis = new BufferedInputStream(fis);
				DataInputStream	dis = new DataInputStream(bis);

				while (true){
					// Each 1024-byte block is sent with the default mSendWait pause. A send
					// failure stops the copy and returns its code.
					int nReadByte = dis.read(buf);
					if (nReadByte == -1){
						break;
					}
					nRtn = SendByteData(buf, nReadByte);
					if (nRtn < 0){
						break;
					}
				}
				dis.close();
				bis.close();
				fis.close();
			} catch (IOException e){
				nRtn = -3001;
			}
		}
		return nRtn;
	}
	/**
	 * Register the Image to Flash ROM.
	 * @param bitmap : Image Bitmap Data
	 * @param nKeyNo : Image KeyNo 1～60
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SetLogo(Bitmap bitmap, int nKeyNo)
	{
		return CmdGraphicsDataSave(nKeyNo, bitmap, 128, true);
	}
	/**
	 * Print the image from Flash ROM.
	 * @param nKeyNo : Image KeyNo 1～60
	 * @param nMulX : X size Multiple 1～2
	 * @param nMulY : Y size Multiple 1～2
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintLogo(int nKeyNo, int nMulX, int nMulY)
	{
		return CmdGraphicsDataPrint(nKeyNo, nMulX, nMulY);
	}
	/**
	 * Delete the image from Flash ROM.
	 * @param nKeyNo : Image KeyNo 1～60 , All Logo 0.
	 * @return 0:Success. Less than 0:Failure
	 */
	public int DeleteLogo(int nKeyNo)
	{
		return CmdGraphicsDataDelete(nKeyNo);
	}
	/**
	 * Drawer Open
	 * @param signal : 0-signal pin2, 1-signal pin5
	 * @param t1 : pulse ON time 
	 * @param t2 : pulse OFF time 
	 * @return 0:Success. Less than 0:Failure
	 */
	public int OpenDrawer(int signal, int t1, int t2)
	{
		int nRtn;

		if ((signal == 0 || signal == 1) && (t1 >= 0 && t1 <= 255) && (t2 >= 0 && t2 <= 255)){
			byte[] bBuf = new byte[5];
			bBuf[0] = CHAR_ESC;
			bBuf[1] = 'p';
			bBuf[2] = (byte) signal;
			bBuf[3] = (byte) t1;
			bBuf[4] = (byte) t2;
			nRtn = SendByteData(bBuf, bBuf.length);
		}
		else{
			nRtn = -1005;
		}
		return nRtn;
	}
	/**
	 * Beep
	 * @param t1 : ON time
	 * @param t2 : OFF time
	 * @return 0:Success. Less than 0:Failure
	 */
	public int Beep(int t1, int t2)
	{
		int nRtn;

		if ((t1 >= 0 && t1 <= 255) && (t2 >= 0 && t2 <= 255)){
			byte[] bBuf = new byte[5];
			bBuf[0] = CHAR_ESC;
			bBuf[1] = 'p';
			bBuf[2] = 2;
			// Times are halved with rounding up, so 255 becomes 128 and 1 becomes 1.
			bBuf[3] = (byte) ((t1 + 1) / 2);
			bBuf[4] = (byte) ((t2 + 1) / 2);
			nRtn = SendByteData(bBuf, bBuf.length);
		}
		else{
			nRtn = -1005;
		}
		return nRtn;
	}
	/**
	 * Buzzer
	 * @param pattern : buzzer pattern(0-5)
	 * @param count : count(0-5)
	 * @return 0:Success. Less than 0:Failure
	 */
	public int Buzzer(int pattern, int count)
	{
		int nRtn;
		int t1 = 0, t2 = 0;

		if ((pattern >= 0 && pattern <= 5) && (count >= 0 && count <= 5)){
			switch (pattern){
			case 0:
				t1 = 0;
				t2 = 0;
				break;
			case 1:
				t1 = 20;
				t2 = 60;
				break;
			case 2:
				t1 = 70;
				t2 = 70;
				break;
			case 3:
				t1 = 100;
				t2 = 100;
				break;
			case 4:
				t1 = 5;
				t2 = 25;
				break;
			case 5:
				t1 = 15;
				t2 = 25;
				break;
			}
			byte[] bBuf = new byte[6];
			bBuf[0] = CHAR_ESC;
			bBuf[1] = 'p';
			bBuf[2] = 3;
			bBuf[3] = (byte) t1;
			bBuf[4] = (byte) t2;
			bBuf[5] = (byte) count;
			nRtn = SendByteData(bBuf, bBuf.length);
		}
		else{
			nRtn = -1005;
		}
		return nRtn;
	}
	/**
	 * get printer status
	 * @return Success 200 (Normal). Failure 1500 etc.
	 */
	public int GetPrinterStatus()
	{
		return ProcGetPrinterStatus();	
	}
	/**
	 * RESTART
	 * @return 0:Success. Less than 0:Failure
	 */
	public int Reset()
	{
		return ProcReset();
	}
	/**
	 * Print barcode 
	 * @param barcodeType : barcode type
	 * @param code : printing code
	 * @param textPos : point of text position
	 * @param fontNo : font number
	 * @param barWidth : bar width size
	 * @param barHeight : bar Height size
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintBarcode(int barcodeType, String code, int textPos, int fontNo, int barWidth, int barHeight)
	{
		return PrintBarcode(barcodeType, code, textPos, fontNo, barWidth, barHeight, 0);
	}
	/**
	 * Print barcode
	 * @param barcodeType : barcode type
	 * @param code : printing code
	 * @param textPos : point of text position
	 * @param fontNo : font number
	 * @param barWidth : bar width size
	 * @param barHeight : bar Height size
	 * @param symbolCharacters : number of symbol characters
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintBarcode(int barcodeType, String code, int textPos, int fontNo, int barWidth, int barHeight, int symbolCharacters)
	{
		byte[]btCode = code.getBytes();
		
		int nRtn = CheckBarcodeParam(barcodeType, code, textPos, fontNo, barWidth, barHeight, symbolCharacters);
		if (nRtn < 0){
			return nRtn;
		}
		nRtn = CheckCharCode(barcodeType, code);
		if (nRtn < 0){
			return nRtn;
		}
		if (barcodeType == 6){ // NW-7の場合、StartCharとStopCharを設定する
			if (btCode.length <= 0){
				return -1101;
			}
			char startChar = code.charAt(0);
			char endChar = code.charAt(btCode.length - 1);
	
			// NW-7 needs start and stop characters A to D. If one is missing at either end, 'a' is
			// added there, so "12345" becomes "a12345a".
			if ((startChar >= 'A' && startChar <= 'D') || (startChar >= 'a' && startChar <= 'd'))
			{
			}
			else{
				code = "a" + code;
			}
			if ((endChar >= 'A' && endChar <= 'D') || (endChar >= 'a' && endChar <= 'd'))
			{
			}
			else{
				code = code + "a";
			}
		
			if (btCode.length < 1 || btCode.length > 255){
				return -1101;
			}
		}
		// Re-encoded after padding, so the length byte below counts any added start or stop
		// characters.
		btCode = code.getBytes();
		if (barcodeType >= 0 && barcodeType <= 8){
			byte[] buf = new byte[16];
			buf[0] = CHAR_GS;
			buf[1] = 'H';
			buf[2] = (byte)textPos;
			buf[3] = CHAR_GS;
			buf[4] = 'f';
			buf[5] = (byte)fontNo;
			buf[6] = CHAR_GS;
			buf[7] = 'w';
			buf[8] = (byte)barWidth;
			buf[9] = CHAR_GS;
			buf[10] = 'h';
			buf[11] = (byte)barHeight;
			buf[12] = CHAR_GS;
			buf[13] = 'k';
			// The barcode type is offset into the command byte: types 0 to 8 map to 0x41 to 0x49,
			// and 19 to 25 to 0x54 to 0x5A.
			buf[14] = (byte)(barcodeType + 0x41);
			buf[15] = (byte)btCode.length;
			nRtn = SendByteData(buf, buf.length);
			if (nRtn >= 0){
				btCode = code.getBytes();
				nRtn = SendByteData(btCode, btCode.length);
				if (nRtn < 0){
					return nRtn;
				}
			}
		}
		else if (barcodeType >= 19 && barcodeType <= 25){
			byte hH, hL;
			// The height is split into low and high bytes because it can exceed 255. For example,
			// 600 (0x258) gives hL 0x58 and hH 0x02.
			hH = (byte)((barHeight & 0xFF00) / 0x100);
			hL = (byte)(barHeight & 0xFF);
			byte[] buf = new byte[8];
			buf[0] = CHAR_GS;
			buf[1] = 'k';
			buf[2] = (byte)(barcodeType + 0x41);
			buf[3] = (byte)barWidth;
			buf[4] = hL;
			buf[5] = hH;
			buf[6] = (byte)symbolCharacters;
			buf[7] = (byte)btCode.length;
			nRtn = SendByteData(buf, buf.length);
			if (nRtn >= 0){
				btCode = code.getBytes();
				nRtn = SendByteData(btCode, btCode.length);
				if (nRtn < 0){
					return nRtn;
				}
			}
		}
		else{
			return -1005;
		}
		return nRtn;
	}
	/**
	 * Check barcode Param
	 * @param barcodeType : barcode type
	 * @param code : printing code
	 * @param textPos : point of text position
	 * @param fontNo : font number
	 * @param barWidth : bar width size
	 * @param barHeight : bar Height size
	 * @param symbolCharacters : number of symbol characters
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CheckBarcodeParam(int barcodeType, String code, int textPos, int fontNo, int barWidth, int barHeight, int symbolCharacters)
	{
		int nRtn = 0;
		
		if (barcodeType != 25){
			// Only type 25 uses symbolCharacters. Zeroing it elsewhere keeps the even-count check
			// below from rejecting other types.
			symbolCharacters = 0;
		}
		if (barcodeType >= 0 && barcodeType <= 8){
			if (barHeight < 1 || barHeight > 255){
				return -1005;
			}
			if (barWidth < 1 || barWidth > 6){
				return -1005;
			}
			if (textPos < 0 || textPos > 3){
				return -1005;
			}
			if (fontNo < 0 || fontNo > 2){
				return -1005;
			}
		}
		else if (barcodeType >= 19 && barcodeType <= 25){
			if (barHeight < 1 || barHeight > 600){
				return -1005;
			}
			if (barWidth < 1 || barWidth > 8){
				return -1005;
			}
		}
		else{
			return -1005;
		}
		byte[] btCode = code.getBytes();
		switch (barcodeType){
		case 0:
		case 1:
			if (btCode.length < 11 || btCode.length > 12){
				nRtn = -1101;
			}
			break;
		case 2:
			if (btCode.length < 12 || btCode.length > 13){
				nRtn = -1101;
			}
			break;
		case 3:
			if (btCode.length < 7 || btCode.length > 8){
				nRtn = -1101;
			}
			break;
		case 4:
		case 6:
		case 7:
			if (btCode.length < 1 || btCode.length > 255){
				nRtn = -1101;
			}
			break;
		case 5:
			// Type 5 data must have an even length from 2 to 254.
			if (btCode.length % 2 != 0){
				nRtn = -1101;
			}
			else if (btCode.length < 2 || btCode.length > 254){
				nRtn = -1101;
			}
			break;
		case 8:
			if (btCode.length < 2 || btCode.length > 255){
				nRtn = -1101;
			}
			break;
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
			if (btCode.length < 13 || btCode.length > 14){
				nRtn = -1101;
			}
			break;
		// If the data starts with "01", up to 74 bytes are allowed; otherwise the limit is 70.
		case 24:
			if (btCode.length < 1){
				nRtn = -1101;
			}
			else if (btCode.length >= 2){
				if (btCode[0] == 0x30 && btCode[1] == 0x31){
					if (btCode.length > 74){
						nRtn = -1101;
					}
				}
				else{
					if (btCode.length > 70){
						nRtn = -1101;
					}
				}
			}
			else
			{
				if (btCode.length > 70){
					nRtn = -1101;
				}
			}
			break;
		case 25:

			if (btCode.length < 1)
			{
				nRtn = -1101;
			}
			else if (btCode.length > 2){
				if (btCode[0] == 0x30 && btCode[1] == 0x31){
					if (btCode.length > 74){
						nRtn = -1101;
					}
				}
				else{
					if (btCode.length > 70){
						nRtn = -1101;
					}
				}
			}
			else
			{
				if (btCode.length > 70){
					nRtn = -1101;
				}
			}
			if (nRtn < 0){
				break;
			}
			if (symbolCharacters % 2 != 0){
				nRtn = -1005;
			}
			else if (symbolCharacters < 2 || symbolCharacters > 20){
				nRtn = -1005;
			}
			break;
		default:
			nRtn = -1101;
			break;

		}
		return nRtn;
	}
	/**
	 * check char code 
	 * @param barcodeType : barcode type
	 * @param code : printing code
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CheckCharCode(int barcodeType, String code)
	{
		char codeSet = 0xff;
		int nRtn = 0;
		byte[] btCode = code.getBytes();
		char codeChar;
		for (int i = 0; i < btCode.length; i++){
			codeChar = code.charAt(i);
			switch (barcodeType){
			case 0:
			case 1:
			case 2:
			case 3:
			case 5:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
				if (codeChar < '0' || codeChar > '9'){
					return -1100;
				}
				break;
			case 4:
				if ((codeChar >= '0' && codeChar <= '9') || (codeChar >= 'A' && codeChar <= 'Z') || (codeChar == ' ') ||
					(codeChar == '$') || (codeChar == '%') || (codeChar == '+') || (codeChar == '-') ||
					(codeChar == '.') || (codeChar == '/') ||
					(codeChar == '*') && (i == 0 || i == btCode.length - 1))
				{
				}
				else{
					return -1100;
				}
				break;
			case 6:
				if ((codeChar >= '0' && codeChar <= '9') || (codeChar == '$') || (codeChar == '+') || (codeChar == '-') ||
					(codeChar == '.') || (codeChar == '/') || (codeChar == ':') ||
					((i == 0 || i == (btCode.length - 1)) && ((codeChar >= 'A' && codeChar <= 'D') || (codeChar >= 'a' && codeChar <= 'd'))))
				{
				}
				else{
					return -1100;
				}
				break;
			case 7:
				if (codeChar < 0 || codeChar > 127){
					return -1100;
				}
				break;
			case 8:
				// The first character must be '{', and the second selects code set A, B or C.
				// Every later character is checked against the range of the set chosen there.
				if (i == 0){
					if (codeChar != '{'){
						return -1100;
					}
				}
				else if (i == 1){
					if (codeChar != 'A' && codeChar != 'B' && codeChar != 'C'){
						return -1100;
					}
					codeSet = codeChar;
				}
				else if (codeSet == 'A'){
					if (codeChar < 0 || codeChar > '_'){
						return -1100;
					}
				}
				else if (codeSet == 'B'){
					if (codeChar < 0x20 || codeChar > 127){
						return -1100;
					}
				}
				else{
					if (codeChar < 0 || codeChar > 'c'){
						return -1100;
					}
				}
				break;
			case 24:
			case 25:
				// An ESC character is accepted only when another character follows it and that
				// character is '1'.
				if (codeChar == CHAR_ESC){
					if (i == (btCode.length - 1)){
						return -1100;
					}
					if (code.charAt(i + 1) != '1'){
						return -1100;
					}
				}
				else if ((codeChar >= '0' && codeChar <= '9') || (codeChar >= 'A' && codeChar <= 'Z') ||
						 (codeChar >= 'a' && codeChar <= 'z') || (codeChar == '!') ||
						 (codeChar == '"') || (codeChar >= '%' && codeChar <= '/') ||
						 (codeChar >= ':' && codeChar <= '?') ||
						 (codeChar == '_') || (codeChar == ' ')){
				}
				else{
					return -1100;
				}
				break;
			default:
				return -1005;
			}
		}
		return nRtn;
	}
	/**
	 * Print barcode 2D
	 * @param code : printing code
	 * @param nCellSize : cell size
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintBarcode2D(String code, int nCellSize)
	{
		int nRtn = 0;
		if (nCellSize < 1 || nCellSize > 16){
			return -1005;
		}
		byte[] destStream, buf;
		try{
			destStream = code.getBytes("SJIS");
		} catch (UnsupportedEncodingException e){
			destStream = code.getBytes();
		}

		// 1024 spare bytes cover the fixed command headers placed around the data.
		ByteBuffer data = ByteBuffer.allocate(destStream.length + 1024); /* byteData */ 
		byte[] bs = new byte[8];
		bs[0] = CHAR_GS;
		bs[1] = '(';
		bs[2] = 'k';
		bs[3] = 3;// PL
		bs[4] = 0;// PH
		bs[5] = '1';
		bs[6] = 'C';
		bs[7] = (byte) nCellSize;
		data.put(bs);

		int destLen = destStream.length;
		// The stored data length includes the 3 bytes that follow the length field, in
		// little-endian order. For example, 300 bytes of data gives 303 = 0x012F, so PL is 0x2F
		// and PH is 0x01.
		byte bt1 = (byte)((destLen + 3) / 256);
		byte bt2 = (byte)((destLen + 3) % 256);
		byte[] bs1 = new byte[8];
		bs1[0] = CHAR_GS;
		bs1[1] = '(';
		bs1[2] = 'k';
		bs1[3] = bt2;
		bs1[4] = bt1;
		bs1[5] = '1';
		bs1[6] = 'P';
		bs1[7] = '0';
		data.put(bs1);
		data.put(destStream);

		byte[] bs2 = new byte[8];
		bs2[0] = CHAR_GS;
		bs2[1] = '(';
		bs2[2] = 'k';
		bs2[3] = 3;// PL
		bs2[4] = 0;// PH
		bs2[5] = '1';
		bs2[6] = 'Q';
		bs2[7] = '0';
		data.put(bs2);

		data.flip();
		buf = new byte[data.limit()];
		data.get(buf);
	
		nRtn = SendByteData(buf, buf.length);
		return nRtn;
	}
	


	/**
	 * Print PDF417 
	 * @param code : printing Code
	 * @param nCodeWidth : code Width (1～8)
	 * @param nCodeHeight : code Height (1～8)
	 * @param nCodeColumns : code cols (0～30)
	 * @param nCodeLines : code rows (3-90,0:Auto)
	 * @param nReduceSide : Reduce Side (0-Normal, 1-Reduced)
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintPdf417(String code, int nCodeWidth, int nCodeHeight, int nCodeColumns, int nCodeLines, int nReduceSide)
	{
		return PrintPdf417(code, nCodeWidth, nCodeHeight, nCodeColumns, nCodeLines, nReduceSide, 1);
	}
	/**
	 * Print PDF417 (Ecclevel specify)
	 * @param code : printing Code
	 * @param nCodeWidth : code Width (1～8)
	 * @param nCodeHeight : code Height (1～8)
	 * @param nCodeColumns : code cols (0～30)
	 * @param nCodeLines : code rows (3-90,0:Auto)
	 * @param nReduceSide : Reduce Side (0-Normal, 1-Reduced)
	 * @param nECLevel : Error correction level (0-8) 0 is treated as 1
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintPdf417(String code, int nCodeWidth, int nCodeHeight, int nCodeColumns, int nCodeLines, int nReduceSide, int nECLevel)
	{
		byte[] btCode;
		int nRtn;

		try{
			btCode = code.getBytes("iso-8859-1");
		} catch (UnsupportedEncodingException e){
			btCode = code.getBytes();
		}

		if (btCode.length > 2710){
			return -1101;
		}
		if (nCodeWidth < 1 || nCodeWidth > 8) {
			return -1005;
		}
		if (nCodeHeight < 1 || nCodeHeight > 8) {
			return -1005;
		}
		if (nCodeColumns < 0 || nCodeColumns > 30) {
			return -1005;
		}
		if ((nCodeLines < 3 || nCodeLines > 90) && nCodeLines != 0) {
			return -1005;
		}
		if (nReduceSide < 0 || nReduceSide > 1) {
			return -1005;
		}
		if (nECLevel < 0 || nECLevel > 8) {
			return -1005;
		}
		if (nECLevel == 0) {
			nECLevel = 1;
		}
		// The column-times-row product is limited to 928. A 0 in either value (auto) always
		// passes.
		if (nCodeColumns * nCodeLines > 928) {
			return -1005;
		}

		byte[] destStream, buf;
		try{
			destStream = code.getBytes("iso-8859-1");
		} catch (UnsupportedEncodingException e){
			destStream = code.getBytes();
		}


		ByteBuffer data = ByteBuffer.allocate(destStream.length + 1024); /* byteData */ 
		byte[] bs = new byte[8];
		bs[0] = CHAR_GS;
		bs[1] = '(';
		bs[2] = 'k';
		bs[3] = 3;// PL
		bs[4] = 0;// PH
		bs[5] = '0';
		bs[6] = 'A';
		bs[7] = (byte) nCodeColumns;
		data.put(bs);
		byte[] bs2 = new byte[8];
		bs2[0] = CHAR_GS;
		bs2[1] = '(';
		bs2[2] = 'k';
		bs2[3] = 3;// PL
		bs2[4] = 0;// PH
		bs2[5] = '0';
		bs2[6] = 'B';
		bs2[7] = (byte) nCodeLines;
		data.put(bs2);
		byte[] bs3 = new byte[8];
		bs3[0] = CHAR_GS;
		bs3[1] = '(';
		bs3[2] = 'k';
		bs3[3] = 3;// PL
		bs3[4] = 0;// PH
		bs3[5] = '0';
		bs3[6] = 'C';
		bs3[7] = (byte) nCodeWidth;
		data.put(bs3);
		byte[] bs4 = new byte[8];
		bs4[0] = CHAR_GS;
		bs4[1] = '(';
		bs4[2] = 'k';
		bs4[3] = 3;// PL
		bs4[4] = 0;// PH
		bs4[5] = '0';
		bs4[6] = 'D';
		bs4[7] = (byte) nCodeHeight;
		data.put(bs4);
		byte[] bs5 = new byte[9];
		bs5[0] = CHAR_GS;
		bs5[1] = '(';
		bs5[2] = 'k';
		bs5[3] = 4;// PL
		bs5[4] = 0;// PH
		bs5[5] = '0';
		bs5[6] = 'E';
		bs5[7] = '0';
		// The error correction level 1..8 is sent as the character '1'..'8'.
		bs5[8] = (byte) (0x30 + nECLevel);
		data.put(bs5);
		byte[] bs6 = new byte[8];
		bs6[0] = CHAR_GS;
		bs6[1] = '(';
		bs6[2] = 'k';
		bs6[3] = 3;// PL
		bs6[4] = 0;// PH
		bs6[5] = '0';
		bs6[6] = 'F';
		bs6[7] = (byte) nReduceSide;
		data.put(bs6);

		int destLen = destStream.length;
		byte bt1 = (byte)((destLen + 3) / 256);
		byte bt2 = (byte)((destLen + 3) % 256);
		byte[] bs7 = new byte[8];
		bs7[0] = CHAR_GS;
		bs7[1] = '(';
		bs7[2] = 'k';
		bs7[3] = bt2;
		bs7[4] = bt1;
		bs7[5] = '0';
		bs7[6] = 'P';
		bs7[7] = '0';
		data.put(bs7);
		data.put(destStream);

		byte[] bs8 = new byte[8];
		bs8[0] = CHAR_GS;
		bs8[1] = '(';
		bs8[2] = 'k';
		bs8[3] = 3;// PL
		bs8[4] = 0;// PH
		bs8[5] = '0';
		bs8[6] = 'R';
		bs8[7] = '0';
		data.put(bs8);

		byte[] bs9 = new byte[8];
		bs9[0] = CHAR_GS;
		bs9[1] = '(';
		bs9[2] = 'k';
		bs9[3] = 3;// PL
		bs9[4] = 0;// PH
		bs9[5] = '0';
		bs9[6] = 'Q';
		bs9[7] = '0';
		data.put(bs9);
		data.flip();
		buf = new byte[data.limit()];
		data.get(buf);

		nRtn = SendByteData(buf, buf.length);
		return nRtn;
	}
	/**
	 * Print QRCODE (error correction level 1)
	 * @param code : printing Code
	 * @param model : Model (0-1-2)
	 * @param nCellSize : size (1～16)
	 * @param bBinaryMode : Binary Mode
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintQrCode(String code, int model, int nCellSize, boolean bBinaryMode)
	{
		return PrintQrCode(code, model, nCellSize, bBinaryMode, 1);
	}
	/**
	 * Print QRCODE
	 * @param code : printing Code
	 * @param model : Model (0-1-2)
	 * @param nCellSize : size (1～16)
	 * @param bBinaryMode : Binary Mode
	 * @param nECLevel : Error correction level (0-4) 0 is treated as 1
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintQrCode(String code, int model, int nCellSize, boolean bBinaryMode, int nECLevel)
	{
		byte[] btCode;
		int nRtn = 0;

		btCode = code.getBytes();

		if (model < 0 || model> 2){
			return -1005;
		}
		switch (model){
		case 0 :
			if (btCode.length > 1167){
				return -1101;
			}
			break;
		case 1 :
			if (btCode.length > 7089){
				return -1101;
			}
			break;
		case 2 :
			if (btCode.length > 35){
				return -1101;
			}
			break;
		default :
			return -1005;
		}

		if (nCellSize < 1 || nCellSize > 16) {
			return -1005;
		}
		if (nECLevel < 0 || nECLevel > 4) {
			return -1005;
		}
		if (nECLevel == 0) {
			nECLevel = 1;
		}

		// Model 2 is rejected at the highest error correction level.
		if (model == 2 && nECLevel == 4){
			return -1005;
		}

		byte[] destStream, buf;
		try{
			if (bBinaryMode == true){
				destStream = code.getBytes("iso-8859-1");
			}
			else{
				destStream = code.getBytes("SJIS");
			}
		} catch (UnsupportedEncodingException e){
			destStream = code.getBytes();
		}

		ByteBuffer data = ByteBuffer.allocate(destStream.length + 1024); /* byteData */ 
		byte[] bs = new byte[9];
		bs[0] = CHAR_GS;
		bs[1] = '(';
		bs[2] = 'k';
		bs[3] = 4;// PL
		bs[4] = 0;// PH
		bs[5] = '1';
		bs[6] = 'A';
		// Model 0..2 is sent as the character '1'..'3'.
		bs[7] = (byte) ('1' + model);
		bs[8] = 0;
		data.put(bs);
		byte[] bs2 = new byte[8];
		bs2[0] = CHAR_GS;
		bs2[1] = '(';
		bs2[2] = 'k';
		bs2[3] = 3;// PL
		bs2[4] = 0;// PH
		bs2[5] = '1';
		bs2[6] = 'C';
		bs2[7] = (byte) nCellSize;
		data.put(bs2);
		byte[] bs3 = new byte[8];
		bs3[0] = CHAR_GS;
		bs3[1] = '(';
		bs3[2] = 'k';
		bs3[3] = 3;// PL
		bs3[4] = 0;// PH
		bs3[5] = '1';
		bs3[6] = 'E';
		// Levels 1..4 are sent as '0'..'3'. A level of 0 has already been raised to 1.
		bs3[7] = (byte) ('0' + nECLevel - 1);
		data.put(bs3);

		int destLen = destStream.length;
		byte bt1 = (byte)((destLen + 3) / 256);
		byte bt2 = (byte)((destLen + 3) % 256);
		byte[] bs4 = new byte[8];
		bs4[0] = CHAR_GS;
		bs4[1] = '(';
		bs4[2] = 'k';
		bs4[3] = bt2;
		bs4[4] = bt1;
		bs4[5] = '1';
		bs4[6] = 'P';
		bs4[7] = '0';
		data.put(bs4);
		data.put(destStream);

		byte[] bs5 = new byte[8];
		bs5[0] = CHAR_GS;
		bs5[1] = '(';
		bs5[2] = 'k';
		bs5[3] = 3;// PL
		bs5[4] = 0;// PH
		bs5[5] = '1';
		bs5[6] = 'R';
		bs5[7] = '0';
		data.put(bs5);

		byte[] bs6 = new byte[8];
		bs6[0] = CHAR_GS;
		bs6[1] = '(';
		bs6[2] = 'k';
		bs6[3] = 3;// PL
		bs6[4] = 0;// PH
		bs6[5] = '1';
		bs6[6] = 'Q';
		bs6[7] = '0';
		data.put(bs6);
		data.flip();
		buf = new byte[data.limit()];
		data.get(buf);

		nRtn = SendByteData(buf, buf.length);
		return nRtn;
	}

	/**
	 * print MaxiCode
	 * @param code : printing Code
	 * @param mode : Mode(2-5)
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintMaxiCode(String code, int mode)
	{
		int		i = 0;
		byte[]	btCode;
		int		nRtn;

		if (mode < 2 || mode > 5){
			return -1005;
		}

		try{
			btCode = code.getBytes("iso-8859-1");
		} catch (UnsupportedEncodingException e){
			btCode = code.getBytes();
		}

		if (mode == 2 || mode == 3){
			// Too short to hold the 7 characters checked here and the postal code that follows.
			if (code.length() < 7){
				return -1100;
			}
			for (i = 0;i < 7;i++){
				char codeChar = code.charAt(i);
				if (Character.isLetter(codeChar) == true){
					return -1005;
				}
			}
		}
		// the postal code scan continues after the first 7 characters
		if (mode == 2){
			// Modes 2 and 3 scan from index 7 up to a NUL character that ends the postal-code
			// part. The NUL's index must fall in 7..15 for mode 2 and be exactly 12 for mode 3.
			while(i < btCode.length - 6){
				char codeChar = code.charAt(i);
				if (Character.isLetter(codeChar) == true){
					return -1100;
				}
				if (codeChar == 0){
					break;
				}
				i++;
			}
			if (i == btCode.length){
				return -1100;
			}
			if (i < 7 || i > 15){
				return -1100;
			}
		}
		if (mode == 3){
			while(i < btCode.length - 6){
				char codeChar = code.charAt(i);
				if (codeChar == 0){
					break;
				}
				if (Character.isLetterOrDigit(codeChar) == false){
					return -1100;
				}
				i++;
			}
			if (i == btCode.length){
				return -1100;
			}
			if (i != 12){
				return -1100;
			}
		}
		// The capacity limit depends on whether the checked part contains any letter. In modes 2
		// and 3 that part is only what follows the NUL separator.
		int Alphanumeric = 0;
		if (mode == 2 || mode == 3){
			i++;
			while(i < btCode.length){
				char codeChar = code.charAt(i);
				if (Character.isLetter(codeChar) == true){
					Alphanumeric = 1;
				}
				i++;
			}
		}
		else{
			i = 0;
			while(i < btCode.length){
				char codeChar = code.charAt(i);
				if (Character.isLetter(codeChar) == true){
					Alphanumeric = 1;
				}
				i++;
			}
		}
		switch (mode){
		case 2 :
		case 3 :
			if (Alphanumeric == 0){
				if (btCode.length > 123){
					return -1005;
				}
			}
			else{
				if (btCode.length > 84){
					return -1005;
				}
			}
			break;
		case 4 :
			if (Alphanumeric == 0){
				if (btCode.length > 138){
					return -1005;
				}
			}
			else{
				if (btCode.length > 93){
					return -1005;
				}
			}
			break;
		case 5 :
			if (Alphanumeric == 0){
				if (btCode.length > 113){
					return -1005;
				}
			}
			else{
				if (btCode.length > 77){
					return -1005;
				}
			}
			break;
		default :
			return -1005;
		}

		byte[] destStream, buf;
		try{
			destStream = code.getBytes("iso-8859-1");
		} catch (UnsupportedEncodingException e){
			destStream = code.getBytes();
		}

		ByteBuffer data = ByteBuffer.allocate(destStream.length + 1024); /* byteData */ 
		byte[] bs = new byte[8];
		bs[0] = CHAR_GS;
		bs[1] = '(';
		bs[2] = 'k';
		bs[3] = 3;// PL
		bs[4] = 0;// PH
		bs[5] = '2';
		bs[6] = 'A';
		bs[7] = (byte) ('0' + mode);
		data.put(bs);

		int destLen = destStream.length;
		byte bt1 = (byte)((destLen + 3) / 256);
		byte bt2 = (byte)((destLen + 3) % 256);
		byte[] bs3 = new byte[8];
		bs3[0] = CHAR_GS;
		bs3[1] = '(';
		bs3[2] = 'k';
		bs3[3] = bt2;
		bs3[4] = bt1;
		bs3[5] = '2';
		bs3[6] = 'P';
		bs3[7] = '0';
		data.put(bs3);
		data.put(destStream);

		byte[] bs4 = new byte[8];
		bs4[0] = CHAR_GS;
		bs4[1] = '(';
		bs4[2] = 'k';
		bs4[3] = 3;// PL
		bs4[4] = 0;// PH
		bs4[5] = '2';
		bs4[6] = 'R';
		bs4[7] = '0';
		data.put(bs4);

		byte[] bs5 = new byte[8];
		bs5[0] = CHAR_GS;
		bs5[1] = '(';
		bs5[2] = 'k';
		bs5[3] = 3;// PL
		bs5[4] = 0;// PH
		bs5[5] = '2';
		bs5[6] = 'Q';
		bs5[7] = '0';
		data.put(bs5);
		data.flip();
		buf = new byte[data.limit()];
		data.get(buf);

		nRtn = SendByteData(buf, buf.length);
		return nRtn;
	}
	/**
	 * print Data Matrix
	 * @param code : printing Code
	 * @param x : X Data Size (0,10,12,14,16,18,20,22,24,26,32,36,40,44,48,52,64,72,80,88,96,104,120,132、144)
	 * @param y : Y Data Size (0,8,12,16)
	 * @param cellSize : Cell Size (1～16)
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintDataMatrix(String code, int x, int y, int cellSize)
	{
		byte[] btCode;
		int	nRtn;
		int	mode = '0';

		try{
			btCode = code.getBytes("iso-8859-1");
		} catch (UnsupportedEncodingException e){
			btCode = code.getBytes();
		}

		if (cellSize < 0 || cellSize > 16){
			return -1005;
		}
		if (btCode.length > 3116){
			return -1101;
		}
		// With y of 0 the symbol is square: y is copied from x and the mode stays '0'.
		if (y == 0){
			if (x == 0
				|| x == 10
				|| x == 12
				|| x == 14
				|| x == 16
				|| x == 18
				|| x == 20
				|| x == 22
				|| x == 24
				|| x == 26
				|| x == 32
				|| x == 36
				|| x == 40
				|| x == 44
				|| x == 48
				|| x == 52
				|| x == 64
				|| x == 72
				|| x == 80
				|| x == 88
				|| x == 96
				|| x == 104
				|| x == 120
				|| x == 132
				|| x == 144)
				y = x;
			else{
				return -1005;
			}
		}
		else{
			// Rectangular mode allows only these pairs: 8 x 18, 8 x 32, 12 x 26, 12 x 36, 16 x 36
			// and 16 x 48. A cell size of 0 passes only in square mode.
			mode = '1';
			if (y == 8){
				if (x != 18
					&& x != 32)
					return -1005;
			}
			else if (y == 12){
				if (x != 26
					&& x != 36)
					return -1005;
			}
			else if (y == 16){
				if (x != 36
					&& x != 48)
					return -1005;
			}
			else
				return -1005;
			if (cellSize < 1 || cellSize > 16) {
				return -1005;
			}
		}
		byte[] destStream, buf;
		try{
			destStream = code.getBytes("iso-8859-1");
		} catch (UnsupportedEncodingException e){
			destStream = code.getBytes();
		}

		ByteBuffer data = ByteBuffer.allocate(destStream.length + 1024); /* byteData */ 
		byte[] bs = new byte[10];
		bs[0] = CHAR_GS;
		bs[1] = '(';
		bs[2] = 'k';
		bs[3] = 5;// PL
		bs[4] = 0;// PH
		bs[5] = '9';
		bs[6] = 'A';
		bs[7] = (byte) mode;
		bs[8] = (byte) x;
		bs[9] = (byte) y;
		data.put(bs);

		byte[] bs4 = new byte[8];
		bs4[0] = CHAR_GS;
		bs4[1] = '(';
		bs4[2] = 'k';
		bs4[3] = 3;// PL
		bs4[4] = 0;// PH
		bs4[5] = '9';
		bs4[6] = 'C';
		bs4[7] = (byte) cellSize;
		data.put(bs4);

		int destLen = destStream.length;
		byte bt1 = (byte)((destLen + 3) / 256);
		byte bt2 = (byte)((destLen + 3) % 256);
		byte[] bs5 = new byte[8];
		bs5[0] = CHAR_GS;
		bs5[1] = '(';
		bs5[2] = 'k';
		bs5[3] = bt2;
		bs5[4] = bt1;
		bs5[5] = '9';
		bs5[6] = 'P';
		bs5[7] = '0';
		data.put(bs5);
		data.put(destStream);

		byte[] bs8 = new byte[8];
		bs8[0] = CHAR_GS;
		bs8[1] = '(';
		bs8[2] = 'k';
		bs8[3] = 3;// PL
		bs8[4] = 0;// PH
		bs8[5] = '9';
		bs8[6] = 'R';
		bs8[7] = '0';
		data.put(bs8);

		byte[] bs9 = new byte[8];
		bs9[0] = CHAR_GS;
		bs9[1] = '(';
		bs9[2] = 'k';
		bs9[3] = 3;// PL
		bs9[4] = 0;// PH
		bs9[5] = '9';
		bs9[6] = 'Q';
		bs9[7] = '0';
		data.put(bs9);
		data.flip();
		buf = new byte[data.limit()];
		data.get(buf);

		nRtn = SendByteData(buf, buf.length);
		return nRtn;
	}

	/**
	 * Set PageMode
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SetPageMode()
	{
		// The flag is set before sending, so PrintImage takes the page-mode path even if this send
		// fails.
		mInPageMode = true;
		byte[] bBuf = new byte[2];
		bBuf[0] = CHAR_ESC;
		bBuf[1] = 'L';
		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * Set StandardMode
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SetStandardMode()
	{
		mInPageMode = false;
		byte[] bBuf = new byte[2];
		bBuf[0] = CHAR_ESC;
		bBuf[1] = 'S';
		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * Set PageArea
	 * @param x : Coordinate-X
	 * @param y : Coordinate-Y
	 * @param w : Width
	 * @param h : Height
	 * @return 0:Success. Less than 0:Failure
	 */

	public int SetPageArea(int x, int y, int w, int h)
	{
		int		nRtn;

		if (x < 0 || x > 65535
			|| y < 0 || y > 65535
			|| w < 0 || w > 65535
			|| h < 0 || h > 3324
		){
			nRtn = -1005;
		}
		else{
			byte[] bt = new byte[10];
			bt[0] = CHAR_ESC;
			bt[1] = 'W';
			// All four values are little-endian 16-bit. For example, x = 300 is sent as 0x2C then
			// 0x01.
			bt[2] = (byte)(x % 256);
			bt[3] = (byte)(x / 256);
			bt[4] = (byte)(y % 256);
			bt[5] = (byte)(y / 256);
			bt[6] = (byte)(w % 256);
			bt[7] = (byte)(w / 256);
			bt[8] = (byte)(h % 256);
			bt[9] = (byte)(h / 256);
			nRtn = SendByteData(bt, bt.length);
		}
		return nRtn;
	}
	/**
	 * Print Page
	 * @return 0:Success. Less than 0:Failure
	 */
	public int PrintPage()
	{
		byte[] bBuf = new byte[2];
		bBuf[0] = CHAR_ESC;
		bBuf[1] = CHAR_FF;
		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * cancel Page
	 * @return 0:Success. Less than 0:Failure
	 */
	public int CancelPage()
	{
		byte[] bBuf = new byte[1];
		bBuf[0] = CHAR_CAN;
		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * PrintDirection
	 * @param direction : 0->, 1->↑, 2->←, 3->↓
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SetPageDirection(int direction)
	{
		int		nRtn;

		if (direction < 0 || direction > 3){
			nRtn = -1005;
		}
		else{
			byte[] bBuf = new byte[3];
			bBuf[0] = CHAR_ESC;
			bBuf[1] = 'T';
			bBuf[2] = (byte)direction;
			nRtn = SendByteData(bBuf, bBuf.length);
		}
		return nRtn;
	}
	/**
	 * Left Margin Set
	 * @param bAbsolute : true-absolute, false-relative
	 * @param pos : int
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SetLeftPos(boolean bAbsolute, int pos)
	{
		int		nRtn;
		if ((bAbsolute == true && (pos < 0 || pos > 32767))
			|| (bAbsolute == false && (pos < -32768 || pos > 32767))
		){
			nRtn = -1005;
		}
		else{
			if (pos < 0){
				// A negative relative offset is sent as 16-bit two's complement. For example, -10
				// becomes 65526, sent as 0xF6 then 0xFF.
				pos += 65536;
			}
			byte 	bt1 = (byte)(pos / 256);
			byte 	bt2 = (byte)(pos % 256);
			byte 	bt3;
			// '$' selects an absolute position and '\' a relative one. SetTopPos uses the same
			// bytes after GS instead of ESC.
			if (bAbsolute == true){
				bt3 = '$';
			}
			else{
				bt3 = '\\';
			}
			byte[] bBuf = new byte[4];
			bBuf[0] = CHAR_ESC;
			bBuf[1] = bt3;
			bBuf[2] = bt2;
			bBuf[3] = bt1;
			nRtn = SendByteData(bBuf, bBuf.length);
		}
		return nRtn;
	}
	/**
	 * Top Margin Set
	 * @param bAbsolute : true-absolute, false-relative
	 * @param pos : position
	 * @return 0:Success. Less than 0:Failure
	 */
	public int SetTopPos(boolean bAbsolute, int pos)
	{
		int		nRtn;
		if ((bAbsolute == true && (pos < 0 || pos > 32767))
			|| (bAbsolute == false && (pos < -32768 || pos > 32767))
		){
			nRtn = -1005;
		}
		else{
			if (pos < 0){
				pos += 65536;
			}
			byte 	bt1 = (byte)(pos / 256);
			byte 	bt2 = (byte)(pos % 256);
			byte 	bt3;
			if (bAbsolute == true){
				bt3 = '$';
			}
			else{
				bt3 = '\\';
			}
			byte[] bBuf = new byte[4];
			bBuf[0] = CHAR_GS;
			bBuf[1] = bt3;
			bBuf[2] = bt2;
			bBuf[3] = bt1;
			nRtn = SendByteData(bBuf, bBuf.length);
		}
		return nRtn;
	}
	/**
	 * Raster Pic Data
	 * @param bPos : Drawing position (0-Left,1-Center,2-Right)
	 * @param bSizeX : X Size
	 * @param bSizeY : Y Size
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdSpecialRasterImagePrint(byte bPos, byte bSizeX, byte bSizeY)
	{
		byte bBuf[] = {CHAR_GS, 'e', 'v', bPos, bSizeX, bSizeY} ;
		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * NV Graphic Setting (for Page Mode)
	 * @param nWidth : Width
	 * @param nHeight : Height
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdGraphicsDataSet(int nWidth, int nHeight)
	{
		// The total byte count is bytes per row times height plus 10, sent as four little-endian
		// bytes. For example, 640 x 100 gives 80 * 100 + 10 = 8010.
		int nSize = ((nWidth + 7) / 8 * nHeight) + 10;
		byte bSize1, bSize2, bSize3, bSize4;
		bSize1 = (byte)(nSize & 0xff);
		bSize2 = (byte)((nSize >> 8) & 0xff);
		bSize3 = (byte)((nSize >> 16) & 0xff);
		bSize4 = (byte)((nSize >> 24) & 0xff);
		byte bWidth1 = (byte)(nWidth & 0xff);
		byte bWidth2 = (byte)(nWidth >> 8);
		byte bHeight1 = (byte)(nHeight & 0xff);
		byte bHeight2 = (byte)(nHeight >> 8);
		byte bBuf[] = {CHAR_GS, '8', 'L', bSize1, bSize2, bSize3, bSize4, '0',
								  'p', '0', 0x01, 0x01, '1',
								  bWidth1, bWidth2, bHeight1, bHeight2};
		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * Print NV Graphic Pattern.
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdGraphicsDataPrint50()
	{
		byte bBuf[] = new byte[7];
		bBuf[0] = CHAR_GS;
		bBuf[1] = '(';
		bBuf[2] = 'L';
		bBuf[3] = 2;
		bBuf[4] = 0;
		bBuf[5] = '0';
		bBuf[6] = '2';
		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * Error recovery setting (GS e u E)
	 * @param errorRecoveryType : error recovery type
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdEasySetupError(int errorRecoveryType)
	{
		byte bBuf[] = {CHAR_GS, 'e', 'u', 'E', (byte)errorRecoveryType};
		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * setLocale
	 * @param localeNo : Locale No
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdSetLocale(int localeNo)
	{
		byte[] bBuf = new byte[3];
		bBuf[0] = CHAR_ESC;
		bBuf[1] = 'R';
		bBuf[2] = (byte)localeNo;
		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * setCodePage  
	 * @param codePage : CodePage No
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdSetCodePage(int codePage)
	{
		byte[] bBuf = new byte[3];
		bBuf[0] = CHAR_ESC;
		bBuf[1] = 't';
		bBuf[2] = (byte)codePage;
		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * SetKanjiMode
	 * @param kanjiMode : Kanji (0-Off,1-On)
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdSetKanjiMode(int kanjiMode)
	{
		byte[] bBuf = new byte[3];
		bBuf[0] = CHAR_FS;
		bBuf[1] = 'C';
		bBuf[2] = (byte)kanjiMode;

		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * SetAlignment
	 * @param nAlignment : Alignment value
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdSetAlignment(int nAlignment)
	{
		byte[] bBuf = new byte[3];
		bBuf[0] = CHAR_ESC;
		bBuf[1] = 'a';
		bBuf[2] = (byte)nAlignment;

		return SendByteData(bBuf, bBuf.length);
	}
	/**
	 * Raster Pic Data
	 * @param bitmap : Image Bitmap Data
	 * @param pixels : pixel
	 * @param gLine : gLine
	 * @param bSendData : senddata
	 * @param nDataNum : num
	 * @param nWidth : width
	 * @param startY : Y position
	 * @param endY : Y end point
	 * @param nMonochromeThreshold : Monochrome Threshold
	 * @param nDitherAlgo : Dither 0: none, 1: 1D error diffusion, 2: 2D error diffusion
	 * @param bBitOrder : true-MSB first, false-LSB first
	 * @return 0:Success. Less than 0:Failure
	 */
	private int PrintImageLine(Bitmap bitmap, int[] pixels, int[] gLine, byte[] bSendData, int nDataNum, int nWidth, int startY, int endY, int nMonochromeThreshold, int nDitherAlgo, boolean bBitOrder)
	{
		int nRtn = 0;
		int data, nError, nBitMask, nRed, nGreen, nBlue;
		int nIndex = 0;

		data = 0;

		if (bBitOrder == true){
			nBitMask = 128;
		}
		else{
			nBitMask = 1;
		}
		for (int y = startY; y < endY; y++){
			bitmap.getPixels(pixels, 0, nWidth, 0, y, nWidth, 1);
			// The first two error slots and the running error are reset for each row. Error from
			// the right edge of one row therefore never leaks into the left edge of the next.
			gLine[0] = 0;
			gLine[1] = 0;
			nError = 0;
			for (int x = 0; x < nWidth; x++){
				nRed = Color.red(pixels[x]);
				nGreen = Color.green(pixels[x]);
				nBlue = Color.blue(pixels[x]);
				// Weighted brightness in percent. For example, pure red (255, 0, 0) gives 255 * 30
				// / 100 = 76.
				pixels[x] = (nRed * 30 + nGreen * 59 + nBlue * 11) / 100;	/* 輝度算出 */
				if (nDitherAlgo == 2){
					// The whole row is converted to brightness and given the error carried down
					// from the previous row before any pixel is thresholded. That is why there are
					// two loops over x.
					pixels[x] = pixels[x] + gLine[x + 1] / 16;
				}
			}
			int x = 0;
			while (x < nWidth){
				if (nDitherAlgo == 2){
					pixels[x] += nError / 16;
				}
				else if (nDitherAlgo == 1){
					pixels[x] += nError; /* 前ドットの誤差を加算 */
				}
				/* 2値化 */
				if (pixels[x] < nMonochromeThreshold){
					data |= nBitMask;
					// A black dot keeps its full brightness as error and a white dot keeps
					// brightness minus 255, a negative value. Neighbours are pushed the opposite
					// way to the rounding just made.
					nError = pixels[x];						/* 誤差伝搬をするため輝度保存 */
				}
				else{
					/* 白は0,N0dataであり　 */
					nError = pixels[x] - 255;
				}
				// 2D error diffusion spreads the error 7/16 to the right pixel (through nError),
				// and 3/16, 5/16 and 1/16 to the pixels below-left, below and below-right. gLine
				// is offset by one, so gLine[x + 1] belongs to pixel x of the next row. The last
				// slot is assigned rather than added because nothing has accumulated there yet for
				// the next row.
				if (nDitherAlgo == 2){
					gLine[x] = gLine[x] + nError * 3;
					gLine[x + 1] = gLine[x + 1] + nError * 5;
					gLine[x + 2] = nError; 
					nError = nError * 7;
				}
				if (bBitOrder == true){
					nBitMask = nBitMask >> 1;			/* 0x80を最大としてシフト */
					if (nBitMask == 0){ 
						bSendData[nIndex++] = (byte)data;
						data = 0;
						nBitMask = 128;
					}
				}
				else{
					nBitMask = nBitMask << 1;			/* 0x80を最大としてシフト */
					if (nBitMask > 128){ 
						bSendData[nIndex++] = (byte)data;
						data = 0;
						nBitMask = 1;
					}
				}
				x++;
			}

			// Flushes a partly filled last byte when the width is not a multiple of 8. Unused bits
			// stay 0, so the padding prints white.
			if (bBitOrder == true){
				if (nBitMask != 128) {
					bSendData[nIndex++] = (byte)data;
				}
			}
			else{
				if (nBitMask != 1) {
					bSendData[nIndex++] = (byte)data;
				}
			}
			// One raster row goes out per write with no pause. Any delays are added by the caller
			// after the whole image.
			nRtn = SendByteData(bSendData, nIndex, 0);
			if (nRtn < 0){
				return nRtn;
			}
			data = 0;
			nIndex = 0;
			if (bBitOrder == true){
				nBitMask = 128;
			}
			else{
				nBitMask = 1;
			}
		}
		return nRtn;
	}
	/**
	 * key No to code
	 * @param nKeyNo : key no
	 * @return ret[0]=ones digit character, ret[1]=tens digit character
	 */
	private byte[] keyNoToKeyCode(int nKeyNo)
	{
		String str;
		// Always two decimal digits. The ones digit goes first: key 42 becomes {'2', '4'} and key
		// 7 becomes {'7', '0'}. A non-printable result is replaced by two zero bytes.
		str = String.format("%1$02d", nKeyNo); 
		byte bData1, bData2;
		bData1 = 0;
		bData2 = 0;

		if (2 <= str.length()){
			bData1 = (byte)str.charAt(1);
			bData2 = (byte)str.charAt(0);

			if (bData1 < 0x20 || 0x7e < bData1 || bData2 < 0x20 || 0x7e < bData2){
				bData1 = 0;
				bData2 = 0;
			}
		}
		byte[] bBuf = new byte[2];
		bBuf[0] = bData1;
		bBuf[1] = bData2;
		return bBuf;
	}
	/**
	 * Register the Image to Flash ROM.
	 * @param nKeyNo : keyNo
	 * @param bitmap : Image Bitmap Data
	 * @param nMonochromeThreshold : Monochrome Threshold
	 * @param bImageProcessing : image processing flag
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdGraphicsDataSave(int nKeyNo, Bitmap bitmap, int nMonochromeThreshold, boolean bImageProcessing)
	{
		int nRtn;
		if (nKeyNo < 1 || nKeyNo > 60){
			nRtn = -1005;
		}
		else{
			byte[] bKeyCode = keyNoToKeyCode(nKeyNo);
			if (bitmap == null){
				nRtn = -1002;
			}
			else{
				int nWidth = bitmap.getWidth();
				int nHeight = bitmap.getHeight();
				// Logos have their own size limits and do not use ImgWidth_Max or ImgHeight_Max.
				// They are thresholded without dithering and packed MSB first.
				if ((1 > nWidth) || (8192 < nWidth)){
					nRtn = -1005;
				}
				else if ((1 > nHeight) || (2304 < nHeight)){
					nRtn = -1005;
				}
				else{
					int[] pixels = new int[nWidth];
					int nDataNum = nWidth / 8;
					if (nDataNum * 8 < nWidth)
						nDataNum++;
					byte[] bSendData = new byte[nDataNum];
					// Same layout as the page-mode header, but with 11 fixed bytes added. For
					// example, 100 x 50 gives 13 * 50 + 11 = 661.
					int nDataSize = (nDataNum * nHeight) + 11;
					byte bDataSize1, bDataSize2, bDataSize3, bDataSize4;
					bDataSize1 = (byte)(nDataSize & 0xff);
					bDataSize2 = (byte)((nDataSize >> 8) & 0xff);
					bDataSize3 = (byte)((nDataSize >> 16) & 0xff);
					bDataSize4 = (byte)((nDataSize >> 24) & 0xff);
					byte bSizeX1 = (byte)(nWidth & 0xff);
					byte bSizeX2 = (byte)((nWidth >> 8));
					byte bSizeY1 = (byte)(nHeight & 0xff);
					byte bSizeY2 = (byte)((nHeight >> 8));
					byte[] bBufHeader = {CHAR_GS, '8', 'L', bDataSize1, bDataSize2, bDataSize3, bDataSize4
									, '0', 'C', '0', bKeyCode[0], bKeyCode[1], 0x01
									, bSizeX1, bSizeX2, bSizeY1, bSizeY2, '1'};
					nRtn = SendByteData(bBufHeader, bBufHeader.length);
					if (nRtn >= 0){
						for (int y = 0; y < nHeight; y++){
							bitmap.getPixels(pixels, 0, nWidth, 0, y, nWidth, 1);
							int nBitMask, nIndex, nRed, nGreen, nBlue, pixel, data;
							nIndex = 0;
							data = 0;
							nBitMask = 0x80;

							for (int x = 0; x < nWidth; x++){
								pixel = pixels[x];

								nRed = Color.red(pixel);
								nGreen = Color.green(pixel);
								nBlue = Color.blue(pixel);
								int nBrightness = (nRed * 30 + nGreen * 59 + nBlue * 11) / 100;	/* 輝度算出 */
								if (nBrightness < nMonochromeThreshold){
									data |= nBitMask;
								}
								nBitMask = nBitMask >> 1;			/* 0x80を最大としてシフト */
								if (nBitMask == 0){ 
									bSendData[nIndex++] = (byte)data;
									data = 0;
									nBitMask = 0x80;
								}
							}
							if (nBitMask != 0x80) {
								bSendData[nIndex++] = (byte)data;
							}
							nRtn = SendByteData(bSendData, nIndex);
							if (nRtn < 0){
								return nRtn;
							}
						}
					}
				}
			}
		}
		return nRtn;
	}
	/**
	 * Print the image from Flash ROM.
	 * @param nKeyNo : keyNo
	 * @param nMulX : magnification nX
	 * @param nMulY : magnification nY
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdGraphicsDataPrint(int nKeyNo, int nMulX, int nMulY)
	{
		int nRtn = 0;

		if (nKeyNo < 1 || nKeyNo > 60){
			nRtn = -1005;
		}
		else if (nMulX < 1 || nMulX > 2){
			nRtn = -1005;
		}
		else if (nMulY < 1 || nMulY > 2){
			nRtn = -1005;
		}
		else{
			byte bMulX = (byte)nMulX;
			byte bMulY = (byte)nMulY;

			byte[] bKeyCode = keyNoToKeyCode(nKeyNo);
			// Nothing is sent when the key code could not be formed, and 0 is still returned.
			if (bKeyCode[0] != 0){
				byte[] bBuf = new byte[11];
				bBuf[0] = CHAR_GS;
				bBuf[1] = '(';
				bBuf[2] = 'L';
				bBuf[3] = 6;
				bBuf[4] = 0;
				bBuf[5] = '0';
				bBuf[6] = 'E';
				bBuf[7] = bKeyCode[0];
				bBuf[8] = bKeyCode[1];
				bBuf[9] = bMulX;
				bBuf[10] = bMulY;
				nRtn = SendByteData(bBuf, bBuf.length);
				if (nRtn < 0){
					return nRtn;
				}
			}
		}
		return nRtn;
	}
	/**
	 * Delete the image from Flash ROM.
	 * @param nKeyNo : keyNo
	 * @return 0:Success. Less than 0:Failure
	 */
	private int CmdGraphicsDataDelete(int nKeyNo)
	{
		int nRtn;
		if (nKeyNo < 0 || nKeyNo > 60){
			nRtn = -1005;
		}
		else{
			// Key 0 clears every stored logo in one command. Keys 1 to 60 delete a single entry.
			if (nKeyNo == 0){
				byte[] bBuf = new byte[10];
				bBuf[0] = CHAR_GS;
				bBuf[1] = '(';
				bBuf[2] = 'L';
				bBuf[3] = 5;
				bBuf[4] = 0;
				bBuf[5] = '0';
				bBuf[6] = 'A';
				bBuf[7] = 'C';
				bBuf[8] = 'L';
				bBuf[9] = 'R';
				nRtn = SendByteData(bBuf, bBuf.length);
			}
			else{

				byte[] bKeyCode = keyNoToKeyCode(nKeyNo);
				byte[] bBuf = new byte[9];
				bBuf[0] = CHAR_GS;
				bBuf[1] = '(';
				bBuf[2] = 'L';
				bBuf[3] = 4;
				bBuf[4] = 0;
				bBuf[5] = '0';
				bBuf[6] = 'B';
				bBuf[7] = bKeyCode[0];
				bBuf[8] = bKeyCode[1];

				nRtn = SendByteData(bBuf, bBuf.length);
			}
		}
		return nRtn;
	}
	/**
	 * Wait Millisec
	 * @param msec : milisec
	 */
	public synchronized void Wait(long msec) 
	{
		try {
			// Object.wait(0) blocks until notified, so msec must be positive for a timed pause. An
			// interruption ends the wait early and is ignored.
			wait(msec);
		}
		catch (InterruptedException e) {
		}
	}
}
