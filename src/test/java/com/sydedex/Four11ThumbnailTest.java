/*
 * Checks that make411Current turns a BMP and a JPG picture into .411 thumbnails of the same
 * colour. The test opens the folder in a real window, selects each canvas and makes its thumbnail.
 * It then decodes each .411 file with Four11ImageProducer and compares every one of its 64 by 48
 * pixels with the drawn colour.
 */
package com.sydedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;
import java.io.File;
import org.junit.Test;

public class Four11ThumbnailTest extends SydedexWindow {

	private void assertThumbnailColour(String name, Color color) throws Exception {
		File file = new File(folder.getRoot(), name);
		// 4608 bytes is 1.5 bytes for each of the 3072 pixels of a 64 by 48 thumbnail.
		assertEquals(4608, file.length());
		Image image = Toolkit.getDefaultToolkit().createImage(new Four11ImageProducer(file));
		int[] pixels = new int[64 * 48];
		assertTrue(new PixelGrabber(image, 0, 0, 64, 48, pixels, 0, 64).grabPixels());
		for (int pixel : pixels) {
			Color c = new Color(pixel);
			// Each channel may differ from the drawn colour by 6 at most, and the message names
			// the file and the colour found.
			assertTrue(name + " holds " + c, Math.abs(c.getRed() - color.getRed()) <= 6
				&& Math.abs(c.getGreen() - color.getGreen()) <= 6
				&& Math.abs(c.getBlue() - color.getBlue()) <= 6);
		}
	}

	@Test
	public void makeThumbnailKeepsThePictureColours() throws Exception {
		picture(folder.getRoot(), "CYAN.BMP", Color.cyan, 640, 480);
		picture(folder.getRoot(), "RED.JPG", Color.red, 640, 480);
		openFolder(folder.getRoot());
		JvcThumbnailPanel panel = cp.jvcThumbnailPanel;

		// Canvas 0 holds CYAN and canvas 1 holds RED, because the folder's pictures are shown in
		// name order.
		select(panel.tnCanvases[0]);
		panel.make411Current(folder.getRoot());
		select(panel.tnCanvases[1]);
		panel.make411Current(folder.getRoot());

		assertThumbnailColour("CYAN.411", Color.cyan);
		assertThumbnailColour("RED.411", Color.red);
	}
}
