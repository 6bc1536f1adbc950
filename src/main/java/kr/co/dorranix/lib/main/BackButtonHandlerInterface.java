/*
 * Lets a screen register and unregister listeners that intercept the back button.
 */
package kr.co.dorranix.lib.main;

/**
 * 백버튼을 가로채는 인터페이스
 */
public interface BackButtonHandlerInterface {

    public void addBackClickListener(OnBackClickListener onBackClickListener);

    public void removeBackClickListener(OnBackClickListener onBackClickListener);

}
