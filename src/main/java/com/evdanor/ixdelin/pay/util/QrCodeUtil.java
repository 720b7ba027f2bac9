/*
 * Renders text as a square QR code bitmap: ZXing encodes the text with a UTF-8 hint into a module
 * matrix, which is copied pixel by pixel into an ARGB_8888 bitmap of the requested side length.
 */
package com.evdanor.ixdelin.pay.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtil {
	
	public static Bitmap createQrCode(String url) {
		return createQrCode(url, 500);
	}

    public static Bitmap createQrCode(String url, int size) {
		Bitmap bitmap = null;
		try {
			// 把输入的文本转为二维码
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();

			hints.put(EncodeHintType.CHARACTER_SET, "utf-8"); 
			BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints);
			
			// Row-major pixel buffer: for size 500, pixel (x=3, y=2) lands at index 2*500+3 =
			// 1003; set modules become opaque black and the rest opaque white.
			int[] pixels = new int[size * size];

			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					if(matrix.get(x, y)){
						pixels[y * size + x] = 0xff000000;
					} else {
						pixels[y * size + x] = 0xffffffff;
					}
				}
			}
			
			bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
		} catch (WriterException e) {
			// On an encoding failure the bitmap stays null and null is returned.
			e.printStackTrace();
		}
		return bitmap;
	}
	private static int qrMargin = 50;
}
