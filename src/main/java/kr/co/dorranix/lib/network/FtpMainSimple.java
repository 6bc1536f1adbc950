/*
 * Uploads one file from the app's private storage into an existing folder on an FTP server on port
 * 21, with server name, user and password read from preferences through MyAppLib's utils. It
 * returns true only when storeFile reports success, and that needs both login and the change into
 * the folder to succeed first.
 */
package kr.co.dorranix.lib.network;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import kr.co.dorranix.lib.main.MyAppLib;

import org.apache.commons.net.ftp.FTPClient;

public class FtpMainSimple {

	
	public Context context = null;
	
	public FtpMainSimple(Context cont){
		this.context = cont;
	}	
	
	public boolean ftpUpload(String ftp_folder, String file_nm) {
		FTPClient ftp = null;
		boolean is_ok = false;

		MyAppLib MyCtx = ((MyAppLib) context.getApplicationContext());
		//FTP 서버 설정
		try {
			ftp = new FTPClient();
			ftp.setControlEncoding("UTF-8");
			ftp.connect(MyCtx.utils.Get_Pref("Bg_Ftp_Svr_Nm"), 21);
			// An early return here still runs the finally block, which disconnects.
			if (!ftp.login(MyCtx.utils.Get_Pref("Bg_Ftp_Id"), MyCtx.utils.Get_Pref("Bg_Ftp_Pw"))) {
				return false;
			}
			ftp.enterLocalPassiveMode();

					// The local path is filesDir + "/" + the Dir_Cjsss preference + "/" + file_nm.
					// For example, file_nm "a.jpg" is read from that folder and stored remotely
					// under the same name "a.jpg".
					File uploadfile = new File(context.getFilesDir().toString() + "/" + MyCtx.utils.Get_Pref("Dir_Cjsss") + "/" + file_nm );
										
						String f_dir = ftp_folder;
						
						// The folder is not created here, so a missing remote folder logs out and
						// returns false without sending anything.
						if (!ftp.changeWorkingDirectory(f_dir)) {
							ftp.logout();
							return false;
						}
				        ftp.setFileType(ftp.BINARY_FILE_TYPE);

				        FileInputStream is = null;
				        try {
				        	is = new FileInputStream(uploadfile);
				            // is_ok takes the server's reply. If the local file cannot be opened,
				            // the exception leaves it false.
				            is_ok = ftp.storeFile(file_nm, is);
				        } 
				        catch ( IOException ex) {
				            System.out.println("IO Exception : " + ex.getMessage());
				            Log.e("ftpUpload - for ", "-------------- " + ex.toString());
				        } finally {
				            try {
				                if (is != null) {
				                    is.close();
				                }
				            } catch ( IOException ex ) {
				                System.out.println("IO Exception : " + ex.getMessage());
				            }
				        }
			
			ftp.logout();
		} catch (IOException ioe) {
			System.out.println("IO:" + ioe.getMessage());
			Log.e("ftpUpload", "-------------- " + ioe.toString());
		} finally {
			// Also reached after the early returns, so the connection is released on every path.
			if(ftp!=null && ftp.isConnected()){
				try{
					ftp.disconnect();
				}catch(IOException ex){
					System.out.println("IO Exception : " + ex.getMessage());
				}
			}
			
		}
		return is_ok;
	}

}
