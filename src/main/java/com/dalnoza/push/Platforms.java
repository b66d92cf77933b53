/*
 * A source-only IntDef that limits annotated ints to the six platform codes 1 to 6; 0 stays
 * outside the set and is used elsewhere to mean that no platform is set.
 */
package com.dalnoza.push;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({Platforms.XIAOMI, Platforms.HUAWEI, Platforms.OPPO, Platforms.VIVO, Platforms.MEIZU, Platforms.GOOGLE})
@Retention(RetentionPolicy.SOURCE)
public @interface Platforms {
    int XIAOMI = 1;
    int HUAWEI = 2;
    int OPPO = 3;
    int VIVO = 4;
    int MEIZU = 5;
    int GOOGLE = 6;
}
