/*
 * Groups the files that share one base name in one directory, with one slot per supported suffix.
 * Each slot holds the file name, the File and, for every type except .gif, an image producer.
 * Files are registered through addFileName, which the make and rename methods also use to refresh
 * a slot. Presence checks test that a slot is set and that its file still exists on disk, and the
 * delete, rename, date and size methods act only on present files. Producers are created on
 * registration and rebuilt lazily by their getters once cleared.
 */
package com.sydedex;

import com.sydedex.util.FileDeleteFailException;
import com.sydedex.util.FileRenameFailException;
import com.sydedex.util.Four11CreateFailException;
import com.sydedex.util.InvalidFileNameException;
import com.sydedex.util.SydedexFileFilter;

import java.awt.Image;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
	This class encapsulates all a Sydedex Image is known to be:  
	e.g. the individual image files and all accessor methods.
	
	File types currently supported are:
	
	.411 -- Sydedex tiny image
	.bmp -- bitmap image
	.jpg -- compressed image
	.mpg -- animated image
	.gif -- thumbnail image
	
*/
public class JvcImage implements JvcConstants {

	/**
	 * A single filter is shared by every getSydedexFiles call.
	 */
	private	static	SydedexFileFilter	sydedexFileFilter = new SydedexFileFilter();

	// Image File Names
	private	String						imageName;

	private	String						directoryName;

	private	String						four11FileName;	
	private	String						bmpFileName;
	private	String						jpgFileName;
	private	String						mpgFileName;	
	private	String						gifFileName;

	// Image files
	private	File						four11File = null;
	private	File						bmpFile = null;
	private	File						jpgFile = null;
	private	File						mpgFile = null;
	private	File						gifFile = null;
	
	private	File						directory;

	// Image producers for all available image types
	private	Four11ImageProducer			four11ImageProducer = null;
	private	BMPImageProducer			bmpImageProducer = null;
	private	JPGImageProducer			jpgImageProducer = null;
	private	MPGImageProducer			mpgImageProducer = null;


	/**
	 * No files are registered yet; each slot stays null until addFileName is called with a
	 * matching name.
	 */
	public JvcImage(File directory, String imageName) {
		this.imageName = imageName;
		this.directory = directory;
	}
	
	/**
	 * Registers an image file of this image, chosen by its suffix.
	 */
	public void addFileName(String fileName) {

		// Suffixes match without regard to case, but the stored name keeps its original case; e.g.
		// "Cat.JPG" fills the .jpg slot as "Cat.JPG". A name with no known suffix is ignored, and
		// a second name with the same suffix replaces the first.
		String		checkString = fileName.toLowerCase();

		if (checkString.endsWith(FOUR11_FILE_EXTENSION)) {

			four11FileName = fileName;
			four11File = new File(directory, four11FileName);
			four11ImageProducer = new Four11ImageProducer(four11File);

		} else if (checkString.endsWith(BMP_FILE_EXTENSION)) {

			bmpFileName = fileName;
			bmpFile = new File(directory, bmpFileName);
			bmpImageProducer = new BMPImageProducer(bmpFile);

		} else if (checkString.endsWith(JPG_FILE_EXTENSION)) {

			jpgFileName = fileName;
			jpgFile = new File(directory, jpgFileName);
			jpgImageProducer = new JPGImageProducer(jpgFile);

		} else if (checkString.endsWith(GIF_FILE_EXTENSION)) {

			gifFileName = fileName;
			gifFile = new File(directory, gifFileName);

		} else if (checkString.endsWith(MPG_FILE_EXTENSION)) {

			mpgFileName = fileName;
			mpgFile = new File(directory, mpgFileName);
			mpgImageProducer = new MPGImageProducer(mpgFile);

		}

		return;

	}	

	public void deleteFiles() throws FileDeleteFailException {

		// Files are deleted in the order .411, .bmp, .jpg, .mpg, .gif. The first failure throws at
		// once, so the earlier files stay deleted with their slots cleared while the later ones
		// remain.
		if (isFour11Present()) {
			try {
				if (!four11File.delete()) {
					throw new FileDeleteFailException();
				} else {
					four11File = null;
					four11FileName = null;
					four11ImageProducer = null;
				} 
			} catch (Exception e) {
				throw new FileDeleteFailException();
			}
		}

		if (isBMPPresent()) {
			try {
				if (!bmpFile.delete()) {
					throw new FileDeleteFailException();
				} else {
					bmpFile = null;
					bmpFileName = null;
					bmpImageProducer = null;
				}
			} catch (Exception e) {
				throw new FileDeleteFailException();
			}
		}

		if (isJPGPresent()) {
			try {
				if (!jpgFile.delete()) {
					throw new FileDeleteFailException();
				} else {
					jpgFile = null;
					jpgFileName = null;
					jpgImageProducer = null;
				}
			} catch (Exception e) {
				throw new FileDeleteFailException();
			}
		}

		if (isMPGPresent()) {
			try {
				if (!mpgFile.delete()) {
					throw new FileDeleteFailException();
				} else {
					mpgFile = null;
					mpgFileName = null;
					mpgImageProducer = null;
				}
			} catch (Exception e) {
				throw new FileDeleteFailException();
			}
		}

		if (isGIFPresent()) {
			try {
				if (!gifFile.delete()) {
					throw new FileDeleteFailException();
				} else {
					gifFile = null;
					gifFileName = null;
				}
			} catch (Exception e) {
				throw new FileDeleteFailException();
			}
		}
		
		// The name is cleared only when no deletion failed.
		imageName = "";

	}

	public BMPImageProducer getBMPImageProducer() {

		// A producer cleared by rename or delete is rebuilt on demand, but only while the file
		// exists; otherwise null is returned.
		if ((bmpImageProducer == null) && isBMPPresent()) {
			bmpImageProducer = new BMPImageProducer(bmpFile);
		}

		return bmpImageProducer;
	}
	
	public Date getFileDate() {
			
		// The date comes from the first present file in the order .mpg, .bmp, .jpg, .411, .gif.
		// With none present it is one millisecond after the epoch.
		if (isMPGPresent()) {

			return new Date(mpgFile.lastModified());

		} else if (isBMPPresent()) {

			return new Date(bmpFile.lastModified());

		} else if (isJPGPresent()) {

			return new Date(jpgFile.lastModified());

		} else if (isFour11Present()) {

			return new Date(four11File.lastModified());

		} else if (isGIFPresent()) {

			return new Date(gifFile.lastModified());

		} else {

			return new Date(1);

		}
		
	}

	public long getFileSize() {

		// Uses the same order as getFileDate but skips .gif, so an image with only a .gif file
		// reports size 0.
		if (isMPGPresent()) {

			return mpgFile.length();

		} else if (isBMPPresent()) {

			return bmpFile.length();

		} else if (isJPGPresent()) {

			return jpgFile.length();

		} else if (isFour11Present()) {

			return four11File.length();

		} else {

			return 0;

		}
	}

	public Four11ImageProducer getFour11ImageProducer() {

		if ((four11ImageProducer == null) && isFour11Present()) {
			four11ImageProducer = new Four11ImageProducer(four11File);
		}

		return four11ImageProducer;
	}
	
	public String getGIFImageName() {
		return gifFileName;
	}
	
	public String getImageName() {
		return imageName;
	}

	public String getJPGImageName() {
		return jpgFileName;
	}

	public JPGImageProducer getJPGImageProducer() {

		if ((jpgImageProducer == null) && isJPGPresent()) {
			
			jpgImageProducer = new JPGImageProducer(jpgFile);

		}

		return jpgImageProducer;
	}

	public static String[] getSydedexFiles(File directory) {
			

		// Every call uses the shared filter. File.list returns null when the path is not a
		// readable directory.
		return directory.list(sydedexFileFilter);

	}

	public MPGImageProducer getMPGImageProducer() {

		if ((mpgImageProducer == null) && isMPGPresent()) {

			mpgImageProducer = new MPGImageProducer(mpgFile);

		}

		return mpgImageProducer;
	}
	
	public boolean isBMPPresent() {

		// A set slot can still report absent when the file was removed from disk outside this
		// object.
		if (bmpFile == null) {
			return false;
		} else {
			return bmpFile.exists();
		}

	}

	public boolean isFour11Present() {

		if (four11File == null) {
			return false;
		} else {
			return four11File.exists();
		}

	}

	public boolean isGIFPresent() {
		
		if (gifFile == null) {
			return false;
		} else {
			return gifFile.exists();
		}

	}

	public boolean isJPGPresent() {

		if (jpgFile == null) {
			return false;
		} else {
			return jpgFile.exists();
		}

	}

	public boolean isMPGPresent() {

		if (mpgFile == null) {
			return false;
		} else {
			return mpgFile.exists();
		}

	}

	/**
	 * Writes a 64x48 .411 file of the given image.
	 */
	public void make411(Image image) throws Four11CreateFailException {

		try {

			InputStream		is = Four11ImageProducer.makeFileBytes(image, THUMBNAILWIDTH, THUMBNAILHEIGHT);
			int				nByte;

			// addFileName must run first. It points four11File at the new name in the image's
			// directory, which the output stream then opens, and it gives the slot a fresh
			// producer.
			addFileName(imageName + FOUR11_FILE_EXTENSION);

			FileOutputStream		os = new FileOutputStream(four11File);		

			// Bytes are copied one at a time until read returns -1 at the end of the stream.
			while ((nByte = is.read()) > -1) {
				os.write(nByte);
			}
			
			is.close();
			os.flush();
			os.close();

			return;

		} catch (IOException e) {
			// An I/O failure surfaces as a Four11CreateFailException carrying the original
			// message.
			throw new Four11CreateFailException(e.getMessage());
		}

	}

	/**
	 * Writes a 64x48 .gif file of the given image.
	 */
	public void makeGIF(Image image) {

		try {

			InputStream		is = GIFImageProducer.makeFileBytes(image, THUMBNAILWIDTH, THUMBNAILHEIGHT);
			int				nByte;

			addFileName(imageName + GIF_FILE_EXTENSION);

			FileOutputStream		os = new FileOutputStream(gifFile);		

			while ((nByte = is.read()) > -1) {
				os.write(nByte);
			}
			
			is.close();
			os.flush();
			os.close();
		
		} catch (IOException e) {
			// Unlike make411, a failure here is only printed, and the caller is not told.
			e.printStackTrace();
		}

	}

	public void renameFiles(String newName) throws FileRenameFailException, InvalidFileNameException {

		// Each indexOf is -1 only when the character is absent, so the sum is -9 only for a clean name.
		if (newName.indexOf('*')
			+ newName.indexOf(':') 
			+ newName.indexOf(';') 
			+ newName.indexOf('"')
			+ newName.indexOf('\\') 
			+ newName.indexOf('/') 
			+ newName.indexOf('?') 
			+ newName.indexOf('<')
			+ newName.indexOf('>') != -9) {
			throw new InvalidFileNameException(newName);
		}


		// Each present file is renamed to the new base name with its own suffix, in the order
		// .411, .bmp, .jpg, .mpg, .gif. A failed rename throws at once and leaves the earlier
		// files already renamed. E.g. renaming "cat" that has cat.jpg and cat.gif to "dog" moves
		// them to dog.jpg and dog.gif, and addFileName points each slot at its new file.
		if (isFour11Present()) {
			try {
				if (!four11File.renameTo(
					new File(directory, newName + FOUR11_FILE_EXTENSION))) {
					throw new FileRenameFailException();
				} else {
					// Clearing the producer drops the one bound to the old file before addFileName
					// builds a new one for the new path.
					four11ImageProducer = null;
					addFileName(newName + FOUR11_FILE_EXTENSION);
				} 
			} catch (Exception e) {
				throw new FileRenameFailException(); }
		}

		if (isBMPPresent()) {
			try {
				if (!bmpFile.renameTo(
					new File(directory, newName + BMP_FILE_EXTENSION))) {
					throw new FileRenameFailException();
				} else {
					bmpImageProducer = null;
					addFileName(newName + BMP_FILE_EXTENSION);
				} 
			} catch (Exception e) {
				throw new FileRenameFailException(); }
		}

		if (isJPGPresent()) {
			try {
				if (!jpgFile.renameTo(
					new File(directory, newName + JPG_FILE_EXTENSION))) {
					throw new FileRenameFailException();
				} else {
					jpgImageProducer = null;
					addFileName(newName + JPG_FILE_EXTENSION);
				} 
			} catch (Exception e) {
				throw new FileRenameFailException(); }
		}
		
		if (isMPGPresent()) {
			try {
				if (!mpgFile.renameTo(
					new File(directory, newName + MPG_FILE_EXTENSION))) {
					throw new FileRenameFailException();
				} else {
					mpgImageProducer = null;
					addFileName(newName + MPG_FILE_EXTENSION);
				} 
			} catch (Exception e) {
				throw new FileRenameFailException(); }
		}
		
		if (isGIFPresent()) {
			try {
				if (!gifFile.renameTo(
					new File(directory, newName + GIF_FILE_EXTENSION))) {
					throw new FileRenameFailException();
				} else {
					addFileName(newName + GIF_FILE_EXTENSION);
				} 
			} catch (Exception e) {
				throw new FileRenameFailException(); }
		}
		
		// The base name changes only after every rename succeeded, so later make411 and makeGIF
		// calls write under the new name.
		imageName = newName;

	}

}
