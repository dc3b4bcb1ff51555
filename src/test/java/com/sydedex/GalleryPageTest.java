/*
 * Checks the four kinds of gallery page that the Save Gallery File dialog writes. Before each test
 * the folder holds two JPG pictures and a BMP-only one, and it is opened in a real window. Each
 * page is saved through the info panel and searched for an HTML fragment per JPG picture. The two
 * kinds that show .gif thumbnails must also write a 64 by 48 GIF for each JPG, and none for the
 * BMP.
 */
package com.sydedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;

public class GalleryPageTest extends SydedexWindow {

	@Before
	public void openPictures() throws Exception {
		picture(folder.getRoot(), "MVC-001F.JPG", Color.red, 640, 480);
		picture(folder.getRoot(), "MVC-002F.JPG", Color.blue, 640, 480);
		picture(folder.getRoot(), "MVC-003F.BMP", Color.green, 64, 48);
		openFolder(folder.getRoot());
	}

	/**
	 * Chooses the page kind and name in the Save Gallery File dialog and presses its Ok, then
	 * checks that the page holds the pattern for each JPG picture and leaves the BMP-only one out.
	 */
	private void assertPage(Checkbox kind, String name, String pattern) throws Exception {
		JvcInfoPanel info = cp.jvcInfoPanel;
		// The kind, the name and a synthetic Ok press with btnSaveOK as source stand in for the
		// user filling in the dialog.
		info.cbgPageType.setSelectedCheckbox(kind);
		info.txtSaveName.setText(name);
		info.actionPerformed(new ActionEvent(info.btnSaveOK, ActionEvent.ACTION_PERFORMED, "Ok"));

		// The page is read in the platform's default charset, which suffices for the ASCII names
		// and tags searched for.
		String page = new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()));
		assertTrue(page.contains(String.format(pattern, "MVC-001F")));
		assertTrue(page.contains(String.format(pattern, "MVC-002F")));
		assertFalse(page.contains("MVC-003F"));
	}

	private void assertThumbnailGifs() throws Exception {
		for (String name : new String[] {"MVC-001F.gif", "MVC-002F.gif"}) {
			File gif = new File(folder.getRoot(), name);
			BufferedImage image = ImageIO.read(gif);
			assertEquals(64, image.getWidth());
			assertEquals(48, image.getHeight());
			// Each GIF is deleted, so the check after the thumbnail page proves that this page
			// writes them again.
			gif.delete();
		}
		assertFalse(new File(folder.getRoot(), "MVC-003F.gif").exists());
	}

	@Test
	public void eachKindOfPageLinksTheJpgPicturesOnly() throws Exception {
		JvcInfoPanel info = cp.jvcInfoPanel;

		// In each pattern, %1$s puts the same picture name in both the link and the image source.
		assertPage(info.ckPics, "pics.html", "<A HREF=\"%1$s.JPG\"><IMG SRC=\"%1$s.JPG\" ALT=");
		// Only the links and thumbnails pages show .gif images, so only they are followed by the
		// GIF check.
		assertPage(info.ckLinks, "links.html", "<A HREF=\"%1$s.JPG\"><IMG SRC=\"%1$s.gif\" HEIGHT");
		assertThumbnailGifs();
		assertPage(info.ckTable, "table.html", "<TD><A HREF=\"%1$s.JPG\"><IMG SRC=\"%1$s.JPG\" ALT=");
		assertPage(info.ckThumb, "thumbs.html", "<TD><A HREF=\"%1$s.JPG\"><IMG SRC=\"%1$s.gif\">");
		assertThumbnailGifs();
	}
}
