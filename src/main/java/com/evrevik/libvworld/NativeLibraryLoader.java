/*
 * Loads the native map library and gives it a data path and key, all read from a MapLibraryConfig
 * that is built by reflection from the class named in classPath. MapLibraryConfigImpl's static
 * setters must run first, because a null value makes loadLibrary throw. After one successful call,
 * later calls return at once.
 */
package com.evrevik.libvworld;

import android.util.Log;

import com.evrevik.libvworld.map.MapLibraryConfig;

/**
 * 뷰월드 네이티브 라이브러리, 데이터 디렉토리 경로 설정
 */
public  class NativeLibraryLoader {
	
	public static final String classPath = 
			"com.evrevik.libvworld.map.MapLibraryConfigImpl";
	
	private final static String tag = "NativeLibraryLoader";
	
	private static boolean isLoaded = false;

	public static void loadLibrary() {
    	if ( isLoaded )
    		return;
    	
		MapLibraryConfig config;
		try {
			// A missing class, a class that does not implement MapLibraryConfig, or one without an
			// accessible no-argument constructor all end up as IllegalStateException.
			Class<? extends MapLibraryConfig> clazz = Class.forName( classPath ).asSubclass(
					MapLibraryConfig.class );

			if ( clazz == null )
				Log.e( tag,
						"Please add NativeLibraryLoader implementation class : " +
						"MapLibraryConfigImpl" );

			config = clazz.newInstance();
		} catch ( Exception exception ) {
			throw new IllegalStateException( exception );
		}
			
		final String name = config.getLibraryName();
		final String path = config.getPackageName();
		final String key = config.getApiKey();
		if ( name != null && path != null && key != null ) {

			try {
				// A failed load is only logged, and the data path and key are still passed on
				// afterwards.
				System.loadLibrary( name );
			} catch ( UnsatisfiedLinkError e ) {
				Log.e( tag, "Can't load" + config.getLibraryName() + ".so file", e );
			}

			// 데이터 경로 설정
			if( config.getPackageName() != null ){
			    VWORLDAPI.XDESetDataPath( config.getPackageName() );
			}else{
			    Log.d(tag, "PackageName is null");
			}
			
			if ( config.getApiKey() != null ){
                VWORLDAPI.XDESetDataKey( config.getApiKey() );
			}else {
                Log.d(tag, "ApiKey is null");
            }

			isLoaded = true;
		}
		
		if ( !isLoaded )
			throw new UnsatisfiedLinkError();
			
	}
}
