/*
 * A RelativeLayout that stacks the engine's GL map view with a tooltip layer and a compass layer,
 * and records the map mode, image type and building type for that view. Only the constructor given
 * the key "EGIS_XDWORLD" builds the children; the setters change the engine only once
 * _mapViewInitComplete is true and otherwise just record the value. When the map service callback
 * arrives for this view's key, a background thread configures layers, creates the user layer,
 * pushes the recorded settings to the engine in startRenderMapView, raises the completion flag and
 * then notifies the loading listener. Screen capture sets a renderer flag and waits for
 * createFileComplete to report back.
 */
package kr.torrotro.map.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.evrevik.libvworld.VWORLDAPI;
import com.evrevik.libvworld.map.glView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class VMMapView extends RelativeLayout implements glView.OnLoadCompleteListener, VWORLDAPI.onCaptureEventListener {

    /**
     * Each of these enums carries an int code, 0 or 1, returned by value().
     */
    public enum VMapMode {
        VM2DMode(0),
        VM3DMode(1);

        private final int value;
        private VMapMode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum VMImageType {
        VMBaseMap(0),
        VMImage(1);

        private final int value;
        private VMImageType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum VMBuildingType {
        VMReal3D(0),
        VMWireFrame(1);

        private final int value;
        private VMBuildingType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public interface onMapLoadingCompleteListener {
        void onMapLoadingComplete();
    }

    /**
     * Static, so one listener is shared by every VMMapView; setting it on any view replaces it for
     * all.
     */
    private static onMapLoadingCompleteListener mMapLoadingCompleteListener;
    public void setMapLoadingCompleteListener(onMapLoadingCompleteListener listener) {
        mMapLoadingCompleteListener = listener;
    }

    public interface onTouchEventListener {
        void onSelectedObjectEvent(VMSelectObjectItem item);
        void onSelectedObjectsEvent(ArrayList<VMSelectObjectItem> items);
        void onLongTouchEvent(VMVec2Value screenPoint, VMVec3Value worldPoint);
        void onTapTouchEvent(VMVec2Value screenPoint, VMVec3Value worldPoint);
        void onTouchDownEvent(MotionEvent point);
        void onTouchMoveEvent(MotionEvent point);
        void onTouchUpEvent(MotionEvent point);
        void onTouchCancelEvent(MotionEvent point);
    }

    public void setTouchEventListener(onTouchEventListener listener) {
        // Stored in a static glView field, so this listener is also shared across views rather
        // than kept per instance.
        glView.mTouchEventListener = listener;
    }

    private glView mapView;

    private boolean _mapEnable = false;

    private RelativeLayout mCompassLayout;
    private VMapMode _mapMode;
    private VMImageType _imageType;
    private VMBuildingType _buildingType;

    /**
     * Written by createFileComplete on the reporting thread and read by screenCapture; volatile
     * makes these writes visible to the waiting thread.
     */
    private volatile boolean _isCapture = false;
    private volatile boolean _captureReported = false;

    /**
     * False until the background setup in showMapService finishes; the setters test it to decide
     * whether to touch the engine.
     */
    private boolean _mapViewInitComplete = false;
    /**
     * Engine key of the my-location model used by showMyLocation, changeMyLocationModel and
     * editMyLocation.
     */
    private String MyLocationObjectKey = "_User_Location_3DS_";


    private String key;
    private VMMapView instance = null;
    private Context mContext;
    private Vworld3DAPI vmApi;

    private Bitmap captureImage = null;

    RelativeLayout mTooltipLayout;

    /**
     * Leaves mapView, key and the recorded settings unset; only the three-argument constructor
     * runs init.
     */
    public VMMapView(Context context) { super(context); }

    public VMMapView(Context context, String _key, Vworld3DAPI api) {

        super(context);

        // Any other key leaves the view empty, with no map, no children and no stored context.
        if(_key.equals("EGIS_XDWORLD")){

            mContext = context;
            vmApi = api;
            key = _key;
            init();
        }

    }

    /**
     * Returns a view cached in this object's own field, built on first call with the context-only
     * constructor, which does not run init.
     */
    public VMMapView getInstance(){
        synchronized (VMMapView.class) {
            if (instance == null) {
                instance = new VMMapView(mContext);
            }
        }
        return instance;
    }

    /**
     * The compass layout is offered to the compass listener with this view's key if one is set.
     * The addView order sets drawing order: the map first, then the tooltip layer, with the
     * compass layer on top.
     */
    private void init() {
        //compass view
        mCompassLayout = new RelativeLayout(mContext);

        if(Vworld3DAPI.getInstance().mCompassEventListener != null)
            Vworld3DAPI.getInstance().mCompassEventListener.onAddView(key, mCompassLayout);

        mTooltipLayout = new RelativeLayout(mContext);
        mTooltipLayout.setBackgroundColor(Color.TRANSPARENT);
        //GLView
        RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mapView = new glView(mContext, key);
        _mapEnable = true;

        addView(mapView, mParam);

        addView(mTooltipLayout, mParam);
        addView(mCompassLayout, mParam);

        // Registers this view for load completion and capture results; createFileComplete then
        // ignores results for other keys.
        mapView.setOnLoadCompleteListener(this);
        VWORLDAPI.setCaptureEventListener(this);

        // Defaults recorded before loading; startRenderMapView pushes them to the engine once the
        // service is ready.
        _mapMode = VMapMode.VM3DMode;
        _imageType = VMImageType.VMImage;
        _buildingType = VMBuildingType.VMReal3D;

    }

    public VMapMode getMapMode() {
        return _mapMode;
    }

    /**
     * Synchronized on the same monitor as the setup block in showMapService, so a mode change
     * cannot interleave with startRenderMapView and the raising of _mapViewInitComplete. Because
     * the engine call is a toggle, it relies on the engine's plane mode matching the recorded
     * _mapMode.
     */
    public synchronized void setMapMode(VMapMode mapMode) {
        if(_mapMode == mapMode) return;

        if(mapMode == VMapMode.VM2DMode) {
            if(_mapViewInitComplete) {
                // Camera distances above 6291476 are pulled in to 6200000 before switching to the
                // plane view.
                if(VWORLDAPI.XDECamGetDistance() > 6291476) {
                    VWORLDAPI.XDECamSetDistance(6200000);
                }
                VWORLDAPI.XDEMapPlaneModeToggle();

            }
        }
        else {
            if(_mapViewInitComplete) {
                VWORLDAPI.XDEMapPlaneModeToggle();

            }
        }
        _mapMode = mapMode;
    }

    public VMImageType getImageType() {
        return _imageType;
    }
    public void setImageType(VMImageType imageType) {
        if(_imageType == imageType) return;

        // The engine flag is true for VMBaseMap and false for VMImage.
        if(_mapViewInitComplete)
            VWORLDAPI.XDESetImageMode(imageType != VMImageType.VMImage ? true : false);


        _imageType = imageType;
    }

    public VMBuildingType getBuildingType() {
        return _buildingType;
    }
    public void setBuildingType(VMBuildingType buildingType) {
        if(_buildingType == buildingType) return;

        // The recorded type changes only when the request differs from the engine's current simple
        // mode: asking for VMWireFrame while simple mode is already on leaves _buildingType as it
        // was. The engine's simple mode is read even before setup completes.
        if(VWORLDAPI.XDEGetSimpleMode() && VMBuildingType.VMReal3D == buildingType) {
            if(_mapViewInitComplete)
                VWORLDAPI.XDEMapSimpleModeToggle();

            _buildingType = buildingType;
        }
        else if(!VWORLDAPI.XDEGetSimpleMode() && VMBuildingType.VMWireFrame == buildingType){
            if(_mapViewInitComplete)
                VWORLDAPI.XDEMapSimpleModeToggle();

            _buildingType = buildingType;
        }
    }


    public boolean getMapEnable() { return _mapEnable; }

    /**
     * These two set the renderer's continue flag and _mapEnable together, so getMapEnable mirrors
     * whether rendering is on.
     */
    public void startMapRender() {
        mapView.vworldRenderer.isContinue = true;
        _mapEnable = true;
    }

    public void stopMapRender() {
        mapView.vworldRenderer.isContinue = false;
        _mapEnable = false;
    }

    /**
     * Spins on the calling thread until createFileComplete reports for this view's key; a
     * false report returns null. The bitmap is handed out once and then cleared.
     */
    public Bitmap screenCapture() {

        Bitmap bitmap = null;

        // Reset before the renderer is told to shoot, so a report left from an earlier capture
        // does not end the wait.
        _captureReported = false;
        mapView.vworldRenderer.isScreenShot = true;
        // 캡처 완료 콜백이 올 때까지 대기
        while(true) {
            if(_captureReported)
                break;
        }

        // Needs both a true report and a non-null bitmap; a true report with a null bitmap also
        // gives null.
        if(_isCapture && captureImage != null){
            _isCapture = false;
            bitmap = captureImage;
            captureImage = null;
        }

        return bitmap;
    }

    /**
     * Imports the model only when it is not shown and show is true; calling with true while shown
     * does nothing. The scale passed is the camera distance divided by 1000, so at 50000 the model
     * gets 50. Calling with false deletes the model and clears the flag whether or not it was
     * shown.
     */
    public void showMyLocation(boolean show, VMVec3Value vm) {

        if (!mapView.isMyLocationShown && show) {
            File file = new File(Vworld3DAPI.getInstance().option().getMylocationSymbolPath());
            VWORLDAPI.XDEImport3DS(Vworld3DAPI.getInstance().getUserLayerName(), MyLocationObjectKey, vm.getLongitude(), vm.getLatitude(), vm.getAltitude(), 0.0f, VWORLDAPI.XDECamGetDistance() / 1000.0f, vmApi.option().getMylocationSymbolPath(), false);
            mapView.isMyLocationShown = true;
        }
        else if (!show){
            mapView.isMyLocationShown = show;
            VWORLDAPI.XDEDeleteObject(Vworld3DAPI.getInstance().getUserLayerName(), MyLocationObjectKey);
        }
    }

    /**
     * Removes the model object from the user layer only; the shown flag in mapView is left as it
     * is.
     */
    void changeMyLocationModel() {
        VWORLDAPI.XDEDeleteObject(Vworld3DAPI.getInstance().getUserLayerName(), MyLocationObjectKey);
    }

    /**
     * Empty coordinates skip the move and a size of zero or less skips the scale step, so either
     * part can be updated alone; rotation is always passed as 0.
     */
    public void editMyLocation(VMVec3Value vec, float size) {
        if(!vec.isEmpty())
            VWORLDAPI.XDESet3DSMove(Vworld3DAPI.getInstance().getUserLayerName(), MyLocationObjectKey, vec.getLongitude(), vec.getLatitude(), vec.getAltitude(), false);
        if(size > 0.0f)
            VWORLDAPI.XDESet3DSScaleAndRotate(Vworld3DAPI.getInstance().getUserLayerName(), MyLocationObjectKey, size, 0.0f);
    }

    /**
     * Only longitude and latitude are used; the altitude of vec is ignored.
     */
    public float getTerrainHeight(VMVec3Value vec) {
        float terrainHeight = VWORLDAPI.XDEMapGetHeightMem(vec.getLongitude(), vec.getLatitude());
        return terrainHeight;
    }

    /**
     * Loads a bitmap from a class-loader resource path; any exception, including the one thrown
     * when a missing resource gives a null URL, is caught and the result is null.
     */
    private Bitmap getDrawableImage(String path){

        final ClassLoader cl = mContext.getClass().getClassLoader();
        final URL imageUrl = cl.getResource(path);

        Bitmap bmp = null;
        InputStream tmpInputStream = null;

        try {
            tmpInputStream = imageUrl.openStream();
            bmp = BitmapFactory.decodeStream(tmpInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bmp;
    }

    @Override
    public void showMapService(String _key) {
        // Callbacks for other keys are ignored. The setup runs on a new thread so this callback
        // returns at once, and the loading listener is called from that thread.
        if(_key.equals(key)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    vmApi.layerConfiguration(true);
                    vmApi.layerList().applyLayerVisible(true);

                    VWORLDAPI.XDECreateLayer(Vworld3DAPI.getInstance().getUserLayerName(), 9, "", "", 80, 0, 10, 15, true, true, true);

                    // Applying the settings and raising the flag under the view's monitor keeps
                    // setMapMode from seeing the flag true before the engine matches the recorded
                    // mode, or from toggling while startRenderMapView runs.
                    synchronized (VMMapView.this) {
                        startRenderMapView();

                        _mapViewInitComplete = true;
                    }

                    if (mMapLoadingCompleteListener != null)
                        mMapLoadingCompleteListener.onMapLoadingComplete();
                }
            }).start();
        }
    }

    /**
     * Unlike the setters, each block reads the engine's current state and changes it only when it
     * differs from the recorded value, so the result does not depend on the state the engine
     * started in.
     */
    private void startRenderMapView() {

        if (_mapMode == VMapMode.VM2DMode) {
            if(VWORLDAPI.XDECamGetDistance() > 6291476) {
                VWORLDAPI.XDECamSetDistance(6200000);
            }

            if(!VWORLDAPI.XDEGetPlaneMode()) {
                VWORLDAPI.XDEMapPlaneModeToggle();
            }
        }
        else if (_mapMode == VMapMode.VM3DMode) {
            if(VWORLDAPI.XDEGetPlaneMode()) {
                VWORLDAPI.XDEMapPlaneModeToggle();
            }
        }

        if(_imageType == VMImageType.VMBaseMap){
            if(!VWORLDAPI.XDEGetImageMode()) {
                VWORLDAPI.XDESetImageMode(true);
            }
        }
        else if(_imageType == VMImageType.VMImage){
            if(VWORLDAPI.XDEGetImageMode()) {
                VWORLDAPI.XDESetImageMode(false);
            }
        }

        if(_buildingType == VMBuildingType.VMReal3D){
            if(VWORLDAPI.XDEGetSimpleMode()) {
                VWORLDAPI.XDEMapSimpleModeToggle();
            }
        }
        else if(_buildingType == VMBuildingType.VMWireFrame){
            if(!VWORLDAPI.XDEGetSimpleMode()) {
                VWORLDAPI.XDEMapSimpleModeToggle();
            }
        }
    }

    @Override
    public void createFileComplete(String _key, Bitmap bitmap, boolean val) {

        // The bitmap and result flag are written before the volatile _captureReported, so a thread
        // that sees the flag true in screenCapture also sees these values.
        if(_key.equals(key)) {
            _isCapture = val;
            captureImage = bitmap;
            _captureReported = true;
        }
    }
}
