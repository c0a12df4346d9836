// Stand-in for Android-PickerView (wheelview): an item that names its own text in a wheel.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
