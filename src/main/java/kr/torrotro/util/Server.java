/*
 * Sends an HTTP request through a lazily created singleton, discarding the response and reporting
 * failures only on standard output. Instance creation and every request hold the same static lock,
 * so requests run one at a time.
 */
package kr.torrotro.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class Server
{
	private static Server mServer = null;
	private static Object mLock = new Object();
	private HttpURLConnection mConnection;
	
	public static Server getInstance()
	{
		synchronized (mLock)
		{
			if (mServer == null)
			{
				mServer = new Server();
			}
			return mServer;
		}
	}
	
	public void insertServer(String urlStr)
	{
		synchronized (mLock)
		{
			
			try{
				int cnt = 0;
				URL url;
				// retries the request on timeout, giving up after three attempts
				while(true){
					try{
						
						url = new URL(urlStr);
						mConnection = (HttpURLConnection) url.openConnection();
						mConnection.setConnectTimeout(5000);
						mConnection.setReadTimeout(4000);
						mConnection.setUseCaches(false);
						mConnection.connect();		
						// Reading the response code makes the request complete; the code itself is
						// discarded.
						mConnection.getResponseCode();
						break;
						
					}catch(MalformedURLException e)
					{
						System.out.println("Access is MalformedURLException");
						return;
					}catch(SocketTimeoutException e){
						System.out.println("Access is SocketTimeoutException");
						cnt++;
						// Only timeouts retry: counts 1 and 2 loop again, the third timeout
						// returns.
						if(cnt >= 3)return;
					}catch(IOException e)
					{
						System.out.println("Access is IOException");
						return;
					}catch(Exception e)
					{
						System.out.println("Access is Exception");
						return;
					}finally{
						if(mConnection != null){
							mConnection.disconnect();
							mConnection = null;
						}
					}
				}
				
			}catch(Exception e){
				System.out.println("Access is Exception");
				
			}
		}
	}
}
