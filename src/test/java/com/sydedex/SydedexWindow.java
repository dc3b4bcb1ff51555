package com.sydedex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Robot;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Test helper: the main window as Sydedex.main builds it, and pictures made in a folder.
 */
public abstract class SydedexWindow {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected JvcControlPanel cp;

	@Before
	public void openWindow() {
		cp = new JvcControlPanel();
		cp.setVisible(true);
	}

	@After
	public void closeWindow() {
		cp.dispose();
	}

	/**
	 * Opens the folder as Browse does and waits for the thumbnail panel to finish loading it.
	 */
	protected void openFolder(File dir) throws Exception {
		cp.jvcInfoPanel.setImageDirectory(dir.getPath());
		loading().join();
		// Lets the focus that loading requests arrive before a test selects another picture.
		new Robot().waitForIdle();
	}

	/**
	 * The thread of the thumbnail panel's last refresh.
	 */
	protected Thread loading() throws Exception {
		Field motor = JvcThumbnailPanel.class.getDeclaredField("motor");
		motor.setAccessible(true);
		return (Thread) motor.get(cp.jvcThumbnailPanel);
	}

	/**
	 * Gives a thumbnail the focus event its listeners receive when it is clicked or tabbed to.
	 */
	public static void select(ThumbnailCanvas canvas) {
		FocusEvent event = new FocusEvent(canvas, FocusEvent.FOCUS_GAINED);
		for (FocusListener listener : canvas.getFocusListeners()) {
			listener.focusGained(event);
		}
	}

	/**
	 * Writes a picture of one colour, in the ImageIO format its name ends with.
	 */
	public static File picture(File dir, String name, Color color, int width, int height) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		File file = new File(dir, name);
		ImageIO.write(image, name.substring(name.lastIndexOf('.') + 1).toLowerCase(), file);
		return file;
	}

	/**
	 * Waits until the condition holds, for ten seconds at most.
	 */
	public static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		return condition.getAsBoolean();
	}
}
