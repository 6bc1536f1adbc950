/*
 * Shared string constants: two request URLs, one with a %s slot for String.format, plus a layer
 * name and key.
 */
package kr.torrotro.util;

public class Constants
{
	public final static String LayerListRequestUrl			= "http://map.torrotro.kr/mapLayerTree.do?type=mo";
	public final static String AccessStatisticsUrl			= "http://www.torrotro.kr/mo/mo_apiConStt_i001.do?apiCde=AM3&apiKey=%s";
	public final static String UserLayerName					= "__USER__LAYER__";
	public final static String idenKey						= "EGIS_XDWORLD";
}
