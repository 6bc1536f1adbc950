package kr.torrotro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Decodes a raw (uncompiled) .9.png as aapt would compile it: the black pixels of the 1-px border
 * give the stretch regions (top, left) and the padding (bottom, right), the border is cropped,
 * and the returned Bitmap carries the nine-patch chunk (getNinePatchChunk()).
 *
 * No public API puts a chunk on a Bitmap, so the chunk is written as an "npTc" chunk into the
 * cropped picture's PNG, in the form aapt writes it, and that PNG is decoded again: the platform
 * decoder reads the chunk into the Bitmap.
 */
public class NinePatchTool {

	private static final int BLACK = 0xFF000000;

	public static Bitmap decodeFromStream(InputStream in) throws IOException {
		Bitmap raw = BitmapFactory.decodeStream(in);
		int w = raw.getWidth(), h = raw.getHeight();
		int[] top = new int[w], bottom = new int[w], left = new int[h], right = new int[h];
		raw.getPixels(top, 0, w, 0, 0, w, 1);
		raw.getPixels(bottom, 0, w, 0, h - 1, w, 1);
		raw.getPixels(left, 0, 1, 0, 0, 1, h);
		raw.getPixels(right, 0, 1, w - 1, 0, 1, h);
		int[] xDivs = ticks(top), yDivs = ticks(left);
		int[] padX = padding(ticks(bottom), xDivs, w - 2), padY = padding(ticks(right), yDivs, h - 2);
		int numColors = regions(xDivs, w - 2) * regions(yDivs, h - 2);

		// Res_png_9patch as aapt stores it in a PNG: counts, then the array offsets in device
		// (little-endian) order, the rest in network order.
		ByteBuffer chunk = ByteBuffer.allocate(32 + (xDivs.length + yDivs.length + numColors) * 4);
		chunk.put((byte) 0).put((byte) xDivs.length).put((byte) yDivs.length).put((byte) numColors);
		chunk.order(ByteOrder.LITTLE_ENDIAN).putInt(32).putInt(32 + xDivs.length * 4);
		chunk.order(ByteOrder.BIG_ENDIAN).putInt(padX[0]).putInt(padX[1]).putInt(padY[0]).putInt(padY[1]);
		chunk.order(ByteOrder.LITTLE_ENDIAN).putInt(32 + (xDivs.length + yDivs.length) * 4);
		chunk.order(ByteOrder.BIG_ENDIAN);
		for (int d : xDivs) chunk.putInt(d);
		for (int d : yDivs) chunk.putInt(d);
		// 1 = NO_COLOR: every region is drawn from the picture.
		for (int i = 0; i < numColors; i++) chunk.putInt(1);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(raw, 1, 1, w - 2, h - 2).compress(Bitmap.CompressFormat.PNG, 100, out);
		byte[] png = out.toByteArray();

		// The chunk goes right after IHDR (8-byte signature + 25-byte IHDR), before the picture data.
		byte[] data = chunk.array();
		CRC32 crc = new CRC32();
		crc.update("npTc".getBytes("US-ASCII"));
		crc.update(data);
		ByteBuffer res = ByteBuffer.allocate(png.length + 12 + data.length);
		res.put(png, 0, 33).putInt(data.length).put("npTc".getBytes("US-ASCII")).put(data).putInt((int) crc.getValue());
		res.put(png, 33, png.length - 33);
		return BitmapFactory.decodeByteArray(res.array(), 0, res.capacity());
	}

	/** The black runs of a border line as [start, end) pairs in the cropped picture's coordinates. */
	private static int[] ticks(int[] line) {
		int[] d = new int[line.length];
		int n = 0;
		boolean in = false;
		for (int i = 1; i < line.length; i++) {
			boolean black = i < line.length - 1 && line[i] == BLACK;
			if (black != in) {
				d[n++] = i - 1;
				in = black;
			}
		}
		return Arrays.copyOf(d, n);
	}

	/** Start and end padding from the padding line; without one, from the first stretch region. */
	private static int[] padding(int[] pad, int[] divs, int size) {
		int[] p = pad.length >= 2 ? pad : divs;
		return p.length >= 2 ? new int[] { p[0], size - p[1] } : new int[] { 0, 0 };
	}

	/** Regions along one axis, not counting an empty one at either edge. */
	private static int regions(int[] divs, int size) {
		int n = divs.length + 1;
		if (divs.length > 0 && divs[0] == 0) n--;
		if (divs.length > 0 && divs[divs.length - 1] == size) n--;
		return n;
	}
}
