/*
 * Checks the thumbnail popup menu. A right click on a canvas must put the picture's name on the
 * menu. The menu's View item, handled by the info panel, must then open the image frame on that
 * picture.
 */
package com.sydedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import org.junit.Test;

public class PopupMenuTest extends SydedexWindow {

	@Test
	public void rightClickOpensThePopupAndItsViewShowsThePicture() throws Exception {
		picture(folder.getRoot(), "MVC-001F.JPG", Color.red, 640, 480);
		openFolder(folder.getRoot());
		ThumbnailCanvas canvas = cp.jvcThumbnailPanel.tnCanvases[0];

		// The right button's click as this JVM reports it: BUTTON3, with no meta modifier.
		canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
			0, 10, 10, 1, true, MouseEvent.BUTTON3));
		// popupName's label shows which picture the popup acts on.
		assertEquals("MVC-001F", cp.popupName.getLabel());

		// The info panel handles the View item, with popupView as the event source.
		cp.jvcInfoPanel.actionPerformed(new ActionEvent(cp.popupView, ActionEvent.ACTION_PERFORMED, "View"));
		JvcImageFrame frame = cp.jvcThumbnailPanel.jvcImageFrame;
		assertTrue(waitFor(() -> "MVC-001F".equals(frame.getTitle())));
		assertTrue(frame.isVisible());
	}
}
