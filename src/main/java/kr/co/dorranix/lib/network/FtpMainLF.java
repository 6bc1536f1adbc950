/*
 * Uploads a batch of local image files to an FTP server over one connection, with host, port and
 * login read from the MyAppLib application object. The three lists are read in parallel by index:
 * imagePaths03 gives each file's category and date folder, imagePaths its local path, and
 * imagePaths02 its remote file name. It returns 1 if any store call finished without an exception,
 * else -1.
 */
package kr.co.dorranix.lib.network;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;

import org.apache.commons.net.ftp.FTPClient;

public class FtpMainLF {

	
	public Context context = null;
	
	public FtpMainLF(Context cont){
		this.context = cont;
	}	
	
	/**
	 * All three lists must hold at least imagePaths.size() - 1 entries, because the loop reads
	 * each of them by the same index. An empty or one-entry imagePaths uploads nothing and returns
	 * -1.
	 */
	public int ftpUpload(ArrayList<VOComm> imagePaths03,ArrayList<String> imagePaths,  ArrayList<String> imagePaths02) {
		FTPClient ftp = null;
		int is_ok = -1;

		MyAppLib MyCtx = ((MyAppLib) context.getApplicationContext());
		
		//FTP 서버 설정
		try {
			ftp = new FTPClient();
			// Set before connect so that command text, such as folder and file names, is sent as
			// UTF-8 for the whole session.
			ftp.setControlEncoding("UTF-8");
			ftp.connect(MyCtx.FTP_SERVER, MyCtx.FTP_PORT);
			ftp.login(MyCtx.FTP_ID, MyCtx.FTP_PASSWORD);
			// Passive mode makes the client open each data connection, and it applies to every
			// later storeFile call.
			ftp.enterLocalPassiveMode();
			
			int filelen = imagePaths.size();

			// the last entry is not uploaded
			for(int i = 0; i < filelen - 1 ; i++){

							File uploadfile = new File(imagePaths.get(i));
							
							String f_dir;
							
							// The category picks the base folder, and the entry's yyyyMMdd value
							// is appended. For example, "biz_reg" gives SVR_FILE_biz_reg_DIR_NAME
							// + "/" + that value, and any unlisted category falls back to
							// SVR_FILE_DIR_NAME.
							if(imagePaths03.get(i).voHM.get("PIC_CATE").equals("mem_pic")){
								f_dir = MyCtx.SVR_FILE_mem_pic_DIR_NAME +"/" +imagePaths03.get(i).voHM.get("yyyyMMdd");
							}else if(imagePaths03.get(i).voHM.get("PIC_CATE").equals("biz_reg")){
								f_dir = MyCtx.SVR_FILE_biz_reg_DIR_NAME +"/" +imagePaths03.get(i).voHM.get("yyyyMMdd");
							}else if(imagePaths03.get(i).voHM.get("PIC_CATE").equals("pub_dealer")){
								f_dir = MyCtx.SVR_FILE_pub_dealer_DIR_NAME +"/" +imagePaths03.get(i).voHM.get("yyyyMMdd");
							}else{
								f_dir = MyCtx.SVR_FILE_DIR_NAME+"/" +imagePaths03.get(i).voHM.get("yyyyMMdd");
							}
							// The makeDirectory result is not checked, so a folder that already
							// exists does not stop the upload into it.
							ftp.makeDirectory(f_dir);
							ftp.changeWorkingDirectory(f_dir);
					        // Binary type keeps image bytes unchanged instead of converting line
					        // endings.
					        ftp.setFileType(ftp.BINARY_FILE_TYPE);
					        FileInputStream is = null;
					        try {
					        	is = new FileInputStream(uploadfile);
					            ftp.storeFile(imagePaths02.get(i), is);
					            // Set after storeFile returns, whatever its boolean reply. A later
					            // failing file does not reset it to -1.
					            is_ok = 1;
					        } 
					        catch ( IOException ex) {
					            System.out.println("IO Exception : " + ex.getMessage());
					            // A failure on one file is only logged, and the loop moves on to
					            // the next index.
					            Log.e("ftpUpload - for ", imagePaths02.get(i) + "-------------- " + ex.toString());
					        } finally {
					            try {
					                if (is != null) {
					                    is.close();
					                }
					            } catch ( IOException ex ) {
					                System.out.println("IO Exception : " + ex.getMessage());
					            }
					        }
						
					}				
		
			ftp.logout();
		} catch (IOException ioe) {
			System.out.println("IO:" + ioe.getMessage());
			Log.e("ftpUpload", "-------------- " + ioe.toString());
		} finally {
			// Runs on success and after an exception, so the connection is closed either way.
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
