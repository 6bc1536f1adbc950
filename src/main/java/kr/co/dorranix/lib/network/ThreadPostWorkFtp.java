/*
 * Runs a photo upload and its follow-up server records off the UI thread. Cjs_Main stores the
 * context and application object, then hands the three parallel lists to an AsyncTask. In the
 * background the files go through FtpMainLF, and then each index's VOComm is filled with
 * file-handling fields and passed to RemoteCRUDRF.getServerData_func. onPostExecute turns the
 * numeric result into a toast.
 */
package kr.co.dorranix.lib.network;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;

public class ThreadPostWorkFtp {
	
	public Context con = null;
    public FtpMainLF ftp_main;
    public double total = -1;
    public MyAppLib MyCtx;

	
	/**
	 * Each call starts a new task, and AsyncTask.execute must be called from the main thread.
	 */
	public void Cjs_Main(Context CONTEXT ,ArrayList<VOComm> imagePaths03 ,String job_cate ,ArrayList<String> imagePaths , ArrayList<String> imagePaths02){
		con = CONTEXT;
		MyCtx = ((MyAppLib) con.getApplicationContext());	     
    	StartThread_in st = new StartThread_in();
    	st.applicationContext = CONTEXT;
    	st.imagePaths03 = imagePaths03;
    	st.imagePaths = imagePaths;
    	st.imagePaths02 = imagePaths02;
    	st.execute();
	
	}
	
	/**
	 * Uses con, so Cjs_Main must have set it before any toast is shown.
	 */
	public void showToast(CharSequence message) { // 토스트 메시지
		int duration = Toast.LENGTH_SHORT; 
		Toast toast = Toast.makeText(con, message, duration);
		toast.show();
	}  
	
	// -----------------------------------------------------------< 사 진 파 일 을     업 로 드 하 는 스 레 드 >----------------------------------------------------------------//
    public class StartThread_in extends AsyncTask<Void, Void, Double> {
        protected Context applicationContext;
        public ArrayList<VOComm> imagePaths03;
        public ArrayList<String> imagePaths;
        public ArrayList<String> imagePaths02;

		@Override
        protected void onPreExecute() {
        }
    
		@Override
		protected Double doInBackground(Void... arg0) {
			double has_ok = -1;
			RemoteCRUDRF remotecrud = new RemoteCRUDRF(con);
			ftp_main = new FtpMainLF(applicationContext);
			// The upload's return value is not read, so the record loop below runs whether or not
			// the files were stored.
			ftp_main.ftpUpload(imagePaths03,imagePaths, imagePaths02);					
			int slen = imagePaths.size();
			// Uses the same bound as the upload loop, so records are sent for exactly the indexes
			// FtpMainLF attempted.
			for(int i = 0; i < slen-1 ; i++){
					imagePaths03.get(i).voHM.put("SUB_CATE", "file_handling");
					imagePaths03.get(i).voHM.put("JOB_MEDIA_ID", "");
					// nowdates repeats the date folder value, and file_name_in is the remote name
					// the file was stored under.
					imagePaths03.get(i).voHM.put("nowdates", imagePaths03.get(i).voHM.get("yyyyMMdd"));
					imagePaths03.get(i).voHM.put("file_name_in", imagePaths02.get(i));
				remotecrud.getServerData_func(imagePaths03.get(i));				
			}			
			// 99 is the value onPostExecute treats as needing no message.
			has_ok = 99;

			return has_ok;
		}
	    
		@Override
		protected void onPostExecute(Double total) { 
			// 1 shows "processed normally" and 2 shows "already exists". Both 0 and any unlisted
			// value show "a problem occurred during processing".
			if(total == 1.0)
			{
				showToast("정상적으로 처리되었습니다."); 
			}else if(total == 2.0){
				showToast("이미 존재합니다."); 
			}else if(total == 0.0){
				showToast("처리중 문제가 발생하였습니다."); 
			}else if(total == 99.0){
				// 99: no message
			}else {
				showToast("처리중 문제가 발생하였습니다."); 
			}				
		}//onPostExecute

    }//AsyncTask
}
