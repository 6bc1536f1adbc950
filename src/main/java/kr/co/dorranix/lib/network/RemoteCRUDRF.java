package kr.co.dorranix.lib.network;

import android.content.Context;

/**
 * Records an uploaded file (SUB_CATE=file_handling) on the server: the same post as
 * RemotePostSearch.
 */
public class RemoteCRUDRF extends RemotePostSearch {

	public RemoteCRUDRF(Context cont){
		super(cont);
	}
}
