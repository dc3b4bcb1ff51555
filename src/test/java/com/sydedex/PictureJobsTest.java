/*
 * Drives the jobs on a selected picture: showing its details, viewing it, renaming it and deleting
 * it. The panels are taken from the window before each test. The dialogs' Ok buttons are pressed
 * through synthetic ActionEvents, and thumbnails are selected through their focus listeners. Each
 * test then checks the info panel's labels and buttons and the files left in the folder.
 */
package com.sydedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sydedex.util.InvalidFileNameException;
import com.sydedex.util.NoImageSelectedException;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;
import org.junit.Before;
import org.junit.Test;

public class PictureJobsTest extends SydedexWindow {

	private JvcInfoPanel info;
	private JvcThumbnailPanel panel;

	@Before
	public void findPanels() {
		info = cp.jvcInfoPanel;
		panel = cp.jvcThumbnailPanel;
	}

	/**
	 * Opens a folder holding MVC-001F.JPG with its .411 thumbnail, and selects it.
	 */
	private void openPictureWithThumbnail() throws Exception {
		picture(folder.getRoot(), "MVC-001F.JPG", Color.red, 640, 480);
		// The 4608-byte .411 file joins the JPG's group, so a rename or a delete must act on both
		// files.
		Files.write(new File(folder.getRoot(), "MVC-001F.411").toPath(), new byte[4608]);
		openFolder(folder.getRoot());
		select(panel.tnCanvases[0]);
	}

	private void assertFiles(String... names) {
		String[] files = folder.getRoot().list();
		// File.list gives no fixed order, so the names are sorted before they are compared.
		Arrays.sort(files);
		assertEquals(Arrays.asList(names), Arrays.asList(files));
	}

	private void assertNoImageShown() {
		// A selection with no picture shows No Image in all four labels and disables View, Rename
		// and Delete.
		assertEquals("No Image", info.lblFileName.getText());
		assertEquals("No Image", info.lblFileSize.getText());
		assertEquals("No Image", info.lblFileDate.getText());
		assertEquals("No Image", info.lblFileTime.getText());
		assertFalse(info.btnView.isEnabled());
		assertFalse(info.btnRename.isEnabled());
		assertFalse(info.btnDelete.isEnabled());
	}

	@Test
	public void selectingAThumbnailShowsItsPicture() throws Exception {
		File jpg = picture(folder.getRoot(), "MVC-001F.JPG", Color.red, 64, 48);
		// GregorianCalendar counts months from 0, so month 6 is July, and the time is 15:07:09
		// local time, shown below as 03:07:09 PM.
		jpg.setLastModified(new GregorianCalendar(2001, 6, 4, 15, 7, 9).getTimeInMillis());
		picture(folder.getRoot(), "MVC-002F.JPG", Color.blue, 64, 48);
		openFolder(folder.getRoot());

		select(panel.tnCanvases[0]);
		assertEquals("MVC-001F", info.lblFileName.getText());
		assertEquals(jpg.length() + " bytes", info.lblFileSize.getText());
		assertEquals("Wed Jul 4, 2001", info.lblFileDate.getText());
		assertEquals("03:07:09 PM", info.lblFileTime.getText());
		assertTrue(info.btnView.isEnabled());
		assertTrue(info.btnRename.isEnabled());
		assertTrue(info.btnDelete.isEnabled());

		// Canvas 3 holds no picture, so selecting it clears the details.
		select(panel.tnCanvases[3]);
		assertNoImageShown();
	}

	@Test
	public void viewOpensTheFullImageOfTheSelectedPicture() throws Exception {
		try {
			// Before any folder is opened, nothing is selected, so displayCurrent throws.
			panel.displayCurrent();
			fail("nothing is selected before a folder is opened");
		} catch (NoImageSelectedException expected) {
		}

		picture(folder.getRoot(), "MVC-001F.JPG", Color.red, 640, 480);
		openFolder(folder.getRoot());
		select(panel.tnCanvases[0]);

		panel.displayCurrent();
		JvcImageFrame frame = panel.jvcImageFrame;
		// The frame's title is set after displayCurrent returns, so waitFor polls for up to ten
		// seconds.
		assertTrue(waitFor(() -> "MVC-001F".equals(frame.getTitle())));
		// A width of 640 shows that the frame holds the full picture, not a thumbnail.
		assertEquals(640, frame.jvcImageCanvas.image.getWidth(null));
		assertTrue(frame.isVisible());
	}

	@Test
	public void renameRenamesEveryFileOfThePictureAndRefusesABadName() throws Exception {
		openPictureWithThumbnail();

		try {
			panel.renameCurrent("Holiday:1");
			fail("a name holding ':' is refused");
		} catch (InvalidFileNameException expected) {
		}
		// The refused name leaves both files as they were.
		assertFiles("MVC-001F.411", "MVC-001F.JPG");

		info.txtRename.setText("Holiday");
		info.actionPerformed(new ActionEvent(info.btnRenOK, ActionEvent.ACTION_PERFORMED, "Ok"));
		// The JPG's extension comes back in lower case, while the .411 keeps its own.
		assertFiles("Holiday.411", "Holiday.jpg");
		assertEquals("Holiday", info.lblFileName.getText());
	}

	@Test
	public void deleteRemovesEveryFileOfThePicture() throws Exception {
		openPictureWithThumbnail();

		// Pressing Ok in the delete dialog removes every file of the selected picture.
		info.actionPerformed(new ActionEvent(info.btnDelOK, ActionEvent.ACTION_PERFORMED, "Ok"));
		assertFiles();
		assertNoImageShown();

		// The emptied canvas is still the current one, but holds no picture to act on.
		try {
			panel.deleteCurrent();
			fail("a deleted picture is not deleted again");
		} catch (NoImageSelectedException expected) {
		}
		try {
			panel.renameCurrent("Holiday");
			fail("a deleted picture is not renamed");
		} catch (NoImageSelectedException expected) {
		}
	}
}
