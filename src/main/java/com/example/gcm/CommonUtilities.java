package com.example.gcm;

public final class CommonUtilities {
	/**
	 * Compile-time constant, so classes that use it inline the value and must be rebuilt when it
	 * changes.
	 */
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID"; //-- 프로젝트 ID 를 등록해 주어야 함 ----

}
