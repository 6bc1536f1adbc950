package info.androidhive.imageslider;

import java.util.Arrays;
import java.util.List;

/**
 * Grid constants. GridViewPic derives the column width from NUM_OF_COLUMNS and GRID_PADDING.
 */
public class AppConstant {
	// Number of columns of Grid View
	public static final int NUM_OF_COLUMNS = 3;


	
		// Gridview image padding
		public static final int GRID_PADDING = 8; // in dp

	// supported file formats
	public static final List<String> FILE_EXTN = Arrays.asList("jpg", "jpeg",
			"png");
	

	// SD card image directory
	public static final String PHOTO_ALBUM = "Pictures/Screenshots";
}
