/*
 * Keeps the map engine's shared state for the app. The public constructor stores the context,
 * makes the config and preferences, registers itself as the shared instance, builds the option
 * object and copies the screen size, density and the option's initial look-at into the renderer's
 * static fields. The map view, camera, projection and object container are each made on first
 * access, and the first map view also sends a background usage request. Static lists hold objects
 * and decoded bitmaps by key, and the path helpers resolve files under a storage folder derived
 * from the context's cache directory, so that constructor must run first.
 */
package kr.torrotro.map.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.evrevik.libvworld.VWORLDAPI;
import com.evrevik.libvworld.map.MapLibraryConfigImpl;
import com.evrevik.libvworld.map.glRenderer;

import java.io.File;
import java.util.ArrayList;

import kr.torrotro.util.Preferences;
import kr.torrotro.util.Server;

/**
 * 하부 그래픽 라이브러리를 초기화합니다.
 * 허브맵 전역에서 사용을 권장하는 클래스입니다.
 */
public class Vworld3DAPI implements VMLayerList.onRequestLayerListener{
	 
	/**
	 * 허브맵 지구를 구성하는 Servicekey를 설정합니다.
	 * @param servicekey VWorld 3D 엔진에서 사용하는 키 문자열
	 */
	public void setServiceKey(String servicekey){
		// The key is set on the library's static config, while getServicekey reads it back through
		// this instance's config object.
		MapLibraryConfigImpl.setDataKey(servicekey);
	}
	/**
	 * 3D Map API 내부에서 통용되는 키(Service Key)를 반환합니다.
	 * @return key 키 문자열을 반환합니다.
	 */
	public String getServicekey(){
		return libConfig.getApiKey();
	}
	 
	/**
	 * getLocalStorage 경로 하부 BaseResourceIcon 폴더에 있는 아이콘 파일 목록을 반환합니다.
	 * 결과는 처음 호출 시 한 번만 구성됩니다.
	 * @return "BaseResourceIcon/파일명" 형태의 상대 경로 목록
	 */
	public ArrayList<String> getSupportIconPath(){
		// The list is built once and kept: if the folder is missing on the first call the empty
		// list stays cached, and files added later are not picked up.
		if(_supportIconPath == null){
			_supportIconPath = new ArrayList<String>();
			String parthAndNamePrefix = "BaseResourceIcon";
			String rootPath = String.format("%s" + File.separator + "%s", Vworld3DAPI.getLocalStorage(), parthAndNamePrefix);
			File rootIconFile = new File(rootPath);
			if(rootIconFile.exists() == true){
				File[] fileList = rootIconFile.listFiles();
				for(int f=0;f<fileList.length;f++){
					// Only plain files are listed; subfolders are skipped.
					if(fileList[f].isFile() == true){
						_supportIconPath.add(String.format("%s"+File.separator+"%s", parthAndNamePrefix, fileList[f].getName()));
					}
				}
			}
		}
		return _supportIconPath;
	}

	private MapLibraryConfigImpl libConfig;
	private static volatile Vworld3DAPI instance;
	
	public onCompassEventListener mCompassEventListener;

	public interface onCompassEventListener{
		public void onAddView(String callerID, RelativeLayout view);
		public void onRotateCompass(String callerID, float angle);
	}

	void setOnCompassEventListener(String callerID, onCompassEventListener l){
		// Registration is accepted only for this caller ID; any other ID leaves the current
		// listener unchanged.
		if(callerID.equals("EGIS_XDWORLD") == true){
			mCompassEventListener = l; 
		}
	}
	 
	private static Context mContext = null;
	private VMMapView _mapView = null;
	private VMCamera _camera = null;
	private VMLayerList _layerList = null;
	private VMOption _option = null; 
	private VMProjection _projection = null;
	private VMObjectContainer _objectContainer = null;	
	
	private ArrayList<String> _supportIconPath = null;	
	private boolean isBackgroundColor = false;
	private boolean isBackgroundImage = false;

	private static Preferences pref;

	static Preferences getDefaultPref(){
		return pref != null ? pref:null;		 	 
	}
	 /**
	  * VWorld 3D엔진 객체를 생성 합니다.
	  */
	private Vworld3DAPI(){};
	/**
	 * The context must be an Activity, because init casts it to read the display metrics.
	 */
	public Vworld3DAPI(Context context) {
		mContext = context;
		libConfig = new MapLibraryConfigImpl();
		pref = new Preferences(context);
		instance = this;
		MapLibraryConfigImpl.setRootPackageName(context.getPackageName());
		_option = new VMOption(mContext,"EGIS_XDWORLD");
		init();
		
	}
	/**
	 * An instance made here goes through the private constructor, so it has no context, config or
	 * option set; the context constructor replaces the shared instance whenever it runs.
	 */
	public static Vworld3DAPI getInstance(){
		if(instance == null){
			synchronized (Vworld3DAPI.class) {
				if(instance == null){
					instance = new Vworld3DAPI();					
				}
			}
		}
		return instance;
	}
	private static int displayWidth = 0;
	private static int displayHeight = 0;
	private static int displayDpi = 0; 
	private void init(){
		if(mContext != null){
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
			glRenderer._width = dm.widthPixels;
			glRenderer._height = dm.heightPixels;
			glRenderer._dpi = dm.densityDpi;		
			VMLookAt data =  _option.getInitLookat();
			glRenderer._lon = data.getCoordinate().getLongitude();
			glRenderer._lat = data.getCoordinate().getLatitude();
			glRenderer._alt = data.getCoordinate().getAltitude();
			glRenderer._angle = data.getTilt();
		}
	}
		/**
		 * 기본 정의된 Local Storage Path를 제공합니다.<br>
		 * <br>Note: 캐시 경로의 "cache"를 "userdata"로 바꾼 Path를 반환합니다.
		 * @return Local Storage Path  
		 */
		static String _localStorage = null;

		public static String getLocalStorage(){

			// The result is cached on first call; with a cache path of "/data/data/app/cache" this
			// gives "/data/data/app/userdata". Every occurrence of "cache" in the path is
			// replaced.
			if(_localStorage == null){
				String userdataPath = getCacheStorage().replace("cache", "userdata");
				_localStorage = userdataPath;
			}
			return _localStorage;		 
		}
	
		static String _cacheStorage = null;
		static String getCacheStorage(){
			// Stays null until a context has been supplied by the public constructor, then keeps
			// the first value found.
			if(_cacheStorage == null && mContext != null){
				String cacheDir = mContext.getCacheDir().getAbsolutePath();	
				_cacheStorage = cacheDir;
			}
			return _cacheStorage;
		} 
	
		 
		public VMMapView mapView(){
			if(_mapView == null){
				_mapView = new VMMapView(mContext, "EGIS_XDWORLD", this);
				// Runs only on the first call, together with creating the view.
				onAccessStatistics();
			}
			return _mapView;
		}
		
		private void onAccessStatistics(){
			final String url = String.format(
				"http://www.torrotro.kr/mo/mo_apiConStt_i001.do?apiCde=AM3&apiKey=%s",getServicekey());
			
			// The request runs on its own thread so the caller's thread does not wait on the
			// network.
			new Thread(new Runnable() {
				@Override
				public void run() {		 
						Server.getInstance().insertServer(url);
				}
			}).start();
		}
		
		public VMCamera camera(){
			if(_camera == null){
				_camera = new VMCamera(mContext,"EGIS_XDWORLD");
			}
			return _camera;
		} 
		public VMOption option(){
			return _option;
		}
		public VMProjection projection(){
			if(_projection == null){
				_projection = new VMProjection("EGIS_XDWORLD");
			}
			return _projection;
		}
		public VMLayerList layerList(){
			return _layerList;
		}
		public VMObjectContainer objectContainer(){
			if(_objectContainer == null){
				_objectContainer = new VMObjectContainer("EGIS_XDWORLD");
			}
			return _objectContainer;
		}
    
    static int _maxBuildingDistance = 1000;
    static int _overlayMaxCount = 1;

	String getLayerListURL(){
		String urlPrefix = "http://map.torrotro.kr/mapLayerTree.do?type=mo";
		return urlPrefix;
	}
	int getOverlayCount(){
		return Vworld3DAPI._overlayMaxCount;
	}
	
		String getUserLayerName(){
			return "__USER__LAYER__";
		}
    		
		static int userObjectkeyCount = 0;
		
		/**
		 * The counter is post-incremented and shared by all instances, so calls give "obj_0",
		 * "obj_1" and so on.
		 */
		static String getObjectKey(){
			String result = String.format("obj_%d", userObjectkeyCount++);
			return result;
		}
	 
		static ArrayList<XDObjectItem> _xdobjectManagement = null;
		static class XDObjectItem {
			String key;
			VMObject object;
			public XDObjectItem(String _key, VMObject _value){
				key = _key;
				object = _value;
			}
		}
		
		void setXDObject(String key, VMObject object){
			if(_xdobjectManagement == null){
				_xdobjectManagement = new ArrayList<XDObjectItem>();
			}
			// A null key or object is dropped; an existing key is not replaced, so duplicates can
			// pile up.
			if(key != null && object != null){
				_xdobjectManagement.add(new XDObjectItem(key, object));
			}
		}
		
		static VMObject getXDObjectForKey(String key){
			VMObject result = null;
			if(_xdobjectManagement != null && key != null){
				// The loop does not stop at a match, so with duplicate keys the last one added is
				// returned.
				for(XDObjectItem item : _xdobjectManagement){
					if(item.key.equals(key) == true){
						result = item.object;
					}
				}
			}
			return result;
		}
		
		static void deleteXDObjectForKey(String key){	
			if(_xdobjectManagement != null && key != null){
				for(int t=0;t<_xdobjectManagement.size();t++){
					if(key.equals(_xdobjectManagement.get(t).key) == true){
						_xdobjectManagement.remove(t);
						// Stepping back keeps the index on the element that shifted into the
						// removed slot, so every entry with the key is removed.
						t--;
					}
				}
			}
		}
	  
		static ArrayList<XDObjectImageItem> _xdobjectImageManagement = null;
		
		static class XDObjectImageItem {
			String key;
			Bitmap image;
			public XDObjectImageItem(String _key, Bitmap _value){
				key = _key;
				image = _value;
			}
		}
		static Bitmap xdobjectImageWithPath(String path){
			if(_xdobjectImageManagement == null){
				_xdobjectImageManagement = new ArrayList<Vworld3DAPI.XDObjectImageItem>();
			}
			Bitmap result = null;
			// Cache lookup by the exact path string; the last match wins.
			for(XDObjectImageItem item : _xdobjectImageManagement){
				if(item.key.equals(path) == true){
					result = item.image;
				}
			}
			
			if(result == null){
				String[] filename = path.split("/");
				String target = "";
				// Avoids a double separator: "/a.png" and "a.png" both resolve to the storage
				// folder followed by "/a.png".
				if(path.substring(0, 1).equals("/") == true){
					target = String.format("%s%s", Vworld3DAPI.getLocalStorage(), path);
				}else{
					target = String.format("%s/%s", Vworld3DAPI.getLocalStorage(), path);
				}
				BitmapFactory.Options opt = new BitmapFactory.Options();
				result = BitmapFactory.decodeFile(target, opt);
				// A failed decode returns null and is not cached, so the next call tries the file
				// again.
				if(result != null){
					_xdobjectImageManagement.add(new Vworld3DAPI.XDObjectImageItem(path, result));
				}
			}
			return result;
		}

		static String networkDownloadIconFolderName(){
			// Reads the cached field directly, so getLocalStorage must have been called first;
			// mkdir creates only the last folder level.
			File path = new File(String.format("%s/NetUserIcon", _localStorage));
			if(path.isDirectory() == false){
				path.mkdir();
			}
			return "NetUserIcon";
		}
		
		static String networkDownloadIconNaming(String url){
			String[] filename = url.split("/");
			String makePath = "";
			for(int k=0;k<filename.length;k++){
				makePath = makePath + filename[k];
			}

			String iconname = null;
			if(filename != null && filename.length > 0){
				// All segments are joined without separators, then the last one is added again:
				// "a/b/c.png" becomes "user-abc.png-c.png".
				iconname = String.format("user-%s-%s", makePath, filename[filename.length - 1]);
			}
			return iconname;
		}
		
	 
	
	boolean getBackgroundImage(){
		return this.isBackgroundImage;
	}
	
	void setBackgroundImage(String path){
		// Color and image backgrounds are kept exclusive: setting one clears the other first.
		if(getBackgroundColor() == true)setBackgroundClear();
		VWORLDAPI.XDEMapSetBackgroundImage(path);
		isBackgroundImage = true;
	}
	
	boolean getBackgroundColor(){
		return this.isBackgroundColor;
	}
	
	
		void setBackgroundColor(int r, int g, int b){
			if(getBackgroundImage() == true) setBackgroundClear();
			VWORLDAPI.XDEMapSetBackgroundColor(r,g,b);
			isBackgroundColor = true;
		} 
	
	
	void setBackgroundClear(){
		if(getBackgroundColor() == true){
			// Clearing a color resets it to black.
			VWORLDAPI.XDEMapSetBackgroundColor(0,0,0);
			isBackgroundColor = false;
		}
		if(getBackgroundImage() == true){
			VWORLDAPI.XDEMapBackgroundImageClear();	
			isBackgroundImage = false;
		} 
		 
	}
	
	
	void layerConfiguration(boolean isDefault){
		// Only the first call builds the list and, for the default setup, asks for it; later calls
		// do nothing.
		if(_layerList == null){
			_layerList = new VMLayerList("EGIS_XDWORLD", this);			 
			if(isDefault == true){
				_layerList.setOnRequestLayerListener("EGIS_XDWORLD", this);
				_layerList.requestLayerList();
			} 
		} 
	}
	
	@Override
	public void requestLayerList(String callerID, boolean isResult) {
		if(callerID.equals("EGIS_XDWORLD") == true){
			// Calls layerConfiguration(true), which only builds and requests again when no layer
			// list exists.
			if(isResult == false){ // 요청 실패 시 레이어 구성을 다시 시도
				layerConfiguration(true);
			}
		}
	}
	
}
