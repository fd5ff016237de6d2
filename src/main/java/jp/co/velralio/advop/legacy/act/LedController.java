/*
 * Reads and writes the text content of files through the inner FileOperation helper held in fo. It
 * logs under the LegacyUI tag and returns a fallback value instead of throwing on I/O errors.
 */
package jp.co.velralio.advop.legacy.act;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class LedController {
	static final String TAG = "LegacyUI";
	
	static final String ON = "1";
	static final String OFF = "0";
	FileOperation fo = new FileOperation();
	public class FileOperation {
		public String readFromFile(File src) {
			StringBuffer sb = new StringBuffer();
			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(new FileInputStream(src)));
				String str = br.readLine();
				while ( str != null ) {
					sb.append(str);
					str = br.readLine();
				}
			} catch (IOException e) {
				// A missing file also lands here as a FileNotFoundException and gives an empty
				// string, while a later failure returns the lines read so far.
				Log.e(TAG,"[led]read fail:"+src.getAbsolutePath());
			} finally { 
				try {
					if(br != null) {
						br.close();
					}
				} catch (IOException e) {
					Log.e(TAG,"[led]read fail error!");
					e.printStackTrace();
				}
			} 
			return sb.toString();
		}
	
		public Boolean writeFile(File dest, String data) {
			BufferedWriter bw = null;
			try {
				bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(dest)));
	
				// The text is encoded in the platform default charset, and no line break is added.
				bw.write(data);
				return true;
			} catch (IOException e) {
				Log.e(TAG,"[led]write fail:"+dest.getAbsolutePath());
				return false;
				
			} finally {
				try {
					if(bw != null) {
						bw.close();
					}
				} catch (IOException e) {
					Log.e(TAG,"[led]write fail error!");
					e.printStackTrace();
				}
			} 
		}
	}

}
