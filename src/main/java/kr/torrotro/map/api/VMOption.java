/*
 * Holds the map display settings: selected-object color, HD tile flag, image and texture quality,
 * compass image, position, visibility and tap behaviour, my-location model path, and the initial
 * camera look-at. The constructor loads each setting from the shared preferences, falling back to
 * a default, and each setter writes a changed value back. Setters also push changes to native
 * VWORLDAPI calls, glRenderer static fields or the compass ImageView. That view exists only after
 * the Vworld3DAPI singleton calls onAddView on this registered listener, so setters that touch
 * _compassView need that call to have happened. onRotateCompass and compass taps both drive
 * setRotateImage to turn the compass bitmap.
 */
package kr.torrotro.map.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrevik.libvworld.VWORLDAPI;
import com.evrevik.libvworld.map.glRenderer;
import com.evrevik.libvworld.map.glView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Locale;

import kr.torrotro.util.EtcUtils;
import kr.torrotro.util.Preferences;

public class VMOption implements Vworld3DAPI.onCompassEventListener{
    public enum VMQualityType{
        /**
         * value() is what the native level setters receive and what preferences store, with high
         * mapping to 0 and low to 2.
         */
        VMLow(2), VMMiddle(1), VMHigh(0);
        private final int value;
        VMQualityType(int value)
        {
            this.value = value;
        }
        public int value() { return this.value; }
    };

    public interface onCompassTapListener{
        public void onCompassTapEvent(boolean tap);
    }
    /**
     * Static, so the listener set on the most recent instance is the one notified by every
     * instance's compass tap.
     */
    private static onCompassTapListener mCompassTapListener;
    public void setCompassTapListener(onCompassTapListener l) {
        mCompassTapListener = l;
    }
    private String _baseIconImagePath;
    private Vworld3DAPI vmApi;
    private String  _baseDrawablePath = "kr/torrotro/map/drawable/";
    private int		_selectedObjectColor;
    private boolean _HDMapService;
    private VMQualityType _textureQuality;
    private VMQualityType _imageQuality;
    private String  _mapCompassImagePath;
    private Bitmap	_compassImage;
    private ImageView  _compassView;
    private boolean	_showMapCompass;
    private VMVec2Value _mapCompassFrame;
    private boolean	_northRotateWhenCompassTap;
    private String	_mylocationSymbolPath;
    private VMLookAt _initLookat;
    private String key;
    private Context mContext;
    private Preferences pref;
    
    public VMOption(Context context, String idenKey)
    {
    	// With any other key, no field is loaded and pref stays null, so setters that write
    	// preferences would have nothing to write to.
    	if (idenKey != null && idenKey.equals("EGIS_XDWORLD"))
    	{
	    	mContext = context;
	    	key = idenKey;
	    	pref = Vworld3DAPI.getInstance().getDefaultPref();
	    	Vworld3DAPI.getInstance().setOnCompassEventListener(idenKey, this);
			// Locks the shared preferences object so the whole set of reads happens under one
			// lock.
			synchronized (pref) {
				Object val = pref.getValue("vm_baseiconImg", null);
				if (val != null)
				{
					_baseIconImagePath = (String)val;
				}
				else {
					_baseIconImagePath = "BaseResourceIcon/basePin.png";
				}
				
				val = pref.getValue("vm_selectedColor", null);
				if (val != null)
				{
					// Stored as "R#G#B#A". Each part is parsed as a double and truncated, so
					// "255.0#0.0#0.0#255.0" becomes Color.argb(255, 255, 0, 0). This matches what
					// setSelectedObjectColor writes.
					String[] array = ((String)val).split("#");
					if (array != null && array.length == 4)
					{
						String strR = array[0];
						String strG = array[1];
						String strB = array[2];
						String strA = array[3];
						double dR = Double.parseDouble(strR);
						double dG = Double.parseDouble(strG);
						double dB = Double.parseDouble(strB);
						double dA = Double.parseDouble(strA);
						int R = (int)dR;
						int G = (int)dG;
						int B = (int)dB;
						int A = (int)dA;
						setSelectedObjectColor(Color.argb(A, R, G, B));
					}
					else {
						// A malformed stored value falls back to opaque yellow in ARGB.
						setSelectedObjectColor(0xFFFFFF00);
					}
				}
				else {
					setSelectedObjectColor(0xFFFFFF00);
				}
				
				val = pref.getValue("vm_hdtileMap", null);
				if (val != null)
				{
					_HDMapService = Boolean.valueOf((String)val);
				}
				else {
					_HDMapService = false;
				}
				
				val = pref.getValue("vm_qualityImg", null);
				if (val != null)
				{
					// The stored integer string is matched against each enum value. If nothing
					// matches, _imageQuality stays null.
					for(VMQualityType type : VMQualityType.values())
					{
						if (type.value == Integer.parseInt((String)val))
						{
							_imageQuality = type;
						}
					}
				}
				else {
					_imageQuality = VMQualityType.VMMiddle;
				}
				
				val = pref.getValue("vm_qualityTexture", null);
				if (val != null)
				{
					// Same matching as for image quality, and _textureQuality stays null when no
					// value matches.
					for(VMQualityType type : VMQualityType.values())
					{
						if (type.value == Integer.parseInt((String)val))
						{
							_textureQuality = type;
						}
					}
				}
				else {
					_textureQuality = VMQualityType.VMMiddle;
				}
				
				val = pref.getValue("vm_compassPath", null);
				if (val != null)
				{
					_mapCompassImagePath = (String)val;
				}
				else {
                    _mapCompassImagePath = _baseDrawablePath + "img_compass.png";
				}
				
				val = pref.getValue("vm_mylocationPath", null);
				if (val != null)
				{
					_mylocationSymbolPath = (String)val;
				}
				else {
					// The default model path sits under the API's local storage.
					// isMyLocationOriginal rebuilds the same string to detect this default.
					_mylocationSymbolPath = String.format("%s/MyLocation/%s", Vworld3DAPI.getInstance().getLocalStorage(), "geospher.3DS");
				}
				
				val = pref.getValue("vm_showCompass", null);
				if (val != null)
				{
					_showMapCompass = Boolean.valueOf((String)val);
				}
				else {
					_showMapCompass = true;
				}
				
				val = pref.getValue("vm_compassFrame", null);
				if (val != null)
				{
					String[] array = ((String)val).split("#");
					// Stored as "x#y" in pixels, and any other part count falls back to the
					// origin.
					if (array != null && array.length == 2)
					{
						_mapCompassFrame = new VMVec2Value(Double.valueOf((array[0].toString())), Double.valueOf(array[1].toString()));
					}
					else {
						_mapCompassFrame = new VMVec2Value(0.0, 0.0);
					}
				}
				else {
					_mapCompassFrame = new VMVec2Value(0.0, 0.0);
				}
				
				val = pref.getValue("vm_northRotate", null);
				if (val != null)
				{
					_northRotateWhenCompassTap = Boolean.valueOf((String)val);
				}
				else {
					_northRotateWhenCompassTap = true;
				}
				
				val = pref.getValue("vm_initMapLoc", null);
				if (val != null)
				{
					String[] array = ((String)val).split("#");
					// Stored as "lon#lat#alt#heading#tilt". A wrong part count leaves _initLookat
					// null, so the default below applies.
					if (array != null && array.length == 5)
					{
						_initLookat = new VMLookAt();
						_initLookat.setCoordinate(new VMVec3Value(Double.parseDouble(array[0]), Double.parseDouble(array[1]), Double.parseDouble(array[2])));
						_initLookat.setHeading(Float.parseFloat(array[3]));
						_initLookat.setTilt(Float.parseFloat(array[4]));
					}
				}
				if (_initLookat == null)
				{
					_initLookat = new VMLookAt();
					// Fallback camera used when nothing valid was stored.
					_initLookat.setCoordinate(new VMVec3Value(127.0, 37.0, 20000000.0));
					_initLookat.setHeading(0);
					_initLookat.setTilt(88.0f);
				}

			}
    	}
    }
    
    public VMLookAt getInitLookat()
    {
    	// Returns the field as is, including null.
    	return (_initLookat != null) ?  _initLookat : null;
    }
    public void setInitLookat(VMLookAt initLookat)
    {
    	// Ignores null and the exact object already stored.
    	if (initLookat != null && initLookat == _initLookat ) return;
    	if (initLookat == null) return;
        String str;
        _initLookat = null;
        try {
            // Stores a clone, so later changes to the caller's object leave the stored look-at
            // alone. Longitude, latitude, altitude and tilt go to glRenderer's static fields,
            // while heading is only saved. If cloning fails, _initLookat stays null, but the
            // preference is still written from the argument.
            _initLookat = initLookat.clone();
            if (glRenderer._lon != _initLookat.getCoordinate().getLongitude()) {
                glRenderer._lon = _initLookat.getCoordinate().getLongitude();
            }

            if (glRenderer._lat != _initLookat.getCoordinate().getLatitude()) {
                glRenderer._lat = _initLookat.getCoordinate().getLatitude();
            }

            if (glRenderer._alt != _initLookat.getCoordinate().getAltitude()) {
                glRenderer._alt = _initLookat.getCoordinate().getAltitude();
            }

            if (glRenderer._angle != _initLookat.getTilt()) {
                glRenderer._angle = _initLookat.getTilt();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // 값 저장
        str = String.format(Locale.US,"%f#%f#%f#%f#%f", initLookat.getCoordinate().getLongitude(), initLookat.getCoordinate().getLatitude(), initLookat.getCoordinate().getAltitude(), initLookat.getHeading(), initLookat.getTilt());
        // Locale.US keeps '.' as the decimal separator so the constructor's parseDouble can read
        // the value back, e.g. "127.000000#37.000000#20000000.000000#0.000000#88.000000".
        pref.put("vm_initMapLoc", str);

    }
    
    public String getBaseIconImagePath()
    {
    	return _baseIconImagePath;
    }
    public void setBaseIconImagePath(String baseIconImagePath)
    {
    	// A null argument compares unequal here and is then rejected by the next check.
    	if (_baseIconImagePath.equals(baseIconImagePath)) return;
    	if (baseIconImagePath == null) return;
    	_baseIconImagePath = null;
    	_baseIconImagePath = baseIconImagePath;
    	// save baseIconImagePath;
    	pref.put("vm_baseiconImg", baseIconImagePath);
    }
    public int getSelectedObjectColor()
    {
    	return _selectedObjectColor;
    }
    public void setSelectedObjectColor(int selectedObjectColor)
    {
    	// Zero is rejected, so fully transparent black cannot be set. This setter also runs from
    	// the constructor, which is why it fetches the preferences itself.
    	if (_selectedObjectColor == selectedObjectColor) return;
    	if (selectedObjectColor == 0) return;
    	pref = Vworld3DAPI.getInstance().getDefaultPref();
        float a;
        float r;
        float g;
        float b;
    	if (selectedObjectColor != 0)
    	{
    		a = Color.alpha(selectedObjectColor);
    		r = Color.red(selectedObjectColor);
    		g = Color.green(selectedObjectColor);
    		b = Color.blue(selectedObjectColor);
    		_selectedObjectColor = selectedObjectColor;
    		// 설정 저장하기
    		String str = String.format("%s#%s#%s#%s", r,g,b,a);
            // %s on floats gives e.g. "255.0#255.0#0.0#255.0", in R#G#B#A order, which the
            // constructor's parser expects.
            pref.put("vm_selectedColor", str);

    	}
    }
    public boolean getHDMapService()
    {
    	return _HDMapService;
    }
    public void setHDMapService(boolean HDMapService)
    {
    	if (_HDMapService != HDMapService)
    	{
    		_HDMapService = HDMapService;
    		// Switches the native tile image mode right away, not on the next start.
    		VWORLDAPI.XDEMapSetTileImage(_HDMapService);
    		pref.put("vm_hdtileMap", HDMapService);
    	}
    }
    public VMQualityType getImageQuality()
    {
    	return _imageQuality;
    }
    public void setImageQuality(VMQualityType imageQuality)
    {
    	if (_imageQuality != imageQuality)
    	{
    		_imageQuality = imageQuality;
            // Terrain texture level follows image quality, e.g. VMHigh sends 0.
            VWORLDAPI.XDESetTerrainTextureLevel(imageQuality.value());
    		pref.put("vm_qualityImg", imageQuality.value());
    	}
    }
    public VMQualityType getTextureQuality()
    {
    	return _textureQuality;
    }
    public void setTextureQuality(VMQualityType textureQuality)
    {
    	if (_textureQuality != textureQuality)
    	{
    		_textureQuality = textureQuality;
    		// Building texture level follows texture quality.
    		VWORLDAPI.XDESetBuildingTextureLevel(_textureQuality.value());
    		pref.put("vm_qualityTexture", textureQuality.value());
    	}
    }
    public boolean getShowMapCompass()
    {
    	return _showMapCompass;
    }
    public void setShowMapCompass(boolean showMapCompass)
    {
    	if (_showMapCompass != showMapCompass)
    	{
    		_showMapCompass = showMapCompass;
    		if (showMapCompass)
    		{
    			// Needs the compass view created by onAddView.
    			_compassView.setVisibility(View.VISIBLE);
    		}
    		else {
    			_compassView.setVisibility(View.GONE);
    		}
    		pref.put("vm_showCompass", showMapCompass);
    	}
    }
    public VMVec2Value getMapCompassFrame()
    {
    	return _mapCompassFrame;
    }
    public void setMapCompassFrame(VMVec2Value mapCompassFrame)
    {
    	if (mapCompassFrame == null) return;
    	// An unchanged position is ignored. The view position is truncated to whole pixels, while
    	// the stored value keeps the doubles.
    	if (_mapCompassFrame.getX() == mapCompassFrame.getX() && _mapCompassFrame.getY() == mapCompassFrame.getY()) return;
    	_mapCompassFrame = mapCompassFrame;
    	_compassView.setX((int)mapCompassFrame.getX());
    	_compassView.setY((int)mapCompassFrame.getY());
        // Saved as "x#y", e.g. "10.0#20.0", matching the two-part split in the constructor.
        String str = String.format("%s#%s", mapCompassFrame.getX(), mapCompassFrame.getY());
        pref.put("vm_compassFrame", str);
    }
    public String getMapCompassImagePath()
    {
    	return _mapCompassImagePath;
    }
    public void setMapCompassImagePath(String mapCompassImagePath)
    {
    	if (!_mapCompassImagePath.equals(mapCompassImagePath))
    	{
    		if (mapCompassImagePath != null)
    		{
    			_mapCompassImagePath = null;
    			_mapCompassImagePath = mapCompassImagePath;
    			// The bitmap comes from getDrawableImage, which falls back to the default compass
    			// resource when the path is found neither on disk nor on the class path. The next
    			// check then resets the stored path to that default, so the saved path matches the
    			// image shown.
    			_compassImage = getDrawableImage(mapCompassImagePath);
    			if (!new File(mapCompassImagePath).exists() && mContext.getClass().getClassLoader().getResource(mapCompassImagePath) == null) {
    				_mapCompassImagePath = _baseDrawablePath + "img_compass.png";
    			}
    			if (_compassView != null) {
                    _compassView.setImageBitmap(_compassImage);
                }
    			pref.put("vm_compassPath", _mapCompassImagePath);
    		}
    		else {
    			_mapCompassImagePath = null;
                // A null path resets to the bundled default compass image.
                mapCompassImagePath = _baseDrawablePath + "img_compass.png";
    			_mapCompassImagePath = mapCompassImagePath;
    			_compassImage = getDrawableImage(mapCompassImagePath);
    			if (_compassView != null) {
    				_compassView.setImageBitmap(_compassImage);
                }
    			pref.put("vm_compassPath", mapCompassImagePath);
    		}
    	}
    }
    public String getMylocationSymbolPath()
    {
    	return _mylocationSymbolPath;
    }
    public void setMylocationSymbolPath(String mylocationSymbolPath)
    {
    	if (_mylocationSymbolPath.equals(mylocationSymbolPath)) return;
    	if (mylocationSymbolPath == null) return;
    	_mylocationSymbolPath = null;
    	_mylocationSymbolPath = mylocationSymbolPath;
    	// 파일경로 저장
    	pref.put("vm_mylocationPath", mylocationSymbolPath);
        // Makes the map view reload its my-location model from the new path.
        Vworld3DAPI.getInstance().mapView().changeMyLocationModel();

    }
    public boolean getNorthRotateWhenCompassTap()
    {
    	return _northRotateWhenCompassTap;
    }
    public void setNorthRotateWhenCompassTap(boolean northRotateWhenCompassTap)
    {
    	if (_northRotateWhenCompassTap != northRotateWhenCompassTap)
    	{
    		_northRotateWhenCompassTap = northRotateWhenCompassTap;
    		_compassView.setEnabled(northRotateWhenCompassTap);
    		pref.put("vm_northRotate", northRotateWhenCompassTap);
    	}
    }
    
    boolean isMyLocationOriginal()
    {
    	// True while the path still equals the default built in the constructor.
    	return getMylocationSymbolPath().equals(String.format("%s/MyLocation/%s", Vworld3DAPI.getInstance().getLocalStorage(), "geospher.3DS"));
    }
    private Bitmap getDrawableImage(String path)
    {
    	Bitmap bmp = null;
    	File file = new File(path);
    	if (file.exists())
    	{
    		// Images from disk are scaled to 60x60, while class-path resources keep their native
    		// size.
    		int w = 60;
    		int h = 60;
    		bmp = BitmapFactory.decodeFile(path);
    		if (bmp != null) bmp = Bitmap.createScaledBitmap(bmp, w, h, true);
    	}
    	else {
            ClassLoader cl = mContext.getClass().getClassLoader();
            URL imageUrl = cl.getResource(path);
            if (imageUrl == null)
            {
                // A missing resource falls back to the default compass image, and that fallback
                // path is also written to preferences.
                path = _baseDrawablePath + "img_compass.png";
                pref.put("vm_compassPath", path);
                imageUrl = cl.getResource(path);
            }
            InputStream is = null;
            try {
                is = imageUrl.openStream();
                bmp = BitmapFactory.decodeStream(is);
            } catch (Exception e)
            {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
    	}
    	
        return bmp;
    }    
    private float currentAngle = 0;
    private float ROTATE_VALUE = 0;
    private float tmpAngle = 0;
    /**
     * tmpAngle accumulates the incoming deltas, and an angle of 0 resets it so the compass points
     * north. The bitmap is rotated by 360 - tmpAngle, so two calls with 30 give tmpAngle 60 and a
     * 300-degree rotation.
     */
    void setRotateImage(final float angle) {
        tmpAngle += angle;
        if (angle == 0) {
			tmpAngle = 0;
		}
        ROTATE_VALUE = (360 - tmpAngle);
        int width = _compassImage.getWidth();
        int height = _compassImage.getHeight();
        // Scales by dpi/160, e.g. 320 dpi gives 2x. The CENTER scale type below then shows the
        // bitmap at that size without further scaling.
        float scaleWidth = ((float)1 * glRenderer._dpi/160);
        float scaleHeight = ((float)1 * glRenderer._dpi/160);

        // currentAngle is zeroed at the end of every call, so this comes out as ROTATE_VALUE each
        // time.
        currentAngle = ROTATE_VALUE + (currentAngle  % 360) ;

        Matrix mtx = new Matrix();
        mtx.postScale(scaleWidth, scaleHeight);
        mtx.postRotate(currentAngle);
        
        // A new rotated bitmap is built from the unrotated source every time, so rotations do not
        // pile up on the image.
        Bitmap rotateBitmap = Bitmap.createBitmap(_compassImage, 0, 0, width,
                height, mtx, true);

        BitmapDrawable bmd = new BitmapDrawable(rotateBitmap);

        _compassView.setImageDrawable(bmd);
        _compassView.setScaleType(ImageView.ScaleType.CENTER);
        currentAngle = 0;
    }

	float getTmpAngle()
    {
        return tmpAngle;        
    }
    /**
     * Overwrites the accumulated angle that the next setRotateImage call adds to.
     */
    void setTmpAngel(final float angle)
    {
        tmpAngle = angle;       
    }

	/**
	 * A tap resets the compass image to north and sets the native camera direction to 0. It then
	 * notifies the tooltip listener and the tap listener. Taps reach here only while the view is
	 * enabled, which follows _northRotateWhenCompassTap.
	 */
	private View.OnClickListener onCompassClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			setRotateImage(0.0f);
			VWORLDAPI.XDECamSetDirection(0.0f);
            if (glView.mTooltipEventListener != null)
            {
                glView.mTooltipEventListener.onStartMoveTimer("EGIS_XDWORLD");
            }
			if (mCompassTapListener != null) mCompassTapListener.onCompassTapEvent(true);

		}
	};
	/**
	 * Builds the 40dp compass view, loading the bitmap once if needed, and enables taps per the
	 * setting. Through the singleton's listener, which is this instance once registered, it calls
	 * onRotateCompass with 0 to reset the rotation. Only then does it add the view, apply the
	 * saved position and set visibility.
	 */
	@Override
	public void onAddView(String key, RelativeLayout layout) 	{
		if (key.equals("EGIS_XDWORLD"))
		{
			_compassView = new ImageView(mContext);
			if (_compassImage == null)
			{
				_compassImage = getDrawableImage(_mapCompassImagePath);
			}
			_compassView.setImageBitmap(_compassImage);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) EtcUtils.convertDpToPixel(40,mContext) , (int) EtcUtils.convertDpToPixel(40,mContext));
			_compassView.setLayoutParams(layoutParams);
			_compassView.setOnClickListener(onCompassClickListener);
			_compassView.setEnabled(_northRotateWhenCompassTap);
			if (Vworld3DAPI.getInstance().mCompassEventListener != null)
			{
				Vworld3DAPI.getInstance().mCompassEventListener.onRotateCompass("EGIS_XDWORLD", 0);
			}			
			layout.addView(_compassView);
			if (_mapCompassFrame != null)
			{
				_compassView.setX((int)_mapCompassFrame.getX());
				_compassView.setY((int)_mapCompassFrame.getY());
			}
			if (_showMapCompass)
			{
				_compassView.setVisibility(View.VISIBLE);
			}
			else {
				_compassView.setVisibility(View.GONE);
			}
		}
		
	}
	
	@Override
	public void onRotateCompass(String key, float angle) {

		// Ignores rotation events for any other key.
		if (key.equals("EGIS_XDWORLD"))
		{
			setRotateImage(angle);
		}
		
	}
}
