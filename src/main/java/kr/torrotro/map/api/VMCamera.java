package kr.torrotro.map.api;

import android.content.Context;

import com.evrevik.libvworld.VWORLDAPI;
import com.evrevik.libvworld.map.glView;

/**
 * 3D 뷰에서 카메라를 제어한다.
 *
 * <p>VWorldAPI에서의 Camera 예제 :</p>
 * <pre class="prettyprint">
 * mCamera = Vworld3DAPI.getInstance().mapView().getCamera();
 *
 * mCamera.setCameraMoveEventListener(new VMCamera.onCameraMoveEventListener() {
 *
 *      @Override
 *      public void onCameraMoveEvent(VMVec3Value cameraLocation, float heading, float tilt) {
 *      }
 * });
 *
 * // 카메라 이동
 * mCamera.move(lon, lat, altitude, tilt, heading);
 *
 * //카메라 회전 각도
 * mCamera.setHeading(heading);
 *
 * // 카메라 기울기
 * mCamera.setTilt(tilt);
 *
 * // 카메라 위치
 * mCamera.getCameraLocation();
 *
 * </pre>
 *<p>3D 지형에서 카메라 이동시 리스너</p>
 * <pre class="prettyprint">
 *         setCameraMoveEventListener
 * </pre>
 *
 */

public class VMCamera {
    private Context context;
    private onCameraMoveEventListener mCameraMoveListener;
    public interface onCameraMoveEventListener{
        void onCameraMoveEvent(VMVec3Value cameraLocation, float heading, float tilt);
    }

    private String key;
    /**
     * Every engine call is gated on this flag. While it is false, getters return null, 0 or false
     * and setters do nothing.
     */
    private boolean isIdenKey = false;
    private float limitTilt,limitDistance, heading, tilt, distance;
    private boolean persomMode;
    private VMVec3Value cameraLocation, cameraLookat;
    /**
     * Leaves context null and isIdenKey false, so this camera never reaches the engine.
     */
    public VMCamera(Context context)
    {
    }
    public VMCamera(Context context, String idenKey) {
        // idenKey must be non-null. Any other value leaves the camera inert, as the one-argument
        // constructor does.
        if(idenKey.equals("EGIS_XDWORLD")) {
            this.context = context;
            this.isIdenKey = true;
            key = idenKey;
            initCamera();
        }
    }

    /**
     * 카메라 이동/회전에 따른 이벤트 리스너
     * @param listener 카메라 이동 리스너
     *                 <pre> onCameraMoveEvent(VMVec3Value cameraLocation, float heading, float tilt); </pre>
     */
    public void setCameraMoveEventListener(onCameraMoveEventListener listener) {
        this.mCameraMoveListener = listener;
    }

    private void initCamera() {
        // The minimum tilt goes to the engine as an int (10).
        VWORLDAPI.XDECamSetMinTlitAngle((int) getLimitTilt());
    }

    /**
     * 시작 위치 카메라 LookAt정보로 카메라 이동
     */
    public void clearCamera() {
        // Not gated itself; move() applies the gate. Requires the options' initial LookAt to be
        // set.
        VMLookAt option = Vworld3DAPI.getInstance().option().getInitLookat();
         move(option.getCoordinate().getLongitude(), option.getCoordinate().getLatitude(), option.getCoordinate().getAltitude(), option.getTilt(), option.getHeading());
    }

    /**
     * Difference between the new heading and the previous heading stored in options, used to
     * rotate the overlay image.
     */
    private float tmpAngle = 0.0f;
    /**
     * 카메라 위치 가져오기
     * @return cameraLocation 카메라 위치
     */
    public VMVec3Value getCameraLocation() {
        if(isIdenKey) {
            // The engine returns "lon,lat,alt". Fewer than three fields throw
            // ArrayIndexOutOfBoundsException. Float keeps about seven significant digits, so
            // 127.1234567 parses to about 127.12346.
            String message = VWORLDAPI.XDECamGetEyePos();
            String[] subCoor = message.split(",");
            float lon = Float.parseFloat(subCoor[0]);
            float lat = Float.parseFloat(subCoor[1]);
            float alt = Float.parseFloat(subCoor[2]);
            cameraLocation = new VMVec3Value(lon,lat, alt);
            return cameraLocation;
        }else
            return null;
    }

    /**
     * 카메라 LookAt 정보 가져오기
     * @return cameraLookat 카메라 LookAt 정보
     */
    public VMVec3Value getCameraLookat() {
        if(isIdenKey) {
            String mLookat = VWORLDAPI.XDECamGetLookatPos();
            String[] sArray = mLookat.split(",");
            float lon = Float.parseFloat(sArray[0]);
            float lat = Float.parseFloat(sArray[1]);
            float alt = Float.parseFloat(sArray[2]);
            cameraLookat = new VMVec3Value(lon, lat, alt);
            return cameraLookat;
        }else
            return null;
    }

    /**
     * 최소 카메라 기울기 가져오기
     * @return lmitTilt 최소 카메라 기울기 각도
     */
    public float getLimitTilt() {
        // Always resets the field to 10 before returning it.
        limitTilt = 10.0f;
        return limitTilt;
    }

    /**
     * 최소 카메라 높이 가져오기
     * @return 최소 카메라 높이
     */
    public float getLimitDistance() {
        // Always resets the field to 30 before returning it.
        limitDistance = 30.0f;

        return limitDistance;
    }
    /**
     * 카메라 방향(0~360도)
     * @return 현재 카메라 방향
     */
    public float getHeading() {
        if(isIdenKey) {
            this.heading = VWORLDAPI.XDECamGetDirection();
            return heading;
        }else
            return 0;
    }
    /**
     * 카메라 방향 설정
     * @param heading 카메라 방향(0~360도)
     */
    public void setHeading(float heading) {
        if(isIdenKey) {
            // Wraps values of 360 and above into 0~360: 370 becomes 10 and 720 becomes 0. Negative
            // values are not adjusted.
            if(heading >= 360)
                heading = heading % 360;

            this.heading = heading;
            // Reads the old angle before the new heading is stored below. For example, old 30 and
            // new 90 rotate the image by 60.
            tmpAngle = Vworld3DAPI.getInstance().option().getTmpAngle();
            tmpAngle = heading - tmpAngle;

            VWORLDAPI.XDECamSetDirection(heading);
            Vworld3DAPI.getInstance().option().setRotateImage(tmpAngle);
            Vworld3DAPI.getInstance().option().setTmpAngel(this.heading);

            // Notifies after the engine call, so the listener receives values read back from the
            // engine.
            if(glView.mTooltipEventListener != null)
                glView.mTooltipEventListener.onStartMoveTimer(key);
            if(mCameraMoveListener != null)
                mCameraMoveListener.onCameraMoveEvent(getCameraLocation(),getHeading(),getTilt());
        }
    }
    /**
     * 카메라 기울기(0~90도)
     * @return 현재 카메라 기울기
     */
    public float getTilt() {
        if(isIdenKey) {
            this.tilt = VWORLDAPI.XDECamGetTilt();
            return tilt;
        }else
            return 0;
    }
    /**
     * 카메라 기울기 설정
     * @param tilt 카메라 기울기(0~90도)
     */
    public void setTilt(float tilt) {
        if(isIdenKey) {
            // Clamps: above 89 gives 88. In 3D mode, below 10 gives 12; in 2D mode, below 60 gives
            // 62.
            if (tilt > 89) {
                tilt = 88;
            } else if (tilt < getLimitTilt() && Vworld3DAPI.getInstance().mapView().getMapMode() == VMMapView.VMapMode.VM3DMode) {
                tilt = getLimitTilt() + 2;
            } else if (tilt < (getLimitTilt()+50) && Vworld3DAPI.getInstance().mapView().getMapMode() == VMMapView.VMapMode.VM2DMode) {
                tilt = getLimitTilt() + 52;
            }

            VWORLDAPI.XDECamSetTilt(tilt);

            if(glView.mTooltipEventListener != null)
                glView.mTooltipEventListener.onStartMoveTimer(key);
            if(mCameraMoveListener != null)
                mCameraMoveListener.onCameraMoveEvent(getCameraLocation(),getHeading(),getTilt());
        }
    }
    /**
     * 카메라 높이 가져오기
     * @return 카메라 높이
     */

    public float getDistance() {
        if(isIdenKey) {
            this.distance = VWORLDAPI.XDECamGetDistance();
            return distance;
        }else
            return 0;
    }
    /**
     * 카메라 높이 설정
     * @param distance 카메라 높이
     */
    public void setDistance(float distance) {
        if(isIdenKey) {
            // Non-null here because the same gate is already passed.
            VMVec3Value vec = getCameraLookat();
            float terrainHeight = VWORLDAPI.XDEMapGetHeightMem(vec.getLongitude(), vec.getLatitude());
            // Height is kept at least 30 above the terrain under the LookAt point. For example,
            // terrain 100 and a request of 120 give 130. Unlike the other setters, no tooltip or
            // listener is notified here.
            float realDistance = distance-terrainHeight;
            if (realDistance < getLimitDistance()) {
                distance = terrainHeight + getLimitDistance();
            }
            VWORLDAPI.XDECamSetDistance(distance);
        }
    }

    /**
     * 카메라 시점모드 가져오기
     * @return 카메라 시점모드(True 일인칭 시점모드 / False 삼인칭 시점모드)
     */
    public boolean getPersonMode() {
        if(isIdenKey) {
            int nPerson = VWORLDAPI.XDECamGetViewMode();
            // Any nonzero engine view mode counts as person mode.
            if (nPerson == 0)
                this.persomMode = false;
            else
                this.persomMode = true;
            return persomMode;
        }else
            return false;
    }

    /**
     * 카메라 시점모드 설정
     * @param personMode 카메라 시점모드(True 일인칭 시점모드 / False 삼인칭 시점모드)
     */
    public void setPersonMode(boolean personMode) {
        if(isIdenKey) {
            if (personMode)
                VWORLDAPI.XDECamSetViewMode(1);
            else
                VWORLDAPI.XDECamSetViewMode(0);

        }
    }

    /**
     * 카메라의 lookat 방향을 North로 변경
     */
    public void setMoveNorth()
    {
        if(isIdenKey) {
            // Resets engine direction and image rotation to 0; rotating by 0 also resets the angle
            // stored in options.
            VWORLDAPI.XDECamSetDirection(0.0f);
            Vworld3DAPI.getInstance().option().setRotateImage(0.0f);
            if(glView.mTooltipEventListener != null)
                glView.mTooltipEventListener.onStartMoveTimer(key);
            if(mCameraMoveListener != null)
                mCameraMoveListener.onCameraMoveEvent(getCameraLocation(),getHeading(),getTilt());
        }
    }
    /**
     * 현재 카메라 설정값으로 위치 이동
     * @param longitude 경도값
     * @param latitude 위도값
     */
    public void move(double longitude, double latitude) {
        if(isIdenKey) {
            // Keeps the engine's current distance and tilt.
            VWORLDAPI.XDECamMove(longitude, latitude, getDistance(), getTilt());
            if(glView.mTooltipEventListener != null)
                glView.mTooltipEventListener.onStartMoveTimer(key);
            if(mCameraMoveListener != null)
                mCameraMoveListener.onCameraMoveEvent(getCameraLocation(),getHeading(),getTilt());
        }
    }
    /**
     * 현재 카메라 설정값으로 위치 이동
     * @param longitude 경도값
     * @param latitude 위도값
     * @param distance 카메라 높이
     */
    public void move(double longitude, double latitude, double distance) {
        if(isIdenKey) {
            VWORLDAPI.XDECamMove(longitude, latitude, distance, getTilt());
            if(glView.mTooltipEventListener != null)
                glView.mTooltipEventListener.onStartMoveTimer(key);
            if(mCameraMoveListener != null)
                mCameraMoveListener.onCameraMoveEvent(getCameraLocation(),getHeading(),getTilt());
        }
    }
    /**
     * 현재 카메라 설정값으로 위치 이동
     * @param longitude 경도값
     * @param latitude 위도값
     * @param distance 카메라 높이
     * @param tilt 기울기 각도(0 ~ 90)
     */
    public void move(double longitude, double latitude, double distance, float tilt) {
        if(isIdenKey) {
            VWORLDAPI.XDECamMove(longitude, latitude, distance, tilt);
            if(glView.mTooltipEventListener != null)
                glView.mTooltipEventListener.onStartMoveTimer(key);
            if(mCameraMoveListener != null)
                mCameraMoveListener.onCameraMoveEvent(getCameraLocation(),getHeading(),getTilt());
        }
    }
    /**
     * 현재 카메라 설정값으로 위치 이동
     * @param longitude 경도값
     * @param latitude 위도값
     * @param distance 카메라 높이
     * @param tilt 기울기 각도(0 ~ 90)
     * @param heading 회전 각도(0 ~ 360)
     */
    public void move(double longitude, double latitude, double distance, float tilt, float heading) {
        if(isIdenKey) {
            VWORLDAPI.XDECamMove(longitude, latitude, distance, tilt);
            // Heading goes through setHeading, so wrapping and image rotation apply. setHeading
            // also notifies, so the tooltip and listener fire twice on this path.
            setHeading(heading);

            if(glView.mTooltipEventListener != null)
                glView.mTooltipEventListener.onStartMoveTimer(key);
            if(mCameraMoveListener != null)
                mCameraMoveListener.onCameraMoveEvent(getCameraLocation(),getHeading(),getTilt());
        }
    }
    /**
     * 현재 카메라 화면에 대한 경계방향(4방향) 좌표 정보
     * @return 4방향 좌표정보 (VMBoundary)
     */
    public VMBoundary getViewBoundary() {
        if(isIdenKey) {
            VMVec3Value xdValue_lt = new VMVec3Value();
            VMVec3Value xdValue_rb = new VMVec3Value();
            VMBoundary boundary = new VMBoundary();

            String cameraBoundary = VWORLDAPI.XDECamGetBoundary();
            if (cameraBoundary != null) {
                // The engine returns "minx,miny,maxx,maxy". Left-top is (minx, maxy) and
                // right-bottom is (maxx, miny), both at altitude 0.
                String[] subCoor = cameraBoundary.split(",");
                // boundary of view area
                float minx = Float.parseFloat(subCoor[0]);
                float miny = Float.parseFloat(subCoor[1]);
                float maxx = Float.parseFloat(subCoor[2]);
                float maxy = Float.parseFloat(subCoor[3]);

                xdValue_lt = new VMVec3Value((double)minx,   (double)maxy,   0.0);
                xdValue_rb = new VMVec3Value((double)maxx, (double)miny, 0.0);

                boundary = boundary.valueWithBoundary(xdValue_lt, xdValue_rb);

                return boundary;
            } else {
                // A null engine string yields all-zero corners rather than null.
                xdValue_lt = new VMVec3Value(0.0, 0.0, 0.0);
                xdValue_rb = new VMVec3Value(0.0, 0.0, 0.0);

                boundary = boundary.valueWithBoundary(xdValue_lt, xdValue_rb);

                return boundary;
            }
        }else
            return null;
    }
}
