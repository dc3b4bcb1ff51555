/*
 * Shared constants that a class can use without qualification by implementing this interface: date
 * and time patterns, file extensions, image and thumbnail sizes, the gallery grid size, file and
 * page names, selection colours, popup labels, and small integer codes for page styles, sort
 * orders and a three-state flag.
 */
package com.sydedex;

import java.awt.Color;

public interface JvcConstants {

    /**
     * Read as SimpleDateFormat patterns, EEE is the short weekday, MMM the short month, hh a
     * 12-hour clock that pairs with the a marker for AM or PM, and HH a 24-hour clock.
     */
    public final static String DATE_FORMAT_STRING = "EEE MMM d, yyyy";
    public final static String TIME_FORMAT_STRING = "hh:mm:ss a";
    /**
     * The compact forms contain no spaces and only one hyphen, and in the last one the quoted 'at'
     * is literal text rather than pattern letters.
     */
    public final static String DATE_FORMAT_STRING1 = "yyyyMMdd-HHmm";
    public final static String DATE_FORMAT_STRING2 = "yyyyMMdd-HHmmss";
    public final static String DATE_FORMAT_STRING3 = "yyyyMMdd-hhmma";
    public final static String DATE_FORMAT_STRING4 = "EEEMMMd-yyyy";
    public final static String DATE_FORMAT_STRING5 = "EEEEEEEEEMMMMMMMMd-yyyy";
    public final static String DATE_FORMAT_STRING6 = "EEEEEEEEEMMMMMMMMd-yyyy'at'hhmma";

    public final static String FOUR11_FILE_EXTENSION = ".411";
    public final static String BMP_FILE_EXTENSION = ".bmp";
    public final static String JPG_FILE_EXTENSION = ".jpg";
    public final static String MPG_FILE_EXTENSION = ".mpg";
    public final static String GIF_FILE_EXTENSION = ".gif";

    /**
     * The full image size equals the initial size of 640 by 480, and the thumbnail is one tenth of
     * that on each side, 64 by 48.
     */
    public final static int	INITIALWIDTH	= 640;
    public final static int	INITIALHEIGHT	= 480;
    public final static int	FULLIMAGEHEIGHT	= 480;
    public final static int	FULLIMAGEWIDTH	= 640;
    public final static int	THUMBNAILHEIGHT	= 48;
    public final static int	THUMBNAILWIDTH	= 64;
    /**
     * 48 * 64 gives 3072.
     */
    public final static int	THUMBNAILSIZE 	= THUMBNAILHEIGHT * THUMBNAILWIDTH;
    /**
     * 3072 + 1536 gives 4608.
     */
    public final static int	THUMBNAILFILESIZE= THUMBNAILSIZE + 1536;
    public final static int	THUMBNAILBORDER	= 8;

    /**
     * A 7 by 7 grid gives NUMPICS = 49 pictures.
     */
    public final static int	NUMPICSACROSS = 7;
    public final static int	NUMPICSDOWN = 7;
    public final static int	NUMPICS = NUMPICSACROSS * NUMPICSDOWN;

    /**
     * DEFAULTPAGEFILE and DATAFILE are bare file names with no directory part.
     */
    public final static String DEFAULTPAGEFILE = "gallery.html";
    public final static String DATAFILE = "Sydedex.dat";
    public final static String JAVICAURL = "http://www.sydedex.example/sydedex.html";
    public final static String MAVICAURL = "http://www.sel.sony.com/SEL/consumer/mavica/main.html";
    public final static String JAVICAIMGURL = "http://www.sydedex.example/Sydedex.jpg";



    public final static Color DESELECTEDCOLOR = Color.white;
    public final static Color SELECTEDCOLOR = Color.darkGray;
    public final static String POPUPNULLIMAGE = "No Image";
    public final static String POPUPMISSINGIMAGE = "Image Missing";

    /**
     * Page style codes and sort order codes both run from 0 to 3, so the same number means
     * different things depending on which setting holds it.
     */
    public final static int PAGE_PICS = 0;
    public final static int PAGE_LINKS = 1;
    public final static int PAGE_TABLE = 2;
    public final static int PAGE_THUMBNAIL = 3;

    public final static int ORDER_NAME = 0;
    public final static int ORDER_DATE = 1;
    public final static int ORDER_SIZE = 2;
    public final static int ORDER_TYPE = 3;

    /**
     * UNSET is 0, so an int field left at Java's default value reads as UNSET rather than YES or
     * NO.
     */
    public final static int	UNSET = 0;
    public final static int	YES = 1;
    public final static int	NO = 2;

    /**
     * A single string of paragraphs separated by blank lines: a version line, a help contact and
     * the license terms.
     */
    public static final String sABOUT_TEXT = "Sydedex Version 1.5\nCopyright 1998, 1999, 2000, 2001 Alex Sample\n\n"
	    + "Thanks for using Sydedex, the Java Image Viewer for Sony Mavica.\n\n"
	    + "For help, technical support and friendly advice, email author@sydedex.example.\n\n"
	    +"Check the Sydedex home page for updates, user manual, release notes and more.\n\n"
	    +"http://www.sydedex.example/sydedex.html\n\n"
	    + "License Agreement\n\nYou should carefully read the following terms and conditions before using this software. Your use of this software indicates your acceptance of this license agreement and warranty.\n\n"
	    + "Governing Law\n\nThis agreement shall be governed by the laws of the State of New York.\n\n"
	    + "Disclaimer of Warranty\n\nTHIS SOFTWARE AND THE ACCOMPANYING FILES ARE SOLD \"AS IS\" AND WITHOUT WARRANTIES AS TO PERFORMANCE OF MERCHANTABILITY OR ANY OTHER WARRANTIES WHETHER EXPRESSED OR IMPLIED. Because of the various hardware and software environments into which Sydedex may be put, NO WARRANTY OF FITNESS FOR A PARTICULAR PURPOSE IS OFFERED.\n\nGood data processing procedure dictates that any program be thoroughly tested with non-critical data before relying on it. The user must assume the entire risk of using the program.  ANY LIABILITY OF THE SELLER WILL BE LIMITED EXCLUSIVELY TO PRODUCT REPLACEMENT OR REFUND OF PURCHASE PRICE.\n\n"
	    + "Distribution\n\nYou are hereby licensed to make as many copies of this software and documentation as you wish; give exact copies of the original version to anyone; and distribute the software and documentation in its unmodified form via electronic means.  There is no charge for any of the above.\n\nYou are specifically prohibited from charging, or requesting donations, for any such copies, however made; and from distributing the software and/or documentation with other products (commercial or otherwise) without prior written permission.\n\n";

}
