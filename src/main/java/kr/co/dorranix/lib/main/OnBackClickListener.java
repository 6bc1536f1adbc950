/*
 * Callback contract: onBackClick returns whether the implementer consumed the back press.
 */
package kr.co.dorranix.lib.main;

public interface OnBackClickListener {
	boolean onBackClick();
}
