/*
 * Checks that BMPImageProducer decodes BMP files into the same pixels that were written. Each test
 * writes a 3 by 2 picture into a temporary folder, builds an AWT image on the producer and reads
 * it back through a PixelGrabber. The cases cover a standard padded 24-bit file, a file with its
 * image size zeroed, a file whose pixels start later, bytes from makeFileBytes, and a grey file
 * whose decoding is aborted.
 */
package com.sydedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BMPImageProducerTest {

	// 3 pixels of 3 bytes make 9, so each row is padded with 3 bytes.
	private static final int[] PIXELS = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xff102030, 0xffffffff, 0xff000000};

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Grabs the whole 3 by 2 image into the given array, with a scan width of 3 per row.
	 */
	private PixelGrabber grabber(File bmp, int[] pixels) {
		Image image = Toolkit.getDefaultToolkit().createImage(new BMPImageProducer(bmp));
		return new PixelGrabber(image, 0, 0, 3, 2, pixels, 0, 3);
	}

	private BufferedImage picture() {
		BufferedImage source = new BufferedImage(3, 2, BufferedImage.TYPE_3BYTE_BGR);
		source.setRGB(0, 0, 3, 2, PIXELS, 0, 3);
		return source;
	}

	private void assertShowsThePicture(File bmp) throws Exception {
		int[] pixels = new int[6];
		assertTrue(grabber(bmp, pixels).grabPixels());
		assertArrayEquals(PIXELS, pixels);
	}

	@Test
	public void aPaddedTwentyFourBitBmpShowsItsPixels() throws Exception {
		File bmp = folder.newFile("MVC-001F.BMP");
		ImageIO.write(picture(), "bmp", bmp);

		assertShowsThePicture(bmp);
	}

	@Test
	public void aBmpWithNoImageSizeOrWithItsPixelsFurtherOnShowsItsPixels() throws Exception {
		File bmp = folder.newFile("MVC-003F.BMP");
		ImageIO.write(picture(), "bmp", bmp);
		byte[] bytes = Files.readAllBytes(bmp.toPath());

		// Many writers leave the image size at 0.
		byte[] noSize = bytes.clone();
		// Bytes 34 to 37 are the little-endian image size field of the info header that follows
		// the 14-byte file header.
		noSize[34] = noSize[35] = noSize[36] = noSize[37] = 0;
		Files.write(bmp.toPath(), noSize);
		assertShowsThePicture(bmp);

		// Four bytes between the headers and the pixels, and the offset at 58 to say so.
		byte[] gap = new byte[bytes.length + 4];
		// The first 54 bytes are the file header and the info header; the pixel rows are then
		// moved 4 bytes further on.
		System.arraycopy(bytes, 0, gap, 0, 54);
		System.arraycopy(bytes, 54, gap, 58, bytes.length - 54);
		// Byte 10 is the low byte of the pixel data offset, so it changes from 54 to 58.
		gap[10] = 58;
		Files.write(bmp.toPath(), gap);
		assertShowsThePicture(bmp);
	}

	@Test
	public void theBmpBytesOfAPictureReadBackAsThatPicture() throws Exception {
		File bmp = folder.newFile("MVC-004F.BMP");
		// Files.copy takes the bytes as a stream, and REPLACE_EXISTING is needed because newFile
		// has already created the empty file.
		Files.copy(new BMPImageProducer(bmp).makeFileBytes(picture(), 3, 2), bmp.toPath(),
			java.nio.file.StandardCopyOption.REPLACE_EXISTING);

		assertShowsThePicture(bmp);
	}

	@Test
	public void aBmpThatIsNotTwentyFourBitIsAborted() throws Exception {
		File bmp = folder.newFile("MVC-002F.BMP");
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_BYTE_GRAY), "bmp", bmp);

		// grabPixels returns false when the producer aborts, as it does for this 8-bit grey file.
		assertFalse(grabber(bmp, new int[6]).grabPixels());
	}
}
