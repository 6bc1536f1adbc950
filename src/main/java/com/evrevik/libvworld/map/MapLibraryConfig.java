package com.evrevik.libvworld.map;

/**
 * Config 클래스
 * 
 */
public interface MapLibraryConfig {
	/**
	 * Name of the native library.
	 */
    public String getLibraryName();
    
    /**
     * Package path used as the data path.
     */
    public String getPackageName();
    
    /**
     * Data key used by the native library.
     */
    public String getApiKey();
}
