/*
 * Holds one subway name, set once by the constructor.
 */
package com.example.autocompletetextviewcustomadapter;

public class SubwayObject
{
	public String subwayName;
 
    public SubwayObject(String pSubwayName) {
        this.subwayName = pSubwayName;
    }
}
