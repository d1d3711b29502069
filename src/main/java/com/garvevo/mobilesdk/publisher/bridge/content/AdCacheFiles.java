package com.garvevo.mobilesdk.publisher.bridge.content;

import android.content.Context;

import java.io.File;

/**
 * Simple interface for managing the HTML ad content files.
 * <br/><br/>
 * <p>
 * The files are managed in an app-specific directory under /files, in a folder called /ads. Files
 * are named as follows: <code>"ad_" + adZoneId + "_" + System.currentTimeMillis() + ".html"</code>
 * <br/><br/>
 * Restrictions are:
 * <ol>
 * 	<li>Only one HTML file per adZoneId can exist at any time</li>
 * </ol>
 * <br/>
 */
public class AdCacheFiles {
	
	private Context context;
	
	public AdCacheFiles(Context context) {
		this.context = context;
	}
	/**
	 * Generate a new file for an adZone's HTML content. Any previously stored HTML files for that
	 * adZoneId are deleted.
	 * @param adZoneId The adZoneId for which the file is being generated. This is a required parameter
	 * as adZoneId is part of the filename.
	 * @return A file for the caller to save with the html ad content.
	 */
	public File newAdFile(int adZoneId) {
		// Get the directory for the ad files
		File dir = getAdDirectory(true);
		
		// Delete any previous html files for that ad zone
		deleteMatching(dir, adZoneId, ".html");
		
		// Old files are deleted before the new name is built, so at most one html file per zone is
		// left. Zone 42 at time 1000 gives "ad_42_1000.html". The returned File is not created on
		// disk.
		String filename = "ad_" + adZoneId + "_" + System.currentTimeMillis() + ".html";
		return new File(dir, filename);
	}
	
	/**
	 * Delete all files for a particular ad zone id matching an optional filename suffix
	 * @param adZoneId
	 * @param suffix A string that the filename ends with, or null to indicate all files
	 * 	matching the <code>adZoneId</code>
	 */
	public void deleteAds(int adZoneId, String suffix) {
		// Passing false means a missing directory yields null and nothing is deleted or created.
		deleteMatching(getAdDirectory(false), adZoneId, suffix);
	}

	private void deleteMatching(File dir, int adZoneId, String suffix) {
		if (dir != null) {
			// The trailing underscore keeps zone 4 ("ad_4_") from matching files of zone 42
			// ("ad_42_").
			String prefix = "ad_" + adZoneId + "_";
			
			String[] filenames = dir.list();
			for (String filename : filenames) {
				if (filename.startsWith(prefix) && (suffix == null || filename.endsWith(suffix))) {
					new File(dir, filename).delete();
				}
			}
		}
	}
	
	/**
	 * Get the ad directory. If <code>create</code> is true, then the directory is created if necessary
	 * @param create
	 * @return The directory, or null to indicate failure to get a suitable directory (should
	 * only be the case when create is false)
	 */
	private File getAdDirectory(boolean create) {
		// With create set, a plain file at the ads path is replaced by a directory. Null comes
		// back only when create is false and the path is missing or is not a directory.
		File dir = null;
		// Get the directory for the ad files
		dir = new File(context.getApplicationContext().getFilesDir(), "/" + "ads" + "/");
		if (!dir.exists()) {
			if (create) {
				dir.mkdir(); // FIXME: Check for mkdir failure
			}
			else {
				dir = null;
			}
		}
		else if (!dir.isDirectory()) {
			if (create) {
				dir.delete(); // FIXME: Check for delete failure
				dir.mkdir(); // FIXME: Check for mkdir failure
			}
			else {
				dir = null;
			}
		}		
		
		return dir;
	};
}
