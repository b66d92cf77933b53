package com.tencent.tim.base;

import android.view.View;
import android.widget.TextView;

/**
 * 通用提示栏布局接口
 */
public interface INoticeLayout {

    /**
     * 设置提示文字
     *
     * @return 返回提示框的中间布局的TextView
     */
    TextView getContent();

    /**
     * 设置拓展文字
     *
     * @return 返回提示框的右侧TextView
     */
    TextView getContentExtra();

    /**
     * 设置点击事件
     *
     * @param listener
     */
    void setOnNoticeClickListener(View.OnClickListener listener);

    /**
     * 设置常驻
     *
     * @param isAlwaysShow
     */

    void alwaysShow(boolean isAlwaysShow);

}
