package kr.torrotro.map.api;

/**
 * VMVec3Value 는 허브맵 3차원 좌표정보 3D Point 타입입니다.
 */
public class VMVec3Value implements Cloneable{
	
	 private double _longitude;
	 private double _latitude;
	 private double _altitude; 
	 /**
	 * 경도 값 
	 * @return 경도
	 */
	public double getLongitude() {
		 return _longitude;
	 }
	/**
	 * 경도 값  
	 * @param longitude 경도 값
	 */
	public void setLongitude(double longitude) {
		  _longitude = longitude;
	}
	/**
	 * 위도 값 
	 * @return 위도
	 */
	public double getLatitude() {
		 return _latitude;
	}
	/**
	 * 위도 값  
	 * @param latitude 위도 값
	 */
	public void setLatitude(double latitude) {
		 _latitude = latitude;
	}
	/**
	 * 고도 값 
	 * @return 고도
	 */
	 public double getAltitude() {
		 return _altitude;
	 }
	/**
	 * 고도 값
	 * @param altitude 고도 값
	 */
	public void setAltitude(double altitude) {
		 _altitude = altitude;
	}
	/**
	 * 기본생성자  vec3.VEC3 = (-999,-999,0) 주의!! 사용시 isEmpty 메서드로 유효한 좌표값인지 판단 하시기 바랍니다.
	 */
	public VMVec3Value() {
		// -999 lies outside both coordinate ranges, so a default-built value reports isEmpty()
		// true until longitude and latitude are both set.
		_longitude =-999;
		_latitude =-999;
		_altitude = 0.0;
	}
	/**
	 * VMVec3Value clone 입니다.
	 */
	@Override
	public VMVec3Value clone() throws CloneNotSupportedException {
		// All three fields are primitive doubles, so the clone shares no state with the original.
		VMVec3Value vec = ((VMVec3Value) super.clone());
		vec._longitude = _longitude;
		vec._latitude = _latitude;
		vec._altitude = _altitude;
		return vec;
	}
	/**
	 * VMVec3Value copy constructor 입니다.
	 */
	 public VMVec3Value(VMVec3Value vec3) {
		this._longitude = vec3._longitude;
		this._latitude = vec3._latitude;
		this._altitude = vec3._altitude;
	}
	 /**생성자 경도, 위도, 고도 값으로 생성합니다.
	 * 
	 * @param lon 경도 값 입력 
	 * @param lat 위도 값 입력
	 * @param alt 고도 값(m) 입력
	 */
	 public VMVec3Value(double lon, double lat, double alt) {
		_longitude = lon;
		_latitude = lat;
		_altitude = alt;
	}
	/**
	 * @brief 비었는지 판단 여부
	 * @return 경도 또는 위도 값이 유효범위를 벗어나면 비어있음(TRUE)를 반환합니다.
	 */
	public boolean isEmpty(){
		// The do/while(false) body runs once; any break skips the early return and falls through
		// to return true.
		boolean bResult = false;
		do {
			// Bounds are inclusive, so exactly ±180 longitude and ±90 latitude count as valid.
			// Altitude is never checked. A NaN coordinate fails every comparison and so counts as
			// not empty.
			if(_longitude <-180 || _longitude > 180) break;
			if(_latitude <-90 || _latitude > 90) break; 			
				return bResult;
			} while(false);
	
		return true;	
	}
}
