/*
 * Represents one map point (POI) with an optional icon, a name label, a text colour and an
 * altitude that can follow the terrain. An icon path given as an http(s) URL is downloaded on a
 * background thread into a local cache folder. Terrain union instead looks up the height
 * synchronously over HTTP. While either is pending, createObject and updateObject only set
 * _isCreateOrUpdate and return false, and the step that finishes replays the call once the other
 * is no longer pending. createObject sizes the icon, splits its path into folder and file name,
 * and registers the point through the native XDECreatePOI call.
 */
package kr.torrotro.map.api;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.evrevik.libvworld.VWORLDAPI;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

public class VMPoint extends VMObject implements Cloneable  {
	/**
	 * Starts from the base icon path in the shared options, so a new point has an icon unless
	 * setIconImagePath(null) clears it.
	 */
	private String _iconImagePath   = Vworld3DAPI.getInstance().option().getBaseIconImagePath();
	private VMVec3Value _coordinate = new VMVec3Value();	
	private boolean _displayName = false;
	private boolean _terrainUnion = false;
	private float _iconScale = 1.0f;
	private float _iconHeight = 0.0f;
	/**
	 * Volatile because the download thread writes these two flags and the caller's thread reads
	 * them.
	 */
	private volatile boolean _isNetworkIconDownloading = false;
	private volatile boolean _isCreateOrUpdate = false;
	private boolean _isTerrainHeightDownloading;
	/**
	 * Reused by every httpRequest attempt and disconnected in that attempt's finally block.
	 */
	private HttpURLConnection mConnection;
	/**
	 * Opaque white doubles as the "no custom colour" marker: createObject swaps it for the
	 * selected-object colour from the options.
	 */
	private int _textColor = 0xFFFFFFFF;
	
	public VMPoint clone() throws CloneNotSupportedException {
		VMPoint obj = (VMPoint)super.clone();
		obj._iconImagePath = this._iconImagePath;
		// Gives the clone its own coordinate object, so moving the clone does not move the
		// original; setCoordinate then copies the three values.
		obj._coordinate = new VMVec3Value();
		obj.setCoordinate(this._coordinate);
		obj._terrainUnion = this._terrainUnion;
		obj._displayName = this._displayName;
		obj._iconScale = this._iconScale;	
		obj._iconHeight = this._iconHeight;	
		return obj;
	}
	
	public VMPoint() {}
	
	/***
	 * Icon의 Image 를 가지고 오는 함수
	 * @returns 현재 사용되는 Icon의 Bitmap 객체를 반환 한다.
	 */

	public Bitmap getIconImage() {
		return _iconImagePath != null ? Vworld3DAPI.xdobjectImageWithPath(_iconImagePath) : null;
	}

	public float getIconHeight() {
		return _iconHeight;
	}

	private void setIconHeight(float iconHeight) {
		_iconHeight = iconHeight;
	}

	public String getIconImagePath() {
		return _iconImagePath;
	}

	public void setIconImagePath(String iconImagePath) {
		
		// Setting the current path again does nothing. Setting null clears the path and turns the
		// name label on through applyIconImagePath.
		if ( (_iconImagePath != null && _iconImagePath.equals(iconImagePath)) ||
				 iconImagePath == null) {
			
			if (iconImagePath == null) {
				this.applyIconImagePath(iconImagePath);
			}
		}
		else {
		
			if (iconImagePath.contains("http://") || 
					iconImagePath.contains("https://")) {
				// A URL maps to a file in the download folder under local storage, named by
				// networkDownloadIconNaming. An existing file is reused, so each URL is fetched
				// only while it is not cached yet.
				String netDownIconFolder = String.format("%s/%s", Vworld3DAPI.getLocalStorage(), Vworld3DAPI.networkDownloadIconFolderName());
			    String fileNameMake = Vworld3DAPI.networkDownloadIconNaming(iconImagePath);
			    String filePath =   String.format("%s/%s", netDownIconFolder , fileNameMake);		    
			    File iconFile = new File(filePath);
			    
				if (iconFile.exists()) {				
					// Stores the path relative to local storage ("folder/name"), the same form the
					// download thread applies. createObject later splits it on "/" to get folder
					// and file.
					applyIconImagePath(String.format("%s/%s", Vworld3DAPI.networkDownloadIconFolderName(),fileNameMake));
				}
				else {			
					// Raised before the thread starts, so a createObject or updateObject call made
					// straight after this one is held back rather than run without the icon.
					_isNetworkIconDownloading = true;
					requestOutStream(iconImagePath, fileNameMake , netDownIconFolder);
				} 
		    }
		    else {
				applyIconImagePath(iconImagePath);
		    }
		}
	}
	
	/**
	 * Downloads on a new thread into outpath/fileName. Afterwards it applies the relative path only
	 * when a 200 response was fully written, clears the downloading flag and replays a held-back call.
	 */
	private void requestOutStream(final String url, final String fileName, final String outpath) {	
		final String downUrl = url;
		final String realFileName = fileName; 
		final String netDownIconFolder = outpath; 
		new Thread(new Runnable() {
			OutputStream outStream = null;
			InputStream in = null;
			boolean isOk = false;
			
		    public void run() {
		        try {		            
		            URL url = new URL(downUrl);
		            URLConnection con  = url.openConnection();
		            HttpURLConnection httpCon = (HttpURLConnection)con;
		            
		            // A response other than 200 leaves isOk false, so the finally block deletes
		            // any partial file and does not apply the path.
		            if ( httpCon.getResponseCode() == HttpURLConnection.HTTP_OK) {		            	
		            	in = httpCon.getInputStream();
		                outStream = new BufferedOutputStream(new FileOutputStream(netDownIconFolder + File.separator + realFileName));
		                byte[] buf = new byte[1024];
		                isOk = true;
		                int byteRead = 0;	                
		                
		                while ((byteRead = in.read(buf)) != -1) {
		                	outStream.write(buf, 0, byteRead);	                	
		                }
		            }		            
		    } catch (MalformedURLException e) {
		        e.printStackTrace();
		        isOk = false;
		    } catch (IOException e) {
		        e.printStackTrace();
		        isOk = false;
		    } finally{ 
		    	if (outStream != null) {
		    		try {  
	                	outStream.close();
	                } 
	                catch (IOException e) {
	                	e.printStackTrace();
	                }
		    	}
		    	if (in != null) {
		    		try {
	                	in.close();
	                } catch(IOException e) {
	                	e.printStackTrace();
	                }
		    	}
		    	
		    	if (isOk) {
		    		applyIconImagePath(String.format("%s/%s", Vworld3DAPI.networkDownloadIconFolderName(), realFileName));
		    	} else {
		    		new File(netDownIconFolder + File.separator + realFileName).delete();
		    	}
		    	// The flag is cleared only after the path is applied, so a replayed create already
		    	// sees the new icon.
		    	_isNetworkIconDownloading = false;
		    	if (_isCreateOrUpdate && !_isTerrainHeightDownloading) {
		    		replayHeldBack();
		    	}		    	
		    }
		    }			
		}).start();
	}
		
	private void applyIconImagePath(String path) { 
		// Afterwards the path is either the new value or, for null, cleared with the name label
		// switched on, so the point still shows something.
		if (_iconImagePath != null) {
			_iconImagePath = null;
		}
		
		if (path != null) {	
			_iconImagePath = path;
		}
		else {
			_displayName = true;
		}
	}

	/***
	 * Point (Icon) 의 경위도 좌표를 가지고 오는 함수
	 * @returns Point (Icon) 의 경위도 좌표 정보를 VMVec3Value 객체로 반환 한다.
	 */

	public VMVec3Value getCoordinate() {
		return _coordinate;
	}

	public void setCoordinate(VMVec3Value coordinate) {
		// Copies the values into the existing object instead of keeping the caller's instance, so
		// later changes to the argument do not move this point.
		_coordinate.setLongitude( coordinate.getLongitude() );
		_coordinate.setLatitude( coordinate.getLatitude() );
		_coordinate.setAltitude( coordinate.getAltitude() );
	}

	/***
	 * Point 객체 Name 을 보여 여부
	 * @returns Point 객체 Name 을 보여 여부
	 */
	
	public boolean getDisplayName() {
		return _displayName;
	}

	/***
	 * Point 객체 Name 을 보여 여부 세팅
	 * @param displayName  (true : Name을 보여 준다, false : Name 을 나타내지 않는다)
	 */

	public void setDisplayName(boolean displayName) {
		_displayName = displayName;
	}

	public boolean getTerrainUnion() {
		return _terrainUnion;
	}

	/**
	 * Enabling with a coordinate set sets the height-pending flag, which makes createObject and
	 * updateObject hold back until the lookup ends.
	 * The lookup itself runs on the calling thread, and only when a coordinate is already set.
	 */
	public void setTerrainUnion(boolean terrainUnion) {
		if (terrainUnion == true) {
			if (!_coordinate.isEmpty() ) {
				// The flag is raised before the lookup and cleared inside applyIconUnion, so it
				// marks only the time the lookup runs.
				_isTerrainHeightDownloading = true;
				applyIconUnion();
			}
		}
		_terrainUnion = terrainUnion;
	}

		private String httpRequest(String strUrl) {
			String result = "";			
			// Counts timeouts: only SocketTimeoutException loops again, so there are at most three
			// attempts. Any other exception, or a non-200 reply, ends the loop at once.
			int cnt = 0;
			
		    while (true)
		    {
		    	BufferedReader br = null;
		    	try {
		    		URL url = new URL(strUrl);
	                
		        	mConnection = (HttpURLConnection) url.openConnection();		        	
		        	mConnection.setConnectTimeout(5000);
		        	mConnection.setReadTimeout(4000);		        					
		        	mConnection.setUseCaches(false);
		        	mConnection.connect();
		        		
		        	if (mConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
		        	{
		        		InputStream is = mConnection.getInputStream();
		        		InputStreamReader in = new InputStreamReader(is, "utf-8");
		        		br = new BufferedReader(in, 1024);
		        			
		        		StringBuilder builder = new StringBuilder();
		        		while (true) {
		        			String str = br.readLine();
		        			if (str == null) {
		        				break;
		        			}
		        			// Each line gets "\n" back, so the caller must trim before parsing; a
		        			// non-200 reply or a failure leaves the result as the empty string.
		        			builder.append(str + "\n");
		        		}
		        			 
		        		br.close();
		        		result = builder.toString();		        		
		        		
		        		break;
		        	}
		        	break;
		        } catch (MalformedURLException me) {
		            me.printStackTrace();
		            break;	            
		        } catch (SocketTimeoutException se) {
		        	se.printStackTrace();
		        	cnt++;
		        	
		        	if (cnt > 2)
		        		break;
		        } catch (IOException ie) {
		        	ie.printStackTrace();
		        	break;
		        } catch (Exception e) {
		        	e.printStackTrace();
		        	break;
		        } finally {
		        	if (br != null) {
		        		try {
		        			br.close();
		        		} catch (IOException e) {
		        			e.printStackTrace();
		        		}
		        	}
		        	if (mConnection != null) {
		        		mConnection.disconnect();
		        	}
		        }	        
		    }
		    
		    return result;
		}
				
		private void replayHeldBack() {
			// The flag is cleared first, so the replayed updateObject or createObject runs for
			// real instead of being held back again.
			_isCreateOrUpdate = false;
			// The replay becomes an update for a point that already exists and a create for one
			// that does not.
			if (super.isCreated()) {
				updateObject();
			} else {
				createObject();
			}
		}

		/**
		 * %f writes six decimals, e.g. lon=127.000000. If a create or update was held back and no
		 * icon download is pending, it is replayed here as a create or an update.
		 */
		private void applyIconUnion() {
			String url = String.format(Locale.US, "http://xdworld.torrotro.kr:8080/XDServer/requestHeightLonLat?lon=%f&lat=%f",
					_coordinate.getLongitude(),
					_coordinate.getLatitude());
					        		
			String str = httpRequest(url);
			// An empty reply clears the pending flag but keeps the old altitude and replays
			// nothing, so a held-back call stays pending until the caller calls again.
			_isTerrainHeightDownloading = false;
			if (str != null && str.trim().length() > 0) {
				// The body is parsed whole as a double, e.g. "35.5\n" after trimming gives
				// altitude 35.5.
				double altitude = Double.valueOf(str);
				_coordinate.setAltitude(altitude);

				if (_isCreateOrUpdate && ! _isNetworkIconDownloading) {
					replayHeldBack();
				}
			}	
		}	
		
		public float getIconScale() {
			return _iconScale;
		}
		
		public void setIconScale(float iconScale) {
			_iconScale = iconScale;
		}
		
		public int getTextColor() {			
			return _textColor;
		}
		
		public void setTextColor( int textColor) {		
			
			_textColor = textColor;
		}

		public boolean updateObject() {		
			// A held-back update returns false; the finishing download or height lookup calls
			// replayHeldBack, which runs the update later.
			if (_isNetworkIconDownloading || _isTerrainHeightDownloading) {
				_isCreateOrUpdate = true;
				return false;
			}	
				
			return super.updateObject();
		}

		public boolean createObject() {
			int sizeWidth = 0;
			int sizeHeight = 0;

			if (super.isCreated() == false)
			{
				if (_isNetworkIconDownloading || _isTerrainHeightDownloading) {
					_isCreateOrUpdate = true;
					return false;
				} else {
					// An empty coordinate means nothing is created and false is returned, with no
					// held-back call recorded.
					if (_coordinate.isEmpty() == false)
						super.createObject();
					else
						return false;
				}

				Bitmap bmpIcon = getIconImage();

				if (bmpIcon != null) {
					// 38 is the width cap and 8 the last size value passed to XDECreatePOI. For
					// example, a 76x40 icon at scale 1 gives height 40*38/76 = 20 and width 38,
					// while a 20x30 icon keeps width 20 and height 30.
					sizeWidth = 38;
					sizeHeight = 8;

					if (bmpIcon.getWidth() > sizeWidth) {
						_iconHeight = bmpIcon.getHeight() * sizeWidth / bmpIcon.getWidth() * _iconScale;
					} else {
						sizeWidth = bmpIcon.getWidth();
						_iconHeight = (float) bmpIcon.getHeight() * _iconScale;
					}

					// Scale applies to the width last, e.g. 38 at scale 1.5 becomes 57.
					sizeWidth = (int) (sizeWidth * _iconScale);
				}

				int color = _textColor;
				if (_textColor == 0xFFFFFFFF) {
					color = Vworld3DAPI.getInstance().option().getSelectedObjectColor();
				}

				String pa = "", fn = "";
				// Only the last two segments count. "icons/pin.png" gives folder "icons" and file
				// "pin.png", as does "a/icons/pin.png". A path with one segment leaves both empty.
				String[] la = _iconImagePath != null ? _iconImagePath.split("/") : new String[0];

				if (la.length == 2) {
					pa = la[0];
					fn = la[1];
				} else if (la.length > 2) {
					pa = la[la.length - 2];
					fn = la[la.length - 1];
				}

				Color.alpha(color);
				int r = Color.red(color);
				int g = Color.green(color);
				int b = Color.blue(color);

				if (VWORLDAPI.XDECreatePOI(Vworld3DAPI.getInstance().getUserLayerName(), super.getObjectId(),
						_coordinate.getLongitude(),
						_coordinate.getLatitude(),
						_coordinate.getAltitude(),
						_displayName ? super.getName() : "",
						_iconImagePath != null ? String.format("%s/%s", Vworld3DAPI.getLocalStorage(), pa) : "",
						fn, 255, 255, 255,
						r, g, b, sizeWidth, (int) _iconHeight, sizeHeight)) {
					// Registers the point under its object id once the native call succeeds, then
					// re-applies the stored visibility to the new native object.
					Vworld3DAPI.getInstance().setXDObject(super.getObjectId(), this);
					super.setVisible(super.getVisible());

					return true;
				} else {
					// A failed native create removes the object that super.createObject set up, so
					// the point can be created again later.
					super.deleteObject();
				}
			}

			return false;
		}

}
