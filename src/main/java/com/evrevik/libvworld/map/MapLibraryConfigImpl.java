/*
 * Supplies a fixed native library name and keeps the data path and key in static fields set by the
 * two static setters, so every instance returns the same values. Both getters return null until
 * their setter has run.
 */
package com.evrevik.libvworld.map;

/**
 * MapLibraryConfig Implement
 */
public class MapLibraryConfigImpl implements MapLibraryConfig {
	
    /**
     * The name of native library.
     */
	private final static String libraryName = "VWorld";
	
    public static String packageName = null;
    public static String apiKey = null;
	
	 /**
     * @return 라이브러리 명
     */
	@Override
	public String getLibraryName() {
		return libraryName;
	}
		
	/**
     * @return 루트패키지명
     */
	@Override
	public String getPackageName() {
		if(packageName != null) return packageName;
		else return null;
	}
	
	/**
     * @return 인증키
     */
	@Override
	public String getApiKey() {
		if(apiKey != null) return apiKey;
		else return null;
	}
	
	public static void setRootPackageName(String strPackageName) {
		packageName = strPackageName;
	}

    public static void setDataKey( String strDataKey ) {
        apiKey = strDataKey;
    }
}
