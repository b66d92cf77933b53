/*
 * Holds the intent extra keys, the search request code, and the int values behind the source-only
 * Type and SearchFrom IntDef annotations that RouteDistributor uses when it builds routes.
 */
package com.tencent.tim.component.router;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class RouteConstants {

    /**
     * Key under which RouteDistributor stores the Type int for the QR code and search routes.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_FROM = "extra_from";
    public static final String EXTRA_PATH = "extra_path";
    public static final String EXTRA_RESTART = "extra_restart";

    /**
     * Request code used when search is opened from an Activity, so the result comes back to that
     * Activity.
     */
    public static final int REQUEST_CODE_SEARCH = 0x150;

    //param type
    public static final int TYPE_NONE = 0x0;
    public static final int TYPE_PERSON = 0x1;
    public static final int TYPE_GROUP = 0x2;

    /**
     * Source retention means lint checks arguments against these three values, but the annotation
     * does not exist at runtime.
     */
    @IntDef({TYPE_NONE, TYPE_PERSON, TYPE_GROUP})
    @Target({ElementType.PARAMETER, ElementType.METHOD, ElementType.FIELD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    //search page from
    public static final int SEARCH_FROM_LOOKUP = 0x0;
    public static final int SEARCH_FROM_CONTACTS = 0x1;
    public static final int SEARCH_FROM_MEMBERS = 0x2;
    public static final int SEARCH_CARD_FROM_CONTACTS = 0x3;
    public static final int SEARCH_FROM_CONVERSATIONS = 0x4;
    public static final int SEARCH_INVITE_FROM_CONTACTS = 0x5;

    /**
     * Lists all six SEARCH_ constants, so a new search source must be added here as well or lint
     * rejects it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.PARAMETER, ElementType.METHOD})
    @IntDef({SEARCH_FROM_LOOKUP, SEARCH_FROM_MEMBERS, SEARCH_CARD_FROM_CONTACTS, SEARCH_FROM_CONTACTS,
            SEARCH_FROM_CONVERSATIONS, SEARCH_INVITE_FROM_CONTACTS})
    public @interface SearchFrom {
    }
}
