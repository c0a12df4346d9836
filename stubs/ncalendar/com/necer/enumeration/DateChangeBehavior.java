// Stand-in for NCalendar: what changed the selected date.
package com.necer.enumeration;

public enum DateChangeBehavior {
    INITIALIZE, CLICK, PAGE, CLICK_PAGE, API
}
