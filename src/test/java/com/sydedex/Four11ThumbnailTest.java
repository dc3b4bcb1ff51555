package com.sydedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Four11ThumbnailTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private JvcControlPanel cp;

	@Before
	public void setUp() {
		cp = SydedexWindow.open();
	}

	@After
	public void tearDown() {
		cp.dispose();
	}

	private void assertThumbnailColour(String name, Color color) throws Exception {
		File file = new File(folder.getRoot(), name);
		assertEquals(4608, file.length());
		Image image = Toolkit.getDefaultToolkit().createImage(new Four11ImageProducer(file));
		int[] pixels = new int[64 * 48];
		assertTrue(new PixelGrabber(image, 0, 0, 64, 48, pixels, 0, 64).grabPixels());
		for (int pixel : pixels) {
			Color c = new Color(pixel);
			assertTrue(name + " holds " + c, Math.abs(c.getRed() - color.getRed()) <= 6
				&& Math.abs(c.getGreen() - color.getGreen()) <= 6
				&& Math.abs(c.getBlue() - color.getBlue()) <= 6);
		}
	}

	@Test
	public void makeThumbnailKeepsThePictureColours() throws Exception {
		SydedexWindow.picture(folder.getRoot(), "CYAN.BMP", Color.cyan, 640, 480);
		SydedexWindow.picture(folder.getRoot(), "RED.JPG", Color.red, 640, 480);
		SydedexWindow.openFolder(cp, folder.getRoot());
		JvcThumbnailPanel panel = cp.jvcThumbnailPanel;

		SydedexWindow.select(panel.tnCanvases[0]);
		panel.make411Current(folder.getRoot());
		SydedexWindow.select(panel.tnCanvases[1]);
		panel.make411Current(folder.getRoot());

		assertThumbnailColour("CYAN.411", Color.cyan);
		assertThumbnailColour("RED.411", Color.red);
	}
}
