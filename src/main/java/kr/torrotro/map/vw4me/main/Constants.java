package kr.torrotro.map.vw4me.main;

/**
 * Menu panels. value() is the panel's index in the menu labels and in layout_sub_menu.
 */
public class Constants {

	public enum MenuType {
		TYPE_MAP(0), TYPE_LAYER(1), TYPE_CAMERA(2), TYPE_OBJECT(3);

		private final int value;

		MenuType(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}
}
