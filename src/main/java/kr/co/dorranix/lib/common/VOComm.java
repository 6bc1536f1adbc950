/*
 * Serializable holder of string key/value pairs that the LibUtil converters fill and flatten;
 * init2none empties it for reuse.
 */
package kr.co.dorranix.lib.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class VOComm implements Serializable {
	private static final long serialVersionUID = 1L;
	public Map<String, String> voHM = new HashMap<String, String>(); // 기능별 정의
																		// 파라메터
																		// 전달용
																		// 해시맵
	public void init2none(){
		voHM.clear();		
	}
}
