package com.evrevik.libvworld.map;

/**
 * 레이어 구성 클래스
 *
 */
public class LayerConfig {
	
	//--------------------- layer url ---------------------//
	public static final String LAYER_URL = "xdworld.torrotro.kr";

	//--------------------- layer path ---------------------//
	public static final String LAYER_PATH_REAL3D = "real3d";
	public static final String LAYER_PATH_HYBRID = "hybrid";
	
	public static final String LAYER_PATH_POI = "poi";
	
	//--------------------- layer port ---------------------//
	public static final int LAYER_PORT = 80;
	
	/**
	 * The ELLT_ values (0 to 2) are numbered apart from the ELT_ values below, so the same int
	 * means different things in each set.
	 */
	public static final int ELLT_NETWORK = 0;
	public static final int ELLT_XDLFILE = 1;
	/**
	 * ELT_ values run from 0 to 18 with no gaps, each naming one layer kind.
	 */
	public static final int ELLT_MEMORY = 2;
	/**
	 * 다면체
	 */
	public static final int ELT_POLYHEDRON  = 0;
	/**
	 * 평면
	 */
	public static final int ELT_PLANE = 1;
	/**
	 * 파이프
	 */
	public static final int	ELT_PIPE = 2;
	/**
	 * 빌보드
	 */
	public static final int	ELT_BILLBOARD = 3;
	/**
	 * 3D라인
	 */
	public static final int	ELT_3DLINE = 4;
	/**
	 * 3D포인트
	 */
	public static final int	ELT_3DPOINT = 5;
	/**
	 * 3DS심볼
	 */
	public static final int	ELT_3DS_SYMBOL = 6;
	/**
	 * 유령 3DS심볼
	 */
	public static final int	ELT_GHOST_3DSYMBOL = 7;
	/**
	 * 지형
	 */
	public static final int	ELT_TERRAIN = 8;
	/**
	 * 멀티플
	 */
	public static final int ELT_MULTIPLE = 9;
	/**
	 * KML GROUND
	 */
	public static final int ELT_KML_GROUND = 10;
	/**
	 * 지형 이미지
	 */
	public static final int	ELT_TERRAIN_IMAGE = 11;
	/**
	 * 3차원 건물
	 */
	public static final int	ELT_REAL3D= 12;
	/**
	 * 물
	 */
	public static final int	ELT_WATER = 13;
	/**
	 * PNG 이미지
	 */
	public static final int ELT_PNG_IMAGE = 14;
	/**
	 * WMS(Web Map Service)
	 */
	public static final int ELT_WMS = 15;
	/**
	 * WFS Point
	 */
	public static final int ELT_WFS_POI = 16;
	/**
	 * WFS Polygon
	 */
	public static final int ELT_WFS_POLY = 17;
	/**
	 * WFS Line
	 */
	public static final int ELT_WFS_LINE = 18;
}
