/*
 * Turns a gen picture set's "|"-joined extension list into the alive lists and count that the grid
 * and pagers use; other sets are returned unchanged.
 */
package info.androidhive.imageslider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GetGenPicString {
	/* 
	 * del 된 것은 삭제 해야 함.
	 * */
    public static Pic_Key getGenPicName(Pic_Key pk_in){
    	if (pk_in.jc.equals("gen")){
	    	String[] fea = pk_in.f_ext.split("\\|");
	        List<String> list = new ArrayList<String>(Arrays.asList(fea));
	        
	        List<String> i_alive_ext = new ArrayList<String>(); 
	        List<String> i_alive_num = new ArrayList<String>(); 
	        // Index 0 is skipped and entries equal to "del" are dropped, and each survivor keeps
	        // its original index. For example, f_ext "a|jpg|del|png" gives extensions jpg,png,
	        // numbers 1,3 and cnt 2.
	        for(int i = 1; i < list.size(); i++){
	          if (!list.get(i).equals("del")){
	        	  i_alive_ext.add(list.get(i));
	        	  i_alive_num.add(String.valueOf(i));
	          }
	        }
	        String[] fea_alive_ext = i_alive_ext.toArray(new String[0]);
	        pk_in.f_alive_ext = StringUtils.join(fea_alive_ext, "!_0_!");
	        pk_in.f_alive_num = StringUtils.join(i_alive_num.toArray(new String[0]), "!_0_!");
	        pk_in.cnt 		  = fea_alive_ext.length;
    	}
       return pk_in;
    }
}
