/*
 * Callback for a tapped menu action, given its position and data object.
 */
package com.tencent.tim.component.action;

public interface PopActionClickListener {
	void onActionClick(int position, Object data);
}
