package kr.co.dorranix;

import java.io.File;

import stubserver.AppServer;

/** Starts the server replacement once, at the addresses of res/values/settings.xml. */
public class TestServer {

	public static final File FTP_ROOT = new File("target/ftp");
	private static AppServer server;
	private static boolean mapHosts;

	public static synchronized AppServer get() throws Exception {
		if (server == null) {
			server = new AppServer(new File("stubs/server/data"));
			server.start(18080);
			FTP_ROOT.mkdirs();
			server.startFtp(18021, "lfuser", "lfpass", FTP_ROOT);
		}
		return server;
	}

	/** Also on ports 80 and 8080, where the 3D map's hosts (stubs/server/hosts: this machine) are called. */
	public static synchronized AppServer withMapHosts() throws Exception {
		get();
		if (!mapHosts) server.start(80, 8080);
		mapHosts = true;
		return server;
	}
}
