/*
 * Lets an item report whether to show its suspension and which tag.
 */
package com.tencent.tim.component.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
