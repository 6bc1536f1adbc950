package info.androidhive.imageslider;

import java.io.Serializable;

/**
 * Identifies a set of pictures. Court pictures use Cc (court code), Sn (case number) and cnt.
 * For jc "gen" (registered listings), f_basic is the base file name and f_ext the "|"-separated
 * extension of each slot; GetGenPicString fills f_alive_ext, f_alive_num and cnt from them.
 */
public class Pic_Key implements Serializable {
	private static final long serialVersionUID = 1L;

	public String Cc = "";
	public String Sn = "";
	public String jc = "";
	public String f_basic = "";
	public String f_ext = "";
	public String f_alive_ext = "";
	public String f_alive_num = "";
	public int cnt;
}
