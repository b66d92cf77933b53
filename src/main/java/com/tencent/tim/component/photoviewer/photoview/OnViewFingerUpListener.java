/*
 * Parameterless callback signalling that a finger was lifted from the view.
 */
package com.tencent.tim.component.photoviewer.photoview;

public interface OnViewFingerUpListener {

    public void onViewFingerUp();
}
