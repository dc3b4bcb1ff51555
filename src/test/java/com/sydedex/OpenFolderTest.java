/*
 * Checks what opening a folder shows: the title, the grid of thumbnail canvases and whether a
 * gallery page can be made. Every folder is opened through SydedexWindow.openFolder, which waits
 * for the panel's loading thread. The cases cover a mixed folder, two folders opened one over the
 * other, and a folder with no pictures.
 */
package com.sydedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.GridLayout;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;

public class OpenFolderTest extends SydedexWindow {

	@Test
	public void groupsTheCameraFilesOfEachPictureInNameOrder() throws Exception {
		File dir = folder.getRoot();
		picture(dir, "MVC-002F.BMP", Color.green, 64, 48);
		picture(dir, "MVC-001F.JPG", Color.red, 64, 48);
		// A .411 file of 4608 zero bytes joins MVC-001F's group beside its JPG.
		Files.write(new File(dir, "MVC-001F.411").toPath(), new byte[4608]);
		// An empty MPG still counts as a picture, while notes.txt is left out.
		new File(dir, "MVC-003F.MPG").createNewFile();
		new File(dir, "notes.txt").createNewFile();

		openFolder(dir);

		// The five camera files make three pictures, because MVC-001F's JPG and .411 are grouped
		// as one.
		assertEquals("Sydedex found 3 images in " + dir.getCanonicalPath(), cp.getTitle());
		GridLayout grid = (GridLayout) cp.jvcThumbnailPanel.getLayout();
		// Three pictures are laid out in a 2 by 2 grid, so there are four canvases and the last
		// one holds no picture.
		assertEquals(2, grid.getRows());
		assertEquals(2, grid.getColumns());
		ThumbnailCanvas[] canvases = cp.jvcThumbnailPanel.tnCanvases;
		assertEquals(4, canvases.length);
		assertEquals("MVC-001F", canvases[0].getJvcImage().getImageName());
		assertTrue(canvases[0].getJvcImage().isFour11Present());
		assertTrue(canvases[0].getJvcImage().isJPGPresent());
		assertEquals("MVC-002F", canvases[1].getJvcImage().getImageName());
		assertTrue(canvases[1].getJvcImage().isBMPPresent());
		assertEquals("MVC-003F", canvases[2].getJvcImage().getImageName());
		assertTrue(canvases[2].getJvcImage().isMPGPresent());
		assertNull(canvases[3].getJvcImage());
		assertTrue(cp.jvcInfoPanel.btnMakePage.isEnabled());
	}

	@Test
	public void aFolderOpenedWhileAnotherLoadsIsTheOneShown() throws Exception {
		File first = folder.newFolder("first");
		// Nine 640 by 480 pictures give the first load enough work that the second folder is
		// opened while it still runs.
		for (int i = 1; i <= 9; i++) {
			picture(first, "MVC-00" + i + "F.JPG", Color.red, 640, 480);
		}
		File second = folder.newFolder("second");
		picture(second, "MVC-001F.JPG", Color.blue, 64, 48);

		// Two loads meet at no fixed point, so the meeting is tried a few times.
		for (int round = 0; round < 5; round++) {
			// Starts the first load and takes its thread before openFolder replaces that thread
			// with the second load's.
			cp.jvcInfoPanel.setImageDirectory(first.getPath());
			Thread firstLoad = loading();
			openFolder(second);
			// Joining the first load after the second has finished lets the assertions see
			// whatever the slower thread leaves behind.
			firstLoad.join();

			assertEquals("Sydedex found 1 images in " + second.getCanonicalPath(), cp.getTitle());
			assertEquals(1, cp.jvcThumbnailPanel.tnCanvases.length);
			// A single component shows that no canvas from the first folder stays in the panel.
			assertEquals(1, cp.jvcThumbnailPanel.getComponentCount());
		}
	}

	@Test
	public void anEmptyFolderShowsNoImagesAndNoGallery() throws Exception {
		File dir = folder.newFolder("empty");
		new File(dir, "notes.txt").createNewFile();

		openFolder(dir);

		assertEquals("Sydedex found no images in " + dir.getCanonicalPath(), cp.getTitle());
		// A folder with no pictures still gets one canvas, and that canvas holds no picture.
		assertEquals(1, cp.jvcThumbnailPanel.tnCanvases.length);
		assertNull(cp.jvcThumbnailPanel.tnCanvases[0].getJvcImage());
		assertFalse(cp.jvcInfoPanel.btnMakePage.isEnabled());
	}
}
