/*
 * Builds the main application window: an info panel on the west, a thumbnail panel in the center,
 * a menu bar with File, Image, Tool and Help menus, and a popup menu, all centered on the screen.
 * Every menu and the popup send their action events to the info panel, so the info panel handles
 * all commands. The frame listens to its own window events and, on close, saves the properties and
 * ends the process.
 */
package com.sydedex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class JvcControlPanel extends Frame
	implements JvcConstants, WindowListener {

	public	Window 				annoy;
	public	JvcInfoPanel		jvcInfoPanel;
	public	JvcThumbnailPanel	jvcThumbnailPanel;
	public	MenuBar				jvcMenuBar;
	public	Menu				jvcFileMenu;
	public	Menu				jvcImageMenu;
	public	Menu				jvcToolMenu;
	public	Menu				jvcHelpMenu;
	public	MenuItem			fileBrowse = new MenuItem("Browse...");
	public	MenuItem			fileExit = new MenuItem("Exit");
	public  MenuItem			filePreferences = new MenuItem("Preferences...");
	public	MenuItem			imageDelete = new MenuItem("Delete");
	public  MenuItem			imageView = new MenuItem("View");
	public	MenuItem			imageRename = new MenuItem("Rename");
	public	MenuItem			popupName = new MenuItem("Image");
	public	MenuItem			popupDelete = new MenuItem("Delete");	
	public  MenuItem			popupView = new MenuItem("View");
	public	MenuItem			popupRename = new MenuItem("Rename");
	public	MenuItem			popupThumb = new MenuItem("Thumbnail");
	public	MenuItem			toolGallery = new MenuItem("Instant Gallery");
	public  MenuItem			toolThumb = new MenuItem("Thumbnail");
	public	MenuItem			helpAbout = new MenuItem("Help / About Sydedex...");
	PopupMenu					popup = new PopupMenu();
	
	public JvcControlPanel() {
		super("Sydedex");
		
		// Picks up the window icon from a disk file.
		setIconImage(Toolkit.getDefaultToolkit().getImage("Jicon.gif"));
		
		setSize(new Dimension(INITIALWIDTH, INITIALHEIGHT));
		Dimension	desktopSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The window is centered by splitting the leftover screen space evenly; e.g. a 1024x768
		// screen and a 640x480 window give a location of (192, 144).
		setLocation((desktopSize.width - INITIALWIDTH) /2 , (desktopSize.height - INITIALHEIGHT) / 2);
		
		setBackground(DESELECTEDCOLOR);
		setLayout(new BorderLayout());
		addWindowListener(this);
		
		// The two panels refer to each other. The thumbnail panel needs the info panel when it is
		// built, so the info panel is given its thumbnail panel afterwards through
		// setThumbnailPanel.
		jvcInfoPanel = new JvcInfoPanel(this);
		jvcThumbnailPanel = new JvcThumbnailPanel(jvcInfoPanel);
		jvcInfoPanel.setThumbnailPanel(jvcThumbnailPanel);
		add("West", jvcInfoPanel);
		add("Center", jvcThumbnailPanel);
		
		jvcMenuBar = new MenuBar();
		
		jvcFileMenu = new Menu("File");
		// Registering the info panel on each menu, rather than on each item, lets it receive the
		// actions of every item added to that menu.
		jvcFileMenu.addActionListener(jvcInfoPanel);
		jvcImageMenu = new Menu("Image");
		jvcImageMenu.addActionListener(jvcInfoPanel);
		jvcToolMenu = new Menu("Tool");
		jvcToolMenu.addActionListener(jvcInfoPanel);
		jvcHelpMenu = new Menu("Help");
		jvcHelpMenu.addActionListener(jvcInfoPanel);
		
		jvcFileMenu.add(fileBrowse);
		jvcFileMenu.add(filePreferences);
		jvcFileMenu.addSeparator();
		jvcFileMenu.add(fileExit);
		
		jvcImageMenu.add(imageDelete);
		jvcImageMenu.add(imageRename);
		jvcImageMenu.add(imageView);
		
		jvcToolMenu.add(toolGallery);
		jvcToolMenu.add(toolThumb);
		
		jvcHelpMenu.add(helpAbout);
		
		jvcMenuBar.add(jvcFileMenu);
		jvcMenuBar.add(jvcImageMenu);
		jvcMenuBar.add(jvcToolMenu);
		jvcMenuBar.add(jvcHelpMenu);
		jvcMenuBar.setHelpMenu(jvcHelpMenu);
		setMenuBar(jvcMenuBar);
		
		// The Image menu's items start disabled, while the popup's copies of these commands are
		// left enabled at this point.
		imageDelete.setEnabled(false);
		imageView.setEnabled(false);
		imageRename.setEnabled(false);
		
		popup.add(popupName);
		// AWT draws a MenuItem labelled "-" as a separator line.
		popup.add(new MenuItem("-"));
		popup.add(popupView);
		popup.add(popupRename);
		popup.add(popupDelete);
		popup.add(popupThumb);
		popup.addActionListener(jvcInfoPanel);
		// The popup is added to the frame so that it can be shown over the frame.
		add(popup);

		validate();
		
		// The last directory is set only after the window is laid out and both panels are linked,
		// so the info panel already has its thumbnail panel when the directory arrives.
		jvcInfoPanel.setImageDirectory(JvcProperties.getProperties().getLastDirectory());
	}

	public void windowActivated(WindowEvent e) {}

	public void windowClosed(WindowEvent e) {}

	/**
	 * Saves the properties and exits the application.
	 */
	public void windowClosing(WindowEvent e) {
		
		// The check confirms that the event is for this frame. Properties are saved before dispose
		// and System.exit end the whole application, so settings changed during the session are
		// kept.
		if (e.getWindow().equals(this)) {
			JvcProperties.getProperties().save();
			dispose();
			System.exit(0);
		}
	}

	public void windowDeactivated(WindowEvent e) {}

	public void windowDeiconified(WindowEvent e) {}

	public void windowIconified(WindowEvent e) {}

	public void windowOpened(WindowEvent e) {}
}
