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
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GalleryPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private JvcControlPanel cp;

	@Before
	public void setUp() throws Exception {
		cp = SydedexWindow.open();
		SydedexWindow.picture(folder.getRoot(), "MVC-001F.JPG", Color.red, 640, 480);
		SydedexWindow.picture(folder.getRoot(), "MVC-002F.JPG", Color.blue, 640, 480);
		SydedexWindow.picture(folder.getRoot(), "MVC-003F.BMP", Color.green, 64, 48);
		SydedexWindow.openFolder(cp, folder.getRoot());
	}

	@After
	public void tearDown() {
		cp.dispose();
	}

	/**
	 * Chooses the page kind and name in the Save Gallery File dialog and presses its Ok.
	 */
	private String savePage(Checkbox kind, String name) throws Exception {
		JvcInfoPanel info = cp.jvcInfoPanel;
		info.cbgPageType.setSelectedCheckbox(kind);
		info.txtSaveName.setText(name);
		info.actionPerformed(new ActionEvent(info.btnSaveOK, ActionEvent.ACTION_PERFORMED, "Ok"));
		return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()));
	}

	private void assertThumbnailGifs() throws Exception {
		for (String name : new String[] {"MVC-001F.gif", "MVC-002F.gif"}) {
			File gif = new File(folder.getRoot(), name);
			BufferedImage image = ImageIO.read(gif);
			assertEquals(64, image.getWidth());
			assertEquals(48, image.getHeight());
			gif.delete();
		}
		assertFalse(new File(folder.getRoot(), "MVC-003F.gif").exists());
	}

	@Test
	public void eachKindOfPageLinksTheJpgPicturesOnly() throws Exception {
		JvcInfoPanel info = cp.jvcInfoPanel;

		String page = savePage(info.ckPics, "pics.html");
		assertTrue(page.contains("<IMG SRC=\"MVC-001F.JPG\""));
		assertTrue(page.contains("<IMG SRC=\"MVC-002F.JPG\""));
		assertFalse(page.contains("MVC-003F"));

		page = savePage(info.ckLinks, "links.html");
		assertTrue(page.contains("<A HREF=\"MVC-001F.JPG\"><IMG SRC=\"MVC-001F.gif\""));
		assertTrue(page.contains("<A HREF=\"MVC-002F.JPG\"><IMG SRC=\"MVC-002F.gif\""));
		assertFalse(page.contains("MVC-003F"));
		assertThumbnailGifs();

		page = savePage(info.ckTable, "table.html");
		assertTrue(page.contains("<TABLE>"));
		assertTrue(page.contains("<TD><A HREF=\"MVC-001F.JPG\"><IMG SRC=\"MVC-001F.JPG\""));
		assertTrue(page.contains("<TD><A HREF=\"MVC-002F.JPG\"><IMG SRC=\"MVC-002F.JPG\""));
		assertFalse(page.contains("MVC-003F"));

		page = savePage(info.ckThumb, "thumbs.html");
		assertTrue(page.contains("<TD><A HREF=\"MVC-001F.JPG\"><IMG SRC=\"MVC-001F.gif\">"));
		assertTrue(page.contains("<TD><A HREF=\"MVC-002F.JPG\"><IMG SRC=\"MVC-002F.gif\">"));
		assertFalse(page.contains("MVC-003F"));
		assertThumbnailGifs();
	}
}
