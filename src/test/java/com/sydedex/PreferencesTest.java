/*
 * Checks the preferences dialog and the JvcProperties values behind it. The tests tick and untick
 * the dialog's checkboxes, found by their labels, and press OK or Cancel through synthetic
 * ActionEvents. They then read the saved file or the checkbox states. After each test the
 * thumbnail, order and date format settings are set back and saved, so no test inherits another's
 * choices.
 */
package com.sydedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Test;

public class PreferencesTest extends SydedexWindow {

	private JvcProperties properties = JvcProperties.getProperties();

	@After
	public void restoreDefaults() {
		properties.setMake411(0);
		properties.setDefaultOrder(0);
		properties.setDateFormat("yyyyMMdd-HHmm");
		properties.save();
	}

	@Test
	public void okSavesTheChoicesAndAlwaysMakesMissingThumbnails() throws Exception {
		PropertiesDialog dialog = cp.jvcInfoPanel.propertiesDialog;
		Button ok = null;
		// Walks the dialog's direct components, ticking the Always checkbox and the date format
		// whose sample has an eight-digit date and a six-digit time, and finding the OK button.
		for (Component c : dialog.getComponents()) {
			if (c instanceof Checkbox) {
				String label = ((Checkbox) c).getLabel();
				// "Always", and the sample of the second date format, yyyyMMdd-HHmmss.
				if ("Always".equals(label) || (label != null && label.matches("\\d{8}-\\d{6}"))) {
					((Checkbox) c).setState(true);
				}
			} else if (c instanceof Button && "OK".equals(((Button) c).getLabel())) {
				ok = (Button) c;
			}
		}
		dialog.actionPerformed(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, "OK"));

		// The tests run in target/, so this is the file the program writes.
		List<String> lines = Files.readAllLines(new File("properties.txt").toPath());
		// Always is stored as 1 for key_make_411.
		assertTrue(lines.contains("key_make_411=1"));
		assertTrue(lines.contains("key_date_format=yyyyMMdd-HHmmss"));

		// With Always saved, opening a folder makes a 4608-byte .411 for a JPG that has none.
		picture(folder.getRoot(), "MVC-001F.JPG", Color.red, 64, 48);
		openFolder(folder.getRoot());
		assertEquals(4608, new File(folder.getRoot(), "MVC-001F.411").length());
	}

	@Test
	public void cancelShowsTheStoredWindowChoiceAgain() {
		// The stored choice is false, so Same Window is the one that Cancel must show again.
		properties.setMultipleWindows(false);
		PropertiesDialog dialog = cp.jvcInfoPanel.propertiesDialog;
		Checkbox same = null;
		Checkbox newWindow = null;
		for (Component c : dialog.getComponents()) {
			if (c instanceof Checkbox && "Same Window".equals(((Checkbox) c).getLabel())) {
				same = (Checkbox) c;
			} else if (c instanceof Checkbox && "New Window".equals(((Checkbox) c).getLabel())) {
				newWindow = (Checkbox) c;
			}
		}
		// Cancel must undo this unsaved tick by showing the stored choice again.
		newWindow.setState(true);
		dialog.actionPerformed(new ActionEvent(dialog, ActionEvent.ACTION_PERFORMED, "Cancel"));

		assertTrue(same.getState());
		assertFalse(newWindow.getState());
	}

	@Test
	public void outOfRangeValuesAreIgnoredAndUnreadableOnesReadAsZero() {
		// 2 is kept, while 3 and -1 are ignored, so the thumbnail setting stays at 2.
		properties.setMake411(2);
		properties.setMake411(3);
		properties.setMake411(-1);
		assertEquals(2, properties.getMake411());
		// 3 is kept and 4 is ignored, so the order setting accepts values up to 3.
		properties.setDefaultOrder(3);
		properties.setDefaultOrder(4);
		assertEquals(3, properties.getDefaultOrder());

		// Values put in directly are read back as 0, both when they are not a number and when they
		// are out of range, as 7 is.
		properties.put("key_make_411", "often");
		assertEquals(0, properties.getMake411());
		properties.put("key_default_order", "7");
		assertEquals(0, properties.getDefaultOrder());
	}
}
