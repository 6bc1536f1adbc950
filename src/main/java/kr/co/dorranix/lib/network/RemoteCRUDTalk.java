package kr.co.dorranix.lib.network;

import android.content.Context;

/**
 * A listing's create / read / update call: the same post as RemotePostSearch; the reply carries
 * RETURN_STATUS (and DATA).
 */
public class RemoteCRUDTalk extends RemotePostSearch {

	public RemoteCRUDTalk(Context cont){
		super(cont);
	}
}
