package jp.co.velralio.advop.legacy.font;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.co.velralio.advop.legacy.jni.JNIWrapper;

/**
 * Copies font tables from assets into a directory under basedirectory, skipping the copy when the
 * stored package version still matches and the bitmap font directory is not empty.
 */
public class CopyFileAssets {

	// font_tbl_com directory (-p/resource)
	private static final String font_tbl_com_dir = "font_tbl_com";
	// pro_info_tbl directory (-p/resource)
	private static final String pro_info_tbl_dir = "pro_info_tbl";
	// bitmap-fonts directory(-p/resource)
	private static final String bitmap_fonts_dir = "bitmap-fonts";
	
	private static final String resourcedir = "resource/";
	
	/**
	 * Static, so the flags are shared by all instances and are never reset to false here;
	 * syncFontFiles relies on them.
	 */
	private static boolean isCopyBitmapfont = false;
	private static boolean isCopyOCSfont = false;
	private boolean isCopyFailed = false;

	private Context context = null;

	private final String LOG_TAG = "LegacyUI";

	private static final String remote_package_name = "jp.co.velralio.advop.legacydata";
	private static final String local_package_name = "jp.co.velralio.advop.legacy";
	
	private enum TargetVersion {
		LEGACYUI,
		LEGACYUIDATA
	}
	/**
	 * Constructor
	 */
	public CopyFileAssets(Context ctx) {
		context = ctx;
	}

	private void emptyDirectory(String directoryname) {
		File dir = new File(directoryname);
		if (!dir.isDirectory()) {
			//Since it's not exist a directory is created.
			dir.mkdirs();
		}else{
			// Only plain files are removed; delete() fails on a subdirectory that still holds
			// files.
			File[] files = dir.listFiles();
			if (files == null) {
				Log.e(LOG_TAG, "emptyDirectory() files is null.");
			} else {
				for (File file:files) {
					//delete all files in directory
					file.delete();
				}
			}
		}
	}

	/**
	 * True once either copy has run in this process, unless a copy of this instance failed: a
	 * partial set must not have its versions saved.
	 */
	public boolean isFontExtracted() {
		return (isCopyBitmapfont || isCopyOCSfont) && !isCopyFailed;
	}
	
	public void copyLocalFiles(String basedirectory,boolean dontCopyFont){
		//Whether the Package of legacy Data is installed is judged.
		Context extContext = context;
		if(JNIWrapper.getExistDataLib()){
			try{
				extContext = context.createPackageContext(
						remote_package_name,
						Context.CONTEXT_INCLUDE_CODE|
						Context.CONTEXT_IGNORE_SECURITY);
				// Only a data package signed as this app is copied from; otherwise this app's
				// own assets are used, as when the package is missing.
				if(context.getPackageManager().checkSignatures(context.getPackageName(), remote_package_name)
						!= PackageManager.SIGNATURE_MATCH){
					extContext = context;
				}
			} catch(PackageManager.NameNotFoundException e){
				//Since it's not exist Package Name,no process is carried out through.
				Log.e(LOG_TAG, "getContext failed "+ e.getMessage());
			}
		}else{
			Log.i(LOG_TAG, "load_font(no datalib)");
		}
		//Whether the font of Bitmap copies from a Package is judged.

		boolean isExistFont = checkFilesBitmap(context,basedirectory);
		//Whether Bitmap version has been changed is judged.
		if (checkInstallFile() || !isExistFont) {
			// Whether the SharedPreferences value of LUI version is removed is judged.
			if(!dontCopyFont){
				// The stored version is removed before copying, so a copy that stops partway
				// leaves no stored version to match on the next check.
				removeVersionOfSharedPref(TargetVersion.LEGACYUI);
				//copy Bitmap font
				copyBitmapFont(context,basedirectory);
				isCopyBitmapfont = true;
			}
		}
		//Whether a Package changed from a thing of LegacyUIData version or a lack file is judged.
		if (checkInstallOcsFont(extContext != context) || !isExistFont) {
			// Whether the SharedPreferences value of LUIData version is removed is judged.
			if(!dontCopyFont){
				removeVersionOfSharedPref(TargetVersion.LEGACYUIDATA);
				//copy Fixed font and Proportional font.
				copyFiexdFont(extContext, basedirectory);
				copyProportionalFont(extContext, basedirectory);
				isCopyOCSfont = true;
			}
		}
	}
	
	/**
	 * copy Fixed font. 
	 **/
	private void copyFiexdFont(Context ctx, String basedirectory) {
		Log.i(LOG_TAG, "[start]copyFiexdFont.");
		long start00 = System.nanoTime();
        String srcDir = resourcedir + font_tbl_com_dir;
        String targetDirectory = basedirectory + "/" + resourcedir + font_tbl_com_dir;
        Log.i(LOG_TAG,targetDirectory);
		copyFiles(ctx, srcDir, targetDirectory);
		Log.i(LOG_TAG, "[end]copyFiexdFont. time:" + ((System.nanoTime()-start00)/1000000d) + "ms");
	}
	
	/**
	 * copy Proportional font.
	 **/
	private void copyProportionalFont(Context ctx, String basedirectory) {
		Log.i(LOG_TAG, "[start]copyProportionalFont.");
		long start00 = System.nanoTime();
        String srcDir = resourcedir + pro_info_tbl_dir;
        String targetDirectory = basedirectory + "/" + resourcedir + pro_info_tbl_dir;
        Log.i(LOG_TAG,targetDirectory);
		copyFiles(ctx, srcDir, targetDirectory);
		Log.i(LOG_TAG, "[end]copyProportionalFont. time:" + ((System.nanoTime()-start00)/1000000d) + "ms");
	}
	
	/**
	 * copy Bitmap font.
	 **/
	private void copyBitmapFont(Context ctx, String basedirectory) {
		Log.i(LOG_TAG, "[start]copyBitmapFont.");
		long start00 = System.nanoTime();
		String srcDir = resourcedir + bitmap_fonts_dir;
        String targetDirectory = basedirectory + "/" + resourcedir + bitmap_fonts_dir;
        Log.i(LOG_TAG,targetDirectory);
		copyFiles(ctx, srcDir, targetDirectory);
		Log.i(LOG_TAG, "[end]copyBitmapFont. time:" + ((System.nanoTime()-start00)/1000000d) + "ms");
	}
	
	/**
	 * Only directories that were copied in this process are synced.
	 */
	public void syncFontFiles(String basedirectory) {
		long nano_sync = System.nanoTime();
		
		Log.i(LOG_TAG, "SYNC FontFile.");
		
		if(isCopyBitmapfont){
			//sync Bitmap font
			syncBitmapFont(context, basedirectory);
		}
		
		if(isCopyOCSfont){
			//sync Fixed font, Proportional font.
			syncFiexdFont(context, basedirectory);
			syncProportionalFont(context, basedirectory);
		}
		
		Log.i(LOG_TAG, "SYNC FontFile Done. time:" + ((System.nanoTime() - nano_sync)/1000000d) + "ms");
	}
	
	/**
	 * sync Fixed font.
	 * **/
	private void syncFiexdFont(Context ctx, String basedirectory) {
        String targetDirectory = basedirectory + "/" + resourcedir + font_tbl_com_dir;
        Log.i(LOG_TAG,targetDirectory);
		syncFiles(ctx, targetDirectory);
	}
	
	/**
	 * sync Proportional font.
	 * **/
	private void syncProportionalFont(Context ctx, String basedirectory) {
        String targetDirectory = basedirectory + "/" + resourcedir + pro_info_tbl_dir;
        Log.i(LOG_TAG,targetDirectory);
		syncFiles(ctx, targetDirectory);
	}
	
	/**
	 * sync Bitmap font.
	 * **/
	private void syncBitmapFont(Context ctx, String basedirectory) {
        String targetDirectory = basedirectory + "/" + resourcedir + bitmap_fonts_dir;
        Log.i(LOG_TAG,targetDirectory);
		syncFiles(ctx, targetDirectory);
	}
	
	/**
	 * sync Multiple files.
	 * **/
	private void syncFiles(Context ctx, String targetDirectory) {
		File dir = new File(targetDirectory);
		FileOutputStream out = null;
		
		String[] fileList = dir.list();		

		if (fileList == null) {
			Log.e(LOG_TAG, "syncFiles() : No File!!");
		} else {
			try {
				for (String filename:fileList) {
					
					// Append mode keeps the existing contents, so the file is only opened to flush
					// it to disk, not rewritten.
					out = new FileOutputStream(targetDirectory + "/" + filename, true);
					out.getFD().sync();
					out.close();
				}
			} catch (IOException e) {
				Log.e(LOG_TAG, "syncFiles catch exception!!");
				try{
					if (out != null) {
						out.close();
					}
				} catch(IOException e2){
					Log.e(LOG_TAG, "syncFiles output.close() catch exception!!");
				}
			}
		}
	}
	
	/**
	 * copy Multiple files.
	 * **/
	private void copyFiles(Context ctx, String srcDir, String targetDirectory) {
		// The target is emptied before copying, so an empty asset list or an early stop leaves
		// fewer files than before.
		emptyDirectory(targetDirectory);

		AssetManager as = null;
		InputStream in = null;
		FileOutputStream out = null;
		
		try {
			String[] fileList = ctx.getResources().getAssets().list(srcDir);

			if (fileList == null || fileList.length == 0) {
				Log.e(LOG_TAG, "No File!!");
				return ;
			} else {
				as = ctx.getResources().getAssets();
				for (String filename:fileList) {
					// Checked before each file, so copying can stop between files and leave only
					// part of the set in place.
					if(JNIWrapper.getInstance().checkBootConditionStandalone()){
						Log.i(LOG_TAG, "[STM]stop copyFiles");
						return;
					}
					in = as.open(srcDir +"/"+ filename);
					out = new FileOutputStream(new File(targetDirectory +"/"+ filename));
					
					final int DEFAULT_BUFFER_SIZE = 4096;
					int n = 0;
					byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
					
					while (-1 != (n = in.read(buffer))) {
						out.write(buffer, 0, n);
					}
					out.flush();
					
					in.close();
					out.close();
				}
			}
		} catch (IOException e) {
			Log.e(LOG_TAG, "copyFiles catch exception!!");
			isCopyFailed = true;
			try{
				if (in != null) {
					in.close();
				}
			} catch(IOException e2){
				Log.e(LOG_TAG, "copyFiles input.close() catch exception!!");
			} finally{
				try{
					if (out != null) {
						out.close();
					}
				} catch(IOException e3){
					Log.e(LOG_TAG, "copyFiles output.close() catch exception!!");
				}
			}
		}
	}
	
	/**
	 * Whether the bitmap font files exist is judged.
	 * return value: false→No file exists, so the copy is done.
	 * true→Files exist.
	 **/
	private boolean checkFilesBitmap(Context ctx, String basedirectory){
		long start00 = System.nanoTime();
		
		String srcDirData = basedirectory + "/" + resourcedir + bitmap_fonts_dir;

		String[] fileListData = new File(srcDirData).list();
		
		boolean ret = true;
		if (fileListData == null || fileListData.length == 0) { // Since there is no specified directory.
			ret =  false;
		}
		Log.i(LOG_TAG, "checkFile bmp " + ret + " " + ((System.nanoTime()-start00)/1000000d) + "ms");
		
		return ret;
		
	}

	
	/**
	 * Whether it's the first starting is judged after it is installed did.
	 *  return value: false→Since it's not the first starting, don't do the copy processing.
	 *                  true→Since it's the first starting, file copy is done.
	 **/
	private boolean checkInstallFile(){
		boolean ret = true;
		PackageInfo mPackageInfo;

		try {
			mPackageInfo = context.getPackageManager().getPackageInfo(local_package_name, PackageManager.GET_META_DATA);

			int versionCode = mPackageInfo.versionCode;
			String versionName = mPackageInfo.versionName; 
			
			SharedPreferences mSharedPreferences = context.getSharedPreferences(local_package_name, Context.MODE_PRIVATE);
			// The -1 and "NOVersion" defaults cannot match a stored version, so the first start
			// copies.
			final int NONEVERSIONCODE = -1;
			int prefVersionCode = mSharedPreferences.getInt("versionCode", NONEVERSIONCODE);
			String prefVersionName = mSharedPreferences.getString("versionName", "NOVersion");

			if (prefVersionCode == versionCode && prefVersionName.equals(versionName)) {
				ret = false;
				Log.i(LOG_TAG, "checkInstallFile is false.");
			}else {
				Log.i(LOG_TAG, "checkInstallFile is true . new file copy!!");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	
	/**
	 * Whether it's the first starting is judged after it is installed did.
	 *  return value: false→Since it's not the first starting, don't do the copy processing.
	 *                  true→Since it's the first starting, file copy is done.
	 **/
	private boolean checkInstallOcsFont(boolean isExistOcsfontData){
		boolean ret = true;
		PackageInfo mPackageInfo;
		
		String packageName = local_package_name;
		
		if(isExistOcsfontData){
			packageName = remote_package_name;
		}

		try {
			mPackageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);

			int versionCode = mPackageInfo.versionCode;
			String versionName = mPackageInfo.versionName; 
			
			// The data-font version is always stored in the local package's preferences, even when
			// it is read from the data package.
			SharedPreferences mSharedPreferences = context.getSharedPreferences(local_package_name, Context.MODE_PRIVATE);
			final int NONEVERSIONCODE = -1;
			int prefVersionCode = mSharedPreferences.getInt("versionCodeOcsFont", NONEVERSIONCODE);
			String prefVersionName = mSharedPreferences.getString("versionNameOcsFont", "NOVersion");

			if (prefVersionCode == versionCode && prefVersionName.equals(versionName)) {
				ret = false;
				Log.i(LOG_TAG, "checkInstallOcsFont is false.");
			}else {
				Log.i(LOG_TAG, "checkInstallOcsFont is true . new file copy!!");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return ret;
	}
	private void removeVersionOfSharedPref(TargetVersion targetVersion){
		long start00 = System.nanoTime();
		
		SharedPreferences mSharedPreferences = context.getSharedPreferences(local_package_name, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor mEditor = mSharedPreferences.edit();
		if(targetVersion == TargetVersion.LEGACYUI){
			mEditor.remove("versionCode");
			mEditor.remove("versionName");		
			Log.i(LOG_TAG, "remove LUI Version of SharedPref");
		}else if(targetVersion == TargetVersion.LEGACYUIDATA){
			mEditor.remove("versionCodeOcsFont");
			mEditor.remove("versionNameOcsFont");		
			Log.i(LOG_TAG, "remove LUIData Version of SharedPref");
		}else {
			//do nothing.
			Log.i(LOG_TAG, "unknown Version of SharedPreferences");
		}
	
		// commit() writes synchronously, so the removal is on disk before the copy starts.
		mEditor.commit();
		Log.i(LOG_TAG, "remove Version of SharedPref. time: " + ((System.nanoTime() - start00)/1000000d) + "ms");
	}
}
