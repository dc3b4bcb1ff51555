package com.sydedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BMPImageProducerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PixelGrabber grabber(File bmp, int[] pixels) {
		Image image = Toolkit.getDefaultToolkit().createImage(new BMPImageProducer(bmp));
		return new PixelGrabber(image, 0, 0, 3, 2, pixels, 0, 3);
	}

	@Test
	public void aPaddedTwentyFourBitBmpShowsItsPixels() throws Exception {
		// 3 pixels of 3 bytes make 9, so each row is padded with 3 bytes.
		int[] expected = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xff102030, 0xffffffff, 0xff000000};
		BufferedImage source = new BufferedImage(3, 2, BufferedImage.TYPE_3BYTE_BGR);
		source.setRGB(0, 0, 3, 2, expected, 0, 3);
		File bmp = folder.newFile("MVC-001F.BMP");
		ImageIO.write(source, "bmp", bmp);

		int[] pixels = new int[6];
		assertTrue(grabber(bmp, pixels).grabPixels());
		assertArrayEquals(expected, pixels);
	}

	@Test
	public void aBmpThatIsNotTwentyFourBitIsAborted() throws Exception {
		File bmp = folder.newFile("MVC-002F.BMP");
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_BYTE_GRAY), "bmp", bmp);

		assertFalse(grabber(bmp, new int[6]).grabPixels());
	}
}
